package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.ixsavo.control.universal.forall.tv.R;

/**
 * Holds the views of the other-country home (OtherCountryHomeScreen): the drawer, its menu, the
 * title bar buttons, the guide's nav entries (navLayout) and the content (mainLayout).
 */
public final class ActivityOtherCountryHomeBinding implements ViewBinding {

  /** The drawer's nav entries of the guide screens. */
  public static final class NavLayout {
    public final View navOnAir, navChannelList, navMovie, navGeneration, navLanguage, navOther;
    public final NavExtra navExtra;

    NavLayout(View root) {
      navOnAir = find(root, R.id.navOnAir);
      navChannelList = find(root, R.id.navChannelList);
      navMovie = find(root, R.id.navMovie);
      navGeneration = find(root, R.id.navGeneration);
      navLanguage = find(root, R.id.navLanguage);
      navOther = find(root, R.id.navOther);
      navExtra = new NavExtra(find(root, R.id.navExtra));
    }
  }

  public static final class NavExtra {
    public final View navExtraView;

    NavExtra(View root) {
      navExtraView = find(root, R.id.navExtraView);
    }
  }

  private final DrawerLayout root;
  public final DrawerLayout drawerLayout;
  public final NavigationView navigationView;
  public final NavLayout navLayout;
  public final TextView titleText;
  public final ImageView backButton;
  public final ImageView settingsMenuButton;
  public final TextView settingsButton;
  public final TextView rateButton;
  public final TextView removeAdsButton;
  public final TextView shareButton;
  public final TextView addRemoteButton;

  private ActivityOtherCountryHomeBinding(DrawerLayout root) {
    this.root = root;
    drawerLayout = root;
    navigationView = find(root, R.id.navigationView);
    navLayout = new NavLayout(find(root, R.id.navLayout));
    titleText = find(root, R.id.titleText);
    backButton = find(root, R.id.backButton);
    settingsMenuButton = find(root, R.id.settingsMenuButton);
    settingsButton = find(root, R.id.settingsButton);
    rateButton = find(root, R.id.rateButton);
    removeAdsButton = find(root, R.id.removeAdsButton);
    shareButton = find(root, R.id.shareButton);
    addRemoteButton = find(root, R.id.addRemoteButton);
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public DrawerLayout getRoot() {
    return root;
  }

  public static ActivityOtherCountryHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityOtherCountryHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_country_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOtherCountryHomeBinding bind(View rootView) {
    return new ActivityOtherCountryHomeBinding((DrawerLayout) rootView);
  }
}
