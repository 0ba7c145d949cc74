/*
 * Shows a searchable list of air-conditioner brand names and opens the remote screen for the brand
 * the user picks. The list starts from a built-in array. A "get more" action fetches a JSON reply
 * with a download link and extra names, stores the merged names in SharedPrefs, downloads a zip
 * through FileDownloader, checks every entry path and unzips it under Remotes/Unzip. onResume and
 * UnZipTask.onPostExecute rebuild the list from the stored names once ac.zip exists. The fields
 * names, names2, temp, temp2 and ac_List are shared by the adapter, the filter and these refresh
 * paths, so each refresh rebuilds them together.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.NetworkManager;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.SharedPrefs;
import com.ixsavo.control.universal.forall.tv.Webservice;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloadConfiguration;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * The screen builds its views in onCreate only after two Share checks pass; otherwise no layout is
 * set and the view fields stay null, which is why onResume and onPause test them for null before
 * use.
 */
public class SelectACActivity extends AppCompatActivity {
    /**
     * Set to the current instance in onCreate; unzipdata reads it to decide whether the unzip
     * spinner may be shown.
     */
    public static SelectACActivity selectACActivity;
    EditText ed_search;
    TextView nodata;
    Intent intent;
    ListView listView_ac;
    /**
     * Rows currently shown. ListAdapter holds this same list object, so every refresh and filter
     * clears and refills it in place rather than assigning a new list, or notifyDataSetChanged
     * would show stale rows.
     */
    List<String> ac_List = new ArrayList<>();
    /**
     * Full sorted, de-duplicated brand list; the filter copies it back into ac_List when the query
     * is empty.
     */
    List<String> temp = new ArrayList<>();
    ArrayList<String> temp2 = new ArrayList<>();
    ImageView id_cross;
    ListAdapter listAdapter;
    /**
     * Display names, sorted in onCreate and replaced on refresh by the de-duplicated stored names.
     * The filter searches this array, and getView reads it by row position for rows whose text
     * contains "fonts".
     */
    String[] names = {"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};
    /**
     * Kept in its original order and never sorted, because its 1-based index picks the remote file
     * name on a click (the first entry maps to fonts1.txt, the third to fonts3.txt). getData also
     * appends the server's names after it, so new brands get the next numbers.
     */
    String[] names2 = {"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};
    LinearLayout get_more_ac_brands;
    /**
     * Built-in brands; through default_list a click on any of these loads the remote from the
     * app's assets instead of downloaded files.
     */
    String[] defult = {"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};
    /**
     * Arrays.asList returns a fixed-size list backed by defult, used here only for contains
     * checks.
     */
    List<String> default_list = Arrays.asList(defult);
    /**
     * Download configuration prepared in onCreate; DownloadData builds it each time it initializes
     * FileDownloader. One task at a time, no retries and a 25000 ms connect timeout.
     */
    FileDownloadConfiguration.Builder builder;
    /**
     * Spinner shown by unzipdata while UnZipTask runs; UnZipTask.onPostExecute dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Horizontal bar from 0 to 100 fed by the download status callbacks. The Preparing callback
     * and DownloadData each replace it with a new instance, so later callbacks act on whichever
     * was created last.
     */
    private ProgressDialog pDialog;
    /**
     * Indeterminate "Please wait" dialog shared by getData and Re_unzip. The Preparing callback
     * dismisses it when the transfer begins and reads it without a null check, so a download must
     * be started after one of those tasks has created it.
     */
    ProgressDialog progressDialog;
    /**
     * Receiver whose onReceive only writes a log line.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Res", "onreceive==>");
        }
    };
    /**
     * Returns true only when a ConnectivityManager is available and its active network reports
     * connected; a missing manager or no active network gives false.
     */
    public boolean isOnline(Context context) {
        NetworkInfo netInfo = null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) return true;
        else return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait lock means the activity is not recreated by rotation while its tasks and
        // dialogs are running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the keyboard hidden when the screen opens; the search field asks for it only when
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The layout is built only when Share.StoragePermission passes and Share.isKeyNUll is
        // false; either other result hands control to Share.RestartApp instead.
        if (Share.StoragePermission(this)) {
            if (Share.isKeyNUll()) {
                Share.RestartApp(SelectACActivity.this);
            } else {
                setContentView(R.layout.activity_select_ac_new);
                ImageView img_back = findViewById(R.id.id_back);
                get_more_ac_brands = findViewById(R.id.get_more_ac_brands);

                // Assigned before any download or unzip can start, so unzipdata always finds an
                // instance to check.
                selectACActivity = this;

                // Prepared here but not shown; the Preparing callback shows its own fresh copy.
                pDialog = new ProgressDialog(SelectACActivity.this);
                pDialog.setMessage("Downloading file. Please wait...");
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgress(0);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);

                builder = new FileDownloadConfiguration.Builder(SelectACActivity.this);
                builder.configFileDownloadDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Remotes");
                builder.configDownloadTaskSize(1);
                // Zero retries means any failed transfer goes straight to
                // onFileDownloadStatusFailed.
                builder.configRetryDownloadTimes(0);
                builder.configDebugMode(true);
                builder.configConnectTimeout(25000);

                // Built once per onCreate, registered with FileDownloader in DownloadData and
                // unregistered in onDestroy; every callback runs against this activity's dialogs.
                onFileDownloadStatusListener = new OnFileDownloadStatusListener() {
                    @Override
                    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
                        Log.e("OnFileDownloadStatus", "onFileDownloadStatusWaiting");
                        File file = new File(downloadFileInfo.getFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
                        Log.e("OnFileDownloadStatus", "onFileDownloadStatusPreparing");
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        try {
                            pDialog = new ProgressDialog(SelectACActivity.this);
                            pDialog.setMessage("Downloading file. Please wait...");
                            pDialog.setIndeterminate(false);
                            pDialog.setMax(100);
                            pDialog.setProgress(0);
                            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            pDialog.setCancelable(false);
                            pDialog.setProgress(0);
                            if (pDialog != null && !pDialog.isShowing())
                                pDialog.show();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
                        Log.e("OnFileDownloadStatus", "onFileDownloadStatusPrepared");
                    }

                    @Override
                    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
                        Log.e("OnFileDownloadStatus", "onFileDownloadStatusDownloading");
                        Log.e("FileDownload", "DownloadFileInfo-->  " + downloadFileInfo.getDownloadedSizeLong() + "downloadSpeed-->  "
                                + downloadSpeed + "remainingTime-->  " + remainingTime);

                        // Fraction done as a double. For example, 2,500,000 of 10,000,000 bytes
                        // gives 0.25, times 100 is 25, so the bar shows 25. A file size of 0 makes
                        // the division NaN or infinity, which the int cast turns into 0 or
                        // Integer.MAX_VALUE.
                        double decimal = ((double) downloadFileInfo.getDownloadedSizeLong() / downloadFileInfo.getFileSizeLong());
                        decimal = decimal * 100;

                        Log.e("OnFileDownloadStatusper", "onFileDownloadStatusDownloading==>" + decimal);

                        // Progress is pushed only while the bar is visible, so updates after it
                        // was dismissed are dropped.
                        if (pDialog.isShowing()) {
                            pDialog.setProgress((int) decimal);
                        }
                    }

                    @Override
                    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
                        Log.e("OnFileDownloadStatus", "onFileDownloadStatusPaused" + downloadFileInfo.getFilePath());
                        File file = new File(downloadFileInfo.getFilePath());
                        if (file.exists()) {
                            file.delete();
                            FileDownloader.delete(downloadFileInfo.getUrl(), true, onDeleteDownloadFileListener);
                        }
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                    }

                    @Override
                    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
                        Toast.makeText(SelectACActivity.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                        try {
                            unzipdata(downloadFileInfo.getFilePath());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        FileDownloader.release();
                    }

                    @Override
                    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
                        File file = new File(downloadFileInfo.getFilePath());
                        Log.e("file.exits", "" + file.exists());
                        if (file.exists()) {
                            file.delete();
                        }
                        if (pDialog != null && pDialog.isShowing())
                            pDialog.dismiss();
                        String failType = failReason.getType();
                        if (FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectACActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("Download Failed!");
                            builder.setMessage("Somthing went to wrong.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                            builder.show();
                        } else if (FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectACActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("Download Failed!");
                            builder.setMessage("Storage is FULL.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                            builder.show();
                        } else if (FileDownloadStatusFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectACActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("Download Failed!");
                            builder.setMessage("No Internet Connection.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                            builder.show();
                        } else if (FileDownloadStatusFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SelectACActivity.this);
                            builder.setCancelable(false);
                            builder.setTitle("Download Failed!");
                            builder.setMessage("Network Timed Out.");
                            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create();
                            builder.show();
                        }
                    }
                };
                ImageView ins_add = (ImageView) findViewById(R.id.id_more);
                ins_add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens AddTicketActivity with show_in_app set to false only when the
                        // device reports the consumer IR feature; otherwise an alert tells the
                        // user infrared is not supported.
                        if (Boolean.valueOf(getPackageManager().hasSystemFeature(
                                PackageManager.FEATURE_CONSUMER_IR))) {
                            Intent intent = new Intent(SelectACActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                            startActivity(intent);
                        } else {
                            AlertDialog alertDialog = new AlertDialog.Builder(SelectACActivity.this).create();
                            alertDialog.setTitle("Device Not Supported");
                            alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    }
                });
                // Natural String order compares UTF-16 code units, so upper case sorts before
                // lower case: "LG" comes before "Lloyd" because 'G' is below 'l'. names2 stays
                // unsorted so that file numbering is kept.
                Arrays.sort(names, new Comparator<String>() {
                    public int compare(String v1, String v2) {
                        return v1.compareTo(v2);
                    }
                });

                TextView header = (TextView) findViewById(R.id.header_select);
                header.setText("Select AC Brand");

                img_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
                listView_ac = (ListView) findViewById(R.id.listviewACBrand);
                nodata = (TextView) findViewById(R.id.nodata);
                ed_search = (EditText) findViewById(R.id.ed_search);
                id_cross = (ImageView) findViewById(R.id.id_cross);
                ed_search.setCursorVisible(false);
                listAssetFiles(SelectACActivity.this, "fon");
                // temp, ac_List and temp2 all start as the same sorted sequence.
                Collections.addAll(temp, names);
                for (int i = 0; i < temp.size(); i++) {
                    String tv_name = temp.get(i);
                    ac_List.add(tv_name);
                    temp2.add(tv_name);
                }
                // The adapter gets ac_List itself, not a copy, so filter and refresh changes show
                // up after notifyDataSetChanged.
                listAdapter = new ListAdapter(SelectACActivity.this, ac_List);
                // A tap turns the cursor on and asks for the keyboard, reversing the hidden state
                // set in onCreate, onResume and onPause.
                ed_search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ed_search.setCursorVisible(true);
                        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.showSoftInput(ed_search, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                ed_search.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence query, int start, int before, int count) {
                        listAdapter.filter(query.toString());
                        if (ed_search.getText().toString().equalsIgnoreCase("")) {
                            id_cross.setVisibility(View.GONE);
                        } else {
                            id_cross.setVisibility(View.VISIBLE);
                        }
                        if (ac_List.size() == 0) {
                            nodata.setVisibility(View.VISIBLE);
                            listView_ac.setVisibility(View.GONE);
                        } else {
                            nodata.setVisibility(View.GONE);
                            listView_ac.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                id_cross.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Setting empty text fires onTextChanged with an empty query, which
                        // restores the full list and hides this icon.
                        ed_search.setText("");
                    }
                });
                listView_ac.setAdapter(listAdapter);
                listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // When permissions are missing, the system request is shown and this tap
                        // does nothing more; the user has to tap the row again once access is
                        // granted.
                        if (checkAndRequestPermissions(1)) {
                            intent = new Intent(SelectACActivity.this, RemoteLetsStartActivity.class);
                            // i is the position in the filtered ac_List, so it reads the name the
                            // user actually saw, not the one at that index in names.
                            String clicked_item = ac_List.get(i);
                            Log.e("clicked_item", clicked_item);
                            intent.putExtra("remote_name", clicked_item);
                            // folder and remote are joined by isZipFilePresent under
                            // Remotes/Unzip, for example "font/" plus "fonts3.txt" gives
                            // .../Remotes/Unzip/font/fonts3.txt.
                            intent.putExtra("folder", "font/");
                            intent.putExtra("type", "AC");
                            // The remote file is numbered by the brand's 1-based position in names2
                            for (int j = 0; j < names2.length; j++) {
                                // Case-insensitive and stops at the first match, so a repeated
                                // name gets the lower number. If nothing matches, the intent
                                // carries no remote extra.
                                if (names2[j].equalsIgnoreCase(clicked_item)) {
                                    intent.putExtra("remote", "fonts" + (j + 1) + ".txt");
                                    Log.e("remote", "Name==>fonts" + (j + 1) + ".txt");
                                    Log.e("clicked_item", clicked_item);
                                    break;
                                }
                            }
                            // Built-in brands always load from assets; only names that came from
                            // the server need the downloaded files.
                            if (default_list.contains(clicked_item)) {
                                intent.putExtra("data", "fromassets");
                                startActivity(intent);
                                Log.e("clicked_item", "====1=====");
                            } else {
                                // With ac.zip on disk, the remote opens at once if its unzipped
                                // file exists; otherwise Re_unzip extracts the archive again and
                                // opens it afterwards. Without ac.zip, the remote falls back to
                                // assets.
                                if (isFilePresent()) {
                                    if (isZipFilePresent(intent.getStringExtra("folder"), intent.getStringExtra("remote"))) {
                                        startActivity(intent);
                                        Log.e("clicked_item", "====2=====");
                                    } else {
                                        // Re_unzip starts the activity from the intent field when
                                        // it finishes, so the field must already hold this click's
                                        // intent; a second tap before then would replace it.
                                        new Re_unzip().execute();
                                        Log.e("clicked_item", "====3=====");
                                    }
                                } else {
                                    intent.putExtra("data", "fromassets");
                                    startActivity(intent);
                                    Log.e("clicked_item", "====4=====");
                                }
                            }
                        }
                    }
                });

                get_more_ac_brands.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The background fetch runs only after NetworkManager reports a connection
                        // and storage permission is held.
                        if (NetworkManager.isInternetConnectedDailog(SelectACActivity.this)) {
                            if (checkAndRequestPermissions(1)) {
                                new getData().execute();
                            }
                        }
                    }
                });
            }

        } else {
            Share.RestartApp(this);
        }

    }

    /**
     * Swaps the download bar for a spinner, shown only while the activity is not finishing, then
     * extracts the archive in UnZipTask; UnZipTask.onPostExecute dismisses the spinner.
     */
    private void unzipdata(String filePath) throws IOException {
        if (pDialog != null && pDialog.isShowing())
            pDialog.dismiss();
        dialog = new ProgressDialog(SelectACActivity.this);
        dialog.setMessage("Please Wait unzipping files...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        if (!selectACActivity.isFinishing()) {
            Log.e("finish", "finish");
            dialog.show();
        }
        try {
            new UnZipTask().execute(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the target folder and each entry name to canonical paths and throws an IOException
     * naming the first entry that lands outside the folder. For example, with base /a/Unzip,
     * "font/fonts1.txt" gives /a/Unzip/font/fonts1.txt and passes, while "../x.txt" gives /a/x.txt
     * and throws. Callers run it before unzipping in the same try, so a throw skips extraction.
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        File base = new File(destDir).getCanonicalFile();
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(base, entry.getName()).getCanonicalFile();
                // The appended separator stops a sibling such as /a/UnzipOther from counting as
                // inside /a/Unzip.
                if (!target.equals(base) && !target.getPath().startsWith(base.getPath() + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
            }
        } finally {
            // The finally block closes the archive whether the scan passes or throws.
            zipFile.close();
        }
    }

    /**
     * The presence of the downloaded archive decides which list source onResume and UnZipTask use,
     * whether the get-more button shows, and how a click on a server brand is served.
     */
    public boolean isFilePresent() {
        String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/" + "ac" + ".zip";
        File file = new File(path);
        Log.e("file path", "path==>" + path);
        Log.e("file resent", "path==>" + file.exists());
        return file.exists();
    }

    /**
     * folder is expected to end in a slash, since it is joined to zipfile with no separator.
     */
    public boolean isZipFilePresent(String folder, String zipfile) {
        String zippath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/" + "Unzip" + "/" + folder + zipfile;
        File file = new File(zippath);
        Log.e("file path", "zippath==>" + zippath);
        Log.e("file resent", "zippath==>" + file.exists());
        return file.exists();
    }


    /**
     * Requests both storage permissions and returns false only when write and read are both
     * denied; if either one is granted it returns true. The request result arrives later in
     * onRequestPermissionsResult, and the caller does not wait for it.
     */
    private boolean checkAndRequestPermissions(int requestCode) {
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED)) {

            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // An empty grantResults array leaves allPermissionsGranted true, so nothing further
        // happens.
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }

        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.e("allowed", permission);
                    } else {
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder
                        .setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where storage
                                // access can be granted by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onResume() {
        super.onResume();
        if (Share.StoragePermission(this)) {
            if (!Share.isKeyNUll()) {

                String strDir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes";

                if (strDir.isEmpty()) {
                    File folder = new File(strDir);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                }

                // ed_search is null when onCreate skipped the layout, so the keyboard is hidden
                // only when the view exists.
                if (ed_search != null) {
                    ed_search.setCursorVisible(false);
                    hideKeyBoard(ed_search, this);
                }

                if (!isFilePresent()) {
                    if (get_more_ac_brands != null) {
                        get_more_ac_brands.setVisibility(View.VISIBLE);
                    }
                    // New arrays are assigned to the fields; the adapter and the filter read names
                    // through the field, so they see the new array.
                    names = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};
                    names2 = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense", "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic", "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon", "Voltas", "York", "Aux", "Bosch", "Boss", "Hitachi", "O General", "Onida", "Sanyo", "Vestel", "Whirlpool", "Multi Jocker", "Lloyd"};

                    Arrays.sort(names, new Comparator<String>() {
                        public int compare(String v1, String v2) {
                            return v1.compareTo(v2);
                        }
                    });

                    // temp and temp2 are cleared before refilling so that repeated resumes do not
                    // pile up duplicate rows.
                    temp.clear();
                    temp2.clear();
                    Collections.addAll(temp, names);
                    ac_List.clear();
                    for (int i = 0; i < temp.size(); i++) {
                        String tv_name = temp.get(i);
                        ac_List.add(tv_name);
                        temp2.add(tv_name);
                    }

                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (ed_search != null) {
                        ed_search.setText("");
                    }
                    if (get_more_ac_brands != null) {
                        get_more_ac_brands.setVisibility(View.GONE);
                    }
                    // When nothing is stored, the list keeps whatever it showed before.
                    if (!SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data").equalsIgnoreCase("")) {
                        Log.e("SelectACActivity_data==>", SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data"));
                        // split(",") drops trailing empty strings, so the trailing comma written
                        // by getData adds no blank row. names2 keeps duplicates and order, so its
                        // indexes still follow the stored order: with the 38 built-in names first,
                        // the first server name maps to fonts39.txt.
                        names = SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data").split(",");
                        names2 = SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data").split(",");

                        // LinkedHashSet keeps the first copy of each name in order, for example
                        // "A,B,A" becomes A, B; sorting follows.
                        Set<String> set = new LinkedHashSet<>(Arrays.asList(names));
                        ArrayList<String> listofstrings = new ArrayList<String>(set);
                        names = new String[listofstrings.size()];
                        for (int i = 0; i < listofstrings.size(); i++) {
                            names[i] = listofstrings.get(i);
                        }

                        Arrays.sort(names, new Comparator<String>() {
                            public int compare(String v1, String v2) {
                                return v1.compareTo(v2);
                            }
                        });

                        temp.clear();
                        temp2.clear();
                        Collections.addAll(temp, names);
                        ac_List.clear();
                        for (int i = 0; i < temp.size(); i++) {
                            String tv_name = temp.get(i);
                            ac_List.add(tv_name);
                            temp2.add(tv_name);
                        }

                        if (listAdapter != null) {
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // Ads load only when Share.isNeedToAdShow allows it and MainApplication has none
                // loaded yet; the class name is passed as a tag.
                if (Share.isNeedToAdShow(getApplicationContext()) && !MainApplication.getInstance().isLoaded()) {
                    MainApplication.getInstance().LoadAds(getClass().getSimpleName());
                }
            }
        }

    }

    @Override
    protected void onPause() {
        // Hides the cursor and keyboard when leaving so the screen comes back without the keyboard
        // open.
        super.onPause();
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, this);
        }
    }

    /**
     * Returns the asset names under path, or null when the folder is empty or listing throws.
     */
    private String[] listAssetFiles(Context context, String path) {
        try {
            String[] files = context.getAssets().list(path);
            if (files.length > 0) {
                return files;
            }
        } catch (IOException e) {
        }

        return null;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The downloader outlives the screen, so its status listener goes with the screen.
        if (FileDownloader.isInit()) {
            FileDownloader.unregisterDownloadStatusListener(onFileDownloadStatusListener);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Checks the entry paths and extracts the archive on a background thread. Any exception,
     * including one from the path check, is only logged and the result is still true, so
     * onPostExecute always refreshes.
     */
    private class UnZipTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                Log.e("UnZipTask", "UnZipTask");
                // Same folder that isZipFilePresent looks in.
                String destDir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/";
                checkZipEntries(params[0], destDir);
                ZipArchive zipArchive = new ZipArchive();
                zipArchive.unzip(params[0], destDir, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            dialog.dismiss();
            try {
                if (!isFilePresent()) {
                    get_more_ac_brands.setVisibility(View.VISIBLE);

                } else {
                    get_more_ac_brands.setVisibility(View.GONE);
                }

                if (!SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data").equalsIgnoreCase("")) {
                    // Clearing the search first runs the filter with an empty query, and then the
                    // list is replaced with the stored names.
                    ed_search.setText("");

                    names = SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data").split(",");
                    names2 = SharedPrefs.getString(SelectACActivity.this, "SelectACActivity_data").split(",");
                    Set<String> set = new LinkedHashSet<>(Arrays.asList(names));
                    ArrayList<String> listofstrings = new ArrayList<String>(set);
                    names = new String[listofstrings.size()];
                    for (int i = 0; i < listofstrings.size(); i++) {
                        names[i] = listofstrings.get(i);
                    }
                    Arrays.sort(names, new Comparator<String>() {
                        public int compare(String v1, String v2) {
                            return v1.compareTo(v2);
                        }
                    });

                    ac_List.clear();
                    temp.clear();
                    temp2.clear();
                    Collections.addAll(temp, names);
                    for (int i = 0; i < temp.size(); i++) {
                        String tv_name = temp.get(i);
                        ac_List.add(tv_name);
                        temp2.add(tv_name);
                    }

                    listAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adapter over the shared ac_List; reused rows keep their TextView in a MyViewHolder tag so
     * findViewById runs only when a row is first inflated.
     */
    class ListAdapter extends BaseAdapter {
        List<String> tvlist;
        LayoutInflater layoutInflater;
        Context context;

        public ListAdapter(Context context, List<String> tvlist) {
            this.tvlist = tvlist;
            this.context = context;
            layoutInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return tvlist.size();
        }

        @Override
        public Object getItem(int position) {
            return tvlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item id is 0; the click handler works from position, not id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder;
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.tv_list_item, parent, false);
                holder = new MyViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (MyViewHolder) convertView.getTag();
            }
            String data = tvlist.get(position);
            // A row whose text contains "fonts" shows the names entry at the same position instead
            // of its own text; any other row shows its text as is.
            if (data.contains("fonts")) {
                data = data.replace("fonts", "").replace(".txt", "");
                holder.tvTitle.setText(names[position]);
            } else {
                holder.tvTitle.setText(data);
            }

            return convertView;
        }

        private class MyViewHolder {
            TextView tvTitle;

            public MyViewHolder(View item) {
                tvTitle = item.findViewById(R.id.txt_tvbranname);
            }
        }

        /**
         * Lowercases the query with the default locale and refills ac_List in place. An empty
         * query copies temp back; otherwise every names entry whose lowercase form contains the
         * query is kept, in names order. For example, "AR" becomes "ar" and keeps each name
         * containing those two letters in any case.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            ac_List.clear();
            if (charText.length() == 0) {
                ac_List.addAll(temp);
            } else {
                for (String wp : names) {
                    if (wp.toLowerCase(Locale.getDefault()).contains(charText)) {
                        ac_List.add(wp);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    /*Download Data */
    private OnDeleteDownloadFileListener onDeleteDownloadFileListener = new OnDeleteDownloadFileListener() {
        @Override
        public void onDeleteDownloadFilePrepared(DownloadFileInfo downloadFileInfoNeedDel) {
            Log.e("onDeleteDownload", "onDeleteDownloadFilePrepared");
        }

        @Override
        public void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileInfoNeedDel) {
            Log.e("onDeleteDownload", "onDeleteDownloadFileSuccess");

            DownloadData(downloadFileInfoNeedDel.getUrl());
        }

        @Override
        public void onDeleteDownloadFileFailed(DownloadFileInfo downloadFileInfoNeedDel, DeleteDownloadFileFailReason failReason) {
            Log.e("onDeleteDownload", "onDeleteDownloadFileFailed");
        }
    };

    /**
     * Creates a new progress bar, initializes FileDownloader from builder, registers the status
     * listener, and asks the library to inspect the URL. A new URL is downloaded into the app's
     * files folder as ac.zip; a known URL has its record deleted first, and that delete restarts
     * the download; a failed check shows a toast.
     */
    public void DownloadData(String url) {
        pDialog = new ProgressDialog(SelectACActivity.this);
        pDialog.setMessage("Downloading file. Please wait...");
        pDialog.setIndeterminate(false);
        pDialog.setMax(100);
        pDialog.setProgress(0);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setCancelable(false);
        FileDownloader.init(builder.build());
        FileDownloader.registerDownloadStatusListener(onFileDownloadStatusListener);
        FileDownloader.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize) {
                Log.e("FileDownloader", "onDetectNewDownloadFile" + url);
                Log.e("FileDownloader", "onDetectNewDownloadFilePath" + getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes");
                // The fixed name ac.zip in Remotes is the same path isFilePresent and Re_unzip
                // read.
                FileDownloader.createAndStart(url, getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes", "ac.zip");
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                Log.e("FileDownloader", "onDetectUrlFileExist" + url);
                // Passes false for the downloaded-file flag and removes the downloader's record;
                // the delete listener then calls DownloadData again so the URL is fetched anew.
                FileDownloader.delete(url, false, onDeleteDownloadFileListener);
            }

            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {
                // Closes the wait dialog so the user is not left blocked when the URL cannot be
                // reached.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(SelectACActivity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Null until onCreate builds it; DownloadData and onDestroy both use this field.
     */
    OnFileDownloadStatusListener onFileDownloadStatusListener;

    /**
     * Extracts the existing ac.zip into Remotes/Unzip with the same entry check, behind a wait
     * dialog, then opens the remote screen with the intent prepared by the row click.
     */
    private class Re_unzip extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SelectACActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/" + "ac" + ".zip";
                Log.e("UnZipTask", "UnZipTask");
                String destDir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/";
                checkZipEntries(path, destDir);
                ZipArchive zipArchive = new ZipArchive();
                zipArchive.unzip(path, destDir, "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Starts the remote screen even when extraction failed, since errors in doInBackground
            // are only logged.
            startActivity(intent);
        }
    }

    /**
     * Uses the view's window token, so the view must be attached to a window for the keyboard to
     * close.
     */
    public void hideKeyBoard(View view, Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Fetches the extra-brand reply; response starts as "" so a failed request leaves it empty and
     * onPostExecute shows the connection alert.
     */
    private class getData extends AsyncTask<Void, Void, Void> {
        String response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(SelectACActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String tmpURL = "http://203.0.113.10/exampleapps/api/FenriVio";
                // Replaces spaces with %20 before building the URL.
                tmpURL = tmpURL.replaceAll(" ", "%20");

                URL api_url = new URL(tmpURL);
                response = Webservice.GET(api_url);
                Log.e("Res", "response==>" + response);
            } catch (Exception exp) {
                exp.printStackTrace();
                Log.e("Exp", "exp==>" + exp.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (!response.equalsIgnoreCase("")) {
                    Log.e("Res", "response2==>" + response);
                    // A plain substring test on the raw text, before any parsing.
                    if (response.contains("status")) {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.has("url")) {
                            SharedPrefs.save(SelectACActivity.this, "SelectACActivity_url", jsonObject.getString("url"));
                            DownloadData(jsonObject.getString("url"));
                        } else if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (jsonObject.has("data")) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            String[] strArray = new String[data.length()];
                            for (int i = 0; i < data.length(); i++) {
                                strArray[i] = data.getString(i);
                            }

                            StringBuilder stringBuilder = new StringBuilder();
                            // The loop variable temp hides the temp field only inside these loops.
                            for (String temp : names2) {
                                stringBuilder.append(temp).append(",");
                            }
                            for (String temp : strArray) {
                                stringBuilder.append(temp).append(",");

                            }

                            // onResume and UnZipTask.onPostExecute read this string once ac.zip
                            // exists; names2 order inside it sets the fontsN.txt numbering.
                            SharedPrefs.save(SelectACActivity.this, "SelectACActivity_data", stringBuilder.toString());
                        }
                    } else {
                        Log.e("Res", "response3==>" + response);
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            final AlertDialog alertDialog = new AlertDialog.Builder(SelectACActivity.this).create();
                            alertDialog.setTitle("Network Connection");
                            alertDialog.setMessage("Please check your internet connection");
                            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            alertDialog.show();
                        }
                    }
                } else {
                    Log.e("Res", "response3==>" + response);
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        final AlertDialog alertDialog = new AlertDialog.Builder(SelectACActivity.this).create();
                        alertDialog.setTitle("Network Connection");
                        alertDialog.setMessage("Please check your internet connection");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }
                }
            } catch (Exception e) {
                // Any parse or UI error ends with a toast and closes the wait dialog so the screen
                // is usable again.
                e.printStackTrace();
                Toast.makeText(SelectACActivity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("Exp", "exp==>" + e.getMessage());
            }
        }
    }


}
