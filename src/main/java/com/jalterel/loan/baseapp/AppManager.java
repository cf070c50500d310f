/*
 * Keeps the live activities of the process in one static stack. Activities join it through
 * addActivity and leave through removeActivity. The finish methods close the most recently added
 * activity or every activity in the stack.
 */
package com.jalterel.loan.baseapp;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 结束当前Activity(最后压入的) */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            activityStack.lastElement().finish();
        }
    }

    /** 结束所有Activity */
    public void finishAllActivity() {
        // finish() only requests closing, so each entry stays in the stack until removeActivity is
        // called for it.
        for (Activity activity : activityStack) {
            activity.finish();
        }
    }
}
