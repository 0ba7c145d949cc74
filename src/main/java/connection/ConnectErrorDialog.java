package connection;

import android.app.AlertDialog;
import android.content.Context;

import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.StringIds;

/**
 * Told when no TV answered in time: the user retries the search or leaves the remote.
 */
public class ConnectErrorDialog {
    public interface Callback {
        void onExit();

        void onRetry();
    }

    private final AlertDialog dialog;

    public ConnectErrorDialog(Context context, Callback callback) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(StringIds.connect_device)
                .setMessage(R.string.no_tv_answered)
                .setCancelable(false)
                .setPositiveButton(StringIds.retry, (d, which) -> callback.onRetry())
                .setNegativeButton(StringIds.exit, (d, which) -> callback.onExit())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
