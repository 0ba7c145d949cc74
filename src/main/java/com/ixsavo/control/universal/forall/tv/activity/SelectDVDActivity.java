/*
 * Shows a searchable list of DVD player brands and, on a tap, opens RemoteLetsStartActivity with
 * the brand name, the cust/ folder and the customs file for that brand. onCreate sorts names,
 * copies it into temp and ac_List, and passes ac_List to ListAdapter, which holds the same list as
 * tvlist. Because filter rewrites that list in place, the empty-result check and the tap handler
 * see only the matching rows. The file number is the brand's index in the unsorted names2 plus
 * one. onResume and onPause close the keyboard, and onResume may ask MainApplication to load ads.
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

public class SelectDVDActivity extends AppCompatActivity {

    ListView listView_ac;
    ListAdapter listAdapter;
    Activity activity;
    /**
     * Rows on screen; the adapter keeps this same list as tvlist, so positions here match ListView
     * positions even after filtering.
     */
    List<String> ac_List = new ArrayList<>();
    /**
     * Full sorted brand list, which filter copies back when the query is empty.
     */
    List<String> temp = new ArrayList<>();
    ArrayList<String> temp2 = new ArrayList<>();
    EditText ed_search;
    ImageView id_cross;
    private AdView fb_adView;
    private com.google.android.gms.ads.AdView mAdView;
    TextView nodata;
    /**
     * Set to the newest instance in onCreate; nothing in this class clears it.
     */
    public static SelectDVDActivity selectDVDActivity;
    /**
     * Sorted in place in onCreate with case-sensitive compareTo, so JVC comes before Jensen, Onida
     * before OppoDigital, and LG Blue-Ray moves from last to just after LG.
     */
    String[] names = {"Aiwa", "Akai", "Audiovox", "Coby", "Cyberhome", "Durabrand", "Emerson", "Fisher", "Haier", "Hitachi", "Hyundai", "Insignia", "Jensen", "JVC", "Kenwood", "Lexicon", "LG", "Linn", "Magnavox", "Majestic", "Memorex", "Mitsubishi","Onida", "OppoDigital", "Panasonic", "Philco", "Philips", "Pioneer", "RCA", "Samsung", "Sony", "Toshiba", "Zenith", "LG Blue-Ray"};
    /**
     * Stays in written order; LG Blue-Ray sits at index 33 here, so its remote file is
     * customs34.txt.
     */
    String[] names2 = {"Aiwa", "Akai", "Audiovox", "Coby", "Cyberhome", "Durabrand", "Emerson", "Fisher", "Haier", "Hitachi", "Hyundai", "Insignia", "Jensen", "JVC", "Kenwood", "Lexicon", "LG", "Linn", "Magnavox", "Majestic", "Memorex", "Mitsubishi","Onida", "OppoDigital", "Panasonic", "Philco", "Philips", "Pioneer", "RCA", "Samsung", "Sony", "Toshiba", "Zenith", "LG Blue-Ray"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_ac);

        selectDVDActivity = this;
        activity = this;
        ImageView id_back = findViewById(R.id.id_back);

        TextView txt = findViewById(R.id.header_select);
        txt.setText("Select DVD Brand");

        ImageView m_ivmore = findViewById(R.id.id_more);
        m_ivmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only devices that report a consumer infrared transmitter open AddTicketActivity;
                // others see a dialog whose button just dismisses it.
                Boolean isIRsensor = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (isIRsensor) {
                    startActivity(new Intent(SelectDVDActivity.this, AddTicketActivity.class).putExtra("show_in_app", false));
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(SelectDVDActivity.this).create();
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
        listView_ac = findViewById(R.id.listviewACBrand);
        // Sorting must finish before names is copied into temp, or the list and the search results
        // would keep the written order.
        Arrays.sort(names, new Comparator<String>() {
            @Override
            public int compare(final String object1, final String object2) {
                return object1.compareTo(object2);
            }
        });
        nodata = findViewById(R.id.nodata);
        ed_search = findViewById(R.id.ed_search);
        id_cross = findViewById(R.id.id_cross);

        Share.loadAdsFBBanner(activity, fb_adView, mAdView);
        // The cursor stays hidden until the user taps the field.
        ed_search.setCursorVisible(false);

        listAssetFiles(this, "customs");

        Collections.addAll(temp, names);
        for (int i = 0; i < temp.size(); i++) {
            // Underscores become spaces; no name here has one, so each row still equals its names2
            // entry for the tap lookup.
            String name = temp.get(i).replace("_", " ");
            ac_List.add(name);
            temp2.add(name);
        }


        // The adapter gets ac_List itself, so later filtering changes the list this activity reads
        // on taps.
        listAdapter = new ListAdapter(SelectDVDActivity.this, ac_List);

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
                // Runs before the size check so the check sees the filtered ac_List.
                listAdapter.filter(charSequence.toString());

                // The clear button is shown only while there is text.
                if (ed_search.getText().toString().equalsIgnoreCase("")) {
                    id_cross.setVisibility(View.GONE);
                } else {
                    id_cross.setVisibility(View.VISIBLE);
                }

                // An empty result, for example the query "qq", hides the list and shows nodata.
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
                // Emptying the field fires onTextChanged, which restores all 34 rows and hides
                // this button.
                ed_search.setText("");
            }
        });

        listView_ac.setAdapter(listAdapter);

        listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(SelectDVDActivity.this, RemoteLetsStartActivity.class);
                // i indexes the filtered list: after typing "lg" the rows are LG and LG Blue-Ray,
                // so row 1 is LG Blue-Ray.
                String name = ac_List.get(i);
                intent.putExtra("remote_name", name);
                intent.putExtra("folder", "cust/");
                intent.putExtra("type", "DVD");
                intent.putExtra("data", "data");
                // Remote files are numbered by the brand's position in the unsorted list
                for (int j = 0; j < names2.length; j++) {
                    // LG Blue-Ray matches names2 index 33 and gets customs34.txt; an unmatched
                    // name starts the activity without a remote extra.
                    if (names2[j].equalsIgnoreCase(name)) {
                        intent.putExtra("remote", "customs" + (j + 1) + ".txt");
                        break;
                    }
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Returns the asset entry names under path, or null when the listing is empty or throws
     * IOException.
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

    @Override
    protected void onResume() {
        super.onResume();
        // Ads load only when Share allows it, the application instance exists and nothing is
        // loaded yet.
        if (Share.isNeedToAdShow(getApplicationContext())) {
            if (MainApplication.getInstance() != null) {
                if (MainApplication.getInstance().isLoaded() == false) {
                    MainApplication.getInstance().LoadAds(this.getClass().getSimpleName().toString());
                }
            }
        }
        // Hides the cursor and keyboard on resume, as onPause also does.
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Adapter that shows one text row per string in the list it is given, keeping the caller's
     * list rather than a copy.
     */
    class ListAdapter extends BaseAdapter {
        Context context;
        List<String> tvlist;
        LayoutInflater layoutInflater;

        public ListAdapter(Context applicationContext, List<String> list) {
            this.tvlist = list;
            context = applicationContext;
            layoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return tvlist.size();
        }

        @Override
        public Object getItem(int position) {
            return tvlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            MyViewHolder myViewHolder = null;
            // Inflates a row only when no recycled view is offered, and keeps its holder in the
            // tag for reuse.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.tv_list_item, viewGroup, false);
                myViewHolder = new MyViewHolder(view);
                view.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) view.getTag();
            }

            String tvNumber = this.tvlist.get(position);
            // Strings containing "customs" take their title from names at the same position; brand
            // names never contain it, so rows show their own text.
            if (tvNumber.contains("customs")) {
                String s = tvNumber.replace("customs", "");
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
         * Lowercases with the default locale and keeps names that contain the query anywhere, so
         * "son" keeps Sony and Emerson and not Samsung.
         */
        public void filter(String getText) {
            getText = getText.toLowerCase(Locale.getDefault());
            tvlist.clear();
            if (getText.length() == 0) {
                tvlist.addAll(temp);
            } else {

                // Scans the sorted names, so matches come out in alphabetical order.
                for (String s : names) {
                    String cust_name = s;
                    if (cust_name.toLowerCase(Locale.getDefault()).contains(getText)) {
                        tvlist.add(s);
                    }
                }
            }

            // Tells the ListView that tvlist changed so it redraws.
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


}
