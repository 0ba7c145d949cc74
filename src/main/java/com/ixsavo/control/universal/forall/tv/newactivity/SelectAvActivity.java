/*
 * Shows a searchable list of AV receiver brands taken from the shared list in Share. When the user
 * taps a brand, it asks the server for that brand's remote data and opens RemoteLetsStartActivity
 * with it. onCreate builds the screen only when both checks through Share pass; otherwise it
 * restarts the app. The search box replaces Share.main_category_list_data with the adapter's
 * filtered result, and the item-click handler reads positions from that same list. helping_data
 * makes the network call, and the isClicked flag blocks further taps until a callback returns. Its
 * retry dialogs call helping_data again with the same id and title.
 */
package com.ixsavo.control.universal.forall.tv.newactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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

import static android.content.pm.PackageManager.FEATURE_CONSUMER_IR;

public class SelectAvActivity extends AppCompatActivity {

    ListView listView_ac;

    /**
     * Assigned in onCreate only on the path that builds the layout. The listeners and Retrofit
     * callbacks use it as the Context for dialogs, intents and toasts.
     */
    public static SelectAvActivity mActivity;
    TextView nodata;

    public SelectAvActivity() {
    }

    ProgressDialog progressDialog;

    EditText ed_search;
    ListAdapter listAdapter;
    ImageView id_cross;
    /**
     * True while no request is pending. An item click sets it false and both callbacks set it back
     * to true, so a second tap made during a request is ignored.
     */
    boolean isClicked = true;

    /**
     * Holds the latest connection-error retry dialog so that the next helping_data call can
     * dismiss it. The timeout dialog in onFailure is a local and is not stored here.
     */
    AlertDialog ALERTDAILOG;

    LinearLayout get_more_ac_brands;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait and keeps the soft keyboard hidden when the screen opens,
        // before any layout work is done.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // If either check through Share fails, the app restarts and no content view is set. Every
        // view field then stays null, which the null checks in onResume and onPause rely on.
        if (!Share.StoragePermission(SelectAvActivity.this)) {
            Share.RestartApp(SelectAvActivity.this);
        } else if (Share.isKeyNUll()) {
            Share.RestartApp(SelectAvActivity.this);
        } else {
            setContentView(R.layout.activity_select_ac_new);

            ImageView getBack = (ImageView) findViewById(R.id.id_back);
            get_more_ac_brands = (LinearLayout) findViewById(R.id.get_more_ac_brands);

            mActivity = SelectAvActivity.this;

            ImageView id_more = (ImageView) findViewById(R.id.id_more);
            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // AddTicketActivity opens only on devices that report the consumer infrared
                    // feature. Other devices get a dismiss-only dialog instead.
                    Boolean hasIr = getPackageManager().hasSystemFeature(FEATURE_CONSUMER_IR);

                    if (hasIr) {
                        Intent intent = new Intent(mActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(intent);
                    } else {
                        AlertDialog alert = new AlertDialog.Builder(mActivity).create();
                        alert.setTitle("Device Not Supported");
                        alert.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        alert.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });

                        alert.show();
                    }
                }
            });


            TextView header_select = (TextView) findViewById(R.id.header_select);
            // The layout activity_select_ac_new also serves the camera brand screen, so this
            // heading is set in code.
            header_select.setText("Select AV Receiver Brand");
            getBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            listView_ac = (ListView) this.findViewById(R.id.listviewACBrand);

            nodata = (TextView) findViewById(R.id.nodata);

            ed_search = (EditText) findViewById(R.id.ed_search);

            id_cross = (ImageView) findViewById(R.id.id_cross);

            // The cursor stays hidden until the field is tapped. The adapter starts with whatever
            // Share.main_category_list_data holds at this moment.
            ed_search.setCursorVisible(false);
            listAdapter = new ListAdapter(this, Share.main_category_list_data);
            listView_ac.setAdapter(listAdapter);

            ed_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_search.setCursorVisible(true);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ed_search, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The filtered list replaces the shared list itself. onItemClick indexes this
                    // list, so it must hold the rows in the same order the adapter shows them.
                    Share.main_category_list_data = listAdapter.filter(charSequence.toString());
                    // The clear button appears only when the box has text. For example, typing "s"
                    // shows it, and deleting that character hides it again.
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
                    // An empty filter result swaps the list for the nodata message. Any non-empty
                    // result brings the list back.
                    if (Share.main_category_list_data.size() == 0) {
                        nodata.setVisibility(View.VISIBLE);
                        listView_ac.setVisibility(View.GONE);
                    } else {
                        nodata.setVisibility(View.GONE);
                        listView_ac.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });

            id_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged with "". That re-filters with an
                    // empty query and hides this button again.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sends the tapped row's id and title. isClicked is cleared first so that
                    // repeated taps do not start parallel requests.
                    if (isClicked) {
                        isClicked = false;
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }
                }
            });

        }
    }

    private void helping_data(final int id, final String title) {

        // ProgressDialog.show already displays the dialog, as indeterminate and not cancelable by
        // the user. Once it is up, any retry dialog left from an earlier attempt is dismissed.
        progressDialog = ProgressDialog.show(mActivity, "",
                getString(R.string.loading), true, false);
        progressDialog.show();
        if (progressDialog.isShowing()) {
            if (ALERTDAILOG != null) {
                ALERTDAILOG.dismiss();
            }
        }

        // A new Retrofit client is built on every call. The request carries the instance-id token,
        // Splashscreen.text and the brand id.
        MainApiClient apiClient = new MainApiClient();
        Retrofit retrofit = apiClient.getClient();
        MainApiInterface mainApiInterface = retrofit.create(MainApiInterface.class);
        final String Auth = FirebaseInstanceId.getInstance().getToken();
        Call<DataMainResponse> listCall = mainApiInterface.get_help_data(Auth, Splashscreen.text, id);
        // The call runs asynchronously. Retrofit on Android delivers both callbacks on the main
        // thread, so they can touch views and dialogs directly.
        listCall.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {
                // Re-enables taps before anything else, so every path out of this callback,
                // including exceptions, allows a new selection.
                isClicked = true;
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    // Three outcomes follow. A successful HTTP response with code "1" moves on to
                    // the remote screen; any other code shows the server's message as a toast; a
                    // non-success HTTP status shows a generic toast.
                    if (response.isSuccessful()) {
                        DataMainResponse dataMainResponse = response.body();
                        String responseCode = dataMainResponse.getResponseCode();

                        if (responseCode.equalsIgnoreCase("1")) {
                            // The remote data string goes through the native gethelp method before
                            // the JSON parse. The array, its length and the remote id are stored
                            // in Share for RemoteLetsStartActivity to read.
                            Share.remote_json = new JSONArray(gethelp(dataMainResponse.getData().getRemoteData()));

                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = dataMainResponse.getData().getId();
                            Intent mIntent = new Intent(mActivity, RemoteLetsStartActivity.class);
                            mIntent.putExtra("type", "A/V Reciever");
                            mIntent.putExtra("remote_name", title);
                            startActivity(mIntent);
                        } else {
                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mActivity != null) {
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // Retrying starts over in helping_data, which shows a new progress
                                // dialog and dismisses this stored dialog.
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
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // Timeouts are detected only by text in the throwable's toString. For example, a
                // message containing "timeout" gets the time-out dialog, while any other failure
                // gets the connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    AlertDialog alert = new AlertDialog.Builder(mActivity).create();
                    alert.setTitle(getString(R.string.time_out));
                    alert.setMessage(getString(R.string.connect_time_out));
                    alert.setCancelable(false);
                    alert.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            helping_data(id, title);

                        }
                    });
                    alert.show();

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

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        super.onResume();
        // ed_search is non-null only when onCreate built the layout. The cursor and keyboard are
        // hidden each time the screen returns.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        // Passes the class's simple name, here SelectAvActivity, to Share.loadGoogleAds.
        Share.loadGoogleAds(mActivity, this.getClass().getSimpleName());
    }

    /**
     * Hides the keyboard using the given view's window token, with no flags.
     */
    public void hideKeyBoard(View et, Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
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
     * Implemented in native code. Its result must be the text of a JSON array, otherwise the
     * JSONArray constructor in onResponse throws and the retry dialog appears.
     */
    public native String gethelp(String s);
}
