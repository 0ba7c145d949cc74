/*
 * Lists the saved TV remotes as numbered rows and records the user's pick. The row count is the
 * length of the JSON array stored in Prefs under KEY_TV_REMOTES, and each row is labelled "Remote"
 * plus its position plus one. A tap writes the zero-based position to Prefs under
 * KEY_TV_REMOTE_INDEX and to the static TV_fragment.remoteIndex, then finishes.
 */
package com.ixsavo.control.universal.forall.tv.TVGuide.remote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment.TV_fragment;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.Prefs;

import org.json.JSONArray;
import org.json.JSONException;

public class RemotetypeTV_activity extends AppCompatActivity {
    RemotetypeTV_activity activity;
    TVRemoteNumberAdapter adapter;
    ListView listView;

    /**
     * Builds an adapter for count rows and attaches it to the list.
     */
    private void setupAdapter(int count) {
        adapter = new TVRemoteNumberAdapter(this, count);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotetype_activity);
        Log.e("Operator_tv_activity", "onCreate:----> " + AppState.entries.size());


        activity = this;

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listView = findViewById(R.id.listviewACBrand);
        // The array is parsed only for its length, so four stored remotes give rows "Remote 1" to
        // "Remote 4". On a parse error no adapter is attached and no rows appear.
        try {
            JSONArray jsonArray = new JSONArray(Prefs.getString(activity, Prefs.KEY_TV_REMOTES));
            setupAdapter(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored as text starting from zero, so the first row saves "0". The
                // static field gets the same value.
                Prefs.putString(getApplicationContext(), Prefs.KEY_TV_REMOTE_INDEX, String.valueOf(position));
                TV_fragment.remoteIndex = position;
                // Ends the screen at once, so the previous screen comes back with the choice
                // already saved.
                finish();
            }
        });

    }


    /**
     * Adapter that keeps no item list; only the count set here decides how many rows exist.
     */
    class TVRemoteNumberAdapter extends ArrayAdapter<String> {
        private Context context;
        private int count;

        /**
         * i is the number of rows to show.
         */
        public TVRemoteNumberAdapter(Context context, int i) {
            super(context, R.layout.tv_list_item);
            this.context = context;
            this.count = i;
        }

        @Override
        public int getCount() {
            return count;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a new row only when there is nothing to recycle; the label is set on every
            // call.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tv_list_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.txt_tvbranname)).setText("Remote " + (position + 1));
            return convertView;
        }
    }
}
