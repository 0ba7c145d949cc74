/*
 * Fragment that lists hubs found by HubManager discovery and reports the chosen hub to its hosting
 * activity. Discovery callbacks post Add, Remove and Replace tasks to the UI thread. These tasks
 * change the hubs list behind the adapter and then call updateEmptyState, which shows the list, a
 * "searching" overlay or a Wi-Fi error overlay. The lifecycle sets the call order. onAttach takes
 * the activity as HubSelectListener and gets the WifiManager. onCreateView binds the views.
 * onStart creates the HubManager, and onResume registers the network receiver and calls
 * refreshHubs to restart discovery. onPause unregisters the receiver, and onStop releases the
 * manager.
 */
package ui.hub;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen;
import com.ixsavo.control.universal.forall.tv.smarttv.tv_android.activity.UniversalTVRemote;

import devices.HubManager;
import devices.SavedDevice;
import devices.WifiUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import util.AppHelper;
import util.FirebaseEventLogger;

import app.util.OnClickCallback;


public class HubListFragment extends Fragment
{

	/**
	 * The one scan listener passed to every startDiscovery call.
	 */
	HubListener listener = new HubListener();	

	/**
	 * Built in onCreateView over the hubs list, so changes to that list show only after
	 * notifyDataSetChanged.
	 */
	ArrayAdapter adapter;
	ListView listView;
	LinearLayout deviceList;
	FragmentHostCallback host;
	/**
	 * Exists only between onStart and onStop, so refreshHubs must run inside that span.
	 */
	HubManager hubManager;
	
	/**
	 * The attached activity, or null after onDetach; every use checks for null.
	 */
	HubSelectListener selectListener;
	/**
	 * Main-looper handler; it receives discovery callbacks and runs the delayed empty-state check.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	
	/**
	 * Must be implemented by the hosting activity, or onAttach throws.
	 */
	public interface HubSelectListener
	{
		void onHubSelected(SavedDevice hub);
		
		void onHubsChanged();
		
		void onWifiDisabled();
		void onNoDevices();
	}
	
	/**
	 * getView reuses convertView when one is given and otherwise inflates the hub row, then sets
	 * the label to the hub's name; the label is looked up again on each call.
	 */
	class HubAdapter extends ArrayAdapter
	{
		HubAdapter(Context context, int resource, List<SavedDevice> objects)
		{
			super(context, resource, objects);
		}
		
		@Override
		public int getCount()
		{
			return super.getCount();
		}
		
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent)
		{
			HubViewHolder holder = new HubViewHolder();
			
			View view = convertView;
			
			if (view == null)
			{
				LayoutInflater inflater = LayoutInflater.from(parent.getContext());
				view = inflater.inflate(LayoutRes.list_item_hub_android, null);
			}
			
			
			holder.label = view.findViewById(ViewIds.list_item_hub);
			
			SavedDevice hub = (SavedDevice) getItem(position);	
			holder.label.setText(hub.getName());
						
			return view;
		}
		
		class HubViewHolder
		{
			TextView label;
		}
	}
	
	class HubComparator implements Comparator
	{
		Collator collator = Collator.getInstance();
	
		public int compareHubs(SavedDevice hub1, SavedDevice hub2) {
			return collator.compare(hub1, hub2);
		}
	
		@Override
		public int compare(Object hub1, Object hub2) {
			return compareHubs((SavedDevice) hub1, (SavedDevice) hub2);
		}
	}
	
	/**
	 * Static, so the last clicked hub is shared by all instances and outlives this fragment.
	 */
	public static SavedDevice selectedHub;

	/**
	 * Backing list of the adapter; it changes only through the Add, Remove and Replace tasks
	 * below.
	 */
	ArrayList<SavedDevice> hubs = new ArrayList<>();
	
	/**
	 * Time of the last resume; broadcasts received within 2 seconds after it are ignored.
	 */
	long lastResumeTime = System.currentTimeMillis();

	/**
	 * Registered in onResume and unregistered in onPause.
	 */
	private BroadcastReceiver wifiReceiver = new WifiStateReceiver();
	View noWifiOverlay;
	View noDevicesOverlay;
	Button wifiButton;
	TextView noWifiHint;
	TextView noDevicesHint;
	TextView noDevicesStatus;
	WifiManager wifiManager;

	/**
	 * Ignores broadcasts that arrive within 2000 ms of the last resume, because onResume has just
	 * called refreshHubs. Example: resume at t, a broadcast at t+1500 is dropped, and one at
	 * t+2500 refreshes and updates the empty state.
	 */
	class WifiStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Stays null only outside the post-resume window, and only null leads to a refresh.
			Integer boxed;
			if (System.currentTimeMillis() - lastResumeTime <= 2000) {
				boxed = 1;
			} else {
				boxed = null;
			}

			if(boxed == null) {
				refreshHubs();
				updateEmptyState();
			}
		}
	}


	/**
	 * Fragments need a public no-argument constructor so that the framework can recreate them.
	 */
	public HubListFragment()
	{
		super();		
		new HubComparator();
	}


	/** Show the searching state, or the Wi-Fi error when no network is available */
	private void updateWifiState(Context context) {
		Log.e("ITEM_FRAGMENT", "m28760E1: context -=-=> NWrk 7 => "+context );
		if (context == null) {
			return;
		}

		// Hides the list and shows the no-devices overlay before the network check. A missing
		// network then switches to the Wi-Fi overlay.
		listView.setVisibility(View.GONE);
        deviceList.setVisibility(View.GONE);
		noDevicesOverlay.setVisibility(View.VISIBLE);
		noWifiOverlay.setVisibility(View.GONE);

		if(WifiUtils.isNetworkAvailable(context)) {
			// Uses the SSID without its quotes, and falls back to the unknown-Wi-Fi string when it
			// is empty or cannot be read.
			String netName = "";
			if(WifiUtils.isWifiConnected(context) && null != wifiManager && null != wifiManager.getConnectionInfo()) {
				netName = stripQuotes(wifiManager.getConnectionInfo().getSSID());
			}
			if(TextUtils.isEmpty(netName)) {
				netName = getResources().getString(StringIds.searching_for_devices_unknown_wifi);
			}
			String status = getResources().getString(StringIds.searching_for_devices_on_network);
			noDevicesStatus.setText(status);
			noDevicesHint.setText(netName);
		}

		else {
			showWifiError(context);
		}
	}


	/** Update UI to prompt user to enable WiFi */
	private void showWifiError(Context context) {
		Log.e("ITEM_FRAGMENT", "m28761F1: "+context );

		if (context == null) {
			return;
		}

		listView.setVisibility(View.GONE);
        deviceList.setVisibility(View.GONE);

		noDevicesOverlay.setVisibility(View.GONE);
		noWifiOverlay.setVisibility(View.VISIBLE);

		// The button says "enable" when the Wi-Fi radio is off or unknown, and "connect" when the
		// radio is on but there is no connection.
		int btnTextId = StringIds.action_enable_wifi;
		if (wifiManager != null && wifiManager.isWifiEnabled()) {
			btnTextId = StringIds.action_connect_wifi;
		}

		String btnText = context.getResources().getString(btnTextId);
		wifiButton.setText(btnText);
	}


	/**
	 * Opens the system Wi-Fi settings screen through launchIntent.
	 */
	private void onWifiSettingsClick(View view) {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		launchIntent(intent);
	}

	/**
	 * Removes one pair of surrounding double quotes. Example: "\"Home\"" gives Home. A single
	 * quote character (length 1) and a string without both quotes come back unchanged, and null
	 * gives null.
	 */
	private static String stripQuotes(String string) {
		if(string == null)
			return null;

		int length = string.length();
		if(length > 1 && '"' == string.charAt(0) && '"' == string.charAt(length - 1)) {
			return string.substring(1, length -1);
		}

		else
			return string;
	}


	public void launchIntent(Intent intent) {
		launchIntentWithBundle(intent, null);
	}


	public void launchIntentWithBundle(Intent intent, Bundle savedBundle) {
		// The fragment's host is null until it is attached to an activity.
		if (getHost() == null) {
			throw new IllegalStateException("Fragment " + this + " not attached to Activity");
		}

		// savedBundle is passed as the activity options for startActivity; launchIntent passes
		// null.
		startActivity(intent, savedBundle);
	}

	
	/**
	 * Tells the adapter and listener that data changed, then stops and restarts discovery so that
	 * only one scan runs. Removing the pending check first leaves at most one empty-state check
	 * queued, so quick repeated refreshes lead to a single check 250 ms after the last one.
	 */
	public void refreshHubs()
	{
		adapter.notifyDataSetChanged();
		
		if (selectListener != null)
			selectListener.onHubsChanged();

		hubManager.stopDiscovery();
		hubManager.startDiscovery(listener, handler);
		// re-check the empty state shortly after restarting discovery
		handler.removeCallbacks(refreshRunnable);
		handler.postDelayed(refreshRunnable, 250);
	}

	class RetryRunnable implements Runnable {
		@Override
		public void run() {
			updateEmptyState();
		}
	}

	private Runnable refreshRunnable = new RetryRunnable();

	/**
	 * Chooses the screen in a fixed order: no connection shows the Wi-Fi error and calls
	 * onWifiDisabled; any hub shows the list; otherwise it shows the searching state and calls
	 * onNoDevices. It does nothing while the fragment is detached.
	 */
	public void updateEmptyState() {

		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		if (!WifiUtils.isConnected(activity)) {
			showWifiError(activity);
			if (selectListener != null) {
				selectListener.onWifiDisabled();
			}
			return;
		}

		if (adapter != null && adapter.getCount() > 0) {
			showList();
			return;
		}
		updateWifiState(activity);
		if (selectListener != null) {
			selectListener.onNoDevices();
		}

	}

    /**
     * Shows the list and device container and hides both overlays.
     */
    private void showList() {
        listView.setVisibility(View.VISIBLE);
		deviceList.setVisibility(View.VISIBLE);
		noDevicesOverlay.setVisibility(View.GONE);
		noWifiOverlay.setVisibility(View.GONE);
    }


    /**
     * Each change is moved to the UI thread with runOnUiThread. When no activity is attached, the
     * task is built but never run, so that event is dropped.
     */
    private class HubListener extends HubManager.HubScanListener
	{

		@Override
		public void onSearchStarted()
		{
		}
	
		@Override
		public void onHubAdded(SavedDevice hub)
		{
			if (getActivity() != null)
				getActivity().runOnUiThread(new AddHubTask(hub));
			else
				new AddHubTask(hub);
		}
	
		@Override
		public void onHubRemoved(SavedDevice hub)
		{
			if (getActivity() != null)
				getActivity().runOnUiThread(new RemoveHubTask(hub));
			else
				new RemoveHubTask(hub);
		}
	
		@Override
		public void onHubReplaced(SavedDevice oldHub, SavedDevice newHub)
		{
			if (getActivity() != null)
				getActivity().runOnUiThread(new ReplaceHubTask(oldHub, newHub));
			else
				new ReplaceHubTask(oldHub, newHub);
		}

		@Override
		public void onSearchFinished()
		{
			
		}
		@Override
		public void onSearchError(int stringId) {

		}

		class AddHubTask implements Runnable
		{
			final SavedDevice hub;
	
			AddHubTask(SavedDevice hub)
			{
				this.hub = hub;
			}

			@Override
			public void run()
			{
				// Duplicates, judged by equals, are ignored and cause no notification.
				if (!hubs.contains(hub))
				{
					hubs.add(hub);
					adapter.notifyDataSetChanged();
					updateEmptyState();

					if (selectListener != null)
						selectListener.onHubsChanged();
				}
			}
		}
	
		class RemoveHubTask implements Runnable
		{
			final SavedDevice hub;
	
			RemoveHubTask(SavedDevice hub)
			{
				this.hub = hub;
			}

			@Override
			public void run()
			{
				// Notifies only when the hub was actually present and removed.
				if (hubs.remove(hub))
				{
					adapter.notifyDataSetChanged();
					updateEmptyState();
					
					if (selectListener != null)
						selectListener.onHubsChanged();
				}
			}
		}
	
		class ReplaceHubTask implements Runnable
		{
			final SavedDevice oldHub;
			final SavedDevice newHub;
			
	
			ReplaceHubTask(SavedDevice oldHub, SavedDevice newHub)
			{
				this.oldHub = oldHub;
				this.newHub = newHub;
			}
	
			@Override
			public void run()
			{
				// The new hub is appended at the end, not at the old one's position. If the old
				// hub is absent, nothing is added.
				if (hubs.remove(oldHub))
				{
					hubs.add(newHub);
					adapter.notifyDataSetChanged();
					updateEmptyState();

					if (selectListener != null)
						selectListener.onHubsChanged();
				}
			}
		}
	}

	/**
	 * Fails fast with ClassCastException unless the activity implements HubSelectListener.
	 * WifiManager is taken from the application context.
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		boolean b = activity instanceof HubSelectListener;
		Log.e("TAG", "onAttach: NWrk 5 => "+b );
		if (!b)
			throw new ClassCastException(
					activity.toString() + " must implement OnSelectListener");
		selectListener = (HubSelectListener) activity;
		wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}


	public View onCreateView(LayoutInflater inflater,
							 ViewGroup container,
							 Bundle savedInstanceState)
	{
		Log.e("TAG", "onCreateView: fragment_hub_list_android NWrk 6 => "+"" );
		FragmentActivity activity = getActivity();
		// The device type stays empty unless the host is UniversalTVRemote; it becomes part of the
		// analytics event names such as "RTV_<type>_CLICK".
		String selectedDevice = "";
		if (activity instanceof UniversalTVRemote) {
			UniversalTVRemote ra = (UniversalTVRemote) activity;
			selectedDevice = ra.selectedDevice;

		}else if (activity instanceof UniversalTVRemote) {
			UniversalTVRemote ra = (UniversalTVRemote) activity;
			selectedDevice = ra.selectedDevice;
		}

		final View v = inflater.inflate(LayoutRes.fragment_hub_list_android, container, false);

		// Built over the hubs field; from the next line, the local ListView named hubs shadows
		// that field inside this method.
		adapter = new HubAdapter(getContext(), LayoutRes.list_item_hub_android, hubs);
		
		ListView hubs = v.findViewById(ViewIds.hubs);
		deviceList = v.findViewById(ViewIds.llDeviceList);
		TextView title_tv = v.findViewById(ViewIds.title_tv);
		ImageView iv_close_btn = v.findViewById(ViewIds.ivCloseBtn);
		title_tv.setSelected(true);

		
		listView = hubs;
		listView.setAdapter(adapter);
		// Under UniversalTVRemote, close opens IndiaHomeScreen; under any other host, close
		// finishes the activity.
		iv_close_btn.setOnClickListener(new OnClickCallback() {
			@Override
			public void onViewClicked(View view) {
				if(getActivity() instanceof UniversalTVRemote){
					Intent  myIntent = new Intent(requireActivity(), IndiaHomeScreen.class);
					startActivity(myIntent);
				} else {
					requireActivity().finish();
				}

				}
			});
		final String type = selectedDevice;
		listView.setOnItemClickListener((parent, view, pos, id) -> onHubClicked(type,parent, view, pos, id));

		// For other hosts, after 10*1000 = 10000 ms it checks the adapter. If no hub was found and
		// the fragment is still added, it logs the failed event and shows the smart-TV suggestion.
		// Any exception is swallowed.
		if (this.isAdded() && !(getActivity() instanceof UniversalTVRemote)) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					try{
						if (adapter.getCount()==0){
							if (HubListFragment.this.isAdded()) {
								FirebaseEventLogger.logEventByName(requireActivity(), "RTV_"+type+"_FAILED");
								AppHelper.showSmartTvSuggestion(requireActivity());
							}
						}
					}catch (Exception ignored){
					}

				}
			}, 10*1000);
		}

		// These views must be bound before onResume, because showList and updateEmptyState use
		// them.
		noWifiOverlay = v.findViewById(ViewIds.no_wifi_error_overlay);
		noDevicesOverlay = v.findViewById(ViewIds.no_devices_error_overlay);
		wifiButton = v.findViewById(ViewIds.no_wifi_error_button);
		wifiButton.setOnClickListener(e -> onWifiSettingsClick(e));
		noWifiHint = v.findViewById(ViewIds.no_wifi_error_hint);
		noDevicesHint = v.findViewById(ViewIds.no_devices_error_hint);
		noDevicesStatus = v.findViewById(ViewIds.no_devices_error_status);

		return v;
	}

	private void onHubClicked(String type, AdapterView<?> parent, View view, int pos, long id)
	{
		String eventName = "RTV_"+type+"_CLICK";
		FirebaseEventLogger.logEventByName(requireActivity(), eventName);
		Log.e("TAG", "onCreateView: click thay che -=-=-=-=-==- >> NWrk 14 =>  "+ "" );
		// Stored in the static field before the listener is told, so the receiver can also read it
		// there.
		selectedHub = (SavedDevice) adapter.getItem(pos);

		if (selectListener != null) {
			selectListener.onHubSelected(selectedHub);
		}

		// analytics parameters are built but not sent
		BaseBundle params = new Bundle();
		params.putString("item_id", selectedHub.getName().toString());
		params.putString("content_type", "Android_TV_UTRC");
	}

	@Override
	public void onDetach()
	{
		super.onDetach();

		// Cleared so that late discovery tasks and delayed checks do not call a detached activity.
		selectListener = null;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Undoes the registration from onResume and drops any queued empty-state check.
		getContext().unregisterReceiver(wifiReceiver);
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the 2000 ms window in which the receiver ignores broadcasts.
		lastResumeTime = System.currentTimeMillis();
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		// From API 34, a runtime-registered receiver must state whether it is exported, hence the
		// three-argument call.
		if (Build.VERSION.SDK_INT < 34) {
			getActivity().registerReceiver(wifiReceiver, filter);
		} else {
			getActivity().registerReceiver(wifiReceiver, filter, Context.RECEIVER_EXPORTED);
		}
		// Shows the list first, then refreshHubs restarts discovery; hubManager already exists
		// because onStart runs before onResume.
		showList();
		refreshHubs();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new HubManager is made on each start and is released and cleared in onStop.
		hubManager = new HubManager(getContext());
	}

	@Override
	public void onStop() {
		super.onStop();
		hubManager.release();
		hubManager = null;
	}

}
