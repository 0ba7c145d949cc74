/*
 * Shows a list of stored TV remotes labelled "Remote 1", "Remote 2" and so on, and records which
 * one the user picks. onCreate reads a JSON array string from preferences under TV_REMOTE_LIST and
 * passes only its length to TvRemoteAdapter as the row count. A row click saves the zero-based
 * position as a string under TV_REMOTE_INDEX, copies it into TvSelection.selectedRemote and closes
 * the screen. Rows carry no data from the array; each label is built from the row position alone.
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

import selection.TvSelection;

import connection.PrefsHelper;

public class RemotetypeTV_activity extends AppCompatActivity {
    Activity activity;

    // Adapter for the list view
    TvRemoteAdapter adapter;

    // List view
    ListView brandListView;

    // This activity
    RemotetypeTV_activity self;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutRes.activity_remotetype_activity);

        // Keep references to this activity
         activity = this;
        // Logs the size of the shared AppState.operators collection; the value plays no part in
        // building the list.
        Log.e("Operator_tv_activity", "onCreate:----> " + AppState.operators.size());

        self = this;

        // Set the toolbar back button click listener
        ((ImageView) findViewById(IdRes.toolbar_back)).setOnClickListener(v -> onBackClicked(v));

        // Initialize the list view
        brandListView = findViewById(IdRes.listviewACBrand);

        // If the stored text does not parse as a JSON array, the exception is printed,
        // setupAdapter is never reached and the list view is left without an adapter.
        try {
            // One list entry per stored TV remote
            setupAdapter(new JSONArray(PrefsHelper.getString(self, PrefsHelper.TV_REMOTE_LIST)).length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Set up the list view's click listener
        brandListView.setOnItemClickListener((adapterView, view, i, j) -> onItemClicked(adapterView, view, i, j));


    }

    private void setupAdapter(int size) {
        // The activity is the context, and the adapter later uses it to inflate rows.
        this.adapter = new TvRemoteAdapter(self , size);

        // Set the adapter to the list view
        this.brandListView.setAdapter(this.adapter);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    // Stores the chosen remote index and closes the screen
    private void onItemClicked(AdapterView adapterView, View view, int i, long j) {
        // The position is zero-based, so tapping the row labelled "Remote 2" stores "1" and sets
        // the selection to 1.
        PrefsHelper.putString(getApplicationContext(), PrefsHelper.TV_REMOTE_INDEX, String.valueOf(i));
        TvSelection.selectedRemote = i;
        finish();
    }

    class TvRemoteAdapter extends ArrayAdapter {
        private final Context context;
        private final int itemCount;

        public TvRemoteAdapter(Context context, int size) {
            // The super constructor gets the row layout but no backing list, so getCount is
            // overridden to report itemCount instead.
            super(context, LayoutRes.tv_list_item);
            this.context = context;
            itemCount = size;
        }

        @Override
        public int getCount() {
            // Equals the stored array's length; three entries give three rows, and an empty array
            // gives none.
            return itemCount;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; a new row is inflated only when none is offered,
            // with attach set to false so the ListView adds it itself.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(LayoutRes.tv_list_item, parent, false);
            }

            TextView brandName = convertView.findViewById(IdRes.txt_tvbranname);

            // Labels are one-based: position 0 shows "Remote 1".
            brandName.setText("Remote " + (position + 1));

            return convertView;
        }
    }

}
