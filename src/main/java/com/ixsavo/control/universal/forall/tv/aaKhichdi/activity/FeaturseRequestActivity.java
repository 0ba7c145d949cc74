/*
 * Lets a user send a request for a remote type or a feature: a subject picked from a fixed list
 * and a free-text description are posted to a remote API, and the server's reply is shown to the
 * user. setupViews wires views and listeners, showSubjectDialog and onSubjectSelected keep
 * selectedIndex, the subject text and the description hint in step, and submitRequest checks input
 * before starting FeatureRequestTask. The task reads the fields on the UI thread, posts them in
 * the background, then dismisses the progress dialog and interprets the reply. A premium banner,
 * shown only when AdUtils allows ads, opens the subscription screen when online, and a
 * connectivity receiver is registered while the activity lives.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.activity;


import com.ixsavo.control.universal.forall.tv.R;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.binding.FeatureRequestBinding;

import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity;
import com.ixsavo.control.universal.forall.tv.new_sub.NewMonthlySubscriptionActivity;

import java.util.HashMap;

import billing.AdUtils;

import app.util.AppState;

import org.json.JSONException;
import org.json.JSONObject;





import util.NetworkUtils;
import network.HttpUtils;

/**
 * Screen for submitting a feature request; the binding comes from createBinding, and setupViews
 * does the wiring after the base class's own setup.
 */
public class FeaturseRequestActivity extends BaseBindingActivity<FeatureRequestBinding> {
    @Override
    public FragmentActivity getFragmentActivity() {
        // Hands the base class this activity as its FragmentActivity.
        return FeaturseRequestActivity.this;
    }
    TextView subjectView;
    EditText descriptionInput;
    LinearLayout submitButton;
    /**
     * Set to this in setupViews and used as the Context for the task's toasts.
     */
    Activity activityRef;
    /**
     * Index into featureTypes of the current subject: -1 until setupViews sets it to 0, matching
     * the first subject text. It is passed back to the dialog so the current choice appears
     * checked.
     */
    int selectedIndex = -1;
    LinearLayout premiumAdLayout;
    ImageView premiumAdImage;
    Animation shakeAnimation;
    // Subject options
    String[] featureTypes={"TV Remote","Set-Top Box Remote","AC Remote","Camera Remote","Projector Remote","AV Receiver Remote","DVD Remote","Other"};
    @Override
    public void setupViews() {
        super.setupViews();
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Keeps the soft keyboard closed when the screen opens; it is shown only through
        // showKeyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // With an empty key the app is restarted and the rest of setup is skipped, including
        // receiver registration and every click listener.
        if (AppState.isKeyEmpty()) {
            AppState.restartApp(this);
            return;
        }


        // Connectivity changes reach connectivityReceiver, which only updates isConnected.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Android 14 compatibility
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, intentFilter);
        }


        subjectView = (TextView) findViewById(R.id.id_subject);
        descriptionInput = (EditText) findViewById(R.id.id_discription);
        submitButton = (LinearLayout) findViewById(R.id.submit_ticket);


        selectedIndex = 0;
        activityRef = this;

        ImageView backButton = (ImageView) findViewById(R.id.id_back);

        premiumAdLayout = (LinearLayout) findViewById(R.id.ll_premium_ad);
        premiumAdImage = (ImageView) findViewById(R.id.iv_premium_ad);

        premiumAdImage = (ImageView) findViewById(R.id.iv_premium_ad);
        // With ads enabled the premium banner is shown and shaken once (repeat count 0), and
        // tapping it opens the subscription screen.
        if (AdUtils.shouldShowAds()) {
            premiumAdLayout.setVisibility(View.VISIBLE);
            premiumAdImage.setVisibility(View.VISIBLE);

            shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_anim);
            shakeAnimation.setRepeatCount(0);
            premiumAdImage.startAnimation(shakeAnimation);
            premiumAdImage.setOnClickListener(view -> openPremiumSubscription(view));

        } else {
            // Without ads the image is removed, while its container stays INVISIBLE and so keeps
            // its space in the layout.
            premiumAdImage.setVisibility(View.GONE);
            premiumAdLayout.setVisibility(View.INVISIBLE);
        }

        backButton.setOnClickListener(view -> onBackClicked(view));
        // Initial text and hint match index 0, the same values case 0 of onSubjectSelected sets.
        subjectView.setText(featureTypes[0]);
        descriptionInput.setHint(R.string.enter_tv_model_name_which_is_not_available_or_not_working);
        subjectView.setOnClickListener(v -> showSubjectDialog(v));
        descriptionInput.setOnClickListener(v -> showKeyboard(v));
        submitButton.setOnClickListener(v -> submitRequest(v));
    }

    private void openPremiumSubscription(View view) {
        // Starts NewMonthlySubscriptionActivity with an "isfrom" extra only when an active
        // connection exists; otherwise a toast asks the user to check the internet.
        if (isNetworkAvailable(this)) {
            startActivity(new Intent(this, NewMonthlySubscriptionActivity.class).putExtra("isfrom", "preum"));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }else {
            Toast.makeText(this, getString(R.string.check_ur_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void showSubjectDialog(View v) {
        // The keyboard is hidden first so it does not cover the dialog.
        hideKeyboard();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_subject_);
        // The list opens with selectedIndex checked, and each tap goes to onSubjectSelected, which
        // dismisses the dialog itself because the dialog has no buttons.
        builder.setSingleChoiceItems(featureTypes, selectedIndex, (dialog, which) -> onSubjectSelected(dialog, which));
        builder.create().show();
    }

    /**
     * Maps the tapped position to the subject text, a matching description hint and selectedIndex.
     * Each text equals featureTypes at the same position, so the list and the label agree; for
     * example, which = 2 shows "AC Remote" with the AC model hint. A position outside 0 to 7
     * changes nothing and leaves the dialog open.
     */
    private void onSubjectSelected(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                selectedIndex = 0;
                subjectView.setText("TV Remote");
                descriptionInput.setHint(R.string.enter_tv_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 1:
                selectedIndex = 1;
                subjectView.setText("Set-Top Box Remote");
                descriptionInput.setHint(R.string.enter_set_box_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 2:
                selectedIndex = 2;
                subjectView.setText("AC Remote");
                descriptionInput.setHint(R.string.enter_ac_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 3:
                selectedIndex = 3;
                subjectView.setText("Camera Remote");
                descriptionInput.setHint(R.string.enter_camera_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 4:
                selectedIndex = 4;
                subjectView.setText("Projector Remote");
                descriptionInput.setHint(R.string.enter_projector_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 5:
                selectedIndex = 5;
                subjectView.setText("AV Receiver Remote");
                descriptionInput.setHint(R.string.enter_av_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 6:
                selectedIndex = 6;
                subjectView.setText("DVD Remote");
                descriptionInput.setHint(R.string.enter_dvd_model_name_which_is_not_available_or_not_working);
                dialog.dismiss();
                break;
            case 7:
                selectedIndex = 7;
                subjectView.setText("Other");
                // For "Other" the hint asks for a feature rather than a model name.
                descriptionInput.setHint(R.string.enter_feature_which_is_not_available_or_you_want);
                dialog.dismiss();
                break;
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 1 is InputMethodManager.SHOW_IMPLICIT, a request the system may decline.
        imm.showSoftInput(descriptionInput, 1);
    }

    private void submitRequest(View view) {
        hideKeyboard();
        // When NetworkUtils.isOnline returns false, nothing is sent and this method shows no
        // message of its own.
        if (NetworkUtils.isOnline(this)) {
            // Subject and description must both be non-empty; the first empty one gets a toast and
            // no request is sent.
            if (subjectView.getText().length() == 0) {
                Toast.makeText(this, getString(R.string.please_enter_subject), Toast.LENGTH_SHORT).show();
                return;
            }
            if ((descriptionInput.getText().length() == 0)) {
                Toast.makeText(this, getString(R.string.please_enter_some_description), Toast.LENGTH_SHORT).show();
                return;
            }
            // The task's onPreExecute reads the fields, so the values present at this moment are
            // the ones posted.
            new FeatureRequestTask().execute(new Void[0]);
        }
    }

    @Override
    public FeatureRequestBinding createBinding() {
        return FeatureRequestBinding.inflate(this.getLayoutInflater());
    }

    public void hideKeyboard() {
        // getCurrentFocus can return null when no view has focus; the exception that follows is
        // swallowed, so hiding the keyboard never interrupts the caller.
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = getCurrentFocus();
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Raw AsyncTask whose doInBackground and onPostExecute just forward to sendRequest and
     * handleResponse with cast arguments. params, subject and description are filled on the UI
     * thread before the background step reads params.
     */
    private class FeatureRequestTask extends AsyncTask {
        HashMap params;
        String response = "";
        String description = "";
        String subject = "";

        private FeatureRequestTask() {
            this.params = new HashMap();
        }

        /**
         * Runs off the UI thread and posts params to the remote_api_base_url string plus
         * "addFeatureRequest". Any Exception or Error leaves response null, which handleResponse
         * treats as failure; the return value is always null and carries nothing.
         */
        protected Void sendRequest(Void... voidArr) {
            try {
                this.response = HttpUtils.post(this.params, FeaturseRequestActivity.this.getString(R.string.remote_api_base_url) + "addFeatureRequest");
            } catch (Exception e) {
                this.response = null;
                NetworkUtils.isOnline(FeaturseRequestActivity.this);
            } catch (Error e2) {
                this.response = null;
                Log.e("doInBackground", "Error: " + e2.toString());
                e2.printStackTrace();
                NetworkUtils.isOnline(FeaturseRequestActivity.this);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog appears before the fields are read, and handleResponse dismisses
            // it first on every path.
            FeaturseRequestActivity.this.showProgressDialog(FeaturseRequestActivity.this, FeaturseRequestActivity.this.getString(R.string.please_wait___));
            this.subject = FeaturseRequestActivity.this.subjectView.getText().toString();
            this.description = FeaturseRequestActivity.this.descriptionInput.getText().toString();
            // The server receives the keys "description" and "subject".
            this.params.put("description", this.description);
            this.params.put("subject", this.subject);
        }

        protected void handleResponse(Void response) {

            super.onPostExecute(response);
            FeaturseRequestActivity.this.dismissProgressDialog();
            // Null means the post failed in sendRequest.
            if (this.response == null) {
                Toast.makeText(FeaturseRequestActivity.this.activityRef, FeaturseRequestActivity.this.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            } else if (!this.response.contains("0") || !this.response.contains("Failed")) {
                JSONObject jSONObject;
                // An empty reply ends here with no message, after the progress dialog is gone.
                if (this.response.equalsIgnoreCase("")) {
                    return;
                }
                AlertDialog alertDialog;
                try {
                    jSONObject = new JSONObject(this.response);
                    // ResponseCode "0" shows ResponseMessage with an OK button that only closes
                    // the dialog, so the user stays on the form.
                    if (jSONObject.getString("ResponseCode").equalsIgnoreCase("0")) {
                        alertDialog = new AlertDialog.Builder(FeaturseRequestActivity.this).create();
                        alertDialog.setTitle(FeaturseRequestActivity.this.getString(R.string.app_name));
                        alertDialog.setMessage(jSONObject.getString("ResponseMessage"));
                        alertDialog.setButton(-1, FeaturseRequestActivity.this.getString(R.string.ok_), (dialogInterface, i) -> dialogInterface.dismiss());
                        alertDialog.show();
                        return;
                    }
                    // Any other ResponseCode shows the "data" field, and OK closes the activity
                    // through closeAfterDialog.
                    alertDialog = new AlertDialog.Builder(FeaturseRequestActivity.this).create();
                    alertDialog.setTitle(FeaturseRequestActivity.this.getString(R.string.app_name));
                    alertDialog.setMessage(jSONObject.getString("data"));
                    alertDialog.setOnDismissListener(dialogInterface -> {
                    });
                    alertDialog.setButton(-1, FeaturseRequestActivity.this.getString(R.string.ok_), (dialogInterface, i) -> this.closeAfterDialog(dialogInterface, i));
                    alertDialog.show();
                } catch (JSONException e) {
                    NetworkUtils.isOnline(FeaturseRequestActivity.this);
                }
            } else {
                Toast.makeText(FeaturseRequestActivity.this.activityRef, FeaturseRequestActivity.this.getString(R.string.server_error_something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Finishes the activity, then dismisses the dialog whose OK button triggered this.
         */
        private void closeAfterDialog(DialogInterface dialogInterface, int i) {
            FeaturseRequestActivity.this.finish();
            dialogInterface.dismiss();
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResponse((Void) result);
        }

        @Override
        protected Object doInBackground(Object[] objArr) {
            return sendRequest((Void[]) objArr);
        }

    }

    /**
     * True only when there is an active network and it reports connected; with no network,
     * getActiveNetworkInfo returns null, giving false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the disconnected case acts, setting isConnected to true.
            if (isNetworkAvailable(FeaturseRequestActivity.this)) {

            } else {
                isConnected = true;
            }
        }
    };
    /**
     * Starts true and is read in onResume.
     */
    Boolean isConnected = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This also covers the restart path in setupViews, which returns before registering the
        // receiver.
        if (connectivityReceiver != null) {
            // Registered here first so that the unregister call below always finds it registered
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Android 14 compatibility
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                registerReceiver(connectivityReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(connectivityReceiver, intentFilter);
            }
            unregisterReceiver(connectivityReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.isConnected) {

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
