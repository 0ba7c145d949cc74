/*
 * Abstract data binding for an action item card. It holds a root CardView, two images and seven
 * text views as public final fields, plus a SeekViewModel and a click listener for subclasses to
 * bind. Subclasses supply both setters; getListener only reads the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.model2.SeekViewModel;

public abstract class ItemActionBinding extends androidx.databinding.ViewDataBinding {

    public final CardView cardRoot;
    public final ImageView ivArrow;
    public final TextView tvAction;

    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    public final TextView tvNumber;
    public final TextView tvDuration;
    public final TextView tvStatus;
    public final TextView tvPrice;

    protected SeekViewModel listener;
    protected View.OnClickListener clickListener;

    /**
     * The parameters arrive in a different order from the field declarations, with ivIcon before
     * ivArrow and tvAction near the end. Assignments are made by name, so the order here is the
     * one subclasses must follow.
     */
    protected ItemActionBinding(Object component, View root, int localFieldCount, CardView cardRoot
            , ImageView ivIcon, ImageView ivArrow, TextView tvTitle, TextView tvSubtitle, TextView tvNumber
            , TextView tvDuration, TextView tvStatus, TextView tvAction, TextView tvPrice
            ) {
        super(component

                , root, localFieldCount);

        this.cardRoot = cardRoot;
        this.ivIcon = ivIcon;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvNumber = tvNumber;
        this.tvDuration = tvDuration;
        this.tvStatus = tvStatus;
        this.tvAction = tvAction;
        this.tvPrice = tvPrice;
    }

    public abstract void setOnClickListener(View.OnClickListener listener);

    public abstract void setListener(SeekViewModel viewModel);
    /**
     * Returns whatever the subclass's setListener stored in listener, or null if that method never
     * assigned the field.
     */
    public SeekViewModel getListener() {
        return listener;
    }
}
