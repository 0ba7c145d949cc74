/*
 * Abstract data binding base for an item layout. It stores eight child views passed in by a
 * subclass and declares setters for a StateViewModel and a click listener. How those values reach
 * the views is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.model2.StateViewModel;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ItemBaseBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final CardView card;
    public final ImageView image;
    public final LinearLayout container;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView countText;
    public final RelativeLayout header;
    /**
     * The constructor does not set this, so it stays null until a subclass assigns it.
     */
    protected StateViewModel songModel;
    protected View.OnClickListener onClickListener;

    /**
     * Unlike the field order, the header parameter comes before the three text views, so
     * subclasses must pass arguments in this parameter order.
     */
    protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, CardView card, ImageView image, LinearLayout container, RelativeLayout header, TextView titleText, TextView subtitleText, TextView countText) {
        // The local field count tells ViewDataBinding how many observed fields a subclass may
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.card = card;
        this.image = image;
        this.container = container;
        this.header = header;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    public abstract void setSongModel(StateViewModel model);

    public abstract void setOnClickListener(View.OnClickListener listener);
}
