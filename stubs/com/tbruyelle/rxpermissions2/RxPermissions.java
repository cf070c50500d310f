/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no package registry here serves.
 * requestEachCombined emits one Permission for all those asked, granted only when the activity holds every one;
 * it shows no system dialog.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true;
        for (String name : permissions) {
            // Only reads current grants; the library would ask the user for missing ones.
            granted &= ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED;
        }
        return Observable.just(new Permission(String.join(", ", permissions), granted));
    }
}
