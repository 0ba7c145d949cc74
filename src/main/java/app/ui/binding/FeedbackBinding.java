/*
 * Binds the feedback screen's layout to typed references to 20 of its child views, so callers use
 * fields rather than repeated id lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks each child up by id in a fixed order and builds the instance only
 * when all 20 are found. Otherwise it throws, naming the first id that was missing. Every field is
 * final and is set once in the private constructor, so an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, so holding one means every required child view was found under
 * the same root.
 */
public final class FeedbackBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to ConstraintLayout in bind and handed out by getRoot; the public
   * fields all refer to its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView backgroundProfession;

  @NonNull
  public final ShapeableImageView backgroundSuggestions;

  @NonNull
  public final MaterialCardView btnSubmit;

  /**
   * Typed as plain View, so callers need a cast of their own before using anything beyond the View
   * API.
   */
  @NonNull
  public final View headerLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final EditText professionInput;

  @NonNull
  public final EditText suggestionsInput;

  @NonNull
  public final LinearLayout headerRightIconView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final LinearLayout ivHeaderBack;

  @NonNull
  public final ShapeableImageView ivPlaceHolder;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ShapeableImageView strokeProfession;

  @NonNull
  public final ShapeableImageView strokeSuggestions;

  @NonNull
  public final TextView txtBtnSubmit;

  @NonNull
  public final TextView txtHeaderTitle;

  @NonNull
  public final TextView txtSuggestionsCount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtWhatIsYourProfession;

  @NonNull
  public final TextView txtYourSuggestions;

  /**
   * Private, so the null checks in bind can't be bypassed; it only stores the arguments, in the
   * same order bind passes them.
   */
  private FeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView backgroundProfession,
      @NonNull ShapeableImageView backgroundSuggestions, @NonNull MaterialCardView btnSubmit,
      @NonNull View headerLayout, @NonNull ConstraintLayout progressLayout,
      @NonNull EditText professionInput, @NonNull EditText suggestionsInput,
      @NonNull LinearLayout headerRightIconView, @NonNull ShapeableImageView ivBackground,
      @NonNull LinearLayout ivHeaderBack, @NonNull ShapeableImageView ivPlaceHolder,
      @NonNull ProgressBar pbLoading, @NonNull ShapeableImageView strokeProfession,
      @NonNull ShapeableImageView strokeSuggestions, @NonNull TextView txtBtnSubmit,
      @NonNull TextView txtHeaderTitle, @NonNull TextView txtSuggestionsCount,
      @NonNull TextView txtTitle, @NonNull TextView txtWhatIsYourProfession,
      @NonNull TextView txtYourSuggestions) {
    this.rootView = rootView;
    this.backgroundProfession = backgroundProfession;
    this.backgroundSuggestions = backgroundSuggestions;
    this.btnSubmit = btnSubmit;
    this.headerLayout = headerLayout;
    this.progressLayout = progressLayout;
    this.professionInput = professionInput;
    this.suggestionsInput = suggestionsInput;
    this.headerRightIconView = headerRightIconView;
    this.ivBackground = ivBackground;
    this.ivHeaderBack = ivHeaderBack;
    this.ivPlaceHolder = ivPlaceHolder;
    this.pbLoading = pbLoading;
    this.strokeProfession = strokeProfession;
    this.strokeSuggestions = strokeSuggestions;
    this.txtBtnSubmit = txtBtnSubmit;
    this.txtHeaderTitle = txtHeaderTitle;
    this.txtSuggestionsCount = txtSuggestionsCount;
    this.txtTitle = txtTitle;
    this.txtWhatIsYourProfession = txtWhatIsYourProfession;
    this.txtYourSuggestions = txtYourSuggestions;
  }

  /**
   * Returns the same root object on each call, narrowed to ConstraintLayout so callers can use it
   * directly as the screen's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; the new root then gets no layout params from a
   * parent.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params for the root, and any
    // attaching is done just below by hand.
    View root = inflater.inflate(LayoutIds.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a bad layout fails here at inflation rather than
    // later at first use.
    return bind(root);
  }

  /**
   * Works on any already inflated view, for example one from an activity or a fragment, as long as
   * it is a ConstraintLayout containing every id below.
   */
  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block with its id set.
    int id;
    // Each failed check breaks out of this block with id still set to the view that was not found;
    // only a full pass reaches the return statement inside.
    missingId: {
      id = ViewIds.background_profession;
      // Example: if btn_submit is absent, the two image lookups succeed, the third check breaks
      // with id equal to ViewIds.btn_submit, and the remaining 17 lookups never run.
      ShapeableImageView backgroundProfession = ViewBindings.findChildViewById(rootView, id);
      if (backgroundProfession == null) {
        break missingId;
      }

      id = ViewIds.background_suggestions;
      ShapeableImageView backgroundSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSuggestions == null) {
        break missingId;
      }

      id = ViewIds.btn_submit;
      MaterialCardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_progress;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = ViewIds.et_profession;
      EditText professionInput = ViewBindings.findChildViewById(rootView, id);
      if (professionInput == null) {
        break missingId;
      }

      id = ViewIds.et_suggestions;
      EditText suggestionsInput = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsInput == null) {
        break missingId;
      }

      id = ViewIds.header_right_icon_view;
      LinearLayout headerRightIconView = ViewBindings.findChildViewById(rootView, id);
      if (headerRightIconView == null) {
        break missingId;
      }

      id = ViewIds.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = ViewIds.iv_header_back;
      LinearLayout ivHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBack == null) {
        break missingId;
      }

      id = ViewIds.iv_place_holder;
      ShapeableImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.stroke_profession;
      ShapeableImageView strokeProfession = ViewBindings.findChildViewById(rootView, id);
      if (strokeProfession == null) {
        break missingId;
      }

      id = ViewIds.stroke_suggestions;
      ShapeableImageView strokeSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (strokeSuggestions == null) {
        break missingId;
      }

      id = ViewIds.txt_btn_submit;
      TextView txtBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnSubmit == null) {
        break missingId;
      }

      id = ViewIds.txt_header_title;
      TextView txtHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderTitle == null) {
        break missingId;
      }

      id = ViewIds.txt_suggestions_count;
      TextView txtSuggestionsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtSuggestionsCount == null) {
        break missingId;
      }

      id = ViewIds.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = ViewIds.txt_what_is_your_profession;
      TextView txtWhatIsYourProfession = ViewBindings.findChildViewById(rootView, id);
      if (txtWhatIsYourProfession == null) {
        break missingId;
      }

      id = ViewIds.txt_your_suggestions;
      TextView txtYourSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (txtYourSuggestions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all 20 children were found.
      return new FeedbackBinding((ConstraintLayout) rootView, backgroundProfession,
          backgroundSuggestions, btnSubmit, headerLayout, progressLayout, professionInput,
          suggestionsInput, headerRightIconView, ivBackground, ivHeaderBack, ivPlaceHolder,
          pbLoading, strokeProfession, strokeSuggestions, txtBtnSubmit, txtHeaderTitle,
          txtSuggestionsCount, txtTitle, txtWhatIsYourProfession, txtYourSuggestions);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the message
    // names the view; reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so a crash report shows
    // which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
