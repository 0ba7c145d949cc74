/*
 * Maps three views of a layout by position: a LinearLayout root, a TabLayout and a ViewPager2. The
 * constructor hands the tab layout and pager to TabViewPagerBinding, keeps the root container
 * itself, and schedules one binding pass whose only effect is clearing the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixsavo.control.universal.forall.tv.ViewIds;

/**
 * Data-bound container with no variables; only one dirty bit exists and executeBindings() has
 * nothing to apply.
 */
public class TabPagerBinding extends TabViewPagerBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final LinearLayout tabContainer;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root) {
        // The three slots are 0 for the root container, 1 for the tab layout and 2 for the pager,
        // matching sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, consistent with onFieldChange always returning false.
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager2) bindings[2]);
        this.mDirtyFlags = -1L;
        this.tabContainer = (LinearLayout) bindings[0];
        this.tabContainer.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag used. Setting it makes hasPendingBindings report true until
            // executeBindings clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that no variable here matches.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both views are mapped by id, so mapBindings places them at slots 1 and 2 for the
        // constructor's casts.
        sViewsWithIds.put(ViewIds.tab_layout, 1);
        sViewsWithIds.put(ViewIds.view_pager, 2);
    }
}
