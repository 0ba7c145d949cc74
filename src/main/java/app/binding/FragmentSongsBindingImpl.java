package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixsavo.control.universal.forall.tv.R;

/** FragmentSongsBinding bound by id (what the data binding compiler makes for its layout). */
public class FragmentSongsBindingImpl extends FragmentSongsBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.permissionText, 2);
        sViewsWithIds.put(R.id.songsList, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public FragmentSongsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentSongsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                BannerAdBinding.bind(root.findViewById(R.id.bottomAd)),
                (android.widget.TextView) bindings[2],
                (androidx.recyclerview.widget.RecyclerView) bindings[3],
                (android.widget.LinearLayout) bindings[4]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(app.model2.RangeViewModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
