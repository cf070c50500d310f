/*
 * Shows the settings screen with two agreement links and a logout action confirmed through
 * LogoutPop. The popup is built in initData with this activity as its listener, and its
 * confirmation calls logout(). logout() sets user_status to 10002, clears the "config" preferences
 * file, finishes all activities through AppManager and opens RegisterAndLoginActivity.
 */
package com.jalterel.loan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.R;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.baseapp.AppManager;
import com.jalterel.loan.utils.CommonUtil;
import com.jalterel.loan.utils.SharedPreferencesUtil;
import com.jalterel.loan.view.LogoutPop;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity implements LogoutPop.LogoutListener {


    private LogoutPop mLogoutPop;


    @BindView(R.id.tv_set_logout)
    TextView tvOutLogin;


    @Override
    public int setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setTitle(CommonUtil.getString(R.string.text_setting));
        showBack();
    }

    @Override
    protected void initData() {
        // The logout button only shows this popup; the actual sign-out happens when the popup
        // calls logout().
        mLogoutPop = new LogoutPop(SettingActivity.this);
        mLogoutPop.setLogoutListener(this);
    }

    @Override
    protected void setListener() {

    }

    /**
     * 退出登陆
     */
    @Override
    public void logout() {

        // The popup is dismissed and dropped before any activity is finished.
        if (mLogoutPop != null && mLogoutPop.isShowing()) {
            mLogoutPop.dismiss();
            mLogoutPop = null;
        }
        // Status is written first, then the whole "config" file is cleared, then every activity is
        // finished before the login screen starts.
        SharedPreferencesUtil.getInstance(SettingActivity.this).putDataInt("user_status", 10002);
        SettingActivity.this.getSharedPreferences("config", Context.MODE_PRIVATE).edit().clear().apply();
        AppManager.getAppManager().finishAllActivity();
        startActivity(RegisterAndLoginActivity.class);
    }

    @OnClick({R.id.tv_set_logout, R.id.tv_protocol1, R.id.tv_protocol2})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_set_logout:
                mLogoutPop.showPopupWindow();
                break;
            case R.id.tv_protocol1:
                intent = new Intent();
                intent.putExtra("protocol_title", "《用户注册协议》");
                // "41" and "40" are the keys ProtocolActivity receives to choose which agreement
                // to show; the login screen also uses "41".
                intent.putExtra("protocol", "41");
                intent.setClass(this, ProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_protocol2:
                intent = new Intent();
                intent.putExtra("protocol_title", "《隐私保护政策》");
                intent.putExtra("protocol", "40");
                intent.setClass(this, ProtocolActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
