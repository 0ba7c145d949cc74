/*
 * Shows a one-button camera remote whose shutter press is passed, with this remote's button data,
 * to ClickHandler. newInstance packs the RecentRemote into the arguments and onCreate unpacks it.
 * initData detects the infrared transmitter, then loads and parses the remote's JSON from the
 * database. onClick logs the press with Analytics before calling ClickHandler. currRemoteData must
 * be set in onCreate before initData runs, and remoteJson is only non-null after initData.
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
import databinding.CameraBinding
import app.db.RemoteDao as DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject
import clickhandler.ClickHandler
import app.ui.BaseFragment
import app.util.ClickListener

class CameraFragment : BaseFragment() {
    lateinit var currRemoteData: RecentRemote
    private var remoteJson: JSONObject? = null
    private lateinit var irSender: PatternAdapter
    lateinit var dbHelper: DatabaseHelper
    private var transmitterManager: InfraRed? = null
    private val binding: CameraBinding by lazy { CameraBinding.inflate(layoutInflater) }
    override fun getRootView(): View = binding.root

    override fun getHostActivity(): FragmentActivity = requireActivity()

    override fun initListeners() {
        binding.btnRemoteNotWorking.setOnClickListener(object : ClickListener() {
            override fun onViewClick(v: View) {
                startActivity(
                    Intent(requireContext(), RemoteNotWorkingActivity::class.java)
                        .putExtra("remoteName", currRemoteData.remoteName)
                )
            }
        })
        // The shutter is the only key routed to onClick; the remote-not-working button above has
        // its own listener and skips Analytics and ClickHandler.
        binding.btnShutter.setOnClickListener(this)
    }

    override fun initData() {
        transmitterManager = InfraRed(requireContext())
        val type = transmitterManager!!.detect()
        transmitterManager!!.createTransmitter(type)
        // The same detected type feeds both createTransmitter and the PatternAdapter.
        irSender = PatternAdapter(type)

        dbHelper = DatabaseHelper(requireContext())
        val remoteIndex = currRemoteData.remoteIndex
        // The integer form of remoteIndex selects the array element, and the same value as text
        // names the object inside it. For example, "0" gives dataArr[0]["0"]. A null or
        // non-integer remoteIndex throws here.
        val buttonResponseString = remoteIndex!!.toInt()
        val remoteId = currRemoteData.remoteId
        val data = dbHelper.getRemoteJson(remoteId)
        val dataArr = JSONArray(NDKHelper.gethelp(data))
        remoteJson = dataArr.getJSONObject(buttonResponseString).getJSONObject(
            remoteIndex
        )
    }

    override fun onClick(view: View) {
        super.onClick(view)
        Analytics.onKeyPress(requireActivity())
        // The !! throws when initData has not run, since remoteJson starts as null.
        ClickHandler.handleClick(view, remoteJson!!)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            // The "param1" key matches what newInstance stores; the cast throws if another type is
            // found there.
            currRemoteData = it.getSerializable("param1") as RecentRemote
        }
    }

    companion object {
        fun newInstance(currRemote: RecentRemote) = CameraFragment().apply {
            arguments = Bundle().apply {
                putSerializable("param1", currRemote)
            }
        }
    }
}
