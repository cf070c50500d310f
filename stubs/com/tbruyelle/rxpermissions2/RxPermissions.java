/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no package registry here serves.
 * requestEach emits each asked permission with the activity's real grant state; it shows no system dialog.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> result = new ArrayList<>();
        for (String name : permissions) {
            result.add(new Permission(name, ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED));
        }
        return Observable.fromIterable(result);
    }
}
