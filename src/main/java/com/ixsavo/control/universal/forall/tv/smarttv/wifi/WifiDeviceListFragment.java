/*
 * Lists the TVs that Connect SDK discovery finds and keeps that list in step with discovery
 * events. On activity creation it registers the WebOS service over SSDP, seeds a shared static
 * adapter with the compatible devices already known to the singleton manager (leaving out any
 * whose service names contain "firetv"), and shows the list, a no-devices overlay or a no-Wi-Fi
 * overlay. The fragment is the discovery listener, and each callback posts a runnable through
 * Util.runOnUI that edits the static device list and toggles the same overlays. The views are
 * bound in onCreateView, which runs before onActivityCreated. onDestroy unregisters the listener
 * and shuts the manager down.
 */
package com.ixsavo.control.universal.forall.tv.smarttv.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DeviceAdapter;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider;
import com.connectsdk.service.WebOSTVService;
import com.connectsdk.service.command.ServiceCommandError;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.LayoutRes;

import callback.DeviceListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

import util.AppHelper;

import app.util.OnClickCallback;

/**
 * Registered with the discovery manager at the end of onActivityCreated; the four listener
 * callbacks below forward their work to the nested runnables.
 */
public class WifiDeviceListFragment extends Fragment implements DiscoveryManagerListener {



    /**
     * Set to the device passed to each add, remove or update callback.
     */
    ConnectableDevice lastDevice;
    /**
     * Static so the nested runnables can reach it through the class name. It is replaced each time
     * onActivityCreated runs, and its static devices list is the one that checkDeviceList and the
     * runnables read and edit.
     */
    public static DeviceAdapter deviceAdapter;


    // UI Control Elements
    public RecyclerView deviceList;
    ImageView closeButton;
    RelativeLayout deviceListLayout;

    Button noWifiButton;
    View noWifiOverlay;
    TextView noWifiHint;

    View noDevicesOverlay;
    TextView noDevicesHint;
    TextView noDevicesStatus;


    /**
     * The hosting activity, cast in onCreateView; the cast throws ClassCastException if that
     * activity does not implement DeviceListener. It is handed to the adapter.
     */
    DeviceListener hostCallback;

    FragmentHostCallback host;


    public ArrayList devices = new ArrayList();


    /**
     * Runs ten seconds after onActivityCreated. If the shared list is still empty, it shows the
     * smart TV suggestion. requireActivity throws once the fragment is detached, and the catch
     * swallows that, so a late run does nothing.
     */
    private void checkDeviceList() {
        Log.e("TAG", "sdfdsrun:  lg" + DeviceAdapter.devices.size());
        try {
            if (DeviceAdapter.devices.size() == 0) {
                AppHelper.showSmartTvSuggestion(requireActivity());
            }
        }
        catch (Exception ignored) {
        }
    }


    /**
     * Click target for the no-Wi-Fi button; it opens the system Wi-Fi settings screen.
     */
    private void openWifiSettings(View view) {
        Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        launchIntent(wifiIntent);
    }

    public void launchIntent(Intent intent) {
        launchIntentWithOptions(intent, null);
    }

    /**
     * Starts the intent with the given options bundle, which may be null as launchIntent passes.
     * It throws instead of starting anything when the fragment is detached.
     */
    public void launchIntentWithOptions(Intent intent, Bundle options) {
        // The fragment's host is null until it is attached to an activity.
        if (getHost() == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        } else {
            startActivity(intent, options);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This clears the field; the loop below uses a local of the same name.
        devices.clear();

        // getActivity is non-null here because the fragment is attached by this point in its
        // lifecycle.
        ConnectivityManager connectivity = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();

        // No active network (null info) counts as not connected, the same as a non-Wi-Fi network.
        boolean wifiConnected = info != null && info.getType() == ConnectivityManager.TYPE_WIFI;

        ArrayList devicesadded = new ArrayList<ConnectableDevice>();
        DiscoveryManager discoveryManager = DiscoveryManager.getInstance();
        discoveryManager.registerDeviceService(WebOSTVService.class, SSDPDiscoveryProvider.class);
        discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON);
        // These are devices the singleton manager already holds from earlier discovery, so the
        // list can start non-empty before any callback arrives.
        Collection<ConnectableDevice> devices = discoveryManager.getCompatibleDevices().values();

        for (ConnectableDevice device : devices) {
            String deviceServices = device.getConnectedServiceNames();
            if (deviceServices == null) {
                deviceServices = "";
            }

            // Devices whose connected service names include "firetv", compared in lowercase, are
            // left out of the starting list. A device with no service names is treated as an empty
            // string and is listed.
            if (!deviceServices.toLowerCase(Locale.getDefault()).contains("firetv")){
                devicesadded.add(device);
            }

        }
        // The new adapter becomes the shared static one that every later runnable edits.
        deviceAdapter = new DeviceAdapter(getContext(), devicesadded, hostCallback);

        try {
            // The delayed emptiness check is only scheduled while the fragment is added.
            if (this.isAdded()){

                Handler handler = new Handler();
                handler.postDelayed(() -> checkDeviceList(), 10000);
            }
        } catch (Exception ex){

        }

        deviceList.setLayoutManager(new LinearLayoutManager(getContext()));
        deviceList.setAdapter(deviceAdapter);

        // Three outcomes: Wi-Fi with items shows the list; Wi-Fi with none shows the no-devices
        // overlay and hides the list; no Wi-Fi shows only the no-Wi-Fi overlay.
        if (wifiConnected) {
            noWifiOverlay.setVisibility(View.GONE);
            deviceListLayout.setVisibility(View.VISIBLE);

            if (deviceAdapter.getItemCount() > 0) {
                noDevicesOverlay.setVisibility(View.GONE);
                deviceListLayout.setVisibility(View.VISIBLE);
                deviceList.setVisibility(View.VISIBLE);
            } else {
                noDevicesOverlay.setVisibility(View.VISIBLE);
                deviceList.setVisibility(View.GONE);
                deviceListLayout.setVisibility(View.GONE);
            }
        } else {
            noWifiOverlay.setVisibility(View.VISIBLE);
            deviceListLayout.setVisibility(View.GONE);
            noDevicesOverlay.setVisibility(View.GONE);
        }

        // The listener is added only after the adapter and views are ready, because the runnables
        // that the callbacks post use both.
        discoveryManager.addListener(this);
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("TAG", "onCreateView: fragment_hub_list_android ");
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        View rootView = inflater.inflate(LayoutRes.fragment_lg_list, container, false);

        hostCallback = (DeviceListener) getActivity();

        deviceList = rootView.findViewById(ViewIds.hubs);
        closeButton = rootView.findViewById(ViewIds.ivClose);
        deviceListLayout = rootView.findViewById(ViewIds.rlDeviceList);

        TextView tvTitle = rootView.findViewById(ViewIds.title_tv);
        // Selecting the title lets a marquee ellipsize scroll, if the layout sets one.
        tvTitle.setSelected(true);

        tvTitle.setText("Select your LG TV");

        noWifiOverlay = rootView.findViewById(ViewIds.no_wifi_error_overlay);
        noDevicesOverlay = rootView.findViewById(ViewIds.no_devices_error_overlay);

        noWifiButton = rootView.findViewById(ViewIds.no_wifi_error_button);

        noWifiButton.setOnClickListener(this::openWifiSettings);

        noWifiHint = rootView.findViewById(ViewIds.no_wifi_error_hint);
        noDevicesHint = rootView.findViewById(ViewIds.no_devices_error_hint);
        noDevicesStatus = rootView.findViewById(ViewIds.no_devices_error_status);


        // The close button finishes the whole hosting activity, not just this fragment.
        closeButton.setOnClickListener(new OnClickCallback() {
            @Override
            public void onClicked(View view) {
                requireActivity().finish();
            }
        });

        return rootView;
    }


    /**
     * Removes this fragment as a listener before calling onDestroy on the shared manager, so no
     * callback targets this instance afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DiscoveryManager discoveryManager = DiscoveryManager.getInstance();
        discoveryManager.removeListener(this);
        discoveryManager.onDestroy();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Each discovery callback records the device and defers the list change to the UI thread,
     * where the adapter and views are edited.
     */
    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        lastDevice = device;

        Util.runOnUI(new DeviceAddedRunnable(this, device, manager));

    }

    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
        lastDevice = device;
        Util.runOnUI(new DeviceRemovedRunnable(this, device));
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        lastDevice = device;
        Util.runOnUI(new DeviceUpdatedRunnable(this, device));
    }

    /**
     * Discovery failure empties the whole list; see DiscoveryFailedRunnable.
     */
    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        Util.runOnUI(new DiscoveryFailedRunnable(this));


    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Unlike the other runnables, this one is an inner class, so it reaches the fragment's view
     * fields directly rather than through owner.
     */
    public final class DeviceAddedRunnable implements Runnable {
        public final WifiDeviceListFragment owner;
        public final ConnectableDevice device;
        public final DiscoveryManager manager;

        public DeviceAddedRunnable(WifiDeviceListFragment owner, ConnectableDevice device, DiscoveryManager manager) {
            this.owner = owner;
            this.device = device;
            this.manager = manager;
        }

        @Override
        public final void run() {
            // -1 means no match was found; 1000 means this exact device is already listed, so
            // nothing is added; any other value is the index where a replacement was inserted.
            int toItem = -1;
            int itemCount = WifiDeviceListFragment.deviceAdapter.getItemCount();

            Log.e("TAG", "run_:itemCount >  " + itemCount);
            // Equivalent to looping while i is below itemCount. itemCount is read once, and a
            // replacement breaks out at once, so the stale count is never used after the list
            // changes.
            for (int i = 0; ; ++i) {
                Log.e("TAG", "run_: i > " + i);
                if (i >= itemCount) {
                    break;
                }
                ConnectableDevice connectableDevice = deviceAdapter.getDevice(i);

                // An equal device is already shown, so the loop stops without touching the list.
                if (connectableDevice.equals(device)) {
                    toItem = 1000;
                    break;
                }

                String deviceServices = device.getConnectedServiceNames();
                if (deviceServices == null) {
                    deviceServices = "";
                }
                // A device with the same IP address and friendly name takes the old entry's slot.
                // This happens only when service integration is off and the new device's services
                // do not mention "firetv". The old entry is removed and the device inserted at index
                // i, so the row keeps its place.
                if (connectableDevice.getIpAddress().equals(device.getIpAddress()) && connectableDevice.getFriendlyName().equals(device.getFriendlyName())
                        && !manager.isServiceIntegrationEnabled()
                        && !deviceServices.toLowerCase(Locale.getDefault()).contains("firetv")) {
                    // Removing first and then inserting at i keeps the row position. For example,
                    // a match at index 2 ends with the new device at index 2.
                    deviceAdapter.removeDevice(connectableDevice);

                    if (deviceAdapter != null) {
                        DeviceAdapter.devices.add(i, device);
                        deviceAdapter.notifyItemInserted(i);
                        toItem = i;
                        break;
                    }
                }
            }


            // With neither a match nor a replacement, the device is appended to the end.
            if (toItem == -1) {
                String deviceNames = device.getConnectedServiceNames();
                if (deviceNames == null) {
                    deviceNames = "";
                }
                deviceNames.toLowerCase(Locale.getDefault());
                if (deviceAdapter != null) {

                    DeviceAdapter.devices.add(device);
                    // The count is read after the add, so the new item sits at the count minus one.
                    // For example, after adding a third device the count is 3 and the device sits
                    // at index 2.
                    deviceAdapter.notifyItemInserted(deviceAdapter.getItemCount() - 1);
                }

            }

            // The overlays follow the final count: zero shows the no-devices overlay, otherwise
            // the list.
            if (WifiDeviceListFragment.deviceAdapter.getItemCount() == 0) {
                noDevicesOverlay.setVisibility(View.VISIBLE);
                deviceList.setVisibility(View.GONE);
                deviceListLayout.setVisibility(View.GONE);
            } else {
                noDevicesOverlay.setVisibility(View.GONE);
                deviceList.setVisibility(View.VISIBLE);
                deviceListLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Static nested class, so it reaches the views through owner. It drops the device unless its
     * service names contain "firetv", then toggles the overlays by the remaining count.
     */
    public static final class DeviceRemovedRunnable implements Runnable {
        public final WifiDeviceListFragment owner;
        public final ConnectableDevice device;

        public DeviceRemovedRunnable(WifiDeviceListFragment owner, ConnectableDevice device) {
            this.owner = owner;
            this.device = device;
        }

        @Override
        public final void run() {
            String deviceServices = device.getConnectedServiceNames();
            if (deviceServices == null) {
                deviceServices = "";
            }
            if (!deviceServices.toLowerCase(Locale.getDefault()).contains("firetv")) {
                deviceAdapter.removeDevice(device);
            }

            if (deviceAdapter.getItemCount() == 0) {
                owner.noDevicesOverlay.setVisibility(View.VISIBLE);
                owner.deviceList.setVisibility(View.GONE);
                owner.deviceListLayout.setVisibility(View.GONE);
            } else {
                owner.noDevicesOverlay.setVisibility(View.GONE);
                owner.deviceList.setVisibility(View.VISIBLE);
                owner.deviceListLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Static nested class. It looks for the first entry with the same IP address and friendly
     * name, removes it, and puts the updated device back at the same index unless its services
     * mention "firetv"; in that case the entry is dropped. A device with no matching entry is
     * ignored, so an update never appends.
     */
    public static final class DeviceUpdatedRunnable implements Runnable {
        public final WifiDeviceListFragment owner;
        public final ConnectableDevice device;

        public DeviceUpdatedRunnable(WifiDeviceListFragment owner, ConnectableDevice device) {
            this.owner = owner;
            this.device = device;
        }

        @Override
        public final void run() {
            int itemCount = deviceAdapter.getItemCount();

            for (int i = 0; i < itemCount; i++) {
                ConnectableDevice connectableDevice = deviceAdapter.getDevice(i);

                Log.e("TAG", "run: ConnectableDevice " + connectableDevice);

                // Entries are matched by IP address and friendly name rather than by equals, so a
                // changed device object still replaces its old row.
                if (connectableDevice.getIpAddress().equals(device.getIpAddress()) && connectableDevice.getFriendlyName().equals(device.getFriendlyName())) {
                    WifiDeviceListFragment.deviceAdapter.removeDevice(connectableDevice);
                    String deviceServices = device.getConnectedServiceNames();
                    if (deviceServices == null) {
                        deviceServices = "";
                    }
                    if (!deviceServices.toLowerCase(Locale.getDefault()).contains("firetv")) {

                        if (deviceAdapter != null) {
                            DeviceAdapter.devices.add(i, device);
                            deviceAdapter.notifyItemInserted(i);
                            if (WifiDeviceListFragment.deviceAdapter.getItemCount() == 0) {
                                owner.noDevicesOverlay.setVisibility(View.VISIBLE);
                                owner.deviceList.setVisibility(View.GONE);
                                owner.deviceListLayout.setVisibility(View.GONE);
                            } else {
                                owner.noDevicesOverlay.setVisibility(View.GONE);
                                owner.deviceList.setVisibility(View.VISIBLE);
                                owner.deviceListLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The list has been changed, so the loop must stop here instead of going on
                    // with the count read before the change.
                    break;
                }
            }
        }
    }

    /**
     * Clears the shared list and redraws the whole adapter. It does not change the overlays, so
     * the current overlay state stays as it was.
     */
    public static final class DiscoveryFailedRunnable implements Runnable {
        public final WifiDeviceListFragment owner;

        public DiscoveryFailedRunnable(WifiDeviceListFragment owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            // The base adapter type is enough here, since only notifyDataSetChanged is called on
            // it.
            RecyclerView.Adapter deviceAdapter = WifiDeviceListFragment.deviceAdapter;
            DeviceAdapter.devices.clear();
            deviceAdapter.notifyDataSetChanged();
        }
    }


}
