/*
 * Shows the user's favourite IPTV channels and casts the one they tap. onAttach takes the host
 * activity as CastCallbacks, and onCreate opens RemoteDao. onCreateView then loads the stored
 * channels, reverses them and shows either the no-data text or the list. The adapter shares the
 * fragment's channels list. A cast request wraps the tapped channel in a MediaItem and hands it to
 * the host. A removal callback switches back to the no-data text once the list is empty.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.favourite

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.chromecast.core.castfiletyp.ImageTyps
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem
import com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategorydata.Data
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.iptv.ChannelCastListener
import app.db.RemoteDao
import callbacks.CastCallbacks
import utils.TAG

class FavouriteIptvFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    var recyclerView: RecyclerView? = null
        private set
    var noDataText: TextView? = null
        private set
    var loader: LinearLayout? = null
        private set
    lateinit var dbHelper: RemoteDao
    private var adapter: FavouriteChannelAdapter? = null
    private var channels = ArrayList<Data>()
private  var castCallbacks : CastCallbacks ?= null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement CastCallbacks makes the second cast fail, so attaching
        // throws.
        castCallbacks = (context as? CastCallbacks) as CastCallbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Created here so it exists before onCreateView reads it; the lateinit property would
        // throw if it were read earlier.
        dbHelper = RemoteDao(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_favourite_iptv, container, false)

        recyclerView = view.findViewById(R.id.fr_fv_recyclerview)
        noDataText = view.findViewById(R.id.fr_tv_txtNoData)
        loader = view.findViewById(R.id.iv_loader)
        recyclerView!!.layoutManager = LinearLayoutManager(requireContext())

        // Reverses the list in place, so the adapter rows are in the opposite order from the one
        // RemoteDao returned.
        channels = dbHelper.channels as ArrayList<Data>
        channels.reverse()
        // With no favourites the view is returned early, and no adapter is ever attached.
        if (channels.size == 0) {
            noDataText!!.visibility = View.VISIBLE
            recyclerView!!.visibility = View.GONE
            loader!!.visibility = View.GONE
            return view
        } else {
            noDataText!!.visibility = View.GONE
            recyclerView!!.visibility = View.VISIBLE
            loader!!.visibility = View.GONE
        }

        adapter = FavouriteChannelAdapter(requireContext(), channels, dbHelper, object : ChannelCastListener {
            override fun castChannel(position: Int) {
                val mediaList = arrayListOf<MediaItem>()
               // The position indexes the same list the adapter shrinks on removal, so it refers
               // to the current contents.
               val currentChannel =  channels[position]
                // Builds a one-entry media list marked as VIDEO with the "castingIptv" tag, then
                // passes index 0, its only entry.
                mediaList.add(MediaItem(currentChannel.channel_title, currentChannel.channel_url, currentChannel.image_url, ImageTyps.VIDEO, "castingIptv"))
                castCallbacks!!.checkAndShowConnectableDevice(mediaList, 0)
            }
        } , object : FavouriteChannelAdapter . OnFavClickListener{
            override fun onItemsChanged(arrayList: ArrayList<Data>) {
                Log.e(TAG, "onfavClickPos:5 ${arrayList.size}", )
                // Keeps the empty-state text in step with the list after each removal; the loader
                // stays hidden in both cases.
                if (arrayList.isNotEmpty()) {
                    noDataText!!.visibility = View.GONE
                    recyclerView!!.visibility = View.VISIBLE
                    loader!!.visibility = View.GONE
                } else {
                    noDataText!!.visibility = View.VISIBLE
                    recyclerView!!.visibility = View.GONE
                    loader!!.visibility = View.GONE
                }
            }
        })
        recyclerView!!.adapter = adapter

        return view
    }

    companion object
}
