/*
 * Lists one row per element of the JSON array stored under PrefKeys.fenriVioJson, labelled "Remote
 * 1" to "Remote n", and records which one the user picks. onCreate parses the saved string only to
 * count its elements and builds RemoteCountAdapter from that count. Tapping row i saves i as a
 * string under PrefKeys.stbKeyOne, sets FenriVioFragment.remoteIndex to i and closes the screen.
 * For a three-element array the rows read Remote 1 to Remote 3, and tapping the second stores "1".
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity;

import app.fenrivio.FenriVioFragment;
import app.prefs.PrefKeys;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.AppState;

public class RemotetypeAC_activity extends BackBaseActivity {
    RemotetypeAC_activity self;
    ListView listView;
    RemoteCountAdapter adapter;
    Activity activity;

    private void onBackIconClick(View view) {
        onBackPressed();
    }

    /**
     * The stored index is zero-based, while the label the user saw is one-based.
     */
    private void onRemoteTypeSelected(AdapterView adapterView, View view, int i, long j) {
        PrefKeys.setString(getApplicationContext(), PrefKeys.stbKeyOne, String.valueOf(i));
        FenriVioFragment.remoteIndex = i;
        finish();
    }

    private void showRemoteCount(int i) {
        this.adapter = new RemoteCountAdapter(this, i);
        this.listView.setAdapter(this.adapter);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_remotetype_activity);
        activity = this;
        Log.e("Operator_ac_activity", "onCreate:----> " + AppState.dataList.size());
        self = this;
        ((ImageView) findViewById(ViewIds.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackIconClick(view);
            }
        });
        this.listView = (ListView) findViewById(ViewIds.listviewACBrand);
        // If the saved text is not a valid JSON array the error is printed and no adapter is set,
        // so the list stays empty.
        try {
            showRemoteCount(new JSONArray(PrefKeys.getStringValue(self, PrefKeys.fenriVioJson)).length());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                onRemoteTypeSelected(adapterView, view, i, j);
            }
        });
    }

    /**
     * Has no backing items; the overridden getCount alone decides how many rows appear.
     */
    class RemoteCountAdapter extends ArrayAdapter {
        private final Context context;
        private final int count;

        public RemoteCountAdapter(Context context, int i) {
            super(context, LayoutRes.tv_list_item);
            this.context = context;
            this.count = i;
        }

        public int getCount() {
            return this.count;
        }

        /**
         * Reuses a recycled row when one is given and labels it from its position only.
         */
        public View getView(int i, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = LayoutInflater.from(this.context).inflate(LayoutRes.tv_list_item, viewGroup, false);
            }
            ((TextView) view.findViewById(ViewIds.txt_tvbranname)).setText("Remote " + (i + 1));
            return view;
        }
    }
}
