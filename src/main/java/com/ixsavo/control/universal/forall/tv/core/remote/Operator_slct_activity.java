/*
 * Shows a searchable, alphabetical list of set-top box operator names and, on a tap, opens
 * RemoteLetsStartActivity for the chosen operator. onCreate sorts operatorNames case-insensitively
 * and copies it into allOperators and filteredOperators. The adapter is handed filteredOperators
 * itself, so each search rebuilds that shared list in place and then notifies the adapter. The
 * tapped position indexes filteredOperators, and the chosen name is looked up in the unsorted
 * operatorNamesCopy to pick a sounds file. The keyboard and cursor are hidden on pause and resume
 * and shown when the search box is tapped.
 */
package com.ixsavo.control.universal.forall.tv.core.remote;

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

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.activity.RemoteLetsStartActivity;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.prefs.PrefKeys;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import app.util.AppState;

public class Operator_slct_activity extends BackBaseActivity {
    /**
     * Holds the most recently created instance of this screen; it is set in onCreate and not
     * cleared anywhere here.
     */
    public static Activity instance;
    EditText searchEditText;
    ImageView clearbutton;
    OperatorListAdapter operatorAdapter;
    ListView operatorList;
    TextView noDataText;

    /**
     * The rows currently shown; the adapter's items field refers to this same list, so
     * filterOperators changes what the ListView displays through it.
     */
    List filteredOperators = new ArrayList();

    /**
     * Every operator name in sorted order; used to refill filteredOperators when the query becomes
     * empty.
     */
    List allOperators = new ArrayList();

    ArrayList operatorEntries = new ArrayList();
    Operator_slct_activity selfRef;
    /**
     * Sorted in place in onCreate, so from then on its order no longer matches operatorNamesCopy.
     */
    String[] operatorNames = {"Airtel", "Arris", "Atlanta", "Attuverse", "Cablesat", "Challenger", "CiscoExplorer", "Class9000 HD", "Comcast", "Yamaha HTR", "Digi Box", "Digitronic", "Direc TV", "Dish TV", "Gold Master", "Horizon", "Medion", "Motorola", "Netgear", "Next", "Nfusion", "Orange", "Other", "Pace", "Premium Plus", "Reliance", "Samsung Box", "IRIS", "Sky Plus", "Sky Rev", "Tata Sky", "TelStar", "Videocon", "Xfinity", "Den", "Dish", "GTPL", "Siti Digital", "SunTV Direct", "Bouygues Telecom", "BT Vision", "Canal Digital", "Cat Vision", "Cisco", "Claro", "Honduras", "Cox", "D Smart", "Direct TV", "DS TV", "DTH Solid", "Eir Vision", "Etb", "Fastway", "Fetch TV", "Focus", "Foxstel", "Hathway", "IN Digital", "Kabel Deutschland", "Kt Olleh", "KT Sky Life", "LG U Plus", "Logic Eastern", "Moviestar", "NC Plus", "NET Digital", "Net Vision", "NXT Digital", "Ortel", "Panasonic", "Radiant Digitek", "RCA", "Relience Digital", "Saorview", "Sky Mexico", "Sky DE", "Spectrum", "SR Digital", "Starhub", "Starsat", "T Bord", "Talk Talk", "Techni", "Telekom", "Telesystem", "Telstra", "Tigo", "Tigo Une", "Time Warner", "Toshiba", "Turksat", "Unity Media", "Vectra", "Verizon Fios", "Viasat Nigeria", "Viasat Ukraine", "Virgin", "Volia", "Wind Telecom", "Wintal", "Zgemma", "ACT Digital", "Arasu Cable", "Asianet", "Bhima Riddhi", "Bhoomika Digital", "Bright Way", "Das Digital", "DD Free Dish", "Dhru Lucky Digital", "Digi Digital", "Digi Global", "E Digital", "Goenkar Digital", "HDS Digital", "Home Digital", "ICC Network", "Jay Netset", "JPR Space Digital", "Kaizen", "Kerala Vision", "Mona Digital", "Oachira Cable Vision", "Pcss Digital", "SCV", "Sea TV", "Sekhawati Digital", "Seven Star Digital", "Shri Balaji Digital", "Siti Cable", "TCCL", "UCN Digital", "V4 Media", "Venkata Sai Digital", "You Scod", "Zippy Tel", "Hathway HD", "Adams Cable", "Armstrong", "AT&TU-Verse", "Atlantic", "BlueRidge", "Brighthouse", "BtTv", "CDE_Lightband", "Crystal", "Eagle", "Easton", "Freesat", "FreeView", "Frontier", "Galaxy", "Hargray", "Innovative", "Liberty", "LusFiiber", "Mediacom", "Midcontinent", "Northland", "Pioneer", "RcnCorporation", "ServiceElectric", "Shentel", "Sky", "Spectrum_stb", "Suddenlink", "TDS", "WOW", "Wyandotte", "YouView"};

    /**
     * Keeps the declared order; a name's position here plus one is the number of its sounds file.
     */
    String[] operatorNamesCopy = {"Airtel", "Arris", "Atlanta", "Attuverse", "Cablesat", "Challenger", "CiscoExplorer", "Class9000 HD", "Comcast", "Yamaha HTR", "Digi Box", "Digitronic", "Direc TV", "Dish TV", "Gold Master", "Horizon", "Medion", "Motorola", "Netgear", "Next", "Nfusion", "Orange", "Other", "Pace", "Premium Plus", "Reliance", "Samsung Box", "IRIS", "Sky Plus", "Sky Rev", "Tata Sky", "TelStar", "Videocon", "Xfinity", "Den", "Dish", "GTPL", "Siti Digital", "SunTV Direct", "Bouygues Telecom", "BT Vision", "Canal Digital", "Cat Vision", "Cisco", "Claro", "Honduras", "Cox", "D Smart", "Direct TV", "DS TV", "DTH Solid", "Eir Vision", "Etb", "Fastway", "Fetch TV", "Focus", "Foxstel", "Hathway", "IN Digital", "Kabel Deutschland", "Kt Olleh", "KT Sky Life", "LG U Plus", "Logic Eastern", "Moviestar", "NC Plus", "NET Digital", "Net Vision", "NXT Digital", "Ortel", "Panasonic", "Radiant Digitek", "RCA", "Relience Digital", "Saorview", "Sky Mexico", "Sky DE", "Spectrum", "SR Digital", "Starhub", "Starsat", "T Bord", "Talk Talk", "Techni", "Telekom", "Telesystem", "Telstra", "Tigo", "Tigo Une", "Time Warner", "Toshiba", "Turksat", "Unity Media", "Vectra", "Verizon Fios", "Viasat Nigeria", "Viasat Ukraine", "Virgin", "Volia", "Wind Telecom", "Wintal", "Zgemma", "ACT Digital", "Arasu Cable", "Asianet", "Bhima Riddhi", "Bhoomika Digital", "Bright Way", "Das Digital", "DD Free Dish", "Dhru Lucky Digital", "Digi Digital", "Digi Global", "E Digital", "Goenkar Digital", "HDS Digital", "Home Digital", "ICC Network", "Jay Netset", "JPR Space Digital", "Kaizen", "Kerala Vision", "Mona Digital", "Oachira Cable Vision", "Pcss Digital", "SCV", "Sea TV", "Sekhawati Digital", "Seven Star Digital", "Shri Balaji Digital", "Siti Cable", "TCCL", "UCN Digital", "V4 Media", "Venkata Sai Digital", "You Scod", "Zippy Tel", "Hathway HD", "Adams Cable", "Armstrong", "AT&TU-Verse", "Atlantic", "BlueRidge", "Brighthouse", "BtTv", "CDE_Lightband", "Crystal", "Eagle", "Easton", "Freesat", "FreeView", "Frontier", "Galaxy", "Hargray", "Innovative", "Liberty", "LusFiiber", "Mediacom", "Midcontinent", "Northland", "Pioneer", "RcnCorporation", "ServiceElectric", "Shentel", "Sky", "Spectrum_stb", "Suddenlink", "TDS", "WOW", "Wyandotte", "YouView"};

    JSONObject jsonConfig = null;

    private void onBackIconClick(View view) {
        onBackPressed();
    }

    private void showSearchKeyboard(View view) {
        // The cursor is turned on here because onCreate, onPause and onResume all hide it; flag 1
        // is InputMethodManager.SHOW_IMPLICIT.
        searchEditText.setCursorVisible(true);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, 1);
    }

    private void clearSearchText(View view) {
        // Clearing the text fires onTextChanged, which restores the full list and hides the clear
        // button.
        searchEditText.setText("");
    }

    /**
     * Takes the name at position i of filteredOperators, so after a search the position refers to
     * the filtered rows, not the full list. The name is also saved under PrefKeys.remoteName
     * before the sound lookup.
     */
    private void onOperatorSelected(AdapterView adapterView, View view, int i, long j) {
        Intent intent = new Intent(this, RemoteLetsStartActivity.class);
        String operatorName =(String) filteredOperators.get(i);
        intent.putExtra("remote_name",operatorName);
        intent.putExtra("folder", "sngmp/");
        intent.putExtra("type", "STB");
        intent.putExtra("data", "data");
        PrefKeys.setString(getApplicationContext(), PrefKeys.remoteName,operatorName);
        Log.e("remotesound", "remote_name" + operatorName);
        int index = 0;

        // the sound file number follows the unsorted name list, starting at 1
        while (index < operatorNamesCopy.length){

            // The match ignores case; if no name matches, the intent is sent without a "remote"
            // extra. Example: "Airtel" is first in operatorNamesCopy, so it gets sounds1.txt, and
            // "Arris", second, gets sounds2.txt.
            if (operatorNamesCopy[index].equalsIgnoreCase(operatorName)){
                intent.putExtra("remote", "sounds"+ (index+1) +".txt");
                Log.e("remotesound", "remote-=sounds"+ (index+1) +".txt");
                break;
            }
            index++;
        }
        // The launch uses request code 999, and AppState.lastScreen is updated only after the
        // launch call.
        startActivityForResult(intent,999);
        AppState.lastScreen = "OperaterSTBActivity";
    }

    /**
     * Returns the asset file names under folder, or null when the folder lists nothing or listing
     * throws IOException.
     */
    private String[] listAssetNames(Context context, String folder) {
        String[] list;
        try {
            list = context.getAssets().list(folder);
            if (list.length > 0) {
                return list;
            }

            return null;
        } catch (IOException e) {
            list = null;
        }
        return list;
    }

    /**
     * Hides the soft keyboard of the window the given view is attached to; flag 0 asks for no
     * special hide behaviour.
     */
    public void hideKeyboard(View view, Activity activity) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Binds the views and listeners. The sort must run before the two Collections.addAll calls so
     * both lists start alphabetical, and the adapter must be built after filteredOperators is
     * filled.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_operator_slct_activity);
        instance = this;
        Log.e("Operator_slct_activity", "onCreate:----> " + AppState.dataList.size());
        selfRef = this;
        ((ImageView) findViewById(ViewIds.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackIconClick(view);
            }
        });
        operatorList = (ListView) findViewById(ViewIds.listviewACBrand);
        // Compares lowercased copies, so case does not decide order; for example "BT Vision" sorts
        // before "BtTv" because the space after "bt" is lower than "t".
        Arrays.sort(this.operatorNames, new Comparator<String>() {
            public int compare(String first, String second) {
                return first.toLowerCase().compareTo(second.toLowerCase());
            }
        });
        this.noDataText = (TextView) findViewById(ViewIds.nodata);
        this.searchEditText = (EditText) findViewById(ViewIds.ed_search);
        this.clearbutton = (ImageView) findViewById(ViewIds.id_cross);
        // The cursor stays hidden until the search box is tapped.
        this.searchEditText.setCursorVisible(false);
        listAssetNames(this, "sn");
        Collections.addAll(this.filteredOperators, this.operatorNames);
        Collections.addAll(this.allOperators, this.operatorNames);
        this.operatorAdapter = new OperatorListAdapter(this, this.filteredOperators);
        this.searchEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                showSearchKeyboard(view);
            }
        });
        this.searchEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Filter first so the size check below sees the new result.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                operatorAdapter.filterOperators(charSequence.toString());
                // An empty box hides the clear button; any text shows it.
                if (searchEditText.getText().toString().equalsIgnoreCase("")) {
                    clearbutton.setVisibility(View.GONE);
                } else {
                    clearbutton.setVisibility(View.VISIBLE);
                }
                // With no matches the list is swapped for the no-data text; otherwise the list is
                // shown again.
                if (filteredOperators.size() == 0) {
                    noDataText.setVisibility(View.VISIBLE);
                    operatorList.setVisibility(View.GONE);
                    return;
                }
                noDataText.setVisibility(View.GONE);
                operatorList.setVisibility(View.VISIBLE);
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        this.clearbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearSearchText(view);
            }
        });
        operatorList.setAdapter(operatorAdapter);
        operatorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {

                onOperatorSelected(adapterView, view, i, j);

            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Guarded because searchEditText is only assigned in onCreate; the cursor is hidden and the
     * keyboard closed whenever the screen loses focus.
     */
    protected void onPause() {
        super.onPause();
        EditText editText = this.searchEditText;
        if (editText != null) {
            editText.setCursorVisible(false);
            hideKeyboard(this.searchEditText, this);
        }
    }

    /**
     * Same hiding as onPause, so coming back to this screen starts with the keyboard closed and
     * the cursor hidden.
     */
    protected void onResume() {
        super.onResume();
        EditText editText = this.searchEditText;
        if (editText != null) {
            editText.setCursorVisible(false);
            hideKeyboard(this.searchEditText, this);
        }
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }

    /**
     * Adapter whose items list is the activity's filteredOperators, so getCount and getItem always
     * read the current search result.
     */
    class OperatorListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        List items;

        /**
         * Caches the label view in the row's tag so recycled rows skip findViewById.
         */
        private class OperatorViewHolder {
            TextView label;

            public OperatorViewHolder(View view) {
                this.label = (TextView) view.findViewById(ViewIds.txt_tvbranname);
            }
        }

        /**
         * Every row reports id 0; the click handler relies on the position instead.
         */
        public long getItemId(int i) {
            return 0;
        }

        public OperatorListAdapter(Context context, List list) {
            this.items = list;
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Lowercases the query with the default locale and rebuilds filteredOperators: an empty
         * query copies allOperators back, otherwise each sorted name containing the query is kept
         * in order. Example: "sky" keeps "KT Sky Life", "Sky", "Sky DE", "Sky Mexico", "Sky Plus",
         * "Sky Rev" and "Tata Sky".
         */
        public void filterOperators(String query) {
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            filteredOperators.clear();
            if (lowerQuery.length() == 0) {
                filteredOperators.addAll(allOperators);
            } else {
                for (String name : operatorNames) {
                    // A name equal to "demo", ignoring case, ends the scan at once, without
                    // reaching notifyDataSetChanged.
                    if (name.equalsIgnoreCase("demo")) {
                        return;
                    }
                    if (name.toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        filteredOperators.add(name);
                    }
                }
            }
            // Tells the ListView to redraw from the rebuilt list, which also feeds the size check
            // in onTextChanged.
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int i) {
            return this.items.get(i);
        }

        public View getView(int i, View view, ViewGroup viewGroup) {
            OperatorViewHolder operatorViewHolder;
            // A holder is created and tagged only for a newly inflated row; a recycled row reuses
            // the one in its tag.
            if (view == null) {
                view = this.inflater.inflate(LayoutRes.tv_list_item, viewGroup, false);
                operatorViewHolder = new OperatorViewHolder(view);
                view.setTag(operatorViewHolder);
            } else {
                operatorViewHolder = (OperatorViewHolder) view.getTag();
            }
            String item = (String) this.items.get(i);
            // Entries containing "sounds" are labelled with the sorted operatorNames entry at the
            // same position; other entries show as they are.
            if (item.contains("sounds")) {
                item.replace("sounds", "").replace(".txt", "");
                operatorViewHolder.label.setText(operatorNames[i]);
            } else {
                operatorViewHolder.label.setText(item);
            }

            return view;
        }
    }
}
