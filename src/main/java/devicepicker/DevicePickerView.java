/*
 * Callbacks the picker gives its adapter through setContainer.
 */
package devicepicker;

import android.view.View;

interface DevicePickerView {
    public void onDeviceListChanged();

    public void dismissDialog();

    public View getView();
}
