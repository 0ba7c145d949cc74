/*
 * Abstract data binding base holding the RecyclerView field and the ToggleViewModel field that
 * RecyclerLayoutBinding's i() reads through mViewModel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ToggleViewModel;

public abstract class RecyclerListBinding extends ViewDataBinding {
  protected ToggleViewModel mViewModel;

  public final RecyclerView recyclerList;

  protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerList = recyclerList;
  }
}
