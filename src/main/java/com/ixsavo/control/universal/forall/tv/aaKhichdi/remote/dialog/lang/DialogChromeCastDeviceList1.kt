/*
 * Shows the same full-screen device picker, but the CastControlListener comes in through the
 * constructor instead of being cast from the context. Discovery registration is tracked with a
 * flag. loadDevices, called from onCreate, seeds the list from the manager's compatible devices
 * and registers the dialog; onDeviceAdded and onDeviceUpdated then append to the same name-keyed
 * lists. onStop detaches the listener and sets listenerRemoved, and onStart reattaches only when
 * that flag is set. A dialog shown again after being hidden therefore resumes live updates without
 * re-reading the current device snapshot.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.remote.dialog.lang

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.ixsavo.control.universal.forall.tv.R
import app.binding.DeviceListDialogBinding as DialogCastDeviceListBinding
import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener
import util.GridSpacingItemDecoration
import app.ui.adapter.DeviceListAdapter
import java.util.Locale
import kotlin.text.contains

class DialogChromeCastDeviceList1(mContext: Context, private val castListener: CastControlListener) :
    Dialog(mContext, R.style.Theme_Dialog), DiscoveryManagerListener {

    private lateinit var binding: DialogCastDeviceListBinding
    private lateinit var deviceAdapter: DeviceListAdapter

    private val context = mContext
    /**
     * Display list kept in step with deviceNames, so index i of both refers to the same device.
     */
    private var devices = ArrayList<ConnectableDevice>()
    /**
     * Friendly names already shown; a second device with a listed name is never added.
     */
    private var deviceNames: ArrayList<String> = ArrayList()
    /**
     * Starts false, so the first onStart adds nothing; on first show, registration comes only from
     * loadDevices in onCreate, which runs before onStart.
     */
    private var listenerRemoved = false

    override fun onStart() {
        super.onStart()
        // The listener is added only after onStop has removed it, which keeps it to one
        // registration per stop and start cycle.
        if (listenerRemoved) {
            DiscoveryManager.getInstance().addListener(this)
            listenerRemoved = false
        }
    }

    override fun onStop() {
        // Dismissing after a pick also comes through here, so no discovery callback reaches the
        // dialog until it is started again.
        DiscoveryManager.getInstance().removeListener(this)
        listenerRemoved = true
        super.onStop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogCastDeviceListBinding.inflate(layoutInflater)

        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(binding.root)

        // The adapter must exist before loadDevices pushes the list into it.
        setupRecyclerView()
        setupClickListeners()
        loadDevices()
    }

    private fun setupClickListeners() {
        binding.ivClose.setOnClickListener {
            this.dismiss()
        }
    }

    private fun setupRecyclerView() {
        deviceAdapter = DeviceListAdapter(context) { device ->
            connectDevice(device)
        }

        binding.hubs.apply {
            // One span gives a single-column list.
            layoutManager = GridLayoutManager(this@DialogChromeCastDeviceList1.context, 1)
            addItemDecoration(GridSpacingItemDecoration(30))
            adapter = deviceAdapter
        }
    }

    private fun connectDevice(device: ConnectableDevice) {
        // The listener is a non-null constructor argument, so no cast or null check is needed.
        castListener.ConnectDevice(device)
        this.dismiss()
    }

    fun loadDevices() {
        val discoveryManager = DiscoveryManager.getInstance()
        // Added without a prior remove; the lifecycle keeps this to one registration because
        // onStart adds only after onStop has removed it.
        discoveryManager.addListener(this)


        val deviceList = discoveryManager.compatibleDevices.values
        Log.d("TAG Device Loaded", "loadDevice: $deviceList")

        for (i in deviceList) {
            // A null connectedServiceNames becomes the empty string, which passes the othertv
            // test.
            var deviceType: String = i.connectedServiceNames ?: ""

            deviceType = deviceType.lowercase(Locale.getDefault())
            Log.d("TAG Device Loaded", "loadDevice: $i")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Fire TV devices are left out on Android 11 and newer
                if (i.friendlyName.contains("FireTV")) continue
            }
            // Both sides are lowercase, so "OtherTV" in the service names becomes "othertv",
            // matches, and the device is skipped.
            if (!deviceType.contains("othertv")) {
                Log.d("TAG Device Loaded", "loadDevice: $i")
                // Of two devices both named "Living Room", only the first one reported is kept.
                if (!deviceNames.contains(i.friendlyName)) {
                    deviceNames.add(i.friendlyName)
                    devices.add(i)
                }
            }
        }
        // The spinner and searching label stay visible until at least one device is listed.
        if (devices.size > 0) {
            if (binding.pbDeviceList.visibility != View.GONE)
                binding.pbDeviceList.visibility = View.GONE
            if (binding.tvSearching.visibility != View.GONE)
                binding.tvSearching.visibility = View.GONE
        }
        deviceAdapter.updateDevices(devices)
    }

    /**
     * Devices arriving here skip the FireTV and othertv filters; only the name check is applied.
     */
    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        Log.d("TAG Device Loaded", "onDeviceAdded : $device")
        Log.d("TAG Device Loaded", "onDeviceUpdated : $device")
        device?.apply {
            if (!deviceNames.contains(this.friendlyName)) {
                deviceNames.add(this.friendlyName)
                devices.add(this)
            }
            if (devices.size > 0) {
                if (binding.pbDeviceList.visibility != View.GONE) binding.pbDeviceList.visibility =
                    View.GONE
                if (binding.tvSearching.visibility != View.GONE)
                    binding.tvSearching.visibility = View.GONE
            }
            deviceAdapter.updateDevices(devices)
        }
    }

    /**
     * An update for a name already listed leaves the stored device object unchanged; only new
     * names are appended.
     */
    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        Log.d("TAG Device Loaded", "onDeviceUpdated : $device")
        device?.apply {
            if (!deviceNames.contains(this.friendlyName)) {
                deviceNames.add(this.friendlyName)
                devices.add(this)
            }
            if (devices.size > 0) {
                if (binding.pbDeviceList.visibility != View.GONE) binding.pbDeviceList.visibility =
                    View.GONE
                if (binding.tvSearching.visibility != View.GONE)
                    binding.tvSearching.visibility = View.GONE
            }
            deviceAdapter.updateDevices(devices)

        }
    }

    /**
     * Removed devices remain in the list.
     */
    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
    }

    /**
     * A failed discovery leaves the UI as it is, so the spinner stays up if nothing was found.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {

    }

}
