/*
 * Implements a song row binding on top of ItemBaseBinding. It maps nine layout slots to views,
 * observes three LiveData values from a StateViewModel and pushes them into the image and two text
 * views, and sets a click listener on the row root. dirtyFlags records what changed and is guarded
 * by synchronized(this): 0x1 subTitle, 0x2 title, 0x4 data, 0x8 click listener, 0x10 model
 * replaced, 0x20 full invalidate. Setters and LiveData callbacks set bits and request a rebind.
 * executeBindings takes and clears the bits in one step and refreshes only the views whose masks
 * match.
 */
package app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import app.model2.StateViewModel;

public class SongItemBindingImpl extends ItemBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        // Slot 0 is the root and slots 1 to 3 are the image and two text views found through
        // layout tags; slots 4 to 8 come from this table, which is why mapBindings is given 9.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.llParent, 4);
        viewsWithIds.put(ViewIds.cardIcon, 5);
        viewsWithIds.put(ViewIds.rlPlaying, 6);
        viewsWithIds.put(ViewIds.animationView, 7);
        viewsWithIds.put(ViewIds.tvSongDuration, 8);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;

    public SongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }

    private SongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, @NonNull Object[] bindings) {
        // A local field count of 3 gives observable slots 0 to 2 for subTitle, title and data.
        super(bindingComponent, root, 3
                , (com.airbnb.lottie.LottieAnimationView) bindings[7]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // image, subtitleText and countText are assigned by the ItemBaseBinding constructor from
        // the arguments above; only their binding tags are cleared here.
        this.image.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is part of every mask in executeBindings.
            this.dirtyFlags = 0x20L;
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
        // Slot numbers must match the updateLiveDataRegistration calls: 0 subTitle, 1 title, 2
        // data.
        switch (localFieldId) {
            case 0:
                return onChangeSongModelSubTitle((androidx.lifecycle.w_2) variable, fieldId);
            case 1:
                return onChangeSongModelTitle((androidx.lifecycle.w_2) variable, fieldId);
            case 2:
                return onChangeSongModelData((androidx.lifecycle.w_2) variable, fieldId);
        }
        return false;
    }

    private boolean onChangeSongModelSubTitle(androidx.lifecycle.w_2 ViewModel, int fieldId) {
        // Only fieldId 0 marks the value as dirty; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSongModelTitle(androidx.lifecycle.w_2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSongModelData(androidx.lifecycle.w_2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        // onClickListener is an inherited field; bit 0x8 alone refreshes only the root's listener.
        this.onClickListener = OnClick;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSongModel(@Nullable StateViewModel SongModel) {
        // Bit 0x10 is in the three data masks, so a new model re-reads and re-registers all three
        // LiveData values.
        this.songModel = SongModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under one lock, so changes arriving during the pass set new bits
            // for a later pass.
            this.dirtyFlags = 0;
        }
        // onClickListener
        View.OnClickListener onClickListener = this.onClickListener;
        // songModel
        StateViewModel songModel = this.songModel;
        // songModel.subTitle.getValue()
        String songModelSubTitleGetValue = null;
        // songModel.title.getValue()
        String songModelTitleGetValue = null;
        // songModel.data.getValue()
        Uri songModelDataGetValue = null;

        // 0x37 is every bit except 0x8, so a listener-only change skips reading the model.
        if ((dirtyFlags & 0x37L) != 0) {

            // 0x31 is 0x20, 0x10 and 0x1: subTitle is re-read on a full invalidate, a model swap
            // or its own change; a title-only change (0x2) skips this block and keeps its
            // registration.
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.u_2<String> songModelSubTitle = null;
                if (songModel != null) {
                    // read songModel.subTitle
                    songModelSubTitle = songModel.subTitle;
                }
                // Registering null when there is no model stops observing slot 0.
                updateLiveDataRegistration(0, songModelSubTitle);

                if (songModelSubTitle != null) {
                    // read songModel.subTitle.getValue()
                    songModelSubTitleGetValue = songModelSubTitle.e();
                }
            }
            // 0x32 combines full invalidate, model swap and the title bit.
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.u_2<String> songModelTitle = null;
                if (songModel != null) {
                    // read songModel.title
                    songModelTitle = songModel.title;
                }
                updateLiveDataRegistration(1, songModelTitle);

                if (songModelTitle != null) {
                    // read songModel.title.getValue()
                    songModelTitleGetValue = songModelTitle.e();
                }
            }
            // 0x34 combines full invalidate, model swap and the data bit.
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.u_2<Uri> songModelData = null;
                if (songModel != null) {
                    // read songModel.data
                    songModelData = songModel.data;
                }
                updateLiveDataRegistration(2, songModelData);

                if (songModelData != null) {
                    // read songModel.data.getValue()
                    songModelDataGetValue = songModelData.e();
                }
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // With no model, or no value, null is passed as the Uri.
            Song.loadImage(this.image, songModelDataGetValue);
        }
        // 0x28 is 0x20 plus 0x8, so the listener is reapplied on a full invalidate or after
        // setOnClick.
        if ((dirtyFlags & 0x28L) != 0) {
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The title value goes to subtitleText under the title mask 0x32.
            v0.c_2.b(this.subtitleText, songModelTitleGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The subtitle value goes to countText under the subtitle mask 0x31.
            v0.c_2.b(this.countText, songModelSubTitleGetValue);
        }
    }
}
