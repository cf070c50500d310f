package com.jalterel.loan.activity;

import com.jalterel.loan.R;
import com.jalterel.loan.base.BaseActivity;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @Override
    public int setLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
