/*
 * Connects the login-and-register screen's views to fields on RegisterAndLoginActivity and routes
 * taps on six of them to its single onViewClicked method, which must tell them apart by the View
 * passed in. The constructor looks up each view under the given root, stores it in the activity
 * field and keeps a private reference to every clickable view; unbind later clears both. The
 * constructor must run after the activity's layout is in place, and unbind may run only once per
 * instance.
 */
package com.jalterel.loan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class RegisterAndLoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here is how a second unbind call is detected.
   */
  private RegisterAndLoginActivity target;

  /**
   * Kept only so unbind can detach listeners; tv_agree and tv_agreement have no activity field, so
   * these are their only references.
   */
  private View tvTipsView;
  private View tvGetCodeView;
  private View tvLoginView;
  private View ivAgreeView;
  private View tvAgreeView;
  private View tvAgreementView;

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(RegisterAndLoginActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set or every
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAndLoginActivity_ViewBinding(final RegisterAndLoginActivity target, View source) {
    this.target = target;

    View view;
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_register, "field 'llLogin'", LinearLayout.class);
    // A required lookup throws, quoting this description, if the id is absent under source.
    view = Utils.findRequiredView(source, R.id.tv_toast_text, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_toast_text, "field 'tvTips'", TextView.class);
    tvTipsView = view;
    // Every listener forwards to the same onViewClicked; the debouncing wrapper ignores further
    // taps until the main thread re-enables it after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agree, "field 'ivAgree' and method 'onViewClicked'");
    target.ivAgree = Utils.castView(view, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
    ivAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is wired here; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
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
    RegisterAndLoginActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners below releases both the views and the
    // listeners' hold on the activity.
    target.llLogin = null;
    target.tvTips = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.ivAgree = null;

    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivAgreeView.setOnClickListener(null);
    ivAgreeView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
