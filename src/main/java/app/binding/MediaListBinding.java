/*
 * Abstract data-binding holder for a layout that shows a TextView title and a RecyclerView. A
 * generated subclass hands the two views to the protected constructor and implements setPresenter.
 * Both inflate overloads end in inflateInternal with LayoutRes.fragment_all_media, and the shorter
 * one supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.DeviceSessionViewModel;
import com.ixsavo.control.universal.forall.tv.LayoutRes;

public abstract class MediaListBinding extends ViewDataBinding {

    protected DeviceSessionViewModel presenter;
    /**
     * Views arrive as constructor arguments and are final, so a binding keeps the same view
     * instances for its whole life.
     */
    public final RecyclerView mediaList;

    public final TextView titleText;

    protected MediaListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TextView titleText, RecyclerView mediaList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.mediaList = mediaList;
    }
    public abstract void setPresenter(DeviceSessionViewModel presenter);

    public static MediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static MediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return inflateInternal(inflater, LayoutRes.fragment_all_media, parent, attachToParent, component);
    }

}
