/*
 * Empty interface that DevicePicker stores and hands to its adapter through setListener.
 */
package devicepicker;

public interface DeviceFilter {

}
