/*
 * Runs sign-in by phone number and SMS code. The user enters an 11-digit number, requests a code,
 * types the 4-digit code, ticks the agreement and logs in. One TextWatcher keeps the login button
 * enabled only while both fields have the right lengths. A 60-second TimeCount locks the get-code
 * button after the server accepts a code request. On a successful login the returned phone and
 * member id are stored through SharedPreferencesUtil with user_status 10001,
 * AppManager.finishActivity() is called and MainActivity is opened.
 */
package com.jalterel.loan.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.BuildConfig;
import com.jalterel.loan.MainActivity;
import com.jalterel.loan.R;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.baseapp.AppManager;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.entity.LoginDataEntity;
import com.jalterel.loan.net.Constant;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.BizUtil;
import com.jalterel.loan.utils.CheckPhone;
import com.jalterel.loan.utils.CommonUtil;
import com.jalterel.loan.utils.MD5Util;
import com.jalterel.loan.utils.SharedPreferencesUtil;
import com.jalterel.loan.utils.ToastUtils;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 注册登陆页
 */
public class RegisterAndLoginActivity extends BaseActivity {
    @BindView(R.id.ll_register)
    LinearLayout llLogin;
    @BindView(R.id.tv_toast_text)
    TextView tvTips;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    /**
     * Created in initView and started only when a code request returns code 1; cancelled in
     * onDestroy so it stops ticking once the screen is gone.
     */
    private TimeCount mTimeCount;
    /**
     * Agreement state, flipped by both the icon and its label; onViewClicked calls login() only
     * while it is true.
     */
    private boolean isAgree = false;
    private Dialog mDialog;

    @Override
    public int setLayout() {
        return R.layout.activity_register_aty;
    }

    @Override
    protected void initView() {

        // Login starts disabled; the watcher added in setListener turns it on once both fields
        // reach their required lengths.
        tvLogin.setEnabled(false);
        hideTitle();
        showCustomer();
        showBack();
        // 60000 ms in total with a tick every 1000 ms, so the button text counts down once per
        // second for a minute.
        mTimeCount = new TimeCount(60000, 1000);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        // One watcher is attached to both fields, so editing either one re-checks the pair. For
        // example, 11 characters of phone and 3 of code keep login disabled at 0.2 alpha. Typing
        // the fourth code digit hides the keyboard and enables login at full alpha. The lengths
        // are of the raw, untrimmed text.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.length() == 11 && etCode.length() == 4) {
                    hideKeyBoard();
                    tvLogin.setEnabled(true);
                    tvLogin.setAlpha(1.0f);
                } else {
                    tvLogin.setEnabled(false);
                    tvLogin.setAlpha(0.2f);

                }
            }
        };
        etCode.addTextChangedListener(watcher);
        etPhone.addTextChangedListener(watcher);
    }

    @OnClick({R.id.iv_agree, R.id.tv_agreement, R.id.tv_get_code, R.id.tv_login, R.id.tv_agree, R.id.tv_toast_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agree:
            case R.id.tv_agree:
                // The icon is swapped from the old value before the flag flips, so the picture
                // always shows the new state.
                if (!isAgree) {
                    ivAgree.setImageDrawable(getResources().getDrawable(R.mipmap.icon_agree));
                } else {
                    ivAgree.setImageDrawable(getResources().getDrawable(R.mipmap.icon_disagree));
                }
                isAgree = !isAgree;
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "《用户服务协议》");
                // "41" is passed to ProtocolActivity as the protocol key; SettingActivity sends
                // the same key for its registration agreement link.
                intent.putExtra("protocol", "41");
                intent.setClass(this, ProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_login:
                if (isAgree) {
                    login();
                } else {
                    showToast("请同意《用户注册协议》后登陆");
                }
                break;
            case R.id.tv_toast_text:
                // The tip text that becomes visible after a code is sent is itself clickable and
                // asks BizUtil for system config.
                BizUtil.getSystemConfigByType(this);
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        // Only a number that passes CheckPhone.isPhone leads to a network request; anything else
        // only shows a toast.
        if (CheckPhone.isPhone(phone)) {
            requestSmsCode();
        } else {
            showToast(CommonUtil.getString(R.string.text_phone_illegal));
        }

    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {
        // The request is signed with MD5 over the timestamp, a fixed string, a random 0–99 value,
        // a second fixed string and the trimmed phone, joined in that order. The same timestamp
        // and random value travel with the sign so the receiver can rebuild it.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        Random random = new Random();
        int rand = random.nextInt(100);
        String sign = MD5Util.getMD5String(timeStamp + "SIGN_KEY_PLACEHOLDER" + rand + "SIGN_SECRET_PLACEHOLDER" + etPhone.getText().toString().trim());
        // Besides the signature fields, the call sends the build's appStoreCode, the trimmed phone
        // and the fixed values "99" and "15".
        Call<BaseEntity<String>> smsCode = HttpManager.getInstance().getApi().getSmsCode2(timeStamp, rand, sign, BuildConfig.appStoreCode
                , etPhone.getText().toString().trim(), "99", "15");
        smsCode.enqueue(new Callback<BaseEntity<String>>() {

            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                if (tvTips == null) return;     // 页面已关闭
                BaseEntity<String> body = response.body();
                // Only code 1 starts the countdown and reveals the tip. Any other code, or an
                // empty body, shows the generic network error instead of the server message.
                if (body != null && body.getCode() == 1) {
                    mTimeCount.start();
                    tvTips.setVisibility(View.VISIBLE);
                    showToast(body.getMsg());
                } else {
                    showToast(CommonUtil.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    /**
     * 登陆
     */
    private void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // An empty phone gets its own message, separate from the invalid-number message in the
        // else branch below.
        if ("".equals(phone)) {
            showToast(CommonUtil.getString(R.string.text_phone_not_null));
            return;
        }
        if (!TextUtils.isEmpty(phone) && CheckPhone.isPhone(phone)) {
            if (TextUtils.isEmpty(code)) {
                ToastUtils.show(this, "请输入验证码");
                return;
            }
            // The click path checks the code length again, independent of the button state set by
            // the watcher.
            if (code.length() != 4) {
                ToastUtils.show(this, "验证码不正确");
                return;
            }
            if (CheckPhone.isPhone(etPhone.getText().toString().trim()) && etCode.getText().toString().trim().length() == 4) {
                loginApp();
            }
        } else {
            ToastUtils.show(this, "请输入正确的手机号");
        }
    }

    /**
     * 填写验证码登陆
     */
    private void loginApp() {
        showLoading();
        // record_id and code_IMEI are read from stored preferences and sent with the login
        // request.
        int record_id = SharedPreferencesUtil.getInstance(this).getDataInt("record_id");
        String code_imei = SharedPreferencesUtil.getInstance(this).getDataString("code_IMEI");

        // Sends the phone, the code, Constant.PHONE_MODEL, the store code, a fixed 1, the stored
        // IMEI value and the record id.
        HttpManager.getInstance().getApi().registerAndLogin(etPhone.getText().toString().trim(), etCode.getText().toString().trim(), Constant.PHONE_MODEL, BuildConfig.appStoreCode, 1, code_imei, record_id).enqueue(new Callback<BaseEntity<LoginDataEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<LoginDataEntity>> call, Response<BaseEntity<LoginDataEntity>> response) {
                BaseEntity<LoginDataEntity> body = response.body();
                // Loading is hidden on each outcome: a body (either result code), a null body, and
                // onFailure.
                if (body != null) {
                    hideLoading();
                    showToast(body.getMsg());
                    if (body.getCode() == 1) {
                        LoginDataEntity data = body.getData();
                        // With code 1 but no data, nothing is stored and the user stays on this
                        // screen with only the toast.
                        if (data != null) {
                            SharedPreferencesUtil.getInstance(context).putDataString("cellPhone", data.getCell_phone());
                            SharedPreferencesUtil.getInstance(context).putDataString("memberId", data.getId());
                            // 10001 is the logged-in status; SettingActivity.logout writes 10002.
                            SharedPreferencesUtil.getInstance(context).putDataInt("user_status", 10001);
                            AppManager.getAppManager().finishActivity();
                            startActivity(MainActivity.class);
                        }

                    } else {
                        showToast(body.getMsg());
                    }
                } else {
                    hideLoading();
                    showToast(CommonUtil.getString(R.string.text_network_error));
                }

            }

            @Override
            public void onFailure(Call<BaseEntity<LoginDataEntity>> call, Throwable t) {

                hideLoading();
                showToast(CommonUtil.getString(R.string.text_network_error));

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops later onTick/onFinish calls that would touch views of a destroyed
        // screen.
        mTimeCount.cancel();
        super.onDestroy();
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        /**
         * Private constructor, so only this activity builds the timer.
         */
        private TimeCount(long millisInFuture, long countDownInterval) {
            // 参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with retry text and hides the tip that was shown when the code
            // was sent.
            if (tvGetCode != null) {
                tvTips.setVisibility(View.GONE);
                tvGetCode.setEnabled(true);
                tvGetCode.setText("重新获取");
                tvGetCode.setTextColor(getResources().getColor(R.color.colorGetCode));

            }
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            if (tvGetCode != null) {
                tvGetCode.setEnabled(false);
                tvGetCode.setTextColor(getResources().getColor(R.color.colorCodeGray));
                // Integer division drops the fraction, e.g. 42700 ms left shows "42秒后可重发".
                tvGetCode.setText((millisUntilFinished / 1000) + "秒后可重发");
            }
        }
    }

}
