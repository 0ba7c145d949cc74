/*
 * An Android ArrayAdapter of DeviceModel rows that shows discovered devices and tracks which of
 * them are selected. It builds a DeviceListAdapterHelper and passes source, service-id and
 * lifecycle calls to it; the helper calls back addDevice, removeDevice, getDevicePosition,
 * sortItems and notifyDataSetChanged. Rows use a radio button when the row layout has one and
 * ResourceUtil reports the platform as supported; otherwise they show a title with a check icon.
 * Clicks go through onItemClicked, and selection and lookups build new DeviceModel wrappers, so
 * they depend on DeviceModel equality.
 */
package devicepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amazon.whisperlink.devicepicker.android.DeviceModel;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DevicePickerAdapter extends ArrayAdapter {
    /**
     * Static and set by each constructor, so the most recently built adapter decides the layout
     * that every instance inflates in its row methods.
     */
    private static int rowLayoutId;
    private final Context context;
    /**
     * Holds DeviceModel wrappers and can include devices not in the list yet, for example those
     * passed to setInitialDevices.
     */
    private final List selectedDevices;
    private final DeviceListAdapterHelper helper;
    private DevicePickerView container;
    /**
     * Zero or less means getCount applies no cap.
     */
    private int maxCount;
    private boolean multiSelect;
    private Comparator comparator;
    private final ClickHandler clickHandler;

    public DevicePickerAdapter(final Context context) {
        super(context, resolveRowLayout(context));
        this.container = null;
        this.maxCount = 0;
        this.multiSelect = false;
        this.clickHandler = new ClickHandler();
        this.context = context;
        this.selectedDevices = new ArrayList();
        this.helper = new DeviceListAdapterHelper(context, this);
    }

    /**
     * Chooses the popup row when ResourceUtil.hasPopupDrawable is true, otherwise the plain row,
     * and stores it in the static field before super receives it.
     */
    private static int resolveRowLayout(final Context context) {
        DevicePickerAdapter.rowLayoutId = (ResourceUtil.hasPopupDrawable(context) ? ResourceUtil.getResourceId(context, "layout", "devicepicker_popup_row") : ResourceUtil.getResourceId(context, "layout", "devicepicker_row"));
        return DevicePickerAdapter.rowLayoutId;
    }

    private void toggleSelection(final DeviceModel obj) {
        if (this.isSelected(obj)) {
            this.selectedDevices.remove(obj);
        } else {
            this.selectedDevices.add(obj);
        }
    }

    /**
     * Reuses the recycled view and its ViewHolder, but tags the title with the current model again
     * so that onItemViewClicked resolves the right device.
     */
    private View getCheckboxRowView(final int n, View view, final ViewGroup viewGroup) {
        final DeviceModel deviceFinalModel = (DeviceModel) this.getItem(n);
        if (view == null) {
            final View inflate = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(DevicePickerAdapter.rowLayoutId, (ViewGroup)null);
            final ViewHolder tag = new ViewHolder();
            tag.title = (TextView)inflate.findViewById(android.R.id.text1);
            tag.subtitle = (TextView)inflate.findViewById(android.R.id.text2);
            tag.checkIcon = (ImageView)inflate.findViewById(android.R.id.checkbox);
            tag.title.setTag((Object)deviceFinalModel);
            inflate.setTag((Object)tag);
            view = inflate;
        }
        else {
            ((ViewHolder)view.getTag()).title.setTag((Object)deviceFinalModel);
        }
        final ViewHolder viewHolder2 = (ViewHolder)view.getTag();
        viewHolder2.title.setText((CharSequence)deviceFinalModel.getDevice().getFriendlyName());
        if (viewHolder2.subtitle != null) {
            // 8 is View.GONE, so this row style never shows a subtitle.
            viewHolder2.subtitle.setVisibility(8);
        }
        if (viewHolder2.checkIcon != null) {
            viewHolder2.checkIcon.setImageResource(ResourceUtil.getResourceId(this.context, "drawable", "btn_check_buttonless_off_amazon_dark"));
            // The drawable is always the same; selected rows show it (0, VISIBLE) and others hide
            // it but keep its space (4, INVISIBLE).
            if (this.isSelected(deviceFinalModel)) {
                viewHolder2.checkIcon.setVisibility(0);
            }
            else {
                viewHolder2.checkIcon.setVisibility(4);
            }
        }
        return view;
    }

    /**
     * Radio rows keep only the button in the holder and attach the shared clickHandler, which
     * reads the model back from the button's tag.
     */
    private View getRadioRowView(final int index, final View view, final ViewGroup viewGroup) {
        final DeviceModel deviceFinalModel = (DeviceModel) this.getItem(index);
        View convertView = view;
        if (view == null) {
            convertView = ((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(DevicePickerAdapter.rowLayoutId, (ViewGroup)null);
            final ViewHolder tag = new ViewHolder();
            tag.radioButton = (RadioButton)convertView.findViewById(ResourceUtil.getResourceId(this.context, "id", "radioBtn"));
            convertView.setTag((Object)tag);
        }
        final RadioButton radioButton = ((ViewHolder)convertView.getTag()).radioButton;
        if (radioButton != null) {
            radioButton.setTag((Object)deviceFinalModel);
            radioButton.setText((CharSequence)deviceFinalModel.getDevice().getFriendlyName());
            radioButton.setChecked(this.isSelected(deviceFinalModel));
            radioButton.setOnClickListener((View.OnClickListener)this.clickHandler);
        }
        return convertView;
    }

    private void onItemClicked(final DeviceModel obj) {
        if (this.container != null) {
            this.container.getView();
        }
        // Single-select: with A selected, clicking B clears A, selects B and posts a dialog
        // dismiss to the UI thread if there is a container; multi-select only toggles B.
        if (!this.multiSelect) {
            this.clearSelection();
            this.setSelected(obj.getDevice(), true);
            if (this.container != null) {
                ResourceUtil.runOnUiThread(new Runnable() {
                    public void run() {
                        container.dismissDialog();
                    }
                });
            }
        }
        else {
            this.toggleSelection(obj);
            this.isSelected(obj);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Inflates a new row on every call just to look for the radioBtn view, and getView calls this
     * for every row.
     */
    private boolean hasRadioButton() {
        if (((RadioButton)((LayoutInflater)this.context.getSystemService("layout_inflater")).inflate(DevicePickerAdapter.rowLayoutId, (ViewGroup)null).findViewById(ResourceUtil.getResourceId(this.context, "id", "radioBtn"))) != null) {
            return true;
        }
        else {
            return false;
        }
    }

    private boolean isSelected(final DeviceModel deviceModel) {
        return this.selectedDevices.contains(deviceModel);
    }

    private void clearSelection() {
        this.selectedDevices.clear();
    }

    public void onAttach() {
        Log.b("DeviceListArrayAdapter", "setUp");
        this.helper.onAttach();
    }

    public void sortItems() {
        Log.i("DeviceListArrayAdapter", "DevicePicker_Sort", "Perf Logging", Log.LogHandler.PerfIndicator.START);
        if (this.comparator != null) {
            this.sort(this.comparator);
        }
        Log.i("DeviceListArrayAdapter", "DevicePicker_Sort", "Perf Logging", Log.LogHandler.PerfIndicator.END);
    }

    public void onTearDown() {
        Log.b("DeviceListArrayAdapter", "tearDown");
        this.helper.tearDown();
    }

    public void addDevice(final Device device) {
        super.add((Object)new DeviceModel(device));
    }

    /**
     * The selection is cleared along with the rows.
     */
    public void clear() {
        Log.b("DeviceListArrayAdapter", "clear");
        this.clearSelection();
        super.clear();
    }

    public void addDataSource(final DeviceEntry deviceEntry) {
        Log.b("DeviceListArrayAdapter", "addDataSource");
        this.helper.addDataSource(deviceEntry);
    }

    /**
     * Returns -1 when no equal DeviceModel is present; DeviceListAdapterHelper uses this to skip
     * duplicates.
     */
    public int getDevicePosition(final Device device) {
        return super.getPosition((Object)new DeviceModel(device));
    }

    /**
     * With maxCount 3 and 5 items this reports 3, so only the first three rows after sorting are
     * shown.
     */
    public int getCount() {
        final int count = super.getCount();
        if (this.maxCount > 0 && count > this.maxCount) {
            return this.maxCount;
        }
        return count;
    }

    public View getView(final int n, final View view, final ViewGroup viewGroup) {
        // Radio rows need both a supported platform and a radioBtn in the row layout.
        if (ResourceUtil.isPlatformSupported() && this.hasRadioButton()) {
            return this.getRadioRowView(n, view, viewGroup);
        }
        return this.getCheckboxRowView(n, view, viewGroup);
    }

    /**
     * Throws when no container is set. Checkbox rows carry the model on the title's tag, and radio
     * rows, whose holder has no title, carry it on the button's tag.
     */
    protected void onItemViewClicked(final View view) {
        Log.b("DeviceListArrayAdapter", "handleOnClick");
        if (this.container == null) {
            throw new NullPointerException("DeviceListContainer is null");
        }
        DeviceModel deviceModel;
        if (((ViewHolder)view.getTag()).title != null) {
            deviceModel = (DeviceModel)((ViewHolder)view.getTag()).title.getTag();
        }
        else {
            deviceModel = (DeviceModel)((ViewHolder)view.getTag()).radioButton.getTag();
        }
        this.onItemClicked(deviceModel);
    }

    public void detachFromWindow() {
        Log.b("DeviceListArrayAdapter", "onDetachFromWindow");
        this.helper.onDetach();
    }

    /**
     * Deselects first so that a device which is gone does not stay selected, then removes the
     * equal row.
     */
    public void removeDevice(final Device selected) {
        Log.b("DeviceListArrayAdapter", "remove device:" + com.amazon.whisperlink.util.d_2.P(selected));
        this.setSelected(selected, false);
        super.remove((Object)new DeviceModel(selected));
    }

    /**
     * After the adapter's observers are notified, the container is told as well if one is set.
     */
    public void notifyDataSetChanged() {
        Log.b("DeviceListArrayAdapter", "notifyDataSetChanged");
        super.notifyDataSetChanged();
        if (this.container != null) {
            this.container.onDeviceListChanged();
        }
    }

    public void clearDataSources() {
        this.helper.clearAll();
    }

    public void setComparator(final Comparator comparator) {
        Log.b("DeviceListArrayAdapter", "setComparator");
        this.comparator = comparator;
    }

    void setContainer(final DevicePickerView container) {
        Log.b("DeviceListArrayAdapter", "setContainer");
        this.container = container;
    }

    public void setCustomFilter(final DeviceChangeListener customFilter) {
        Log.b("DeviceListArrayAdapter", "setCustomFilter");
        this.helper.setCustomFilter(customFilter);
    }

    /**
     * Marks devices as selected without adding rows, so they appear checked once discovery adds
     * them; a null list is ignored.
     */
    public void setInitialDevices(final List<Device> list) {
        Log.b("DeviceListArrayAdapter", "setInitialDevices");
        if (list == null) {
            return;
        }
        final Iterator<Device> iterator = list.iterator();
        while (iterator.hasNext()) {
            this.setSelected(iterator.next(), true);
        }
        this.notifyDataSetChanged();
    }

    void setListener(final DeviceFilter deviceFilter) {
        Log.b("DeviceListArrayAdapter", "setListener");
    }

    public void setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
    }

    void setMultiSelect(final boolean multiSelect) {
        Log.b("DeviceListArrayAdapter", "setMultiSelect");
        this.multiSelect = multiSelect;
    }

    /**
     * Checks for an equal model before adding, so repeated calls do not duplicate a selection;
     * removing an unselected device changes nothing.
     */
    public void setSelected(final Device device, final boolean b) {
        Log.b("DeviceListArrayAdapter", "setSelected:" + com.amazon.whisperlink.util.d_2.P(device) + ";" + b);
        final DeviceModel obj = new DeviceModel(device);
        if (b) {
            if (!this.isSelected(obj)) {
                this.selectedDevices.add(obj);
            }
        }
        else {
            this.selectedDevices.remove(obj);
        }
    }

    public void setServiceIds(final List list) {
        Log.b("DeviceListArrayAdapter", "setServiceIds");
        this.helper.setServiceIds(list);
    }

    public void setServiceTypes(final Set set) {
        this.helper.setServiceTypes(set);
    }

    /**
     * Row views cached in the view's tag: checkbox rows fill title, subtitle and checkIcon, and
     * radio rows fill only radioButton.
     */
    static class ViewHolder
    {
        protected TextView title;
        protected TextView subtitle;
        protected ImageView checkIcon;
        protected RadioButton radioButton;
    }

    /**
     * One listener shared by all radio buttons; each button's tag carries its DeviceModel.
     */
    private class ClickHandler implements View.OnClickListener
    {
        public void onClick(final View obj) {
            Log.b("DeviceListArrayAdapter", "ClickListener:onClick:" + obj);
            onItemClicked((DeviceModel)obj.getTag());
        }
    }
}
