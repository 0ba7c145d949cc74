/*
 * Binds the home screen layout, rooted in a LinearLayout, to its title, premium image, menu and
 * two layout containers, plus a nested AdsLayoutBinding for an included layout. inflate() creates
 * the views and calls bind(), which looks up each child by id in order. The included layout is
 * first found as a plain view and handed to AdsLayoutBinding.bind before the remaining lookups
 * continue. Any missing child ends the search and throws with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding implements ViewBinding{
  
  private final LinearLayout root;
  
   /**
    * This field is a nested binding rather than a view; it is built from the child found under
    * cLyt.
    */
   public final AdsLayoutBinding toolbar;
  
   public final TextView title;
  
   public final ImageView premiumAd;
  
   public final LinearLayout menu;
  
   public final RelativeLayout relativeContainer;
  
   public final LinearLayout rightActions;
  
  private HomeScreenBinding(
    LinearLayout root,
     AdsLayoutBinding toolbar,
     TextView title,
     ImageView premiumAd,
     LinearLayout menu,
     RelativeLayout relativeContainer,
     LinearLayout rightActions
  ) {
      this.root = root;
      this.toolbar = toolbar;
      this.title = title;
      this.premiumAd = premiumAd;
      this.menu = menu;
      this.relativeContainer = relativeContainer;
      this.rightActions = rightActions;
  }

  @Override
  public  LinearLayout getRoot() {
      return root;
  }

  public static HomeScreenBinding inflate( LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeScreenBinding inflate(
       LayoutInflater inflater,
       ViewGroup parent,
       boolean attachToParent
  ) {
      // Inflated unattached; when attachToParent is true, the parent must be non-null for addView.
      View root = inflater.inflate(LayoutRes.activity_home_screen, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
    return bind(root);
  }

  public static HomeScreenBinding bind( View rootView) {
    // On a missing view, id holds the id of that view for the error message.
    int id;
    missingId: {
      id = ViewIds.cLyt;
       // Typed as a plain View because only its presence is checked here. Its own children are
       // resolved by AdsLayoutBinding.bind on the next line, outside this method's missing-id
       // bookkeeping.
       View cLyt = ViewBindings.findChildViewById(rootView, id);
      if (cLyt == null) {
        break missingId;
      }
       AdsLayoutBinding toolbar = AdsLayoutBinding.bind(cLyt);

      id = ViewIds.homeTitle;
       TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIds.ll_premium_ad;
       ImageView premiumAd = ViewBindings.findChildViewById(rootView, id);
      if (premiumAd == null) {
        break missingId;
      }

      id = ViewIds.mIVmenu;
       LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = ViewIds.rel;
       RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = ViewIds.right_actions;
       LinearLayout rightActions = ViewBindings.findChildViewById(rootView, id);
      if (rightActions == null) {
        break missingId;
      }

      // Reached only when cLyt and all five later lookups succeeded.
      return new HomeScreenBinding((LinearLayout) rootView, toolbar, title, premiumAd, menu,
          relativeContainer, rightActions);
    }
    // id still holds whichever lookup broke out. For example, it is ll_premium_ad if homeTitle
    // exists but the premium image is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
