/*
 * Shows the splash screen and decides where the app goes next. On start it asks the server for a
 * system message and saves its content under "web_control". After 500 ms it either shows the
 * protocol popup (when "is_agree" is empty or "false") or calls isLogin. The popup's agree and
 * disagree buttons save the choice, report it with isAgree, and then either route onward or close
 * the screen. Routing sends a delayed message to mHandler, which finishes this screen and starts
 * the target screen; onDestroy clears any message still waiting.
 */
package com.jalterel.loan.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalterel.loan.BuildConfig;
import com.jalterel.loan.MainActivity;
import com.jalterel.loan.R;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.baseapp.AppManager;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.SystemMsgEntity;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.SharedPreferencesUtil;
import com.jalterel.loan.view.ProtocolPop;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity implements ProtocolPop.OnDisagreeClickListener, ProtocolPop.OnAgreeClickListener {
    private final static int GO_MAIN = 1001;
    private final static int GO_GUIDE = 1002;
    private final static int GO_REGISTER = 1003;
    private static final int TIME = 2000;
    private static final int EVERY_TIME = 1000;

    private ProtocolPop mProtocolPop;

    /**
     * Turns each delayed GO_* message into one navigation call. Returning false lets the Handler
     * also run its own handleMessage.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case GO_MAIN:   //登录成功->进入主页
                    goMain();
                    break;
                case GO_GUIDE:   //进入引导页
                    goGuide();
                    break;
                case GO_REGISTER:   //未登录->注册登录界面
                    goRegister();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void initView() {
        hideTitle();
        webControl();
        // Read once, before the delay. Only "" and "false" show the popup again; any other stored
        // value counts as agreed and goes straight to isLogin.
        String isAgree = SharedPreferencesUtil.getInstance(this).getDataString("is_agree");
        mProtocolPop = new ProtocolPop(this);
        // This runnable is posted on a separate Handler, so removeCallbacksAndMessages in
        // onDestroy does not cancel it.
        new Handler().postDelayed(()->{
            if ("".equals(isAgree)){
                mProtocolPop.showPopupWindow();
            }else if ("false".equals(isAgree)){
                mProtocolPop.showPopupWindow();
            }else {
                isLogin();
            }
        },500);
        // The listeners are set before the 500 ms runnable can show the popup, so they are in
        // place by the time either button can be tapped.
        mProtocolPop.setDisagreeClickListener(this);
        mProtocolPop.setAgreeClickListener(this);
    }
    /**
     * 进入主页
     */
    private void goMain() {
        // Finishes through AppManager before the next screen starts, so back does not return to
        // the splash.
        AppManager.getAppManager().finishActivity();
        startActivity(MainActivity.class);
    }
    /**
     * 进入注册登录界面
     */
    private void goRegister(){
        AppManager.getAppManager().finishActivity();
        startActivity(RegisterAndLoginActivity.class);
    }
    /**
     * 进入引导页
     */
    private void goGuide(){
        AppManager.getAppManager().finishActivity();
        startActivity(GuideActivity.class);
    }
    /**
     * 是否第一次打开app
     * 如果是，进入注册登录界面
     * 如果不是，判断是否登陆，登陆成功，直接进入首页
     * 登录失败，进入登录界面
     */
    private void isLogin() {
        SharedPreferences preferences = getSharedPreferences("user_data", MODE_PRIVATE);
        boolean isFirstIn = preferences.getBoolean("isFirstIn", true);
        SharedPreferences.Editor editor = preferences.edit();

        // On the first launch the app always goes to the register/login screen, whatever
        // user_status holds. Clearing the flag means the next launch checks user_status instead.
        if (isFirstIn) {    //第一次登陆->切换到注册登录界面
            editor.putBoolean("isFirstIn", false);
            // 延迟2秒
            mHandler.sendEmptyMessageDelayed(GO_REGISTER, TIME);
        } else {    //非第一次登陆->判断登陆状态
            // Only a stored value of exactly 10001 leads to the main screen; any other value,
            // including a missing one, leads to register/login.
            int userStatus = SharedPreferencesUtil.getInstance(this).getDataInt("user_status");
            if (userStatus == 10001) {    //已登录->进入主页
                mHandler.sendEmptyMessageDelayed(GO_MAIN, TIME);
            }else{   //未登录->切换到登录注册界面
                mHandler.sendEmptyMessageDelayed(GO_REGISTER, TIME);
            }
        }
        // Runs on both branches, but the editor only has a change on the first launch.
        editor.apply();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onDisagreeClick() {
        // Saving "false" makes the popup show again on the next launch.
        SharedPreferencesUtil.getInstance(this).putDataString("is_agree","false");
        isAgree(0);
        mProtocolPop.dismiss();
        // Closes the splash after 1000 ms instead of opening another screen.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.this.finish();
            }
        },1000);
    }

    @Override
    public void onAgreeClick() {
        SharedPreferencesUtil.getInstance(this).putDataString("is_agree","true");
        isAgree(1);
        mProtocolPop.dismiss();
        // Agreeing routes at once through isLogin, which still waits TIME before navigating.
        isLogin();
    }

    private void isAgree(int type) {
        // Sends the choice without waiting for the reply: 1 means agree and 0 means disagree. The
        // reply is only logged and a failure is ignored, so navigation never depends on it.
        HttpManager.getInstance().getApi().isAgree(BuildConfig.appStoreCode,type).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> resultEntity = response.body();
                if (resultEntity != null) {
                    Log.d("SplashActivity", resultEntity.getCode() + "---" + resultEntity.getMsg());

                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {

            }
        });
    }

    private void webControl(){
        HttpManager.getInstance().getApi().getSystemMsg("94",
                "15", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                BaseSuccessEntity<SystemMsgEntity> resultEntity = response.body();
                if (resultEntity != null) {
                    // Only a reply with code 1 is stored, and it replaces any earlier
                    // "web_control" value.
                    if (resultEntity.getCode() == 1) {
                        SystemMsgEntity systemMsgEntity = resultEntity.getData();
                        SharedPreferencesUtil.getInstance(SplashActivity.this).putDataString("web_control",systemMsgEntity.getSystem_content());
                    }

                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
            }
        });
    }

    @Override
    protected boolean fitWindow() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Drops any GO_* message still waiting, so a destroyed splash cannot start a screen later.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
