/*
 * Shows a searchable, sorted list of brand names and, on a tap, opens RemoteLetsStartActivity with
 * the name, the folder font/, a numbered fontsN.txt file and the type AC as extras, after storage
 * permission is held. The list starts from built-in arrays. The 'get more' layout fetches a JSON
 * reply: its url is downloaded as Remotes/ac.zip under the app's external files folder, and its
 * data entries are appended to the built-in names and saved in Prefs. The download callback e
 * extracts the zip into Remotes/Unzip on an AsyncTask and rebuilds the list from the saved names,
 * which onResume also does whenever ac.zip exists. Click handlers, download callbacks and tasks
 * share filteredBrands, brandNames, remoteNames, launchIntent and the dialog fields, and
 * filteredBrands is the very list the adapter shows, so it is only ever edited in place.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.ixsavo.control.universal.forall.tv.HttpUtils;
import com.ixsavo.control.universal.forall.tv.NetworkUtils;
import com.ixsavo.control.universal.forall.tv.Prefs;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.activity.RemoteLetsStartActivity;

import e.a.a.a.a_2;
import i.a.a.e_2;
import i.a.a.g_2;
import i.a.a.i_2;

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
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.file_download.base.HttpFailReason;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

@SuppressWarnings("all")
public class Operator_AC_activity extends AppCompatActivity {

    /**
     * Shown instead of brandListView when a search leaves filteredBrands empty; onTextChanged
     * swaps the two views.
     */
    TextView noDataView;
    ListView brandListView;
    /**
     * Entry point for fetching extra brands; onResume and UnzipDownloadTask show it only while
     * ac.zip is absent from the app's Remotes folder.
     */
    LinearLayout getMoreBrandsLayout;
    /**
     * unzipDialog spins while UnzipDownloadTask runs. waitDialog is recreated by each AsyncTask's
     * onPreExecute and, on the fetch path, stays up until a download callback or an error branch
     * closes it.
     */
    ProgressDialog unzipDialog, waitDialog;
    /**
     * The exact list the adapter displays, since BrandAdapter keeps this same instance;
     * filterBrands and every rebuild clear and refill it in place, so it must not be reassigned.
     */
    List<String> filteredBrands = new ArrayList<>();
    /**
     * Unfiltered names in display order; filterBrands copies them back when the query is empty.
     */
    List<String> allBrands = new ArrayList<>();
    /**
     * Mirror of allBrands, cleared and refilled alongside it at every rebuild.
     */
    ArrayList<String> allBrandsCopy = new ArrayList<>();
    BrandAdapter brandAdapter;
    EditText ed_search;
    ImageView crossClear;
    /**
     * Sorted display names and the array filterBrands searches for non-empty queries; replaced by
     * a deduplicated, sorted array whenever the list is rebuilt from saved names.
     */
    String[] brandNames = {"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense",
            "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
            "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon",
            "Voltas", "York","Aux","Bosch","Boss","Hitachi","O General","Onida","Sanyo","Vestel","Whirlpool","Multi Jocker","Lloyd"};
    /**
     * Kept in its given order, duplicates included, because the click handler turns the position
     * of the first case-insensitive match into the remote file number; it is also the prefix of
     * the name list saved after a fetch.
     */
    String[] remoteNames = {"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense",
            "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
            "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon",
            "Voltas", "York","Aux","Bosch","Boss","Hitachi","O General","Onida","Sanyo","Vestel","Whirlpool","Multi Jocker","Lloyd"};
    /**
     * Fixed set of built-in names that is never reassigned; brandNameList wraps it.
     */
    String[] brandNamesBackup = {"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense",
            "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
            "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon",
            "Voltas", "York","Aux","Bosch","Boss","Hitachi","O General","Onida","Sanyo","Vestel","Whirlpool","Multi Jocker","Lloyd"};
    /**
     * Created in onCreate with this activity, set up by the calls there, and read back through
     * downloadConfig.a() on every startDownload.
     */
    g_2.b_2 downloadConfig;
    /**
     * Built once in onCreate, handed to i_2 on every startDownload and unregistered in onDestroy.
     */
    OnFileDownloadStatusListener downloadStatusListener;
    /**
     * Membership decides the click path: built-in names launch with data=fromassets, while names
     * that only came from a fetch go through the downloaded zip.
     */
    List<String> brandNameList = Arrays.asList(brandNamesBackup);
    /**
     * Built by the list click and read later by UnzipAcTask.onPostExecute, so a tap must set it
     * before that task finishes.
     */
    Intent launchIntent;
    /**
     * Replaced by startDownload and by the callback that logs Preparing; progress updates and
     * dismissals act on whichever instance was stored last.
     */
    private ProgressDialog downloadProgressDialog;

    /**
     * Closes the download progress dialog, shows a non-cancellable spinner and hands the path to
     * UnzipDownloadTask, whose onPostExecute closes that spinner and reloads the list. Only an
     * exception from scheduling the task is caught here; extraction errors are handled inside the
     * task.
     */
    private void unzipFile(String filePath) throws IOException {
        if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
            downloadProgressDialog.dismiss();
        }
        unzipDialog = new ProgressDialog(Operator_AC_activity.this);
        unzipDialog.setMessage("Please Wait unzipping files...");
        unzipDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        unzipDialog.setCancelable(false);

        // For a finishing activity the spinner is not shown, but the task still runs and its
        // onPostExecute dismisses the unshown dialog.
        if (!isFinishing()) {
            Log.e("finish","finish");
            unzipDialog.show();
        }
        try {
            new UnzipDownloadTask().execute(filePath);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Asks for both storage permissions and returns false only when neither is granted; if at
     * least one is granted it returns true without asking. Both callers simply do nothing on
     * false, so the user repeats the tap after granting. requestCode comes back in
     * onRequestPermissionsResult.
     */
    private boolean checkStoragePermission(int requestCode){
        if (ContextCompat.checkSelfPermission(Operator_AC_activity.this, WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(Operator_AC_activity.this, READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(Operator_AC_activity.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, requestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operator_ac_activity);
        ImageView back = findViewById(R.id.id_back);
        getMoreBrandsLayout = findViewById(R.id.get_more_ac_brands);
        // A dialog exists from the start so the status callbacks always have one to check;
        // startDownload and the Preparing callback replace it.
        downloadProgressDialog = new ProgressDialog(this);
        downloadProgressDialog.setMessage("Downloading file. Please wait...");
        downloadProgressDialog.setIndeterminate(false);
        downloadProgressDialog.setMax(100);
        downloadProgressDialog.setProgress(0);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgressDialog.setCancelable(false);
        downloadConfig=new g_2.b_2(this);

        // The external storage root plus /Remotes is handed to downloadConfig, while startDownload
        // separately names the app-specific Remotes folder and ac.zip for the file itself.
        String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Remotes";
        downloadConfig.a(downloadPath);
        downloadConfig.c(1);
        downloadConfig.b_5(0);
        downloadConfig.a(true);
        downloadConfig.a_6(25000);
        // Callbacks for downloads reported through i_2: they drive the progress dialog, delete
        // files in the non-success cases and start extraction from callback e.
        downloadStatusListener=new OnFileDownloadStatusListener() {
            @Override
            public void a(e_2 downloadFileInfo, float downloadSpeed, long remainingTime) {
                Log.e("OnFileDownloadStatus","onFileDownloadStatusDownloading");
                Log.e("FileDownload", "DownloadFileInfo-->  " + downloadFileInfo.k() + "downloadSpeed-->  " + downloadSpeed +
                        "remainingTime-->  " + remainingTime);
                // For k() = 512 and g() = 2048 the quotient is 0.25, so the dialog shows 25. A g()
                // of 0 gives Infinity, or NaN when k() is also 0, which the int cast turns into
                // Integer.MAX_VALUE or 0.
                double downloadPercent = (downloadFileInfo.k() / (double) downloadFileInfo.g()) * 100;
                Log.e("OnFileDownloadStatusper","onFileDownloadStatusDownloading==>"+downloadPercent);
                if (downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.setProgress((int) downloadPercent);
                }
            }

            @Override
            public void a(String urlPath, e_2 downloadFileInfo, FileDownloadStatusFailReason failReason) {
                File file = new File(downloadFileInfo.f());
                Log.e("file.exits", "" + file.exists());
                if (file.exists()) {
                    file.delete();
                }
                if (downloadProgressDialog != null) {
                    if (downloadProgressDialog.isShowing()) {
                        downloadProgressDialog.dismiss();
                    }
                }
                // Each type check puts the constant on the left, so a null type skips every branch
                // instead of throwing.
                String failType = failReason.getType();
                if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_URL_ILLEGAL.equals(failType)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Operator_AC_activity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Download Failed!");
                    builder.setMessage("Somthing went to wrong.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();

                } else if (OnFileDownloadStatusListener.FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL.equals(failType)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Operator_AC_activity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Download Failed!");
                    builder.setMessage("Storage is FULL.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else if (HttpFailReason.TYPE_NETWORK_DENIED.equals(failType)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Operator_AC_activity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Download Failed!");
                    builder.setMessage("No Internet Connection.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else if (HttpFailReason.TYPE_NETWORK_TIMEOUT.equals(failType)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(Operator_AC_activity.this);
                    builder.setCancelable(false);
                    builder.setTitle("Download Failed!");
                    builder.setMessage("Network Timed Out.");
                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }

            @Override
            public void a(e_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus","onFileDownloadStatusPreparing");
                // waitDialog is dereferenced without a null check, so FetchRemoteDataTask or
                // UnzipAcTask must have created one before this runs.
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                try {
                    downloadProgressDialog = new ProgressDialog(Operator_AC_activity.this);
                    downloadProgressDialog.setMessage("Downloading file. Please wait...");
                    downloadProgressDialog.setIndeterminate(false);
                    downloadProgressDialog.setMax(100);
                    downloadProgressDialog.setProgress(0);
                    downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    downloadProgressDialog.setCancelable(false);
                    downloadProgressDialog.setProgress(0);
                    if (downloadProgressDialog != null && !downloadProgressDialog.isShowing()) {
                        downloadProgressDialog.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void b(e_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus","onFileDownloadStatusWaiting");

                File file = new File(downloadFileInfo.f());
                if (file.exists()) {
                    file.delete();
                }
                if (downloadProgressDialog != null) {
                    if (downloadProgressDialog.isShowing()) {
                        downloadProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void c(e_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus","onFileDownloadStatusPaused"+downloadFileInfo.f());

                File file = new File(downloadFileInfo.f());
                if (file.exists()) {
                    file.delete();
                    i_2.a(downloadFileInfo.i(), true, deleteListener);
                }
                if (downloadProgressDialog != null) {
                    if (downloadProgressDialog.isShowing()) {
                        downloadProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void d(e_2 downloadFileInfo) {
                Log.e("OnFileDownloadStatus","onFileDownloadStatusPrepared");
            }

            @Override
            public void e(e_2 downloadFileInfo) {
                Toast.makeText(Operator_AC_activity.this, "Downloaded Successfully", Toast.LENGTH_SHORT).show();
                try {
                    unzipFile(downloadFileInfo.f());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                i_2.c();
            }
        };


        // Case-sensitive String order, so capitals sort before lowercase: 'Zeta' comes before
        // 'alpha'.
        Arrays.sort(brandNames, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        brandListView = findViewById(R.id.listviewACBrand);
        noDataView = findViewById(R.id.nodata);
        ed_search = findViewById(R.id.ed_search);
        crossClear = findViewById(R.id.id_cross);
        // The cursor stays hidden until the field is tapped; onPause and onResume hide it again.
        ed_search.setCursorVisible(false);
        listAssets(this, "fon");
        // allBrands, filteredBrands and allBrandsCopy start with the same sorted names, and
        // filteredBrands is filled before the adapter is built on it.
        Collections.addAll(allBrands, brandNames);
        for (int i = 0; i < allBrands.size(); i++) {
            String brand = allBrands.get(i);
            filteredBrands.add(brand);
            allBrandsCopy.add(brand);
        }
        brandAdapter = new BrandAdapter(this, filteredBrands);
        ed_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ed_search.setCursorVisible(true);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(ed_search, InputMethodManager.SHOW_IMPLICIT);
            }
        });


        ed_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                brandAdapter.filterBrands(charSequence.toString());
                if (ed_search.getText().toString().equalsIgnoreCase("")) {
                    crossClear.setVisibility(View.GONE);
                } else {
                    crossClear.setVisibility(View.VISIBLE);
                }
                if (filteredBrands.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    brandListView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    brandListView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        crossClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which restores the full list and hides
                // this icon.
                ed_search.setText("");
            }
        });
        brandListView.setAdapter(brandAdapter);
        brandListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing happens on a tap until storage permission is held. The extras carry the
                // tapped name, the folder font/ and fontsN.txt, where N is one plus the index of
                // the first case-insensitive match in remoteNames; with remoteNames [X, Y, Z],
                // tapping Z gives fonts3.txt. If nothing matches, no remote extra is added.
                if (checkStoragePermission(1)) {
                    AppState.selectedScreen="OperaterSTBActivity";
                    launchIntent = new Intent(Operator_AC_activity.this, RemoteLetsStartActivity.class);
                    // Position indexes filteredBrands, the list on screen, not brandNames, so the
                    // right name is picked while a search is active.
                    String item = filteredBrands.get(position);
                    Log.e("clicked_item", item);
                    Prefs.saveValue(getApplicationContext(), Prefs.KEY_SELECTED, item);
                    Log.e("remotesound", "remote_name" + item);
                    launchIntent.putExtra("remote_name", item);
                    launchIntent.putExtra("folder", "font/");
                    launchIntent.putExtra("type", "AC");
                    for (int i = 0; i < remoteNames.length; i++) {
                        if (remoteNames[i].equalsIgnoreCase(item)) {
                            launchIntent.putExtra("remote", "fonts" + (i + 1) + ".txt");
                            Log.e("remote", "Name==>fonts" + (i + 1) + ".txt");
                            Log.e("clicked_item", item);
                            break;
                        }
                    }
                    // Built-in names always take the asset route, and this contains check is
                    // case-sensitive. Other names use Remotes/Unzip/font/fontsN.txt when it
                    // exists; if ac.zip exists but that file does not, UnzipAcTask extracts first
                    // and starts launchIntent when done; without ac.zip the asset route is used
                    // again.
                    if (brandNameList.contains(item)) {
                        launchIntent.putExtra("data", "fromassets");
                        startActivity(launchIntent);

                        Log.e("clicked_item", "====1=====");
                    } else {
                        if (isAcZipDownloaded()) {
                            if (isUnzippedFileExists(launchIntent.getStringExtra("folder"), launchIntent.getStringExtra("remote"))) {
                                startActivity(launchIntent);

                                Log.e("clicked_item", "====2=====");
                            } else {
                                new UnzipAcTask().execute();

                                Log.e("clicked_item", "====3=====");
                            }
                        } else {
                            launchIntent.putExtra("data", "fromassets");
                            startActivity(launchIntent);

                            Log.e("clicked_item", "====4=====");
                        }
                    }


                }
            }
        });
        getMoreBrandsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when offline or while storage permission is missing; otherwise the
                // fetch task decides whether a download starts.
                if (NetworkUtils.isOnline(Operator_AC_activity.this)) {
                    if (checkStoragePermission(1)) {
                        new FetchRemoteDataTask().execute();
                    }

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The downloader outlives the screen, so its status listener goes with the screen.
        if (FileDownloader.isInit()) {
            FileDownloader.unregisterDownloadStatusListener(downloadStatusListener);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onPause() {
        // Hides the cursor and, through hideKeyboard, the soft keyboard whenever the screen goes
        // to the background.
        super.onPause();
        if (ed_search!=null){
            ed_search.setCursorVisible(false);
            hideKeyboard(ed_search, Operator_AC_activity.this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty array means the request was interrupted, so there is nothing to judge.
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        // allPermissionsGranted starts true, so an empty grantResults counts as granted and skips
        // the rest.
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
                // A rationale means the permission was denied but may be asked for again; both
                // permissions are requested again, once for each such entry in permissions.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                    ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, 1);
                } else {
                    // Without a rationale, a permission that is still not granted is treated as
                    // permanently denied.
                    if (ContextCompat.checkSelfPermission(Operator_AC_activity.this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            if (somePermissionsForeverDenied) {
                // 'Cancel' sits on the positive button and does nothing; 'Ok' sits on the negative
                // button and opens this app's details page in Settings as a new task.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Permissions Required")
                        .setMessage("Please allow permission for storage.")
                        .setPositiveButton("Cancel", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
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

    @SuppressWarnings("deprecation")
    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        // All work here is gated on AppState.isAvailable and not locked. Without ac.zip, the 'get
        // more' entry shows and the list resets to built-in names; with ac.zip, the search is
        // cleared, the entry hides and, if Prefs holds saved names, the list is rebuilt from them.
        // The screen is then recorded through AppState.markScreenVisited.
        super.onResume();
        if (AppState.isAvailable(this)&&!AppState.isLocked()){
            String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes";
            if (path.isEmpty()) {
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
            }

            if (ed_search!=null){
                ed_search.setCursorVisible(false);
                hideKeyboard(ed_search, Operator_AC_activity.this);
            }
            if(!isAcZipDownloaded()){
                if (getMoreBrandsLayout != null) {
                    getMoreBrandsLayout.setVisibility(View.VISIBLE);
                }
                // Fresh arrays replace any names loaded from a fetch, so that longer list only
                // comes back once ac.zip is present again.
                brandNames = new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense",
                        "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
                        "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon",
                        "Voltas", "York","Aux","Bosch","Boss","Hitachi","O General","Onida","Sanyo","Vestel","Whirlpool","Multi Jocker","Lloyd"};

                remoteNames =new String[]{"Americool", "Carrier", "Consul", "Daikin", "Electra", "Electrolux", "Gree", "Haier", "Hisense",
                        "Hyundai", "LG", "M1AC", "Midea", "Mitsubishi Heavy Industries", "National", "Other", "Panasonic",
                        "PhilcoAir Cleanerlon", "Samsung", "Sharp", "Toshiba", "Toyotomi", "Trane", "United", "Videocon",
                        "Voltas", "York","Aux","Bosch","Boss","Hitachi","O General","Onida","Sanyo","Vestel","Whirlpool","Multi Jocker","Lloyd"};

                Arrays.sort(brandNames, new Comparator<String>() {
                    @Override
                    public int compare(String s1, String s2) {
                        return s1.compareTo(s2);
                    }
                });

                // The three lists are cleared and refilled in place, so the adapter's reference to
                // filteredBrands stays valid; notifyDataSetChanged then redraws.
                allBrands.clear();
                allBrandsCopy.clear();
                Collections.addAll(allBrands, brandNames);
                filteredBrands.clear();
                for (int i = 0; i < allBrands.size(); i++) {
                    String brand = allBrands.get(i);
                    filteredBrands.add(brand);
                    allBrandsCopy.add(brand);
                }
                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                }
            }else {
                if (ed_search!=null){
                    // Empty text runs filterBrands with an empty query before the rebuild below.
                    ed_search.setText("");
                }
                if (getMoreBrandsLayout != null) {
                    getMoreBrandsLayout.setVisibility(View.GONE);
                }
                // The value is compared directly, so Prefs.getValue is expected to return an empty
                // string, not null, for an unset key.
                if(!Prefs.getValue(this, "SelectACActivity_data").equalsIgnoreCase("")){
                    Log.e("SelectACActivity_data==>",Prefs.getValue(this, "SelectACActivity_data"));
                    // The saved string ends with a comma, and split drops trailing empty strings,
                    // so 'A,B,A,' yields [A, B, A]. LinkedHashSet keeps the first of each name,
                    // giving [A, B] before sorting. remoteNames gets the same split without
                    // deduplication, so file numbers keep following the saved order.
                    brandNames = Prefs.getValue(this , "SelectACActivity_data").split(",");
                    remoteNames =Prefs.getValue(this , "SelectACActivity_data").split(",");
                    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(Arrays.asList(brandNames));

                    // Convert the linked hash set back to an array
                    List<String> newList = new ArrayList<>(linkedHashSet);
                    brandNames = new String[newList.size()];
                    for (int i = 0; i < newList.size(); i++) {
                        brandNames[i] = newList.get(i);
                    }
                    Arrays.sort(brandNames, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareTo(s2);
                        }
                    });

                    allBrands.clear();
                    allBrandsCopy.clear();
                    Collections.addAll(allBrands, brandNames);
                    filteredBrands.clear();
                    for (int i = 0; i < allBrands.size(); i++) {
                        String brand = allBrands.get(i);
                        filteredBrands.add(brand);
                        allBrandsCopy.add(brand);
                    }
                    if (brandAdapter != null) {
                        brandAdapter.notifyDataSetChanged();
                    }
                }
            }
            AppState.markScreenVisited(Operator_AC_activity.this, Operator_AC_activity.class.getSimpleName());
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
    public boolean isAcZipDownloaded() {
        // ac.zip under the app-specific external files folder is the same file startDownload
        // writes; its existence alone drives the 'get more' visibility and the click routing.
        String zipPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac.zip";
        File file = new File(zipPath);
        Log.e("file path", "path==>" + zipPath);
        Log.e("file resent", "path==>" + file.exists());
        return file.exists();
    }

    /**
     * Prepares a new progress dialog without showing it, since the Preparing callback shows one,
     * then passes the config and the status listener to i_2 before the URL. The detector then
     * either starts a new file named ac.zip, clears a known URL through deleteListener, or reports
     * failure.
     */
    public void startDownload(String url) {
        downloadProgressDialog = new ProgressDialog(this);
        downloadProgressDialog.setMessage("Downloading file. Please wait...");
        downloadProgressDialog.setIndeterminate(false);
        downloadProgressDialog.setMax(100);
        downloadProgressDialog.setProgress(0);
        downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        downloadProgressDialog.setCancelable(false);
        i_2.a(downloadConfig.a());
        i_2.a(downloadStatusListener);
        i_2.a(url, new OnDetectBigUrlFileListener() {
            @Override
            public void a(String urlPath, String fileType, String contentDisposition, long fileSize) {
                Log.e("FileDownloader", "onDetectNewDownloadFile"+urlPath);
                Log.e("FileDownloader", "onDetectNewDownloadFilePath"+getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes");
                String dir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes";
                String fileName = "ac.zip";

                i_2.a(urlPath, dir, fileName);
            }

            @Override
            public void a(String urlPath) {
                Log.e("FileDownloader", "onDetectUrlFileExist"+urlPath);
                i_2.a(urlPath, false, deleteListener);
            }

            @Override
            public void a(String urlPath, DetectBigUrlFileFailReason failReason) {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Toast.makeText(Operator_AC_activity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Assigned at construction, before onCreate, so it is ready for every callback and detector
     * that passes it to i_2. Only the success callback acts: it restarts startDownload with i() of
     * the info; the other two only log.
     */
    private OnDeleteDownloadFileListener deleteListener =new OnDeleteDownloadFileListener() {

        @Override
        public void a(e_2 downloadFileInfo) {
            Log.e("onDeleteDownload","onDeleteDownloadFileSuccess");
            startDownload(downloadFileInfo.i());
        }

        @Override
        public void b(e_2 downloadFileInfo) {
            Log.e("onDeleteDownload","onDeleteDownloadFilePrepared");
        }

        @Override
        public void a(e_2 downloadFileInfo, DeleteDownloadFileFailReason failReason) {
            Log.e("onDeleteDownload","onDeleteDownloadFileFailed");
        }
    };

    public boolean isUnzippedFileExists(String folder, String name) {
        // Joins folder and name directly under Remotes/Unzip/, so folder must end with a
        // separator: 'font/' and 'fonts3.txt' give .../Remotes/Unzip/font/fonts3.txt. A null name
        // becomes the text 'null' in the path.
        String zipfloderPath = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/" + folder + name;
        File file = new File(zipfloderPath);
        Log.e("file path", "zippath==>" + zipfloderPath);
        Log.e("file resent", "zippath==>" + file.exists());
        return file.exists();
    }


    /**
     * Displays the list it was built with, which is the activity's filteredBrands, so edits the
     * activity makes to that list show after notifyDataSetChanged; filterBrands also writes to
     * filteredBrands directly.
     */
    class BrandAdapter extends BaseAdapter {
        Context context;
        List<String> brands;
        LayoutInflater inflater;

        public BrandAdapter(Context context, List<String> brands) {
            this.brands = brands;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return brands.size();
        }

        @Override
        public Object getItem(int position) {
            return brands.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; clicks are resolved by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated only when none is passed in, and its ViewHolder
            // is stored as the tag for reuse.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tv_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String brandName = brands.get(position);
            // A name containing 'fonts' shows brandNames at the same position in place of the name
            // itself.
            if (brandName.contains("fonts")) {
                brandName.replace("fonts", "").replace(".txt", "");
                holder.nameView.setText(brandNames[position]);
            } else {
                holder.nameView.setText(brandName);
            }
            return convertView;
        }

        public void filterBrands(String query) {
            // Lowercases the query with the default locale and rebuilds filteredBrands: an empty
            // query copies allBrands back, otherwise each brandNames entry whose lowercase form
            // contains the query is kept in brandNames order. For 'Ab', 'Cable' matches since
            // 'cable' contains 'ab'. Nothing is trimmed, so ' ' only matches names holding a
            // space.
            query = query.toLowerCase(Locale.getDefault());
            filteredBrands.clear();
            if (query.length() == 0) {
                filteredBrands.addAll(allBrands);
            } else {
                for (String brand : brandNames) {
                    if (brand.toLowerCase(Locale.getDefault()).contains(query)) {
                        filteredBrands.add(brand);
                    }
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Holds the row's name view so recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView nameView;

            public ViewHolder(View view) {
                nameView = view.findViewById(R.id.txt_tvbranname);
            }
        }
    }

    @SuppressWarnings("deprecation")
    public void hideKeyboard(View view,Activity activity) {
        // Hides the soft keyboard for the window holding the view, with flags 0; the activity only
        // supplies the input method service.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Extracts ac.zip into Remotes/Unzip/ off the UI thread behind a wait dialog, then starts the
     * pending launchIntent. Extraction runs only when every zip entry stays inside that folder;
     * otherwise, or on any exception, nothing is extracted and the activity is still started.
     */
    private class UnzipAcTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String filename = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/ac" + ".zip";
                Log.e("UnZipTask", "UnZipTask");
                String destDir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/";
                if (isZipInsideFolder(filename, destDir)) {
                    a_2 aw = new a_2();
                    aw.a(filename, destDir, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new ProgressDialog(Operator_AC_activity.this);
            waitDialog.setMessage("Please wait...");
            waitDialog.setCancelable(false);
            waitDialog.show();

        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Closes the wait dialog, then starts launchIntent whether or not extraction happened,
            // since doInBackground swallows its errors.
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            startActivity(launchIntent);
        }

    }

    /**
     * Fetches a reply on a background thread behind a wait dialog and acts on it on the UI thread.
     * response stays empty if the fetch throws, which leads to the connection alert.
     */
    private class FetchRemoteDataTask extends AsyncTask<Void, Void, Void> {
        String response = "";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String url = ("https://remotecontrol.example/apps/api/FenriVio").replaceAll(" ", "%20");
                response = HttpUtils.fetch(new URL(url));
                Log.e("Res", "response==>"+response);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Exp", "exp==>"+e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            waitDialog = new ProgressDialog(Operator_AC_activity.this);
            waitDialog.setMessage("Please wait...");
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);


            try {
                // Three outcomes: empty text or text without 'status' shows a connection alert,
                // built only while the wait dialog is still showing; JSON with 'url' saves it and
                // starts the download, leaving the wait dialog for the Preparing or failure
                // callbacks to close; JSON without 'url' closes the dialog with a toast.
                if (!response.equalsIgnoreCase("")) {
                    Log.e("Res", "response2==>"+response);
                    String[] data = null;
                    // This is a substring test on the raw text, so any reply containing 'status'
                    // is parsed as a JSON object.
                    if (response.contains("status")) {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.has("url")) {
                            Prefs.saveValue(Operator_AC_activity.this, "SelectACActivity_url", jsonObject.getString("url"));
                            startDownload(jsonObject.getString("url"));
                        } else {
                            if (waitDialog != null && waitDialog.isShowing()) {
                                waitDialog.dismiss();
                            }
                            Toast.makeText(Operator_AC_activity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
                        }

                        // 'data' is read independently of 'url', so names are saved even when no
                        // download starts.
                        if (jsonObject.has("data")) {

                            JSONArray tempArray = jsonObject.getJSONArray("data");
                            data = new String[tempArray.length()];

                            for (int i = 0; i < tempArray.length(); i++) {
                                String str = tempArray.getString(i);
                                data[i] = str;
                            }

                            // Joins remoteNames, then the new entries, each followed by a comma:
                            // remoteNames [X, Y] and data [Z] give 'X,Y,Z,', so Z later maps to
                            // fonts3.txt. Saved after startDownload was called, and read back by
                            // onResume and UnzipDownloadTask.
                            StringBuilder senderlist = new StringBuilder();

                            for(String item:remoteNames) {
                                senderlist = senderlist.append(item).append(",");
                            }

                            for(String item:data) {
                                senderlist = senderlist.append(item).append(",");
                            }

                            Prefs.saveValue(Operator_AC_activity.this, "SelectACActivity_data", senderlist.toString());

                        }
                    } else {
                        Log.e("Res", "response3==>"+response);
                        if (waitDialog != null && waitDialog.isShowing()) {
                            waitDialog.dismiss();
                            AlertDialog alertDialog = new AlertDialog.Builder(Operator_AC_activity.this).create();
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
                    Log.e("Res", "response3==>"+response);
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                        AlertDialog alertDialog = new AlertDialog.Builder(Operator_AC_activity.this).create();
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
                // Any parse or dialog error shows a toast and closes the wait dialog, which
                // onPreExecute has already created.
                e.printStackTrace();
                Toast.makeText(Operator_AC_activity.this, "Somthing wrong try again later. ", Toast.LENGTH_SHORT).show();
                if (waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                Log.e("Exp", "exp==>"+e.getMessage());
            }
        }
    }


    /**
     * Extracts the downloaded zip at the given path into Remotes/Unzip/ and, back on the UI
     * thread, refreshes the screen. doInBackground returns true even when extraction is skipped or
     * throws, and onPostExecute ignores the result.
     */
    private class UnzipDownloadTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String filename = params[0];
                Log.e("UnZipTask", "UnZipTask");
                String destDir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + "/Remotes/Unzip/";
                if (isZipInsideFolder(filename, destDir)) {
                    a_2 aw = new a_2();
                    aw.a(filename, destDir, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The spinner from unzipFile is closed before anything else, so an error in the
            // refresh below cannot leave it up.
            unzipDialog.dismiss();
            try {
                if (!isAcZipDownloaded()) {
                    getMoreBrandsLayout.setVisibility(View.VISIBLE);
                } else {
                    getMoreBrandsLayout.setVisibility(View.GONE);
                }

                // Same rebuild as onResume: clear the search, split the saved names, deduplicate
                // keeping first occurrences, sort, refill the three lists in place and notify the
                // adapter.
                if (!Prefs.getValue(Operator_AC_activity.this, "SelectACActivity_data").equalsIgnoreCase("")) {
                    ed_search.setText("");
                    brandNames = Prefs.getValue(Operator_AC_activity.this, "SelectACActivity_data").split(",");
                    remoteNames = Prefs.getValue(Operator_AC_activity.this, "SelectACActivity_data").split(",");
                    LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>(Arrays.asList(brandNames));

                    // Convert the linked hash set back to an array
                    List<String> newList = new ArrayList<>(linkedHashSet);
                    brandNames = new String[newList.size()];
                    for (int i = 0; i < newList.size(); i++) {
                        brandNames[i] = newList.get(i);
                    }
                    Arrays.sort(brandNames, new Comparator<String>() {
                        @Override
                        public int compare(String s1, String s2) {
                            return s1.compareTo(s2);
                        }
                    });

                    filteredBrands.clear();
                    allBrands.clear();
                    allBrandsCopy.clear();
                    Collections.addAll(allBrands, brandNames);
                    for (int i = 0; i < allBrands.size(); i++) {
                        String brand = allBrands.get(i);
                        filteredBrands.add(brand);
                        allBrandsCopy.add(brand);
                    }

                    brandAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns true only if every entry name, resolved against destDir and canonicalised, lies
     * under destDir; it returns false at the first entry that leaves it and when the zip cannot be
     * opened or read. The trailing separator on both sides matches whole folder names: with
     * destDir /x/Unzip, '../UnzipOther/a' gives /x/UnzipOther/a/, which fails, while 'font/' gives
     * /x/Unzip/font/ and passes.
     */
    private boolean isZipInsideFolder(String zipPath, String destDir) {
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zipPath);
            String base = new File(destDir).getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String target = new File(destDir, entries.nextElement().getName()).getCanonicalPath() + File.separator;
                if (!target.startsWith(base)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The zip is closed on every path, including the early false return inside the loop.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the names under the given asset folder, or null when it is empty or listing throws
     * an IOException, which is swallowed.
     */
    private String[] listAssets(Context context, String foldername) {
        try {
            String[] assets = context.getAssets().list(foldername);
            if (assets.length > 0) {
                return assets;
            }
        } catch (IOException e) {
        }
        return null;
    }
}
