/*
 * Screen that lists numbered remotes, "Remote 1" to "Remote N", where N is the length of the JSON
 * array saved under remoteListKey. Tapping a row stores its zero-based index in preferences and in
 * SelectionState, then closes the screen so the caller can read the choice.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import remote.AppState;

import org.json.JSONArray;
import org.json.JSONException;

import resources.IdRes;
import resources.LayoutRes;

import selection.SelectionState;

import connection.PrefsHelper;

public class RemotetypeAC_activity extends AppCompatActivity {
    ListView listView;
    Activity activity;
    RemotetypeAC_activity thisActivity;
    RemoteNumberAdapter adapter;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Example: tapping "Remote 3" is position 2, so "2" is saved under remoteIndexKey and
     * selectedRemoteIndex becomes 2.
     */
    private void onItemSelected(AdapterView parent, View view, int position, long id) {
        PrefsHelper.putString(getApplicationContext(), PrefsHelper.remoteIndexKey, String.valueOf(position));
        SelectionState.selectedRemoteIndex = position;
        thisActivity.finish();
    }

    /**
     * The adapter needs only a row count, not the remote entries themselves.
     */
    private void setupAdapter(int count) {
        adapter = new RemoteNumberAdapter(thisActivity, count);
        listView.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_remotetype_activity);

        activity = this;
        Log.e("Operator_ac_activity", "onCreate:----> " + AppState.remoteList.size());
        thisActivity = this;

        ImageView back = findViewById(IdRes.toolbar_back);
        back.setOnClickListener(this::onBackClicked);
        listView = findViewById(IdRes.listviewACBrand);
        try {
            // Only the array's length is used. If the stored text is not valid JSON, the exception
            // is logged and no adapter is set, so the list stays empty.
            JSONArray jsonArray = new JSONArray(PrefsHelper.getString(thisActivity, PrefsHelper.remoteListKey));
            setupAdapter(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(this::onItemSelected);


    }

    /**
     * Has no backing items; getCount returns the fixed count and each row's text comes from its
     * position alone.
     */
    class RemoteNumberAdapter extends ArrayAdapter {
        private final Context context;
        private final int count;

        public RemoteNumberAdapter(Context ctx, int count) {
            super(ctx, LayoutRes.tv_list_item);
            this.context = ctx;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View rowView = convertView;
            // reuse views
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                rowView = inflater.inflate(LayoutRes.tv_list_item, parent, false);
            }
            TextView list_item_title = rowView.findViewById(IdRes.txt_tvbranname);
            // Labels are one-based while the saved index is zero-based, so "Remote 1" is saved as
            // index 0.
            list_item_title.setText("Remote " + (position + 1));
            return rowView;
        }
    }
}
