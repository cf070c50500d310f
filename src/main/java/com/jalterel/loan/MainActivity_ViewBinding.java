/*
 * Connects MainActivity's fields to views in its layout and sends clicks on the center icon to
 * onViewClicked through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind nulls the fields and removes the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.jalterel.loan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener after the target's field has been cleared.
   */
  private View ivCenterView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.flReplace = Utils.findRequiredViewAsType(source, R.id.fl_replace, "field 'flReplace'", FrameLayout.class);
    target.bnve = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bnve'", BottomNavigationViewEx.class);
    // Found once and then cast, because the same view backs both the ivCenter field and the click
    // method; if the view is missing, the error names both.
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenter' and method 'onViewClicked'");
    target.ivCenter = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenter'", ImageView.class);
    ivCenterView = view;
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flReplace = null;
    target.bnve = null;
    target.ivCenter = null;
    target.tvCenter = null;

    ivCenterView.setOnClickListener(null);
    ivCenterView = null;
  }
}
