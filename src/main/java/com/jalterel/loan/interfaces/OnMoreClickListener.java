/*
 * Takes no arguments and is called when the home page's "more" entry is tapped.
 */
package com.jalterel.loan.interfaces;

/**
 * 首页"更多"的点击
 */
public interface OnMoreClickListener {
    void onClickListener();
}
