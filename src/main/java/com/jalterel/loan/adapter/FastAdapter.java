/*
 * Binds product list rows showing name, three tags, an amount range and a term, with an apply
 * button whose taps go to the adapter's item-child click listener. The rate view holds the upper
 * term next to the term label, and the separate term views are hidden.
 */
package com.jalterel.loan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.SellEmptyEntity;
import com.jalterel.loan.net.GlideManager;
import com.jalterel.loan.utils.CommonUtil;

import java.util.List;

public class FastAdapter extends BaseQuickAdapter<SellEmptyEntity.ListBean, BaseViewHolder> {
    public FastAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellEmptyEntity.ListBean item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, "http://img.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        List<SellEmptyEntity.ListBean.TagsBean> tags = item.getTags();
        // Only the exact string "1" counts as sold out; null or other values show the row
        // normally. Each branch sets both marker and alpha so a recycled view keeps nothing from
        // its last item.
        if ("1".equals(item.getSoldOut())) {
            helper.setGone(R.id.iv_empty, true);
            helper.setAlpha(R.id.cl_list, (float) 0.3);
        } else {
            helper.setGone(R.id.iv_empty, false);
            helper.setAlpha(R.id.cl_list, (float) 1.0);
        }
        // Needs at least three tags, or get throws IndexOutOfBoundsException.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag1, tags.get(0).getTagName())
                .setText(R.id.tv_tag2, tags.get(1).getTagName())
                .setText(R.id.tv_tag3, tags.get(2).getTagName())
                .setText(R.id.tv_quota, item.getLower_limit_amount() + "～" + item.getUpper_limit_amount())
                .setText(R.id.tv_rate, item.getUpper_limit_stage())
                .setText(R.id.tv_quota_text, CommonUtil.getString(R.string.text_loan_quota))
                .setText(R.id.tv_rate_text, CommonUtil.getString(R.string.text_loan_term))
                .setGone(R.id.tv_term, false)
                .setGone(R.id.tv_term_text, false)
                .setGone(R.id.tv_apply_to_web, true)
                .addOnClickListener(R.id.tv_apply_to_web);
    }
}
