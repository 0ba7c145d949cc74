/*
 * Drives an air conditioner over infrared from a screen of six touch controls. onTouch sends each
 * press to a handler that changes shared state (power flag, temperature, mode, fan and swing
 * indexes, code prefix and suffix), updates the labels and sends a command or raw code through
 * IrSender. loadRemoteData must run first: it sets remoteJson and the transmitter, and for raw
 * remotes it reads the temperature limits and fills the lists of available fan, swing and mode
 * names that the handlers cycle through. The handlers treat three layouts differently: "raw" with
 * "type" looks up stored codes by name, no "raw" sends named or composed commands, and "raw"
 * without "type" sends fixed labels. Controls other than power act only while the power flag is
 * set.
 */
package com.ixsavo.control.universal.forall.tv.remotesupdate.updatefragments

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui.BaseFragment
import com.obd.infrared.transmit.TransmitterType
import com.ixsavo.control.universal.forall.tv.R.id as IdRes
import com.ixsavo.control.universal.forall.tv.R.string as StringRes
import app.util.CastState
import com.ixsavo.control.universal.forall.tv.activity.RemoteNotWorkingActivity
import com.ixsavo.control.universal.forall.tv.db.RecentRemote
import com.ixsavo.control.universal.forall.tv.utilities.Analytics
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import app.db.RemoteDao as DbHelper
import databinding.FragmentAcBinding
import com.obd.infrared.InfraRed
import com.obd.infrared.patterns.PatternAdapter
import app.util.ClickListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import sender.IrSender

class ACFragment : BaseFragment(), View.OnTouchListener {

    /**
     * Set only from the "param1" argument in onCreate. loadRemoteData and the not-working link
     * both read it, so the fragment must be created with arguments such as those newInstance
     * supplies.
     */
    lateinit var currRemoteData: RecentRemote
    lateinit var dbHelper: DbHelper

    /**
     * Flipped by each power press on ACTION_DOWN. While it is false, onTouch ignores the
     * temperature, mode, fan and swing buttons.
     */
    private var powerOn2: Boolean = false
    private var fanIndex: Int = 0
    private var swingIndex: Int = 0
    /**
     * Flipped on each ACTION_UP of the power button. It drives only the power label text,
     * independently of powerOn2.
     */
    private var powerToggled: Boolean = false
    /**
     * Setpoint that is shown and sent. powerOn resets it to 26, and the temperature handlers clamp
     * it to minTemp..maxTemp.
     */
    private var temperature: Int = 26
    private val carrierFrequency: Int = 40000
    private var modeIndex: Int = 0
    /**
     * The defaults 18 and 30 are replaced from "min Temp" and "max Temp" only for raw remotes.
     */
    private var minTemp: Int = 18
    private var maxTemp: Int = 30
    /**
     * For remotes with a "json" key, tempPrefix and fanCodeSuffix are joined with the temperature
     * into one command. For example, "C", 24 and "F2" give "C24F2".
     */
    private var tempPrefix: String = "C"
    private var fanCodeSuffix: String = "F1"
    /**
     * Stays null until loadRemoteData runs. The temperature, mode, fan and swing handlers check it
     * and do nothing while it is null.
     */
    private var remoteJson: JSONObject? = null

    /**
     * Filled by loadRemoteData only for raw remotes, in the order the names are checked there. On
     * that path fanIndex, swingIndex and modeIndex index into these lists.
     */
    private var fanModes = ArrayList<String>()
    private var swingModes = ArrayList<String>()
    private var modeNames = ArrayList<String>()

    private val noLabel = ""
    private val noValue = ""
    private val modeCool = "Cool"
    private val modeDry = "Dry"
    private val modeHeat = "Heat"
    private val modeFan = "Fan"
    private val modeAuto = "Auto"
    private val fanLow = "Fan Low"
    private val fanMedium = "Fan Medium"
    private val fanHigh = "Fan High"
    private val fanAuto = "Fan Auto"
    private val tempDown = "Temp Down"
    private val tempUp = "Temp Up"
    private val swingOff = "Swing Off"
    private val swingOn = "Swing On"
    private val swing1 = "Swing 1"
    private val swing2 = "Swing 2"

    private var transmitterHelper: InfraRed? = null
    private var transmitter: PatternAdapter? = null
    /**
     * Inflated on first access, so the view is created by whichever of getRootView or a handler
     * reaches binding first.
     */
    private val bindingLazy by lazy { FragmentAcBinding.inflate(layoutInflater) }
    val binding: FragmentAcBinding get() = bindingLazy

    /**
     * Sends "Power Off", hides the mode, status, fan and swing labels and shows "Off" in the
     * temperature field. The cast needs remoteJson to be loaded already. The mode, fan and swing
     * indexes are left unchanged.
     */
    private fun powerOff() {
        val context = requireContext()
        IrSender.sendCommand(context, remoteJson as JSONObject, "Power Off")
        binding.tvMode.visibility = View.GONE
        binding.tvStatus.visibility = View.GONE
        binding.tvFanSpeed.visibility = View.GONE
        binding.tvSwing.visibility = View.GONE
        binding.tvTemperature.text = "Off"
    }

        /**
         * Sends "Power On" and resets the display to Cool, Fan Medium and 26°. It sets modeIndex
         * to 1, so on a non-raw remote the next mode press moves to index 2. For raw remotes, the
         * block below then points fanIndex at "Fan Medium" and sets modeIndex to 0.
         */
        private fun powerOn() {
            val context = requireContext()
            IrSender.sendCommand(context, remoteJson as JSONObject, "Power On")
            binding.tvMode.text = modeCool
            modeIndex = 1
            tempPrefix = "C"
            temperature = 26
            binding.tvFanSpeed.text = fanMedium
            binding.tvTemperature.text = "26°"
            binding.tvMode.visibility = View.VISIBLE
            binding.tvStatus.visibility = View.GONE
            binding.tvFanSpeed.visibility = View.VISIBLE
            binding.tvSwing.visibility = View.VISIBLE
            val json = remoteJson
            if (json != null) {
                // A remote counts as raw only when it has both "raw" and "type". For any other
                // remote, powering on stops here with the Cool / Fan Medium / 26° display above
                // and the mode and temperature reset to match.
                if (!json.has("raw") || !remoteJson!!.has("type")) {
                } else {
                    // If fanModes has no "Fan Medium" entry, fanIndex keeps its previous value.
                    if (fanModes.size != 0) {
                        val size = fanModes.size
                        for (i in 0 until size) {
                            if (fanModes[i].equals(fanMedium, ignoreCase = true)) {
                                fanIndex = i
                                break
                            }
                        }
                    }
                    // Swing starts at 0 when "swing auto" is available (or no swing modes), else at 1
                    var i = 1
                    if (swingModes.size != 0) {
                        val size = swingModes.size
                        var i1 = 0
                        while (true) {
                            if (i1 < size) {
                                if (swingModes[i1].equals("swing auto", ignoreCase = true)) {
                                    i = 1
                                    break
                                }
                                i1++
                            } else {
                                i = 0
                                break
                            }
                        }
                    }
                    // The xor turns i = 1 into swingIndex 0 and i = 0 into 1. For example,
                    // swingModes ["swing up", "swing down"] leave i at 0, giving swingIndex 1.
                    swingIndex = i xor 1
                    modeIndex = 0
                }
            }
        }

    /**
     * Advances swingIndex and sends the next swing code. On the raw path the index wraps past the
     * last entry. With swingModes ["swing auto", "swing up"], index 1 becomes 2, wraps to 0, and
     * the raw code stored under "swing auto" is sent.
     */
    private fun sendSwing() {
        try {
            swingIndex++
            val json = remoteJson
            if (json != null) {
                if (json.has("raw") && remoteJson!!.has("type")) {
                    if (swingIndex > swingModes.size - 1) {
                        swingIndex = 0
                    }
                    val context = requireContext()
                    IrSender.sendRaw(context, remoteJson!!.getString(swingModes[swingIndex]))
                } else if (!remoteJson!!.has("raw") || remoteJson!!.has("type")) {
                    val index = swingIndex
                    if (index == 1) {
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, swing1)
                    } else if (index == 2) {
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, swing2)
                        swingIndex = 0
                    }
                } else {
                    // Reached only for "raw" without "type". Swing On and Swing Off alternate in
                    // the same way as the branch above.
                    val index = swingIndex
                    if (index == 1) {
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, swingOn)
                    } else if (index == 2) {
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, swingOff)
                        swingIndex = 0
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure, including a missing key in getString, is printed. The swing index keeps
            // its advanced value.
            e.printStackTrace()
        }

    }


    /**
     * Lowers the temperature by one, floored at minTemp, shows it, then sends it in the form the
     * remote's layout expects.
     */
    private fun increaseTemp() {
        try {
            temperature--
            if (temperature <= minTemp) {
                temperature = minTemp
            }

            binding.tvTemperature.text = "$temperature°"

            val json = remoteJson
            if (json != null) {
                // Raw remotes store one code per setpoint under keys such as "Temp 22". A setpoint
                // without its key raises JSONException, which is caught below after the label has
                // already changed.
                if (json.has("raw") && remoteJson!!.has("type")) {
                    val context = requireContext()
                    IrSender.sendRaw(context, remoteJson!!.getString("Temp $temperature"))
                } else if (!remoteJson!!.has("raw") || remoteJson!!.has("type")) {
                    // With a "json" key the whole state goes out as one code: prefix "H", 20 and
                    // suffix "F3" give "H20F3". Otherwise the named command "Cool Temp 20" is sent
                    // whatever the current mode.
                    if (remoteJson!!.has("json")) {
                        val command = tempPrefix + temperature + fanCodeSuffix
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, command)
                    } else {
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, "Cool Temp $temperature")
                    }
                } else {
                    // For "raw" without "type", only the relative step label is sent, not the
                    // setpoint.
                    val context = requireContext()
                    IrSender.sendCommand(context, remoteJson!!, tempDown)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Raises the temperature by one and caps it at maxTemp; the check uses maxTemp + 1, so 30
     * becomes 31 and then returns to 30. It then sends the value by the same three paths as
     * increaseTemp.
     */
    private fun decreaseTemp() {
        try {
            temperature++
            if (temperature >= maxTemp + 1) {
                temperature = maxTemp
            }

            binding.tvTemperature.text = "$temperature°"

            val json = remoteJson
            if (json != null) {
                if (json.has("raw") && remoteJson!!.has("type")) {
                    val context = requireContext()
                    IrSender.sendRaw(context, remoteJson!!.getString("Temp $temperature"))
                } else if (!remoteJson!!.has("raw") || remoteJson!!.has("type")) {
                    if (remoteJson!!.has("json")) {
                        val command = tempPrefix + temperature + fanCodeSuffix
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, command)
                    } else {
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, "Cool Temp $temperature")
                    }
                } else {
                    val context = requireContext()
                    IrSender.sendCommand(context, remoteJson!!, tempUp)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }

    /**
     * Advances modeIndex and sends the matching mode. Each layout has its own cycle and resets the
     * index at its last step.
     */
    private fun changeMode() {
        try {
            var modeName: String
            val json = remoteJson
            json?.let {
                modeIndex++
                if (it.has("raw") && remoteJson!!.has("type")) {
                    if (modeIndex > modeNames.size - 1) {
                        modeIndex = 0
                    }
                    val context = requireContext()
                    IrSender.sendRaw(context, remoteJson!!.getString(modeNames[modeIndex]))
                    binding.tvMode.text = modeNames[modeIndex]
                } else if (!remoteJson!!.has("raw") || remoteJson!!.has("type")) {
                    // With a "json" key only two modes alternate: index 1 is Cool with prefix "C",
                    // and index 2 is Heat with prefix "H" and resets to 0. After powerOn
                    // (modeIndex 1, 26°, suffix "F1"), one press sends "H26F1". Any other index
                    // keeps the previous prefix but displays Cool.
                    if (remoteJson!!.has("json")) {
                        modeName = modeCool
                        when (modeIndex) {
                            1 -> tempPrefix = "C"
                            2 -> {
                                tempPrefix = "H"
                                modeName = modeHeat
                                modeIndex = 0
                            }
                        }
                        val command = tempPrefix + temperature + fanCodeSuffix
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, command)
                        binding.tvMode.text = modeName
                    } else {
                        // Named-command cycle: 1 Cool, 2 Dry, 3 Fan, 4 Heat, then 5 Auto and back
                        // to 0. Index values outside 1..5 fall back to Cool.
                        modeName = modeCool
                        when (modeIndex) {
                            1 -> modeName = modeCool
                            2 -> modeName = modeDry
                            3 -> modeName = modeFan
                            4 -> modeName = modeHeat
                            5 -> {
                                modeIndex = 0
                                modeName = modeAuto
                            }
                        }
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, modeName)
                        binding.tvMode.text = modeName
                    }
                } else {
                    // For "raw" without "type", the cycle is 1 Cool, 2 Heat, then 3 Auto with a
                    // reset to 0.
                    modeName = modeCool
                    when (modeIndex) {
                        1 -> modeName = modeCool
                        2 -> modeName = modeHeat
                        3 -> {
                            modeIndex = 0
                            modeName = modeAuto
                        }
                    }
                    val context = requireContext()
                    IrSender.sendCommand(context, remoteJson!!, modeName)
                    binding.tvMode.text = modeName
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same scheme as changeMode for fan speed. The local remoteJson shadows the field and
     * holds the same value.
     */
    private fun changeFanSpeed() {
        try {
            var remoteJson = remoteJson
            remoteJson?.let {
                fanIndex++
                if (it.has("raw") && remoteJson!!.has("type")) {
                    // With fanModes ["Fan Auto", "Fan Low"], index 1 becomes 2, wraps to 0, and
                    // "Fan Auto" is sent and shown.
                    if (fanIndex > fanModes.size - 1) {
                        fanIndex = 0
                    }
                    val context = requireContext()
                    IrSender.sendRaw(context, remoteJson!!.getString(fanModes[fanIndex]))
                    binding.tvFanSpeed.text = fanModes[fanIndex]
                } else {
                    var fanName: String
                    if (!remoteJson!!.has("raw") || remoteJson!!.has("type")) {
                        // Index 1..4 picks suffix F1..F4 and Fan Low, Medium, High or Auto, and
                        // index 4 resets to 0. The new suffix goes into the combined code at once,
                        // so Cool at 26° on index 3 sends "C26F3". Later temperature and mode
                        // codes reuse the same suffix.
                        if (remoteJson!!.has("json")) {
                            fanName = fanLow
                            when (fanIndex) {
                                1 -> fanCodeSuffix = "F1"
                                2 -> {
                                    fanCodeSuffix = "F2"
                                    fanName = fanMedium
                                }

                                3 -> {
                                    fanCodeSuffix = "F3"
                                    fanName = fanHigh
                                }

                                4 -> {
                                    fanCodeSuffix = "F4"
                                    fanIndex = 0
                                    fanName = fanAuto
                                }
                            }
                            val command = tempPrefix + temperature + fanCodeSuffix
                            val context = requireContext()
                            IrSender.sendCommand(context, remoteJson!!, command)
                            binding.tvFanSpeed.text = fanName
                        } else {
                            // Named-command cycle: 1 Low, 2 Medium, 3 High, then 4 Auto with a
                            // reset to 0. Any other index sends Fan Low.
                            var speedName = fanLow
                            when (fanIndex) {
                                1 -> speedName = fanLow
                                2 -> speedName = fanMedium
                                3 -> speedName = fanHigh
                                4 -> {
                                    fanIndex = 0
                                    speedName = fanAuto
                                }
                            }
                            val context = requireContext()
                            IrSender.sendCommand(context, remoteJson!!, speedName)
                            binding.tvFanSpeed.text = speedName
                        }
                    } else {
                        fanName = fanLow
                        when (fanIndex) {
                            1 -> fanName = fanLow
                            2 -> fanName = fanMedium
                            3 -> fanName = fanHigh
                            4 -> {
                                fanIndex = 0
                                fanName = fanAuto
                            }
                        }
                        val context = requireContext()
                        IrSender.sendCommand(context, remoteJson!!, fanName)
                        binding.tvFanSpeed.text = fanName
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Sets up the IR transmitter, then loads this remote's stored definition and, for raw remotes,
     * its limits and available names. It must run before any sending method, since they all read
     * remoteJson.
     */
    fun loadRemoteData() {
        this.transmitterHelper = InfraRed(requireContext())
        val transmitterType: TransmitterType? = this.transmitterHelper?.detect()
        // The !! makes a null result from detect throw here, before transmitter is assigned.
        this.transmitterHelper?.createTransmitter(transmitterType!!)
        this.transmitter = transmitterType?.let { PatternAdapter(it) }
        this.dbHelper = DbHelper(requireContext())
        val remoteIndex = this.currRemoteData.remoteIndex
        // remoteIndex is used twice: as an array position and as the key inside that element. For
        // example, "3" selects element 3 and then its "3" object. A non-numeric index throws
        // NumberFormatException.
        val position = remoteIndex!!.toInt()
        // The stored data passes through NDKHelper.gethelp before it is parsed as a JSON array.
        this.remoteJson = JSONArray(
            NDKHelper.gethelp(
                this.dbHelper.getRemoteJson(
                    this.currRemoteData.remoteId
                )
            )
        )
            .getJSONObject(position).getJSONObject(
                remoteIndex
            )
        this.remoteJson?.let { json ->
            if (!json.has("raw") || !json.has("type")) {
                return
            }

            // getInt and getString throw JSONException for a missing key. A raw remote must
            // therefore define every name read below, giving absent features the noValue marker.
            minTemp = json.getInt("min Temp")
            maxTemp = json.getInt("max Temp")
            // A name joins its list only when its stored value differs from noValue, ignoring
            // case, and the order here sets the cycle order in the handlers. Entries are appended
            // without clearing, so each call adds them again.
            if (!json.getString(fanAuto).equals(noValue, ignoreCase = true)) fanModes.add(fanAuto)
            if (!json.getString(fanLow).equals(noValue, ignoreCase = true)) fanModes.add(fanLow)
            if (!json.getString(fanMedium).equals(noValue, ignoreCase = true)) fanModes.add(fanMedium)
            if (!json.getString(fanHigh).equals(noValue, ignoreCase = true)) fanModes.add(fanHigh)
            if (!json.getString("swing auto").equals(noValue, ignoreCase = true)) swingModes.add("swing auto")
            if (!json.getString("swing up").equals(noValue, ignoreCase = true)) swingModes.add("swing up")
            if (!json.getString("swing middle").equals(noValue, ignoreCase = true)) swingModes.add("swing middle")
            if (!json.getString("swing down").equals(noValue, ignoreCase = true)) swingModes.add("swing down")

            if (!json.getString(modeCool).equals(noValue, ignoreCase = true)) modeNames.add(modeCool)
            if (!json.getString(modeHeat).equals(noValue, ignoreCase = true)) modeNames.add(modeHeat)
            if (!json.getString(modeAuto).equals(noValue, ignoreCase = true)) modeNames.add(modeAuto)
        }
    }


    /**
     * Restores currRemoteData from "param1". Without arguments it stays uninitialized, and any
     * later read of it throws.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val args = this.arguments
        args?.let {
            val serializable = it.getSerializable("param1")
            currRemoteData = serializable as RecentRemote
        }

    }

    /**
     * Shared listener for the six control views. ACTION_DOWN (0) logs a button press and triggers
     * the action, while ACTION_UP (1) on power only flips the label. CastState.trackKeyPress runs
     * for every event, including moves and ups.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            val activity = this.requireActivity()
            Analytics.onButtonPressed(activity)
        }

        CastState.trackKeyPress(this.requireActivity())
        val id = view.id
        if (id == IdRes.id_power) {
            // Each down press alternates the power state: the first sends Power On, the next Power
            // Off.
            if (motionEvent.action == 0) {
                if (powerOn2) {
                    powerOn2 = false
                    powerOff()
                } else {
                    powerOn2 = true
                    powerOn()
                }
            } else if (motionEvent.action == 1) {
                if (powerToggled) {
                    powerToggled = false
                    binding.tvPower.text = getString(StringRes.power_off)
                } else {
                    powerToggled = true
                    binding.tvPower.text = getString(StringRes.power_on)
                }
            }
        } else if (id == IdRes.id_tempture_up) {
            if (motionEvent.action == 0 && powerOn2) {
                increaseTemp()
            }
        } else if (id == IdRes.id_tempture_down) {
            if (motionEvent.action == 0 && powerOn2) {
                decreaseTemp()
            }
        } else if (id == IdRes.id_mode) {
            if (motionEvent.action == 0 && powerOn2) {
                changeMode()
            }
        } else if (id == IdRes.id_speed) {
            if (motionEvent.action == 0 && powerOn2) {
                changeFanSpeed()
            }
        } else if (id == IdRes.id_swing && motionEvent.action == 0 && powerOn2) {
            sendSwing()
        }
        // Returning true consumes every event. The listener therefore keeps receiving the rest of
        // each gesture, and the views' own touch handling does not run.
        return true
    }

    /**
     * Hands BaseFragment the root of the lazily inflated binding.
     */
    override fun getRootView(): View {
        return this.binding.root
    }

    override fun getHostActivity(): FragmentActivity {
        return this.requireActivity()
    }

    /**
     * Registers this fragment as the touch listener on all six control views. The not-working link
     * opens RemoteNotWorkingActivity with the remote's name as "remoteName".
     */
    override fun setupListeners() {
        binding.idPower.setOnTouchListener(this)
        binding.idTemptureUp.setOnTouchListener(this)
        binding.idTemptureDown.setOnTouchListener(this)
        binding.idMode.setOnTouchListener(this)
        binding.idSpeed.setOnTouchListener(this)
        binding.idSwing.setOnTouchListener(this)
        binding.tvRemoteNotWorking.setOnClickListener(object : ClickListener() {
            override fun onClicked(v: View) {
                this@ACFragment.startActivity(
                    Intent(
                        requireContext(),
                        RemoteNotWorkingActivity::class.java
                    ).putExtra("remoteName", currRemoteData.remoteName)
                )
            }
        })
    }

    /**
     * Delegates to loadRemoteData, which sets up the transmitter and the remote's data.
     */
    override fun loadData() {
        this.loadRemoteData()
    }

    companion object {
        /**
         * Stores the remote under "param1", the key onCreate reads, so fragments built here have
         * currRemoteData set.
         */
        fun newInstance(currRemote: RecentRemote): ACFragment {
            val fragment = ACFragment()
            val bundle = Bundle()
            bundle.putSerializable("param1", currRemote)
            fragment.arguments = bundle
            return fragment
        }
    }
}
