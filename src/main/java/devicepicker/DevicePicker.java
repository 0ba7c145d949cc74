/*
 * Shows a list of discovered devices next to a clicked view and follows the WhisperLink platform
 * connection through connectionCallback, which is passed to WhisperLinkPlatform.f in the
 * constructor and in onAttachedToWindow, and to m in tearDown. onConnected attaches the adapter
 * and onDisconnected tears it down, and connectionState records which of the two happened last.
 * The adapter reports list changes back through DevicePickerView, which enables rootView only
 * while entries exist and resizes an open display. Setters store the title, description, filters,
 * filter flag and selected devices, and refreshAdapter pushes them into the adapter each time a
 * display is built on the main thread.
 */
package devicepicker;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.services.android.WhisperLinkPlatform;
import com.amazon.whisperlink.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * Owns the picker dialog and adapter and tracks the CymeRen connection; discovery starts only
 * once the connection state is 1.
 */
public class DevicePicker implements DevicePickerView {
	private final Context context;

	private final View rootView;

	private PickerDisplay dialog;

	/**
	 * Defaults come from string resources in the constructor, and the setters replace them for the
	 * next display that is built.
	 */
	private String title, description;

	private final DevicePickerAdapter adapter;

	/**
	 * anchorView is set by onClick and positions the next display; it can differ from rootView,
	 * which is only enabled or disabled.
	 */
	private View anchorView, footerView;

	private final AdapterView.OnItemClickListener itemClickListener;

	private final PopupWindow.OnDismissListener dismissListener;

	private boolean filterEnabled = false;

	/**
	 * Entries replayed into the adapter as data sources on every refreshAdapter call, after the
	 * old sources are cleared.
	 */
	private final List<DeviceEntry> pendingDevices = new ArrayList<DeviceEntry>();

	/**
	 * Raw list that is read only in refreshAdapter; when it is null or empty there, it is replaced
	 * with a one-element list holding d_2.w(false).
	 */
	private List selectedDevices;

	private List filters;

	private DeviceFilter deviceFilter;

	// 0 = not connected, 1 = WhisperPlay ready
	private volatile int connectionState = 0;

	/**
	 * Kept only so the log in onDeviceListChanged can show the old count next to the new one.
	 */
	private int lastDeviceCount = 0;

	/**
	 * Only onConnected and onDisconnected change state; a and b just log the failure.
	 */
	private final q4.a_2 connectionCallback = new q4.a_2() {

		@Override
		public void a(int reason) {
			Log.b("DevicePicker", "onDisconnectFailed");
		}

		@Override
		public void b(int reason) {
			Log.b("DevicePicker", "onConnectFailed");
		}

		@Override
		public void onConnected() {
			Log.b("DevicePicker", "onConnected");
			DevicePicker.this.onWhisperPlayReady();
		}

		@Override
		public void onDisconnected() {
			Log.b("DevicePicker", "onDisconnected");
			DevicePicker.this.onPlayDisconnected();
		}
	};

	/**
	 * The view passed in becomes rootView, which is enabled by list size; the display's anchor
	 * comes later from onClick.
	 */
	public DevicePicker(Context context, View anchorView) {
		super();
		Log.b("DevicePicker", "DevicePicker");
		this.context = context;
		this.rootView = anchorView;
		this.connectionState = 0;

		this.adapter = new DevicePickerAdapter(context);
		this.adapter.setContainer(this);
		this.itemClickListener = new ItemClickForwarder();
		this.dismissListener = new DismissForwarder();
		// When f returns false the state stays 0, so the adapter is not attached until onConnected
		// arrives.
		if (!WhisperLinkPlatform.f(context, connectionCallback)) {
			this.connectionState = 0;
		}
		// These resources must exist, because a failed reflective lookup yields id 0.
		this.title = context.getResources().getString(
				ResourceUtil.getResourceId(context, "string", "title_text"));
		this.description = context.getResources().getString(
				ResourceUtil.getResourceId(context, "string", "title_description"));
	}

	/**
	 * Clearing the data sources first means repeated shows do not stack duplicate entries before
	 * pendingDevices is replayed.
	 */
	private void refreshAdapter() {
		adapter.setListener(this.deviceFilter);
		adapter.clearDataSources();
		adapter.setServiceIds(this.filters);
		for (DeviceEntry entry : pendingDevices) {
			adapter.addDataSource(entry);
		}
		adapter.setListener(this.deviceFilter);
		adapter.setFilterEnabled(this.filterEnabled);
		if (this.selectedDevices == null || this.selectedDevices.isEmpty()) {
			this.selectedDevices = Arrays
					.asList(new Device[] { com.amazon.whisperlink.util.d_2.w(false) });
		}

		adapter.setInitialDevices(this.selectedDevices);
	}

	private void updateEnabledState() {
		Log.b("DevicePicker", "checkAndUpdateState");
		if (rootView != null) {
			rootView.setEnabled(adapter.getCount() > 0);
		}
	}

	/**
	 * The outer check avoids posting at all; the inner check repeats it on the main thread,
	 * because two quick clicks can queue two runnables before the first display is showing.
	 */
	private void showDeviceDialog() {
		Log.b("DevicePicker", "invokeDeviceDialog");
		if (dialog != null && dialog.isShowing()) {
			// we already have a dialog present
			return;
		}

		ResourceUtil.runOnMainThread(new Runnable() {

			@Override
			public void run() {
				if (dialog != null && dialog.isShowing()) {
					// we already have a dialog present
					return;
				}

				refreshAdapter();
				// A new PickerDisplay is built for every show, and create picks its popup or
				// dialog form.
				dialog = PickerDisplay.create(context);
				dialog.show(context, anchorView, adapter, itemClickListener,
						dismissListener, title, description, footerView);
				Log.i("DevicePicker", "DevicePicker_ShowDialog",
						"Perf Logging", Log.LogHandler.PerfIndicator.END);
			}

		});
	}

	/**
	 * Resetting to 0 stops onAttachedToWindow from re-attaching the adapter until onConnected
	 * fires again.
	 */
	private void onPlayDisconnected() {
		Log.b("DevicePicker", "onWhisperPlayDisconnected");
		connectionState = 0;
		adapter.onTearDown();
	}

	private void notifyDismiss() {
		Log.b("DevicePicker", "sendDismissEvent");
		adapter.notifyDismissed();
	}

	public void setFilterEnabled(boolean filterEnabled) {
		this.filterEnabled = filterEnabled;
	}

	public void setFilters(List filters) {
		this.filters = filters;
		this.adapter.setServiceIds(filters);
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Goes straight to the adapter without being stored, so refreshAdapter does not replay it.
	 */
	public final void setSelectedUuids(Set uuids) {
		this.adapter.setSelectedUuids(uuids);
	}

	/**
	 * Synchronized on the same lock as onAttachedToWindow, so attach and teardown cannot
	 * interleave.
	 */
	public synchronized void tearDown() {
		Log.b("DevicePicker", "tearDown");
		adapter.onTearDown();
		connectionState = 0;
		WhisperLinkPlatform.m(connectionCallback);
	}

	@Override
	public void dismissDialog() {
		Log.b("DevicePicker", "dismissDialog");
		// Nulling the field makes the next show build a new display.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

	@Override
	public void onDeviceListChanged() {
		updateEnabledState();
		// The old value is read before the assignment inside the expression runs; with 2 stored
		// and 5 in the adapter it logs "old:2; new:5" and keeps 5.
		Log.b("DevicePicker", "onDeviceListChanged, old:" + lastDeviceCount
				+ "; new:" + (lastDeviceCount = adapter.getCount()));
		// Layout failures are logged here, so they do not reach the adapter that reported the
		// change.
		try {

			if (dialog != null) {
				dialog.updateLayout();
			}

		} catch (Throwable e) {
			Log.l("DevicePicker",
					"error invoking DeviceListListener event", e);
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	public void onClick(View view) {

		anchorView = view;
		showDeviceDialog();
	}

	/**
	 * The adapter is attached here only if the connection was already ready; otherwise onConnected
	 * attaches it later.
	 */
	public synchronized void onAttachedToWindow() {
		Log.b("DevicePicker", "onAttachedToWindow");
		if (!WhisperLinkPlatform.f(
				context, connectionCallback)) {
			connectionState = 0;
		}
		if (this.connectionState == 1) {
			this.adapter.onAttach();
		}
	}

	public void onWhisperPlayReady() {
		Log.b("DevicePicker", "onWhisperPlayReady");
		this.connectionState = 1;
		adapter.onAttach();
	}

	public void setDeviceComparator(Comparator comparator) {
		adapter.setComparator(comparator);
	}

	public void setDeviceChangeListener(DeviceChangeListener listener) {
		adapter.setCustomFilter(listener);
	}

	/**
	 * Stored only, and it takes effect at the next refreshAdapter; a null or empty list is then
	 * replaced by the default device.
	 */
	public void setDevices(List devices) {
		this.selectedDevices = devices;
		
	}

	public void setDeviceFilter(DeviceFilter filter) {
		this.deviceFilter = filter;
		this.adapter.setListener(filter);
		
	}

	/**
	 * The position and id are only logged; the adapter works from the clicked row view.
	 */
	private class ItemClickForwarder implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			Log.b("DevicePicker", "onItemClick:" + position + ";"
					+ id);
			adapter.onItemViewClicked(view);
		}
	}

	private class DismissForwarder implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			Log.b("DevicePicker", "OnDismissListener.onDismiss");
			notifyDismiss();
		}
	}

	/**
	 * Only CHOICE_MODE_MULTIPLE turns on multi-select; any other value, such as
	 * CHOICE_MODE_SINGLE, leaves single selection.
	 */
	public void setSelectionMode(int selectionMode) {
		this.adapter.setMultiSelect(selectionMode == ListView.CHOICE_MODE_MULTIPLE);
	}

}
