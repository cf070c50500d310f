/*
 * Shows a web page in a Tencent X5 WebView, opened with "url", "name" (used as the title),
 * "list_position" and "h5_product_id" from the intent extras. The user's phone and member id come
 * from CommonUtil. Links open inside the same view. When a page on the same host as the starting
 * url finishes loading, the page's JavaScript getInfo is called with phone, member id and product
 * id. A download reports browse_id to the server, asks for storage permissions and then hands the
 * file URL to DownloadServices. The back key steps through web history before leaving the screen.
 */
package com.jalterel.loan.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;

import com.jalterel.loan.R;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.net.DownloadServices;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;
import com.jalterel.loan.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class X5WebViewActivity extends BaseActivity {

    private static final String TAG = "X5WebViewActivity";
    @BindView(R.id.pb_web_loading)
    ProgressBar mProgressBar;
    @BindView(R.id.x5_web)
    WebView x5Web;

    private String url;

    private String name;

    /**
     * These defaults are replaced in initView and are passed to the page's getInfo call.
     */
    private String phone = "";

    private String memberId = "";

    private int productId = 0;

    private DownloadServices mDownloadServices;

    private int mPosition;

    @Override
    public int setLayout() {
        return R.layout.activity_x5web;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        showBack();
        mDownloadServices = new DownloadServices(this);
        phone = CommonUtil.getPhone(this);
        memberId = CommonUtil.getMemberId(this);
        Bundle extras = getIntent().getExtras();
        // Without extras, url stays null, so nothing loads and no title is set.
        if (extras != null) {
            name = extras.getString("name");
            url = extras.getString("url");
            setTitle(name);
            mPosition = extras.getInt("list_position");
            // Bundle.getInt gives 0 when the key is missing, the same as the field default.
            productId = extras.getInt("h5_product_id");
        }
        initWebSetting();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSetting() {
        WebSettings webSettings = x5Web.getSettings();
        // JavaScript must be on for the javascript:getInfo call in onPageFinished to run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        //设置是否允许webview使用JS的window.open
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置是否允许webview使用File协议
        webSettings.setAllowFileAccess(true);
        //设置布局的类型
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置是否允许打开多个窗口
        webSettings.setSupportMultipleWindows(true);
        //设置是否允许webview使用缓存机制
        webSettings.setAppCacheEnabled(true);
        //设置dom的本地储存
        webSettings.setDomStorageEnabled(true);
        //设置是否允许使用地理位置
        webSettings.setGeolocationEnabled(true);
        //设置缓存
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        //设置别的插件
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //设置缓存比重
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持加载内容
        webSettings.setAllowContentAccess(true);
        //自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //webview加载
        x5Web.setWebViewClient(new MyWebViewClient());
        //进度
        x5Web.setWebChromeClient(new MyWebChromeClient());
        // The client and chrome client are already set here, so progress and the finish callback
        // cover this first load.
        if (url != null) {
            x5Web.loadUrl(url);
        }
        x5Web.setDownloadListener(new MyWebViewDownLoadListener());
    }

    private class MyWebViewClient extends WebViewClient {

        public MyWebViewClient(){
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading every link in this same view and returning true keeps navigation inside the
            // activity instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Log.d(TAG, url);
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            Log.i(TAG, "onReceivedError: ------->errorCode" + errorCode + ":" + description);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            Log.i(TAG, "onReceivedError: " + webResourceError.getDescription().toString());
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            //https失败处理
            if (sslErrorHandler != null) {
                // Cancelling stops the load on any SSL error; nothing here continues past it.
                sslErrorHandler.cancel();
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            super.onPageStarted(webView, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // This runs each time a page on the matching host finishes, including pages reached
            // with back, so getInfo can be called more than once.
            if (x5Web != null && isProductPage(url)) {
                // The three values are joined into the call without quotes. For example, phone p,
                // member id m and product 7 give the script getInfo(p, m, 7).
                x5Web.loadUrl("javascript:getInfo(" + phone + ", " + memberId + ", " + productId + ")");
            }
        }
    }

    /**
     * Compares the host of the starting url with the host of the finished page, ignoring letter
     * case. If either url is null or the starting url has no host, the result is false. A page on
     * a different host also gives false.
     */
    private boolean isProductPage(String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (mProgressBar != null) {
                // At 100 the bar is hidden; any lower value shows it again and updates it, so a
                // new page load brings it back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
            }
            super.onProgressChanged(webView, newProgress);
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @SuppressLint("CheckResult")
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download report is sent before the permission result and whether or not
            // permission is granted.
            downloadListener();
            RxPermissions permissions = new RxPermissions(X5WebViewActivity.this);
            // requestEachCombined gives one result for both permissions, and granted is true only
            // when both are granted.
            permissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // Here url is the download link given to onDownloadStart, not the
                            // page's url field.
                            mDownloadServices.down_file(url);
                        } else {
                            Toast.makeText(X5WebViewActivity.this, "存储权限未开启", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void downloadListener() {
        // The response and any failure are ignored; the call only reports the stored browse_id.
        HttpManager.getInstance().getApi().getDownload(SharedPreferencesUtil.getInstance(this).getDataInt("browse_id"))
                .enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history; only when there is no earlier page does it
        // fall through to the default, which leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5Web != null && x5Web.canGoBack()) {
                x5Web.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The X5 view is destroyed after super.onDestroy; the null check covers a view that was
        // never bound.
        if (x5Web != null) {
            x5Web.destroy();
        }
    }
}
