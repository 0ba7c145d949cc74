/*
 * Shows a searchable list of camera brands taken from the shared list in Share. When the user taps
 * a brand, it fetches that brand's remote data from the server and opens RemoteLetsStartActivity
 * with type "Camera". onCreate first runs the storage permission and key checks in Share and
 * restarts the app if either fails. Only then does it inflate the shared brand-selection layout
 * and wire the back, more, search, clear and list listeners. Filtering writes the result back into
 * Share.main_category_list_data, which the item-click handler indexes. helping_data performs the
 * request, with isClicked guarding against overlapping taps and retry dialogs calling it again
 * with the same arguments.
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

public class SelectDslrActivity extends AppCompatActivity {

    /**
     * Set only once the layout branch of onCreate runs. The callbacks and dialogs use it as their
     * Context.
     */
    public static SelectDslrActivity mActivity;

    ListView listView_ac;


    TextView nodata;

    public SelectDslrActivity() {
    }

    ProgressDialog progressDialog;

    EditText ed_search;
    ListAdapter listAdapter;
    ImageView id_cross;
    /**
     * Starts true. A list tap clears it and either Retrofit callback restores it, so taps made
     * while a request is pending do nothing.
     */
    boolean isClicked = true;

    /**
     * Keeps the most recent connection retry dialog so that a new request can dismiss it once its
     * progress dialog shows. The timeout dialog is not kept here.
     */
    AlertDialog ALERTDAILOG;

    LinearLayout get_more_ac_brands;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces portrait and a hidden soft keyboard before the permission checks decide whether
        // to build the screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A failed permission check or a null key restarts the app without calling setContentView.
        // The view fields then remain null, which is why onResume and onPause test ed_search.
        if (!Share.StoragePermission(SelectDslrActivity.this)) {
            Share.RestartApp(SelectDslrActivity.this);
        } else if (Share.isKeyNUll()) {
            Share.RestartApp(SelectDslrActivity.this);
        } else {
            setContentView(R.layout.activity_select_ac_new);

            ImageView getBack = (ImageView) findViewById(R.id.id_back);
            get_more_ac_brands = (LinearLayout) findViewById(R.id.get_more_ac_brands);
            mActivity = SelectDslrActivity.this;

            ImageView id_more = (ImageView) findViewById(R.id.id_more);
            id_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only devices that report consumer infrared support reach AddTicketActivity.
                    // Others see a dialog whose single button only dismisses it.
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
            // The AV receiver screen inflates the same activity_select_ac_new layout, so the
            // heading differs only through this text.
            header_select.setText("Select Camera Brand");
            getBack.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            listView_ac = (ListView) this.findViewById(R.id.listviewACBrand);

            nodata = (TextView) findViewById(R.id.nodata);

            ed_search = (EditText) findViewById(R.id.ed_search);

            id_cross = (ImageView) findViewById(R.id.id_cross);

            // The search cursor is hidden until the field is tapped. The adapter is built over the
            // shared list as it stands when the screen opens.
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
                    // The filter result overwrites the shared list, and onItemClick later reads
                    // rows by position from it. The two must stay in the same order as the
                    // adapter's display.
                    Share.main_category_list_data = listAdapter.filter(charSequence.toString());
                    // For example, an empty box hides the clear button, and a single typed letter
                    // shows it.
                    if (ed_search.getText().toString().equalsIgnoreCase("")) {
                        id_cross.setVisibility(View.GONE);
                    } else {
                        id_cross.setVisibility(View.VISIBLE);
                    }
                    // No matching brands shows the nodata text and hides the list. At least one
                    // match reverses that.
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
                    // Clearing the text triggers onTextChanged with an empty query, which
                    // re-filters the list and hides the clear button.
                    ed_search.setText("");
                }
            });

            listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // isClicked is lowered before the request so that a second tap during loading
                    // is ignored. The id and title come from the shared list at the tapped
                    // position.
                    if (isClicked) {
                        isClicked = false;
                        helping_data(Share.main_category_list_data.get(position).getId(), Share.main_category_list_data.get(position).getTitle());
                    }
                }
            });

        }
    }

    private void helping_data(final int id, final String title) {

        // The progress dialog is indeterminate and cannot be cancelled by the user. With it
        // showing, any stored retry dialog from a previous attempt is closed.
        progressDialog = ProgressDialog.show(mActivity, "",
                getString(R.string.loading), true, false);
        progressDialog.show();
        if (progressDialog.isShowing()) {
            if (ALERTDAILOG != null) {
                ALERTDAILOG.dismiss();
            }
        }

        // A fresh Retrofit client and service are made per call. The request sends the instance-id
        // token, Splashscreen.text and the brand id.
        MainApiClient apiClient = new MainApiClient();
        Retrofit retrofit = apiClient.getClient();
        MainApiInterface mainApiInterface = retrofit.create(MainApiInterface.class);
        final String Auth = FirebaseInstanceId.getInstance().getToken();
        Call<DataMainResponse> listCall = mainApiInterface.get_help_data(Auth, Splashscreen.text, id);
        listCall.enqueue(new Callback<DataMainResponse>() {
            @Override
            public void onResponse(Call<DataMainResponse> call, Response<DataMainResponse> response) {
                // Taps are re-enabled at the top of the callback, so success, server error and
                // exception paths all leave the list usable.
                isClicked = true;
                if (progressDialog != null || progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                try {
                    // A successful HTTP status with response code "1" continues to the remote
                    // screen. Another code shows the server's message, and an unsuccessful status
                    // shows a generic toast.
                    if (response.isSuccessful()) {
                        DataMainResponse dataMainResponse = response.body();
                        String responseCode = dataMainResponse.getResponseCode();

                        if (responseCode.equalsIgnoreCase("1")) {
                            // The remote data string passes through the native gethelp method and
                            // is parsed as a JSON array. The array, its length and the remote id
                            // go into Share before RemoteLetsStartActivity starts.
                            Share.remote_json = new JSONArray(gethelp(dataMainResponse.getData().getRemoteData()));

                            Share.remote_size = Share.remote_json.length();
                            Share.remote_id = dataMainResponse.getData().getId();
                            Intent mIntent = new Intent(mActivity, RemoteLetsStartActivity.class);
                            mIntent.putExtra("type", "Camera");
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
                    progressDialog.dismiss();
                    if (mActivity != null) {
                        ALERTDAILOG = new AlertDialog.Builder(mActivity).create();
                        ALERTDAILOG.setTitle(getString(R.string.internet_connection));
                        ALERTDAILOG.setMessage(getString(R.string.slow_connect));
                        ALERTDAILOG.setCancelable(false);
                        ALERTDAILOG.setButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();
                                // A retry re-runs helping_data with the same id and title, which
                                // shows a new progress dialog and dismisses this one.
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

                // The dialog choice depends only on the throwable's toString text. A message
                // containing "connect timed out" or "timeout" gets the time-out dialog, and
                // anything else gets the connection dialog.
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
        // ed_search is set only when the layout was built. Each resume hides the search cursor and
        // the keyboard.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, mActivity);
        }
        // Share.loadGoogleAds receives the simple class name, SelectDslrActivity.
        Share.loadGoogleAds(mActivity, this.getClass().getSimpleName());
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, passing no flags.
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
     * Implemented in native code. onResponse expects its result to be JSON array text, and any
     * other result makes the JSONArray constructor throw, which leads to the retry dialog.
     */
    public native String gethelp(String s);
}
