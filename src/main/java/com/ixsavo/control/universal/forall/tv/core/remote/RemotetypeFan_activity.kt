/*
 * Lets the user pick which saved fan remote to use. onCreate reads the JSON array saved under
 * fanRemoteJson and shows one row per entry, labelled Remote 1 to Remote N. A tap records the
 * position and closes the screen. If the saved JSON does not parse, the error is printed and the
 * list gets no adapter.
 */
package com.ixsavo.control.universal.forall.tv.core.remote

import app.fenrivio.FenriVioFragment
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
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.ViewIds
import com.ixsavo.control.universal.forall.tv.utilities.BackBaseActivity
import app.util.AppState
import org.json.JSONArray
import org.json.JSONException
import app.prefs.PrefKeys

class RemotetypeFan_activity : BackBaseActivity() {
    private lateinit var activity: Activity
    private var fanActivity: RemotetypeFan_activity? = null
    private var brandList: ListView? = null
    private var adapter: RemoteCountAdapter? = null
    private val tag = "Operator_fan_activity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_remotetype_activity)
        activity = this
        Log.e(tag, "onCreate:----> " + AppState.remoteList.size)
        fanActivity = this
        val toolbar_back = findViewById<ImageView>(ViewIds.toolbar_back)
        toolbar_back.setOnClickListener { view -> onBackPressed() }
        brandList = findViewById(ViewIds.listviewACBrand)
        try {
            // The array is parsed only for its length; the entries' contents are not used here.
            val obj = JSONArray(PrefKeys.getString2(fanActivity, PrefKeys.fanRemoteJson))
            setupAdapter(obj.length())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The clicked position is stored as a zero-based index, both in preferences and on
        // FenriVioFragment, before the screen closes.
        brandList!!.onItemClickListener =  AdapterView.OnItemClickListener { adapterView, view, i, l ->
            PrefKeys.setString(applicationContext, PrefKeys.stbKeyOne, i.toString() + "")
            // Set on the FenriVioFragment class itself, so the choice is readable without passing
            // a result back.
            FenriVioFragment.remoteIndex = i
            finish()
        }
    }

    private fun setupAdapter(count: Int) {
        adapter = RemoteCountAdapter(this, count)
        brandList!!.adapter = adapter
    }

    /**
     * Has no backing items: getCount returns the given count, and each row is built from its
     * position alone.
     */
    class RemoteCountAdapter(context: Context, private val count: Int) :
        ArrayAdapter<Any>(context, LayoutRes.tv_list_item) {
        override fun getCount(): Int {
            return count
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Reuses a recycled row when the list passes one, and inflates a new row only
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(LayoutRes.tv_list_item, parent, false)
            }
            val titleTextView: TextView = convertView!!.findViewById(ViewIds.txt_tvbranname)
            // Labels are one-based while positions stay zero-based, so row 0 reads Remote 1.
            titleTextView.text = "Remote " + (position + 1)
            return convertView
        }
    }
}
