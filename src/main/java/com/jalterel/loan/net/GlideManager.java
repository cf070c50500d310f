/*
 * Provides one shared helper that loads an image URL into an ImageView through Glide, tied to the
 * lifecycle of the given context.
 */
package com.jalterel.loan.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlideManager {

    private static final GlideManager sInstance = new GlideManager();

    public static GlideManager getsInstance() {
        return sInstance;
    }

    public void loadImageToUrL(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
