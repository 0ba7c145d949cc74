/*
 * Shows a fan remote screen for the RecentRemote passed to newInstance. initData loads that
 * remote's stored JSON, picks out its command object and prepares the infrared transmitter. The
 * fixed buttons go to onClick, which hands the tapped view and the command object to
 * ClickHandler.sendFanCommand. Every other key of the object becomes an entry in ListSheetDialog,
 * a bottom sheet grid opened by btnExtra, whose taps are sent only after a key check. initData
 * must run before any click, since both click paths read currentRemote with !!.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments

import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixsavo.control.universal.forall.tv.R
import app.util.CastState
import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import util.SpacingItemDecoration
import databinding.FanFragmentBinding
import app.db.RemoteDao as DatabaseHelper
import org.json.JSONArray
import org.json.JSONObject
import clickhandler.ClickHandler
import app.ui.BaseFragment
import app.util.ClickListener

class FANFragment  : BaseFragment() {
    /**
     * Set only in onCreate from the "param1" argument, so the fragment has to be built through
     * newInstance; otherwise any later read throws UninitializedPropertyAccessException.
     */
    lateinit var currRemoteData: RecentRemote
    lateinit var dbHelper: DatabaseHelper
    /**
     * Command object of the selected remote, filled in initData and read by both the main buttons
     * and the sheet entries.
     */
    private var currentRemote: JSONObject? = null
    private var vibrator: Vibrator? = null
    private var irRemoteSender: PatternAdapter? = null
    private var transmitterHelper: InfraRed? = null
    private lateinit var listSheetBottomSheetDialog: ListSheetDialog
    /**
     * Name and raw JSON value text for each key outside the fixed button set, in the order the
     * object's keys iterate.
     */
    private var buttonItems: ArrayList<Pair<String, Any>>? = null

    companion object {
        /**
         * Stores the remote under "param1", the same key onCreate reads back.
         */
        fun newInstance(currRemote: RecentRemote): FANFragment {
            val fragment = FANFragment()
            val args = Bundle()
            args.putSerializable("param1", currRemote)
            fragment.arguments = args
            return fragment
        }
    }

    private fun showListSheet(view: View) {
        // buttonItems must already be filled by initData. The sheet opens only when there is at
        // least one extra key, and binding.adContainer stays hidden until the sheet's cancel callback shows
        // it again.
        if (buttonItems!!.size > 0) {

            binding.adContainer.visibility = View.GONE
            listSheetBottomSheetDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the cast is skipped and currRemoteData stays uninitialized.
        arguments?.let {
            val param1 = it.getSerializable("param1")
            currRemoteData = param1 as RecentRemote
        }
    }

    override fun getRootView(): View = binding.root
    override fun getHostActivity(): FragmentActivity = requireActivity()

    override fun initListeners() {
        binding.btnRemoteNotWorking.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                startActivity(
                    Intent(requireContext(), RemoteNotWorkingActivity::class.java).putExtra(
                        "remoteName", currRemoteData.remoteName
                    )
                )
            }
        })

        // These buttons all share onClick below, so what they send depends on the view passed to
        // sendFanCommand rather than a separate listener each.
        binding.btnPower.setOnClickListener(this)
        binding.btnSpeed.setOnClickListener(this)
        binding.btnTimer.setOnClickListener(this)
        // btnExtra sends nothing itself and only opens the sheet of extra keys.
        binding.btnExtra.setOnClickListener{ view -> showListSheet(view) }
        binding.btnOscillation.setOnClickListener(this)
        binding.btnSleep.setOnClickListener(this)
        binding.btnNormal.setOnClickListener(this)
    }

    override fun initViews() {
        super.initViews()
    }

    /**
     * Tracks the tap, then sends using currentRemote, which is null until initData has run.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        Analytics.trackButtonClick(requireActivity())
        ClickHandler.sendFanCommand(view, currentRemote!!)
    }

    /**
     * buttonItems is created before the sheet, because the sheet's adapter takes this same list
     * through getButtonItems. Entries added by the loop after construction are still shown, since
     * the adapter reads the list's size and items when it binds.
     */
    override fun initData() {
        buttonItems = ArrayList()


        transmitterHelper = InfraRed(requireContext())

        val transmitterType = transmitterHelper!!.detect()
        transmitterHelper!!.createTransmitter(transmitterType)
        irRemoteSender = PatternAdapter(transmitterType)
        dbHelper = DatabaseHelper(requireContext())


        // remoteIndex is used twice: parsed as the position in the array and kept as text for the
        // key inside that element. For example, "2" selects element 2 and then its "2" object.
        var index = currRemoteData.remoteIndex!!.toInt()
        val databaseFromSharedPref = dbHelper.getRemoteJson(currRemoteData.remoteId)

        // The stored string for remoteId goes through NDKHelper.gethelp, and the result has to
        // parse as a JSONArray, or JSONArray throws here.
        val result = NDKHelper.gethelp(databaseFromSharedPref)
        val jsonArray = JSONArray(result)
        currentRemote = jsonArray.getJSONObject(index).getJSONObject(currRemoteData.remoteIndex)

        // The callback runs when the sheet is cancelled and shows the ad container again after
        // showListSheet hid it.
        listSheetBottomSheetDialog = ListSheetDialog(requireActivity(), call = {
            binding.adContainer.visibility = View.VISIBLE
        })


        // Every key outside the fixed set becomes an entry of the list sheet
        var name: String
        // One "key":value piece per top-level key of the object. For example,
        // {"id":"5","swing":"A1"} gives the pieces "id":"5" and "swing":"A1".
        val data: List<String> = currentRemote!!.keys().asSequence().map { JSONObject().put(it, currentRemote!!.get(it)).toString().removeSurrounding("{", "}") }.toList()

        for (i in data.indices) {
            // The quoted key before the first colon is checked against id, power, timer,
            // oscillation, sleep, speed, normal and end. Any key not in that set is added to the
            // sheet.
            if (data[i].split(":")[0] != "\"id\"" && data[i].split(":")[0] != "\"power\"" && data[i].split(":")[0] != "\"timer\"" && data[i].split(":")[0] != "\"oscillation\""&&data[i].split(":")[0]!="\"sleep\""&& data[i].split(":")[0]!="\"speed\""&&data[i].split(":")[0]!="\"normal\""&&data[i].split(":")[0]!="\"end\"") {
                name = data[i].split(":")[0].replace("\"", "")
                // limit = 2 keeps any colons inside the value. For "swing":"A1", name becomes
                // swing and cmd becomes "A1" with its quotes still on.
                val cmd = data[i].split(":", limit = 2)[1]
                buttonItems!!.add(Pair(name, cmd))
            }
        }
         }
    
    /**
     * Bottom sheet showing the extra keys as a three-column grid. On cancel it runs call, which
     * restores binding.adContainer.
     */
    inner class ListSheetDialog(
        private var activity: Activity,
        private val call: () -> Unit
    ) : BottomSheetDialog(activity),
        View.OnClickListener {
        /**
         * Grid of extra keys with three columns, built once in init.
         */
        private lateinit var recyclerView: RecyclerView

        /**
         * Runs while initData constructs the sheet, so buttonItems already exists but may still be
         * empty.
         */
        init {
            val view = layoutInflater.inflate(R.layout.dialog_fan_item, null)
            setContentView(view)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            recyclerView = view.findViewById(R.id.rv_Fan)
            recyclerView.layoutManager = GridLayoutManager(activity, 3)
            val largePadding = activity.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._10sdp)
            // The span count 3 matches the GridLayoutManager, with the spacing taken from the
            // _10sdp dimension.
            recyclerView.addItemDecoration(SpacingItemDecoration(3, largePadding, true))
            recyclerView.adapter = FanItemAdapter(activity, getButtonItems())
        }

        /**
         * call runs after the dialog is cancelled, which is how the fragment gets its ad container
         * back.
         */
        override fun cancel() {
            super.cancel()
            call.invoke()
        }


        /**
         * Ends with cancel so that the back key also triggers the restore callback.
         */
        override fun onBackPressed() {
            super.onBackPressed()
            cancel()
        }

        /**
         * The tag holds the key name set in onBindViewHolder. The command is sent only if
         * currentRemote has that key with a non-empty string. Any exception, such as a missing
         * tag, is printed and the tap is dropped.
         */
        override fun onClick(view: View?) {
            CastState.trackKeyPress(requireActivity())
            Analytics.trackButtonClick(activity)
            try {
                if (currentRemote!!.has(view!!.tag.toString())
                    && !currentRemote!!.getString(view.tag.toString())
                        .equals("", ignoreCase = true)
                ) {
                    vibrator?.vibrate(100)
                    Log.e("FANREMOTE", "onClick: currentRemote $currentRemote")
                    Log.e("FANREMOTE", "onClick: has(type) " + currentRemote!!.has("type"))

                    ClickHandler.sendFanCommand(view, currentRemote!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun show() {
            super.show()
        }

        inner class FanItemAdapter(private var activity: Activity, private var items: ArrayList<Pair<String, Any>>?) :
            RecyclerView.Adapter<FanItemAdapter.FanItemHolder>() {

            inner class FanItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
                View.OnClickListener {
                val button: Button = itemView.findViewById(R.id.buttonListItem)

                init {
                    // Taps on each grid button are handled by ListSheetDialog.onClick, not by this
                    // holder.
                    button.setOnClickListener(this@ListSheetDialog)
                }

                /**
                 * Runs the same key check and send as the dialog's onClick, but tracks the tap
                 * with the adapter's activity.
                 */
                override fun onClick(view: View?) {
                    CastState.trackKeyPress(getActivity())
                    Analytics.trackButtonClick(getActivity())
                    try {
                        if (currentRemote!!.has(view!!.tag.toString())
                            && !currentRemote!!.getString(view.tag.toString())
                                .equals("", ignoreCase = true)
                        ) {
                            vibrator?.vibrate(100)
                            Log.e("FANREMOTE", "onClick: currentRemote $currentRemote")
                            Log.e("FANREMOTE", "onClick: has(type) " + currentRemote!!.has("type"))
                            ClickHandler.sendFanCommand(view, currentRemote!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onBindViewHolder(holder: FanItemHolder, i: Int) {
                // Text and tag are both the key name. The tag is what the click handlers look up
                // in currentRemote.
                holder.button.text = items!![i].first
                holder.button.tag = items!![i].first

            }

            override fun getItemCount(): Int {
                return items!!.size
            }

            fun getActivity(): Activity {
                return activity

            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanItemHolder {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.list_item_fan, parent, false)
                return FanItemHolder(view)
            }
        }
    }

    /**
     * Returns the field itself, so the adapter and the fragment share one list.
     */
    public fun getButtonItems() : ArrayList<Pair<String,Any>>? = buttonItems

    fun getCurrentRemote()= currentRemote

    /**
     * Inflated on first access with the fragment's layoutInflater. getRootView and every listener
     * setup go through this one instance.
     */
    val binding: FanFragmentBinding by lazy {
        FanFragmentBinding.inflate(layoutInflater)
    }
}
