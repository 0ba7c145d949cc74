/*
 * Shows a set-top-box remote screen whose buttons send infrared commands described by one JSON
 * entry for the current remote. newInstance stores the RecentRemote in the arguments, and onCreate
 * reads it back. loadRemoteConfig detects the phone's IR hardware, loads and decodes the stored
 * JSON, picks this remote's entry and hides the buttons that entry has no command for. Taps on
 * most buttons go through onClick to ClickHandler with that entry. The extra button instead opens
 * a grid dialog whose cells, built by RemoteButtonAdapter from the comma-separated "extra" value,
 * send commands the same way. remoteJson is the state all these paths share, and only
 * loadRemoteConfig sets it.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments

import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.ixsavo.control.universal.forall.tv.R
import app.util.CastState
import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper

import databinding.SetUpBoxBinding

import app.db.RemoteDao as DatabaseHelper
import clickhandler.ClickHandler
import app.ui.BaseFragment
import app.util.ClickListener

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Fragment for one set-top-box remote. currRemoteData must come from the arguments before
 * bindListeners or loadRemoteConfig read it, so instances should be created through newInstance.
 */
class SetUpBoxFragment : BaseFragment() {
    lateinit var currRemoteData: RecentRemote
    lateinit var dbHelper: DatabaseHelper

    /**
     * Inflated on first access, so getRootView, every listener and every visibility change in this
     * class work on the same view tree.
     */
    val binding by lazy { SetUpBoxBinding.inflate(layoutInflater) }

    /**
     * Entry mapping button keys to commands for the current remote. It is null until
     * loadRemoteConfig runs, and onClick and showExtraDialog dereference it with !!.
     */
    private var remoteJson: JSONObject? = null
    /**
     * Both transmitter objects are created in loadRemoteConfig from the same detected transmitter
     * type.
     */
    private var transmitterHelper: InfraRed? = null
    private var transmitterController: PatternAdapter? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         *
         * @return A new instance of fragment SetUpBoxFragment.
         */
        fun newInstance(currRemote: RecentRemote) =
            SetUpBoxFragment().apply {
                arguments = Bundle().apply {
                    // The key "param1" must match the one onCreate reads back.
                    putSerializable("param1", currRemote)
                }
            }
    }

    override fun getRootView(): View {
        return binding.root
    }
    override fun getHostActivity(): FragmentActivity {
        return requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the fragment was created without arguments, currRemoteData stays uninitialized, and
        // its first later read throws UninitializedPropertyAccessException.
        arguments?.let {
            // The cast expects the RecentRemote that newInstance stored; any other type under
            // "param1" throws ClassCastException.
            currRemoteData = it.getSerializable("param1") as RecentRemote

        }
    }
    override fun bindListeners() {
        /*
        Listener for remote not working or setup is wrong
         */
        binding.rlRemoteNotWorking.setOnClickListener(object : ClickListener() {
            override fun onSingleClick(v: View) {
                startActivity(
                    Intent(requireContext(), RemoteNotWorkingActivity::class.java)
                        .putExtra("remoteName", currRemoteData.remoteName)
                )
            }
        })
        // Views registered with this are handled by the fragment's own onClick below, which sends
        // the command for the tapped view.
        binding.rlPower.setOnClickListener(this)
        binding.rlSetup.setOnClickListener(this)
        binding.rlMute.setOnClickListener(this)
        // The extra button is the exception: it opens the grid dialog rather than sending a
        // command itself.
        binding.rlExtra.setOnClickListener { showExtraDialog() }
        binding.rlUp.setOnClickListener(this)
        binding.rlDown.setOnClickListener(this)
        binding.rlLeft.setOnClickListener(this)
        binding.rlRight.setOnClickListener(this)
        binding.rlOK.setOnClickListener(this)
        binding.rlVUp.setOnClickListener(this)
        binding.rlCUp.setOnClickListener(this)
        binding.rlVDown.setOnClickListener(this)
        binding.rlCDown.setOnClickListener(this)
        binding.rlExit.setOnClickListener(this)
        binding.rlBack.setOnClickListener(this)
        binding.rlFavourite.setOnClickListener(this)
        binding.rlInfo.setOnClickListener(this)
        binding.one.setOnClickListener(this)
        binding.two.setOnClickListener(this)
        binding.three.setOnClickListener(this)
        binding.four.setOnClickListener(this)
        binding.five.setOnClickListener(this)
        binding.six.setOnClickListener(this)
        binding.seven.setOnClickListener(this)
        binding.eight.setOnClickListener(this)
        binding.nine.setOnClickListener(this)
        binding.zero.setOnClickListener(this)
        binding.mute.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        // Analytics counts the press before the command is sent. remoteJson!! throws if
        // loadRemoteConfig has not yet set the entry.
        Analytics.onButtonPress(requireActivity())
        ClickHandler.sendCommand(view, remoteJson!!)
    }

    /**
     * Get Remote command from Json
     */
    override fun loadRemoteConfig() {
        /**
         * Get Phone IR capability
         */
        transmitterHelper = InfraRed(requireContext())
        // The detected type is used for both the helper's transmitter and the PatternAdapter, so both
        // drive the same hardware path.
        val mType = transmitterHelper!!.detect()
        transmitterHelper!!.createTransmitter(mType)
        transmitterController = PatternAdapter(mType)


        dbHelper = DatabaseHelper(requireContext())
        // For remoteIndex "2", element 2 of the array is read, then its "2" key. A non-numeric
        // value throws NumberFormatException in toInt, and a missing element or key throws
        // JSONException, both outside the try below.
        val remoteIndex = currRemoteData.remoteIndex!!
        val subcat = remoteIndex.toInt()

        // The stored text is passed through NDKHelper.gethelp before parsing, so that result, not
        // the stored text itself, must be a JSON array.
        val s1 = dbHelper.getRemoteJson(currRemoteData.remoteId)
        // The decoded array is indexed by the remote index, and the entry holds the keys under the same index
        remoteJson = JSONArray(NDKHelper.gethelp(s1)).getJSONObject(subcat)
            .getJSONObject(remoteIndex)

        if (remoteJson != null) {
            try {
                // Entries come in two layouts. With "type", button values are read as ints and 0
                // means no command. Without it, they are read as strings and an empty value means
                // none. Both branches apply the same rules in the same order.
                if (remoteJson!!.has("type")) {

                    // Mute, menu and extra are hidden both when the key is missing and when its
                    // value marks no command.
                    if (remoteJson!!.has("mute")) {
                        if (remoteJson!!.getInt("mute") == 0) {
                            binding.rlMute.visibility = View.GONE
                        }
                    } else {
                        binding.rlMute.visibility = View.GONE
                    }

                    if (remoteJson!!.has("menu")) {
                        if (remoteJson!!.getInt("menu") == 0) {
                            binding.rlSetup.visibility = View.GONE
                        }
                    } else {
                        binding.rlSetup.visibility = View.GONE
                    }

                    if (remoteJson!!.has("extra")) {
                        if (remoteJson!!.getString("extra").equals("", ignoreCase = true)) {
                            binding.rlExtra.visibility = View.GONE
                        }
                    } else {
                        binding.rlExtra.visibility = View.GONE
                    }

                    // The navigation pad is hidden if any one of the four directions is 0. Absent
                    // direction keys leave it shown, so an entry with no direction keys keeps the
                    // pad visible.
                    if (remoteJson!!.has("up")) {
                        if (remoteJson!!.getInt("up") == 0) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    if (remoteJson!!.has("down")) {
                        if (remoteJson!!.getInt("down") == 0) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    if (remoteJson!!.has("left")) {
                        if (remoteJson!!.getInt("left") == 0) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    if (remoteJson!!.has("right")) {
                        if (remoteJson!!.getInt("right") == 0) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    // Without "raw", the back/exit group is always made invisible. With "raw", it
                    // is hidden only when exit is present and 0 and back is 0 or missing. For
                    // example, exit 0 with no back hides it, while a missing exit keeps it.
                    // INVISIBLE, unlike GONE, keeps the group's space in the layout.
                    if (remoteJson!!.has("raw")) {
                        if (remoteJson!!.has("exit")) {
                            if (remoteJson!!.getInt("exit") == 0) {
                                if (remoteJson!!.has("back")) {
                                    if (remoteJson!!.getInt("back") == 0) {
                                        binding.rlBackExit.visibility = View.INVISIBLE
                                    }
                                } else {
                                    binding.rlBackExit.visibility = View.INVISIBLE
                                }
                            }
                        }
                    } else {
                        binding.rlBackExit.visibility = View.INVISIBLE
                    }

                    // Hidden when index is missing or 0; the view is also made non-clickable.
                    if (remoteJson!!.has("index")) {
                        if (remoteJson!!.getInt("index") == 0) {
                            binding.rlIndex.visibility = View.INVISIBLE
                            binding.rlIndex.isClickable = false
                        }
                    } else {
                        binding.rlIndex.visibility = View.INVISIBLE
                        binding.rlIndex.isClickable = false
                    }

                    // Any single colour at 0 hides the whole colour row. getInt runs here without
                    // a has() check, so a missing colour key throws JSONException and the row
                    // stays shown.
                    if (remoteJson!!.getInt("blue") == 0 || remoteJson!!.getInt("red") == 0 || remoteJson!!.getInt(
                            "green"
                        ) == 0 || remoteJson!!.getInt("yellow") == 0
                    ) {
                        binding.rlColour.visibility = View.GONE
                    }
                } else {

                    if (remoteJson!!.has("mute")) {
                        // equals("", ignoreCase = true) is true only for an empty string, so any
                        // non-empty value, even whitespace, keeps the button.
                        if (remoteJson!!.getString("mute")
                                .equals("", ignoreCase = true)
                        ) {
                            binding.rlMute.visibility = View.GONE
                        }
                    } else {
                        binding.rlMute.visibility = View.GONE
                    }

                    if (remoteJson!!.has("menu")) {
                        if (remoteJson!!.getString("menu")
                                .equals("", ignoreCase = true)
                        ) {
                            binding.rlSetup.visibility = View.GONE
                        }
                    } else {
                        binding.rlSetup.visibility = View.GONE
                    }

                    if (remoteJson!!.has("extra")) {
                        if (remoteJson!!.getString("extra")
                                .equals("", ignoreCase = true)
                        ) {
                            binding.rlExtra.visibility = View.GONE
                        }
                    } else {
                        binding.rlExtra.visibility = View.GONE
                    }

                    if (remoteJson!!.has("up")) {
                        if (remoteJson!!.getString("up").equals("", ignoreCase = true)) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    if (remoteJson!!.has("down")) {
                        if (remoteJson!!.getString("down").equals("", ignoreCase = true)) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    if (remoteJson!!.has("left")) {
                        if (remoteJson!!.getString("left").equals("", ignoreCase = true)) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    if (remoteJson!!.has("right")) {
                        if (remoteJson!!.getString("right")
                                .equals("", ignoreCase = true)
                        ) {
                            binding.rlNavigation.visibility = View.GONE
                        }
                    }

                    // Same raw/exit/back rule as the int branch, with an empty string in place of
                    // 0.
                    if (remoteJson!!.has("raw")) {
                        if (remoteJson!!.has("exit")) {
                            if (remoteJson!!.getString("exit")
                                    .equals("", ignoreCase = true)
                            ) {
                                if (remoteJson!!.has("back")) {
                                    if (remoteJson!!.getString("back")
                                            .equals("", ignoreCase = true)
                                    ) {
                                        binding.rlBackExit.visibility = View.INVISIBLE
                                    }
                                } else {
                                    binding.rlBackExit.visibility = View.INVISIBLE
                                }
                            }
                        }
                    } else {
                        binding.rlBackExit.visibility = View.INVISIBLE
                    }

                    if (remoteJson!!.has("index")) {
                        if (remoteJson!!.getString("index")
                                .equals("", ignoreCase = true)
                        ) {
                            binding.rlIndex.visibility = View.INVISIBLE
                            binding.rlIndex.isClickable = false
                        }
                    } else {
                        binding.rlIndex.visibility = View.INVISIBLE
                        binding.rlIndex.isClickable = false
                    }

                    // getString also throws on a missing colour key, which leaves the row visible
                    // through the catch below.
                    if (remoteJson!!.getString("blue").equals("", ignoreCase = true) || remoteJson!!.getString(
                            "red"
                        ).equals("", ignoreCase = true) ||
                        remoteJson!!.getString("green").equals(
                            "",
                            ignoreCase = true
                        ) || remoteJson!!.getString("yellow")
                            .equals("", ignoreCase = true)
                    ) {
                        binding.rlColour.visibility = View.GONE
                    }
                }

            } catch (e: JSONException) {
                // Any JSONException, such as getInt on a non-numeric value or a missing colour
                // key, skips every check after it, so buttons not yet processed keep their layout
                // visibility.
                e.printStackTrace()
            }
        }

    }

    /**
     * Opens a title-less dialog over a transparent background, with one grid cell for each name
     * listed in the entry's "extra" value.
     */
    fun showExtraDialog() {
        val dialog = Dialog(requireContext())

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.extra_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val gridView = dialog.findViewById<GridView>(R.id.gridview)

        val list = ArrayList<String>()

        // "a,b" yields two names, a value without commas yields one, and a missing or empty value
        // leaves the list empty, so the dialog opens with no cells. split keeps empty parts, so
        // "a,,b" gives three cells, one of them blank.
        try {
            if (remoteJson != null) {
                if (remoteJson!!.has("extra")) {
                    if (!remoteJson!!.getString("extra").equals("", ignoreCase = true)) {
                        val tempExtra = remoteJson!!.getString("extra")
                        if (tempExtra.contains(",")) {
                            list.clear()
                            list.addAll(tempExtra.split(",".toRegex()).toTypedArray())
                        } else {
                            list.clear()
                            list.add(tempExtra)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // The adapter receives the whole entry so that each cell can look up its own name as a
        // key.
        gridView.adapter = RemoteButtonAdapter(requireContext(), remoteJson!!, list)
        dialog.show()
    }

    /**
     * Grid adapter in which each name is both the cell's label and the key looked up in the remote
     * entry when the cell is tapped.
     */
    class RemoteButtonAdapter(
        private val mContext: Context,
        private val currentRemote: JSONObject,
        private var stringArrayList: ArrayList<String>
    ) : BaseAdapter() {

        override fun getCount(): Int {
            return stringArrayList.size
        }

        override fun getItem(position: Int): Any {
            return stringArrayList[position]
        }

        /**
         * Every item reports id 0; nothing in this adapter relies on item ids.
         */
        override fun getItemId(position: Int): Long {
            return 0
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            val holder: ViewHolder
            // Recycled views carry their ViewHolder in the tag, so findViewById runs only once per
            // inflated cell.
            if (view == null) {
                view = LayoutInflater.from(mContext)
                    .inflate(R.layout.extra_grid_item, parent, false)
                holder = ViewHolder(view)
                view.tag = holder
            } else {
                holder = view.tag as ViewHolder
            }

            holder.nameView.text = stringArrayList[position]
            holder.nameView.tag = stringArrayList[position]

            // The listener is replaced on every bind, and the name is read from the label at tap
            // time, so a recycled cell sends the command for its current name. mContext must be an
            // Activity, because the cast runs before the try and would throw ClassCastException.
            holder.nameView.setOnClickListener { view ->
                CastState.trackKeyPress(mContext as Activity)
                try {
                    // A name with no matching key in the entry does nothing, and the press is not
                    // counted by Analytics.
                    if (currentRemote.has(holder.nameView.text.toString())) {
                        Analytics.onButtonPress(mContext)
                        ClickHandler.sendCommand(holder.nameView, currentRemote)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return view!!
        }

        /**
         * Holds the label view, looked up once when its cell is inflated.
         */
        private inner class ViewHolder(item: View) {
            val nameView: TextView = item.findViewById(R.id.txt_name)
        }
    }
}
