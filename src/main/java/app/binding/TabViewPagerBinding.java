/*
 * Abstract data binding base that stores a TabLayout and a ViewPager2 handed in by a subclass and
 * passes the binding component, root view and local field count straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBinding extends ViewDataBinding{
  
   public final TabLayout tabLayout;
  
   public final ViewPager2 viewPager;
  
  protected TabViewPagerBinding(
    Object _bindingComponent,
     View _root,
    int _localFieldCount,
     TabLayout tabLayout,
     ViewPager2 viewPager
  ) {
    super(_bindingComponent, _root, _localFieldCount);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
  }

}
