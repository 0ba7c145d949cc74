/*
 * Shows a searchable list of TV brands taken from the shared list in Share, and on a tap fetches
 * that brand's remote key data from a server before opening the remote screen. onCreate first
 * checks storage permission and then a shared key, restarting the app if either check fails; only
 * after both pass does it inflate the layout and wire the search box, clear button and list.
 * helping_data sends an asynchronous Retrofit request. Its callbacks reset the isClicked guard,
 * turn the native gethelp result into a JSONArray kept in Share, or show retry dialogs that call
 * helping_data again. onResume and onPause hide the cursor and the keyboard.
 */
package com.ixsavo.control.universal.forall.tv.newactivity;

import static android.content.pm.PackageManager.FEATURE_CONSUMER_IR;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.ixsavo.control.universal.forall.tv.activity.OnSingleClickListener;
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

public class SelectTvActivity extends AppCompatActivity {
    /**
     * Static reference assigned in onCreate; the click listeners, dialogs, intents and network
     * callbacks all use it as their Context.
     */
    public static SelectTvActivity mActivity;
    ListAdapter listAdapter;
    ListView listView_ac;
    EditText ed_search;
    TextView nodata;
    LinearLayout get_more_ac_brands;
    ImageView id_cross;
    ProgressDialog progressDialog;
    /**
     * Holds the latest failure dialog so a new helping_data call can dismiss it; the timeout
     * branch in onFailure uses a local of the same name, so that dialog is not stored here.
     */
    AlertDialog ALERTDAILOG;
    /**
     * Lets only one brand request run at a time: a list tap sets it false, and both network
     * callbacks set it back to true.
     */
    boolean isClicked = true;

    // Implemented in native code; returns the remote key data as JSON array text.
    public native String gethelp(String data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // When either check fails the app restarts and the layout is never set, so every view
        // field stays null; onResume and onPause test ed_search for null for this reason.
        if (!Share.StoragePermission(SelectTvActivity.this))
            Share.RestartApp(SelectTvActivity.this);
        else if (Share.isKeyNUll())
            Share.RestartApp(SelectTvActivity.this);
        else {
            setContentView(R.layout.activity_select_ac_new);
            ImageView back = findViewById(R.id.id_back);
            get_more_ac_brands = findViewById(R.id.get_more_ac_brands);
            // Must be set before any listener or callback runs, because they build dialogs and
            // intents from mActivity rather than from this.
            mActivity = this;
            ImageView id_more = findViewById(R.id.id_more);
            id_more.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Only devices that report the consumer infrared feature reach the add screen;
                    // other devices get a dialog that just closes when OK is pressed.
                    Boolean hasIrEmitter = getPackageManager().hasSystemFeature(FEATURE_CONSUMER_IR);
                    if (hasIrEmitter) {
                        Intent i = new Intent(mActivity, AddTicketActivity.class).putExtra("show_in_app", false);
                        startActivity(i);
                    } else {
                        AlertDialog exit = new AlertDialog.Builder(mActivity).create();
                        exit.setTitle("Device Not Supported");
                        exit.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");
                        exit.setButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int witch) {
                                dialog.dismiss();
                            }
                        });
                        exit.show();
                    }
                }
            });
            TextView id_herderTxt = findViewById(R.id.header_select);
            id_herderTxt.setText("Select TV Brand");
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            listView_ac = findViewById(R.id.listviewACBrand);
            nodata = findViewById(R.id.nodata);
            ed_search = findViewById(R.id.ed_search);
            id_cross = findViewById(R.id.id_cross);
            // The cursor stays hidden until the box is tapped, and onResume and onPause hide it
            // again.
            ed_search.setCursorVisible(false);
            // The adapter is built over the shared list, and each text change replaces
            // Share.main_category_list_data with the filtered result, so list positions in the
            // item click listener index the filtered list.
            listAdapter = new ListAdapter(SelectTvActivity.this, Share.main_category_list_data);
            listView_ac.setAdapter(listAdapter);

            ed_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_search.setCursorVisible(true);
                    InputMethodManager imm = (InputMethodManager) SelectTvActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(ed_search, InputMethodManager.SHOW_IMPLICIT);
                }
            });

            ed_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String text = s.toString();
                    // Whatever filter returns becomes the shared list; for example, text that
                    // matches no title gives a size of 0, which shows the no-data view and hides
                    // the list.
                    Share.main_category_list_data = listAdapter.filter(text);

                    // The clear button is visible only while the box holds text.
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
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
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged, which filters with "" and hides the
                    // clear button again.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A second tap before the first request finishes is ignored, because the flag
                    // stays false until a callback resets it.
                    if (isClicked) {
                        isClicked = false;
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }
                }
            });
        }
    }

    private void helping_data(final int id, final String title) {
        // Indeterminate and not cancelable, so the user cannot dismiss it while the request is
        // pending.
        progressDialog = ProgressDialog.show(mActivity, "", "Loading...", true, false);
        // Closes any failure dialog still stored from an earlier attempt before the new request
        // starts.
        if (progressDialog.isShowing() && ALERTDAILOG != null) {
            ALERTDAILOG.dismiss();
        }
        MainApiInterface apiInterface = new MainApiClient().getClient().create(MainApiInterface.class);

        // The request carries the Firebase token, Splashscreen.text and the tapped brand's id.
        Call<DataMainResponse> call = apiInterface.get_help_data(FirebaseInstanceId.getInstance().getToken(), Splashscreen.text, id);
        call.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {
                // The guard is reset first, so list taps work again whichever path follows.
                isClicked = true;
                try {
                    if (progressDialog != null || progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (response.isSuccessful()) {
                        // A response code of "1" opens the remote screen; any other code shows the
                        // server's message as a toast.
                        if (response.body().getResponseCode().equalsIgnoreCase("1")) {
                            // The native gethelp turns the returned remote data into JSON text. If
                            // that text is not a valid JSON array, the JSONArray constructor
                            // throws, and the catch below shows the retry dialog.
                            Share.remote_json = new JSONArray(gethelp(response.body().getData().getRemoteData()));
                            Share.remote_size = Share.remote_json.length();
                            // remote_json, remote_size and remote_id are all set in Share before
                            // the remote screen is started.
                            Share.remote_id = response.body().getData().getId();
                            Intent intent = new Intent(mActivity, RemoteLetsStartActivity.class);
                            // Passes "tv" as the type and the brand title as the remote name to
                            // the next screen.
                            intent.putExtra("type", "tv");
                            intent.putExtra("remote_name", title);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mActivity, response.body().getResponseMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(mActivity, "Something went wrong!!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response ends here and shows the same
                    // connection dialog as a non-timeout failure.
                    e.printStackTrace();
                    progressDialog.dismiss();
                    if (mActivity != null) {
                        Log.d("FAILURE", "onFailure: else");
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        // Not cancelable, so Retry is the only way out; it repeats helping_data
                        // with the same id and title.
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int witch) {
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
                isClicked = true;
                try {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                }
                Log.d("FAILURE", "onFailure: " + t.getLocalizedMessage());
                Log.d("FAILURE", "onFailure: " + t.getMessage());
                Log.d("FAILURE", "onFailure: " + t.getStackTrace());

                // A timeout is detected by matching text in the Throwable's toString; for example,
                // a message containing "timeout" takes this branch, and every other failure gets
                // the connection dialog.
                if (t.toString().contains("connect timed out") || t.toString().contains("timeout")) {
                    // Declared locally, so this dialog is never stored in the field and a later
                    // helping_data call does not dismiss it.
                    AlertDialog ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                    ALERTDAILOG.setTitle(getString(R.string.time_out));
                    ALERTDAILOG.setMessage(getString(R.string.connect_time_out));
                    ALERTDAILOG.setCancelable(false);
                    ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int witch) {
                            dialog.dismiss();
                            // Retrying shows a fresh progress dialog and sends the request again
                            // with the same brand.
                            helping_data(id, title);
                        }
                    });
                    ALERTDAILOG.show();

                } else {
                    if (mActivity != null) {
                        Log.d("FAILURE", "onFailure: else");
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int witch) {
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
        // ed_search is null when onCreate restarted the app instead of setting the layout.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        // Ads load on every resume, tagged with this class's simple name.
        Share.loadGoogleAds(mActivity, getClass().getSimpleName());
    }

    /**
     * Hides the soft keyboard for the window that owns the given view; a flags value of 0 applies
     * no extra conditions.
     */
    public void hideKeyBoard(View v, Activity mActivity) {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Same null guard as in onResume, so leaving the screen hides the keyboard only when the
        // views exist.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
    }
}
