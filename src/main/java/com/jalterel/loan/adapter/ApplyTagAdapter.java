/*
 * Binds each applicant entry of a product detail to a row: its name becomes the tag text and an
 * icon is loaded from a URL built from its id.
 */
package com.jalterel.loan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.ProductDetailEntity;
import com.jalterel.loan.net.GlideManager;

public class ApplyTagAdapter extends BaseQuickAdapter<ProductDetailEntity.ApplicantBean, BaseViewHolder> {
    public ApplyTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailEntity.ApplicantBean item) {
        helper.setText(R.id.tv_tag,item.getC_name());
        // The URL is a fixed base path, then the id, then ".png".
        GlideManager.getsInstance().loadImageToUrL(mContext, "http://img.example/image/images/applicant/"+item.getC_id()+".png", helper.getView(R.id.iv_tag));
    }
}
