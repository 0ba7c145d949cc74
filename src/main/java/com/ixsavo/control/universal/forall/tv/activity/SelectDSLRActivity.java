/*
 * Shows a searchable list of camera brands and, on a tap, opens RemoteLetsStartActivity with the
 * brand name and the asset file name of its remote. onCreate sorts names, copies it into temp and
 * ac_List, and passes ac_List to ListAdapter, which keeps that same list object. Because filter
 * rewrites that list in place, the empty-result check and the tap handler both read the filtered
 * rows. The file number comes from names2, which keeps its written order because only names is
 * sorted. onResume and onPause hide the cursor and keyboard, and onResume may ask MainApplication
 * to load ads.
 */
package com.ixsavo.control.universal.forall.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.ixsavo.control.universal.forall.tv.MainApplication;
import com.ixsavo.control.universal.forall.tv.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class SelectDSLRActivity extends AppCompatActivity {

    ListView listView_ac;
    ListAdapter listAdapter;
    Activity activity;
    /**
     * Rows on screen; the adapter holds this same list as acList, so filtering changes it and its
     * positions match ListView positions.
     */
    List<String> ac_List = new ArrayList<>();
    /**
     * Full sorted brand list, which filter uses to restore every row when the query is empty.
     */
    List<String> temp = new ArrayList<>();
    ArrayList<String> temp2 = new ArrayList<>();
    EditText ed_search;
    ImageView id_cross;
    private AdView fb_adView;
    private com.google.android.gms.ads.AdView mAdView;

    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static SelectDSLRActivity selectDSLRActivity;
    TextView nodata;
    /**
     * Sorted in place in onCreate, which fixes the display order and the order of search results.
     */
    String[] names = {"Canon", "Fuji", "Minolta", "Nikon","Olympus", "Pentax","Sony"};
    /**
     * Kept unsorted: a brand's index here plus one becomes its file number, so reordering this
     * array changes which file each brand opens.
     */
    String[] names2 = {"Canon", "Fuji", "Minolta", "Nikon","Olympus", "Pentax","Sony"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens, until the search field is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_ac);
        listView_ac = findViewById(R.id.listviewACBrand);
        activity = this;
        selectDSLRActivity = this;
        TextView txt = findViewById(R.id.header_select);
        txt.setText("Select Camera Brand");
        nodata = findViewById(R.id.nodata);
        ed_search = findViewById(R.id.ed_search);
        id_cross = findViewById(R.id.id_cross);
        ImageView id_back = findViewById(R.id.id_back);


        ImageView m_ivmore = findViewById(R.id.id_more);
        m_ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only devices that report a consumer infrared transmitter go on to
                // AddTicketActivity; others get a dialog whose button just dismisses it.
                Boolean isIRsensor = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (isIRsensor) {
                    startActivity(new Intent(SelectDSLRActivity.this, AddTicketActivity.class).putExtra("show_in_app", false));
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(SelectDSLRActivity.this).create();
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
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listAssetFiles(this, "controls");
        // String.compareTo is case-sensitive, so uppercase sorts before lowercase at the same
        // position; these seven names are already in that order and stay as written.
        Arrays.sort(names, new Comparator<String>() {
            @Override
            public int compare(final String object1, final String object2) {
                return object1.compareTo(object2);
            }
        });

        // temp gets the sorted names first, so an empty query later restores the rows in sorted
        // order.
        Collections.addAll(temp, names);


        for (int i = 0; i < temp.size(); i++) {

            // Underscores become spaces for display; none of these names has one, so each row
            // still equals its names2 entry, which the tap lookup needs.
            String name = temp.get(i).replace("_", " ");
            ac_List.add(name);
            temp2.add(name);
        }

        Share.loadAdsFBBanner(activity, fb_adView, mAdView);
        listAdapter = new ListAdapter(SelectDSLRActivity.this, ac_List);
        // The cursor stays hidden until the field is tapped.
        ed_search.setCursorVisible(false);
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
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // filter must run first: it rebuilds ac_List, so the size check below sees the
                // result of this query.
                listAdapter.filter(charSequence.toString());

                // The clear button is shown only while the field holds text.
                if (ed_search.getText().toString().equalsIgnoreCase("")) {
                    id_cross.setVisibility(View.GONE);
                } else {
                    id_cross.setVisibility(View.VISIBLE);
                }

                // An empty result, for example the query "xyz", hides the list and shows the
                // nodata view.
                if (ac_List.size() == 0) {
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
                // Setting empty text fires onTextChanged again, which restores the full list and
                // hides this button.
                ed_search.setText("");
            }
        });

        listView_ac.setAdapter(listAdapter);

        listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectDSLRActivity.this, RemoteLetsStartActivity.class);
                // i indexes the filtered ac_List, so after typing "on" the rows are Canon, Nikon
                // and Sony, and row 1 is Nikon.
                String name = ac_List.get(i);
                intent.putExtra("remote_name", name);
                intent.putExtra("folder", "controls/");
                intent.putExtra("type", "Camera");
                intent.putExtra("data", "data");
                // Remote files are numbered by the brand's position in the unsorted list
                for (int j = 0; j < names2.length; j++) {
                    // Nikon matches names2 index 3, giving controls4.txt; a name with no match
                    // starts the activity without a remote extra.
                    if (names2[j].equalsIgnoreCase(name)) {
                        intent.putExtra("remote", "controls" + (j + 1) + ".txt");
                        break;
                    }
                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads load only when Share allows it, the application instance exists and nothing is
        // loaded yet; the class's simple name is passed along.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null) {
                if (MainApplication.getInstance().isLoaded() == false) {
                    MainApplication.getInstance().LoadAds(this.getClass().getSimpleName().toString());
                }
            }
        }
        // Both onResume and onPause hide the cursor and keyboard, so the screen comes back with
        // the keyboard closed.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, this);
        }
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
        super.onBackPressed();
    }


    /**
     * Adapter that shows one text row per string in the list it is given; it keeps the caller's
     * list, not a copy.
     */
    class ListAdapter extends BaseAdapter {
        Context context;
        List<String> acList;
        LayoutInflater layoutInflater;

        public ListAdapter(Context applicationContext, List<String> list) {
            this.acList = list;
            context = applicationContext;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return acList.size();
        }

        @Override
        public Object getItem(int position) {
            return acList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MyViewHolder myViewHolder = null;
            // Each row is inflated once and its holder stored as the tag; recycled views reuse
            // that holder instead of looking up the TextView again.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.tv_list_item, viewGroup, false);

                myViewHolder = new MyViewHolder(view);
                view.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) view.getTag();
            }

            String tvNumber = this.acList.get(position);

            // Strings containing "controls" take their title from names at the same position;
            // brand names never contain it, so rows show the string itself.
            if (tvNumber.contains("controls")) {
                String s = tvNumber.replace("controls", "");
                s = s.replace(".txt", "");
                myViewHolder.tvTitle.setText(names[position]);
            } else {
                myViewHolder.tvTitle.setText(tvNumber);
            }

            return view;
        }

        private class MyViewHolder {
            TextView tvTitle;

            public MyViewHolder(View item) {
                tvTitle = item.findViewById(R.id.txt_tvbranname);
            }
        }


        /**
         * Lowercases the query with the default locale and keeps names that contain it anywhere,
         * so "on" keeps Canon, Nikon and Sony; looping over the sorted names keeps results
         * alphabetical.
         */
        public void filter(String getText) {
            getText = getText.toLowerCase(Locale.getDefault());
            acList.clear();
            if (getText.length() == 0) {
                acList.addAll(temp);
            } else {

                for (String s : names) {
                    String name = s;
                    if (name.toLowerCase(Locale.getDefault()).contains(getText)) {
                        acList.add(s);
                    }
                }
            }
            // Redraws the ListView from the rewritten list.
            notifyDataSetChanged();
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyBoard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the asset entry names under path, or null when the folder lists nothing or the
     * listing throws IOException.
     */
    private String[] listAssetFiles(Context context, String path) {
        String[] list;
        try {
            list = context.getAssets().list(path);
            if (list.length > 0) {
                return list;
            }
        } catch (IOException e) {

        }
        return null;
    }


}
