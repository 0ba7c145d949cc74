/*
 * Binds the main menu screen, which has no data-binding expressions. It maps thirty child views
 * plus the ScrollView root into typed fields of the superclass, then keeps only the dirty-flag
 * bookkeeping the data-binding runtime expects. Construction maps the views, tags the root with
 * this binding and asks for a first rebind, whose executeBindings just clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixsavo.control.universal.forall.tv.ViewIds;

public class MainMenuBinding extends HomeFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills; slot 0 is the root, which
     * has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cardAd, 1);
        sViewsWithIds.put(ViewIds.fl_ad_placeholder, 2);
        sViewsWithIds.put(ViewIds.fl_adplaceholder, 3);
        sViewsWithIds.put(ViewIds.btn_mirror, 4);
        sViewsWithIds.put(ViewIds.image_mirror, 5);
        sViewsWithIds.put(ViewIds.btn_photo, 6);
        sViewsWithIds.put(ViewIds.image_photo, 7);
        sViewsWithIds.put(ViewIds.textview_title_photo, 8);
        sViewsWithIds.put(ViewIds.tv_photo_desc, 9);
        sViewsWithIds.put(ViewIds.arrow_1, 10);
        sViewsWithIds.put(ViewIds.btn_video, 11);
        sViewsWithIds.put(ViewIds.image_video, 12);
        sViewsWithIds.put(ViewIds.tv_video_desc, 13);
        sViewsWithIds.put(ViewIds.arrow_2, 14);
        sViewsWithIds.put(ViewIds.btn_audio, 15);
        sViewsWithIds.put(ViewIds.image_audio, 16);
        sViewsWithIds.put(ViewIds.tv_audio_desc, 17);
        sViewsWithIds.put(ViewIds.arrow_3, 18);
        sViewsWithIds.put(ViewIds.btn_iptv, 19);
        sViewsWithIds.put(ViewIds.image_iptv, 20);
        sViewsWithIds.put(ViewIds.tv_iptv_desc, 21);
        sViewsWithIds.put(ViewIds.arrow_4, 22);
        sViewsWithIds.put(ViewIds.btn_google_photos, 23);
        sViewsWithIds.put(ViewIds.image_google_photos, 24);
        sViewsWithIds.put(ViewIds.btn_youtube, 25);
        sViewsWithIds.put(ViewIds.image_youtube, 26);
        sViewsWithIds.put(ViewIds.tv_youtube_desc, 27);
        sViewsWithIds.put(ViewIds.arrow_5, 28);
        sViewsWithIds.put(ViewIds.btn_image_online, 29);
        sViewsWithIds.put(ViewIds.image_online, 30);
    }

    private final ScrollView scrollRoot;
    private long mDirtyFlags = -1L;

    public MainMenuBinding(DataBindingComponent bindingComponent, View view) {
        // 31 must stay one more than the highest slot in sViewsWithIds, or filling and reading the
        // array goes out of bounds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 31, sIncludes, sViewsWithIds));
    }

    private MainMenuBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange has nothing to handle;
        // each cast must match the slot its ID was given above, e.g. slot 10 holds arrow_1 and is
        // passed first.
        super(bindingComponent, view, 0, (ImageView) bindings[10], (ImageView) bindings[14], (ImageView) bindings[18], (ImageView) bindings[22], (ImageView) bindings[28], (Button) bindings[15], (Button) bindings[23], (Button) bindings[29], (Button) bindings[19], (Button) bindings[4], (Button) bindings[6], (Button) bindings[11], (Button) bindings[25], (CardView) bindings[1], (FrameLayout) bindings[2], (FrameLayout) bindings[3], (ImageView) bindings[16], (CardView) bindings[24], (ImageView) bindings[20], (CardView) bindings[5], (CardView) bindings[30], (ImageView) bindings[7], (ImageView) bindings[12], (ImageView) bindings[26], (TextView) bindings[8], (TextView) bindings[17], (TextView) bindings[21], (TextView) bindings[9], (TextView) bindings[13], (TextView) bindings[27]);
        scrollRoot = (ScrollView) bindings[0];
        // Clears the tag the root carried so it could be located during mapping; setRootTag then
        // stores this binding on the root view.
        scrollRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a binding pass only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
