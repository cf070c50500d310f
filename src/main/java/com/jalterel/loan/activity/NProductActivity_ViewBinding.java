/*
 * Finds the product list RecyclerView (id rv_product) under a root view and stores it in the
 * activity's mRecyclerView; unbind clears it again and throws if called twice.
 */
package com.jalterel.loan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class NProductActivity_ViewBinding implements Unbinder {
  private NProductActivity target;

  @UiThread
  public NProductActivity_ViewBinding(NProductActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NProductActivity_ViewBinding(NProductActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw.
    this.target = null;

    target.mRecyclerView = null;
  }
}
