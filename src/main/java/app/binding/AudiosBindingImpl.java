package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ixsavo.control.universal.forall.tv.R;

/** AudiosBinding bound by id (what the data binding compiler makes for its layout). */
public class AudiosBindingImpl extends AudiosBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cardContainer, 1);
        sViewsWithIds.put(R.id.frameContainer, 2);
        sViewsWithIds.put(R.id.imageFirst, 3);
        sViewsWithIds.put(R.id.imageSecond, 4);
        sViewsWithIds.put(R.id.imageThird, 5);
        sViewsWithIds.put(R.id.imageFourth, 6);
        sViewsWithIds.put(R.id.imageFifth, 7);
        sViewsWithIds.put(R.id.imageSixth, 8);
        sViewsWithIds.put(R.id.imageSeventh, 9);
        sViewsWithIds.put(R.id.linearFirst, 10);
        sViewsWithIds.put(R.id.linearSecond, 11);
        sViewsWithIds.put(R.id.linearThird, 12);
        sViewsWithIds.put(R.id.linearFourth, 13);
        sViewsWithIds.put(R.id.linearFifth, 14);
        sViewsWithIds.put(R.id.progressIndicator, 15);
        sViewsWithIds.put(R.id.relativeContainer, 16);
        sViewsWithIds.put(R.id.tabLayout, 17);
        sViewsWithIds.put(R.id.textFirst, 18);
        sViewsWithIds.put(R.id.textSecond, 19);
        sViewsWithIds.put(R.id.textThird, 20);
        sViewsWithIds.put(R.id.textFourth, 21);
        sViewsWithIds.put(R.id.textFifth, 22);
        sViewsWithIds.put(R.id.viewPager, 23);
    }

    public AudiosBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }

    private AudiosBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.cardview.widget.CardView) bindings[1],
                (android.widget.FrameLayout) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.ImageView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.ImageView) bindings[6],
                (android.widget.ImageView) bindings[7],
                (android.widget.ImageView) bindings[8],
                (android.widget.ImageView) bindings[9],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[11],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.ProgressBar) bindings[15],
                (android.widget.RelativeLayout) bindings[16],
                (com.google.android.material.tabs.TabLayout) bindings[17],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[21],
                (android.widget.TextView) bindings[22],
                (androidx.viewpager2.widget.ViewPager2) bindings[23]);
        setRootTag(root);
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
