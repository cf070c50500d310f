package com.jalterel.loan.net;

import android.os.Build;

public class Constant {

    /** 手机型号 */
    public static final String PHONE_MODEL = Build.MODEL;

    /** 后台地址: 由系统属性 loan.base_url 指定, 默认本机 */
    public static String getBaseUrl() {
        return System.getProperty("loan.base_url", "http://127.0.0.1:8086/");
    }
}
