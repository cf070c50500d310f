/*
 * Finds the question-and-answer RecyclerView in a QuestionAndAnswerActivity window and stores it
 * in mRecyclerView, which the activity's initData then uses. Binding fails if the view is absent
 * or is not a RecyclerView. unbind nulls the field and may run only once.
 */
package com.jalterel.loan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalterel.loan.R;

public class QuestionAndAnswerActivity_ViewBinding implements Unbinder {
  private QuestionAndAnswerActivity target;

  @UiThread
  public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionAndAnswerActivity_ViewBinding(QuestionAndAnswerActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_question_and_answer, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAndAnswerActivity target = this.target;
    // A cleared target means unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
