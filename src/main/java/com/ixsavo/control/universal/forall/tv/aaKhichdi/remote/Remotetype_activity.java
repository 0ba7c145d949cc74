/*
 * Lists the saved remotes as numbered rows and stores the user's choice for later use. onCreate
 * parses the JSON array string kept in preferences under REMOTE_LIST and passes only its length to
 * RemoteAdapter, which draws one row per entry. Picking a row writes its zero-based position as a
 * string under REMOTE_INDEX, sets AppSettings.selectedRemote to the same number and finishes the
 * activity. Row text depends only on position, so the array's contents are never read beyond its
 * size.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import remote.AppState;

import org.json.JSONArray;
import org.json.JSONException;

import resources.IdRes;
import resources.LayoutRes;

import selection.AppSettings;

import connection.PrefsHelper;

public class Remotetype_activity extends AppCompatActivity {
    Activity activity;

    // This activity
    Remotetype_activity self;

    // List view
    ListView brandListView;

    // Adapter for the list view
    RemoteAdapter adapter;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    // Stores the chosen remote index and closes the screen
    private void onItemClicked(AdapterView adapterView, View view, int i, long j) {
        // The position starts at 0, so choosing "Remote 1" stores "0".
        PrefsHelper.putString(getApplicationContext(), PrefsHelper.REMOTE_INDEX, String.valueOf(i));
        AppSettings.selectedRemote = i;
        // Finishing returns to the previous screen, which can then read the new selection from
        // AppSettings or preferences.
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_remotetype_activity);

        // Keep references to this activity
        activity = this;
        // Writes the current number of entries in AppState.operators to the log; it does not
        // change the list.
        Log.e("Operator_slct_activity", "onCreate:----> " + AppState.operators.size());

        // Initialize the self instance of this activity class
        self = this;

        // Set the toolbar back button click listener
        ((ImageView) findViewById(IdRes.toolbar_back)).setOnClickListener(v -> onBackClicked(v));

        // Initialize the list view
        brandListView = (ListView) findViewById(IdRes.listviewACBrand);

        // On a JSONException nothing is logged or shown, no adapter is set, and the list stays
        // empty.
        try {
            // One list entry per stored remote
            setupAdapter(new JSONArray(PrefsHelper.getString(self , PrefsHelper.REMOTE_LIST)).length());
        } catch (JSONException e) {
        }

        // Set up the list view's click listener
        brandListView.setOnItemClickListener((adapterView, view, i, j) -> onItemClicked(adapterView, view, i, j));

    }

    private void setupAdapter(int size) {
        // Hands the adapter this activity as context and the entry count as its size.
        this.adapter = new RemoteAdapter(this, size);

        // Set the adapter to the list view
        this.brandListView.setAdapter(this.adapter);
    }


    class RemoteAdapter extends ArrayAdapter {
        private final Context context;
        private final int itemCount;

        public RemoteAdapter(Context context , int size) {
            // No item list is passed to the super constructor, so the row count comes from
            // itemCount through getCount.
            super(context, LayoutRes.tv_list_item);
            this.context = context;
            itemCount = size;
        }

        @Override
        public int getCount() {
            // Matches the stored array length; two saved remotes produce two rows.
            return itemCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When the ListView offers a recycled row it is kept, and only a missing row is
            // inflated from tv_list_item.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(LayoutRes.tv_list_item, parent, false);
            }

            TextView txt_remoteName =   convertView.findViewById(IdRes.txt_tvbranname);

            // Adds one to the position, so row 0 reads "Remote 1" and row 4 reads "Remote 5".
            txt_remoteName.setText("Remote " + (position + 1));

            return convertView;
        }
    }

}
