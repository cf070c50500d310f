package com.jalterel.loan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

/**
 * Binds NBorrowFragment's three borrow text views and its RecyclerView from a source view
 * hierarchy. The three text views forward clicks to the fragment's onViewClicked through
 * debouncing listeners, while the RecyclerView is only assigned to its field. unbind nulls all
 * four fields and removes the three listeners. It may succeed only once, because a second call
 * finds target null and throws IllegalStateException.
 */
public class NBorrowFragment_ViewBinding implements Unbinder {
  private NBorrowFragment target;

  /**
   * Only the three clickable views are kept, since rvBorrow has no listener that would need
   * removing.
   */
  private View tvBorrow1View;
  private View tvBorrow2View;
  private View tvBorrow3View;

  @UiThread
  public NBorrowFragment_ViewBinding(final NBorrowFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_borrow_1, "field 'tvBorrow1' and method 'onViewClicked'");
    target.tvBorrow1 = Utils.castView(view, R.id.tv_borrow_1, "field 'tvBorrow1'", TextView.class);
    tvBorrow1View = view;
    // Each listener calls the fragment's onViewClicked with the tapped view, so one handler tells
    // the three text views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borrow_2, "field 'tvBorrow2' and method 'onViewClicked'");
    target.tvBorrow2 = Utils.castView(view, R.id.tv_borrow_2, "field 'tvBorrow2'", TextView.class);
    tvBorrow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_borrow_3, "field 'tvBorrow3' and method 'onViewClicked'");
    target.tvBorrow3 = Utils.castView(view, R.id.tv_borrow_3, "field 'tvBorrow3'", TextView.class);
    tvBorrow3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // rvBorrow is looked up last and gets no click listener.
    target.rvBorrow = Utils.findRequiredViewAsType(source, R.id.rv_borrow, "field 'rvBorrow'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NBorrowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind hit the check above.
    this.target = null;

    target.tvBorrow1 = null;
    target.tvBorrow2 = null;
    target.tvBorrow3 = null;
    target.rvBorrow = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    tvBorrow1View.setOnClickListener(null);
    tvBorrow1View = null;
    tvBorrow2View.setOnClickListener(null);
    tvBorrow2View = null;
    tvBorrow3View.setOnClickListener(null);
    tvBorrow3View = null;
  }
}
