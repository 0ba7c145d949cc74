/*
 * View-binding wrapper for a device list row. inflate produces the root from the item layout, and
 * bind resolves seven children by id before calling the private constructor. It carries one
 * productName text where the cast row binding has two name texts, but the lookup and failure logic
 * match: the labelled block is left at the first null lookup, and the exception reports that id's
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView txtIsIr;

  @NonNull
  public final TextView txtIsIrFavourite;

  @NonNull
  public final TextView txtIsWifi;

  @NonNull
  public final TextView txtIsWifiFavourite;

  @NonNull
  public final TextView txtModalId;

  private DeviceItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout parentLayout,
      @NonNull LinearLayout itemRoot, @NonNull TextView productName, @NonNull TextView txtIsIr,
      @NonNull TextView txtIsIrFavourite, @NonNull TextView txtIsWifi,
      @NonNull TextView txtIsWifiFavourite, @NonNull TextView txtModalId) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.itemRoot = itemRoot;
    this.productName = productName;
    this.txtIsIr = txtIsIr;
    this.txtIsIrFavourite = txtIsIrFavourite;
    this.txtIsWifi = txtIsWifi;
    this.txtIsWifiFavourite = txtIsWifiFavourite;
    this.txtModalId = txtModalId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent gives the root no layout parameters from a container. Use the
   * three-argument form when the row is built for a RecyclerView or another parent.
   */
  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate. The root is added with addView afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(LayoutRes.item_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the failure path below knows which id was being resolved.
    int id;
    missingId: {
      id = ViewIds.clParent;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      // The root itself is the item root and needs no lookup, but it must be a LinearLayout or
      // this cast throws.
      LinearLayout itemRoot = (LinearLayout) rootView;

      id = ViewIds.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = ViewIds.txt_is_ir;
      TextView txtIsIr = ViewBindings.findChildViewById(rootView, id);
      if (txtIsIr == null) {
        break missingId;
      }

      id = ViewIds.txt_is_ir_favourite;
      TextView txtIsIrFavourite = ViewBindings.findChildViewById(rootView, id);
      if (txtIsIrFavourite == null) {
        break missingId;
      }

      id = ViewIds.txt_is_wifi;
      TextView txtIsWifi = ViewBindings.findChildViewById(rootView, id);
      if (txtIsWifi == null) {
        break missingId;
      }

      id = ViewIds.txt_is_wifi_favourite;
      TextView txtIsWifiFavourite = ViewBindings.findChildViewById(rootView, id);
      if (txtIsWifiFavourite == null) {
        break missingId;
      }

      id = ViewIds.txt_modal_id;
      TextView txtModalId = ViewBindings.findChildViewById(rootView, id);
      if (txtModalId == null) {
        break missingId;
      }

      // rootView appears twice in this call: once as the private root returned by getRoot, and
      // once as the public itemRoot field.
      return new DeviceItemBinding((LinearLayout) rootView, parentLayout, itemRoot, productName,
          txtIsIr, txtIsIrFavourite, txtIsWifi, txtIsWifiFavourite, txtModalId);
    }
    // Only reached by a break. With product_name absent, for instance, the message ends with that
    // id's resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
