package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixsavo.control.universal.forall.tv.R;

/** ItemBaseBinding bound by id (what the data binding compiler makes for its layout). */
public class ItemBaseBindingImpl extends ItemBaseBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private boolean pending;

    static {
        sViewsWithIds.put(R.id.animationView, 1);
        sViewsWithIds.put(R.id.card, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.header, 5);
        sViewsWithIds.put(R.id.titleText, 6);
        sViewsWithIds.put(R.id.subtitleText, 7);
        sViewsWithIds.put(R.id.countText, 8);
    }

    public ItemBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (com.airbnb.lottie.LottieAnimationView) bindings[1],
                (androidx.cardview.widget.CardView) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.LinearLayout) bindings[4],
                (android.widget.RelativeLayout) bindings[5],
                (android.widget.TextView) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.TextView) bindings[8]);
        setRootTag(root);
    }

    @Override
    public void setSongModel(app.model2.StateViewModel model) {
        songModel = model;
        pending = true;
        requestRebind();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        getRoot().setOnClickListener(listener);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        pending = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return pending;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        pending = false;
        if (songModel != null) {
            // The song's title and artist; titleText shows the duration the adapter sets.
            subtitleText.setText((CharSequence) songModel.titleState.getValue());
            countText.setText((CharSequence) songModel.subtitleState.getValue());
        }
    }
}
