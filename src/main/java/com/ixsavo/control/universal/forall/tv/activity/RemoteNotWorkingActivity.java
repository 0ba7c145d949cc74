/*
 * Collects an issue description, mobile number and email, and posts them to the app's API with the
 * Firebase instance ID token, SplashActivity.lastDestination and the "remoteName" intent extra.
 * Taps go through onClick, and a non-blank description starts submitIssuse. That method shows a
 * progress dialog, enqueues a Retrofit call and keeps the call in issueCall. Response code "1"
 * closes the screen, and other results show a toast. Network failures show a retry dialog that
 * runs submitIssuse again, and onDestroy cancels the pending call and closes both dialogs.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiClient;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiInterface;
import com.ixsavo.control.universal.forall.tv.model.RemoteIssuseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RemoteNotWorkingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView tvMenuTitleDrawMore;
    private ImageView idBack;
    private LinearLayout llRemoveAd;
    private ImageView ivRemoveAd;
    private LinearLayout llGift;
    private ImageView ivMoreApp;
    private ImageView ivBlast;
    private LinearLayout submitTicket;

    /**
     * Only id_discription is checked before sending; mobile and email are sent exactly as typed,
     * even when empty.
     */
    private EditText id_mobile, id_email, id_discription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_not_working);

        // initView must run first, because initlistner attaches listeners to the views it looks
        // up.
        initView();
        initlistner();
    }

    private void initView() {
        tvMenuTitleDrawMore = (TextView) findViewById(R.id.tv_menu_titleDrawMore);
        idBack = (ImageView) findViewById(R.id.id_back);
        llRemoveAd = (LinearLayout) findViewById(R.id.ll_remove_ad);
        ivRemoveAd = (ImageView) findViewById(R.id.iv_remove_ad);
        llGift = (LinearLayout) findViewById(R.id.ll_gift);
        ivMoreApp = (ImageView) findViewById(R.id.iv_more_app);
        ivBlast = (ImageView) findViewById(R.id.iv_blast);
        submitTicket = (LinearLayout) findViewById(R.id.submit_ticket);

        id_mobile = (EditText) findViewById(R.id.id_mobile);
        id_discription = (EditText) findViewById(R.id.id_discription);
        id_email = (EditText) findViewById(R.id.id_email);
    }

    private void initlistner() {
        idBack.setOnClickListener(this);
        submitTicket.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_back:
                onBackPressed();
                break;
            case R.id.submit_ticket:
                // Trimming means whitespace-only input such as "   " shows the toast, but the
                // untrimmed text is what gets sent.
                if (id_discription.getText().toString().trim().length() > 0)
                    submitIssuse();
                else
                    Toast.makeText(this, "Please enter your issue in description", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void submitIssuse() {
        // A retry from the alert dialog re-enters here, so any earlier progress dialog is closed
        // before a new one is shown.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();
        }
        // Indeterminate and not cancelable, so the user cannot dismiss it while the request is
        // pending.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading), true, false);
        MainApiInterface mai = new MainApiClient().getClient().create(MainApiInterface.class);
        Log.d("TEXTCHECK", "submitIssuse: id_discription==> " + id_discription.getText().toString());
        Log.d("TEXTCHECK", "submitIssuse: id_email==> " + id_email.getText().toString());
        Log.d("TEXTCHECK", "submitIssuse: id_mobile==> " + id_mobile.getText().toString());
        Log.d("TEXTCHECK", "submitIssuse: SplashActivity.lastDestination==> " + SplashActivity.lastDestination);
        Log.d("TEXTCHECK", "submitIssuse: FirebaseInstanceId.getInstance().getToken()==> " + FirebaseInstanceId.getInstance().getToken());

        // The argument order (token, last destination, remote name extra, description, mobile,
        // email) must match the parameter order of remote_not_working.
        Call<RemoteIssuseModel> call = mai.remote_not_working(FirebaseInstanceId.getInstance().getToken(), SplashActivity.lastDestination, getIntent().getStringExtra("remoteName"), id_discription.getText().toString(), id_mobile.getText().toString(), id_email.getText().toString());
        // Kept so onDestroy can cancel it; each retry replaces it with the newest call.
        issueCall = call;
        // Enqueued asynchronously, and Retrofit on Android delivers both callbacks on the main
        // thread, so they may touch views directly.
        call.enqueue(new Callback<RemoteIssuseModel>() {
            @Override
            public void onResponse(Call<RemoteIssuseModel> call, Response<RemoteIssuseModel> response) {
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null body or null response code throws inside the try; the catch only closes
                // the dialog, so no toast appears and the screen stays open.
                try {

                    if (response.isSuccessful()) {
                        // The case-insensitive string "1" means success; any other code shows the
                        // server's message and keeps the form open for editing.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            Toast.makeText(RemoteNotWorkingActivity.this, "Complain Submitted Successfully ", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(RemoteNotWorkingActivity.this, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached for a non-2xx HTTP status.
                        Toast.makeText(RemoteNotWorkingActivity.this, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RemoteIssuseModel> call, Throwable t) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                // Cancelling from onDestroy ends up here, and returning early avoids building a
                // dialog for a destroyed activity.
                if (call.isCanceled())
                    return;

                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // Timeouts are recognised by substring on the throwable's text, for example
                // "connect timed out"; every other failure gets the connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    ALERTDIALOG = new AlertDialog.Builder(RemoteNotWorkingActivity.this).create();
                    ALERTDIALOG.setTitle(getString(R.string.time_out));
                    ALERTDIALOG.setMessage(getString(R.string.connect_time_out));

                    // Not cancelable, so only Retry closes it, and each Retry starts a fresh
                    // request.
                    ALERTDIALOG.setCancelable(false);
                    ALERTDIALOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            submitIssuse();
                        }
                    });
                    ALERTDIALOG.show();
                } else {
                    if (RemoteNotWorkingActivity.this != null) {
                        ALERTDIALOG = new AlertDialog.Builder(RemoteNotWorkingActivity.this).create();
                        ALERTDIALOG.setTitle(getString(R.string.internet_connection));
                        ALERTDIALOG.setMessage(getString(R.string.slow_connect));
                        ALERTDIALOG.setCancelable(false);
                        ALERTDIALOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                                submitIssuse();
                            }
                        });
                        ALERTDIALOG.show();
                    }
                }
            }
        });
    }

    /**
     * Shared by submitIssuse, its callbacks and onDestroy; each submit overwrites them.
     */
    private ProgressDialog progressDialog;
    private AlertDialog ALERTDIALOG;
    private Call<RemoteIssuseModel> issueCall;

    @Override
    protected void onDestroy() {
        // Cancelling first makes the late callback land in onFailure with isCanceled() true, which
        // returns before creating any dialog.
        if (issueCall != null)
            issueCall.cancel();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (ALERTDIALOG != null && ALERTDIALOG.isShowing())
            ALERTDIALOG.dismiss();
        super.onDestroy();
    }

}
