/*
 * Holds direct references to the views of the fragment_audios layout so callers can reach them
 * without lookups, and creates instances through the data binding library. Both inflate overloads
 * end in ViewDataBinding.inflateInternal, which inflates that layout and returns the concrete
 * binding; the concrete class supplies the constructor arguments. The class is abstract and
 * declares no variables, so its binding behaviour comes from ViewDataBinding and the subclass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixsavo.control.universal.forall.tv.R;

/**
 * Fields are public and final: each is fixed when the subclass calls the constructor and stays
 * tied to the one inflated view tree.
 */
public abstract class AudiosBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageSixth;
    @NonNull
    public final ImageView imageSeventh;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ImageView imageFifth;
    @NonNull
    public final ImageView imageFourth;
    @NonNull
    public final LinearLayout linearFirst;
    @NonNull
    public final LinearLayout linearFifth;
    @NonNull
    public final LinearLayout linearFourth;
    @NonNull
    public final LinearLayout linearSecond;
    @NonNull
    public final LinearLayout linearThird;
    @NonNull
    public final TextView textFifth;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final RelativeLayout relativeContainer;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Protected, so it is reached through a subclass once every view has been located. The
     * parameter order (images first to seventh, then linears, progress, containers, tab layout,
     * texts, pager) differs from the field declaration order, so a subclass must pass arguments in
     * this parameter order, not field order.
     */
    protected AudiosBinding(
            @NonNull Object component,
            @NonNull View rootView,
            int layoutId,
            CardView cardContainer,
            FrameLayout frameContainer,
            ImageView imageFirst,
            ImageView imageSecond,
            ImageView imageThird,
            ImageView imageFourth,
            ImageView imageFifth,
            ImageView imageSixth,
            ImageView imageSeventh,
            LinearLayout linearFirst,
            LinearLayout linearSecond,
            LinearLayout linearThird,
            LinearLayout linearFourth,
            LinearLayout linearFifth,
            ProgressBar progressIndicator,
            RelativeLayout relativeContainer,
            TabLayout tabLayout,
            TextView textFirst,
            TextView textSecond,
            TextView textThird,
            TextView textFourth,
            TextView textFifth,
            ViewPager2 viewPager
    ) {
        // component, rootView and layoutId go unchanged to ViewDataBinding's three-argument
        // constructor before any field is set.
        super(component, rootView, layoutId);
        this.cardContainer = cardContainer;
        this.frameContainer = frameContainer;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.imageSixth = imageSixth;
        this.imageSeventh = imageSeventh;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.linearThird = linearThird;
        this.linearFourth = linearFourth;
        this.linearFifth = linearFifth;
        this.progressIndicator = progressIndicator;
        this.relativeContainer = relativeContainer;
        this.tabLayout = tabLayout;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.viewPager = viewPager;
    }

    /**
     * Passes DataBindingUtil.getDefaultComponent() as the component, so when no default component
     * has been set, null goes on to the four-argument overload.
     */
    @NonNull
    public static AudiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AudiosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root is declared @Nullable and goes straight to inflateInternal together with
        // attachToRoot, which decides whether the inflated view is added to it.
        return ViewDataBinding.<AudiosBinding>inflateInternal(
                    inflater, R.layout.fragment_audios, root, attachToRoot, component);
    }
}
