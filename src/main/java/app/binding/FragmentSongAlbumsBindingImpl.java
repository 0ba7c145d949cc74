/*
 * Implements the albums fragment binding: it maps the layout's views into numbered slots, observes
 * one LiveData from the view model and sets the progress bar's visibility on each binding pass.
 * State lives in dirtyFlags, a bit set guarded by synchronized(this): 0x1 means the observed
 * LiveData changed, 0x2 means the view model was replaced, 0x4 means a full invalidate. Setters
 * and change callbacks set bits and request a rebind. executeBindings later takes and clears the
 * bits together and acts only when one of them is set. The constructor calls invalidateAll so the
 * first pass always runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.model2.ContentViewModel;

import com.ixsavo.control.universal.forall.tv.ViewIds;

import java.util.List;

public class FragmentSongAlbumsBindingImpl extends FragmentSongAlbumsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Slot numbers must agree with mapBindings and the constructor: slot 0 is the root and
        // slot 1 the progress bar, both found through layout tags, while slots 2 to 5 come from
        // this table; the array size of 6 covers them all.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.includeBottomAd, 2);
        viewsWithIds.put(ViewIds.recycler_view, 3);
        viewsWithIds.put(ViewIds.permission_text, 4);
        viewsWithIds.put(ViewIds.tv_no_found, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ProgressBar progressBar;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any pass.
     */
    private long dirtyFlags = -1L;

    public FragmentSongAlbumsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private FragmentSongAlbumsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // A local field count of 1 gives one observable slot, number 0, used for the view model's
        // LiveData; the included bottom-ad view is wrapped in its own binding when present,
        // otherwise null is passed.
        super(bindingComponent, root, 1
                , bindings[2] != null ? BottomAdBinding.bind((View) bindings[2]) : null
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x4 already forces every update in executeBindings.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only slot 0 is observed; any other slot reports no change, so nothing is marked
                // dirty.
                return onChangeViewModelList((androidx.lifecycle.LiveData) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelList(androidx.lifecycle.LiveData ViewModel, int fieldId) {
        // Only fieldId 0 marks the list as dirty; other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAlbumsViewModel(@Nullable ContentViewModel AlbumsViewModel) {
        this.albumsViewModel = AlbumsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and clear happen under one lock, so a change arriving mid-pass sets
            // fresh bits and triggers another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        int progressBarVisibilityAlbumsViewModelListGetValueSizeInt0 = 0;
        // albumsViewModel
        ContentViewModel albumsViewModel = this.albumsViewModel;

        // 0x7 covers all three bits, so any change or a full invalidate re-reads the model.
        if ((dirtyFlags & 0x7L) != 0) {
            // albumsViewModel.list
            androidx.lifecycle.LiveData albumsViewModelList = null;
            // albumsViewModel.list.getValue()
            List albumsViewModelListGetValue = null;

            if (albumsViewModel != null) {
                // read albumsViewModel.list
                albumsViewModelList = albumsViewModel.contentState;
            }
            // Re-registering slot 0 swaps observation to the current view model's LiveData;
            // passing null stops observing.
            updateLiveDataRegistration(0, albumsViewModelList);

            if (albumsViewModelList != null) {
                // read albumsViewModel.list.getValue()
                albumsViewModelListGetValue = (List) albumsViewModelList.getValue();
            }
            // read albumsViewModel.list.getValue().size() >= 0
            boolean albumsViewModelListGetValueSizeInt0 =
                    (albumsViewModelListGetValue != null ? albumsViewModelListGetValue.size() : 0) >= 0;

            if ((dirtyFlags & 0x7L) != 0) {
                if (albumsViewModelListGetValueSizeInt0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read albumsViewModel.list.getValue().size() >= 0 ? GONE : VISIBLE
            if (albumsViewModelListGetValueSizeInt0) {
                progressBarVisibilityAlbumsViewModelListGetValueSizeInt0 = View.GONE;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs under the same 0x7 mask, so the visibility computed above is applied on every
            // pass that had dirty bits.
            this.progressBar.setVisibility(progressBarVisibilityAlbumsViewModelListGetValueSizeInt0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any ContentViewModel is accepted as the albums view model,
        // and any other value returns false.
        if (variable instanceof ContentViewModel) {
            setAlbumsViewModel((ContentViewModel) variable);
            return true;
        }
        return false;
    }
}
