/*
 * Base for screens that share one frame. onCreate inflates a common layout with a title bar (back,
 * title, customer-service button) and puts the subclass layout from setLayout into its content
 * container. It then binds ButterKnife, sets up the status bar, and calls initView, initData and
 * setListener in that order. Views are therefore bound in all three hooks. Each activity is added
 * to AppManager on create and removed on destroy. The class also offers toast, navigation,
 * loading-dialog and keyboard helpers.
 */
package com.jalterel.loan.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalterel.loan.R;
import com.jalterel.loan.activity.HelpActivity;
import com.jalterel.loan.baseapp.AppManager;
import com.jalterel.loan.utils.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 基类Activity: 标题栏(返回, 标题, 客服) + 子类布局
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private RelativeLayout rlTitle;
    private TextView ivBack;
    private TextView tvTitle;
    private TextView ivCustomer;
    private Unbinder mUnbinder;
    private Dialog mLoadingDialog;

    /** 子类布局 */
    public abstract int setLayout();

    /** 是否让布局避开状态栏 */
    protected abstract boolean fitWindow();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        rlTitle = findViewById(R.id.rl_title);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivCustomer = findViewById(R.id.iv_customer);
        FrameLayout flContent = findViewById(R.id.fl_content);
        // The subclass layout must be attached to fl_content before ButterKnife.bind runs, or the
        // subclass's @BindView ids would not be found.
        LayoutInflater.from(this).inflate(setLayout(), flContent, true);
        // Both buttons are wired for every screen. Whether they can be seen changes only through
        // showBack, showCustomer and hideCustomer.
        ivBack.setOnClickListener(v -> finish());
        ivCustomer.setOnClickListener(v -> startActivity(HelpActivity.class));
        mUnbinder = ButterKnife.bind(this);
        // fitWindow decides whether content is laid out below the status bar. The status bar is
        // white with dark icons.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(fitWindow())
                .statusBarColor(R.color.colorWhite)
                .init();
        // initData may start requests whose callbacks use adapters or views set up in initView, so
        // this order must stay.
        initView();
        initData();
        setListener();
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitleColor(int colorId) {
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    public void setTitleBarBgColor(int colorId) {
        rlTitle.setBackgroundColor(getResources().getColor(colorId));
    }

    /** 隐藏标题栏 */
    public void hideTitle() {
        rlTitle.setVisibility(View.GONE);
    }

    public void showBack() {
        ivBack.setVisibility(View.VISIBLE);
    }

    /** 更换返回图标 */
    public void changeBack(int resId) {
        ivBack.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void showCustomer() {
        ivCustomer.setVisibility(View.VISIBLE);
    }

    public void hideCustomer() {
        ivCustomer.setVisibility(View.GONE);
    }

    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /** 加载框 */
    public void showLoading() {
        // The dialog is built once and reused. Because it is not cancelable, the back key cannot
        // close it; only hideLoading does.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(new ProgressBar(this));
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already closed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** 收起软键盘 */
    public void hideKeyBoard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a loading dialog that is still showing before the window goes away. Unbinding
        // after that sets the bound fields to null.
        hideLoading();
        mUnbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
