/*
 * Shows a projector remote screen with fixed buttons for power, source, menu, back, the arrow keys
 * with OK, volume and freeze. The RecentRemote passed to newInstance is read back in onCreate.
 * initData then loads and parses that remote's stored JSON to pick its command object. Every
 * button tap goes to onClick, which passes the view and that object to
 * ClickHandler.sendProjectorCommand. No extra-key list is built here, so only the buttons wired in
 * initListeners can send.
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
import databinding.ProjectorFragmentBinding
import app.db.RemoteDao as DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject
import clickhandler.ClickHandler
import app.ui.BaseFragment
import app.util.ClickListener

class ProjectorFragment : BaseFragment(){
    lateinit var dbHelper: DatabaseHelper
    private lateinit var irRemoteSender: PatternAdapter
    lateinit var currRemoteData: RecentRemote
    /**
     * Null until initData runs, and onClick reads it with !!, so a tap before that throws.
     */
    private var currentRemote: JSONObject? = null
    private var transmitterHelper: InfraRed? = null


    companion object {

        /**
         * The remote is stored under "param1", the key onCreate reads.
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
        // Without arguments currRemoteData is never set, and later reads of it throw.
        arguments?.let {
            val param1 = it.getSerializable("param1")
            currRemoteData = param1 as RecentRemote
        }
    }

    /**
     * One handler serves every projector button. The tapped view tells sendProjectorCommand which
     * key to use.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        Analytics.trackButtonClick(requireActivity())
        ClickHandler.sendProjectorCommand(view, currentRemote!!)
    }

    override fun getRootView(): View = binding.root
    override fun getHostActivity(): FragmentActivity = requireActivity()

    override fun initListeners() {
        binding.btnRemoteNotWorking.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                startActivity(
                    (Intent(requireContext(), RemoteNotWorkingActivity::class.java)).putExtra(
                        "remoteName",
                        currRemoteData.remoteName
                    )
                )
            }
        })
        // Each button is routed to onClick; btnRemoteNotWorking instead opens
        // RemoteNotWorkingActivity with the remote's name.
        binding.btnPower.setOnClickListener(this)
        binding.btnSource.setOnClickListener(this)
        binding.btnMenu.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnUp.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)
        binding.btnDown.setOnClickListener(this)
        binding.btnLeft.setOnClickListener(this)
        binding.btnRight.setOnClickListener(this)
        binding.btnVolumeUp.setOnClickListener(this)
        binding.btnVolumeDown.setOnClickListener(this)
        binding.btnFreeze.setOnClickListener(this)
    }

    override fun initData() {
        transmitterHelper = InfraRed(requireContext())

        val transmitterType = transmitterHelper!!.detect()
        transmitterHelper!!.createTransmitter(transmitterType)
        irRemoteSender = PatternAdapter(transmitterType)
        dbHelper = DatabaseHelper(requireContext())
        // remoteIndex acts both as a number for the array position and as the text key inside that
        // element. For example, "0" selects element 0 and then its "0" object.
        val index: Int = currRemoteData.remoteIndex!!.toInt()
        val databaseFromSharedPref: String = dbHelper.getRemoteJson(currRemoteData.remoteId)
        // The stored string for remoteId goes through NDKHelper.gethelp before parsing, and the
        // result must be a JSON array.
        val arr = JSONArray(NDKHelper.gethelp(databaseFromSharedPref))
        currentRemote = arr.getJSONObject(index).getJSONObject(currRemoteData.remoteIndex)

    }

    val binding: ProjectorFragmentBinding by lazy {
        ProjectorFragmentBinding.inflate(layoutInflater)
    }
}
