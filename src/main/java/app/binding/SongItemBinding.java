/*
 * Data-bound song row that mirrors the image, artist and title LiveData of a SeekViewModel, plus a
 * click listener, onto its views. Setting the model or the listener, a change in an observed
 * value, or a full invalidation each sets a bit in mDirtyFlags. i() then copies and clears the
 * flags under the lock and reapplies only the views whose bits were set. The bits are 1 image, 2
 * artist, 4 title, 8 click listener, 16 model and 32 full invalidation, so each mask in i()
 * combines its own bit with 16 and 32.
 */
package app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.w_2;

import app.model2.SeekViewModel;

import com.ixsavo.control.universal.forall.tv.ViewIds;
import com.ixsavo.control.universal.forall.tv.chromecast.model.Song;

import v0.TextViewBindingAdapter;

public class SongItemBinding extends ItemActionBinding  {
    /**
     * Filled in the static block, where it maps the tvItemCount view id to slot 17 of the bindings
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final TextView titleText;
    private final TextView subtitleText;
    private final TextView countText;
    private final CardView cardFirst;
    private final ImageView thumbnail;
    private final CardView cardSecond;
    private final ConstraintLayout constraintLayout;
    private final RelativeLayout root;
    /**
     * Read and written only inside synchronized(this) blocks. i() takes a snapshot and clears it
     * in one locked step, so no bit set by a setter or callback is lost between the read and the
     * reset.
     */
    private long mDirtyFlags;
    private static final IncludedLayouts sIncludes;

    public SongItemBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen slots are collected from the view tree, and the private constructor then picks
        // views out of them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SongItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three LiveData registration ids, 0, 1 and 2, used in
        // onFieldChange and i().
        super(bindingComponent, root, 3, (CardView) bindings[12], (ImageView) bindings[5], (ImageView) bindings[8], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[17], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[13]);
        // All bits start set; z() at the end of the constructor replaces this with the
        // full-invalidation bit 32.
        this.mDirtyFlags = -1L;
        this.cardRoot.setTag((Object) null);
        this.ivIcon.setTag((Object) null);
        this.ivArrow.setTag((Object) null);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag((Object) null);
        this.cardFirst = (CardView) bindings[1];
        this.cardFirst.setTag((Object) null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag((Object) null);
        this.subtitleText = (TextView) bindings[14];
        this.subtitleText.setTag((Object) null);
        this.cardSecond = (CardView) bindings[2];
        this.cardSecond.setTag((Object) null);
        this.constraintLayout = (ConstraintLayout) bindings[3];
        this.constraintLayout.setTag((Object) null);
        this.thumbnail = (ImageView) bindings[4];
        this.thumbnail.setTag((Object) null);
        this.countText = (TextView) bindings[7];
        this.countText.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        this.tvSubtitle.setTag((Object) null);
        this.tvNumber.setTag((Object) null);
        this.tvStatus.setTag((Object) null);
        this.tvAction.setTag((Object) null);
        this.tvPrice.setTag((Object) null);
        this.N(root);
        this.z();
    }

    @Override
    public boolean w() {
        synchronized (this) {
            // Any set bit means bindings are still pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void z() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 32 alone already matches every mask in
            // i(). For example, 32 & 40, 32 & 49, 32 & 50 and 32 & 52 are all non-zero, so the
            // next pass refreshes every view.
            this.mDirtyFlags = 32L;
        }

        this.H();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id passed to updateLiveDataRegistration in i(): 0
        // image, 1 artist, 2 title. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return this.onChangeSongImage((w_2) object, fieldId);
            case 1:
                return this.onChangeSongArtist((w_2) object, fieldId);
            case 2:
                return this.onChangeSongTitle((w_2) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSongImage(w_2 liveData, int fieldId) {
        // Only fieldId 0 counts as a change. Returning true after setting bit 1 tells the caller
        // the binding now has work pending.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    private boolean onChangeSongArtist(w_2 liveData, int fieldId) {
        // Same rule as for the image, but it marks bit 2, which only mask 50 and the outer mask 55
        // pick up.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onChangeSongTitle(w_2 liveData, int fieldId) {
        // Marks bit 4, which is matched by mask 52 and the outer mask 55.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The listener is stored before the dirty bit is set, so the next i() pass reads the new
        // listener; bit 8 is picked up by mask 40.
        this.clickListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(1);
        super.H();
    }

    @Override
    public void setListener(SeekViewModel listener) {
        // Bit 16 falls in masks 49, 50 and 52, so a new model makes i() re-register all three
        // LiveData and reapply text and images. The click listener, under mask 40, is left alone.
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(3);
        super.H();
    }

    @Override
    protected void i() {
        long dirtyFlags;
        synchronized (this) {
            // After this snapshot, any bit set by another caller stays in mDirtyFlags for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener clickListener = this.clickListener;
        SeekViewModel songItemModel = this.listener;
        // 40 is bits 8 and 32: a new click listener or a full invalidation.
        long clickListenerChanged = dirtyFlags & 40L;
        Uri songImage = null;
        String songTitle = null;
        String songArtist = null;
        // 55 is bits 1, 2, 4, 16 and 32, the union of the three masks below; when none of them is
        // set, no LiveData is touched.
        if ((55L & dirtyFlags) != 0L) {
            LiveData liveData;
            // 49 is bits 1, 16 and 32. The registration is updated even when there is no model,
            // with null, so slot 0 follows the current model.
            if ((dirtyFlags & 49L) != 0L) {
                liveData = null;
                if (songItemModel != null) {
                    liveData = songItemModel.image;
                }

                this.updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // With no model or no LiveData, songImage stays null, and null is what the
                    // image loader below receives.
                    songImage = (Uri) liveData.e();
                }
            }

            // 50 is bits 2, 16 and 32, so an artist change alone re-reads only the artist. For
            // example, flags 2 match 50 but neither 49 nor 52.
            if ((dirtyFlags & 50L) != 0L) {
                liveData = null;
                if (songItemModel != null) {
                    liveData = songItemModel.artist;
                }

                this.updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    songArtist = (String) liveData.e();
                }
            }

            // 52 is bits 4, 16 and 32, so a title change alone re-reads only the title.
            if ((dirtyFlags & 52L) != 0L) {
                liveData = null;
                if (songItemModel != null) {
                    liveData = songItemModel.title;
                }

                this.updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    songTitle = (String) liveData.e();
                }
            }
        } else {
            songArtist = null;
        }

        // The same listener goes on all four containers, so a tap on any of them reaches it.
        if (clickListenerChanged != 0L) {
            this.cardRoot.setOnClickListener(clickListener);
            this.cardFirst.setOnClickListener(clickListener);
            this.cardSecond.setOnClickListener(clickListener);
            this.constraintLayout.setOnClickListener(clickListener);
        }

        // Guarded by the same mask as the read above, so songImage here is the value just read.
        if ((dirtyFlags & 49L) != 0L) {
            Song.loadImage(ivIcon, songImage);
            Song.loadImage(ivArrow, songImage);
            Song.loadImage(thumbnail, songImage);
        }

        // One title value, read once above, is applied to six text views.
        if ((dirtyFlags & 52L) != 0L) {
            TextViewBindingAdapter.setText(titleText, songTitle);
            TextViewBindingAdapter.setText(subtitleText, songTitle);
            TextViewBindingAdapter.setText(tvTitle, songTitle);
            TextViewBindingAdapter.setText(tvNumber, songTitle);
            TextViewBindingAdapter.setText(tvAction, songTitle);
            TextViewBindingAdapter.setText(tvPrice, songTitle);
        }

        // The artist value goes to three views under mask 50.
        if ((dirtyFlags & 50L) != 0L) {
            TextViewBindingAdapter.setText(countText, songArtist);
            TextViewBindingAdapter.setText(tvSubtitle, songArtist);
            TextViewBindingAdapter.setText(tvStatus, songArtist);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tvItemCount gets an id entry here; it lands in slot 17, which the constructor
        // passes as the last view argument.
        sViewsWithIds.put(ViewIds.tvItemCount, 17);
    }
}
