/*
 * Click handler that opens the IPTV screen from the home fragment, but only after
 * fragment.showAdThen runs the given callback. That callback logs the opening, navigates to the
 * IPTV destination with a "title" argument set to the country string, and logs the IPTV click
 * event.
 */
package ui.iptv;

import android.os.Bundle;
import android.view.View;

import com.ixsavo.control.universal.forall.tv.StringIds;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.home.HomeFragment;
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents;

import kotlin.Pair;

import androidx.core.os.BundleKt;

import util.AppHelper;
import util.FirebaseEventLogger;

import androidx.navigation.Navigation;

public final class IptvClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public IptvClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Navigation waits until showAdThen runs the callback; the clicked view is kept to find
        // the nav controller.
        fragment.showAdThen(() -> this.openIptvFragment(view));
    }

    private void openIptvFragment(View view) {
        AppHelper.logOpenActivity("IPTVFragment");
        AppHelper.logTvNewEvent("openIPTVFragment");
        // The argument bundle holds a single key, "title", set to the localized country string.
        Bundle arg = BundleKt.bundleOf(
                new Pair<>("title", fragment.getString(StringIds.country))
        );
        Navigation.findNavController(view).navigate(ViewIds.iptv_fragment, arg);
        FirebaseEventLogger.logEvent(fragment.requireActivity(), FbEvents.REMOTE_CAST_IPTV_CLICK.name());
    }
}
