/*
 * Shows the device's albums in a two-column grid and filters them by title. onCreateView binds a
 * ContentViewModel obtained lazily through AlbumViewModelFactory. It observes the view model's
 * contentState, so each published list is kept in albums and sent to the adapter. It then asks the
 * view model for a permission; when that is granted and no albums are loaded yet, it starts an
 * ImageOptions task whose callback publishes the loaded list and updates the isChecking and
 * isDenied flags. filter searches the last list received, so it has data only after contentState
 * has emitted.
 */
package app.albums;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import util.GridSpacingItemDecoration;

import billing.PremiumStatus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.model2.ContentViewModel;

import util.number.Album;

import app.binding.FragmentSongAlbumsBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

import mediaload.ImageOptions;

import functions.BooleanCallback;

import util.TimeFormatter;

import app.adapter.AlbumAdapter;

public final class AlbumListFragment extends Fragment {

    /**
     * Resolved on the first getValue call, which runs AlbumViewModelFactory.invoke; later calls
     * reuse that same ContentViewModel.
     */
    public final Lazy viewModelLazy;
    public FragmentSongAlbumsBinding binding;
    /**
     * Holds the last list received from contentState; it starts empty, so filter finds nothing
     * before the first emission.
     */
    List albums;
    public AlbumAdapter adapter;

    public AlbumListFragment() {
        this.albums = new ArrayList();
        this.viewModelLazy = LazyKt.lazy(new AlbumViewModelFactory(this));
    }

    /**
     * Called by the contentState observer; keeping the list here lets filter search it without
     * asking the view model again.
     */
    private void showAlbums(List list) {
        this.albums = list;
        this.adapter.submitList(list);
    }

    /**
     * An empty query shows every stored album. Any other query keeps the albums whose lowercased
     * title contains newText as given, so "ro" matches "Rock Hits" but "Ro" does not. In both
     * cases an empty result hides the grid and shows tvNoFound (8 is View.GONE, 0 is
     * View.VISIBLE). Any exception, such as a null newText or a binding not yet created, is
     * swallowed and leaves the screen unchanged.
     */
    public void filter(String newText) {
        try {
            List arrayList = new ArrayList();
            if (newText.equals("")) {
                arrayList.clear();
                arrayList.addAll(this.albums);
                if (arrayList.isEmpty()) {
                    this.binding.recyclerView.setVisibility(8);
                    this.binding.tvNoFound.setVisibility(0);
                    return;
                }
                this.binding.recyclerView.setVisibility(0);
                this.binding.tvNoFound.setVisibility(8);
                this.adapter.filterAlbums(arrayList);
                return;
            }
            for (Album album : (List<Album>) this.albums) {
                if (album.getTitle().toLowerCase().contains(newText)) {
                    arrayList.add(album);
                }
            }
            Log.d("TAGSonAlbum", "filter: " + arrayList.size());
            if (arrayList.isEmpty()) {
                this.binding.recyclerView.setVisibility(8);
                this.binding.tvNoFound.setVisibility(0);
                return;
            }
            this.binding.recyclerView.setVisibility(0);
            this.binding.tvNoFound.setVisibility(8);
            this.adapter.filterAlbums(arrayList);
        } catch (Exception e) {
        }
    }

    public ContentViewModel getViewModel() {
        return (ContentViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, final ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached to viewGroup here (false) because the fragment attaches the
        // returned root itself.
        this.binding = FragmentSongAlbumsBinding.inflate(layoutInflater, viewGroup, false);
        this.binding.setAlbumsViewModel(getViewModel());
        // Tying the binding to the view lifecycle lets LiveData-bound expressions in the layout
        // update while the view exists and stop with it.
        this.binding.setLifecycleOwner(this.getViewLifecycleOwner());
        if (this.getContext() != null) {
            this.binding.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
            this.binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(20));
            this.adapter = new AlbumAdapter();
            this.binding.recyclerView.setAdapter(this.adapter);
        }

        // Registered before any load starts, so the list the task publishes reaches showAlbums;
        // using the view lifecycle owner stops delivery once the view is destroyed.
        this.getViewModel().contentState.observe(this.getViewLifecycleOwner(), (o) -> {
            AlbumListFragment.this.showAlbums((List) o);
        });
        if (this.getContext() != null) {
            // Request code 1 comes back through onRequestPermissionsResult, which hands it and the
            // grant results to the view model.
            this.getViewModel().requestPermission(this, this.getContext(), 1, new BooleanCallback() {
                public final Unit onResult(Boolean value) {
                    if (value) {
                        ContentViewModel viewModel = AlbumListFragment.this.getViewModel();
                        // Only start loading when no albums are present yet
                        if(viewModel.contentState.getValue() == null || ((Collection) TimeFormatter.checkNotNull(viewModel.contentState.getValue(), "albums.value!!")).isEmpty()) {
                            // Any earlier task held in viewModel.options is cancelled with
                            // interruption before a new one replaces it.
                            AsyncTask task2 = viewModel.options;
                            if (task2 != null) {
                                task2.cancel(true);
                            }

                            // isChecking stays true until the task's callback runs; that callback
                            // also sets isDenied to true when the loaded list is empty.
                            viewModel.isChecking.setValue(true);
                            viewModel.options = new ImageOptions(AlbumListFragment.this.getContext(), (value2) -> {
                                ArrayList list = (ArrayList<Album>) value2;
                                viewModel.contentState.setValue(list);
                                viewModel.isChecking.setValue(false);
                                viewModel.isDenied.setValue(list.isEmpty());
                                return Unit.INSTANCE;
                            });
                            viewModel.options.execute(new Void[0]);
                        }
                    }

                    return Unit.INSTANCE;
                }

                @Override
                public Object invoke(Object o) {
                    // Bridges the raw Function1 call by casting the argument to Boolean; a null
                    // would fail when onResult unboxes it in the if.
                    return onResult((Boolean) o);
                }
            });
        }

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The view model started the request in onCreateView, so it receives the outcome here.
        this.getViewModel().onPermissionResult(requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For users who are not premium, the bottom ad container is hidden each time the fragment
        // resumes.
        if (!PremiumStatus.isPremium()) {
            Log.e("TAG", "goneee: done ");
            binding.bottomAd.adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the value for viewModelLazy. ViewModelProvider scoped to the fragment returns the
     * same ContentViewModel for as long as the fragment's ViewModelStore lives, including across
     * configuration changes.
     */
    public final class AlbumViewModelFactory implements Function0 {

        public final AlbumListFragment fragment;

        public AlbumViewModelFactory(AlbumListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ContentViewModel invoke() {
            return (ContentViewModel) new ViewModelProvider(this.fragment).get(ContentViewModel.class);
        }
    }

}
