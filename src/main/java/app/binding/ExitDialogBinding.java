/*
 * Binds the views of the exit-dialog layout to typed final fields so callers can reach each view
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind.
 * bind searches the tree for each required child id in a fixed order and stops at the first one
 * absent, throwing with that id's resource name. Only when every lookup succeeds does the private
 * constructor store the views, so a returned binding never holds a null view. getRoot exposes the
 * ConstraintLayout root that all the other views sit under.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitDialogBinding implements ViewBinding {
    /**
     * Public view fields are final and filled once by the constructor; the root itself is kept
     * private and reached through getRoot.
     */
    public final View backgroundViewExitIcon;
    public final Barrier barrierExitAdIcon;
    public final MaterialButton btnNegative;
    public final MaterialButton btnPositive;
    public final ConstraintLayout clExitIconContainer;
    public final ConstraintLayout clExitMain;
    /**
     * Holds the same object as rootView: it is taken by cast rather than searched for, so it has
     * no id lookup and no null check in bind.
     */
    public final ConstraintLayout main;
    public final FrameLayout flNative;
    public final Guideline ivExitBottomGuideline;
    public final Guideline ivExitEndGuideline;
    public final Guideline ivExitIconStartGuideline;
    public final Guideline ivExitTopGuideline;
    public final ShapeableImageView ivExitIconLine;
    public final ShapeableImageView ivExitIconMain;
    public final ShapeableImageView ivExitIconShapes;
    public final ScrollView scrollView;
    public final TextView txtSubTitle;
    public final TextView txtTitle;
    private final ConstraintLayout rootView;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null. The argument order must match the call in bind, because many neighbouring parameters
     * share a type and a swapped pair would still compile.
     */
    private ExitDialogBinding(ConstraintLayout rootView, View backgroundViewExitIcon,
                              Barrier barrierExitAdIcon,
                              MaterialButton btnNegative,
                              MaterialButton btnPositive,
                              ConstraintLayout clExitIconContainer,
                              ConstraintLayout clExitMain,
                              ConstraintLayout main,
                              FrameLayout flNative,
                              Guideline ivExitBottomGuideline,
                              Guideline ivExitEndGuideline,
                              Guideline ivExitIconStartGuideline, Guideline ivExitTopGuideline,
                              ShapeableImageView ivExitIconLine, ShapeableImageView ivExitIconMain,
                              ShapeableImageView ivExitIconShapes, ScrollView scrollView,
                              TextView txtSubTitle, TextView txtTitle) {
        this.rootView = rootView;
        this.backgroundViewExitIcon = backgroundViewExitIcon;
        this.barrierExitAdIcon = barrierExitAdIcon;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.clExitIconContainer = clExitIconContainer;
        this.clExitMain = clExitMain;
        this.main = main;
        this.flNative = flNative;
        this.ivExitBottomGuideline = ivExitBottomGuideline;
        this.ivExitEndGuideline = ivExitEndGuideline;
        this.ivExitIconStartGuideline = ivExitIconStartGuideline;
        this.ivExitTopGuideline = ivExitTopGuideline;
        this.ivExitIconLine = ivExitIconLine;
        this.ivExitIconMain = ivExitIconMain;
        this.ivExitIconShapes = ivExitIconShapes;
        this.scrollView = scrollView;
        this.txtSubTitle = txtSubTitle;
        this.txtTitle = txtTitle;
    }

    /**
     * Works on any already inflated tree, so it can also be used on a view inflated elsewhere. The
     * root must be a ConstraintLayout, or the cast that fills main throws ClassCastException
     * instead of the missing-view error.
     */
    public static ExitDialogBinding bind(View rootView) {
        // id is overwritten before each lookup, so on failure it still holds the id that was not
        // found, and the exception after the nested checks reports exactly that view.
        int id = ViewIds.background_view_exit_icon;
        // Looks among the descendants of rootView; a null result means the layout lacks this child
        // and sends control straight to the throw at the end.
        View backgroundViewExitIcon = ViewBindings.findChildViewById(rootView, id);
        if (backgroundViewExitIcon != null) {
            id = ViewIds.barrier_exit_ad_icon;
            Barrier barrierExitAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (barrierExitAdIcon != null) {
                id = ViewIds.btn_negative;
                MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
                if (btnNegative != null) {
                    id = ViewIds.btn_positive;
                    MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
                    if (btnPositive != null) {
                        id = ViewIds.cl_exit_icon_container;
                        ConstraintLayout clExitIconContainer = ViewBindings.findChildViewById(rootView, id);
                        if (clExitIconContainer != null) {
                            id = ViewIds.cl_exit_main;
                            ConstraintLayout clExitMain = ViewBindings.findChildViewById(rootView, id);
                            if (clExitMain != null) {
                                // The root itself serves as the main layout, so no search is
                                // needed here. A root of another type fails at this cast after the
                                // first six lookups have passed.
                                ConstraintLayout main = (ConstraintLayout) rootView;

                                // The lookups follow the same order as the constructor arguments.
                                // Adding a required view means adding one more nested check here
                                // and a matching parameter.
                                id = ViewIds.flNative;
                                FrameLayout flNative = ViewBindings.findChildViewById(rootView, id);
                                if (flNative != null) {
                                    id = ViewIds.gl_exit_icon_bottom;
                                    Guideline ivExitBottomGuideline = ViewBindings.findChildViewById(rootView, id);
                                    if (ivExitBottomGuideline != null) {
                                        id = ViewIds.gl_exit_icon_end;
                                        Guideline ivExitEndGuideline = ViewBindings.findChildViewById(rootView, id);
                                        if (ivExitEndGuideline != null) {
                                            id = ViewIds.gl_exit_icon_start;
                                            Guideline ivExitIconStartGuideline = ViewBindings.findChildViewById(rootView, id);
                                            if (ivExitIconStartGuideline != null) {
                                                id = ViewIds.gl_exit_icon_top;
                                                Guideline ivExitTopGuideline = ViewBindings.findChildViewById(rootView, id);
                                                if (ivExitTopGuideline != null) {
                                                    id = ViewIds.iv_exit_icon_line;
                                                    ShapeableImageView ivExitIconLine = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivExitIconLine != null) {
                                                        id = ViewIds.iv_exit_icon_main;
                                                        ShapeableImageView ivExitIconMain = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivExitIconMain != null) {
                                                            id = ViewIds.iv_exit_icon_shapes;
                                                            ShapeableImageView ivExitIconShapes = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivExitIconShapes != null) {
                                                                id = ViewIds.scrollView;
                                                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                if (scrollView != null) {
                                                                    id = ViewIds.txt_sub_title;
                                                                    TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
                                                                    if (txtSubTitle != null) {
                                                                        id = ViewIds.txt_title;
                                                                        TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
                                                                        if (txtTitle != null) {
                                                                            // Reached only when every lookup returned a view.
                                                                            // rootView is passed both as the private root and,
                                                                            // through main, as a public field.
                                                                            return new ExitDialogBinding(
                                                                                    (ConstraintLayout) rootView, backgroundViewExitIcon,
                                                                                    barrierExitAdIcon, btnNegative, btnPositive, clExitIconContainer, clExitMain,
                                                                                    main, flNative, ivExitBottomGuideline, ivExitEndGuideline,
                                                                                    ivExitIconStartGuideline, ivExitTopGuideline,
                                                                                    ivExitIconLine,
                                                                                    ivExitIconMain, ivExitIconShapes, scrollView, txtSubTitle, txtTitle
                                                                            );
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if btn_positive is absent, id holds
        // that id and the message carries its full resource name. The error is a
        // NullPointerException, so callers catching other exception types will not intercept it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root's layout parameters from the XML are not resolved
     * against any container.
     */
    public static ExitDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExitDialogBinding inflate(LayoutInflater inflater,
                                            ViewGroup parent,
                                            boolean attachToParent) {
        // The layout is always inflated unattached and attached by hand afterwards, so bind
        // receives the layout root rather than the parent that inflate would return when
        // attaching.
        View root = inflater.inflate(LayoutRes.dialog_exit_new, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
