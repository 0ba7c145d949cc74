/*
 * Abstract data-binding base that exposes a required LinearLayout child and declares two bindable
 * variables, a click listener and a TwoStateViewModel, for subclasses to set; its constructor
 * forwards the first three arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model2.TwoStateViewModel;

public abstract class LinearBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;

    @Bindable
    protected View.OnClickListener onClickListener;

    @Bindable
    protected TwoStateViewModel viewModel;

    protected LinearBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linearLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
    }
}
