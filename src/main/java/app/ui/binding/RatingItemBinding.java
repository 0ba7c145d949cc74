/*
 * Binds the rating section layout: a ConstraintLayout root containing 29 required children, namely
 * guidelines, constraint groups, a nested ConstraintLayout, images and text views. inflate builds
 * the four_plan_rating_item tree and passes the root to bind. bind searches for each child in one
 * fixed order, with each step nested inside the previous success, and calls the private
 * constructor only after the last one is found. The first null lookup ends the chain with a
 * NullPointerException naming that ID. The public final fields then give callers direct typed
 * access to every child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public final class RatingItemBinding implements ViewBinding {

    /**
     * getRoot returns this field; bind fills it with the same root it searched, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the first child bind looks for. If it is absent, the error names bg_customer_count
     * no matter what else is also missing.
     */
    @NonNull
    public final ShapeableImageView bgCustomerCount;

    @NonNull
    public final ShapeableImageView bgGirl;

    /**
     * Typed as a ConstraintLayout, so the layout must declare the view under cl_customer_count as
     * one, or the cast in bind fails.
     */
    @NonNull
    public final ConstraintLayout clCustomerCount;

    /**
     * This and the other three guidelines are ConstraintLayout helpers that are never drawn. They
     * only position views constrained to them, so changing a guideline's position moves those
     * views.
     */
    @NonNull
    public final Guideline glEmojiHorizontal;

    @NonNull
    public final Guideline glEnd2;

    @NonNull
    public final Guideline glQuotesHorizontal;

    @NonNull
    public final Guideline glQuotesVertical;

    @NonNull
    public final Guideline glStart2;

    /**
     * This and the other two groups are ConstraintLayout Group helpers. Setting visibility or
     * elevation on a group applies it to every view the group references, so a whole block can be
     * shown or hidden with one call.
     */
    @NonNull
    public final Group groupOfAppRating;

    @NonNull
    public final Group groupOfCustomerCount;

    @NonNull
    public final Group groupOfReviewViews;

    /**
     * Looked up under iv_background, an ID name that other bindings in this package also use. Each
     * lookup is limited to the tree it is given, so the bindings do not pick up one another's
     * views.
     */
    @NonNull
    public final ShapeableImageView ivBackground;

    @NonNull
    public final ShapeableImageView ivCustomerCount;

    @NonNull
    public final ShapeableImageView ivCustomerCountPlus;

    @NonNull
    public final ShapeableImageView ivGirl;

    @NonNull
    public final ShapeableImageView ivLike;

    @NonNull
    public final ShapeableImageView ivQuotes;

    @NonNull
    public final ShapeableImageView ivRatingFrame;

    @NonNull
    public final ShapeableImageView ivRatingStar;

    @NonNull
    public final TextView txtAppRatingCount;

    @NonNull
    public final TextView txtAppRatingHint;

    @NonNull
    public final TextView txtBestAppHeader;

    @NonNull
    public final TextView txtBestAppSubHeader;

    @NonNull
    public final TextView txtCustomerCount;

    /**
     * Despite its prefix, this is a ShapeableImageView. bind casts the view under txt_emoji to
     * that type, so the layout must declare a ShapeableImageView or a subclass there.
     */
    @NonNull
    public final ShapeableImageView txtEmoji;

    @NonNull
    public final TextView txtReview;

    @NonNull
    public final TextView txtReviewBy;

    @NonNull
    public final TextView txtReviewHeader;

    @NonNull
    public final TextView txtSatisfiedCustomer;

    /**
     * Takes the root and all 29 children in the same order bind finds them. It only stores
     * references and does no checks; every argument comes from bind after a non-null test.
     */
    private RatingItemBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView bgCustomerCount,
                              @NonNull ShapeableImageView bgGirl, @NonNull ConstraintLayout clCustomerCount, @NonNull Guideline glEmojiHorizontal,
                              @NonNull Guideline glEnd2, @NonNull Guideline glQuotesHorizontal, @NonNull Guideline glQuotesVertical,
                              @NonNull Guideline glStart2, @NonNull Group groupOfAppRating, @NonNull Group groupOfCustomerCount,
                              @NonNull Group groupOfReviewViews, @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivCustomerCount,
                              @NonNull ShapeableImageView ivCustomerCountPlus, @NonNull ShapeableImageView ivGirl, @NonNull ShapeableImageView ivLike,
                              @NonNull ShapeableImageView ivQuotes, @NonNull ShapeableImageView ivRatingFrame, @NonNull ShapeableImageView ivRatingStar,
                              @NonNull TextView txtAppRatingCount, @NonNull TextView txtAppRatingHint, @NonNull TextView txtBestAppHeader,
                              @NonNull TextView txtBestAppSubHeader, @NonNull TextView txtCustomerCount, @NonNull ShapeableImageView txtEmoji,
                              @NonNull TextView txtReview, @NonNull TextView txtReviewBy, @NonNull TextView txtReviewHeader,
                              @NonNull TextView txtSatisfiedCustomer) {
        this.rootView = rootView;
        this.bgCustomerCount = bgCustomerCount;
        this.bgGirl = bgGirl;
        this.clCustomerCount = clCustomerCount;
        this.glEmojiHorizontal = glEmojiHorizontal;
        this.glEnd2 = glEnd2;
        this.glQuotesHorizontal = glQuotesHorizontal;
        this.glQuotesVertical = glQuotesVertical;
        this.glStart2 = glStart2;
        this.groupOfAppRating = groupOfAppRating;
        this.groupOfCustomerCount = groupOfCustomerCount;
        this.groupOfReviewViews = groupOfReviewViews;
        this.ivBackground = ivBackground;
        this.ivCustomerCount = ivCustomerCount;
        this.ivCustomerCountPlus = ivCustomerCountPlus;
        this.ivGirl = ivGirl;
        this.ivLike = ivLike;
        this.ivQuotes = ivQuotes;
        this.ivRatingFrame = ivRatingFrame;
        this.ivRatingStar = ivRatingStar;
        this.txtAppRatingCount = txtAppRatingCount;
        this.txtAppRatingHint = txtAppRatingHint;
        this.txtBestAppHeader = txtBestAppHeader;
        this.txtBestAppSubHeader = txtBestAppSubHeader;
        this.txtCustomerCount = txtCustomerCount;
        this.txtEmoji = txtEmoji;
        this.txtReview = txtReview;
        this.txtReviewBy = txtReviewBy;
        this.txtReviewHeader = txtReviewHeader;
        this.txtSatisfiedCustomer = txtSatisfiedCustomer;
    }

    /**
     * Returns the view bind received, which is the freshly inflated root when the binding came
     * from inflate.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so parent only supplies layout params; the view is added when
     * asked. parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static RatingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.four_plan_rating_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RatingItemBinding.bind(root);
    }

    @NonNull
    public static RatingItemBinding bind(@NonNull View rootView) {
        // Every step assigns the next ID before its lookup, so after a failure id still names the
        // view that was not found.
        int id;
        // The lookups run in this order: the customer-count and girl backgrounds, the nested
        // layout, the four guidelines, the three groups, the images, then the text views. Only the
        // earliest missing view is reported, so adding one missing view can expose the next one in
        // line.
        id = ViewIds.bg_customer_count;
        ShapeableImageView bgCustomerCount = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgCustomerCount != null) {
            id = ViewIds.bg_girl;
            ShapeableImageView bgGirl = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgGirl != null) {
                id = ViewIds.cl_customer_count;
                // If the view under cl_customer_count has another type, this cast throws
                // ClassCastException here instead of the missing-view error.
                ConstraintLayout clCustomerCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clCustomerCount != null) {
                    id = ViewIds.gl_emoji_horizontal;
                    // Guidelines draw nothing but are still views in the tree, so the same child
                    // search finds them.
                    Guideline glEmojiHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (glEmojiHorizontal != null) {
                        id = ViewIds.gl_end_2;
                        Guideline glEnd2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                        if (glEnd2 != null) {
                            id = ViewIds.gl_quotes_horizontal;
                            Guideline glQuotesHorizontal = (Guideline) ViewBindings.findChildViewById(rootView, id);
                            if (glQuotesHorizontal != null) {
                                id = ViewIds.gl_quotes_vertical;
                                Guideline glQuotesVertical = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                if (glQuotesVertical != null) {
                                    id = ViewIds.gl_start_2;
                                    Guideline glStart2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
                                    if (glStart2 != null) {
                                        id = ViewIds.group_of_app_rating;
                                        // Group helpers also sit in the tree as views, so they are
                                        // located the same way as visible children.
                                        Group groupOfAppRating = (Group) ViewBindings.findChildViewById(rootView, id);
                                        if (groupOfAppRating != null) {
                                            id = ViewIds.group_of_customer_count;
                                            Group groupOfCustomerCount = (Group) ViewBindings.findChildViewById(rootView, id);
                                            if (groupOfCustomerCount != null) {
                                                id = ViewIds.group_of_review_views;
                                                Group groupOfReviewViews = (Group) ViewBindings.findChildViewById(rootView, id);
                                                if (groupOfReviewViews != null) {
                                                    // iv_background is searched only after the groups;
                                                    // if it and an earlier view are both absent, the
                                                    // earlier one is named.
                                                    id = ViewIds.iv_background;
                                                    ShapeableImageView ivBackground = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (ivBackground != null) {
                                                        id = ViewIds.iv_customer_count;
                                                        ShapeableImageView ivCustomerCount = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (ivCustomerCount != null) {
                                                            id = ViewIds.iv_customer_count_plus;
                                                            ShapeableImageView ivCustomerCountPlus = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                            if (ivCustomerCountPlus != null) {
                                                                id = ViewIds.iv_girl;
                                                                ShapeableImageView ivGirl = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                if (ivGirl != null) {
                                                                    id = ViewIds.iv_like;
                                                                    ShapeableImageView ivLike = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivLike != null) {
                                                                        id = ViewIds.iv_quotes;
                                                                        ShapeableImageView ivQuotes = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivQuotes != null) {
                                                                            id = ViewIds.iv_rating_frame;
                                                                            ShapeableImageView ivRatingFrame = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivRatingFrame != null) {
                                                                                id = ViewIds.iv_rating_star;
                                                                                ShapeableImageView ivRatingStar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivRatingStar != null) {
                                                                                    id = ViewIds.txt_app_rating_count;
                                                                                    // The text and emoji lookups start here; each is
                                                                                    // still required, and they keep the same nesting and
                                                                                    // reporting rule.
                                                                                    TextView txtAppRatingCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (txtAppRatingCount != null) {
                                                                                        id = ViewIds.txt_app_rating_hint;
                                                                                        TextView txtAppRatingHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (txtAppRatingHint != null) {
                                                                                            id = ViewIds.txt_best_app_header;
                                                                                            TextView txtBestAppHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (txtBestAppHeader != null) {
                                                                                                id = ViewIds.txt_best_app_sub_header;
                                                                                                TextView txtBestAppSubHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (txtBestAppSubHeader != null) {
                                                                                                    id = ViewIds.txt_customer_count;
                                                                                                    TextView txtCustomerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (txtCustomerCount != null) {
                                                                                                        id = ViewIds.txt_emoji;
                                                                                                        // The cast matches the field type; a plain TextView
                                                                                                        // under txt_emoji would throw ClassCastException
                                                                                                        // rather than report a missing view.
                                                                                                        ShapeableImageView txtEmoji = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (txtEmoji != null) {
                                                                                                            id = ViewIds.txt_review;
                                                                                                            TextView txtReview = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (txtReview != null) {
                                                                                                                id = ViewIds.txt_review_by;
                                                                                                                TextView txtReviewBy = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (txtReviewBy != null) {
                                                                                                                    id = ViewIds.txt_review_header;
                                                                                                                    TextView txtReviewHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (txtReviewHeader != null) {
                                                                                                                        id = ViewIds.txt_satisfied_customer;
                                                                                                                        // This is the last lookup: reaching the constructor
                                                                                                                        // call below requires all 29 searches to have
                                                                                                                        // returned non-null.
                                                                                                                        TextView txtSatisfiedCustomer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (txtSatisfiedCustomer != null) {
                                                                                                                            // The root is cast to ConstraintLayout only now, so
                                                                                                                            // a root of the wrong type passes every search and
                                                                                                                            // fails here with ClassCastException.
                                                                                                                            return new RatingItemBinding((ConstraintLayout) rootView, bgCustomerCount,
                                                                                                                                    bgGirl, clCustomerCount, glEmojiHorizontal, glEnd2, glQuotesHorizontal,
                                                                                                                                    glQuotesVertical, glStart2, groupOfAppRating, groupOfCustomerCount,
                                                                                                                                    groupOfReviewViews, ivBackground, ivCustomerCount, ivCustomerCountPlus,
                                                                                                                                    ivGirl, ivLike, ivQuotes, ivRatingFrame, ivRatingStar, txtAppRatingCount,
                                                                                                                                    txtAppRatingHint, txtBestAppHeader, txtBestAppSubHeader, txtCustomerCount,
                                                                                                                                    txtEmoji, txtReview, txtReviewBy, txtReviewHeader, txtSatisfiedCustomer);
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
        // Example: with every view present except txt_review_by, the chain stops at that check and
        // id still equals ViewIds.txt_review_by, so the message is built from that ID's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
