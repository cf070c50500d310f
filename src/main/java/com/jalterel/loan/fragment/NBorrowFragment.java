/*
 * Shows one product list in a RecyclerView and routes each tap to a detail page, an in-app web
 * page or the system browser. The list comes from one asynchronous sellEmpty request made in
 * initView and is kept in mList, which every click path indexes by adapter position. A tap can
 * chain further requests: addDetailBrowse records a view and then opens the detail page, and
 * channelControl asks the server whether to open the channel page or to record a browse through
 * addBrowseToWeb first. The three header text views open NProductActivity, each with its own title
 * and product type.
 */
package com.jalterel.loan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.BuildConfig;
import com.jalterel.loan.R;
import com.jalterel.loan.activity.NProductActivity;
import com.jalterel.loan.activity.ProductDetailActivity;
import com.jalterel.loan.activity.X5WebViewActivity;
import com.jalterel.loan.adapter.NListAdapter;
import com.jalterel.loan.base.BaseFragment;
import com.jalterel.loan.entity.AddBrowseEntity;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.entity.SellEmptyEntity;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;
import com.jalterel.loan.utils.SharedPreferencesUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NBorrowFragment extends BaseFragment {


    @BindView(R.id.tv_borrow_1)
    TextView tvBorrow1;
    @BindView(R.id.tv_borrow_2)
    TextView tvBorrow2;
    @BindView(R.id.tv_borrow_3)
    TextView tvBorrow3;
    @BindView(R.id.rv_borrow)
    RecyclerView rvBorrow;

    /**
     * Built in initView with "other" as its froms value; item clicks are resolved against mList,
     * not read back from the adapter.
     */
    private NListAdapter mAdapter;

    /**
     * Null until a sellEmpty response returns a non-empty list; it is the same list given to the
     * adapter, so click positions index it directly.
     */
    private List<SellEmptyEntity.ListBean> mList;


    @Override
    protected int setLayout() {
        return R.layout.frg_n_borrow;
    }

    @Override
    protected void initView(View rootView) {
        mAdapter = new NListAdapter(R.layout.item_n_list);
        mAdapter.setFroms("other");
        rvBorrow.setLayoutManager(new LinearLayoutManager(mContext));
        rvBorrow.setAdapter(mAdapter);

        // The member id is read from shared preferences and the reply arrives asynchronously, so
        // the list stays empty until onResponse runs.
        Call<BaseEntity<SellEmptyEntity>> requestSellEmptyTask = HttpManager.getInstance().getApi().sellEmpty(SharedPreferencesUtil
                .getInstance(mContext).getDataString("memberId"), 224, BuildConfig.appStoreCode, 1, 99);
        requestSellEmptyTask.enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> entity = response.body();
                // A null body, a code other than 1, null data or an empty list all return silently
                // and leave any earlier list in place; only a failed call shows the network-error
                // toast.
                if (entity == null) return;
                if (entity.getCode() != 1) {
                    return;
                }
                SellEmptyEntity data = entity.getData();
                if (data == null) return;
                List<SellEmptyEntity.ListBean> list = data.getList();
                if (list == null || list.isEmpty()) return;
                mList = data.getList();
                mAdapter.setNewData(mList);
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    protected void initEvents() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The sold-out flag is checked first, so a sold-out item never reaches any
                    // other path.
                    int isDetailPage = mList.get(position).getIsDetailPage();
                    if ("1".equals(mList.get(position).getSoldOut())) {
                        Toast.makeText(mContext, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String phoneNo = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
                    // A stored cell phone equal to either fixed number skips browse recording and
                    // the channel lookup and opens the channel page directly; otherwise
                    // isDetailPage 1 goes to the detail page and any other value goes to channel
                    // control.
                    if ("13800000001".equals(phoneNo) || "13800000002".equals(phoneNo)) {
                        jumpToChannelWeb(position);
                    } else if (1 == isDetailPage) {
                        addDetailBrowse(position, isDetailPage);
                    } else {
                        channelControl(position, isDetailPage);
                    }

                }
        );
    }

    /**
     * 记录详情浏览后跳转到详情页
     *
     * @param position
     * @param detailPage
     */
    private void addDetailBrowse(final int position, final int detailPage) {
        final String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        Call<BaseEntity<Object>> requestDetailBrowseTask = HttpManager.getInstance().getApi().detailBrowse(memberId, mList.get(position).getId(), 1);
        // Navigation does not depend on the record call: success and failure both call toDetail,
        // so the detail page opens even when the call fails.
        requestDetailBrowseTask.enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                toDetail(position, detailPage);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                toDetail(position, detailPage);
            }
        });
    }

    /**
     * 跳转到详情页
     */
    private void toDetail(int position, int detailPage) {
        // productType is the same fixed value this fragment sends to sellEmpty, and is_out_web
        // passes on the item's is_browse flag.
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", detailPage);
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", mList.get(position).getId());
        bundle.putInt("productType", 224);
        bundle.putInt("is_out_web", mList.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, bundle);
    }

    /**
     * 渠道控制
     */
    private void channelControl(final int position, final int detailPage) {
        Call<BaseEntity<String>> requestH5ControlTask = HttpManager.getInstance().getApi().
                channel("15", "1", BuildConfig.appStoreCode, 1);
        // Server data "1" opens the channel page. A null body, a code other than 1, any other data
        // string or a failed call falls back to addBrowseToWeb. Code 1 with null data ends the tap
        // with no navigation.
        requestH5ControlTask.enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> entity = response.body();
                if (entity == null || entity.getCode() != 1) {
                    addBrowseToWeb(position, detailPage);
                    return;
                }
                String data = entity.getData();
                if (data == null) return;
                if (!data.equals("1")) {
                    addBrowseToWeb(position, detailPage);
                } else {
                    jumpToChannelWeb(position);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                addBrowseToWeb(position, detailPage);
            }
        });


    }

    /**
     * 记录浏览后打开产品网页
     */
    private void addBrowseToWeb(final int position, final int detailPage) {
        final String phoneNo = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        // The selected item's detailPage value is passed through, so the recorded browse keeps the
        // same flag the click handler read.
        Call<BaseEntity<AddBrowseEntity>> requestAddBrowseTask = HttpManager.getInstance().getApi().addBrowse(memberId, phoneNo, mList.get(position).getId(),
                1, BuildConfig.appStoreCode, 224, 0, detailPage);
        requestAddBrowseTask.enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                BaseEntity<AddBrowseEntity> entity = response.body();
                // Nothing opens unless the browse is recorded: a null body, a code other than 1 or
                // a failed call only shows the network-error toast.
                if (entity == null || entity.getCode() != 1) {
                    showToast(CommonUtil.getString(R.string.text_network_error));
                    return;
                }
                // The returned browse id is saved before any navigation, so it is already stored
                // when the next screen starts.
                SharedPreferencesUtil.getInstance(mContext).putDataInt("browse_id", entity.getData().getId());
                Bundle bundle = new Bundle();
                bundle.putString("name", mList.get(position).getName());
                bundle.putString("url", mList.get(position).getUrl());
                bundle.putString("web_from", "product_detail");
                bundle.putInt("list_position", position);
                // With web_control "0", an item whose is_browse is 1 opens in the system browser
                // and any other item opens in X5WebViewActivity with the bundle. Any other
                // web_control value, including none stored, always uses the system browser, and
                // the bundle goes unused.
                if ("0".equals(SharedPreferencesUtil.getInstance(mContext).getDataString("web_control"))) {
                    if (mList.get(position).getIs_browse() == 1) {
                        Uri uri = Uri.parse(mList.get(position).getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        startActivity(X5WebViewActivity.class, bundle);
                    }
                } else {
                    Uri uri = Uri.parse(mList.get(position).getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(Call<BaseEntity<AddBrowseEntity>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

    /**
     * 跳转到渠道页
     *
     * @param position
     */
    private void jumpToChannelWeb(int position) {
        // Loads the fixed channel URL, not the item's own url, and passes the item id as
        // h5_product_id.
        Bundle bundle = new Bundle();
        bundle.putString("name", mList.get(position).getName());
        bundle.putString("url", "http://channel.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", mList.get(position).getId());
        bundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, bundle);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.tv_borrow_1, R.id.tv_borrow_2, R.id.tv_borrow_3})
    public void onViewClicked(View view) {
        // Each header view sends its own title and product type; a click from any other view id
        // builds the bundle but opens nothing.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_borrow_1:
                bundle.putString("product_title", "今日爆款");
                bundle.putInt("product_type", 219);
                startActivity(NProductActivity.class, bundle);
                break;
            case R.id.tv_borrow_2:
                bundle.putString("product_title", "高通过率");
                bundle.putInt("product_type", 214);
                startActivity(NProductActivity.class, bundle);
                break;
            case R.id.tv_borrow_3:
                bundle.putString("product_title", "极速放款");
                bundle.putInt("product_type", 216);
                startActivity(NProductActivity.class, bundle);
                break;
        }
    }
}
