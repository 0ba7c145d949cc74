package com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments

import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.RemoteNotWorkingActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import ek.ProjectorFragmentBinding
import fk.DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject
import si.ClickHandler
import u7.BaseFragment
import xh.ClickListener

/**
 * Projector remote screen. It loads one remote's JSON and sends each bound button's click as a
 * projector command.
 */
class ProjectorFragment : BaseFragment(){
    lateinit var dbHelper: DatabaseHelper
    private lateinit var irRemoteSender: PatternAdapter
    lateinit var currRemoteData: RecentRemote
    private var currentRemote: JSONObject? = null
    private var transmitterHelper: InfraRed? = null


    companion object {

        /**
         * The remote is passed under "param1", the same key onCreate reads.
         */
        fun newInstance(currRemote: RecentRemote): ProjectorFragment {
            val fragment = ProjectorFragment()
            val args = Bundle()
            args.putSerializable("param1", currRemote)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getSerializable("param1")
            // Without arguments, currRemoteData stays uninitialised, and the first read of it
            // throws.
            currRemoteData = param1 as RecentRemote
        }
    }

    override fun onClick(view: View) {
        super.onClick(view)
        Analytics.trackButtonClick(requireActivity())
        // currentRemote is set only in initData, so this requires initData to have run.
        ClickHandler.sendProjectorCommand(view, currentRemote!!)
    }

    override val containerId: Int
        get() = binding.root.id
    override val hostActivity: FragmentActivity
        get() = requireActivity()

    override fun initListeners() {
        // Z opens the not-working screen with the remote's name. Every other bound button goes
        // through onClick.
        binding.Z.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                startActivity(
                    (Intent(requireContext(), RemoteNotWorkingActivity::class.java)).putExtra(
                        "remoteName",
                        currRemoteData.remoteName
                    )
                )
            }
        })
        binding.Y.setOnClickListener(this)
        binding.X.setOnClickListener(this)
        binding.M.setOnClickListener(this)
        binding.y.setOnClickListener(this)
        binding.q.setOnClickListener(this)
        binding.c.setOnClickListener(this)
        binding.x.setOnClickListener(this)
        binding.b.setOnClickListener(this)
        binding.L.setOnClickListener(this)
        binding.H.setOnClickListener(this)
        binding.V1.setOnClickListener(this)
        binding.a1.setOnClickListener(this)
    }

    override fun initData() {
        transmitterHelper = InfraRed(requireContext())

        val transmitterType = transmitterHelper!!.detect()
        transmitterHelper!!.createTransmitter(transmitterType)
        irRemoteSender = PatternAdapter(transmitterType)
        dbHelper = DatabaseHelper(requireContext())
        // remoteIndex serves as both the array position and the key inside that element. For
        // example, "0" selects arr[0]["0"]. A non-numeric value throws NumberFormatException, and
        // a missing key throws JSONException.
        val index: Int = currRemoteData.remoteIndex.toInt()
        val databaseFromSharedPref: String = dbHelper.getRemoteJson(currRemoteData.remoteId)
        val arr = JSONArray(NDKHelper.gethelp(databaseFromSharedPref))
        currentRemote = arr.getJSONObject(index).getJSONObject(currRemoteData.remoteIndex)

    }

    val binding: ProjectorFragmentBinding by lazy {
        ProjectorFragmentBinding.inflate(layoutInflater)
    }
}
