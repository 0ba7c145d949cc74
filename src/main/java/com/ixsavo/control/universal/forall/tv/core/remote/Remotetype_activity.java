/*
 * Shows a list of numbered remote entries, one per element of the set-top-box remote JSON array
 * stored in preferences, and records which one the user picks. Only the array's length is used, so
 * each row is just labelled "Remote N". Tapping a row saves the zero-based position both to
 * preferences and to a static field on SetTopBoxFragment, then closes the screen.
 */
package com.ixsavo.control.universal.forall.tv.core.remote;

import android.app.Activity;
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

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.fenrivio.SetTopBoxFragment;

import app.prefs.PrefKeys;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.AppState;

public class Remotetype_activity extends BackBaseActivity {

    Activity activity;
    ListView listView;
    RemoteAdapter adapter;
    Remotetype_activity self;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * The position is zero-based and stored as text, so tapping the third row saves "2" under
     * tvKeyOne and sets selectedRemote to 2.
     */
    private void onRemoteSelected(AdapterView<?> parent, View view, int position, long id) {
        PrefKeys.setString(getApplicationContext(), PrefKeys.tvKeyOne, String.valueOf(position));
        SetTopBoxFragment.selectedRemote = position;
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_remotetype_activity);
        activity = this;
        Log.e("Operator_slct_activity", "onCreate:----> " + AppState.remoteList.size());
        self = Remotetype_activity.this;
        findViewById(ViewIds.toolbar_back).setOnClickListener(v -> onBackClicked(v));

        listView = findViewById(ViewIds.listviewACBrand);

        try {
            // Only the element count is used and the array contents are ignored. If the stored
            // string is not a valid JSON array, no adapter is set and the list stays empty.
            JSONArray array = new JSONArray(PrefKeys.getString(self, PrefKeys.stbRemoteJson));
            setupAdapter(array.length());
        } catch (JSONException e) {
            // no adapter is set when the stored remote list is not valid JSON
        }
        // The click listener is attached even when no adapter was set, since it has no rows to
        // fire on in that case.
        listView.setOnItemClickListener((parent, view, position, id) -> onRemoteSelected(parent, view, position, id));

    }

    private void setupAdapter(int count) {
        adapter = new RemoteAdapter(this, count);
        listView.setAdapter(adapter);
    }

    /**
     * The adapter holds no items of its own. getCount reports the given count, and getView builds
     * each row from the position alone.
     */
    class RemoteAdapter extends ArrayAdapter {
        private final int count;
        private final Context context;

        public RemoteAdapter(Context context, int count) {
            super(context, LayoutRes.tv_list_item);
            this.context = context;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused and only its text is replaced, so a new row is inflated
            // only when none is handed in.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(LayoutRes.tv_list_item, parent, false);
            }

            TextView textView = view.findViewById(ViewIds.txt_tvbranname);
            // Labels are one-based for display, so position 0 reads "Remote 1".
            textView.setText("Remote " + (position + 1));
            return view;
        }
    }

}
