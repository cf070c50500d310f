/*
 * Shows a centered agreement popup with a scale animation. Its text names two policy documents in
 * book-title brackets. Each title is colored blue and made clickable, and tapping one opens
 * ProtocolActivity with that document's title and code. The agree and disagree buttons only
 * forward to listeners registered through the setters, leaving dismissal and what follows to the
 * caller.
 */
package com.jalterel.loan.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalterel.loan.R;
import com.jalterel.loan.activity.ProtocolActivity;
import com.jalterel.loan.utils.CommonUtil;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.ScaleConfig;

public class ProtocolPop extends BasePopupWindow implements View.OnClickListener {


    private OnDisagreeClickListener mDisagreeClickListener;
    private OnAgreeClickListener mAgreeClickListener;

    public ProtocolPop(Context context) {
        super(context);
        setContentView(R.layout.pop_protocol);
        TextView mContent = findViewById(R.id.tv_protocol_content);
        TextView mDisagree = findViewById(R.id.tv_protocol_disagree);
        TextView mAgree = findViewById(R.id.tv_protocol_agree);
        setViewClickListener(this, mDisagree, mAgree);
        setPopupGravity(Gravity.CENTER);
        // With the back key and outside taps disabled, the two buttons are the only way to leave
        // the popup.
        setBackPressEnable(false);
        setOutSideDismiss(false);
        initProtocol(mContent);
    }

    /**
     * 初始化用户协议和隐私政策
     */
    private void initProtocol(TextView textView) {
        // The placeholder is replaced with the app name before any offset is taken, so the bracket
        // index below already includes the name's length.
        String content = "欢迎使用apply_name，apply_name将按照国家国家法律法规要求为您提供服务并保护您的合法权益。\n\n您在使用我们的产品或服务前，请您认真阅读并充分理解《用户注册协议》及《隐私保护政策》全部条款。\n\n当您点击同意，并开始使用产品或服务，即表示您已经充分阅读并理解协议的全部条款。"
                .replace("apply_name", CommonUtil.getString(R.string.appName));
        // The span offsets depend on this exact wording. 《用户注册协议》 is 8 characters, so it spans
        // titleIndex to titleIndex+8. After the single character 及, 《隐私保护政策》 spans titleIndex+9 to
        // titleIndex+17. Changing the text inside or between the titles means changing these
        // numbers.
        int titleIndex = content.indexOf("《"); //第一个《的位置
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // Two separate span objects are needed because setting one span instance again on a
        // Spannable moves it rather than adding a second range.
        ForegroundColorSpan one = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorBlue1D));
        ForegroundColorSpan two = new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorBlue1D));
        builder.setSpan(one, titleIndex, titleIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(two, titleIndex + 9, titleIndex + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanOne = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "《用户注册协议》");
                // The code is passed as a String, not an int, so the receiving activity must read
                // it as a string extra.
                intent.putExtra("protocol", "41");
                intent.setClass(getContext(), ProtocolActivity.class);
                getContext().startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpanTwo = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent();
                intent.putExtra("protocol_title", "《隐私保护政策》");
                intent.putExtra("protocol", "40");
                intent.setClass(getContext(), ProtocolActivity.class);
                getContext().startActivity(intent);

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                //去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // The clickable ranges match the colored ranges exactly, so the area that responds to taps
        // is the blue text.
        builder.setSpan(clickableSpanOne, titleIndex, titleIndex + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpanTwo, titleIndex + 9, titleIndex + 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //下面两句是添加点击事件必须添加，声明文本的样式以为是不可点击的方形块
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        //去掉点击时的高亮背景
        textView.setHighlightColor(Color.alpha(0));
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Both animations scale about the center, matching the centered gravity set in the
        // constructor.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER).toDismiss();
    }


    @Override
    public void showPopupWindow(View anchorView) {
        super.showPopupWindow(anchorView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_protocol_disagree:
                // Each button's listener must be set before it is tapped, since both are called
                // without a check. Neither branch dismisses the popup.
                mDisagreeClickListener.onDisagreeClick();
                break;
            case R.id.tv_protocol_agree:
                mAgreeClickListener.onAgreeClick();
                break;
        }
    }

    public void setDisagreeClickListener(OnDisagreeClickListener listener){
        mDisagreeClickListener = listener;
    }


    public interface OnDisagreeClickListener {

        void onDisagreeClick();
    }

    public void setAgreeClickListener(OnAgreeClickListener listener){
        mAgreeClickListener = listener;
    }


    public interface OnAgreeClickListener {

        void onAgreeClick();

    }
}
