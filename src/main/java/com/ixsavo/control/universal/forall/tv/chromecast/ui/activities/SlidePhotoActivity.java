/*
 * Shows a swipeable slideshow of the media list held by ChromeActivity and casts the photo in
 * view. onCreate copies that list and the start position from the intent into an activity-scoped
 * AutoAdvanceViewModel, binds the layout to it, then wires the ViewPager2 and the previous, back,
 * next and touch controls to listener objects that take this activity and reach its views through
 * getBinding. Two LiveData values of the view model feed a shared SlideObserver. Closing through
 * the menu clears the cast state held in static fields of CastManager before leaving.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.activities;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.CompositePageTransformer;

import com.connectsdk.service.sessions.LaunchSession;
import com.ixsavo.control.universal.forall.tv.AppController;
import com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners.ToolbarHeightRunnable;
import com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners.PageChangeCallback;
import com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners.BackClickListener;
import com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners.PreviousClickListener;
import com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners.NextClickListener;
import com.ixsavo.control.universal.forall.tv.chromecast.photo.slide.listeners.TouchListener;
import fi.iki.elonen.NanoHTTPD;
import com.ixsavo.control.universal.forall.tv.chromecast.activities.ChromeActivity;
import com.ixsavo.control.universal.forall.tv.databinding.ActivitySlidePhotoBinding;
import com.ixsavo.control.universal.forall.tv.chromecast.model.MediaItem;
import app.slideshow.SlideObserver;
import com.ixsavo.control.universal.forall.tv.media.ui.adapter.SlidePhotoAdapter;
import cast.CastManager;
import app.model2.AutoAdvanceViewModel;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SlidePhotoActivity extends AppCompatActivity {

    /**
     * Lazy holder: the view model is not looked up until getViewModel is first called, which
     * happens in onCreate after super.onCreate.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this));

    /**
     * Assigned in onCreate; until then it is null and getBinding throws.
     */
    public ActivitySlidePhotoBinding binding;

    public final AutoAdvanceViewModel getViewModel() {
        return (AutoAdvanceViewModel) viewModel.getValue();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivitySlidePhotoBinding) DataBindingUtil.setContentView(this, com.ixsavo.control.universal.forall.tv.R.layout.activity_slide_photo);
        binding.setViewModel(getViewModel());
        ViewDataBinding viewDataBinding = binding;
        if (viewDataBinding != null) {
            viewDataBinding.setLifecycleOwner(this);
            if (getApplication() != null) {
                ArrayList<MediaItem> localList = null;

                int i= 0;
                // A clone of the shared list is used rather than the list itself, and the position
                // is read only when that clone is non-null; with no "position" extra,
                // Bundle.getInt returns 0 and the show opens on the first item.
                Object obj = ChromeActivity.Companion.getCurrentMediaList().clone();
                if (obj != null) {
                    localList = (ArrayList<MediaItem>) obj;
                    Intent intent = this.getIntent();
                    if (intent!=null && intent.getExtras()!=null){
                        i = intent.getExtras().getInt("position");
                    }
                }
                AutoAdvanceViewModel model = getViewModel();
                if (model != null) {
                    // List and index go into the view model before the adapter is built, because
                    // the adapter and setCurrentItem below read them back from it.
                    model.mediaItems = localList;
                    model.currentIndex = i;
                    supportInvalidateOptionsMenu();

                    setSupportActionBar(binding.toolbar);

                    if(binding!=null) {

                        ViewGroup.LayoutParams params = binding.toolbarContainer.getLayoutParams();
                        float f = 0f;

                        int[] textSizeAttr = new int[] { android.R.attr.actionBarSize };
                        // Resolves the theme's actionBarSize attribute to pixels; if the theme
                        // lacks it, the 0f default stays and the toolbar container gets height 0.
                        // The TypedArray must be recycled once read.
                        TypedArray a = getTheme().obtainStyledAttributes(textSizeAttr);
                        f = a.getDimension(0, f);
                        a.recycle();
                        params.height = (int) f;
                        runOnUiThread(new ToolbarHeightRunnable(this));

                    }

                    binding.toolbar.setNavigationIcon(com.ixsavo.control.universal.forall.tv.R.drawable.ic_action_navigation_arrow_back);
                    binding.toolbar.setNavigationOnClickListener(this::onBackClicked);

                    /*
                     * get current item list
                     * */
                    ArrayList<MediaItem> list = getViewModel().mediaItems;

                    // setup view page adapter
                    SlidePhotoAdapter adapter = new SlidePhotoAdapter(list);

                    binding.viewPager.setAdapter(adapter);
                    // Keeps up to three pages on each side of the visible one alive, so swiping to
                    // nearby photos does not rebuild them.
                    binding.viewPager.setOffscreenPageLimit(3);
                    // False jumps to the start index with no scroll animation; for example,
                    // position 5 opens on the sixth photo.
                    binding.viewPager.setCurrentItem(getViewModel().currentIndex, false);

                    PageChangeCallback callback = new PageChangeCallback(this);
                    binding.viewPager.registerOnPageChangeCallback(callback);

                    new CompositePageTransformer();

                    binding.previousButton.setOnClickListener(
                            new PreviousClickListener(this));

                    binding.backButton.setOnClickListener(new BackClickListener(this));

                    binding.nextButton.setOnClickListener(new NextClickListener(this));

                    binding.touchView.setOnTouchListener(TouchListener.INSTANCE);

                       Log.e("TAG", "onCreate: intData "+i );

                    // Both values go to the same SlideObserver class, told apart by the first
                    // constructor argument; with this activity as owner, observation ends when the
                    // screen is destroyed.
                    getViewModel().isCountingDown.observe(this, new SlideObserver(0, this));

                    getViewModel().showControls.observe(this, new SlideObserver(1, this));

                    // Casting begins at once with the item at the start index; nothing is cast
                    // when getCurrentItem yields null.
                    MediaItem currentItem = getViewModel().getCurrentItem();
                    if (currentItem != null) {
                        CastManager.Companion.castItem(currentItem, this);
                    }

                    return;
                }
            }
        }
        throw null;
    }

    /**
     * Static accessor for the listener classes; Objects.requireNonNull throws NullPointerException
     * if onCreate has not yet set binding.
     */
    public static final ActivitySlidePhotoBinding getBinding(SlidePhotoActivity vh) {
        ActivitySlidePhotoBinding viewDataBinding = vh.binding;
        Objects.requireNonNull(viewDataBinding);
        return viewDataBinding;
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.ixsavo.control.universal.forall.tv.R.menu.view_pager, menu);
        return true;
    }

    /**
     * Items other than the checked id and menu_close go to the superclass; both of those leave the
     * screen through super.onBackPressed, and menu_close first ends the cast.
     */
    @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != 16908332) {
            if (itemId != com.ixsavo.control.universal.forall.tv.R.id.menu_close) {
                return super.onOptionsItemSelected(menuItem);
            }

            Log.e("TAG", "onOptionsItemSelected: ---======== " );

            // Teardown order: run the pending callback, stop the local HTTP server, close the
            // launch session, then null the static fields so a later cast starts with no stale
            // server, session or item.
            Function0<Unit> closeCallback = CastManager.pendingCallback;
            if (closeCallback != null) {
                closeCallback.invoke();
            }
            NanoHTTPD nanoHTTPD = CastManager.server;
            if (nanoHTTPD != null) {
                nanoHTTPD.stop();
            }
            CastManager.server = null;

            LaunchSession launchSession = CastManager.launchSession;
            if (launchSession != null) {
                launchSession.close(null);
            }
            CastManager.launchSession = null;
            CastManager.currentItem = null;
        }

        super.onBackPressed();
        return true;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The menu is rebuilt on every resume, and the application is flagged as being in the
        // foreground.
        supportInvalidateOptionsMenu();
        AppController.Companion.getInstance()
                .setForeground(true);
    }

    /**
     * Function0 handed to LazyKt.lazy; a ViewModelProvider keyed on the activity returns the same
     * AutoAdvanceViewModel across configuration changes.
     */
    public final class ViewModelInitializer implements Function0<AutoAdvanceViewModel> {

        public final SlidePhotoActivity activity;

        public ViewModelInitializer(SlidePhotoActivity activity) {

            this.activity = activity;
        }

        @Override
        public AutoAdvanceViewModel invoke() {
            return new ViewModelProvider(this.activity).get(AutoAdvanceViewModel.class);
        }
    }

}
