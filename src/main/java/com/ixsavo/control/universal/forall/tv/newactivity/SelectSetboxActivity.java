/*
 * Shows a searchable list of set-top-box brands and, when one is tapped, fetches its remote data
 * from a server before opening the remote setup screen. The brand list lives in the static
 * Share.main_category_list_data, which the search box replaces with each filter result and the
 * click handler indexes into. A tap starts helping_data, which posts a Retrofit request, converts
 * the returned remote data through the native gethelp, and stores the array, its length and the
 * remote id in Share before starting RemoteLetsStartActivity. The isClicked flag allows one
 * request at a time, and every failure path offers a Retry dialog that calls helping_data again
 * with the same id and title.
 */
package com.ixsavo.control.universal.forall.tv.newactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.AddTicketActivity;
import com.ixsavo.control.universal.forall.tv.activity.RemoteLetsStartActivity;
import com.ixsavo.control.universal.forall.tv.activity.Share;
import com.ixsavo.control.universal.forall.tv.activity.Splashscreen;
import com.ixsavo.control.universal.forall.tv.adapter.ListAdapter;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiClient;
import com.ixsavo.control.universal.forall.tv.apiclient.MainApiInterface;
import com.ixsavo.control.universal.forall.tv.model.DataMainResponse;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SelectSetboxActivity extends AppCompatActivity {
    /**
     * Set in onCreate only on the full-layout path and used as the Context for dialogs, intents
     * and ads in every later callback.
     */
    public static SelectSetboxActivity mActivity;
    EditText ed_search;
    LinearLayout get_more_ac_brands;

    ImageView id_cross;
    ListAdapter listAdapter;
    ListView listView_ac;
    TextView nodata;
    ProgressDialog progressDialog;
    /**
     * Gate for list taps: cleared when a request starts and set back in both Retrofit callbacks,
     * so taps while a request is pending are ignored.
     */
    boolean isClicked = true;

    /**
     * Holds the most recent connection-error dialog so the next helping_data call can dismiss it;
     * the timeout dialog is kept in a local variable and is not stored here.
     */
    AlertDialog ALERTDAILOG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // If either check sends the app to restart, setContentView never runs and the view fields
        // stay null, which is why onResume and onPause test ed_search for null.
        if (!Share.StoragePermission(this)) {
            Share.RestartApp(this);
        } else if (Share.isKeyNUll()) {
            Share.RestartApp(this);
        } else {
            setContentView(R.layout.activity_select_ac_new);

            ImageView imageView_back = findViewById(R.id.id_back);

            get_more_ac_brands = findViewById(R.id.get_more_ac_brands);
            mActivity = this;

            ImageView more = findViewById(R.id.id_more);
            more.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The extra screen opens only when the device reports a consumer infrared
                    // emitter; otherwise an explanatory alert is shown instead.
                    if (Boolean.valueOf(getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)).booleanValue()) {
                        Intent in = new Intent(mActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(in);
                        return;
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
                    alertDialog.setTitle("Device Not Supported");
                    alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            });

            TextView tv = findViewById(R.id.header_select);
            tv.setText("Select STB Brand");

            imageView_back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            listView_ac = findViewById(R.id.listviewACBrand);
            nodata = findViewById(R.id.nodata);
            ed_search = findViewById(R.id.ed_search);
            id_cross = findViewById(R.id.id_cross);

            // The cursor stays hidden until the user taps the field, and is hidden again in
            // onResume and onPause.
            ed_search.setCursorVisible(false);

            // The adapter starts on the shared list, so whatever Share.main_category_list_data
            // holds at this point is the first list shown.
            listAdapter = new ListAdapter(this, Share.main_category_list_data);
            listView_ac.setAdapter(listAdapter);

            ed_search.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ed_search.setCursorVisible(true);
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(ed_search, 1);
                }
            });
            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // The filter result replaces the shared list, so position i in the click
                    // handler indexes the list last returned by filter rather than the full brand
                    // list.
                    Share.main_category_list_data = listAdapter.filter(s.toString());

                    // The clear button is visible only while the box holds text.
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
                    // An empty filter result swaps the list for the no-data view; any match swaps
                    // them back.
                    if (Share.main_category_list_data.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        listView_ac.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        listView_ac.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            id_cross.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Clearing the text fires onTextChanged, which re-filters with an empty query
                    // and hides this button again.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Only the first tap passes until a callback resets the flag, so one pending
                    // request exists at a time.
                    if (isClicked) {
                        isClicked = false;
                        helping_data(Share.main_category_list_data.get(i).getId(), Share.main_category_list_data.get(i).getTitle());
                    }
                }
            });

        }

    }

    private void helping_data(final int id, final String title) {
        // Non-cancelable, so the user cannot dismiss it while the request is in flight.
        progressDialog = ProgressDialog.show(mActivity, "", "Loading...", true, false);

        // A retry starts from an error dialog; dismissing the stored one here keeps it from
        // staying under the new progress dialog.
        if (progressDialog.isShowing() && ALERTDAILOG != null) {
            ALERTDAILOG.dismiss();
        }

        Retrofit retrofit = new MainApiClient().getClient();
        MainApiInterface apiService = retrofit.create(MainApiInterface.class);
        // The request sends the Firebase instance token, Splashscreen.text and the brand id.
        Call<DataMainResponse> call = apiService.get_help_data(FirebaseInstanceId.getInstance().getToken(), Splashscreen.text, id);
        call.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {
                // Reset before any parsing so that a later exception still leaves the list
                // tappable.
                isClicked = true;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                try {

                    if (response.isSuccessful()) {
                        // The server signals success with the string "1"; any other code shows the
                        // server's own message as a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {

                            // The shared fields are filled before startActivity, so the next
                            // screen can read the array, its length and the remote id as soon as
                            // it starts.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));
                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = response.body().getData().getId();

                            Intent intent = new Intent(mActivity, RemoteLetsStartActivity.class);
                            intent.putExtra("type", "Set-top Box");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    if (mActivity != null) {
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Calls helping_data directly, without going through the isClicked
                                // gate, which the callback has already reset.
                                helping_data(id, title);
                            }
                        });
                        ALERTDAILOG.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<DataMainResponse> call, Throwable t) {
                isClicked = true;
                // Checks isShowing, unlike onResponse, before dismissing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());
                // The match is case-sensitive, so the failure text must contain the exact phrase
                // "connect timed out" or a lower-case "timeout"; any other failure gets the
                // connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    // Kept local rather than in ALERTDAILOG, so a later helping_data call does not
                    // dismiss it.
                    AlertDialog alertDialog = new AlertDialog.Builder(mActivity).create();
                    alertDialog.setTitle(getString(R.string.time_out));
                    alertDialog.setMessage(getString(R.string.connect_time_out));
                    alertDialog.setCancelable(false);
                    alertDialog.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            helping_data(id, title);
                        }
                    });
                    alertDialog.show();
                } else {
                    if (mActivity != null) {
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helping_data(id, title);
                            }
                        });
                        ALERTDAILOG.show();
                    }
                }
            }
        });
    }

    // Native conversion of the server's remote data into a JSON array string.
    public native String gethelp(String s);

    /**
     * Ads are loaded under this class's simple name, "SelectSetboxActivity", on every resume.
     */
    @SuppressLint({"LongLogTag"})
    protected void onResume() {
        super.onResume();
        // Null when onCreate restarted the app before inflating the layout.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        Share.loadGoogleAds(mActivity, this.getClass().getSimpleName());
    }

    /**
     * Uses the given view's window token, so the view must be attached for the keyboard to close.
     */
    public void hideKeyBoard(View v, Activity mContext) {
        ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides cursor and keyboard when leaving the screen, mirroring onResume.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
    }
}
