/*
 * Concrete data binding for the main activity layout. A static table maps view IDs to slots in a
 * 15-entry bindings array, the constructor fills the base-class fields from those slots, and a
 * dirty-flag word tracks pending work. The included content layout binding is registered as a
 * contained binding, so invalidation, pending-binding checks and execution each forward to it. No
 * variables are accepted, so the only tracked change comes from that included binding through
 * onFieldChange.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.ixsavo.control.universal.forall.tv.LayoutRes;
import com.ixsavo.control.universal.forall.tv.ViewIds;

public class ActivityMainBinding extends ActivityMainBaseBinding  {

    /**
     * Both tables are filled once in the static block and passed to mapBindings on every
     * construction.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private final ShimmerLayoutBinding appBarBinding;
    /**
     * Bit 1 marks a change reported by the included content binding and bit 2 a full invalidation.
     * Every read and write of this field happens inside synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen is the size of the bindings array, one slot for each index 0 through 14 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ActivityMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices come from the static tables. For example, ViewIds.toolbar maps to 5, so
        // bindings[5] is cast to Toolbar. Slot 3 is the included content binding and slot 0 is the
        // root.
        super(bindingComponent, root, 1 , (AppBarLayout) bindings[6]
                , (AppBarLayout) bindings[4]
                , (EditText) bindings[10]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[7]
                , (ImageView) bindings[14]
                , (ImageView) bindings[13]
                , (ImageView) bindings[12]
                , (ImageView) bindings[8]
                , (ContentMainBinding) bindings[3]
                , (LinearLayout) bindings[9]
                , (Toolbar) bindings[5]
                , (TextView) bindings[11]
        );
        // All bits are set here until invalidateAll below overwrites the value with 2.
        this.mDirtyFlags = -1;
        this.flContainer.setTag(null);
        // Registers the included binding as a child of this binding.
        this.setContainedBinding(contentMain);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // If slot 2 is null, no ShimmerLayoutBinding is created and this field stays null.
        this.appBarBinding = bindings[2] != null ? ShimmerLayoutBinding.bind((View) bindings[2]) : null;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The included binding is invalidated too, because this binding does not track its views
        // through its own flags.
        this.contentMain.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the result is true when either
        // level is dirty.
        if (this.contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 1 and reports a change; any other field ID returns false and leaves
     * the flags untouched.
     */
    private boolean onChangeContentMain(ContentMainBinding ContentMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single slot declared by the count of 1 passed to the superclass;
        // any other ID is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeContentMain((ContentMainBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared first, and the only work is rebinding the included layout,
            // since this binding has no expressions of its own.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentMain);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every variableId is rejected.
        return false;
    }

    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The root layout at index 0 includes content_main, whose binding lands in slot 3.
        sIncludes.setIncludes(0, new String[] {"content_main"}, new int[] {3}, new int[] {LayoutRes.content_main});
        sViewsWithIds = new SparseIntArray();
        // Slots 4 through 14 hold the views located by ID, and these indices must agree with the
        // casts in the private constructor.
        sViewsWithIds.put(ViewIds.app_bar_layout, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.actionBar, 6);
        sViewsWithIds.put(ViewIds.ivBack, 7);
        sViewsWithIds.put(ViewIds.ivSpace, 8);
        sViewsWithIds.put(ViewIds.searchLayout, 9);
        sViewsWithIds.put(ViewIds.edtSearch, 10);
        sViewsWithIds.put(ViewIds.tvSelectedOption, 11);
        sViewsWithIds.put(ViewIds.ivSearch, 12);
        sViewsWithIds.put(ViewIds.ivIptvFavorite, 13);
        sViewsWithIds.put(ViewIds.ivConnectionButton, 14);
    }
}
