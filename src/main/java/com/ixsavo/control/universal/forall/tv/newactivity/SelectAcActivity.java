/*
 * Lists AC brands from the shared Share.main_category_list_data, filters that list as the user
 * types, and on a tap fetches the chosen brand's remote data from the server. onCreate restarts
 * the app instead of building the screen when Share.StoragePermission fails or Share.isKeyNUll
 * reports true. A tap calls helping_data, which posts the item id to getRemote and runs the
 * returned remote data through the native gethelp. It stores the resulting JSON array, its length
 * and the remote id in static Share fields, then opens RemoteLetsStartActivity with type ac and
 * the brand title. The isClicked flag blocks further taps until the request answers, and the error
 * dialogs retry by calling helping_data again with the same id and title.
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

public class SelectAcActivity extends AppCompatActivity {
    /**
     * Static pointer to the most recently built instance, assigned only when onCreate sets the
     * layout. Dialogs, toasts and intents use it as their Context, including inside the network
     * callbacks.
     */
    public static SelectAcActivity mActivity;
    EditText ed_search;
    ImageView id_cross;
    TextView nodata;
    ListView listView_ac;
    ListAdapter listAdapter;
    LinearLayout get_more_ac_brands;
    /**
     * Keeps the last connection-error dialog so that the next helping_data call can dismiss it
     * once its progress dialog is showing.
     */
    AlertDialog ALERTDAILOG;
    /**
     * True when a list tap may start a request. A tap clears it and both network callbacks set it
     * again, so taps made while a request is pending are ignored.
     */
    boolean isClicked = true;
    ProgressDialog progressDialog;

    /**
     * Native method whose returned string must be JSON array text: onResponse passes it straight
     * to JSONArray, and a parse error lands in the catch block.
     */
    public native String gethelp(String remote_data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks portrait and keeps the soft keyboard hidden on entry; the keyboard only opens when
        // the search field is tapped.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // On either restart branch no layout is set and no view field is assigned, which is why
        // onResume and onPause check ed_search for null.
        if (!Share.StoragePermission(SelectAcActivity.this)) {
            Share.RestartApp(SelectAcActivity.this);
        } else if (Share.isKeyNUll()) {
            Share.RestartApp(SelectAcActivity.this);
        } else {
            setContentView(R.layout.activity_select_ac_new);
            final ImageView id_back = (ImageView) findViewById(R.id.id_back);
            get_more_ac_brands = (LinearLayout) findViewById(R.id.get_more_ac_brands);

            mActivity = this;
            ImageView imagView_more = (ImageView) findViewById(R.id.id_more);
            TextView header_text = (TextView) findViewById(R.id.header_select);
            // ******** set header text **********
            header_text.setText("Select AC Brand");
            imagView_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The more button opens AddTicketActivity with show_in_app false only when the
                    // device reports the consumer infrared feature. Otherwise an OK-only dialog
                    // says the device is not supported.
                    Boolean isIr = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                    if (isIr) {
                        Intent it = new Intent(SelectAcActivity.mActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                        SelectAcActivity.this.startActivity(it);
                    } else {
                        AlertDialog alertDialog = new AlertDialog.Builder(SelectAcActivity.mActivity).create();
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

            id_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            listView_ac = (ListView) findViewById(R.id.listviewACBrand);
            nodata = (TextView) findViewById(R.id.nodata);

            ed_search = (EditText) findViewById(R.id.ed_search);
            id_cross = (ImageView) findViewById(R.id.id_cross);
            // The cursor stays hidden until the field is tapped. onResume and onPause hide it
            // again.
            ed_search.setCursorVisible(false);
            // Item clicks index into Share.main_category_list_data, so that field must stay in
            // step with the rows the adapter shows. The filter call below replaces it on every
            // text change.
            listAdapter = new ListAdapter(SelectAcActivity.this, Share.main_category_list_data);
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
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each change filters by the whole current text, not just the last character:
                    // typing "sa" calls filter("sa"), and the result becomes the new shared list.
                    Share.main_category_list_data = listAdapter.filter(charSequence.toString());
                    //**************** Show Cross Icon *******************
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
                    //**************** Show NO DATA Message *********************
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
                public void onClick(View view) {
                    // Setting empty text fires onTextChanged with "", which hides the cross icon
                    // and filters with an empty string.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the first tap starts a request. The id and title come from the shared
                    // list at the tapped position, which reflects the current filter.
                    if (isClicked) {
                        isClicked = false;
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }
                }
            });
        }
    }

    /**
     * Posts the category id to getRemote, sending the Firebase instance token as piece and
     * Splashscreen.text as lock, and handles the reply on Retrofit's callback. The title is
     * carried through only to the next screen and to the retry calls.
     */
    private void helping_data(int id, final String title) {
        progressDialog = ProgressDialog.show(mActivity, "", getString(R.string.loading), true, false);
        progressDialog.show();
        // On a retry the previous error dialog may still be referenced, so it is dismissed once
        // the new progress dialog is up.
        if (progressDialog.isShowing() && ALERTDAILOG != null) {
            ALERTDAILOG.dismiss();
        }
        // A new client and service proxy are built on every call.
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);
        Call<DataMainResponse> call = apiInterface.get_help_data(FirebaseInstanceId.getInstance().getToken(), Splashscreen.text, id);
        call.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {
                // Taps are re-enabled first, so the list works again whatever the outcome below.
                isClicked = true;
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    if (response.isSuccessful()) {

                        // Only a response code of "1", compared ignoring case, counts as success.
                        // Any other code shows the server's message as a toast, with no retry.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            // The decoded array, its length and the remote id go into static Share
                            // fields rather than the intent. Only type and remote_name travel as
                            // extras.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));
                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = response.body().getData().getId();
                            startActivity(new Intent(SelectAcActivity.mActivity, RemoteLetsStartActivity.class).putExtra("type", "ac").putExtra("remote_name", title));
                        } else {
                            Toast.makeText(SelectAcActivity.mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP status outside 200–299 gets a generic toast and no retry dialog.
                        Toast.makeText(SelectAcActivity.mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    // Any exception in the success path, such as a JSON parse error or a missing
                    // body, falls back to the slow-connection dialog, whose retry repeats the same
                    // request.
                    e.printStackTrace();
                    Log.d("EXCEPTION", "onResponse: " + e.getLocalizedMessage());
                    progressDialog.dismiss();
                    if (mActivity != null) {
                        // Stored in ALERTDAILOG so that a later helping_data call can close it.
                        // Being non-cancelable, it can only be left through retry.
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

            @Override
            public void onFailure(Call<DataMainResponse> call, Throwable t) {
                // Transport failures also re-enable taps and close the progress dialog before
                // choosing which dialog to show.
                isClicked = true;
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // Timeouts are recognised only from the throwable's text. Text containing "connect
                // timed out" or "timeout" gets the time-out dialog, and anything else gets the
                // slow-connection dialog. The time-out dialog is not kept in ALERTDAILOG, so its
                // own retry button dismisses it.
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

    @Override
    @SuppressLint("LongLogTag")
    protected void onResume() {
        super.onResume();
        // ed_search is null when onCreate took a restart branch without setting the layout.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        // Runs on every resume, passing mActivity and this class's simple name.
        Share.loadGoogleAds(mActivity, this.getClass().getSimpleName());
    }

    /**
     * Hides the soft keyboard for the window that holds v, using the input method service obtained
     * from a.
     */
    public void hideKeyBoard(View v, Activity a) {
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Repeats onResume's cursor and keyboard reset so the keyboard does not stay open while
        // the screen is in the background.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
    }
}
