/*
 * Shows a three-column grid of media for one bucket, chosen as photos or not by the fragment's
 * argument bundle. C0 reads "is_photo" and "bucket_id" into fields, and the lazily built
 * MediaViewModel takes those values through its factory. G0 inflates the binding, attaches the
 * adapter and grid, observes the view model's mediaList, then asks the view model to load media.
 * Teardown cancels the view model's loadTask, and a MediaFragmentListener host is held between z0
 * and L0.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.ui.fragments.gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsavo.control.universal.forall.tv.cast.gallery.adapter.MediaAdapter;
import com.ixsavo.control.universal.forall.tv.cast.gallery.decoration.GridSpacingItemDecoration;
import com.ixsavo.control.universal.forall.tv.cast.gallery.listener.MediaFragmentListener;
import com.ixsavo.control.universal.forall.tv.cast.gallery.viewmodel.MediaViewModel;
import com.ixsavo.control.universal.forall.tv.cast.gallery.viewmodel.MediaViewModelFactory;
import com.ixsavo.control.universal.forall.tv.chromecast.main.fragments.gallery.handlers.MediaClickHandler;
import com.ixsavo.control.universal.forall.tv.chromecast.main.fragments.gallery.handlers.MediaListObserver;
import com.ixsavo.control.universal.forall.tv.chromecast.main.fragments.gallery.handlers.MediaLoadedCallback;
import com.ixsavo.control.universal.forall.tv.databinding.FragmentAllMediaBinding;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class AllMediaFragment extends Fragment {

    public FragmentAllMediaBinding binding;

    public MediaAdapter adapter;

    public MediaFragmentListener mediaListener;

    private GridLayoutManager gridLayoutManager;

    /**
     * The factory reads bucketId and isPhoto only on first access, so those fields must be set
     * before getViewModel is first called; later changes never reach the model.
     */
    public final Lazy<MediaViewModel> viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));

    /**
     * Stays empty when the bundle is missing or has no "bucket_id".
     */
    public String bucketId = "";

    public boolean isPhoto;

    /** Creates the view model for this fragment's bucket and media type. */
    public final class ViewModelInitializer implements Function0<MediaViewModel> {

        public final AllMediaFragment fragment;

        public ViewModelInitializer(AllMediaFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public MediaViewModel invoke() {
            // ViewModelProviders hands back the instance already stored for this fragment if there
            // is one, so the factory's arguments count only on first creation.
            MediaViewModel viewModel = ViewModelProviders.of(this.fragment, new MediaViewModelFactory(this.fragment.bucketId, this.fragment.isPhoto)).get(MediaViewModel.class);
            return viewModel;
        }
    }

    public final MediaViewModel getViewModel() {
        return this.viewModelLazy.getValue();
    }

    @Override
    public void C0(Bundle bundle) {
        boolean photo;
        String value;
        super.C0(bundle);
        // Without a bundle, isPhoto falls back to false.
        Bundle arguments = w();
        if (arguments != null) {
            photo = arguments.getBoolean("is_photo");
        } else {
            photo = false;
        }
        this.isPhoto = photo;
        Bundle arguments2 = w();
        String bucket = "";
        // Both a null bundle and a null "bucket_id" string leave bucket as the empty default.
        if (!(arguments2 == null || (value = arguments2.getString("bucket_id")) == null)) {
            bucket = value;
        }
        this.bucketId = bucket;
    }

    @Override
    public View G0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Log.e("TAG", "onCreateView:FragmentAllMediaBinding 0  ");
        this.binding = FragmentAllMediaBinding.inflate(layoutInflater, viewGroup, false);
        Objects.requireNonNull(this.binding);
        // This is normally the first getViewModel call, so the view model is built here with the
        // values C0 stored.
        this.binding.setViewModel(getViewModel());
        this.binding.I(f0());
        Context context = y();
        // If y() returns null, no adapter or layout manager is set and adapter stays null, though
        // the observer below is still registered.
        if (context != null) {
            MediaAdapter mediaAdapter = new MediaAdapter(new MediaClickHandler(this));
            this.adapter = mediaAdapter;
            // Three spans here match the spanCount of 3 passed to GridSpacingItemDecoration, so
            // the spacing lines up with the columns.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            this.gridLayoutManager = layoutManager;
            RecyclerView recyclerView = this.binding.recyclerView;
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.h(new GridSpacingItemDecoration(3, 8, true));
            MediaAdapter currentAdapter = this.adapter;
            this.gridLayoutManager.D2(0, 0);
            recyclerView.setAdapter(currentAdapter);
        }
        // Registered for every view, whatever y() returns, so list updates reach MediaListObserver
        // for this fragment.
        getViewModel().mediaList.h(f0(), new MediaListObserver<>(this));
        Context context2 = y();
        if (context2 != null) {
            MediaViewModel viewModel = getViewModel();
            Context loadContext = context2;
            // Loading starts only when y() returns a context, which is also handed to the
            // completion callback.
            viewModel.loadMedia(this, loadContext, 1, new MediaLoadedCallback(this, loadContext));
        }
        View root = this.binding.q();
        return root;
    }

    @Override
    public void H0() {
        // The pending load is cancelled before super runs, so no load keeps going for this
        // fragment after teardown.
        getViewModel().loadTask.cancel(true);
        super.H0();
    }

    @Override
    public void K0() {
        super.K0();
    }

    @Override
    public void X0(int requestCode, String[] permissions, int[] grantResults) {
        super.X0(requestCode, permissions, grantResults);
        // Grant results go on to the view model, which decides whether loading can go ahead.
        getViewModel().onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void z0(Context context) {
        super.z0(context);
        // A host that does not implement MediaFragmentListener leaves mediaListener unchanged
        // instead of overwriting it.
        MediaFragmentListener listener = (MediaFragmentListener) (!(context instanceof MediaFragmentListener) ? null : context);
        if (listener != null) {
            this.mediaListener = listener;
        }
    }

    @Override
    public void L0() {
        super.L0();
        // Cleared so the fragment keeps no reference to its former host.
        this.mediaListener = null;
    }
}
