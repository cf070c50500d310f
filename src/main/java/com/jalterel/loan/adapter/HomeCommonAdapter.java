/*
 * Binds home-page product rows with name, three tags, an amount range and a rate. The first layout
 * position shows a recommend badge, and sold-out items show the empty marker at reduced opacity.
 */
package com.jalterel.loan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.SellEmptyEntity;
import com.jalterel.loan.net.GlideManager;
import com.jalterel.loan.utils.CommonUtil;

import java.util.List;

public class HomeCommonAdapter extends BaseQuickAdapter<SellEmptyEntity.ListBean, BaseViewHolder> {
    public HomeCommonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellEmptyEntity.ListBean item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, "http://img.example/image/images" + item.getLogo(), helper.getView(R.id.iv_logo));
        List<SellEmptyEntity.ListBean.TagsBean> tags = item.getTags();

        // Needs at least three tags or get throws IndexOutOfBoundsException. The badge condition
        // uses the holder's layout position, so only the row at index 0 gets it; sold-out is the
        // exact string "1", giving alpha 0.3, otherwise 1.0.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_tag1, tags.get(0).getTagName())
                .setText(R.id.tv_tag2, tags.get(1).getTagName())
                .setText(R.id.tv_tag3, tags.get(2).getTagName())
                .setText(R.id.tv_quota, item.getLower_limit_amount() + "～" + item.getUpper_limit_amount())
                .setText(R.id.tv_rate, item.getRate())
                .setText(R.id.tv_rate_text, CommonUtil.getString(R.string.text_loan_rate))
                .setGone(R.id.iv_recommend, helper.getLayoutPosition() == 0)
                .setGone(R.id.iv_empty, "1".equals(item.getSoldOut()))
                .setAlpha(R.id.cl_list, "1".equals(item.getSoldOut()) ? (float) 0.3 : (float) 1.0);
    }
}
