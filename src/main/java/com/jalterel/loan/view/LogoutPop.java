/*
 * Shows a centered confirmation popup with a logout button and a cancel button, both handled by
 * this class's onClick. Cancel only dismisses the popup. Logout is handed to the registered
 * LogoutListener and leaves the popup open, so closing it is up to that listener.
 */
package com.jalterel.loan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.jalterel.loan.R;

import razerdp.basepopup.BasePopupWindow;

public class LogoutPop extends BasePopupWindow implements View.OnClickListener {

    private LogoutListener mLogoutListener;

    public LogoutPop(Context context) {
        super(context);
        setContentView(R.layout.logout_pop);
        TextView mLogout = findViewById(R.id.tv_logout);
        TextView mLogoutCancel = findViewById(R.id.tv_logout_cancel);
        setViewClickListener(this, mLogout, mLogoutCancel);
        setPopupGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_logout:
                // setLogoutListener must be called before the user can tap logout, because the
                // listener is used here without a check.
                mLogoutListener.logout();
                break;
            case R.id.tv_logout_cancel:
                dismiss();
                break;
        }
    }

    public void setLogoutListener(LogoutListener listener){
        mLogoutListener = listener;
    }


    public interface LogoutListener{
        void  logout();

    }
}
