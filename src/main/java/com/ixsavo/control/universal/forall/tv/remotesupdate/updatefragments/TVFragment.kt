/*
 * Shows a key pad for one saved TV remote and forwards each key press, with that remote's JSON key
 * data, to ClickHandler.handleTvClick. newInstance puts the RecentRemote into the fragment
 * arguments, and onCreate reads it back into currRemoteData. loadRemoteState sets up the infrared
 * transmitter, loads the remote's stored JSON through RemoteDao and keeps one entry in remoteJson.
 * onCreate must run before loadRemoteState or the remote-not-working button is used.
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
import databinding.TvFragmentBinding
import app.db.RemoteDao as DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject
import clickhandler.ClickHandler
import app.ui.BaseFragment
import app.util.ClickListener

class TVFragment() : BaseFragment() {
    /**
     * Holds the key data for the current remote. It is taken from the stored JSON array at
     * position remoteIndex, then from the member named by that same index string.
     */
    private var remoteJson: JSONObject? = null
    private var transmitter: InfraRed? = null
    private var irSender: PatternAdapter? = null
    val binding by lazy {
        TvFragmentBinding.inflate(layoutInflater)
    }
    lateinit var dbHelper: DatabaseHelper

    companion object {
        /**
         * The RecentRemote is stored under "param1", which is the key onCreate reads, so the two
         * must change together.
         */
        fun newInstance(currRemote: RecentRemote): TVFragment {
            val fragment = TVFragment()
            val args = Bundle()
            args.putSerializable("param1", currRemote)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is set only when arguments exist. A fragment made without newInstance leaves it
     * uninitialised, and any later read throws UninitializedPropertyAccessException.
     */
    lateinit var currRemoteData: RecentRemote
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            currRemoteData = it.getSerializable("param1") as RecentRemote
        }
    }

    /**
     * Analytics logs every key press before remoteJson is checked, so presses made before loading
     * finishes are still counted.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        Analytics.logClick(requireActivity())
        // Only loadRemoteState sets remoteJson, so a key press while it is still null is ignored.
        remoteJson?.let { ClickHandler.handleTvClick(view, it) }

    }

    override fun getRootView(): View {
        return binding.root
    }

    override fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun setupClickListeners() {
        // This button has its own ClickListener instead of onClick, so it only opens
        // RemoteNotWorkingActivity with the remote's name.
        binding.remoteNotWorkingButton.setOnClickListener(object : ClickListener() {
            override fun onViewClicked(v: View) {
                val intent = Intent(requireContext(), RemoteNotWorkingActivity::class.java)
                    .putExtra("remoteName", currRemoteData.remoteName)
                startActivity(intent)
            }
        })
        // All 26 key buttons share onClick, which hands the pressed view to
        // ClickHandler.handleTvClick along with remoteJson.
        binding.remoteKeyButton1.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton2.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton3.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton4.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton5.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton6.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton7.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton8.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton9.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton10.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton11.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton12.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton13.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton14.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton15.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton16.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton17.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton18.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton19.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton20.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton21.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton22.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton23.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton24.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton25.setOnClickListener(this@TVFragment)
        binding.remoteKeyButton26.setOnClickListener(this@TVFragment)
    }

    /**
     * This reads currRemoteData, so onCreate must already have run with arguments. dbHelper is
     * first assigned here.
     */
    override fun loadRemoteState() {
        val typehelper = InfraRed(requireContext())
        transmitter = typehelper
        val transmitterTypes = transmitter!!.detect()
        // The transmitter is created for the detected type before PatternAdapter is built for that same
        // type.
        transmitter!!.createTransmitter(transmitterTypes)
        irSender = PatternAdapter(transmitterTypes)
        dbHelper = DatabaseHelper(requireContext())
        // remoteIndex is used twice: as a number it picks the array element, and as a string it
        // names the member inside that element. A null index throws here, and a non-numeric one
        // throws NumberFormatException on the next line.
        val position: String = currRemoteData.remoteIndex!!
        val intCurrent = position.toInt()
        val data: String = dbHelper.getRemoteJson(currRemoteData.remoteId)
        val jsdata = JSONArray(NDKHelper.gethelp(data))
        // For example, with remoteIndex "3" and an array of length 3, the check fails and
        // remoteJson stays null, so key presses do nothing. With length 4, the member "3" of
        // element 3 is used.
        if (intCurrent < jsdata.length()) {
            if (jsdata.getJSONObject(intCurrent).getJSONObject(position) != null) {
                remoteJson = jsdata.getJSONObject(intCurrent).getJSONObject(position)
            }
        }
    }

}
