/*
 * Static shortcuts that take the application context from the BaseApplication singleton and read
 * the package name, resources, strings, colors and drawables through it, plus the values stored
 * under "cellPhone" and "memberId" via SharedPreferencesUtil. Every resource lookup goes through
 * getContext, so BaseApplication must be created before any call.
 */
package com.jalterel.loan.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.jalterel.loan.baseapp.BaseApplication;

/**
 * 公共方法类
 */
public class CommonUtil {

	/**
	 * 获取ApplicationContext
	 */
	public static Context getContext(){
		return BaseApplication.getInstance().getmContext();
	}
	
	/**
	 * 获取包名
	 */
	public static String getPackageName(){
		return getContext().getPackageName();
	}
	
	/**
	 * 获取Resources
	 */
	public static Resources getResource(){
		return getContext().getResources();
	}
	
	/**
	 * 根据id获取String
	 */
	public static String getString(int id){
		return getResource().getString(id);
	}
	
	/**
	 * 根据id获取color
	 */
	public static int getColor(int id){
 		return getResource().getColor(id);
	}

	/**
	 * 根据id获取Drawable
	 */
	public static Drawable getDrawable(int id){
 		return getResource().getDrawable(id);
	}

	//电话
    public static String getPhone(Context mContext){
        // Reads through the SharedPreferencesUtil instance for the passed context rather than the
        // application context.
        return SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
    }

	//MemberId
    public static String getMemberId(Context mContext){
        return SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
    }
}
