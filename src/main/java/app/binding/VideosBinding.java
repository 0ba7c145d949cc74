/*
 * Abstract data-binding holder for a layout with a TabLayout and a ViewPager2, which a generated
 * subclass supplies through the protected constructor. Both inflate overloads end in
 * inflateInternal with LayoutRes.fragment_videos. The three-argument form fills in
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixsavo.control.universal.forall.tv.LayoutRes;

public abstract class VideosBinding extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * _localFieldCount is passed straight to ViewDataBinding and sets how many observable slots
     * the subclass may register.
     */
    protected VideosBinding(Object _bindingComponent, View _root, int _localFieldCount
    , TabLayout tabLayout, ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public static VideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    public static VideosBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return inflateInternal(inflater, LayoutRes.fragment_videos, parent, attachToParent, component);
    }

}
