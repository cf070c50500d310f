/*
 * Expands and collapses a detail view inside RecyclerView rows. KeepOneH stores the layout
 * position of the single open row, where -1 means no row is open. bind restores the state without
 * animation; toggle animates the change. open and close animate the view's height through
 * LayoutAnimator and then reset the height to wrap_content.
 */
package com.jalterel.loan.utils.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表条目展开/收起
 */
public class ExpandableViewHoldersUtil {

    /** 可展开的条目 */
    public interface Expandable {
        View getExpandView();
    }

    /**
     * 同一时间只展开一条
     */
    public static class KeepOneH<VH extends RecyclerView.ViewHolder & Expandable> {
        private int opened = -1;

        public void bind(VH holder, int pos) {
            // Must be called on every bind, so that a recycled holder shows the state of its new
            // position rather than the state of the row it held before.
            if (pos == opened) {
                open(holder.getExpandView(), false);
            } else {
                close(holder.getExpandView(), false);
            }
        }

        @SuppressWarnings("unchecked")
        public void toggle(VH holder) {
            int position = holder.getLayoutPosition();
            if (opened == position) {
                opened = -1;
                close(holder.getExpandView(), true);
                return;
            }
            int previous = opened;
            opened = position;
            open(holder.getExpandView(), true);
            RecyclerView parent = (RecyclerView) holder.itemView.getParent();
            // The previously open row may be off screen, which gives null here; when it returns,
            // bind closes it, because opened no longer matches its position.
            VH old = parent == null ? null : (VH) parent.findViewHolderForLayoutPosition(previous);
            if (old != null) {
                close(old.getExpandView(), true);
            }
        }
    }

    private static void open(View view, boolean animate) {
        view.setVisibility(View.VISIBLE);
        if (animate) {
            // Measures within the parent's width with unbounded height to find the full expanded
            // height, which is the end value of the 0-to-height animation.
            view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Animator animator = LayoutAnimator.ofHeight(view, 0, view.getMeasuredHeight());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Restores wrap_content, so the row can resize to later content instead of
                    // keeping the last animated pixel height.
                    setWrapHeight(view);
                }
            });
            animator.start();
        }
    }

    private static void close(View view, boolean animate) {
        if (!animate) {
            view.setVisibility(View.GONE);
            return;
        }
        Animator animator = LayoutAnimator.ofHeight(view, view.getHeight(), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                setWrapHeight(view);
            }
        });
        animator.start();
    }

    private static void setWrapHeight(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);
    }
}
