package com.jalterel.loan.activity;

/**
 * 引导页: 与NewHoleActivity一样的空白页
 */
public class GuideActivity extends NewHoleActivity {
}
