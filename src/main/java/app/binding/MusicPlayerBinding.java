/*
 * Binds the music-player layout to its views. A table puts 23 view ids in slots 1 to 23 of a
 * 24-slot array, mapBindings fills that array from the inflated tree, and the private constructor
 * casts each slot and passes it to the superclass, keeping slot 0 as the root. No variables or
 * observable fields are bound, so dirtyFlags alone tracks pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reads it under the same
 * lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public class MusicPlayerBinding extends AudiosBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // view id -> index in the bindings array
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Slot numbers must match the indexes the private constructor reads; for example
        // tab_layout goes to slot 12 and comes back as (TabLayout) bindings[12].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.llParent, 1);
        sViewsWithIds.put(ViewIds.musicTabs, 2);
        sViewsWithIds.put(ViewIds.ltTabSongs, 3);
        sViewsWithIds.put(ViewIds.ivTabSongs, 4);
        sViewsWithIds.put(ViewIds.tvTabSongs, 5);
        sViewsWithIds.put(ViewIds.ltTabAlbum, 6);
        sViewsWithIds.put(ViewIds.ivTabAlbum, 7);
        sViewsWithIds.put(ViewIds.tvTabAlbum, 8);
        sViewsWithIds.put(ViewIds.ltTabFolder, 9);
        sViewsWithIds.put(ViewIds.ivTabFolder, 10);
        sViewsWithIds.put(ViewIds.tvTabFolder, 11);
        sViewsWithIds.put(ViewIds.tab_layout, 12);
        sViewsWithIds.put(ViewIds.view_pager, 13);
        sViewsWithIds.put(ViewIds.rlMiniPlayer, 14);
        sViewsWithIds.put(ViewIds.ivMiniPlayerThumb, 15);
        sViewsWithIds.put(ViewIds.tvminiPlayerSongName, 16);
        sViewsWithIds.put(ViewIds.tvMiniPlayerArtistName, 17);
        sViewsWithIds.put(ViewIds.ivMiniPlayerPre, 18);
        sViewsWithIds.put(ViewIds.cardMiniPlayerPlayPause, 19);
        sViewsWithIds.put(ViewIds.ivMiniPlayerPlayPause, 20);
        sViewsWithIds.put(ViewIds.ivMiniPlayerNext, 21);
        sViewsWithIds.put(ViewIds.pbMiniPlayerProgress, 22);
        sViewsWithIds.put(ViewIds.flBannerAdView, 23);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long dirtyFlags = -1;

    public MusicPlayerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 24 slots: slot 0 for the root plus the 23 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to push into views, so binding only clears the pending mark.
            dirtyFlags = 0;
        }
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }



    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        // Schedules executeBindings, which resets dirtyFlags to 0.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // The constructor passes 0 observable fields to the superclass, so there is never a change
        // to handle.
        return false;
    }

    private MusicPlayerBinding(
          @Nullable DataBindingComponent bindingComponent,
          @NonNull View root,
          @Nullable Object[] bindings
          )
      {
        // Arguments match by position, so each slot must fit both the id table and the superclass
        // parameter order. A wrong slot of the same type compiles but wires the wrong view, and a
        // wrong type throws ClassCastException.
        super(bindingComponent, root, 0
            , (CardView) bindings[19]
            , (FrameLayout) bindings[23]
            , (ImageView) bindings[21]
            , (ImageView) bindings[20]
            , (ImageView) bindings[18]
            , (ImageView) bindings[15]
            , (ImageView) bindings[7]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (ProgressBar) bindings[22]
            , (RelativeLayout) bindings[14]
            , (TabLayout) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (ViewPager2) bindings[13]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first rebind is pending as soon as the binding exists.
        invalidateAll();
    }
}
