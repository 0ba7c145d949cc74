/*
 * Abstract data-binding base that holds the click listener and media item model which subclasses
 * read when binding, with abstract setters so each subclass marks its own dirty state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model2.MediaItemViewModel;

public abstract class ListenerBinding extends ViewDataBinding {
    protected View.OnClickListener clickListener;
    protected MediaItemViewModel dataModel;

    protected ListenerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setDataModel(MediaItemViewModel dataModel);
}
