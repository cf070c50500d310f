/*
 * Binds the settings screen: the logout text view goes into SettingActivity.tvOutLogin, and taps
 * on it and on two protocol text views are forwarded to the activity's onViewClicked. The
 * constructor resolves and wires the views; unbind, callable once, clears the field and detaches
 * each listener.
 */
package com.jalterel.loan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View tvSetLogoutView;
  private View tvProtocol1View;
  private View tvProtocol2View;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_set_logout, "field 'tvOutLogin' and method 'onViewClicked'");
    target.tvOutLogin = Utils.castView(view, R.id.tv_set_logout, "field 'tvOutLogin'", TextView.class);
    tvSetLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The protocol views get a listener but no activity field; their references here exist only so
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutLogin = null;

    tvSetLogoutView.setOnClickListener(null);
    tvSetLogoutView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
  }
}
