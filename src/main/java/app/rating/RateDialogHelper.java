package app.rating;

import android.app.Activity;

/**
 * Opens the rate dialog (RateDialog) from a remote's rating bar.
 */
public class RateDialogHelper {
    public static void show(Activity activity) {
        if (!activity.isFinishing()) {
            new RateDialog(activity).show();
        }
    }

    public static void launchRating(Activity activity) {
        show(activity);
    }

    public static void rateApp(Activity activity) {
        show(activity);
    }
}
