/*
 * Screen that lists the saved AC remotes as numbered rows and records which one the user picks.
 * onCreate parses the JSON array stored under KEY_AC_REMOTES only to learn its length. The adapter
 * then draws that many rows labelled from "Remote 1" upward. A tap stores the zero-based row
 * position in Prefs and in the static Ac_fragment.selectedRemoteIndex, then closes the screen.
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
import com.ixsavo.control.universal.forall.tv.TVGuide.remote.fragment.Ac_fragment;
import com.ixsavo.control.universal.forall.tv.activity.AppState;
import com.ixsavo.control.universal.forall.tv.Prefs;

import org.json.JSONArray;
import org.json.JSONException;

public class RemotetypeAC_activity extends AppCompatActivity {
    RemotetypeAC_activity activity;
    FenriVioNumberAdapter adapter;
    ListView listView;

    /**
     * Replaces any current adapter with one that shows count numbered rows.
     */
    private void setupAdapter(int count) {
        adapter = new FenriVioNumberAdapter(this, count);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotetype_activity);
        Log.e("Operator_ac_activity", "onCreate:----> " + AppState.entries.size());
        activity = this;
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        listView = findViewById(R.id.listviewACBrand);
        // Only the length of the array is used, so a stored array of three entries gives rows
        // "Remote 1" to "Remote 3". If the text does not parse, no adapter is set and the list
        // stays empty.
        try {
            JSONArray jsonArray = new JSONArray(Prefs.getString(activity, Prefs.KEY_AC_REMOTES));
            setupAdapter(jsonArray.length());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Saved as a zero-based string, so tapping "Remote 2" stores "1". The static field
                // receives the same index as an int.
                Prefs.putString(getApplicationContext(), Prefs.KEY_AC_REMOTE_INDEX, String.valueOf(position));
                Ac_fragment.selectedRemoteIndex = position;
                // Closing returns to the previous screen with the choice already stored.
                finish();

            }
        });
    }


    /**
     * ArrayAdapter with no backing items; getCount and getView work only from the count and the
     * row position.
     */
    class FenriVioNumberAdapter extends ArrayAdapter<String> {

        private int count;
        private Context context;

        public FenriVioNumberAdapter(Context context, int countRemote) {
            super(context, R.layout.tv_list_item);
            this.context = context;
            this.count = countRemote;
        }

        @Override
        public int getCount() {
            return count;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is given, and its label is rewritten in
            // both cases.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.tv_list_item, parent, false);
            }

            ((TextView) convertView.findViewById(R.id.txt_tvbranname)).setText("Remote " + (position + 1));
            return convertView;
        }
    }
}
