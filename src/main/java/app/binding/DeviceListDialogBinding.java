/*
 * Wraps the dialog_chrome_device_list layout, a RelativeLayout holding a list, a close icon, a
 * progress bar and two labels, as final fields. inflate builds the view tree and passes it to
 * bind. bind searches the root's children with ViewBindings.findChildViewById in field order. It
 * then either constructs the binding or throws with the name of the first missing id. The binding
 * only keeps references and has no method that changes these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DeviceListDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RecyclerView bound from the id hubs; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView hubs;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar pbDeviceList;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvSearching;

  private DeviceListDialogBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView hubs,
      @NonNull ImageView ivClose, @NonNull ProgressBar pbDeviceList, @NonNull TextView titleTv,
      @NonNull TextView tvSearching) {
    this.rootView = rootView;
    this.hubs = hubs;
    this.ivClose = ivClose;
    this.pbDeviceList = pbDeviceList;
    this.titleTv = titleTv;
    this.tvSearching = tvSearching;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the dialog root is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView after inflation rather than by the inflater, so bind
    // always receives the inflated root itself and never the parent, which an attaching inflate
    // call would return.
    View root = inflater.inflate(LayoutRes.dialog_chrome_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceListDialogBinding bind(@NonNull View rootView) {
    // The last id assigned to i before a break is the one the message reports; lookups after a
    // missing view are skipped.
    int i;
    missingId: {
      i = ViewIds.hubs;
      RecyclerView hubs = ViewBindings.findChildViewById(rootView, i);
      if (hubs == null) {
        break missingId;
      }
      i = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, i);
      if (ivClose == null) {
        break missingId;
      }
      i = ViewIds.pbDeviceList;
      ProgressBar pbDeviceList = ViewBindings.findChildViewById(rootView, i);
      if (pbDeviceList == null) {
        break missingId;
      }
      i = ViewIds.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, i);
      if (titleTv == null) {
        break missingId;
      }
      i = ViewIds.tvSearching;
      TextView tvSearching = ViewBindings.findChildViewById(rootView, i);
      if (tvSearching == null) {
        break missingId;
      }
      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all five children were found.
      return new DeviceListDialogBinding((RelativeLayout) rootView, hubs, ivClose, pbDeviceList,
          titleTv, tvSearching);
    }
    String missingId = rootView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
