/*
 * Lists air-conditioner brands, lets the user filter them by text, and launches the remote screen
 * for the tapped brand with extras naming a per-brand text file. Built-in names open straight
 * away. Other names come from a server list and need a downloaded archive, unpacked under the
 * app's external files folder, before launch. Tapping the "more" layout fetches that list and an
 * archive URL, downloads the archive through the status listener, and unzips it. After the unzip,
 * and in onResume, the shown list is rebuilt from the saved brand string. The arrays, the three
 * lists, the dialogs and the prepared intent are fields shared by these steps.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity;

import fq.d_2;
import fq.f_2;
import fq.h_2;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import remote.AppState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.file_download.base.HttpFailReason;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

import resources.IdRes;
import resources.LayoutRes;
import resources.StringRes;

import connection.ConnectionChecker;
import connection.HttpUtils;
import connection.PrefsHelper;

import zip.ZipUtils;

/**
 * The display list, the name-to-file mapping and the download state all live in instance fields,
 * so every task and callback below reads and writes the same state.
 */
public class Operator_AC_activity extends AppCompatActivity {

    /**
     * Both static fields are set to this activity in onCreate and are never cleared in the code
     * shown here.
     */
    public static Operator_AC_activity instance;
    public static Activity currentActivity;
    ListView brandListView;
    TextView noDataView;
    LinearLayout moreLayout;
    EditText searchField;
    ImageView clearIcon;
    BrandAdapter adapter;
    /**
     * This is the list object the adapter was built on, so it is only ever cleared and refilled in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    List filteredBrands = new ArrayList<>();
    /**
     * Holds every brand currently known, so an empty search can restore the full list.
     */
    List allBrands = new ArrayList<>();
    ArrayList shownBrands = new ArrayList();
    ProgressDialog loadingDialog;
    Intent intent;
    ProgressDialog unzipDialog;
    OnFileDownloadStatusListener downloadStatusListener;
    private ProgressDialog downloadDialog;
    /**
     * Configured once in onCreate; its h() result is handed to h_2.e at the start of every
     * download.
     */
    f_2.b_2 downloader;
    /**
     * Shared by the "file already exists" detect path and the paused-download path, so a completed
     * delete always leads back into a fresh downloadFile call.
     */
    private final OnDeleteDownloadFileListener deleteListener = new OnDeleteDownloadFileListener() {

        // The file is ready to be deleted
        @Override
        public void a(d_2 downloadFileInfo) {
            Log.e("onDeleteDownload", "onDeleteDownloadFilePrepared");
        }

        // The file is successfully deleted
        @Override
        public void b(d_2
                              downloadFileInfo) {
            Log.e("onDeleteDownload", "onDeleteDownloadFileSuccess");
            // Uses the value from i() to run downloadFile again, closing the loop that begins when
            // a detected file already exists.
            downloadFile(downloadFileInfo.i());
        }

        // The file fails to be deleted
        @Override
        public void c(d_2
                              downloadFileInfo, DeleteDownloadFileFailReason failReason) {
            Log.e("onDeleteDownload", "onDeleteDownloadFileFailed");
        }

    };
    /**
     * The sorted names the user sees and searches; onCreate sorts this array, and onResume and the
     * unzip task replace it.
     */
    String[] brandNames = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"
    };
    /**
     * Kept unsorted on purpose, because a name's position here, plus one, becomes the number in
     * its "fonts<N>.txt" file.
     */
    String[] fontNames = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"
    };
    /**
     * The fixed built-in list; it is never reassigned, unlike the two arrays above.
     */
    String[] brandArray = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"
    };

    /**
     * Names in this list take the asset branch on click; only names that came from the server
     * string fall through to the archive branches.
     */
    List supportedBrands = Arrays.asList(brandArray);

    /**
     * Returns true at once when either storage permission has a result of 0; otherwise it asks for
     * both with the given request code and returns false, so the caller does nothing for that tap.
     */
    private boolean checkStoragePermission(int i) {
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            return true;
        }
        // The answer comes back in onRequestPermissionsResult; the tapped brand is not remembered,
        // so the user has to tap again after granting.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, i);
        return false;

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSearchClicked(View view) {
        // The cursor stays hidden until the field is tapped; onCreate, onPause and onResume hide
        // it again.
        searchField.setCursorVisible(true);
        ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
    }

    // Handles any brand click
    private void onItemClicked(AdapterView parent, View view, int position, long l) {
        // Without storage permission the tap only triggers the permission request.
        if (checkStoragePermission(1)) {
            AppState.sourceScreen = "OperaterSTBActivity";
            intent = new Intent(this, RemoteLetsStartActivity.class);
            // The position indexes the filtered list, which the adapter displays, so a click
            // during a search maps to the visible row.
            String str = (String) filteredBrands.get(position);
            Log.e("clicked_item", str);
            // Save the selected brand name
            PrefsHelper.setString(getApplicationContext(), PrefsHelper.KEY_REMOTE_NAME, str);
            Log.e("remotesound", "remote_name" + str);
            intent.putExtra("remote_name", str);
            intent.putExtra("folder", "font/");
            intent.putExtra("type", "AC");
            // Finds the tapped name in fontNames, ignoring case, and uses its position plus one as
            // the file number; for example a name at index 2 gives "fonts3.txt". If nothing
            // matches, no "remote" extra is added.
            int i2 = 0;
            while (true) {
                if (i2 >= fontNames.length) {
                    break;
                }
                if (fontNames[i2].equalsIgnoreCase(str)) {
                    Intent intent = this.intent;
                    intent.putExtra("remote", "fonts" + (i2 + 1) + ".txt");
                    Log.e("remote", "Name==>fonts" + (i2 + 1) + ".txt");
                    Log.e("clicked_item", str);
                    break;
                }
                i2++;
            }
            // Built-in names always open from assets, whether or not the archive exists.
            if (!supportedBrands.contains(str)) {
                // With no downloaded archive the screen falls back to assets; the "data" extra is
                // added only on the asset branches.
                if (!isRemoteZipPresent()) {
                    intent.putExtra("data", "fromassets");
                    startActivityForResult(intent, 999);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    Log.e("clicked_item", "====4=====");
                } else if (isUnzippedPresent(this.intent.getStringExtra("folder"), this.intent.getStringExtra("remote"))) {
                    startActivityForResult(intent, 999);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    Log.e("clicked_item", "====2=====");
                } else {
                    // The archive exists but this file has not been unpacked yet; UnzipLocalTask
                    // unpacks it and then launches the intent prepared above.
                    new UnzipLocalTask().execute(new Void[0]);
                    Log.e("clicked_item", "====3=====");
                }
            } else {
                intent.putExtra("data", "fromassets");
                startActivityForResult(intent, 999);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                Log.e("clicked_item", "====1=====");
            }
        }
    }

    private void onMoreClicked(View view) {
        // A network connection and storage permission are both required before the fetch starts.
        if (ConnectionChecker.isConnected(this) && checkStoragePermission(1)) {
            new FetchRemoteDataTask().execute(new Void[0]);
        }
    }

    /**
     * Returns the asset names under the given folder, or null when the folder is empty or cannot
     * be read.
     */
    private String[] listAssets(Context context, String str) {
        try {
            String[] list = context.getAssets().list(str);
            if (list.length > 0) {
                return list;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Called when a download finishes, with the saved file path; the download dialog is replaced
     * by a non-cancelable unzip dialog.
     */
    private void unzipArchive(String str) {
        Dialog dialog = downloadDialog;
        if (dialog != null && dialog.isShowing()) {
            downloadDialog.dismiss();
        }
        unzipDialog = new ProgressDialog(this);
        unzipDialog.setMessage("Please Wait unzipping files...");
        unzipDialog.setProgressStyle(0);
        unzipDialog.setCancelable(false);
        // The dialog is not shown while the activity is finishing, but the unzip task still runs.
        if (!isFinishing()) {
            Log.e("finish", "finish");
            unzipDialog.show();
        }
        try {
            new UnzipDownloadedTask().execute(str);
        } catch (Exception e) {
        }
    }

    // Downloads the file
    public void downloadFile(String url) {
        // Initialise the progress dialogs
        downloadDialog = new ProgressDialog(Operator_AC_activity.this);
        downloadDialog.setMessage("Downloading file. Please wait...");
        downloadDialog.setIndeterminate(false);
        downloadDialog.setMax(100);
        downloadDialog.setProgress(0);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);

        // The listener must already exist, which onCreate guarantees, before any detection result
        // can arrive.
        h_2.e(downloader.h());
        // Attach the status listener
        h_2.g(downloadStatusListener);
        // Detect the url for download
        h_2.c(url, new OnDetectBigUrlFileListener() {

            @Override
            public void a(String filePath) {
                Log.e("FileDownloader", "onDetectUrlFileExist" + filePath);
                // The file already exists, so its path is passed on with deleteListener; that
                // listener's success callback restarts downloadFile, which this time reaches the
                // new-file branch.
                h_2.b(filePath, false, deleteListener);
            }

            @Override
            public void b(String url, String fileName,
                          String fileExtension, long fileSize) {
                Log.e("FileDownloader", "onDetectNewDownloadFile" + url);
                Log.e("FileDownloader", "onDetectNewDownloadFilePath" + getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes");
                // Saves as Remotes/ac.zip under the app's external files folder, the same path
                // that isRemoteZipPresent and UnzipLocalTask read.
                h_2.a(url, getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes", "ac.zip");
            }

            @Override
            public void c(String url,
                          DetectBigUrlFileFailReason failReason) {
                Log.e("FileDownloader", "onDetectUrlFileFailed" + url);
                // The loading dialog from the fetch task may still be up when detection fails, so
                // it is closed before the toast.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(Operator_AC_activity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
            }

        });
    }

    public void hideKeyboard(View v, Activity activity) {
        ((InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Whether the archive exists decides two things: the click branch and whether onResume loads
     * the saved brand string or the built-in list.
     */
    public boolean isRemoteZipPresent() {
        String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip";
        File file = new File(path);
        Log.e("file path", "path==>" + path);
        Log.e("file resent", "path==>" + file.exists());
        return file.exists();
    }

    /**
     * Builds the path by plain concatenation, so the folder argument must end with a slash; for
     * example "font/" and "fonts3.txt" give Remotes/Unzip/font/fonts3.txt.
     */
    public boolean isUnzippedPresent(String str, String str2) {
        String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + str + str2;
        File file = new File(path);
        Log.e("file path", "zippath==>" + path);
        Log.e("file resent", "zippath==>" + file.exists());
        return file.exists();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Shows whatever list it was built with, which is the filteredBrands field, while filter
     * refills that same list.
     */
    class BrandAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        List items;

        public BrandAdapter(Context context2, List list) {
            items = list;
            context = context2;
            inflater = LayoutInflater.from(context2);
        }


        /**
         * Rebuilds filteredBrands in place from brandNames by a case-insensitive substring match,
         * then redraws.
         */
        public void filter(String str) {
            String lowerCase = str.toLowerCase(Locale.getDefault());
            filteredBrands.clear();
            int i = 0;
            // An empty query restores every name from allBrands.
            if (lowerCase.length() == 0) {
                filteredBrands.addAll(allBrands);
            } else {
                while (true) {
                    String[] strArr = brandNames;
                    if (i >= strArr.length) {
                        break;
                    }
                    // Both sides are lowered with the default locale; for example the query "ON"
                    // becomes "on" and matches any name containing "on" in any case. The original
                    // spelling is what gets added.
                    if (strArr[i].toLowerCase(Locale.getDefault()).contains(lowerCase)) {
                        filteredBrands.add(brandNames[i]);
                    }
                    i++;
                }
            }
            // Needed because the list was changed in place; without it the ListView keeps its old
            // row count.
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Recycled rows reuse the holder stored in the view tag instead of looking up the
            // TextView again.
            if (view == null) {
                view = inflater.inflate(LayoutRes.tv_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            String str = (String) items.get(i);
            // Entries containing "fonts" show the brandNames entry at the same position; all other
            // entries show their own text.
            if (str.contains("fonts")) {
                str.replace("fonts", "").replace(".txt", "");
                holder.nameView.setText(brandNames[i]);
            } else {
                holder.nameView.setText(str);
            }
            return view;
        }

        private class ViewHolder {
            TextView nameView;

            public ViewHolder(View view) {
                nameView = (TextView) view.findViewById(IdRes.txt_tvbranname);
            }


        }
    }

    // Fetches the extra AC brand list and the archive URL from the server
    private class FetchRemoteDataTask extends AsyncTask<Void, Void, Void> {
        /**
         * Starts empty, so a failed request leaves the empty string that onPostExecute treats as a
         * network problem.
         */
        String response = "";

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                // Spaces are escaped as %20 before the URL object is built.
                String replaceAll = "https://remote-api.example/api/FenriVio".replaceAll(" ", "%20");
                response = HttpUtils.readUrl(new URL(replaceAll));
                Log.e("Res", "response==>" + response);
            } catch (Exception e) {
                Log.e("Exp", "exp==>" + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            try {
                // Only a non-empty body that contains "status" is parsed as JSON; anything else
                // ends in the network alert.
                if (!response.equalsIgnoreCase("")) {
                    Log.e("Res", "response2==>" + response);
                    if (response.contains("status")) {
                        JSONObject jSONObject = new JSONObject(response);
                        if (jSONObject.has("url")) {
                            // The archive URL is saved and the download is started before the
                            // "data" array is handled.
                            PrefsHelper.setString(Operator_AC_activity.this, "SelectACActivity_url", jSONObject.getString("url"));
                            downloadFile(jSONObject.getString("url"));
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(Operator_AC_activity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
                        }
                        // The "data" array is read even when "url" was missing and the error toast
                        // has already been shown.
                        if (jSONObject.has("data")) {
                            JSONArray jSONArray = jSONObject.getJSONArray("data");
                            String[] strArr = new String[jSONArray.length()];
                            for (int i = 0; i < jSONArray.length(); i++) {
                                strArr[i] = jSONArray.getString(i);
                            }
                            // Joins the current fontNames and then the server names, each followed
                            // by a comma; for example ["A","B"] and ["C"] give "A,B,C,". A later
                            // split on "," drops the trailing empty entry and yields A, B, C, so
                            // the built-in names keep their file numbers.
                            StringBuilder sb = new StringBuilder();
                            for (String append : Operator_AC_activity.this.fontNames) {
                                sb.append(append);
                                sb.append(",");
                            }
                            for (String append2 : strArr) {
                                sb.append(append2);
                                sb.append(",");
                            }
                            // The saved string is only applied to the list after the unzip
                            // finishes or in onResume once the archive exists.
                            PrefsHelper.setString(Operator_AC_activity.this, "SelectACActivity_data", sb.toString());
                        }
                    } else {
                        // The alert appears only if the loading dialog was still showing;
                        // otherwise nothing is shown.
                        Log.e("Res", "response3==>" + response);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                            AlertDialog create = new AlertDialog.Builder(Operator_AC_activity.this).create();
                            create.setTitle("Network Connection");
                            create.setMessage("Please check your internet connection");
                            create.setButton(-1, Operator_AC_activity.this.getString(StringRes.ok_), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            create.show();
                        }
                    }
                } else {
                    Log.e("Res", "response3==>" + response);
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        AlertDialog create2 = new AlertDialog.Builder(Operator_AC_activity.this).create();
                        create2.setTitle("Network Connection");
                        create2.setMessage("Please check your internet connection");
                        create2.setButton(-1, Operator_AC_activity.this.getString(StringRes.ok_), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        create2.show();
                    }
                }
            } catch (Exception e) {
                Toast.makeText(Operator_AC_activity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
                // loadingDialog is always set in onPreExecute before this runs, so it is not null
                // here.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Log.e("Exp", "exp==>" + e.getMessage());
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(Operator_AC_activity.this);
            loadingDialog.setMessage(getString(StringRes.please_wait___));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * Takes the downloaded file's path, unpacks it into Remotes/Unzip/, and then loads the saved
     * brand list into the UI.
     */
    private class UnzipDownloadedTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... strArr) {
            try {
                Log.e("UnZipTask", "UnZipTask");
                new ZipUtils();
                // Failures are only printed, so the task reports true and onPostExecute runs the
                // same way whatever the result.
                ZipUtils.unzip(strArr[0], getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.valueOf(true);
        }


        @Override
        protected void onPostExecute(Boolean bool) {
            // Dismisses the dialog that unzipArchive created before starting this task.
            unzipDialog.dismiss();
            try {
                // The "more" entry stays visible only while no archive exists.
                if (!isRemoteZipPresent()) {
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    moreLayout.setVisibility(View.GONE);
                }
                // An empty saved string leaves the current list untouched.
                if (!PrefsHelper.getString(Operator_AC_activity.this, "SelectACActivity_data").equalsIgnoreCase("")) {
                    searchField.setText("");
                    // brandNames is deduplicated and sorted below, but fontNames keeps the raw
                    // split order, so file numbers follow the saved string rather than the display
                    // order.
                    brandNames = PrefsHelper.getString(Operator_AC_activity.this, "SelectACActivity_data").split(",");
                    fontNames = PrefsHelper.getString(Operator_AC_activity.this, "SelectACActivity_data").split(",");

                    // remove duplicates
                    LinkedHashSet hashSet = new LinkedHashSet(Arrays.asList(brandNames));
                    // The LinkedHashSet keeps the first occurrence of each name in order; for
                    // example Lloyd, Aux, Lloyd becomes Lloyd, Aux, and the sort then gives Aux,
                    // Lloyd.
                    ArrayList arrayList = new ArrayList(hashSet);
                    brandNames = new String[arrayList.size()];
                    for (int i = 0; i < arrayList.size(); i++) {
                        brandNames[i] = (String) arrayList.get(i);
                    }
                    // compareTo is case-sensitive, so uppercase letters sort before lowercase
                    // ones.
                    Arrays.sort(brandNames, (str, str2) -> str.compareTo(str2));

                    // All lists are cleared and refilled in place so the adapter, which holds
                    // filteredBrands, keeps showing them.
                    filteredBrands.clear();
                    allBrands.clear();
                    shownBrands.clear();
                    Collections.addAll(allBrands, brandNames);
                    for (int i2 = 0; i2 < allBrands.size(); i2++) {
                        filteredBrands.add((String) allBrands.get(i2));
                        shownBrands.add((String) allBrands.get(i2));
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unpacks the existing Remotes/ac.zip for a tap whose file is not yet unpacked, then launches
     * the intent that onItemClicked stored in the intent field.
     */
    private class UnzipLocalTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voidArr) {
            try {
                String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip";
                Log.e("UnZipTask", "UnZipTask");
                new ZipUtils();
                ZipUtils.unzip(path, getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // loadingDialog was created in onPreExecute, so it is set by this point.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // Uses the same request code 999 as the other launches from this screen.
            startActivityForResult(intent, 999);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new ProgressDialog(Operator_AC_activity.this);
            loadingDialog.setMessage(getString(StringRes.please_wait___));
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

    }

    /**
     * Listeners, the downloader and the status listener must all be set up here, before any tap
     * can start a download or a filter.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_operator_ac_activity);
        // Both static references point at this instance from creation on.
        currentActivity = this;
        ImageView imageView = findViewById(IdRes.id_back);
        moreLayout = (LinearLayout) findViewById(IdRes.get_more_ac_brands);
        instance = this;
        // Initialise the progress dialogs
        downloadDialog = new ProgressDialog(Operator_AC_activity.this);
        downloadDialog.setMessage("Downloading file. Please wait...");
        downloadDialog.setIndeterminate(false);
        downloadDialog.setMax(100);
        downloadDialog.setProgress(0);
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadDialog.setCancelable(false);

        // The downloader is configured once per activity from this instance; the values passed to
        // its setters are kept as they stand.
        downloader = new f_2.b_2(this);
        downloader.l(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Remotes");
        downloader.k(1);
        downloader.m(0);
        downloader.j(true);
        downloader.i(25000);

        // Drives the download UI: it shows and updates the progress dialog, deletes partial files
        // on failure, pause or wait, and hands the finished file to unzipArchive.
        downloadStatusListener = new OnFileDownloadStatusListener() {

            // fired when the download fails
            @Override
            public void b(String url, d_2 downloadFileInfo,
                          FileDownloadStatusFailReason failReason) {
                // Only four failure types get an alert; any other type just closes the dialog.
                String failType = failReason.getType();

                // The partial file at the path from f() is removed so that a later attempt starts
                // from nothing.
                File f = new File(downloadFileInfo.f());
                Log.e("file.exits", f.exists() + "");
                if (f.exists()) {
                    f.delete();
                }
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }

                if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                    // "The URL is illegal"
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Operator_AC_activity.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("Download Failed!");
                    dialog.setMessage("Somthing went to wrong.");
                    dialog.setPositiveButton("Ok",
                            (dialog1, which) -> dialog1.dismiss());
                    dialog.create();
                    dialog.show();
                } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                    // "The storage is running out of space"
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Operator_AC_activity.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("Download Failed!");
                    dialog.setMessage("Storage is FULL.");
                    dialog.setPositiveButton("Ok",
                            (dialog1, which) -> dialog1.dismiss());
                    dialog.create();
                    dialog.show();
                } else if (HttpFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                    // "The network is unavailable"
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Operator_AC_activity.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("Download Failed!");
                    dialog.setMessage("No Internet Connection.");
                    dialog.setPositiveButton("Ok",
                            (dialog1, which) -> dialog1.dismiss());
                    dialog.create();
                    dialog.show();
                } else if (HttpFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                    // "The connection with the network timed out"
                    AlertDialog.Builder dialog = new AlertDialog.Builder(Operator_AC_activity.this);
                    dialog.setCancelable(false);
                    dialog.setTitle("Download Failed!");
                    dialog.setMessage("Network Timed Out.");
                    dialog.setPositiveButton("Ok",
                            (dialog1, which) -> dialog1.dismiss());
                    dialog.create();
                    dialog.show();
                }
            }


            // The preparation of the download
            @Override
            public void d(d_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus", "onFileDownloadStatusPreparing");
                // The fetch task's loading dialog is closed here, once the download is actually
                // being prepared.
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                try {
                    // A new progress dialog is built for each download and replaces the one from
                    // onCreate or downloadFile.
                    downloadDialog = new ProgressDialog(Operator_AC_activity.this);
                    downloadDialog.setMessage("Downloading file. Please wait...");
                    downloadDialog.setIndeterminate(false);
                    downloadDialog.setMax(100);
                    downloadDialog.setProgress(0);
                    downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    downloadDialog.setCancelable(false);
                    downloadDialog.setProgress(0);
                    if (downloadDialog != null && !downloadDialog.isShowing()) {
                        downloadDialog.show();
                    }
                } catch (Exception e) {
                }
            }

            // downloading the file
            @Override
            public void f(
                    d_2 downloadFileInfo, float downloadSpeed,
                    long remainingTime) {
                Log.e("OnFileDownloadStatus", "onFileDownloadStatusDownloading");
                Log.e("FileDownload", "DownloadFileInfo-->  " + downloadFileInfo.k() + "downloadSpeed-->  " + downloadSpeed + "remainingTime-->  " + remainingTime);
                // Progress is the fraction k() over g() times 100; for example 512 of 2048 gives
                // 25, which is cast to int for the dialog.
                double per = ((double) downloadFileInfo.k() / downloadFileInfo
                        .g()) * 100;
                Log.e("OnFileDownloadStatusper", "onFileDownloadStatusDownloading==>" + per);

                // Progress is set only while the dialog is showing, so updates after a dismiss are
                // dropped.
                if (downloadDialog.isShowing()) {
                    downloadDialog.setProgress((int) per);

                }
            }

            // Download paused
            @Override
            public void g(d_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus", "onFileDownloadStatusPaused" + downloadFileInfo.f());
                // When the partial file exists it is deleted, and its URL goes to deleteListener,
                // whose success callback starts the download again.
                File f = new File(downloadFileInfo.f());
                if (f.exists()) {
                    f.delete();
                    // This runs only when the file existed; otherwise the pause just closes the
                    // dialog.
                    h_2.b(downloadFileInfo.i(), true, deleteListener);
                }
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            }

            // waiting to be downloaded
            @Override
            public void h(d_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus", "onFileDownloadStatusWaiting");
                // Any partial file is removed while the download is queued.
                File f = new File(downloadFileInfo.f());
                if (f.exists()) {
                    f.delete();
                }
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
            }

            // downloading has finished
            @Override
            public void c(d_2 downloadFileInfo) {
                // The file path from f() is the saved archive that unzipArchive unpacks.
                Toast.makeText(Operator_AC_activity.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                unzipArchive(downloadFileInfo.f());
                h_2.h();
            }

            @Override
            public void i(d_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus", "onFileDownloadStatusPrepared");

            }

        };
        // Only the displayed array is sorted; fontNames stays in its original order, and the click
        // maps names to files by matching the name, not by position.
        Arrays.sort(this.brandNames, (str, str2) -> str.compareTo(str2));
        imageView.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                onBackClicked(view);
            }
        });
        brandListView = (ListView) findViewById(IdRes.listviewACBrand);
        noDataView = (TextView) findViewById(IdRes.nodata);
        searchField = (EditText) findViewById(IdRes.ed_search);
        clearIcon = (ImageView) findViewById(IdRes.id_cross);
        searchField.setCursorVisible(false);
        listAssets(this, "fon");
        // allBrands holds every known name, and filteredBrands starts as a full copy of it.
        for (String add : brandNames) {
            allBrands.add(add);
        }
        for (int i2 = 0; i2 < allBrands.size(); i2++) {
            filteredBrands.add((String) allBrands.get(i2));
            shownBrands.add((String) allBrands.get(i2));
        }
        // The adapter is given filteredBrands itself, which is why every later update changes that
        // list in place.
        adapter = new BrandAdapter(this, filteredBrands);
        searchField.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                onSearchClicked(view);
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {


            @Override
            public void afterTextChanged(Editable editable) {
            }


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }


            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Filtering runs on each change, including setText("") calls made in onResume and
                // onClearClicked.
                adapter.filter(charSequence.toString());
                if (searchField.getText().toString().equalsIgnoreCase("")) {
                    clearIcon.setVisibility(View.GONE);
                } else {
                    clearIcon.setVisibility(View.VISIBLE);
                }
                // An empty result hides the list and shows the no-data text instead.
                if (filteredBrands.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    brandListView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    brandListView.setVisibility(View.VISIBLE);
                }
            }
        });
        clearIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onClearClicked(view);
            }
        });
        brandListView.setAdapter(adapter);
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView adapterView, View view, int i, long j) {
                onItemClicked(adapterView, view, i, j);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                onMoreClicked(view);
            }
        });
    }

    private void onClearClicked(View view) {
        // Clearing the text fires the TextWatcher, which restores the full list and hides this
        // icon.
        searchField.setText("");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The downloader outlives the screen, so its status listener goes with the screen.
        if (FileDownloader.isInit()) {
            FileDownloader.unregisterDownloadStatusListener(downloadStatusListener);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that arrives before onCreate has found the view.
        if (searchField != null) {
            searchField.setCursorVisible(false);
            hideKeyboard(searchField, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first denied result is handled, and the method returns right after it.
        if (permissions.length != 0 && grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != 0) {
                    boolean neverAskAgain = false;
                    for (String permission : permissions) {
                        // While the system would still show a rationale, both permissions are
                        // asked for again, once for each such permission in the list.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            Log.e("denied", permission);
                            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1);
                        } else if (ContextCompat.checkSelfPermission(this, permission) == 0) {
                            Log.e("allowed", permission);
                        } else {
                            Log.e("set to never ask again", permission);
                            // A permission that is neither granted nor eligible for a rationale
                            // counts as permanently denied.
                            neverAskAgain = true;
                        }
                    }
                    if (neverAskAgain) {
                        // The button labelled "Cancel" does nothing, and the one labelled "Ok"
                        // opens this app's system settings page.
                        new AlertDialog.Builder(this).setTitle("Permissions Required").setMessage("Please allow permission for storage.").setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", Operator_AC_activity.this.getPackageName(), (String) null));
                                intent.addFlags(268435456);
                                Operator_AC_activity.this.startActivityForResult(intent, 999);
                                Operator_AC_activity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        }).setCancelable(false).create().show();
                        return;
                    }
                    return;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AppState says to skip, the whole refresh is skipped, including hiding the keyboard.
        if (!AppState.shouldSkipResume()) {
            getApplicationContext().getExternalFilesDir(null).getAbsolutePath();
            if (searchField != null) {
                searchField.setCursorVisible(false);
                hideKeyboard(searchField, this);
            }
            // Without the archive the list goes back to the built-in names, and fontNames is reset
            // too so that file numbers match the built-in order again.
            if (!isRemoteZipPresent()) {
                LinearLayout linearLayout = moreLayout;
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                brandNames = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};
                fontNames = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};
                // This sort gives the same order as the lambda sorts elsewhere, using
                // case-sensitive compareTo.
                Arrays.sort(brandNames, new Comparator() {

                    private int compareNames(String s, String s2) {
                        return s.compareTo(s2);
                    }

                    @Override
                    public int compare(Object o, Object o2) {
                        return compareNames((String) o, (String) o2);
                    }
                });
                allBrands.clear();
                shownBrands.clear();
                Collections.addAll(allBrands, brandNames);
                filteredBrands.clear();
                for (int i2 = 0; i2 < allBrands.size(); i2++) {
                    filteredBrands.add((String) allBrands.get(i2));
                    shownBrands.add((String) allBrands.get(i2));
                }
                BrandAdapter brandAdapter = adapter;
                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // Clearing the search first runs the filter over the current names before the saved
            // list replaces them.
            if (searchField != null) {
                searchField.setText("");
            }
            if (moreLayout != null) {
                moreLayout.setVisibility(View.GONE);
            }
            // With the archive present, the list is rebuilt from the saved brand string in the
            // same way as after an unzip.
            if (!PrefsHelper.getString(this, "SelectACActivity_data").equalsIgnoreCase("")) {
                Log.e("SelectACActivity_data==>", PrefsHelper.getString(this, "SelectACActivity_data"));
                brandNames = PrefsHelper.getString(this, "SelectACActivity_data").split(",");
                fontNames = PrefsHelper.getString(this, "SelectACActivity_data").split(",");

                // remove duplicates
                LinkedHashSet hashSet = new LinkedHashSet(Arrays.asList(brandNames));
                // Duplicates are removed while the first order is kept; for example A, B, A
                // becomes A, B before sorting.
                ArrayList arrayList = new ArrayList(hashSet);
                brandNames = new String[arrayList.size()];
                for (int i3 = 0; i3 < arrayList.size(); i3++) {
                    brandNames[i3] = (String) arrayList.get(i3);
                }
                Arrays.sort(brandNames, new Comparator() {

                    private int compareNames(String s, String s2) {
                        return s.compareTo(s2);
                    }

                    @Override
                    public int compare(Object o, Object o2) {
                        return compareNames((String) o, (String) o2);
                    }
                });
                // All lists are cleared and refilled in place so the adapter's list stays the same
                // object.
                allBrands.clear();
                shownBrands.clear();
                Collections.addAll(allBrands, brandNames);
                filteredBrands.clear();
                for (int i4 = 0; i4 < allBrands.size(); i4++) {
                    filteredBrands.add((String) allBrands.get(i4));
                    shownBrands.add((String) allBrands.get(i4));
                }
                BrandAdapter brandAdapter2 = adapter;
                if (brandAdapter2 != null) {
                    brandAdapter2.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }
}
