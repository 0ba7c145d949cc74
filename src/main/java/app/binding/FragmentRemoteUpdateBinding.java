package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.R;

/**
 * Holds the views of the other-country home's content (RemotefragmentUpdate): the remote and
 * cast tiles, the recent remotes and the ad slots.
 */
public final class FragmentRemoteUpdateBinding implements ViewBinding {

  private final View root;
  public final View cardIrRemote, cardSmartRemote, cardRokuRemote, cardFireTvRemote, cardRemoteTypes;
  public final View cardScreenMirror, cardImages, cardVideo, cardAudio, cardYoutube, cardIptv;
  public final View btnShareApp, btnRemoveAds;
  public final View layoutMoreRemotes, layoutRecentEmpty, layoutRecentRemotes, nativeAdView, progressRecent;
  public final View remoteProBadge;
  public final ImageView ivTvRemote, ivYoutube;
  public final RecyclerView rvRecentRemotes;
  public final TextView tvMarquee;

  private FragmentRemoteUpdateBinding(View root) {
    this.root = root;
    cardIrRemote = find(root, R.id.cardIrRemote);
    cardSmartRemote = find(root, R.id.cardSmartRemote);
    cardRokuRemote = find(root, R.id.cardRokuRemote);
    cardFireTvRemote = find(root, R.id.cardFireTvRemote);
    cardRemoteTypes = find(root, R.id.cardRemoteTypes);
    cardScreenMirror = find(root, R.id.cardScreenMirror);
    cardImages = find(root, R.id.cardImages);
    cardVideo = find(root, R.id.cardVideo);
    cardAudio = find(root, R.id.cardAudio);
    cardYoutube = find(root, R.id.cardYoutube);
    cardIptv = find(root, R.id.cardIptv);
    btnShareApp = find(root, R.id.btnShareApp);
    btnRemoveAds = find(root, R.id.btnRemoveAds);
    layoutMoreRemotes = find(root, R.id.layoutMoreRemotes);
    layoutRecentEmpty = find(root, R.id.layoutRecentEmpty);
    layoutRecentRemotes = find(root, R.id.layoutRecentRemotes);
    nativeAdView = find(root, R.id.nativeAdView);
    progressRecent = find(root, R.id.progressRecent);
    remoteProBadge = find(root, R.id.remoteProBadge);
    ivTvRemote = find(root, R.id.ivTvRemote);
    ivYoutube = find(root, R.id.ivYoutube);
    rvRecentRemotes = find(root, R.id.rvRecentRemotes);
    tvMarquee = find(root, R.id.tvMarquee);
  }

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static FragmentRemoteUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRemoteUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remote_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentRemoteUpdateBinding(root);
  }
}
