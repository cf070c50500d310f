/*
 * Screen that shows the stored phone number partly masked and handles taps on four rows. The
 * customer row asks BizUtil for system configuration, the feedback and settings rows open their
 * activities, and the out row logs the user out. Logging out writes a status value, clears the
 * preferences file named config, finishes the activities tracked by AppManager and then opens the
 * register-and-login screen. The views are bound by ButterKnife before initView runs.
 */
package com.jalterel.loan.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.R;
import com.jalterel.loan.activity.FeedbackActivity;
import com.jalterel.loan.activity.RegisterAndLoginActivity;
import com.jalterel.loan.activity.SettingActivity;
import com.jalterel.loan.base.BaseFragment;
import com.jalterel.loan.baseapp.AppManager;
import com.jalterel.loan.utils.BizUtil;
import com.jalterel.loan.utils.SharedPreferencesUtil;

public class MeFragment extends BaseFragment {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_customer)
    RelativeLayout rlCustomer;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_out)
    RelativeLayout rlOut;

    @Override
    protected int setLayout() {
        return R.layout.frg_n_me;
    }

    @Override
    protected void initView(View rootView) {
        // The number is read from the cellPhone key and passed to getStarString with positions 3
        // and 7, so only part of it is shown.
        tvPhone.setText(BizUtil.getStarString(SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone"), 3, 7));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {

    }

    @OnClick({R.id.rl_customer, R.id.rl_feedback, R.id.rl_setting, R.id.rl_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_customer:
                // This row opens no screen here; BizUtil.getSystemConfigByType handles it with the
                // fragment's context.
                BizUtil.getSystemConfigByType(mContext);
                break;
            case R.id.rl_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.rl_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.rl_out:
                // Logout order: store the status value, wipe the config preferences, finish the
                // tracked activities, and only then start login, so login opens after the older
                // screens have been told to finish.
                SharedPreferencesUtil.getInstance(mContext).putDataInt("user_status", 10002);
                SharedPreferences sharedPreferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
                sharedPreferences.edit().clear().apply();
                AppManager.getAppManager().finishAllActivity();
                startActivity(RegisterAndLoginActivity.class);
                break;
        }
    }
}
