/*
 * Abstract data-binding base that keeps a MediaItemViewModel in the protected data field, which
 * subclasses assign through setData.
 */
package app.binding;

import android.view.View;

import app.model2.MediaItemViewModel;

public abstract class ViewModelBinding extends androidx.databinding.ViewDataBinding {

    protected MediaItemViewModel data;

    protected ViewModelBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
    }

    public abstract void setData(MediaItemViewModel data);

}
