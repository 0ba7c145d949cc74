/*
 * Shows a searchable list of DVD-player brands taken from the shared Share.main_category_list_data
 * list, and on a tap fetches that brand's remote data from the server before opening
 * RemoteLetsStartActivity. onCreate either restarts the app, when Share.StoragePermission fails or
 * Share.isKeyNUll is true, or builds the screen and wires its listeners. The search box filters
 * through the adapter and writes the result back into the same shared field that item taps index
 * into. helping_data runs one Retrofit request at a time, guarded by isClicked, stores the decoded
 * remote JSON, its length and its id in Share, and offers Retry dialogs on errors. onResume and
 * onPause hide the keyboard, and onResume also calls Share.loadGoogleAds.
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

public class SelectDvdActivity extends AppCompatActivity {
    /**
     * Static reference assigned in onCreate only on the normal path. It serves as the Context for
     * dialogs, intents, toasts and hideKeyBoard, so this instance does not set it if onCreate took
     * a restart branch.
     */
    public static SelectDvdActivity mActivity;
    ListView listView_ac;
    TextView nodata;
    ListAdapter listAdapter;
    ProgressDialog progressDialog;
    /**
     * Holds the latest connection-error dialog so that helping_data can close it when a new
     * attempt starts.
     */
    AlertDialog ALERTDAILOG;
    EditText ed_search;
    ImageView id_cross;
    LinearLayout get_more_ac_brands;
    /**
     * Lets only one brand request run at a time. A list tap clears it, and both onResponse and
     * onFailure set it back, so taps made while a request is in flight are ignored.
     */
    boolean isClicked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Both restart branches skip setContentView, so every view field stays null. onResume and
        // onPause therefore test ed_search for null before using it.
        if (!Share.StoragePermission(SelectDvdActivity.this)) {
            Share.RestartApp(SelectDvdActivity.this);
        } else if (Share.isKeyNUll()) {
            Share.RestartApp(SelectDvdActivity.this);
        } else {
            setContentView(R.layout.activity_select_ac_new);
            ImageView id_back = findViewById(R.id.id_back);
            get_more_ac_brands = findViewById(R.id.get_more_ac_brands);
            // Assigned before any listener is attached, because the listeners and helping_data use
            // mActivity as their Context.
            mActivity = SelectDvdActivity.this;
            ImageView id_more = findViewById(R.id.id_more);

            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only devices that report the consumer-IR feature reach AddTicketActivity,
                    // with show_in_app set to false. Other devices get a dialog whose only button
                    // is OK.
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
            header_select.setText("Select DVD Brand");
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
            // The cursor stays hidden until the box is tapped. onResume and onPause hide it again.
            ed_search.setCursorVisible(false);

            // The adapter starts from whatever list Share currently holds. The same shared field
            // is later replaced by the filter results.
            listAdapter = new ListAdapter(SelectDvdActivity.this, Share.main_category_list_data);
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
                    // Each change replaces the shared list with what listAdapter.filter returns
                    // for the whole current text. The item-click handler reads this same field by
                    // position, so it has to match the rows the list shows.
                    Share.main_category_list_data = listAdapter.filter(s.toString());
                    // The cross icon is shown only while the box has text. For example, typing
                    // "so" shows it, and clearing the box hides it.
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
                    // An empty filter result swaps the list out for the no-data label, and any
                    // match brings the list back.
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
                    // Setting empty text fires onTextChanged, which re-runs the filter with "" and
                    // hides the cross icon.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The first tap clears the gate. Further taps do nothing until the request's
                    // callback sets it back to true.
                    if (isClicked) {
                        isClicked = false;
                        // The row's title is carried through to the remote_name extra of the next
                        // screen.
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }

                }
            });
        }

    }


    /**
     * Asynchronously requests help data for the brand id, passing the Firebase instance token and
     * Splashscreen.text. When the response code is "1", the native gethelp output is parsed as a
     * JSON array and RemoteLetsStartActivity opens with type "DVD Player". Every Retry button
     * calls this method again with the same id and title.
     */
    private void helping_data(final int id, final String title) {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it while the
        // request runs.
        progressDialog = ProgressDialog.show(mActivity, "", getString(R.string.loading), true, false);
        progressDialog.show();
        // Closes any error dialog still held from an earlier attempt, for example when a retry
        // starts.
        if (progressDialog.isShowing() && ALERTDAILOG != null) {
            ALERTDAILOG.dismiss();
        }
        // A new Retrofit service is created on every call.
        final MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        Call<DataMainResponse> userCall = apiInterface.get_help_data(FirebaseInstanceId.getInstance().getToken(), Splashscreen.text, id);
        // enqueue runs the request in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, where the dialogs and startActivity can run.
        userCall.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, final Response<DataMainResponse> response) {
                // The gate reopens before the result is handled, so a later tap still works even
                // if the code below throws.
                isClicked = true;
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (response.isSuccessful()) {
                        // Only the code "1" counts as success. Any other code shows the server's
                        // message as a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            // The native gethelp must return JSON-array text. Otherwise the
                            // JSONException, like a null body field, falls into the catch block
                            // and shows the Retry dialog.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));
                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = response.body().getData().getId();
                            Intent intent = new Intent(mActivity, RemoteLetsStartActivity.class);
                            intent.putExtra("type", "DVD Player");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    // Any exception in the success path is treated as a connection problem. The
                    // user gets a non-cancelable dialog whose Retry button repeats the request
                    // with the same id and title.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    if (mActivity != null) {
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        // Not cancelable, so the Retry button is the only way to close the dialog.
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
                // The gate reopens on failure too, so the list accepts taps again.
                isClicked = true;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());
                // Timeouts are detected by substring matching on t.toString(). Any text containing
                // "timeout" matches, and every other failure gets the generic connection dialog.
                // This timeout dialog is not kept in ALERTDAILOG, so only its own Retry button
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

        // ed_search is null when onCreate took a restart branch.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        // The ad call receives this class's simple name, "SelectDvdActivity".
        Share.loadGoogleAds(mActivity, SelectDvdActivity.this.getClass().getSimpleName());
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, using flags 0.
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
     * Implemented in native code. helping_data parses its return value as a JSON array, so the
     * result must be JSON-array text.
     */
    public native String gethelp(String encodedString);

}
