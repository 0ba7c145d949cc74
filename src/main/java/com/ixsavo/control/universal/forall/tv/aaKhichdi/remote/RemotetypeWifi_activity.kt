/*
 * Wi-Fi counterpart of the fan remote picker, reading its remote list from KEY_WIFI_REMOTES. Only
 * the length of that JSON array is used, and it sets how many "Remote N" rows the adapter shows.
 * Selecting a row stores its zero-based index in preferences and SelectionState, then finishes.
 * The back icon only triggers onBackPressed.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import connection.PrefsHelper
import data.AppState
import org.json.JSONArray
import org.json.JSONException
import resources.IdRes
import resources.LayoutRes
import state.SelectionState

class RemotetypeWifi_activity : AppCompatActivity() {

    private val logTag      = "Operator_wifi_activity"

    private lateinit var activity: Activity
    private lateinit var wifiActivity:RemotetypeWifi_activity
    private lateinit var listView: ListView
    private lateinit var adapter: RemoteNumberAdapter


    private fun onBackClick(view: View)
    {
        onBackPressed()
    }


    private fun onItemSelected(parent: AdapterView<*>?, view: View?, position:Int, id: Long)
    {
        // Both the fan and Wi-Fi pickers write the same KEY_REMOTE_POSITION. The last one used
        // therefore decides the stored index, for example "0" for the first row.
        PrefsHelper.setString(applicationContext, PrefsHelper.KEY_REMOTE_POSITION,""+position)
        SelectionState.remotePosition = position
        finish()
    }


    private fun setupAdapter(count:Int)
    {
        adapter = RemoteNumberAdapter(this, count)
        listView.adapter = adapter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutRes.activity_remotetype_activity)
        activity = this
        Log.e(logTag, "onCreate:----> "+ AppState.itemList.size)

        wifiActivity = this

        findViewById<ImageView>(IdRes.toolbar_back).setOnClickListener { view -> onBackClick(view) }

        listView = findViewById(IdRes.listviewACBrand)

        try {

            // A value that does not parse as a JSON array raises JSONException here. setupAdapter
            // is then skipped and the list shows no rows.
            val hitsArray = JSONArray(PrefsHelper.getString(wifiActivity, PrefsHelper.KEY_WIFI_REMOTES))
            val remoteCount = hitsArray.length()

            setupAdapter(remoteCount)
        }
        catch (e: JSONException) {
            e.printStackTrace()
        }


        // This is attached even when parsing failed, but with no adapter there are no rows to tap.
        listView.setOnItemClickListener { parent, view, position, id ->
            onItemSelected(parent, view, position,  id)
        }
    }



    /**
     * getCount returns the count passed in, and each label is derived from the position. Position
     * 4, for instance, reads "Remote 5".
     */
    class RemoteNumberAdapter(context:Context, private val count:Int) : ArrayAdapter<Any>(context, LayoutRes.tv_list_item)
    {

        override fun getCount(): Int
        {
            return count
        }


        override fun getView(position: Int, view: View?, parent: ViewGroup): View
        {
            val mView = view ?: LayoutInflater.from(context).inflate(LayoutRes.tv_list_item, parent, false);

            mView.findViewById<TextView>(IdRes.txt_tvbranname).text = "Remote "+(position+1)

            return mView
        }

    }

}
