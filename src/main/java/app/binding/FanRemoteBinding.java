/*
 * Binds the fan remote screen layout to eighteen typed child views under a RelativeLayout root:
 * three frame layouts, two linear layouts, nine image views and four text views. inflate() creates
 * the tree from the layout resource and delegates to bind(). bind() resolves every child by id in
 * a fixed order and either builds the binding with all of them or throws for the first id it
 * misses. Every field except the root is final and public, and the root is exposed through
 * getRoot(), so the set of views is fixed once binding succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FanRemoteBinding implements ViewBinding{
  
  /**
   * Cast from the inflated top view in bind(). A layout whose root is not a RelativeLayout fails
   * there with a ClassCastException rather than with the missing-view error.
   */
  private final RelativeLayout root;
  
   public final FrameLayout collapseAd;
  
   public final FrameLayout adPlaceholder;
  
   /**
    * Looked up separately from adPlaceholder under its own id, so the layout must contain both
    * frames for binding to succeed.
    */
   public final FrameLayout adPlaceholder1;
  
   public final ImageView back;
  
   public final ImageView extra;
  
   public final TextView header;
  
   public final ImageView plush;

   public final ImageView idMore;
  
   public final ImageView normal;
  
   public final ImageView oscillation;
  
   public final ImageView sleep;
  
   public final LinearLayout nativeLayout;
  
   public final LinearLayout mainContent;
  
   public final ImageView menuFull;
  
   public final ImageView powerOnOff;
  
   public final TextView switchButton;
  
   public final TextView powerOnOffText;
  
   public final TextView remoteNotWorking;
  
  private FanRemoteBinding(
    RelativeLayout root,
     FrameLayout collapseAd,
     FrameLayout adPlaceholder,
     FrameLayout adPlaceholder1,
     ImageView back,
     ImageView extra,
     TextView header,
     ImageView plush,
     ImageView idMore,
     ImageView normal,
     ImageView oscillation,
     ImageView sleep,
     LinearLayout nativeLayout,
     LinearLayout mainContent,
     ImageView menuFull,
     ImageView powerOnOff,
     TextView switchButton,
     TextView powerOnOffText,
     TextView remoteNotWorking
  ) {
      this.root = root;
      this.collapseAd = collapseAd;
      this.adPlaceholder = adPlaceholder;
      this.adPlaceholder1 = adPlaceholder1;
      this.back = back;
      this.extra = extra;
      this.header = header;
      this.plush = plush;
      this.idMore = idMore;
      this.normal = normal;
      this.oscillation = oscillation;
      this.sleep = sleep;
      this.nativeLayout = nativeLayout;
      this.mainContent = mainContent;
      this.menuFull = menuFull;
      this.powerOnOff = powerOnOff;
      this.switchButton = switchButton;
      this.powerOnOffText = powerOnOffText;
      this.remoteNotWorking = remoteNotWorking;
  }

  @Override
  public  RelativeLayout getRoot() {
      return root;
  }

  public static FanRemoteBinding inflate( LayoutInflater inflater) {
    // Without a parent, layout params on the root are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  public static FanRemoteBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent,
       boolean attachToParent
  ) {
      // Inflated without attaching even when attaching is requested. Because of the manual addView
      // below, parent must be non-null whenever attachToParent is true.
      View root = inflater.inflate(LayoutRes.activity_fanremoteactivity, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  public static FanRemoteBinding bind( View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    // The order of lookups fixes which id is reported. Each step stores its id before searching,
    // and a null result breaks out with that id still set. For example, if both id_plush and
    // menu_full are missing, the message names id_plush because it comes first.
    missingId: {
      id = ViewIds.collapse_ad;
       FrameLayout collapseAd = ViewBindings.findChildViewById(rootView, id);
      if (collapseAd == null) {
        break missingId;
      }

      id = ViewIds.fl_adplaceholder;
       FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }

      id = ViewIds.fl_adplaceholder1;
       FrameLayout adPlaceholder1 = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder1 == null) {
        break missingId;
      }

      id = ViewIds.id_back;
       ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = ViewIds.id_extra;
       ImageView extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }

      id = ViewIds.id_header;
       TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ViewIds.id_plush;
       ImageView plush = ViewBindings.findChildViewById(rootView, id);
      if (plush == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes straight from the app's generated R class rather
      // than ViewIds. It still feeds the same missing-view path.
      id = com.ixsavo.control.universal.forall.tv.R.id.id_more;
      ImageView idMore = ViewBindings.findChildViewById(rootView, id);
      if (idMore == null) {
        break missingId;
      }

      id = ViewIds.iv_Normal;
       ImageView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = ViewIds.iv_oscillation;
       ImageView oscillation = ViewBindings.findChildViewById(rootView, id);
      if (oscillation == null) {
        break missingId;
      }

      id = ViewIds.iv_sleep;
       ImageView sleep = ViewBindings.findChildViewById(rootView, id);
      if (sleep == null) {
        break missingId;
      }

      id = ViewIds.ln_native;
       LinearLayout nativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeLayout == null) {
        break missingId;
      }

      id = ViewIds.main_content;
       LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = ViewIds.menu_full;
       ImageView menuFull = ViewBindings.findChildViewById(rootView, id);
      if (menuFull == null) {
        break missingId;
      }

      id = ViewIds.powerOnOff;
       ImageView powerOnOff = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOff == null) {
        break missingId;
      }

      id = ViewIds.switch_button;
       TextView switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = ViewIds.tvPowerOnOff;
       TextView powerOnOffText = ViewBindings.findChildViewById(rootView, id);
      if (powerOnOffText == null) {
        break missingId;
      }

      id = ViewIds.tvRemoteNotWorking;
       TextView remoteNotWorking = ViewBindings.findChildViewById(rootView, id);
      if (remoteNotWorking == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null views, so every public field of
      // the result is set.
      return new FanRemoteBinding((RelativeLayout) rootView, collapseAd, adPlaceholder,
          adPlaceholder1, back, extra, header, plush, idMore, normal, oscillation, sleep, nativeLayout,
          mainContent, menuFull, powerOnOff, switchButton, powerOnOffText, remoteNotWorking);
    }
    // getResourceName maps the stored numeric id back to its name, so the exception text
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
