/*
 * Lists the remotes saved as files in the app's Favourites folder and lets the user open one, mark
 * one as the default, delete one or all of them, and pay to remove ads. setAdapert reads the
 * folder, turns each file name into a SaveRemoteModel and builds a MyRecyclerAdapter. A row tap
 * opens the matching remote screen, and the row checkbox sets or clears the default kept under the
 * "appname" key. onCreate builds the screen only when Share reports storage permission and a
 * non-empty key, and onResume reloads the list under the same test. Purchases go through
 * BillingProcessor and end in onProductPurchased, which hides the ad views.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.ads.AdListener;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.OnItemClick;
import com.ixsavo.control.universal.forall.tv.OnItemClickItemmodel;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.model.SaveRemoteModel;
import app.prefs.SharedPrefs;
import app.prefs.TinyDB;
import app.util.Share;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.CAMERAREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.DVDREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.FENRIVIOActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.PROREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.STBREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.TVREMOTEActivity;
import com.ixsavo.control.universal.forall.tv.core.activity.AVREMOTEActivity;

import java.io.File;
import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Implements BillingProcessor.IBillingHandler so that the processor built in onCreate with this
 * activity as its handler calls back into onBillingInitialized, onProductPurchased,
 * onPurchaseHistoryRestored and onBillingError at the end of the class. Most fields are view
 * references filled only on the branch of onCreate that calls setContentView. The adapter, the
 * dialogs and the AsyncTask are inner classes that reach those fields directly.
 */
public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    static final int RC_REQUEST = 1;
    Animation rotation;
    Activity activity;
    TinyDB tinyDB;
    BillingProcessor billingProcessor;
    ImageView id_addremote, iv_remove_ad;
    RecyclerView listSavedRemote;
    ImageView del, moreanddel;
    ProgressDialog upgradeDialog;
    LinearLayout ll_remove_ad;
    LinearLayout layout_add_remote, ln_native;
    LinearLayout yes_remote, no_remote;
    /**
     * The one list behind the screen. setAdapert clears and refills it, and it hands the same list
     * object to MyRecyclerAdapter, so a long-click delete inside the adapter also shrinks this
     * list. onResume reads its size afterwards to decide whether to hide the native ad block.
     */
    ArrayList<SaveRemoteModel> saveRemoteModelArrayList = new ArrayList<>();
    MyRecyclerAdapter myRecyclerAdapter;
    /**
     * Static, so it holds the most recently tapped or checked remote beyond the click itself. The
     * dialog buttons and the interstitial listener read it later, when the user confirms or the ad
     * closes, and they see whichever remote was chosen last at that moment.
     */
    public static SaveRemoteModel saveRemoteModel;
    /**
     * Both keys are read from string resources at the start of onCreate, before the
     * BillingProcessor is built. LicenseKey goes to the processor's constructor and ProductKey is
     * the product purchaseItem asks to buy.
     */
    String ProductKey = "";
    String LicenseKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the screen to portrait, so a rotation does not recreate the activity and rerun the
        // billing setup and the file scan.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Billing
        ProductKey = this.getString(R.string.ads_product_key);
        LicenseKey = this.getString(R.string.licenseKey);
        // The billing processor is created and initialized before the permission and key checks.
        // Because of this, billingProcessor is not null on either restart branch, and
        // onActivityResult and purchaseItem can hand work to it whenever they run.
        billingProcessor = new BillingProcessor(this, LicenseKey, this);
        billingProcessor.initialize();


        // The screen is only built when storage permission is granted and Share.isKeyEmpty is
        // false; otherwise the app restarts. onResume applies the same condition before reloading
        // the list.
        if (!Share.StoragePermission(MainActivity.this)) {
            Share.restartApp(MainActivity.this);

        } else if (Share.isKeyEmpty()) {
            Share.restartApp(MainActivity.this);
        } else {

            // The layout must be set before any findViewById call below. On the restart branches
            // it is never set, so none of the view fields are assigned there.
            setContentView(R.layout.activity_main);
            activity = MainActivity.this;
            tinyDB = new TinyDB(MainActivity.this);



            Share.isNeedToAdShow(getApplicationContext());



            layout_add_remote = findViewById(R.id.layout_add_remote);
            del = findViewById(R.id.del);
            listSavedRemote = findViewById(R.id.listSavedRemote);
            moreanddel = findViewById(R.id.moreanddel);
            ll_remove_ad = findViewById(R.id.ll_remove_ad);
            iv_remove_ad = findViewById(R.id.iv_remove_ad);
            yes_remote = findViewById(R.id.yes_remote);
            no_remote = findViewById(R.id.no_remote);
            id_addremote = findViewById(R.id.id_addremote);
            ln_native = findViewById(R.id.ln_native);
            // Requests the native ad into fl_adplaceholder each time the screen is built, without
            // first checking Share.isNeedToAdShow. Its container ln_native is hidden later by
            // removeAds, or by onResume once more than three remotes are saved.
            AdLoader.loadNativeAd(MainActivity.this, (FrameLayout) findViewById(R.id.fl_adplaceholder));


            iv_remove_ad = findViewById(R.id.iv_remove_ad);

            if (Share.isNeedToAdShow(getApplicationContext())) {
                // The shake animation runs only while ads are still shown, drawing attention to
                // the remove-ads button. A repeat count of 0 means it plays once per onCreate.
                rotation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
                rotation.setRepeatCount(0);
                iv_remove_ad.startAnimation(rotation);


            }

            iv_remove_ad.setOnClickListener(view -> {
                purchaseItem();
            });

            // onBackPressed is overridden at the end of the class only to call super, so this
            // button leaves the screen the same way the system back key does.
            id_addremote.setOnClickListener(view -> {
                onBackPressed();
            });

            layout_add_remote.setOnClickListener(v -> {
                // Opens SelecActivity with "show_in_app" set to false. The list reappears updated
                // on return because onResume calls setAdapert.
                Intent a = new Intent(MainActivity.this, SelecActivity.class).putExtra("show_in_app", false);
                startActivity(a);
            });

            listSavedRemote.setLayoutManager(new LinearLayoutManager(this));
            // The layout manager has to be in place before setAdapert attaches an adapter, because
            // a RecyclerView with no layout manager shows no rows.
            setAdapert();

            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Delete-all asks for confirmation first. The No button has a null listener,
                    // so it only closes the dialog and nothing is deleted.
                    final AlertDialog.Builder ad = new AlertDialog.Builder(MainActivity.this);
                    ad.setTitle("Delete");
                    ad.setMessage("Are you sure want to delete all remotes ?");
                    ad.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                            // execute returns at once and the file deletion runs on a background
                            // thread. The preference keys on the next lines are therefore cleared
                            // while the files may still be present. The AsyncTask reloads the list
                            // itself in onPostExecute.
                            new MainActivity.deleteAllRemote().execute();
                            Preference.setRemoteName("");
                            SharedPrefs.save(getApplicationContext(), "0", "");
                            SharedPrefs.save(getApplicationContext(), "0", "");
                            SharedPrefs.save(getApplicationContext(), "appname", "");

                        }
                    });
                    ad.setNegativeButton("No", null);
                    ad.show();
                }

            });
            moreanddel.setOnClickListener(v -> {

                // The remote-adding screen is opened only when the device reports the consumer
                // infrared feature. On any other device the user gets an explanatory alert instead
                // and nothing else happens.
                Boolean isInfraredAvailable = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (isInfraredAvailable) {
                    Intent Jsoncustommain = new Intent(MainActivity.this, AddTicketActivity.class).
                            putExtra("show_in_app", false);
                    startActivity(Jsoncustommain);
                } else {

                    // The OK button only dismisses the alert, so the user stays on this screen
                    // with nothing changed.
                    AlertDialog alert = new AlertDialog.Builder(MainActivity.this).create();
                    alert.setTitle("Device Not Supported");
                    alert.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alert.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    alert.show();
                }
            });
        }
    }

    /**
     * Asks the user to confirm the remove-ads purchase before contacting billing. If
     * billingProcessor is null, the method logs the problem, closes any progress dialog still open
     * and shows the something_wrong alert. setCancelable(false) means the dialog can only be left
     * through Yes or No.
     */
    private void purchaseItem() {
        if (billingProcessor != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.AppCompatAlertDialogStyle);

            builder.setTitle(R.string.app_name)
                    .setMessage(getString(R.string.remove_ad_msg))
                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog is shown and then dismissed in the same click
                            // handler, right around the purchase call. onProductPurchased and the
                            // No button also dismiss upgradeDialog if it is still showing.
                            upgradeDialog = ProgressDialog.show(MainActivity.this, "Please wait", "", true);
                            billingProcessor.purchase(MainActivity.this, ProductKey, "");
                            upgradeDialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                                upgradeDialog.dismiss();
                            }
                        }
                    })
                    .setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            Log.e("TAG", "onClick: billPr == null");
            if (upgradeDialog != null && upgradeDialog.isShowing()) {
                upgradeDialog.dismiss();
            }
            Share.showAlert(this, getString(R.string.app_name), getString(R.string.something_wrong));
        }
    }

    /**
     * Hides the banner adView, the remove-ad strip and the native ad container. It looks up adView
     * and ln_native by id, so it expects the activity_main layout to be set. It is called from
     * onProductPurchased and from onResume whenever Share.isNeedToAdShow returns false.
     */
    private void removeAds() {
        findViewById(R.id.adView).setVisibility(View.GONE);
        ll_remove_ad.setVisibility(View.GONE);
        findViewById(R.id.ln_native).setVisibility(View.GONE);
    }

    /**
     * The billing library gets the first chance at every result. Only when handleActivityResult
     * returns false is the result passed on to the superclass again. When billingProcessor is
     * null, the call at the top of the method is the only one made.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (billingProcessor != null) {
            if (!billingProcessor.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Rebuilds the whole list from disk on every call: from onCreate, from each onResume and from
     * deleteAllRemote.onPostExecute. Each call then sets the empty or non-empty visibility state
     * and attaches a new adapter with fresh click listeners.
     */
    private void setAdapert() {

        // Clearing first matters because the method runs more than once. On a normal launch both
        // onCreate and onResume call it, and without this each saved remote would appear twice.
        saveRemoteModelArrayList.clear();

        // The Favourites folder sits under the app's internal files directory and is created if
        // absent, so that listFiles below has a directory to read.
        String filesPath = new ContextWrapper(getApplicationContext()).getFilesDir().getAbsolutePath();
        String favouritesPath = filesPath + "/Favourites/";
        File dir = new File(favouritesPath);
        if (!dir.exists()) {
            dir.mkdir();
        }

        File[] files = dir.listFiles();
        for (int i = 0; i < files.length; i++) {

            SaveRemoteModel saveRemoteModel = new SaveRemoteModel();

            // The category comes from the first substring found in the file name, checked in this
            // order: animations→AV, controls→CAMERA, fonts→AC, objects→TV, proj→proj, sounds→STB,
            // customs→DVD. For example, "objects@Acme@7@42" becomes TV with image "tv". A name
            // containing both "proj" and "sounds" becomes proj because proj is tested first. If no
            // substring matches, no category or image name is set on the model.
            if (files[i].getName().contains("animations")) {
                saveRemoteModel.setCatagory_name("AV");
                saveRemoteModel.setImage_name("a_c_reciever");
            } else if (files[i].getName().contains("controls")) {
                saveRemoteModel.setCatagory_name("CAMERA");
                saveRemoteModel.setImage_name("camera");
            } else if (files[i].getName().contains("fonts")) {
                saveRemoteModel.setCatagory_name("AC");
                saveRemoteModel.setImage_name("ac");
            } else if (files[i].getName().contains("objects")) {
                saveRemoteModel.setCatagory_name("TV");
                saveRemoteModel.setImage_name("tv");
            } else if (files[i].getName().contains("proj")) {
                saveRemoteModel.setCatagory_name("proj");
                saveRemoteModel.setImage_name("projector");
            }else if (files[i].getName().contains("sounds")) {
                saveRemoteModel.setCatagory_name("STB");
                saveRemoteModel.setImage_name("stb");
            }else if (files[i].getName().contains("customs")) {
                saveRemoteModel.setCatagory_name("DVD");
                saveRemoteModel.setImage_name("dvd");
            }
            String split = files[i].getName();

            // file names are "<main>@<company>@...@<remote id>"
            String[] splitt = split.split("@");
            // Example: "objects@Acme@7@42" splits into ["objects","Acme","7","42"], which gives
            // main name "objects", company "Acme", remote id "42", and the full file name is kept
            // as the filename. Only the first, second and last segments are used, so any middle
            // segments are ignored.
            saveRemoteModel.setCompany_name(splitt[1]);
            saveRemoteModel.setMain_name(splitt[0]);
            saveRemoteModel.setFilename(files[i].getName());
            // The remote id is the last segment however many '@' parts there are. With only two
            // parts, such as "objects@Acme", it equals the company name.
            String filename = splitt[splitt.length - 1];
            Log.e("TAG", "filename ==> " + filename);
            saveRemoteModel.setRemote_id(filename);

            saveRemoteModelArrayList.add(saveRemoteModel);
        }

        // With at least one remote, the list and the delete-all button are shown, and the
        // empty-state view, the add-remote button and the remove-ad views are hidden. The null
        // checks let this block run even if a view is absent from the layout.
        if (saveRemoteModelArrayList.size() != 0) {
            if (yes_remote != null) {
                yes_remote.setVisibility(View.VISIBLE);
            }
            if (no_remote != null) {
                no_remote.setVisibility(View.GONE);
            }
            if (moreanddel != null) {
                moreanddel.setVisibility(View.GONE);
            }
            if (del != null) {
                del.setVisibility(View.VISIBLE);
            }
            if (ll_remove_ad != null) {
                ll_remove_ad.setVisibility(View.GONE);
            }
            if (iv_remove_ad != null) {
                iv_remove_ad.setVisibility(View.GONE);
            }

        } else {
            // With no remotes the empty-state view is shown. Whether the remove-ad strip or the
            // moreanddel button fills the top area depends on Share.isNeedToAdShow: ads still
            // shown gives the remove-ad strip, ads removed gives moreanddel. The delete-all button
            // is hidden in both cases, since there is nothing to delete.
            if (Share.isNeedToAdShow(getApplicationContext())) {
                ll_remove_ad.setVisibility(View.VISIBLE);
                iv_remove_ad.setVisibility(View.VISIBLE);
                if (moreanddel != null) {
                    moreanddel.setVisibility(View.GONE);

                }
                if (del != null) {
                    del.setVisibility(View.GONE);
                }
                Log.e("TAG", "setAdapert: 1 >>>>>>>>>>>>>>");


            } else {
                ll_remove_ad.setVisibility(View.GONE);
                iv_remove_ad.setVisibility(View.GONE);
                if (moreanddel != null) {
                    moreanddel.setVisibility(View.VISIBLE);
                }
                if (del != null) {
                    del.setVisibility(View.GONE);
                }
                Log.e("TAG", "setAdapert: 2 >>>>>>>>>>>>>>");
            }

            if (yes_remote != null) {
                yes_remote.setVisibility(View.GONE);
            }
            if (no_remote != null) {
                no_remote.setVisibility(View.VISIBLE);
            }


        }
        // A new adapter is built on every call over the same list object. Both listeners are
        // registered before it is attached at the end, so rows are never bound with null
        // callbacks.
        myRecyclerAdapter = new MyRecyclerAdapter(MainActivity.this, saveRemoteModelArrayList);
        myRecyclerAdapter.setOnItemClickItemmodelListener(new OnItemClickItemmodel() {
            @Override
            public void onItemClick(View v, int post) {
                // Called when a row's checkbox changes, with the row position the adapter captured
                // at bind time. It decides between clearing and setting the default by comparing
                // the stored "appname" with this row's company plus remote id.
                Log.e("tvremoteremoteid", "------if----id-" + saveRemoteModelArrayList.get(post).getRemote_id());
                Log.e("tvremoteremoteid", "------if----name-" + saveRemoteModelArrayList.get(post).getCatagory_name());
                Log.e("tvremoteremoteid", "------if----index-" + saveRemoteModelArrayList.get(post).getIndex());

                // A remote counts as the default when the stored "appname" equals its company name
                // joined directly to its remote id, compared without regard to case. Company
                // "Acme" with id "42" is stored as "Acme42". The same key is built when a remote is
                // set as default and checked in onBindViewHolder and on delete, so all four places
                // must use the same format.
                if (SharedPrefs.getString(getApplicationContext(), "appname").equalsIgnoreCase((saveRemoteModelArrayList.get(post).getCompany_name() + saveRemoteModelArrayList.get(post).getRemote_id()))) {

                    Log.e("tvremote", "------if-----");

                    // The row is already the default, so the dialog offers to remove it.
                    MaterialDialog mMaterialDialog = new MaterialDialog(MainActivity.this);
                    mMaterialDialog.setTitle("Remove Default Remote");
                    mMaterialDialog.setMessage("Are you sure want to Remove this default Remote?");


                    mMaterialDialog.setNegativeButton("cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            // Cancel rebinds only this row. onBindViewHolder then sets the
                            // checkbox again from the stored "appname", which undoes the tick the
                            // user just changed.
                            myRecyclerAdapter.notifyItemChanged(post);
                        }
                    });
                    mMaterialDialog.setPositiveButton("Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();

                            // Clearing "appname" to an empty string means no row matches on the
                            // next bind, so every checkbox shows unchecked. Preference's remote
                            // name is emptied at the same time.
                            SharedPrefs.save(getApplicationContext(), "0", "");
                            SharedPrefs.save(getApplicationContext(), "0", "");
                            SharedPrefs.save(getApplicationContext(), "appname", "");
                            Preference.setRemoteName("");

                        }
                    });
                    mMaterialDialog.show();


                } else {

                    Log.e("tvremote", "------else-----");

                    // Stores the chosen row in the static field so the Ok handler below can read
                    // its category and fields after the dialog closes.
                    saveRemoteModel = saveRemoteModelArrayList.get(post);

                    MaterialDialog mMaterialDialog = new MaterialDialog(MainActivity.this);
                    mMaterialDialog.setTitle("Set Default Remote");
                    mMaterialDialog.setMessage("Are you sure want to this remote is default?");

                    mMaterialDialog.setNegativeButton("cancel", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mMaterialDialog.dismiss();
                            myRecyclerAdapter.notifyItemChanged(post);
                        }
                    });
                    mMaterialDialog.setPositiveButton("Ok", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves the row position under "0" and the company-plus-id key under
                            // "appname", for example "Acme42". Setting the same adapter again
                            // rebinds every row, so the new default shows checked and the previous
                            // default shows unchecked.
                            SharedPrefs.save(getApplicationContext(), "0", String.valueOf(post));
                            SharedPrefs.save(getApplicationContext(), "0", String.valueOf(post));
                            SharedPrefs.save(getApplicationContext(), "appname", (saveRemoteModelArrayList.get(post).getCompany_name() + saveRemoteModelArrayList.get(post).getRemote_id()));
                            Log.e("TAG", "onClick: " + saveRemoteModelArrayList.get(post).getCompany_name());
                            listSavedRemote.setAdapter(myRecyclerAdapter);
                            mMaterialDialog.dismiss();

                            // Category names are compared without regard to case, so "STB", "DVD",
                            // "AV" and "TV" from setAdapert match "stb", "dvd", "av" and "tv".
                            // Each category stores its own "select_model" value, such as
                            // "tvremotesplashACT" for TV, and the same index, id, company, main
                            // name, filename and category in Preference. A model with no category
                            // matched in setAdapert matches none of these branches.
                            if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {
                                SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());

                                Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getIndex() + "");
                                Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getRemote_id() + "");
                                Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                                Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getMain_name() + "");
                                Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                                Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getFilename() + "");

                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("proj")) {

                                SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());
                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("stb")) {

                                SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");

                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());


                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("dvd")) {


                                SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());


                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("CAMERA")) {

                                SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());

                            } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("av")) {


                                SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                                Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setMainName(saveRemoteModel.getMain_name());
                                Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                Preference.setFILENAME(saveRemoteModel.getFilename());
                                Preference.setRemoteName(saveRemoteModel.getCatagory_name());


                            }

                        }
                    });
                    mMaterialDialog.show();


                }
            }
        });

        // Row taps open the remote screen. The order of steps is: set Share.SHORTCUT_FLAG, store
        // the tapped model, load its favourite file into Share.helpData, and only then choose
        // between launching straight away or after an interstitial.
        myRecyclerAdapter.setOnItemClickListener(new OnItemClick() {

            @Override
            public void onItemClick(View v, int post) {
                Share.SHORTCUT_FLAG = true;
                saveRemoteModel = saveRemoteModelArrayList.get(post);
                // helpData is loaded from the file named on the model before any launch path runs,
                // so every remote screen started below can read the data for the tapped remote.
                Share.helpData = Share.loadFavourite(MainActivity.this, saveRemoteModel.getFilename());
                // Three launch paths share one category mapping. When ads are not needed, the
                // screen opens at once. When ads are needed but requestNewInterstitial returns
                // false, it also opens at once. When it returns true, opening waits for the
                // interstitial listener below.
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    if (!MainApplication.getInstance().requestNewInterstitial()) {
                        // Each category maps to a fixed screen and folder extra:
                        // AC→FENRIVIOActivity "font/", TV→TVREMOTEActivity "objects/",
                        // proj→PROREMOTEActivity "proj/", STB→STBREMOTEActivity "sngmp/",
                        // DVD→DVDREMOTEActivity "cust/", CAMERA→CAMERAREMOTEActivity "controls/",
                        // AV→AVREMOTEActivity "ani/". Each launch also writes the matching value
                        // to "select_model" and to Preference.setRemoteNameAppopen.
                        if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                            SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                            Preference.setRemoteNameAppopen("acremotesplashACT");
                            Intent intentac = new Intent(MainActivity.this, FENRIVIOActivity.class);
                            intentac.putExtra("index", saveRemoteModel.getIndex());
                            intentac.putExtra("remote", saveRemoteModel.getRemote_id());
                            intentac.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            // In every launch branch "main" carries the company name and "Company"
                            // carries the main name (the first file-name segment), while
                            // "remote_name" also carries the company name. A screen reading these
                            // extras gets them in that arrangement.
                            intentac.putExtra("main", saveRemoteModel.getCompany_name());
                            intentac.putExtra("Company", saveRemoteModel.getMain_name());
                            intentac.putExtra("folder", "font/");

                            intentac.putExtra("file", saveRemoteModel.getFilename());
                            // Every launch from this list passes "filespace" as "notshortcut"
                            // together with the full file name under "file".
                            intentac.putExtra("filespace", "notshortcut");
                            startActivity(intentac);
                        } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {

                            SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                            Preference.setRemoteNameAppopen("tvremotesplashACT");
                            Intent intenttv = new Intent(MainActivity.this, TVREMOTEActivity.class);
                            intenttv.putExtra("index", saveRemoteModel.getIndex());
                            intenttv.putExtra("remote", saveRemoteModel.getRemote_id());
                            intenttv.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            intenttv.putExtra("folder", "objects/");
                            intenttv.putExtra("Company", saveRemoteModel.getMain_name());
                            intenttv.putExtra("main", saveRemoteModel.getCompany_name());

                            intenttv.putExtra("file", saveRemoteModel.getFilename());
                            intenttv.putExtra("filespace", "notshortcut");
                            Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getIndex() + "");
                            Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getRemote_id() + "");
                            Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                            Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getMain_name() + "");
                            Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                            Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getFilename() + "");

                            startActivity(intenttv);
                        } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("proj")) {

                            SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                            Preference.setRemoteNameAppopen("projremotesplashACT");
                            Intent intentproj = new Intent(MainActivity.this, PROREMOTEActivity.class);
                            intentproj.putExtra("index", saveRemoteModel.getIndex());
                            intentproj.putExtra("remote", saveRemoteModel.getRemote_id());
                            intentproj.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            intentproj.putExtra("folder", "proj/");
                            intentproj.putExtra("Company", saveRemoteModel.getMain_name());
                            intentproj.putExtra("main", saveRemoteModel.getCompany_name());

                            intentproj.putExtra("file", saveRemoteModel.getFilename());
                            intentproj.putExtra("filespace", "notshortcut");
                            startActivity(intentproj);
                        } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("stb")) {

                            SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");
                            Preference.setRemoteNameAppopen("stbremotesplashACT");
                            Intent intentstb = new Intent(MainActivity.this, STBREMOTEActivity.class);
                            intentstb.putExtra("index", saveRemoteModel.getIndex());
                            intentstb.putExtra("remote", saveRemoteModel.getRemote_id());
                            intentstb.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            intentstb.putExtra("folder", "sngmp/");
                            intentstb.putExtra("Company", saveRemoteModel.getMain_name());
                            intentstb.putExtra("main", saveRemoteModel.getCompany_name());

                            intentstb.putExtra("file", saveRemoteModel.getFilename());
                            intentstb.putExtra("filespace", "notshortcut");
                            startActivity(intentstb);

                        } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("dvd")) {

                            SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                            Preference.setRemoteNameAppopen("dvdremotesplashACT");
                            Intent intentdvd = new Intent(MainActivity.this, DVDREMOTEActivity.class);
                            intentdvd.putExtra("index", saveRemoteModel.getIndex());
                            intentdvd.putExtra("remote", saveRemoteModel.getRemote_id());
                            intentdvd.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            intentdvd.putExtra("folder", "cust/");
                            intentdvd.putExtra("Company", saveRemoteModel.getMain_name());
                            intentdvd.putExtra("main", saveRemoteModel.getCompany_name());

                            intentdvd.putExtra("file", saveRemoteModel.getFilename());
                            intentdvd.putExtra("filespace", "notshortcut");
                            startActivity(intentdvd);

                        } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("CAMERA")) {

                            SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                            Preference.setRemoteNameAppopen("cameraremotesplashACT");
                            Intent intentcamera = new Intent(MainActivity.this, CAMERAREMOTEActivity.class);
                            intentcamera.putExtra("index", saveRemoteModel.getIndex());
                            intentcamera.putExtra("remote", saveRemoteModel.getRemote_id());
                            intentcamera.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            intentcamera.putExtra("folder", "controls/");
                            intentcamera.putExtra("Company", saveRemoteModel.getMain_name());
                            intentcamera.putExtra("main", saveRemoteModel.getCompany_name());

                            intentcamera.putExtra("file", saveRemoteModel.getFilename());
                            intentcamera.putExtra("filespace", "notshortcut");
                            startActivity(intentcamera);

                        } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("av")) {

                            SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                            Preference.setRemoteNameAppopen("avremotesplashACT");
                            Intent intentaverecord = new Intent(MainActivity.this, AVREMOTEActivity.class);
                            intentaverecord.putExtra("index", saveRemoteModel.getIndex());
                            intentaverecord.putExtra("remote", saveRemoteModel.getRemote_id());
                            intentaverecord.putExtra("remote_name", saveRemoteModel.getCompany_name());
                            intentaverecord.putExtra("folder", "ani/");
                            intentaverecord.putExtra("Company", saveRemoteModel.getMain_name());
                            intentaverecord.putExtra("main", saveRemoteModel.getCompany_name());

                            intentaverecord.putExtra("file", saveRemoteModel.getFilename());
                            intentaverecord.putExtra("filespace", "notshortcut");
                            startActivity(intentaverecord);

                        }


                    } else {
                        // The remote screen opens only from onAdClosed or onAdFailedToLoad. The
                        // static saveRemoteModel is read when that callback fires, so the launch
                        // follows the remote stored at that time.
                        MainApplication.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                // After the ad closes, the listener, the interstitial and its
                                // request are cleared on MainApplication, and LoadAds is called
                                // with this class's simple name. This happens before the remote
                                // screen is started.
                                MainApplication.getInstance().mInterstitialAd.setAdListener(null);
                                MainApplication.getInstance().mInterstitialAd = null;
                                MainApplication.getInstance().ins_adRequest = null;
                                MainApplication.getInstance().LoadAds(getClass().getSimpleName());

                                if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                                    SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                                    Preference.setRemoteNameAppopen("acremotesplashACT");
                                    Intent intentac = new Intent(MainActivity.this, FENRIVIOActivity.class);
                                    intentac.putExtra("index", saveRemoteModel.getIndex());
                                    intentac.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentac.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentac.putExtra("main", saveRemoteModel.getCompany_name());
                                    intentac.putExtra("folder", "font/");
                                    intentac.putExtra("Company", saveRemoteModel.getMain_name());


                                    intentac.putExtra("file", saveRemoteModel.getFilename());
                                    intentac.putExtra("filespace", "notshortcut");
                                    startActivity(intentac);
                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                                    Preference.setRemoteNameAppopen("tvremotesplashACT");
                                    Intent intenttv = new Intent(MainActivity.this, TVREMOTEActivity.class);
                                    intenttv.putExtra("index", saveRemoteModel.getIndex());
                                    intenttv.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intenttv.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intenttv.putExtra("folder", "objects/");
                                    intenttv.putExtra("Company", saveRemoteModel.getMain_name());
                                    intenttv.putExtra("main", saveRemoteModel.getCompany_name());


                                    intenttv.putExtra("file", saveRemoteModel.getFilename());
                                    intenttv.putExtra("filespace", "notshortcut");
                                    // Only the TV branch of onAdClosed also writes index, remote
                                    // id, company, main name and filename into Preference before
                                    // starting the screen. The other branches here and in the
                                    // other two paths write only "select_model" and the app-open
                                    // name.
                                    Preference.setINDEX(String.valueOf(saveRemoteModel.getIndex()));
                                    Preference.setRemoteId(saveRemoteModel.getRemote_id());
                                    Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                    Preference.setMainName(saveRemoteModel.getMain_name());
                                    Preference.setCompanyName(saveRemoteModel.getCompany_name());
                                    Preference.setFILENAME(saveRemoteModel.getFilename());

                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getIndex() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getRemote_id() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getMain_name() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getFilename() + "");

                                    startActivity(intenttv);
                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("proj")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                                    Preference.setRemoteNameAppopen("projremotesplashACT");
                                    Intent intentproj = new Intent(MainActivity.this, PROREMOTEActivity.class);
                                    intentproj.putExtra("index", saveRemoteModel.getIndex());
                                    intentproj.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentproj.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentproj.putExtra("folder", "proj/");
                                    intentproj.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentproj.putExtra("main", saveRemoteModel.getCompany_name());


                                    intentproj.putExtra("file", saveRemoteModel.getFilename());
                                    intentproj.putExtra("filespace", "notshortcut");
                                    startActivity(intentproj);
                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("stb")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");
                                    Preference.setRemoteNameAppopen("stbremotesplashACT");
                                    Intent intentstb = new Intent(MainActivity.this, STBREMOTEActivity.class);
                                    intentstb.putExtra("index", saveRemoteModel.getIndex());
                                    intentstb.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentstb.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentstb.putExtra("folder", "sngmp/");
                                    intentstb.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentstb.putExtra("main", saveRemoteModel.getCompany_name());


                                    intentstb.putExtra("file", saveRemoteModel.getFilename());
                                    intentstb.putExtra("filespace", "notshortcut");
                                    startActivity(intentstb);

                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("dvd")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                                    Preference.setRemoteNameAppopen("dvdremotesplashACT");
                                    Intent intentdvd = new Intent(MainActivity.this, DVDREMOTEActivity.class);
                                    intentdvd.putExtra("index", saveRemoteModel.getIndex());
                                    intentdvd.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentdvd.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentdvd.putExtra("folder", "cust/");
                                    intentdvd.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentdvd.putExtra("main", saveRemoteModel.getCompany_name());


                                    intentdvd.putExtra("file", saveRemoteModel.getFilename());
                                    intentdvd.putExtra("filespace", "notshortcut");
                                    startActivity(intentdvd);

                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("CAMERA")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                                    Preference.setRemoteNameAppopen("cameraremotesplashACT");
                                    Intent intentcamera = new Intent(MainActivity.this, CAMERAREMOTEActivity.class);
                                    intentcamera.putExtra("index", saveRemoteModel.getIndex());
                                    intentcamera.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentcamera.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentcamera.putExtra("folder", "controls/");
                                    intentcamera.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentcamera.putExtra("main", saveRemoteModel.getCompany_name());


                                    intentcamera.putExtra("file", saveRemoteModel.getFilename());
                                    intentcamera.putExtra("filespace", "notshortcut");
                                    startActivity(intentcamera);

                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("av")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                                    Preference.setRemoteNameAppopen("avremotesplashACT");
                                    Intent intentaverecord = new Intent(MainActivity.this, AVREMOTEActivity.class);
                                    intentaverecord.putExtra("index", saveRemoteModel.getIndex());
                                    intentaverecord.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentaverecord.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentaverecord.putExtra("folder", "ani/");
                                    intentaverecord.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentaverecord.putExtra("main", saveRemoteModel.getCompany_name());


                                    intentaverecord.putExtra("file", saveRemoteModel.getFilename());
                                    intentaverecord.putExtra("filespace", "notshortcut");
                                    startActivity(intentaverecord);

                                }

                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                super.onAdFailedToLoad(errorCode);
                                if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                                    SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                                    Preference.setRemoteNameAppopen("acremotesplashACT");
                                    Intent intentac = new Intent(MainActivity.this, FENRIVIOActivity.class);
                                    intentac.putExtra("index", saveRemoteModel.getIndex());
                                    intentac.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentac.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentac.putExtra("main", saveRemoteModel.getCompany_name());
                                    intentac.putExtra("folder", "font/");
                                    intentac.putExtra("Company", saveRemoteModel.getMain_name());


                                    intentac.putExtra("file", saveRemoteModel.getFilename());
                                    intentac.putExtra("filespace", "notshortcut");
                                    startActivity(intentac);
                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                                    Preference.setRemoteNameAppopen("tvremotesplashACT");
                                    Intent intenttv = new Intent(MainActivity.this, TVREMOTEActivity.class);
                                    intenttv.putExtra("index", saveRemoteModel.getIndex());
                                    intenttv.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intenttv.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intenttv.putExtra("folder", "objects/");
                                    intenttv.putExtra("main", saveRemoteModel.getCompany_name());
                                    intenttv.putExtra("file", saveRemoteModel.getFilename());
                                    intenttv.putExtra("Company", saveRemoteModel.getMain_name());
                                    intenttv.putExtra("filespace", "notshortcut");

                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getIndex() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getRemote_id() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getMain_name() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getCompany_name() + "");
                                    Log.e("tvremote", "teabreak-------1" + saveRemoteModel.getFilename() + "");
                                    startActivity(intenttv);


                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("proj")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                                    Preference.setRemoteNameAppopen("projremotesplashACT");
                                    Intent intentproj = new Intent(MainActivity.this, PROREMOTEActivity.class);
                                    intentproj.putExtra("index", saveRemoteModel.getIndex());
                                    intentproj.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentproj.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentproj.putExtra("folder", "proj/");
                                    intentproj.putExtra("main", saveRemoteModel.getCompany_name());

                                    intentproj.putExtra("file", saveRemoteModel.getFilename());

                                    intentproj.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentproj.putExtra("filespace", "notshortcut");
                                    startActivity(intentproj);
                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("stb")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");
                                    Preference.setRemoteNameAppopen("stbremotesplashACT");
                                    Intent intentstb = new Intent(MainActivity.this, STBREMOTEActivity.class);
                                    intentstb.putExtra("index", saveRemoteModel.getIndex());
                                    intentstb.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentstb.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentstb.putExtra("folder", "sngmp/");

                                    intentstb.putExtra("main", saveRemoteModel.getCompany_name());
                                    intentstb.putExtra("file", saveRemoteModel.getFilename());

                                    intentstb.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentstb.putExtra("filespace", "notshortcut");
                                    startActivity(intentstb);

                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("dvd")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                                    Preference.setRemoteNameAppopen("dvdremotesplashACT");
                                    Intent intentdvd = new Intent(MainActivity.this, DVDREMOTEActivity.class);
                                    intentdvd.putExtra("index", saveRemoteModel.getIndex());
                                    intentdvd.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentdvd.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentdvd.putExtra("folder", "cust/");

                                    intentdvd.putExtra("main", saveRemoteModel.getCompany_name());
                                    intentdvd.putExtra("file", saveRemoteModel.getFilename());

                                    intentdvd.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentdvd.putExtra("filespace", "notshortcut");
                                    startActivity(intentdvd);

                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("CAMERA")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                                    Preference.setRemoteNameAppopen("cameraremotesplashACT");
                                    Intent intentcamera = new Intent(MainActivity.this, CAMERAREMOTEActivity.class);
                                    intentcamera.putExtra("index", saveRemoteModel.getIndex());
                                    intentcamera.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentcamera.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentcamera.putExtra("folder", "controls/");

                                    intentcamera.putExtra("main", saveRemoteModel.getCompany_name());
                                    intentcamera.putExtra("file", saveRemoteModel.getFilename());

                                    intentcamera.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentcamera.putExtra("filespace", "notshortcut");
                                    startActivity(intentcamera);

                                } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("av")) {

                                    SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                                    Preference.setRemoteNameAppopen("avremotesplashACT");
                                    Intent intentaverecord = new Intent(MainActivity.this, AVREMOTEActivity.class);
                                    intentaverecord.putExtra("index", saveRemoteModel.getIndex());
                                    intentaverecord.putExtra("remote", saveRemoteModel.getRemote_id());
                                    intentaverecord.putExtra("remote_name", saveRemoteModel.getCompany_name());
                                    intentaverecord.putExtra("folder", "ani/");

                                    intentaverecord.putExtra("main", saveRemoteModel.getCompany_name());
                                    intentaverecord.putExtra("file", saveRemoteModel.getFilename());

                                    intentaverecord.putExtra("Company", saveRemoteModel.getMain_name());
                                    intentaverecord.putExtra("filespace", "notshortcut");
                                    startActivity(intentaverecord);

                                }
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }
                        });
                    }


                } else {

                    // With ads not needed, the same category mapping and extras are used with no
                    // interstitial step.
                    if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("ac")) {
                        SharedPrefs.save(getApplicationContext(), "select_model", "acremotesplashACT");
                        Preference.setRemoteNameAppopen("acremotesplashACT");
                        Intent intentac = new Intent(MainActivity.this, FENRIVIOActivity.class);
                        intentac.putExtra("index", saveRemoteModel.getIndex());
                        intentac.putExtra("remote", saveRemoteModel.getRemote_id());
                        intentac.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intentac.putExtra("main", saveRemoteModel.getCompany_name());
                        intentac.putExtra("Company", saveRemoteModel.getMain_name());

                        intentac.putExtra("folder", "font/");


                        intentac.putExtra("file", saveRemoteModel.getFilename());
                        intentac.putExtra("filespace", "notshortcut");
                        startActivity(intentac);
                    } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("tv")) {

                        SharedPrefs.save(getApplicationContext(), "select_model", "tvremotesplashACT");
                        Preference.setRemoteNameAppopen("tvremotesplashACT");
                        Intent intenttv = new Intent(MainActivity.this, TVREMOTEActivity.class);
                        intenttv.putExtra("index", saveRemoteModel.getIndex());
                        intenttv.putExtra("remote", saveRemoteModel.getRemote_id());
                        intenttv.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intenttv.putExtra("folder", "objects/");
                        intenttv.putExtra("Company", saveRemoteModel.getMain_name());
                        intenttv.putExtra("main", saveRemoteModel.getCompany_name());
                        intenttv.putExtra("file", saveRemoteModel.getFilename());
                        intenttv.putExtra("filespace", "notshortcut");

                        startActivity(intenttv);
                    } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("proj")) {

                        SharedPrefs.save(getApplicationContext(), "select_model", "projremotesplashACT");
                        Preference.setRemoteNameAppopen("projremotesplashACT");
                        Intent intentproj = new Intent(MainActivity.this, PROREMOTEActivity.class);
                        intentproj.putExtra("index", saveRemoteModel.getIndex());
                        intentproj.putExtra("remote", saveRemoteModel.getRemote_id());
                        intentproj.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intentproj.putExtra("folder", "proj/");
                        intentproj.putExtra("Company", saveRemoteModel.getMain_name());
                        intentproj.putExtra("main", saveRemoteModel.getCompany_name());
                        intentproj.putExtra("file", saveRemoteModel.getFilename());
                        intentproj.putExtra("filespace", "notshortcut");
                        startActivity(intentproj);
                    } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("stb")) {

                        SharedPrefs.save(getApplicationContext(), "select_model", "stbremotesplashACT");
                        Preference.setRemoteNameAppopen("stbremotesplashACT");
                        Intent intentstb = new Intent(MainActivity.this, STBREMOTEActivity.class);
                        intentstb.putExtra("index", saveRemoteModel.getIndex());
                        intentstb.putExtra("remote", saveRemoteModel.getRemote_id());
                        intentstb.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intentstb.putExtra("folder", "sngmp/");
                        intentstb.putExtra("Company", saveRemoteModel.getMain_name());
                        intentstb.putExtra("main", saveRemoteModel.getCompany_name());
                        intentstb.putExtra("file", saveRemoteModel.getFilename());
                        intentstb.putExtra("filespace", "notshortcut");
                        startActivity(intentstb);

                    } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("dvd")) {

                        SharedPrefs.save(getApplicationContext(), "select_model", "dvdremotesplashACT");
                        Preference.setRemoteNameAppopen("dvdremotesplashACT");
                        Intent intentdvd = new Intent(MainActivity.this, DVDREMOTEActivity.class);
                        intentdvd.putExtra("index", saveRemoteModel.getIndex());
                        intentdvd.putExtra("remote", saveRemoteModel.getRemote_id());
                        intentdvd.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intentdvd.putExtra("folder", "cust/");
                        intentdvd.putExtra("Company", saveRemoteModel.getMain_name());
                        intentdvd.putExtra("main", saveRemoteModel.getCompany_name());


                        intentdvd.putExtra("file", saveRemoteModel.getFilename());
                        intentdvd.putExtra("filespace", "notshortcut");
                        startActivity(intentdvd);

                    } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("CAMERA")) {

                        SharedPrefs.save(getApplicationContext(), "select_model", "cameraremotesplashACT");
                        Preference.setRemoteNameAppopen("cameraremotesplashACT");
                        Intent intentcamera = new Intent(MainActivity.this, CAMERAREMOTEActivity.class);
                        intentcamera.putExtra("index", saveRemoteModel.getIndex());
                        intentcamera.putExtra("remote", saveRemoteModel.getRemote_id());
                        intentcamera.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intentcamera.putExtra("folder", "controls/");
                        intentcamera.putExtra("Company", saveRemoteModel.getMain_name());
                        intentcamera.putExtra("main", saveRemoteModel.getCompany_name());


                        intentcamera.putExtra("file", saveRemoteModel.getFilename());
                        intentcamera.putExtra("filespace", "notshortcut");
                        startActivity(intentcamera);

                    } else if (saveRemoteModel.getCatagory_name().equalsIgnoreCase("av")) {

                        SharedPrefs.save(getApplicationContext(), "select_model", "avremotesplashACT");
                        Preference.setRemoteNameAppopen("avremotesplashACT");
                        Intent intentaverecord = new Intent(MainActivity.this, AVREMOTEActivity.class);
                        intentaverecord.putExtra("index", saveRemoteModel.getIndex());
                        intentaverecord.putExtra("remote", saveRemoteModel.getRemote_id());
                        intentaverecord.putExtra("remote_name", saveRemoteModel.getCompany_name());
                        intentaverecord.putExtra("folder", "ani/");
                        intentaverecord.putExtra("Company", saveRemoteModel.getMain_name());
                        intentaverecord.putExtra("main", saveRemoteModel.getCompany_name());
                        intentaverecord.putExtra("file", saveRemoteModel.getFilename());
                        intentaverecord.putExtra("filespace", "notshortcut");
                        startActivity(intentaverecord);

                    }


                }
            }


        });
        // Attaching replaces any adapter left from an earlier call, so the list always shows the
        // freshly read files.
        if (listSavedRemote != null) {
            listSavedRemote.setAdapter(myRecyclerAdapter);
        }
    }

    /**
     * Non-static inner class, so its rows and dialogs can use the activity's resources, views,
     * listSavedRemote and myRecyclerAdapter directly. It keeps its own reference to the list
     * passed in, which is the activity's list, and it shadows the outer field of the same name.
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<MyRecyclerAdapter.MyViewHolder> {

        Context context;
        ProgressDialog mProgressDialog;
        OnItemClick onItemClick;
        OnItemClickItemmodel onItemClickmodel;
        SaveRemoteModel saveRemoteModel;

        /**
         * No copy is made; this is the same list object the activity refills in setAdapert, so
         * changes from either side appear in both.
         */
        public MyRecyclerAdapter(Context context, ArrayList<SaveRemoteModel> saveRemoteModels) {
            this.context = context;
            this.saveRemoteModelArrayList = saveRemoteModels;
        }

        private ArrayList<SaveRemoteModel> saveRemoteModelArrayList;

        @Override
        public MyRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false, because the RecyclerView adds the view
            // itself; attaching it here as well would fail.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_remote_item, parent, false);
            return new MyRecyclerAdapter.MyViewHolder(view);
        }

        public void setOnItemClickListener(OnItemClick onItemClick) {
            this.onItemClick = onItemClick;
        }

        public void setOnItemClickItemmodelListener(OnItemClickItemmodel onItemClickmodel) {
            this.onItemClickmodel = onItemClickmodel;
        }

        @Override
        public void onBindViewHolder(MyRecyclerAdapter.MyViewHolder holder, int position) {

            SaveRemoteModel saveRemoteModel = saveRemoteModelArrayList.get(position);


            holder.rc_name.setText(saveRemoteModel.getCompany_name());
            // The drawable is looked up by the model's image name, so "tv" resolves to the
            // drawable named tv in this package. getIdentifier returns 0 when no drawable has that
            // name.
            int icon = getResources().getIdentifier(saveRemoteModel.getImage_name(), "drawable", getApplicationContext().getPackageName());
            holder.image_rc.setImageResource(icon);

            // This is the same "appname" key test used by the click handler, so the checkbox shows
            // which remote is the saved default. A matching row is checked and every other row is
            // unchecked, so a recycled view does not keep its old state.
            holder.cb_select_fonts.setOnCheckedChangeListener(null);
            if (SharedPrefs.getString(context, "appname").equalsIgnoreCase(saveRemoteModel.getCompany_name() + saveRemoteModel.getRemote_id())) {
                Log.e("Adapter", "----old-onbind---else--" + position);
                Log.e("Adapter", "---share--onbind---else--" + SharedPrefs.getString(context, "0"));

                holder.cb_select_fonts.setChecked(true);
                if (position == 0) {
                    Log.e("Adapter", "-----onbind---else--");
                } else {
                    Log.e("Adapter", "-----onbind---else--");
                }
            } else {
                holder.cb_select_fonts.setChecked(false);
            }


            holder.rc_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The row tap forwards the position captured at bind time to the listener set
                    // in setAdapert, which reads the activity's list at that index.
                    onItemClick.onItemClick(view, position);

                }
            });

            // Each bind adds a new check listener that captures this row's position. The listener
            // from the view's previous binding is removed before setChecked runs above.
            holder.cb_select_fonts.setOnCheckedChangeListener((compoundButton, b) -> {
                onItemClickmodel.onItemClick(compoundButton, position);
            });

            // A long press asks whether to delete the remote. Returning true at the end consumes
            // the long press, so the row's normal click does not also open the remote.
            holder.rc_row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v)

                {

                    // Ask the user to confirm deleting this remote
                    AlertDialog.Builder builder;
                    builder = new AlertDialog.Builder(MainActivity.this);

                    builder.setMessage("Do you want to delete?")
                            .setPositiveButton("Yes",
                                    new DialogInterface
                                            .OnClickListener() {

                                        public void onClick(
                                                DialogInterface dialog,
                                                int which)
                                        {

                                            // Both strings are built from the row at the captured
                                            // position before it is removed, using the same
                                            // company-plus-id format as the default check.
                                            String defaultremote = SharedPrefs.getString(getApplicationContext(), "appname").toString();
                                            String msg = saveRemoteModelArrayList.get(position).getCompany_name() + saveRemoteModelArrayList.get(position).getRemote_id();
                                            // Deleting the default remote also clears "0",
                                            // "appname" and Preference's remote name. Otherwise,
                                            // for example, "Acme42" would stay stored with no
                                            // matching row.
                                            if (defaultremote.equalsIgnoreCase(msg)){
                                                SharedPrefs.save(getApplicationContext(), "0", "");
                                                SharedPrefs.save(getApplicationContext(), "0", "");
                                                SharedPrefs.save(getApplicationContext(), "appname", "");
                                                Preference.setRemoteName("");

                                                // Removing from the list and setting the adapter
                                                // again makes the row disappear from the screen. The
                                                // file itself is deleted just below.
                                                saveRemoteModelArrayList.remove(position);
                                                listSavedRemote.setAdapter(myRecyclerAdapter);
                                            }else {
                                                saveRemoteModelArrayList.remove(position);
                                                listSavedRemote.setAdapter(myRecyclerAdapter);
                                            }

                                            String filesPath = new ContextWrapper(getApplicationContext()).getFilesDir().getAbsolutePath();
                                            String favouritesPath = filesPath + "/Favourites/";
                                            File dir = new File(favouritesPath);
                                            if (!dir.exists()) {
                                                dir.mkdir();
                                            }

                                            // The file to delete is found by comparing names
                                            // without regard to case against the filename of the
                                            // model bound to this row, the local captured at the
                                            // top of onBindViewHolder. All other files in the
                                            // folder are left alone.
                                            File[] files = dir.listFiles();
                                            for (int j = 0; j < files.length; j++) {
                                                if (files[j].getName().equalsIgnoreCase(saveRemoteModel.getFilename())) {
                                                    files[j].delete();
                                                }

                                            }


                                            // Repeats the empty and non-empty visibility rules
                                            // from setAdapert, because the list is not reloaded
                                            // from disk here. Removing the last remote switches
                                            // the screen to the empty state straight away.
                                            if (saveRemoteModelArrayList.size() != 0) {
                                                yes_remote.setVisibility(View.VISIBLE);
                                                del.setVisibility(View.VISIBLE);
                                                no_remote.setVisibility(View.GONE);
                                                moreanddel.setVisibility(View.GONE);
                                            } else {

                                                if (Share.isNeedToAdShow(getApplicationContext())) {
                                                    ll_remove_ad.setVisibility(View.VISIBLE);
                                                    iv_remove_ad.setVisibility(View.VISIBLE);
                                                    if (moreanddel != null) {
                                                        moreanddel.setVisibility(View.GONE);

                                                    }
                                                    if (del != null) {
                                                        del.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    ll_remove_ad.setVisibility(View.GONE);
                                                    iv_remove_ad.setVisibility(View.GONE);
                                                    if (moreanddel != null) {
                                                        moreanddel.setVisibility(View.VISIBLE);
                                                    }
                                                    if (del != null) {
                                                        del.setVisibility(View.GONE);
                                                    }
                                                }

                                                yes_remote.setVisibility(View.GONE);
                                                no_remote.setVisibility(View.VISIBLE);
                                            }

                                            // Tells the RecyclerView to rebind all rows after the
                                            // removal, so the positions captured by the row
                                            // listeners match the shortened list.
                                            notifyDataSetChanged();

                                        }
                                    })

                            .setNegativeButton("No",
                                    new DialogInterface
                                            .OnClickListener() {

                                        public void onClick(
                                                DialogInterface dialog,
                                                int which)
                                        {

                                            dialog.dismiss();
                                        }
                                    });

                    // Creating dialog box
                    AlertDialog ad = builder.create();
                    ad.show();


                    return true;
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the shared list, so removals made through either the adapter or
            // setAdapert are reflected on the next layout pass.
            return saveRemoteModelArrayList.size();
        }

        private void next_activity() {
        }

        /**
         * Caches the four row views once per inflated row. onBindViewHolder then only sets text,
         * icon and checkbox state, and rewires the listeners for each position.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public TextView rc_name;
            public ImageView image_rc;
            LinearLayout rc_row;
            CheckBox cb_select_fonts;


            public MyViewHolder(View view) {
                super(view);
                cb_select_fonts = view.findViewById(R.id.cb_select_fonts);
                image_rc = view.findViewById(R.id.image_rc);
                rc_name = view.findViewById(R.id.rc_name);
                rc_row = view.findViewById(R.id.rc_row);


            }

        }
    }


    /**
     * Deletes every file in the Favourites folder off the main thread. A non-cancelable progress
     * dialog stays up until the work finishes, and then the list is rebuilt from the now-empty
     * folder. Started from the delete-all confirmation in onCreate.
     */
    public class deleteAllRemote extends AsyncTask<Void, Void, Void> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built in onPreExecute, which runs on the main thread before doInBackground.
            // onPostExecute can therefore always find the dialog to dismiss.
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Please Wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected Void doInBackground(Void... voids) {

            String filesPath = new ContextWrapper(getApplicationContext()).getFilesDir().getAbsolutePath();
            String favouritesPath = filesPath + "/Favourites/";
            File dir = new File(favouritesPath);
            if (!dir.exists()) {
                dir.mkdir();
            }

            // Every entry in the folder is deleted with no name filter, so files of all categories
            // go, including the default remote's file.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {

                files[i].delete();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // setAdapert clears and refills the list from the folder after the deletion, then
            // attaches a new adapter. The size test below reads that fresh result.
            setAdapert();

            // Applies the same visibility rules setAdapert has just applied. When every file was
            // removed this takes the empty branch: the empty-state view shows, plus the remove-ad
            // strip or moreanddel depending on Share.isNeedToAdShow.
            if (saveRemoteModelArrayList.size() != 0) {
                yes_remote.setVisibility(View.VISIBLE);
                del.setVisibility(View.VISIBLE);
                no_remote.setVisibility(View.GONE);
                moreanddel.setVisibility(View.GONE);
                if (ll_remove_ad != null){
                    ll_remove_ad.setVisibility(View.GONE);
                }
                if (iv_remove_ad != null){
                    iv_remove_ad.setVisibility(View.GONE);
                }

            } else {
                if (Share.isNeedToAdShow(getApplicationContext())) {
                    ll_remove_ad.setVisibility(View.VISIBLE);
                    iv_remove_ad.setVisibility(View.VISIBLE);
                    moreanddel.setVisibility(View.GONE);
                    if (del != null) {
                        del.setVisibility(View.GONE);
                    }
                } else {
                    ll_remove_ad.setVisibility(View.GONE);
                    iv_remove_ad.setVisibility(View.GONE);
                    moreanddel.setVisibility(View.VISIBLE);
                    del.setVisibility(View.GONE);
                }

                yes_remote.setVisibility(View.GONE);
                no_remote.setVisibility(View.VISIBLE);

            }
            // The toast is shown after the list has been reloaded and the views updated.
            Toast.makeText(MainActivity.this, "All Remote Deleted Successfully", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Nothing waits for billing to finish initializing; purchaseItem only checks that
     * billingProcessor is not null.
     */
    @Override
    public void onBillingInitialized() {
    }

    /**
     * On a completed purchase, the progress dialog is closed if still open, "is_ads_removed" is
     * saved as true and the ad views are hidden. A confirmation alert using remove_ads_msg
     * follows.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {

        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            upgradeDialog.dismiss();
        }
        Log.e("onProductPurchased", "Purchased");
        SharedPrefs.savePref(MainActivity.this, "is_ads_removed", true);


        // Hides the ads on the current screen at once. On later visits, onResume calls removeAds
        // whenever Share.isNeedToAdShow returns false.
        removeAds();

        Share.showAlert(this, getString(R.string.app_name), getString(R.string.remove_ads_msg));
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Billing errors are received but produce no message or state change here.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {

    }

    /**
     * Runs after onCreate and on every return to this screen. It reloads the list under the same
     * permission-and-key test onCreate uses, so remotes added or deleted on other screens appear.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Share.StoragePermission(MainActivity.this) && !Share.isKeyEmpty()) {
            setAdapert();

        }

        // While ads are needed, an interstitial is loaded for later row taps unless
        // MainApplication reports one already loaded. Otherwise the ad views are hidden.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null && !MainApplication.getInstance().isLoaded()) {
                MainApplication.getInstance().LoadAds(getClass().getSimpleName());
            }
        } else {

            removeAds();
        }
        // The native ad block is hidden once more than three remotes are saved. With 4 remotes it
        // is hidden; with 3 it keeps whatever state it had. Nothing in this class sets it visible
        // again.
        if (saveRemoteModelArrayList.size() > 3) {
            ln_native.setVisibility(View.GONE);
        }
        Log.e("saveremotesize", "-------save----" + saveRemoteModelArrayList.size());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void onBackPressed() {
        // Passes straight to the default back handling, which is also what the id_addremote button
        // triggers in onCreate.
        super.onBackPressed();
    }


}
