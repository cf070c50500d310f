/*
 * Wires a FeedbackActivity to its layout: the constructor finds the feedback text field and list
 * by id and stores them in the activity's fields, then routes the send button's clicks to
 * onViewClicked. unbind() undoes all of this and may run only once, because a second call throws.
 */
package com.jalterel.loan.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View tvFeedbackSendView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.rvFeedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rvFeedback'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_send, "method 'onViewClicked'");
    tvFeedbackSendView = view;
    // The debouncing listener ignores further clicks until its reset is posted, so a quick double
    // tap calls onViewClicked only once.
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are cleared is what makes a repeated unbind reach the
    // throw above.
    this.target = null;

    target.etFeedback = null;
    target.rvFeedback = null;

    tvFeedbackSendView.setOnClickListener(null);
    tvFeedbackSendView = null;
  }
}
