/*
 * Builds a ValueAnimator that counts an integer from start to end. On each frame, it writes the
 * current value into the given view's layout height, so the view grows or shrinks as the animation
 * runs.
 */
package com.jalterel.loan.utils.anim;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class LayoutAnimator {

    /**
     * 动态改变布局高度
     */
    public static Animator ofHeight(View view, int start, int end) {
        final ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(new LayoutHeightUpdateListener(view));
        return animator;
    }



    public static class LayoutHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final View _view;

        public LayoutHeightUpdateListener(View v) {
            _view = v;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            //根据动画参数值，改变布局大小
            ViewGroup.LayoutParams lp = _view.getLayoutParams();
            // The cast holds because ofInt produces Integer values. Passing the changed params
            // back through setLayoutParams is what makes the view lay out again at the new height.
            lp.height = (Integer)animation.getAnimatedValue();

            _view.setLayoutParams(lp);
        }
    }
}
