/*
 * Abstract data-binding holder for a layout with an app bar, a toolbar, three image buttons, a
 * controls layout, a content ConstraintLayout, a seek bar, a header image and a ViewPager2, plus
 * an AutoAdvanceViewModel variable. The constructor stores the ten views after passing the binding
 * component, root and observable count to ViewDataBinding. Setting the view model and reacting to
 * it are left to a subclass through setViewModel.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPagerBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.ImageButton leftButton;
    @NonNull
    public final android.widget.ImageButton rightButton;
    @NonNull
    public final android.widget.ImageButton moreButton;
    @NonNull
    public final android.widget.LinearLayout controlsLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.ImageView headerImage;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    // variables
    protected app.model2.AutoAdvanceViewModel viewModel;

    /**
     * The viewModel field is never assigned in this class, so it is null until a subclass writes
     * it. localFieldCount tells ViewDataBinding how many observable slots the subclass will use.
     */
    protected ToolbarPagerBinding(@Nullable final java.lang.Object bindingComponent,
           @NonNull final android.view.View root
        ,
           final int localFieldCount
        ,
            @NonNull final com.google.android.material.appbar.AppBarLayout appBar,
            @NonNull final android.widget.ImageButton leftButton,
            @NonNull final android.widget.ImageButton rightButton,
            @NonNull final android.widget.ImageButton moreButton,
            @NonNull final android.widget.LinearLayout controlsLayout,
            @NonNull final androidx.constraintlayout.widget.ConstraintLayout contentLayout,
            @NonNull final android.widget.SeekBar seekBar,
            @NonNull final androidx.appcompat.widget.Toolbar toolbar,
            @NonNull final android.widget.ImageView headerImage,
            @NonNull final androidx.viewpager2.widget.ViewPager2 viewPager) {
        // The super call must come first, and every view field is final, so each one is set
        // exactly once here.
        super(bindingComponent, root, localFieldCount    );
                this.appBar = appBar;
                this.leftButton = leftButton;
                this.rightButton = rightButton;
                this.moreButton = moreButton;
                this.controlsLayout = controlsLayout;
                this.contentLayout = contentLayout;
                this.seekBar = seekBar;
                this.toolbar = toolbar;
                this.headerImage = headerImage;
                this.viewPager = viewPager;
    }

    /**
     * Each subclass decides how the model is stored and which views it refreshes; the protected
     * field is there for it to write.
     */
    public abstract void setViewModel(@Nullable app.model2.AutoAdvanceViewModel ViewModel);
}
