package smarttvdb;

import android.content.Context;
import android.content.Intent;

import app.lists.DeviceIntentFactory;

/**
 * The smart TV remote picker under the name the recent-remotes screen uses.
 */
public class RemoteLauncher extends DeviceIntentFactory {
    public RemoteLauncher(Context context) {
        super(context);
    }

    public Intent getIntent(String deviceName) {
        return createIntent(deviceName);
    }
}
