/*
 * Shows a searchable list of projector brands taken from the shared Share.main_category_list_data
 * list, and on a tap downloads that brand's remote data before opening RemoteLetsStartActivity.
 * onCreate restarts the app when Share.StoragePermission fails or Share.isKeyNUll is true;
 * otherwise it builds the screen and attaches listeners. Typing filters through the adapter and
 * stores the result back into the shared field that taps index into. helping_data allows one
 * request at a time, guarded by isClicked, puts the decoded remote JSON, its size and its id into
 * Share, and shows Retry dialogs on errors. onResume and onPause hide the keyboard, and onResume
 * also calls Share.loadGoogleAds.
 */
package com.ixsavo.control.universal.forall.tv.newactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

public class SelectProjActivity extends AppCompatActivity {
    /**
     * Static Context used by the listeners, helping_data, toasts and hideKeyBoard. It is assigned
     * only on the normal onCreate path, not when that method restarted the app.
     */
    public static SelectProjActivity mActivity;
    ListView listView_ac;
    TextView nodata;
    ListAdapter listAdapter;
    ProgressDialog progressDialog;
    /**
     * The latest connection-error dialog, kept so that helping_data can close it before a new
     * attempt.
     */
    AlertDialog ALERTDAILOG;
    EditText ed_search;
    ImageView id_cross;
    LinearLayout get_more_ac_brands;
    /**
     * Single-request gate. A tap clears it, and onResponse or onFailure sets it back, so taps made
     * while a request runs are dropped.
     */
    boolean isClicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Neither restart branch calls setContentView, so the view fields remain null. This is why
        // onResume and onPause check ed_search first.
        if (!Share.StoragePermission(SelectProjActivity.this)) {
            Share.RestartApp(SelectProjActivity.this);
        } else if (Share.isKeyNUll()) {
            Share.RestartApp(SelectProjActivity.this);
        } else {
            setContentView(R.layout.activity_select_ac_new);
            ImageView id_back = findViewById(R.id.id_back);
            get_more_ac_brands = findViewById(R.id.get_more_ac_brands);
            // Set before the listeners exist, since they and helping_data use it as their Context.
            mActivity = SelectProjActivity.this;
            ImageView id_more = findViewById(R.id.id_more);
            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Devices that report the consumer-IR feature go to AddTicketActivity with
                    // show_in_app false. All others see a dialog with only an OK button.
                    Boolean isSuported = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (isSuported) {
                        Intent intent = new Intent(mActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(intent);
                    } else {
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
                }
            });
            TextView header_select = findViewById(R.id.header_select);
            header_select.setText("Select Projector Brand");
            id_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            });
            listView_ac = findViewById(R.id.listviewACBrand);
            nodata = findViewById(R.id.nodata);
            ed_search = findViewById(R.id.ed_search);
            id_cross = findViewById(R.id.id_cross);
            // The cursor stays hidden until the user taps the box. onResume and onPause hide it
            // again.
            ed_search.setCursorVisible(false);

            // The adapter is built from the shared list as it stands now. Filtering later replaces
            // that shared field.
            listAdapter = new ListAdapter(SelectProjActivity.this, Share.main_category_list_data);
            listView_ac.setAdapter(listAdapter);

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
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every edit swaps the shared list for what listAdapter.filter returns for the
                    // full text. The tap handler looks rows up by position in this field, so it
                    // must match what the list displays.
                    Share.main_category_list_data = listAdapter.filter(s.toString());
                    // The cross icon appears only while the box has text. For example, typing "ep"
                    // shows it, and an empty box hides it.
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
                    // An empty filter result hides the list and shows the no-data label; a
                    // non-empty result does the reverse.
                    if (Share.main_category_list_data.size() == 0) {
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
                public void onClick(View view) {
                    // Clearing the text fires onTextChanged, which filters with "" and hides the
                    // cross icon again.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Taps after the first are ignored until a callback resets the gate.
                    if (isClicked) {
                        isClicked = false;
                        // The row title is passed along as the remote_name extra of the next
                        // screen.
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }

                }
            });
        }

    }

    /**
     * Sends an asynchronous help-data request for the brand id, with the Firebase instance token
     * and Splashscreen.text. On response code "1", it parses the native gethelp result as a JSON
     * array and opens RemoteLetsStartActivity with type "Projector". Each Retry button calls this
     * method again with the same id and title.
     */
    private void helping_data(final int id, final String title) {
        // The progress dialog is indeterminate and not cancelable, so it stays up until a callback
        // dismisses it.
        progressDialog = ProgressDialog.show(mActivity, "", getString(R.string.loading), true, false);
        progressDialog.show();
        // Closes an error dialog left over from a previous attempt, as happens on retry.
        if (progressDialog.isShowing() && ALERTDAILOG != null) {
            ALERTDAILOG.dismiss();
        }
        // A new Retrofit service instance is created for every request.
        final MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        Call<DataMainResponse> userCall = apiInterface.get_help_data(FirebaseInstanceId.getInstance().getToken(), Splashscreen.text, id);
        // Retrofit runs the request in the background and on Android calls back on the main
        // thread, which lets the callbacks show dialogs and start activities.
        userCall.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, final Response<DataMainResponse> response) {
                // The gate reopens before any result handling, so a throw below cannot leave the
                // list locked.
                isClicked = true;
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (response.isSuccessful()) {
                        // Success means the response code is exactly "1", ignoring case. Anything
                        // else shows the server's message in a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            // gethelp has to return JSON-array text. A parse error, or a null
                            // field in the body, lands in the catch block.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));
                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = response.body().getData().getId();
                            Intent intent = new Intent(mActivity, RemoteLetsStartActivity.class);
                            intent.putExtra("type", "Projector");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Every exception in the success path is handled as a connection problem: a
                    // non-cancelable dialog offers Retry with the same id and title.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    if (mActivity != null) {
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        // With cancel disabled, only the Retry button closes this dialog.
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                helping_data(id, title);
                            }
                        });
                        ALERTDAILOG.show();
                    }


                }
            }

            @Override
            public void onFailure(Call<DataMainResponse> call, Throwable t) {
                // Reopening the gate here lets the user tap another brand after a failure.
                isClicked = true;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());
                // Timeouts are recognised by substring matching on t.toString(), so any text
                // containing "timeout" qualifies; other failures get the connection dialog. The
                // timeout dialog is not stored in ALERTDAILOG, so its own Retry button is what
                // closes it.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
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
                            @Override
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


    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();

        // ed_search is null whenever onCreate chose a restart branch.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        // The ad call is given this class's simple name, "SelectProjActivity".
        Share.loadGoogleAds(mActivity, SelectProjActivity.this.getClass().getSimpleName());
    }

    /**
     * Hides the soft keyboard for the window that the given view belongs to, with flags 0.
     */
    public void hideKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
    }

    /**
     * Implemented in native code. Its return value must be JSON-array text because helping_data
     * passes it to the JSONArray constructor.
     */
    public native String gethelp(String encodedString);

}
