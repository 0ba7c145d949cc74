/*
 * Wraps the item_language layout as a view binding whose root doubles as the container field.
 * inflate builds the tree and calls bind, which casts the root and then looks up the flag icon,
 * text layout, subtitle and title by id. It throws a NullPointerException carrying the resource
 * name of the first id it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixsavo.control.universal.forall.tv.R;

public final class ItemLanguageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView flagIcon;

    @NonNull
    public final LinearLayout languageTextLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView flagIcon,
            @NonNull LinearLayout languageTextLayout, @NonNull TextView subtitleText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.flagIcon = flagIcon;
        this.languageTextLayout = languageTextLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument overload exists, so callers must choose a parent and an attach
     * mode.
     */
    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching while parent still supplies layout
        // parameters; addView then attaches the view, so parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child is reported.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.iv_flag_language;
            ImageView flagIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (flagIcon == null) {
                break missingId;
            }

            id = R.id.ll_language_text;
            LinearLayout languageTextLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (languageTextLayout == null) {
                break missingId;
            }

            id = R.id.tv_subtitle_language;
            TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.tv_title_language;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ItemLanguageBinding(container, container, flagIcon,
                    languageTextLayout, subtitleText, titleText);
        }
        // id holds the last id tried, which is the one that broke out; getResourceName turns it
        // into a package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
