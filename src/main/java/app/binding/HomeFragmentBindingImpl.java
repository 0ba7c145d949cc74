package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.ixsavo.control.universal.forall.tv.R;

/** The cast hub's home layout (fragment_home) bound by id; it has no variables. */
public class HomeFragmentBindingImpl extends HomeFragmentBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivFirst, 1);
        sViewsWithIds.put(R.id.ivSecond, 2);
        sViewsWithIds.put(R.id.ivThird, 3);
        sViewsWithIds.put(R.id.ivFourth, 4);
        sViewsWithIds.put(R.id.ivFifth, 5);
        sViewsWithIds.put(R.id.btnFirst, 6);
        sViewsWithIds.put(R.id.btnSecond, 7);
        sViewsWithIds.put(R.id.btnThird, 8);
        sViewsWithIds.put(R.id.btnFourth, 9);
        sViewsWithIds.put(R.id.btnFifth, 10);
        sViewsWithIds.put(R.id.btnSixth, 11);
        sViewsWithIds.put(R.id.btnSeventh, 12);
        sViewsWithIds.put(R.id.btnEighth, 13);
        sViewsWithIds.put(R.id.cardFirst, 14);
        sViewsWithIds.put(R.id.frameFirst, 15);
        sViewsWithIds.put(R.id.frameSecond, 16);
        sViewsWithIds.put(R.id.ivSixth, 17);
        sViewsWithIds.put(R.id.card_second, 18);
        sViewsWithIds.put(R.id.ivSeventh, 19);
        sViewsWithIds.put(R.id.cardThird, 20);
        sViewsWithIds.put(R.id.cardFourth, 21);
        sViewsWithIds.put(R.id.ivEighth, 22);
        sViewsWithIds.put(R.id.ivNinth, 23);
        sViewsWithIds.put(R.id.ivTenth, 24);
        sViewsWithIds.put(R.id.tvFirst, 25);
        sViewsWithIds.put(R.id.tvSecond, 26);
        sViewsWithIds.put(R.id.tvThird, 27);
        sViewsWithIds.put(R.id.tvFourth, 28);
        sViewsWithIds.put(R.id.tvFifth, 29);
        sViewsWithIds.put(R.id.tvSixth, 30);
    }

    public HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }

    private HomeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (ImageView) bindings[3],
                (ImageView) bindings[4],
                (ImageView) bindings[5],
                (Button) bindings[6],
                (Button) bindings[7],
                (Button) bindings[8],
                (Button) bindings[9],
                (Button) bindings[10],
                (Button) bindings[11],
                (Button) bindings[12],
                (Button) bindings[13],
                (CardView) bindings[14],
                (FrameLayout) bindings[15],
                (FrameLayout) bindings[16],
                (ImageView) bindings[17],
                (CardView) bindings[18],
                (ImageView) bindings[19],
                (CardView) bindings[20],
                (CardView) bindings[21],
                (ImageView) bindings[22],
                (ImageView) bindings[23],
                (ImageView) bindings[24],
                (TextView) bindings[25],
                (TextView) bindings[26],
                (TextView) bindings[27],
                (TextView) bindings[28],
                (TextView) bindings[29],
                (TextView) bindings[30]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
