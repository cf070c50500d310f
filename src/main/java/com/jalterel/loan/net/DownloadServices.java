/*
 * Passes a file URL to the system DownloadManager, which saves the file to the public Downloads
 * folder and shows a notification while the download runs and after it completes. down_file
 * returns the id the manager assigns.
 */
package com.jalterel.loan.net;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * 下载文件: 交给系统的DownloadManager
 */
public class DownloadServices {

    private final Context mContext;

    public DownloadServices(Context context) {
        mContext = context;
    }

    public long down_file(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved file is named after the URL's last path segment; for example, the path
        // /app/v2.apk is saved as v2.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
