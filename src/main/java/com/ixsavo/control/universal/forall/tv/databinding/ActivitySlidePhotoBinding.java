package com.ixsavo.control.universal.forall.tv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ixsavo.control.universal.forall.tv.R;

import app.model2.AutoAdvanceViewModel;

/** The photo slides screen (activity_slide_photo), bound by id, with its slideshow view model. */
public class ActivitySlidePhotoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarContainer, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.previousButton, 4);
        sViewsWithIds.put(R.id.backButton, 5);
        sViewsWithIds.put(R.id.nextButton, 6);
        sViewsWithIds.put(R.id.touchView, 7);
    }

    public final Toolbar toolbar;
    public final FrameLayout toolbarContainer;
    public final ViewPager2 viewPager;
    public final ImageView previousButton;
    public final ImageView backButton;
    public final ImageView nextButton;
    public final View touchView;
    protected AutoAdvanceViewModel viewModel;

    public ActivitySlidePhotoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySlidePhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        toolbar = (Toolbar) bindings[1];
        toolbarContainer = (FrameLayout) bindings[2];
        viewPager = (ViewPager2) bindings[3];
        previousButton = (ImageView) bindings[4];
        backButton = (ImageView) bindings[5];
        nextButton = (ImageView) bindings[6];
        touchView = (View) bindings[7];
        setRootTag(root);
    }

    public void setViewModel(AutoAdvanceViewModel viewModel) {
        this.viewModel = viewModel;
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
        if (variable instanceof AutoAdvanceViewModel) {
            setViewModel((AutoAdvanceViewModel) variable);
            return true;
        }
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
