package common;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.DeviceServices;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TException;

public abstract class DeviceServiceUtil {
  private static final long callTimeoutMillis = TimeUnit.SECONDS.toMillis(10);

  /**
   * Sends the local device's services and the given service name to the device manager
   * of the given device.
   * 
   * @param target
   *          the device to push the service to
   * @param serviceName
   *          the name of the service
   * @return {@code true} if the request was sent, {@code false} otherwise
   */
  public static boolean pushServiceToDevice(Device target, String serviceName) {
    if (target == null || StringUtil.isNullOrEmpty(serviceName)) {
      return false;
    }

    // Ensure the sid (name) is in the proper format before pushing it
    String sid = ServiceNameUtil.normalize(serviceName);
    if (StringUtil.isNullOrEmpty(sid)) {
      return false;
    }

    // Local device
    final DeviceServices source = getLocalDeviceServices();
    if (source == null) {
      return false;
    }

    // Description of the device manager service
    final Description dmSvcDesc = com.amazon.whisperlink.util.d_2.q();

    com.amazon.whisperlink.util.a_2 wpClient = new com.amazon.whisperlink.util.a_2(target, dmSvcDesc,
        new com.amazon.whisperlink.service.a_2.a_3());
    try {
      final com.amazon.whisperlink.service.b_2 deviceManager =
        (com.amazon.whisperlink.service.b_2) wpClient.d((int) callTimeoutMillis);
      deviceManager.N(source, sid);
    }
    catch (TException e) {
      return false;
    } finally {
      wpClient.b();
    }
    return true;
  }

  /**
   * Returns null when the local device has no services or cannot be resolved, so a device with
   * nothing to offer pushes nothing.
   */
  private static DeviceServices getLocalDeviceServices() {
    com.amazon.whisperlink.util.a_2 wpClient = null;
    try {
      wpClient = com.amazon.whisperlink.util.d_2.A();
      final com.amazon.whisperlink.service.g_2 discovery = (com.amazon.whisperlink.service.g_2) wpClient.m();
      final List<Description> serviceDescriptions = discovery.C();
      if (serviceDescriptions == null || serviceDescriptions.isEmpty()) {
        return null;
      }

      // Package up the descriptions in a DeviceServices package
      final Device localDevice = discovery.getDevice(com.amazon.whisperlink.util.d_2.x());
      return localDevice == null ? null : new DeviceServices(localDevice, serviceDescriptions);
    } catch (TException e) {
      return null;
    } finally {
      if (wpClient != null) {
        wpClient.b();
      }
    }
  }
}
