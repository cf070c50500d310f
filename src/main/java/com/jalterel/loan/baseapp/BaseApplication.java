/*
 * Application subclass that stores itself in static fields when the process starts, then hands
 * QbSdk its loader settings and starts the Tencent X5 web engine. The settings map and the
 * mobile-data download flag are applied before initX5Environment is called, and the callback only
 * logs which engine ended up loaded.
 */
package com.jalterel.loan.baseapp;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import java.util.HashMap;

public class BaseApplication extends Application {

    private static Context mContext;
    private static BaseApplication initance;

    public static final String appId = "YOUR_APP_ID";
    public static final String appKey = "YOUR_APP_KEY";


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are set only here, so getmContext returns null before onCreate runs.
        mContext = this;
        initance = this;

        initX5();

    }

    public static BaseApplication getInstance() {
        if (null == initance) {
            initance = new BaseApplication();
        }
        return initance;
    }

    public Context getmContext() {
        return mContext;
    }

    private void initX5() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                // isX5Core false means the X5 core failed to load and the stock WebView will be
                // used; either outcome is just logged at error level.
                if (isX5Core) {
                    Log.e("腾讯X5", " onViewInitFinished 加载 成功 " + isX5Core);
                } else {
                    Log.e("腾讯X5", " onViewInitFinished 加载 失败！！！使用原生安卓webview " + isX5Core);
                }

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }
}
