/*
 * Screen for picking a set-top box operator from a searchable list, which then opens the remote
 * screen for that operator. onCreate sorts the display names ignoring case and copies them into
 * allItems and filteredItems. It hands filteredItems to OperatorListAdapter, so the activity and
 * the adapter work on one shared list. Each edit of the search field refills filteredItems through
 * filterItems and toggles the clear button and the no-data view. A tap saves the chosen name in
 * Prefs, finds it in the unsorted someActorsname array to derive a sounds file name, and starts
 * RemoteLetsStartActivity with these as extras.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.activity.RemoteLetsStartActivity;
import com.ixsavo.control.universal.forall.tv.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Operator_slct_activity extends AppCompatActivity {

    /**
     * Created in onCreate over filteredItems; the text watcher calls it and the ListView displays
     * it.
     */
    OperatorListAdapter adapter;
    EditText searchField;
    ImageView clearButton;
    ListView listView;
    TextView noDataView;
    /**
     * Rows shown right now. The adapter holds this same list, so filterItems and the click handler
     * both work in the visible order.
     */
    List<String> filteredItems = new ArrayList<>();
    /**
     * Full sorted list, copied back into filteredItems whenever the search text is empty.
     */
    List<String> allItems = new ArrayList<>();

    /**
     * Display names. onCreate sorts this array in place, so its order then differs from
     * someActorsname, and filterItems scans it in the sorted order.
     */
    String[] someActors = new String[]{"Airtel",
            "Arris",
            "Atlanta",
            "Attuverse",
            "Cablesat",
            "Challenger",
            "CiscoExplorer",
            "Class9000 HD",
            "Comcast",
            "Yamaha HTR",
            "Digi Box",
            "Digitronic",
            "Direc TV",
            "Dish TV",
            "Gold Master",
            "Horizon",
            "Medion",
            "Motorola",
            "Netgear",
            "Next",
            "Nfusion",
            "Orange",
            "Other",
            "Pace",
            "Premium Plus",
            "Reliance",
            "Samsung Box",
            "IRIS",
            "Sky Plus",
            "Sky Rev",
            "Tata Sky",
            "TelStar",
            "Videocon",
            "Xfinity",
            "Den",
            "Dish",
            "GTPL",
            "Siti Digital",
            "SunTV Direct",
            "Bouygues Telecom",
            "BT Vision",
            "Canal Digital",
            "Cat Vision",
            "Cisco",
            "Claro",
            "Honduras",
            "Cox",
            "D Smart",
            "Direct TV",
            "DS TV",
            "DTH Solid",
            "Eir Vision",
            "Etb",
            "Fastway",
            "Fetch TV",
            "Focus",
            "Foxstel",
            "Hathway",
            "IN Digital",
            "Kabel Deutschland",
            "Kt Olleh",
            "KT Sky Life",
            "LG U Plus",
            "Logic Eastern",
            "Moviestar",
            "NC Plus",
            "NET Digital",
            "Net Vision",
            "NXT Digital",
            "Ortel",
            "Panasonic",
            "Radiant Digitek",
            "RCA",
            "Relience Digital",
            "Saorview",
            "Sky Mexico",
            "Sky DE",
            "Spectrum",
            "SR Digital",
            "Starhub",
            "Starsat",
            "T Bord",
            "Talk Talk",
            "Techni",
            "Telekom",
            "Telesystem",
            "Telstra",
            "Tigo",
            "Tigo Une",
            "Time Warner",
            "Toshiba",
            "Turksat",
            "Unity Media",
            "Vectra",
            "Verizon Fios",
            "Viasat Nigeria",
            "Viasat Ukraine",
            "Virgin",
            "Volia",
            "Wind Telecom",
            "Wintal",
            "Zgemma",
            "ACT Digital",
            "Arasu Cable",
            "Asianet",
            "Bhima Riddhi",
            "Bhoomika Digital",
            "Bright Way",
            "Das Digital",
            "DD Free Dish",
            "Dhru Lucky Digital",
            "Digi Digital",
            "Digi Global",
            "E Digital",
            "Goenkar Digital",
            "HDS Digital",
            "Home Digital",
            "ICC Network",
            "Jay Netset",
            "JPR Space Digital",
            "Kaizen",
            "Kerala Vision",
            "Mona Digital",
            "Oachira Cable Vision",
            "Pcss Digital",
            "SCV",
            "Sea TV",
            "Sekhawati Digital",
            "Seven Star Digital",
            "Shri Balaji Digital",
            "Siti Cable",
            "TCCL",
            "UCN Digital",
            "V4 Media",
            "Venkata Sai Digital",
            "You Scod",
            "Zippy Tel",
            "Hathway HD",
            "Adams Cable",
            "Armstrong",
            "AT&TU-Verse",
            "Atlantic",
            "BlueRidge",
            "Brighthouse",
            "BtTv",
            "CDE_Lightband",
            "Crystal",
            "Eagle",
            "Easton",
            "Freesat",
            "FreeView",
            "Frontier",
            "Galaxy",
            "Hargray",
            "Innovative",
            "Liberty",
            "LusFiiber",
            "Mediacom",
            "Midcontinent",
            "Northland",
            "Pioneer",
            "RcnCorporation",
            "ServiceElectric",
            "Shentel",
            "Sky",
            "Spectrum_stb",
            "Suddenlink",
            "TDS",
            "WOW",
            "Wyandotte",
            "YouView"};

    // Kept in its original (unsorted) order: the index here selects the sounds file.
    String[] someActorsname = new String[]{"Airtel",
            "Arris",
            "Atlanta",
            "Attuverse",
            "Cablesat",
            "Challenger",
            "CiscoExplorer",
            "Class9000 HD",
            "Comcast",
            "Yamaha HTR",
            "Digi Box",
            "Digitronic",
            "Direc TV",
            "Dish TV",
            "Gold Master",
            "Horizon",
            "Medion",
            "Motorola",
            "Netgear",
            "Next",
            "Nfusion",
            "Orange",
            "Other",
            "Pace",
            "Premium Plus",
            "Reliance",
            "Samsung Box",
            "IRIS",
            "Sky Plus",
            "Sky Rev",
            "Tata Sky",
            "TelStar",
            "Videocon",
            "Xfinity",
            "Den",
            "Dish",
            "GTPL",
            "Siti Digital",
            "SunTV Direct",
            "Bouygues Telecom",
            "BT Vision",
            "Canal Digital",
            "Cat Vision",
            "Cisco",
            "Claro",
            "Honduras",
            "Cox",
            "D Smart",
            "Direct TV",
            "DS TV",
            "DTH Solid",
            "Eir Vision",
            "Etb",
            "Fastway",
            "Fetch TV",
            "Focus",
            "Foxstel",
            "Hathway",
            "IN Digital",
            "Kabel Deutschland",
            "Kt Olleh",
            "KT Sky Life",
            "LG U Plus",
            "Logic Eastern",
            "Moviestar",
            "NC Plus",
            "NET Digital",
            "Net Vision",
            "NXT Digital",
            "Ortel",
            "Panasonic",
            "Radiant Digitek",
            "RCA",
            "Relience Digital",
            "Saorview",
            "Sky Mexico",
            "Sky DE",
            "Spectrum",
            "SR Digital",
            "Starhub",
            "Starsat",
            "T Bord",
            "Talk Talk",
            "Techni",
            "Telekom",
            "Telesystem",
            "Telstra",
            "Tigo",
            "Tigo Une",
            "Time Warner",
            "Toshiba",
            "Turksat",
            "Unity Media",
            "Vectra",
            "Verizon Fios",
            "Viasat Nigeria",
            "Viasat Ukraine",
            "Virgin",
            "Volia",
            "Wind Telecom",
            "Wintal",
            "Zgemma",
            "ACT Digital",
            "Arasu Cable",
            "Asianet",
            "Bhima Riddhi",
            "Bhoomika Digital",
            "Bright Way",
            "Das Digital",
            "DD Free Dish",
            "Dhru Lucky Digital",
            "Digi Digital",
            "Digi Global",
            "E Digital",
            "Goenkar Digital",
            "HDS Digital",
            "Home Digital",
            "ICC Network",
            "Jay Netset",
            "JPR Space Digital",
            "Kaizen",
            "Kerala Vision",
            "Mona Digital",
            "Oachira Cable Vision",
            "Pcss Digital",
            "SCV",
            "Sea TV",
            "Sekhawati Digital",
            "Seven Star Digital",
            "Shri Balaji Digital",
            "Siti Cable",
            "TCCL",
            "UCN Digital",
            "V4 Media",
            "Venkata Sai Digital",
            "You Scod",
            "Zippy Tel",
            "Hathway HD",
            "Adams Cable",
            "Armstrong",
            "AT&TU-Verse",
            "Atlantic",
            "BlueRidge",
            "Brighthouse",
            "BtTv",
            "CDE_Lightband",
            "Crystal",
            "Eagle",
            "Easton",
            "Freesat",
            "FreeView",
            "Frontier",
            "Galaxy",
            "Hargray",
            "Innovative",
            "Liberty",
            "LusFiiber",
            "Mediacom",
            "Midcontinent",
            "Northland",
            "Pioneer",
            "RcnCorporation",
            "ServiceElectric",
            "Shentel",
            "Sky",
            "Spectrum_stb",
            "Suddenlink",
            "TDS",
            "WOW",
            "Wyandotte",
            "YouView"};


    /**
     * Hides the soft keyboard for the window that holds the given view, using the
     * InputMethodManager taken from the activity.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The steps run in a fixed order. The sort must come before the names are copied into the two
     * lists, and the adapter must exist before the text watcher can call filterItems.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_operator_slct_activity);
        // Logs the size of the shared AppState.entries collection at error level.
        Log.e("Operator_slct_activity", "onCreate:----> " + AppState.entries.size());

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listView = findViewById(R.id.listviewACBrand);

        // Compares lowercased copies, so "ACT Digital", "Adams Cable" and "Airtel" sort together
        // whatever their capitals; the reordering changes someActors itself.
        Arrays.sort(someActors, new Comparator<String>() {
            @Override
            public int compare(String str1, String str2) {
                return str1.toLowerCase().compareTo(str2.toLowerCase());
            }
        });

        noDataView = findViewById(R.id.nodata);
        searchField = findViewById(R.id.ed_search);
        clearButton = findViewById(R.id.id_cross);

        // The cursor stays hidden until the field is tapped, and onPause and onResume hide it
        // again.
        searchField.setCursorVisible(false);
        listAssets(this, "sn");

        // Both lists start as copies of the names already sorted above.
        Collections.addAll(filteredItems, someActors);
        Collections.addAll(allItems, someActors);
        // The adapter keeps the filteredItems reference it is given, so refilling that list
        // changes what the ListView shows.
        adapter = new OperatorListAdapter(this, filteredItems);

        // A tap on the field shows the cursor and asks for the keyboard with SHOW_IMPLICIT.
        searchField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchField.setCursorVisible(true);
                final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        searchField.addTextChangedListener(new TextWatcher() {

            // Runs on every edit, including the empty text set by the clear button. That keeps the
            // list, the clear button and the empty view in step with the current text.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                adapter.filterItems(s.toString());

                // The clear button shows only while there is text to clear.
                if (searchField.getText().toString().equalsIgnoreCase("")) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Checked after filterItems has refilled filteredItems. With no matches the list
                // is hidden and the no-data view is shown.
                if (filteredItems.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires onTextChanged, which restores every row and hides this
                // button.
                searchField.setText("");
            }
        });
        listView.setAdapter(adapter);
        // position indexes filteredItems, the list the adapter shows, so while a filter is active
        // a tap still maps to the visible name.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(Operator_slct_activity.this, RemoteLetsStartActivity.class);
                String operatorName = filteredItems.get(position);
                i.putExtra("remote_name", operatorName);
                // Fixed extras for the set-top box flow; only remote_name and remote change with
                // the tapped row.
                i.putExtra("folder", "sngmp/");
                i.putExtra("type", "STB");
                i.putExtra("data", "data");
                // Stores the chosen operator name in Prefs before the next screen is started.
                Prefs.putString(getApplicationContext(), Prefs.KEY_OPERATOR_NAME, operatorName);
                Log.e("remotesound", "remote_name" + operatorName);

                // The sounds file comes from the name's position in the unsorted someActorsname
                // array, matched ignoring case, plus one. For example, "Airtel" at index 0 gives
                // sounds1.txt and "Comcast" at index 8 gives sounds9.txt. The first match ends the
                // loop, and if nothing matches the remote extra is not added.
                for (int j = 0; j < someActorsname.length; j++) {
                    if (someActorsname[j].equalsIgnoreCase(operatorName)) {
                        int k = j + 1;
                        i.putExtra("remote", "sounds" + k + ".txt");
                        Log.e("remotesound", "remote-=" + "sounds" + k + ".txt");
                        break;
                    }
                }

                startActivity(i);
                // Records this screen as the caller in the shared AppState field.
                AppState.callingActivity = "OperaterSTBActivity";

            }
        });
    }

    /**
     * Adapter over the shared filteredItems list that shows each name in a tv_list_item row.
     */
    class OperatorListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<String> items;
        Context context;

        public OperatorListAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * Refills filteredItems from the search text, matching substrings after lowercasing both
         * sides with the default locale. Typing "Sky" keeps entries such as "Sky Plus" and "Tata
         * Sky" in sorted order, and empty text restores all of allItems.
         */
        public void filterItems(String filterText) {
            filterText = filterText.toLowerCase(Locale.getDefault());
            filteredItems.clear();
            if (filterText.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                // Scans the sorted someActors array. An entry equal to "demo", ignoring case,
                // stops the scan and returns before notifyDataSetChanged is called.
                for (String item : someActors) {
                    if (item.equalsIgnoreCase("demo")) {
                        return;
                    }
                    if (item.toLowerCase(Locale.getDefault()).contains(filterText)) {
                        filteredItems.add(item);
                    }
                }
            }
            // Tells the ListView to redraw from the refilled list.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts the shared filteredItems list, so the row count follows every filter.
            return items.size();

        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Every row reports the same id, 0.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mViewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tv_list_item, parent, false);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            // An entry containing "sounds" is labelled from someActors at the same position; any
            // other entry is shown as it is.
            String currentListData = (String) getItem(position);
            if (currentListData.contains("sounds")) {
                currentListData = currentListData.replace("sounds", "").replace(".txt", "");
                mViewHolder.label.setText(someActors[position]);
            } else {
                mViewHolder.label.setText(currentListData);
            }
            return convertView;
        }

        /**
         * Caches the row's label view so that recycled rows skip findViewById.
         */
        private class ViewHolder {
            TextView label;

            public ViewHolder(View itemView) {
                label = itemView.findViewById(R.id.txt_tvbranname);
            }
        }
    }

    /**
     * Hides the cursor and the keyboard on leaving; the null check guards the field before
     * onCreate assigns it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (searchField != null) {
            searchField.setCursorVisible(false);
            hideKeyboard(searchField, this);
        }
    }

    /**
     * Logs the screen name through AppState, then hides the cursor and the keyboard again on every
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppState.logScreen(this, Operator_slct_activity.class.getSimpleName());
        if (searchField != null) {
            searchField.setCursorVisible(false);
            hideKeyboard(searchField, this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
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
     * Returns the file names under the given assets path when there is at least one; an empty
     * listing or an IOException gives null. The loop returns on its first pass, so in effect it
     * only tests that the array is not empty.
     */
    private String[] listAssets(Context context, String pathInAssets) {
        try {
            String fileList[] = context.getAssets().list(pathInAssets);
            if (fileList.length > 0) {
                for (String fileName : fileList)
                    return fileList;
            }
        } catch (IOException e) {
        }
        return null;
    }
}
