/*
 * Robolectric run that starts the app as the manifest declares it. It starts a LoanServer on
 * loopback, turns the package's launch intent into its activity class, and creates and resumes
 * that activity. It then runs the main looper for one second of simulated time and prints each
 * window root with the visible non-empty texts under it. Nothing is asserted; the printed output
 * is the result.
 */
package com.jalterel.loan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.jalterel.server.LoanServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (see README): starts the backend stand-in on loopback, then the app in its host as the
 * manifest declares it (BaseApplication, then the launcher activity), and prints which screen shows and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        LoanServer server = LoanServer.startLocal();
        System.out.println("Backend stand-in: " + server.baseUrl());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // The class name comes from the manifest's launcher entry through the launch intent, so
        // this follows whichever activity holds that entry.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Robolectric.buildActivity(launcher, launch).setup();
        // Runs posted and delayed main-thread work due within one second, so screens opened after
        // a short delay appear before the windows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // Keeps only the part before "/android.view.ViewRootImpl@", dropping the object hash.
            System.out.println("Shows: " + name.replaceAll("/android.view.ViewRootImpl@.*", ""));
            print(windows.getRootView(name));
        }
    }

    private static void print(View view) {
        // Returning here also skips every child, so nothing under a hidden group is printed.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
