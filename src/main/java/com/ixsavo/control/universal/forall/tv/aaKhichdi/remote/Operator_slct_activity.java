/*
 * Searchable list of set-top-box operator names that opens the remote setup screen for the chosen
 * name. onCreate sorts the display names and copies them into a full list and a filtered list. It
 * hands the filtered list itself to BrandListAdapter, whose filter method rewrites that list as
 * the search text changes. A row tap reads the name from the filtered list, finds its position in
 * the unsorted brand array to choose a sounds file, saves the name to preferences and starts
 * RemoteLetsStartActivity. The cursor and keyboard stay hidden until the search box is tapped.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote;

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

import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import remote.AppState;

import org.json.JSONObject;

import resources.IdRes;
import resources.LayoutRes;

import connection.PrefsHelper;

public class Operator_slct_activity extends AppCompatActivity {


    /**
     * Static reference to the current instance, assigned in onCreate.
     */
    public static Activity activity;
    JSONObject jsonData = null;
    EditText searchEditText;
    /**
     * The same list object the adapter displays; filter clears and refills it in place, so row
     * positions in onItemClicked index into it.
     */
    List filteredItems = new ArrayList();
    /**
     * Full sorted name list, used by filter to restore every row when the query is empty.
     */
    List allItems = new ArrayList();
    BrandListAdapter adapter;
    ArrayList arrayList_favoritebrand = new ArrayList();
    ListView brandList;
    ImageView clearButton;
    TextView noDataView;
    Operator_slct_activity self;
    /**
     * Sorted in place in onCreate, so after creation its order no longer matches brand; it
     * supplies display text and the search candidates.
     */
    String[] brand_name = {"Airtel", "Arris", "Atlanta", "Attuverse", "Cablesat", "Challenger", "CiscoExplorer", "Class9000 HD", "Comcast", "Yamaha HTR", "Digi Box", "Digitronic", "Direc TV", "Dish TV", "Gold Master", "Horizon", "Medion", "Motorola", "Netgear", "Next", "Nfusion", "Orange", "Other", "Pace", "Premium Plus", "Reliance", "Samsung Box", "IRIS", "Sky Plus", "Sky Rev", "Tata Sky", "TelStar", "Videocon", "Xfinity", "Den", "Dish", "GTPL", "Siti Digital", "SunTV Direct", "Bouygues Telecom", "BT Vision", "Canal Digital", "Cat Vision", "Cisco", "Claro", "Honduras", "Cox", "D Smart", "Direct TV", "DS TV", "DTH Solid", "Eir Vision", "Etb", "Fastway", "Fetch TV", "Focus", "Foxstel", "Hathway", "IN Digital", "Kabel Deutschland", "Kt Olleh", "KT Sky Life", "LG U Plus", "Logic Eastern", "Moviestar", "NC Plus", "NET Digital", "Net Vision", "NXT Digital", "Ortel", "Panasonic", "Radiant Digitek", "RCA", "Relience Digital", "Saorview", "Sky Mexico", "Sky DE", "Spectrum", "SR Digital", "Starhub", "Starsat", "T Bord", "Talk Talk", "Techni", "Telekom", "Telesystem", "Telstra", "Tigo", "Tigo Une", "Time Warner", "Toshiba", "Turksat", "Unity Media", "Vectra", "Verizon Fios", "Viasat Nigeria", "Viasat Ukraine", "Virgin", "Volia", "Wind Telecom", "Wintal", "Zgemma", "ACT Digital", "Arasu Cable", "Asianet", "Bhima Riddhi", "Bhoomika Digital", "Bright Way", "Das Digital", "DD Free Dish", "Dhru Lucky Digital", "Digi Digital", "Digi Global", "E Digital", "Goenkar Digital", "HDS Digital", "Home Digital", "ICC Network", "Jay Netset", "JPR Space Digital", "Kaizen", "Kerala Vision", "Mona Digital", "Oachira Cable Vision", "Pcss Digital", "SCV", "Sea TV", "Sekhawati Digital", "Seven Star Digital", "Shri Balaji Digital", "Siti Cable", "TCCL", "UCN Digital", "V4 Media", "Venkata Sai Digital", "You Scod", "Zippy Tel", "Hathway HD", "Adams Cable", "Armstrong", "AT&TU-Verse", "Atlantic", "BlueRidge", "Brighthouse", "BtTv", "CDE_Lightband", "Crystal", "Eagle", "Easton", "Freesat", "FreeView", "Frontier", "Galaxy", "Hargray", "Innovative", "Liberty", "LusFiiber", "Mediacom", "Midcontinent", "Northland", "Pioneer", "RcnCorporation", "ServiceElectric", "Shentel", "Sky", "Spectrum_stb", "Suddenlink", "TDS", "WOW", "Wyandotte", "YouView"};
    /**
     * Left in its declared order; a name's index here plus one gives its sounds file number.
     */
    String[] brand = {"Airtel", "Arris", "Atlanta", "Attuverse", "Cablesat", "Challenger", "CiscoExplorer", "Class9000 HD", "Comcast", "Yamaha HTR", "Digi Box", "Digitronic", "Direc TV", "Dish TV", "Gold Master", "Horizon", "Medion", "Motorola", "Netgear", "Next", "Nfusion", "Orange", "Other", "Pace", "Premium Plus", "Reliance", "Samsung Box", "IRIS", "Sky Plus", "Sky Rev", "Tata Sky", "TelStar", "Videocon", "Xfinity", "Den", "Dish", "GTPL", "Siti Digital", "SunTV Direct", "Bouygues Telecom", "BT Vision", "Canal Digital", "Cat Vision", "Cisco", "Claro", "Honduras", "Cox", "D Smart", "Direct TV", "DS TV", "DTH Solid", "Eir Vision", "Etb", "Fastway", "Fetch TV", "Focus", "Foxstel", "Hathway", "IN Digital", "Kabel Deutschland", "Kt Olleh", "KT Sky Life", "LG U Plus", "Logic Eastern", "Moviestar", "NC Plus", "NET Digital", "Net Vision", "NXT Digital", "Ortel", "Panasonic", "Radiant Digitek", "RCA", "Relience Digital", "Saorview", "Sky Mexico", "Sky DE", "Spectrum", "SR Digital", "Starhub", "Starsat", "T Bord", "Talk Talk", "Techni", "Telekom", "Telesystem", "Telstra", "Tigo", "Tigo Une", "Time Warner", "Toshiba", "Turksat", "Unity Media", "Vectra", "Verizon Fios", "Viasat Nigeria", "Viasat Ukraine", "Virgin", "Volia", "Wind Telecom", "Wintal", "Zgemma", "ACT Digital", "Arasu Cable", "Asianet", "Bhima Riddhi", "Bhoomika Digital", "Bright Way", "Das Digital", "DD Free Dish", "Dhru Lucky Digital", "Digi Digital", "Digi Global", "E Digital", "Goenkar Digital", "HDS Digital", "Home Digital", "ICC Network", "Jay Netset", "JPR Space Digital", "Kaizen", "Kerala Vision", "Mona Digital", "Oachira Cable Vision", "Pcss Digital", "SCV", "Sea TV", "Sekhawati Digital", "Seven Star Digital", "Shri Balaji Digital", "Siti Cable", "TCCL", "UCN Digital", "V4 Media", "Venkata Sai Digital", "You Scod", "Zippy Tel", "Hathway HD", "Adams Cable", "Armstrong", "AT&TU-Verse", "Atlantic", "BlueRidge", "Brighthouse", "BtTv", "CDE_Lightband", "Crystal", "Eagle", "Easton", "Freesat", "FreeView", "Frontier", "Galaxy", "Hargray", "Innovative", "Liberty", "LusFiiber", "Mediacom", "Midcontinent", "Northland", "Pioneer", "RcnCorporation", "ServiceElectric", "Shentel", "Sky", "Spectrum_stb", "Suddenlink", "TDS", "WOW", "Wyandotte", "YouView"};

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The cursor is hidden in onCreate, onPause and onResume, so tapping the box shows it again
     * and asks for the soft keyboard.
     */
    private void onSearchClicked(View view) {
        searchEditText.setCursorVisible(true);
        final InputMethodManager s = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        s.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    private void onClearClicked(View view) {
        searchEditText.setText("");
    }

    /**
     * position refers to the currently filtered rows, so the name is read from filteredItems
     * rather than from either array.
     */
    private void onItemClicked(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent(this, RemoteLetsStartActivity.class);
        String remote_name = (String) filteredItems.get(position);
        intent.putExtra("remote_name", remote_name);
        intent.putExtra("folder", "sngmp/");
        intent.putExtra("type", "STB");
        intent.putExtra("data", "data");
        // Saved under remoteNameKey so later screens can read the chosen operator without the
        // intent.
        PrefsHelper.putString(getApplicationContext(), PrefsHelper.remoteNameKey, remote_name);
        Log.e("remotesound", "remote_name" + remote_name);
        // Sound files are numbered by the brand's 1-based position in the unsorted list
        for (int i = 0; i < brand.length; i++) {
            if (brand[i].equalsIgnoreCase(remote_name)) {
                intent.putExtra("remote", "sounds" + (i + 1) + ".txt");
                Log.e("remotesound", "remote-=sounds" + (i + 1) + ".txt");
                break;
            }
        }
        // Started with request code 999; lastScreen is recorded after the start call.
        startActivityForResult(intent, 999);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        AppState.lastScreen = "OperaterSTBActivity";
    }


    /**
     * Returns the asset names under path, or null when the folder is empty or listing throws
     * IOException.
     */
    private String[] listAssets(Context ctx, String path) {
        try {
            String[] ss = ctx.getAssets().list(path);
            if (ss.length > 0) {
                return ss;
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    /**
     * Hides the soft keyboard using the given view's window token, so the view must be attached to
     * a window.
     */
    public void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_operator_slct_activity);

        activity = this;
        Log.e("Operator_slct_activity", "onCreate:----> " + AppState.remoteList.size());
        self = this;
        ImageView back = (ImageView) findViewById(IdRes.toolbar_back);
        back.setOnClickListener(this::onBackClicked);

        brandList = (ListView) findViewById(IdRes.listviewACBrand);
        // Compares lowercased names so capitalisation does not split the order. Example: "ACT
        // Digital", "Adams Cable" and "Airtel" sort as "act…" < "adam…" < "airt…".
        Arrays.sort(brand_name, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.toLowerCase().compareTo(rhs.toLowerCase());
            }
        });
        noDataView = (TextView) findViewById(IdRes.nodata);
        searchEditText = (EditText) findViewById(IdRes.ed_search);
        clearButton = (ImageView) findViewById(IdRes.id_cross);
        searchEditText.setCursorVisible(false);
        listAssets(this, "sn");
        // Both lists are filled after the sort, so they start with identical contents in sorted
        // order.
        Collections.addAll(filteredItems, brand_name);
        Collections.addAll(allItems, brand_name);
        // The adapter holds the filteredItems object itself, not a copy; this is what lets filter
        // change the visible rows.
        adapter = new BrandListAdapter(this, filteredItems);
        searchEditText.setOnClickListener(this::onSearchClicked);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs first so that the size check below sees the new results; when no
                // name matches, the list is hidden and the empty message is shown.
                adapter.filter(s.toString());
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                if (filteredItems.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    brandList.setVisibility(View.GONE);
                } else {
                    noDataView.setVisibility(View.GONE);
                    brandList.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearButton.setOnClickListener(this::onClearClicked);
        brandList.setAdapter(adapter);
        brandList.setOnItemClickListener(this::onItemClicked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Guarded because onPause can run without the search box having been assigned if onCreate
        // failed before that point.
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (searchEditText != null) {
            searchEditText.setCursorVisible(false);
            hideKeyboard(searchEditText, this);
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

    /**
     * Caches the row's name TextView on the row view so recycled rows skip the lookup.
     */
    private class ViewHolder {
        TextView nameText;

        public ViewHolder(View view) {
            nameText = (TextView) view.findViewById(IdRes.txt_tvbranname);

        }
    }

    /**
     * items is the same list as filteredItems, so getCount and getView reflect each filter call.
     */
    class BrandListAdapter extends BaseAdapter {
        Context context;
        List items;
        LayoutInflater inflater;

        public BrandListAdapter(Context context, List items) {
            this.items = items;
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Lowercases the query with the default locale. An empty query restores every name from
         * allItems. Otherwise it keeps each name in brand_name, in sorted order, that contains the
         * query as a substring; for example, "tata" keeps only "Tata Sky".
         */
        public void filter(String str) {
            String lowerName = str.toLowerCase(Locale.getDefault());
            filteredItems.clear();
            if (lowerName.length() == 0) {
                filteredItems.addAll(allItems);
            } else {
                for (String winName : brand_name) {
                    // A name equal to "demo", ignoring case, ends the scan and returns before
                    // notifyDataSetChanged, leaving only the matches found so far.
                    if (winName.equalsIgnoreCase("demo")) {
                        return;
                    }
                    if (winName.toLowerCase(Locale.getDefault()).contains(lowerName)) {
                        filteredItems.add(winName);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Every row reports id 0, so row ids cannot tell entries apart.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view and stores the holder in its tag;
            // recycled rows get their holder back from that tag.
            if (convertView == null) {
                convertView = inflater.inflate(LayoutRes.tv_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String path = (String) items.get(position);
            // Entries containing "sounds" are treated as file names and shown with brand_name at
            // the same position; any other entry is shown as it is.
            if (path.contains("sounds")) {
                path = path.replace("sounds", "").replace(".txt", "");
                holder.nameText.setText(brand_name[position]);
            } else {
                holder.nameText.setText(path);
            }
            return convertView;
        }
    }


}
