/*
 * Wraps the views of the dialog_device_not_supported layout in one holder. inflateIn inflates the
 * layout, optionally attaches it to a parent, and passes the root to bind; bind can also run alone
 * on a view that is already inflated. bind looks up the CardView and TextView children and builds
 * the object with the RelativeLayout root only when both are found, so every public field of a
 * built instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeviceNotSupportedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView btnYes;

    @NonNull
    public final TextView tvOpenSmartRemote;

    private DialogDeviceNotSupportedBinding(@NonNull RelativeLayout rootView, @NonNull CardView btnYes,
            @NonNull TextView tvOpenSmartRemote) {
        this.rootView = rootView;
        this.btnYes = btnYes;
        this.tvOpenSmartRemote = tvOpenSmartRemote;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDeviceNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build LayoutParams from, so the root's
        // layout attributes are not applied until the caller adds the view to a parent.
        return inflateIn(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceNotSupportedBinding inflateIn(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater create LayoutParams that
        // match the parent's type; attaching is done by hand below, so attachToParent true
        // requires a non-null parent or addView throws.
        View root = inflater.inflate(LayoutRes.dialog_device_not_supported, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDeviceNotSupportedBinding bind(@NonNull View rootView) {
        // Every child is required; the id of the first one not found is reported below.
        int id;
        missingId: {
            id = ViewIds.btnYes;
            CardView btnYes = ViewBindings.findChildViewById(rootView, id);
            if (btnYes == null) {
                // Breaking out leaves id holding the id that failed, which the code after the
                // block turns into the message.
                break missingId;
            }

            id = ViewIds.tvOpenSmartRemote;
            TextView tvOpenSmartRemote = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenSmartRemote == null) {
                break missingId;
            }

            // Both children are non-null here; the cast throws ClassCastException if the view
            // passed to bind is not a RelativeLayout.
            return new DialogDeviceNotSupportedBinding((RelativeLayout) rootView, btnYes,
                    tvOpenSmartRemote);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
