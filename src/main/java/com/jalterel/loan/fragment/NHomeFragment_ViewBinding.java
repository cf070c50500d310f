/*
 * Binds views from the fragment's layout to fields of an NHomeFragment and wires two click
 * handlers, then undoes all of it in unbind. The constructor looks up each view by id under source
 * and assigns it to the target; the apply button and the "more" view both forward clicks to
 * target.onViewClicked. unbind must run at most once, after which the target and the stored views
 * are released.
 */
package com.jalterel.loan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class NHomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null to detect a second call.
   */
  private NHomeFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View tvRecApplyView;
  private View tvMoreView;

  @UiThread
  public NHomeFragment_ViewBinding(final NHomeFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.tvNoProduct = Utils.findRequiredViewAsType(source, R.id.tv_no_product, "field 'tvNoProduct'", TextView.class);
    target.ll1st = Utils.findRequiredViewAsType(source, R.id.ll_1st, "field 'll1st'", LinearLayout.class);
    target.tvRecSlogan = Utils.findRequiredViewAsType(source, R.id.tv_rec_slogan, "field 'tvRecSlogan'", TextView.class);
    target.nRv = Utils.findRequiredViewAsType(source, R.id.n_rv, "field 'nRv'", RecyclerView.class);
    target.tvRecQuota = Utils.findRequiredViewAsType(source, R.id.tv_rec_quota, "field 'tvRecQuota'", TextView.class);
    // Looked up once and reused, since this view is both a field and a click source.
    View view = Utils.findRequiredView(source, R.id.tv_rec_apply, "field 'tvRecApply' and method 'onViewClicked'");
    target.tvRecApply = Utils.castView(view, R.id.tv_rec_apply, "field 'tvRecApply'", TextView.class);
    tvRecApplyView = view;
    // Both listeners call the same method, so onViewClicked must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No field is bound here; only the click handler is attached.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRecLogo = Utils.findRequiredViewAsType(source, R.id.iv_rec_logo, "field 'ivRecLogo'", ImageView.class);
    target.tvRecName = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'tvRecName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoProduct = null;
    target.ll1st = null;
    target.tvRecSlogan = null;
    target.nRv = null;
    target.tvRecQuota = null;
    target.tvRecApply = null;
    target.ivRecLogo = null;
    target.tvRecName = null;

    // Clearing the listeners drops their references to the old target.
    tvRecApplyView.setOnClickListener(null);
    tvRecApplyView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
