package cast;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.connectsdk.device.ConnectableDevice;
import com.ixsavo.control.universal.forall.tv.R;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;

import java.util.ArrayList;

import callbacks.CastCallbacks;

/**
 * Test host for the cast hub's screens while the hub (ChromeActivity) waits outside the build: the
 * hub's navigation graph opened at the screen a test names, and the host calls the screens make,
 * handled as the hub does (a picked device is connected, the chosen item is cast).
 */
public class CastHubHost extends AppCompatActivity implements CastCallbacks {
    public static final String START = "start";
    public NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.nav_host_fragment);
        setContentView(container);
        NavHostFragment host = new NavHostFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow();
        navController = host.getNavController();
        NavGraph graph = navController.getNavInflater().inflate(R.xml.mobile_navigation);
        graph.setStartDestination(getIntent().getIntExtra(START, R.id.iptv_fragment));
        navController.setGraph(graph, getIntent().getExtras());
    }

    @Override
    public void ConnectDevice(ConnectableDevice device) {
        CastManager.device = device;
        device.addListener(CastManager.listener);
        device.connect();
    }

    @Override
    public void checkAndShowConnectableDevice(ArrayList<?> items, int position) {
        if (CastManager.device != null && position < items.size()) {
            CastManager.castMediaItem((MediaItem) items.get(position), this);
        }
    }

    @Override
    public void expandAppBar() {
    }

    @Override
    public void openYoutube() {
    }
}
