/*
 * Binds feedback records to rows with phone, content, time and a fixed avatar, and adds the staff
 * reply below, rendered from HTML, only when one exists.
 */
package com.jalterel.loan.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.FeedbackInfoEntity;

public class FeedListAdapter extends BaseQuickAdapter<FeedbackInfoEntity, BaseViewHolder> {
    public FeedListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackInfoEntity item) {
        helper.setText(R.id.tv_phone, item.getCell_phone())
                .setText(R.id.tv_feed, item.getContent())
                .setText(R.id.tv_time, item.getCreate_time())
                .setImageResource(R.id.iv_head, R.mipmap.icon_head_img);
        String reply_content = item.getReply_content();
        // Built before the null check; it is used only when a reply exists, prefixing it with a
        // red label.
        String content = "<font color='#ff0000'>官方客服: </font>" + item.getReply_content();
        if (reply_content != null) {
            helper.setGone(R.id.tv_reply, true)
                    .setText(R.id.tv_reply, Html.fromHtml(content));
        } else {
            // A null reply hides the reply view; an empty string still shows the label alone.
            helper.setGone(R.id.tv_reply, false);
        }
    }
}
