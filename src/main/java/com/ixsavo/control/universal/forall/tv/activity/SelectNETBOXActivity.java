/*
 * Shows a searchable list of set-top-box brand names and opens a remote screen for the brand the
 * user taps. onCreate sorts the names array case-insensitively, copies it into ac_List (the rows
 * shown) and temp (the full list), and gives ac_List itself to ListAdapter. Each search edit calls
 * ListAdapter.filter, which rebuilds ac_List in place and refreshes the list. A tap reads the
 * brand from ac_List by position and looks it up in the unsorted names2 array to pick the remote
 * file. The more button opens AddTicketActivity only on devices that report a consumer infrared
 * emitter.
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

public class SelectNETBOXActivity extends AppCompatActivity {
    ListAdapter listAdapter;
    ListView listView_ac;
    Activity activity;
    /**
     * Holds the rows currently displayed. The adapter keeps this same list object, so filter's
     * clear and add calls are what the ListView shows, and click positions index into it.
     */
    List<String> ac_List = new ArrayList<>();
    /**
     * Full sorted brand list, used to refill ac_List when the search text becomes empty.
     */
    List<String> temp = new ArrayList<>();
    ArrayList<String> temp2 = new ArrayList<>();
    EditText ed_search;
    TextView nodata;
    ImageView id_cross;
    /**
     * Set to the newest instance in onCreate, so other code can reach this activity through the
     * class.
     */
    public static SelectNETBOXActivity selectNETBOXActivity;
    private AdView fb_adView;
    private com.google.android.gms.ads.AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(2);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_select_ac);
        activity = SelectNETBOXActivity.this;

        ((TextView) findViewById(R.id.header_select)).setText("Select STB Brand");

        selectNETBOXActivity = this;
        ImageView imageView = (ImageView) findViewById(R.id.id_back);
        ImageView imageView2 = (ImageView) findViewById(R.id.id_more);
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the consumer infrared system feature. Without it, a dialog explains the
                // device is not supported.
                Boolean isInfraredSupport = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR);
                if (isInfraredSupport) {
                    Intent intent = new Intent(SelectNETBOXActivity.this, AddTicketActivity.class).putExtra("show_in_app", false);
                    startActivity(intent);
                } else {

                    AlertDialog alertDialog = new AlertDialog.Builder(SelectNETBOXActivity.this).create();

                    // Setting Dialog Title
                    alertDialog.setTitle("Device Not Supported");

                    // Setting Dialog Message
                    alertDialog.setMessage("Sorry! Your device not supported Infrared sensor for connecting remote");


                    // Setting OK Button
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    // Showing Alert Message
                    alertDialog.show();

                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        listView_ac = (ListView) findViewById(R.id.listviewACBrand);

        Share.loadAdsFBBanner(activity, fb_adView, mAdView);
        // Sorts names in place, ignoring case. names2 keeps the declared order, which the click
        // handler relies on: "Yamaha HTR" sorts near the end of the list yet sits at index 9 of
        // names2, so it still maps to sounds10.txt.
        Arrays.sort(names, new Comparator<String>() {
            @Override
            public int compare(String t1, String t2) {
                return t1.toLowerCase().compareTo(t2.toLowerCase());
            }
        });

        nodata = (TextView) findViewById(R.id.nodata);
        ed_search = (EditText) findViewById(R.id.ed_search);
        id_cross = (ImageView) findViewById(R.id.id_cross);

        ed_search.setCursorVisible(false);
        listAssetFiles(SelectNETBOXActivity.this, "sn");

        // Both lists get the already sorted names, so the first display and any cleared search
        // show the same order.
        Collections.addAll(ac_List, names);
        Collections.addAll(temp, names);

        // The adapter holds a reference to ac_List rather than a copy. This is why filter can work
        // on ac_List directly.
        listAdapter = new ListAdapter(SelectNETBOXActivity.this, ac_List);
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
            public void onTextChanged(CharSequence text, int start, int before, int count) {


                // Runs before the size check below, so the empty-result check sees the filtered
                // list.
                listAdapter.filter(text.toString());


                if (ed_search.getText().toString().equalsIgnoreCase("")) {
                    id_cross.setVisibility(View.GONE);
                } else {
                    id_cross.setVisibility(View.VISIBLE);
                }

                // An empty result swaps the ListView for the "no data" text instead of showing a
                // blank list.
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
            public void onClick(View view) {
                // Clearing the text fires onTextChanged, which refills the full list and hides
                // this cross icon.
                ed_search.setText("");
            }
        });


        listView_ac.setAdapter(listAdapter);

        listView_ac.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                Intent intent = new Intent(SelectNETBOXActivity.this, RemoteLetsStartActivity.class);

                // Position i refers to the filtered ac_List, so a tap on row 0 after typing "sky"
                // gives "KT Sky Life", not the first brand overall.
                String s = ac_List.get(i);

                intent.putExtra("remote_name", s);
                intent.putExtra("folder", "sngmp/");
                intent.putExtra("type", "STB");
                intent.putExtra("data", "data");
                // The remote file number is the 1-based position of the brand in the unsorted list
                for (int j = 0; j < names2.length; j++) {
                    // The match ignores case because names and names2 differ in one entry: names
                    // has "Kt Olleh" while names2 has "Kt olleh". If no entry matches, the intent
                    // is sent with no "remote" extra.
                    if (names2[j].equalsIgnoreCase(s)) {
                        intent.putExtra("remote", "sounds" + (j + 1) + ".txt");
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
        // Asks the application object to load ads only when Share says ads are due and none are
        // loaded yet. The null check guards against a missing application instance.
        if (Share.isNeedToAdShow(getApplicationContext()) && MainApplication.getInstance() != null && !MainApplication.getInstance().isLoaded()) {
            MainApplication.getInstance().LoadAds(getClass().getSimpleName());
        }
        // ed_search is only assigned in onCreate, so the null check covers any call before that
        // has run.
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, SelectNETBOXActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ed_search != null) {
            ed_search.setCursorVisible(false);
            hideKeyBoard(ed_search, SelectNETBOXActivity.this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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




    /**
     * Displays the strings in tvlist, which is the activity's ac_List, and filters that same list
     * in place.
     */
    class ListAdapter extends BaseAdapter {
         Context context;
         List<String> tvlist;
         LayoutInflater layoutInflater;

        public ListAdapter(Context mainActivity, List<String> tvlist) {
            this.tvlist = tvlist;
            this.context = mainActivity;
            layoutInflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return tvlist.size();
        }

        @Override
        public Object getItem(int i) {
            return tvlist.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0. The click handler works from the position, not the id.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyViewHolder myViewHolder;
            // Inflates a row only when no recycled view is given. A new row stores a holder in its
            // tag so later reuse skips the findViewById lookup.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.tv_list_item, viewGroup, false);
                myViewHolder = new MyViewHolder(view);
                view.setTag(myViewHolder);
            } else {
                myViewHolder = (MyViewHolder) view.getTag();
            }
            String s = tvlist.get(i);
            if (s.contains("sounds")) {
                s.replace("sounds", "").replace(".txt", "");
                myViewHolder.tvTitle.setText(names[i]);

            } else {
                myViewHolder.tvTitle.setText(s);
            }
            return view;
        }

        public void filter(String charText) {
            // Lowercases with the default locale, then compares against each name lowercased the
            // same way, so the match ignores case.
            charText = charText.toLowerCase(Locale.getDefault());
            String demo = "demo";
            // The list is cleared before either branch, so it always ends up holding only the
            // current result.
            ac_List.clear();
            // An empty query restores every brand from temp.
            if (charText.length() == 0) {
                ac_List.addAll(temp);
            } else {
                // Iterates the sorted names array, so the matches keep alphabetical order. For
                // "sky" the result is "KT Sky Life", "Sky DE", "Sky Mexico", "Sky Plus", "Sky
                // Rev", "Tata Sky".
                for (String str17 : names) {
                    if (str17.equalsIgnoreCase(demo)) {


                        // An entry equal to "demo" in any case ends the filter here, before
                        // notifyDataSetChanged runs.
                        return;
                    } else if (str17.toLowerCase(Locale.getDefault()).contains(charText)) {

                        ac_List.add(str17);


                    }
                }

            }
            // Tells the ListView to redraw from the rebuilt ac_List.
            notifyDataSetChanged();
        }

        private class MyViewHolder {
            TextView tvTitle;

            public MyViewHolder(View view) {
                this.tvTitle = (TextView) view.findViewById(R.id.txt_tvbranname);
            }
        }
    }


    /**
     * Display list. onCreate sorts it in place, so its index order differs from names2 after
     * startup.
     */
    String[] names = {"Airtel", "Arris", "Atlanta", "Attuverse", "Cablesat", "Challenger", "CiscoExplorer", "Class9000 HD", "Comcast", "Yamaha HTR", "Digi Box", "Digitronic", "Direc TV", "Dish TV", "Gold Master", "Horizon", "Medion", "Motorola", "Netgear", "Next", "Nfusion", "Orange", "Other", "Pace", "Premium Plus", "Reliance", "Samsung Box", "IRIS", "Sky Plus", "Sky Rev", "Tata Sky", "TelStar", "Videocon", "Xfinity", "Den", "Dish", "GTPL", "Siti Digital", "SunTV Direct", "Bouygues Telecom", "BT Vision", "Canal Digital", "Cat Vision", "Cisco", "Claro", "Honduras", "Cox", "D Smart", "Direct TV", "DS TV", "DTH Solid", "Eir Vision", "Etb", "Fastway", "Fetch TV", "Focus", "Foxstel", "Hathway", "IN Digital", "Kabel Deutschland", "Kt Olleh", "KT Sky Life", "LG U Plus", "Logic Eastern", "Moviestar", "NC Plus", "NET Digital", "Net Vision", "NXT Digital", "Ortel", "Panasonic", "Radiant Digitek", "RCA", "Relience Digital", "Saorview", "Sky Mexico", "Sky DE", "Spectrum", "SR Digital", "Starhub", "Starsat", "T Bord", "Talk Talk", "Techni", "Telekom", "Telesystem", "Telstra", "Tigo", "Tigo Une", "Time Warner", "Toshiba", "Turksat", "Unity Media", "Vectra", "Verizon Fios", "Viasat Nigeria", "Viasat Ukraine", "Virgin", "Volia", "Wind Telecom", "Wintal", "Zgemma", "ACT Digital", "Arasu Cable", "Asianet", "Bhima Riddhi", "Bhoomika Digital", "Bright Way", "Das Digital", "DD Free Dish", "Dhru Lucky Digital", "Digi Digital", "Digi Global", "E Digital", "Goenkar Digital", "HDS Digital", "Home Digital", "ICC Network", "Jay Netset", "JPR Space Digital", "Kaizen", "Kerala Vision", "Mona Digital", "Oachira Cable Vision", "Pcss Digital", "SCV", "Sea TV", "Sekhawati Digital", "Seven Star Digital", "Shri Balaji Digital", "Siti Cable", "TCCL", "UCN Digital", "V4 Media", "Venkata Sai Digital", "You Scod", "Zippy Tel", "Hathway HD"};
    /**
     * Reference order for remote files. Entry j maps to sounds(j+1).txt and is never reordered.
     * Any brand added to names also needs an entry here at the position of its file number.
     */
    String[] names2 = {"Airtel", "Arris", "Atlanta", "Attuverse", "Cablesat", "Challenger", "CiscoExplorer", "Class9000 HD", "Comcast", "Yamaha HTR", "Digi Box", "Digitronic", "Direc TV", "Dish TV", "Gold Master", "Horizon", "Medion", "Motorola", "Netgear", "Next", "Nfusion", "Orange", "Other", "Pace", "Premium Plus", "Reliance", "Samsung Box", "IRIS", "Sky Plus", "Sky Rev", "Tata Sky", "TelStar", "Videocon", "Xfinity", "Den", "Dish", "GTPL", "Siti Digital", "SunTV Direct", "Bouygues Telecom", "BT Vision", "Canal Digital", "Cat Vision", "Cisco", "Claro", "Honduras", "Cox", "D Smart", "Direct TV", "DS TV", "DTH Solid", "Eir Vision", "Etb", "Fastway", "Fetch TV", "Focus", "Foxstel", "Hathway", "IN Digital", "Kabel Deutschland", "Kt olleh", "KT Sky Life", "LG U Plus", "Logic Eastern", "Moviestar", "NC Plus", "NET Digital", "Net Vision", "NXT Digital", "Ortel", "Panasonic", "Radiant Digitek", "RCA", "Relience Digital", "Saorview", "Sky Mexico", "Sky DE", "Spectrum", "SR Digital", "Starhub", "Starsat", "T Bord", "Talk Talk", "Techni", "Telekom", "Telesystem", "Telstra", "Tigo", "Tigo Une", "Time Warner", "Toshiba", "Turksat", "Unity Media", "Vectra", "Verizon Fios", "Viasat Nigeria", "Viasat Ukraine", "Virgin", "Volia", "Wind Telecom", "Wintal", "Zgemma", "ACT Digital", "Arasu Cable", "Asianet", "Bhima Riddhi", "Bhoomika Digital", "Bright Way", "Das Digital", "DD Free Dish", "Dhru Lucky Digital", "Digi Digital", "Digi Global", "E Digital", "Goenkar Digital", "HDS Digital", "Home Digital", "ICC Network", "Jay Netset", "JPR Space Digital", "Kaizen", "Kerala Vision", "Mona Digital", "Oachira Cable Vision", "Pcss Digital", "SCV", "Sea TV", "Sekhawati Digital", "Seven Star Digital", "Shri Balaji Digital", "Siti Cable", "TCCL", "UCN Digital", "V4 Media", "Venkata Sai Digital", "You Scod", "Zippy Tel", "Hathway HD"};

    /**
     * Hides the soft keyboard using the given view's window token. The flag value 0 passes no
     * extra hide options.
     */
    public void hideKeyBoard(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Returns the entry names under the given assets folder. It returns null when the folder lists
     * nothing or when AssetManager.list throws IOException, so callers must handle null rather
     * than an empty array.
     */
    private String[] listAssetFiles(Context context, String str) {
        try {
            String[] list = context.getAssets().list(str);
            if (list.length <= 0) {
                return null;
            }
            return list;
        } catch (IOException unused) {
            return null;
        }
    }
}
