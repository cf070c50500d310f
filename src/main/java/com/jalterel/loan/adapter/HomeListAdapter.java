/*
 * Binds home list product rows with name, three tag names, an amount range, rate and term plus
 * their label texts. An item whose browse flag is exactly "0" is drawn at full opacity and any
 * other value, null included, fades it to 0.3; in both cases the apply button and empty marker are
 * hidden.
 */
package com.jalterel.loan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.HomeListEntity;
import com.jalterel.loan.net.GlideManager;
import com.jalterel.loan.utils.CommonUtil;

import java.util.List;

public class HomeListAdapter extends BaseQuickAdapter<HomeListEntity.ListBean, BaseViewHolder> {
    public HomeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListEntity.ListBean item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, "http://img.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        // Both branches read indices 0 to 2, so fewer than three tags makes get throw
        // IndexOutOfBoundsException.
        List<HomeListEntity.ListBean.TagsBean> tags = item.getTags();
        // The branches set the same texts and visibilities; only the alpha differs, so a change to
        // one branch's fields has to be repeated in the other to keep rows consistent.
        if ("0".equals(item.getBrowse())) {
            helper.setAlpha(R.id.cl_list, (float) 1.0);
            // Amounts are joined with a full-width tilde, e.g. 1000 and 5000 give 1000～5000.
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_tag1, tags.get(0).getCName())
                    .setText(R.id.tv_tag2, tags.get(1).getCName())
                    .setText(R.id.tv_tag3, tags.get(2).getCName())
                    .setText(R.id.tv_quota, item.getLowerLimitAmount() + "～" + item.getUpperLimitAmount())
                    .setText(R.id.tv_rate, item.getRate())
                    .setText(R.id.tv_term, item.getUpperLimitStage())
                    .setText(R.id.tv_quota_text, CommonUtil.getString(R.string.text_loan_quota))
                    .setText(R.id.tv_rate_text, CommonUtil.getString(R.string.text_loan_rate))
                    .setText(R.id.tv_term_text, CommonUtil.getString(R.string.text_loan_term))
                    .setGone(R.id.tv_apply_to_web, false)
                    .setGone(R.id.iv_empty, false);
        } else {
            // Always setting alpha here as well keeps a recycled row from keeping full opacity
            // from an earlier item.
            helper.setAlpha(R.id.cl_list, (float) 0.3);
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_tag1, tags.get(0).getCName())
                    .setText(R.id.tv_tag2, tags.get(1).getCName())
                    .setText(R.id.tv_tag3, tags.get(2).getCName())
                    .setText(R.id.tv_quota, item.getLowerLimitAmount() + "～" + item.getUpperLimitAmount())
                    .setText(R.id.tv_rate, item.getRate())
                    .setText(R.id.tv_term, item.getUpperLimitStage())
                    .setText(R.id.tv_quota_text, CommonUtil.getString(R.string.text_loan_quota))
                    .setText(R.id.tv_rate_text, CommonUtil.getString(R.string.text_loan_rate))
                    .setText(R.id.tv_term_text, CommonUtil.getString(R.string.text_loan_term))
                    .setGone(R.id.tv_apply_to_web, false)
                    .setGone(R.id.iv_empty, false);
        }

    }
}
