/*
 * Binds the help screen's views into a HelpActivity and sends clicks on six of them to its
 * onViewClicked, then undoes both in unbind. The constructor looks up each view by id under a root
 * view and casts it to the field's type. Butter Knife's Utils fails the lookup if a view is
 * missing or has the wrong type, and names the field in its message. The clickable views are also
 * kept in this object's own fields. That lets unbind detach their listeners after the activity's
 * fields are nulled. unbind works only once; a second call throws.
 */
package com.jalterel.loan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it was
   * already called.
   */
  private HelpActivity target;

  /**
   * These hold the clickable views independently of the activity's fields, so unbind can still
   * reach them to remove listeners.
   */
  private View helpCustomerClickView;
  private View focusWeChatClickView;
  private View aboutBorrowClickView;
  private View aboutRepayClickView;
  private View aboutOtherClickView;
  private View bottomNumberClickView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Searching from the window's decor view means the activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the error raised when the id is not found.
    view = Utils.findRequiredView(source, R.id.help_customer, "field 'helpCustomer' and method 'onViewClicked'");
    target.helpCustomer = Utils.castView(view, R.id.help_customer, "field 'helpCustomer'", TextView.class);
    helpCustomerClickView = view;
    // Debouncing drops a click that arrives before the previous click's reset has run, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable views share this one handler, so the activity must tell them apart by
        // the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.focus_weChat, "field 'focusWeChat' and method 'onViewClicked'");
    target.focusWeChat = Utils.castView(view, R.id.focus_weChat, "field 'focusWeChat'", TextView.class);
    focusWeChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_borrow, "field 'aboutBorrow' and method 'onViewClicked'");
    target.aboutBorrow = Utils.castView(view, R.id.about_borrow, "field 'aboutBorrow'", TextView.class);
    aboutBorrowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_repay, "field 'aboutRepay' and method 'onViewClicked'");
    target.aboutRepay = Utils.castView(view, R.id.about_repay, "field 'aboutRepay'", TextView.class);
    aboutRepayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_other, "field 'aboutOther' and method 'onViewClicked'");
    target.aboutOther = Utils.castView(view, R.id.about_other, "field 'aboutOther'", TextView.class);
    aboutOtherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the phone text are bound without listeners, so they get no click-view field and
    // nothing to detach in unbind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.help_center_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.helpPhone = Utils.findRequiredViewAsType(source, R.id.help_phone, "field 'helpPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_number, "field 'bottomNumber' and method 'onViewClicked'");
    target.bottomNumber = Utils.castView(view, R.id.bottom_number, "field 'bottomNumber'", LinearLayout.class);
    bottomNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a repeated call hits the guard above.
    this.target = null;

    target.helpCustomer = null;
    target.focusWeChat = null;
    target.aboutBorrow = null;
    target.aboutRepay = null;
    target.aboutOther = null;
    target.mRecyclerView = null;
    target.helpPhone = null;
    target.bottomNumber = null;

    // Removing each listener drops the anonymous listener, which captures the activity, so the
    // views no longer keep it reachable.
    helpCustomerClickView.setOnClickListener(null);
    helpCustomerClickView = null;
    focusWeChatClickView.setOnClickListener(null);
    focusWeChatClickView = null;
    aboutBorrowClickView.setOnClickListener(null);
    aboutBorrowClickView = null;
    aboutRepayClickView.setOnClickListener(null);
    aboutRepayClickView = null;
    aboutOtherClickView.setOnClickListener(null);
    aboutOtherClickView = null;
    bottomNumberClickView.setOnClickListener(null);
    bottomNumberClickView = null;
  }
}
