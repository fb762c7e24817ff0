/*
 * Abstract data-binding base that keeps the RecyclerView supplied by its subclass; NONE is a
 * constant zero.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
  public static final int NONE;
  public final RecyclerView recyclerView;

  static {
    NONE = 0;
  }

  public RecyclerBinding(DataBindingComponent dataBindingComponent, View root, RecyclerView recyclerView) {
    super(root, 0, dataBindingComponent);
    this.recyclerView = recyclerView;
  }
}
