/*
 * Binds browse-history entries to rows of logo, name and creation time, and routes taps on the
 * apply button to the adapter's item-child click listener.
 */
package com.jalterel.loan.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.BrowseListEntuty;
import com.jalterel.loan.net.GlideManager;

public class BrowseAdapter extends BaseQuickAdapter<BrowseListEntuty, BaseViewHolder> {
    public BrowseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrowseListEntuty item) {
        ImageView imageView = helper.getView(R.id.iv_browse_logo);
        // The logo path is appended straight after the fixed base path with no separator, so it
        // has to start with its own slash.
        GlideManager.getsInstance().loadImageToUrL(mContext, "http://img.example/image/images" + item.getLogo(), imageView);
        helper.setText(R.id.tv_browse_name, item.getName())
                .setText(R.id.tv_browse_date, item.getCreate_time())
                .addOnClickListener(R.id.tv_browse_apply);
    }
}
