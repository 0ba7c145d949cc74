/*
 * Gives typed access to the on-boarding layout, whose ConstraintLayout root holds a ViewPager2, a
 * DotsIndicator, two LinearLayouts, a nested ConstraintLayout, a TextView and a plain View. Both
 * inflate overloads create the tree and pass it to bind. bind resolves seven children in a fixed
 * order and constructs the holder only when all of them are found. Otherwise the first missing id
 * is reported through a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.initialflow.customViews.DotsIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCircle;

  @NonNull
  public final TextView tvGetStart;

  @NonNull
  public final View viewDummy;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityOnBoardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull DotsIndicator dotsIndicator,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llCircle, @NonNull TextView tvGetStart,
      @NonNull View viewDummy, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.dotsIndicator = dotsIndicator;
    this.llBottom = llBottom;
    this.llCircle = llCircle;
    this.tvGetStart = tvGetStart;
    this.viewDummy = viewDummy;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root itself; attaching happens manually
    // afterwards.
    View root = inflater.inflate(LayoutRes.activity_on_boarding, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break leaves the failing id behind for the
      // message; if clBottom and dotsIndicator are both absent, clBottom is reported.
      id = ViewIds.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = ViewIds.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // These ids are snake_case while the fields are camelCase; the constant names must match the
      // layout's resource names, not the field names.
      id = ViewIds.ll_circle;
      LinearLayout llCircle = ViewBindings.findChildViewById(rootView, id);
      if (llCircle == null) {
        break missingId;
      }

      id = ViewIds.tv_get_start;
      TextView tvGetStart = ViewBindings.findChildViewById(rootView, id);
      if (tvGetStart == null) {
        break missingId;
      }

      id = ViewIds.viewDummy;
      View viewDummy = ViewBindings.findChildViewById(rootView, id);
      if (viewDummy == null) {
        break missingId;
      }

      // The id is view_pager2 while the field is viewPager2; the lookup has to follow the resource
      // name.
      id = ViewIds.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast happens only here, after every child is found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException only when all lookups succeed.
      return new ActivityOnBoardingBinding((ConstraintLayout) rootView, clBottom, dotsIndicator,
          llBottom, llCircle, tvGetStart, viewDummy, viewPager2);
    }
    // Only reached by a break; the numeric id is turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
