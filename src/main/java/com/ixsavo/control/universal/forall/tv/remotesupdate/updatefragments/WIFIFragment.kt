/*
 * Shows a key pad of 11 buttons for one saved remote and passes each press, with the remote's JSON
 * key data, to ClickHandler.handleWifiClick. newInstance stores the RecentRemote in the arguments,
 * and onCreate reads it back into currRemoteData. loadRemoteState sets up the infrared transmitter
 * and picks remoteJson out of the stored JSON array. loadRemoteState must finish before any key is
 * pressed.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments

import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import databinding.WifiFragmentBinding
import app.db.RemoteDao as DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject
import clickhandler.ClickHandler
import app.ui.BaseFragment
import app.util.ClickListener

class WIFIFragment() : BaseFragment() {
    private var remoteJson: JSONObject? = null
    private var irSender: PatternAdapter? = null
    private var transmitter: InfraRed? = null

    val binding by lazy {
        WifiFragmentBinding.inflate(layoutInflater)
    }
    lateinit var dbHelper: DatabaseHelper

    companion object {
        fun newInstance(currRemote: RecentRemote): WIFIFragment {
            val fragment = WIFIFragment()
            val args = Bundle()
            // onCreate reads the remote back under this same "param1" key.
            args.putSerializable("param1", currRemote)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This stays uninitialised if the fragment has no arguments, and reading it then throws.
     */
    lateinit var currRemoteData: RecentRemote
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currRemoteData = it.getSerializable("param1") as RecentRemote
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        Analytics.logClick(requireActivity())
        // remoteJson must already be set by loadRemoteState. A press while it is null throws
        // NullPointerException instead of being ignored.
        ClickHandler.handleWifiClick(view, remoteJson!!)

    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }
    override fun setupClickListeners() {
        binding.remoteKeyButton1.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton2.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton3.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton4.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton5.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton6.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton7.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton8.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton9.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton10.setOnClickListener(this@WIFIFragment)
        binding.remoteKeyButton11.setOnClickListener(this@WIFIFragment)

        // This button does not go through onClick, so it is neither logged through Analytics nor
        // sent to ClickHandler. It only opens RemoteNotWorkingActivity with the remote's name.
        binding.remoteNotWorkingButton.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                val intent = Intent(requireContext(), RemoteNotWorkingActivity::class.java)
                    .putExtra("remoteName", currRemoteData.remoteName)
                startActivity(intent)
            }
        })
    }


    override fun loadRemoteState() {
        val typehelper = InfraRed(requireContext())
        transmitter = typehelper
        val transmitterTypes = transmitter!!.detect()
        transmitter!!.createTransmitter(transmitterTypes)
        irSender = PatternAdapter(transmitterTypes)
        dbHelper = DatabaseHelper(requireContext())
        // The index string picks the array element as a number and the member within it as a key.
        // A null or non-numeric index throws here.
        val position: String = currRemoteData.remoteIndex!!
        val intCurrent = position.toInt()
        val data: String = dbHelper.getRemoteJson(currRemoteData.remoteId)
        val jsdata = JSONArray(NDKHelper.gethelp(data))
        // An index past the end, such as "5" in an array of length 5, makes getJSONObject throw
        // JSONException. A missing member does the same, and in both cases remoteJson stays null.
        remoteJson = jsdata.getJSONObject(intCurrent).getJSONObject(position)
    }

}
