/*
 * Lists the products of one type and routes a tap to a detail screen, an external browser or an
 * in-app web page. initData reads the type and title from the intent extras, requests the list for
 * the stored memberId and fills NListAdapter. mList keeps that same list and is indexed by the tap
 * position in every later step. A tap on a sold-out item stops with a toast. Otherwise the tap
 * goes to jumpToChannelWeb for the two listed phone values, to addDetailBrowse then toDetail when
 * isDetailPage is 1, or to channelControl, which picks jumpToChannelWeb or addBrowseToWeb from a
 * server flag. Browse recording runs before navigation.
 */
package com.jalterel.loan.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalterel.loan.BuildConfig;
import com.jalterel.loan.R;
import com.jalterel.loan.adapter.NListAdapter;
import com.jalterel.loan.base.BaseActivity;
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

public class NProductActivity extends BaseActivity {
    @BindView(R.id.rv_product) RecyclerView mRecyclerView;
    /** 产品类型 */
    private int productType;
    /**
     * Shown as the screen title, and only set when the extras bundle exists.
     */
    private String productTitle;
    /**
     * Stays null until a response with a non-empty list arrives. The adapter only receives items
     * at that moment, so taps only reach rows after this is set.
     */
    private List<SellEmptyEntity.ListBean> mList;
    private NListAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_nproduct;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void initView() {
        showBack();
    }

    @Override
    protected void initData() {
        // With no extras, productType keeps 0 and the title is not set, yet the list request still
        // goes out with type 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            productType = bundle.getInt("product_type");
            productTitle = bundle.getString("product_title");
            setTitle(productTitle);
        }
        mAdapter = new NListAdapter(R.layout.item_n_list);
        mAdapter.setFroms("other");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        HttpManager.getInstance().getApi().sellEmpty(SharedPreferencesUtil.getInstance(this).getDataString("memberId"), productType, BuildConfig.appStoreCode, 1, 99).enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                BaseEntity<SellEmptyEntity> baseEntity = response.body();
                if (baseEntity != null && baseEntity.getCode() == 1) {
                    SellEmptyEntity data = baseEntity.getData();
                    if (data != null) {
                        // A null or empty list returns without touching the adapter, so the list
                        // stays empty. A code other than 1 is also silent; only a transport
                        // failure shows a toast.
                        if (data.getList() == null || data.getList().isEmpty()) {
                            return;
                        }
                        mList = data.getList();
                        mAdapter.setNewData(mList);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<SellEmptyEntity>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

    @Override
    protected void setListener() {
        // mAdapter must already exist here, so this relies on initData running before setListener.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int isDetailPage = mList.get(position).getIsDetailPage();
            // The sold-out flag is compared as the string "1" and is checked first. A sold-out
            // item only shows the toast, with no recording and no navigation.
            if ("1".equals(mList.get(position).getSoldOut())) {
                Toast.makeText(NProductActivity.this, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                return;
            }
            String cellPhone = SharedPreferencesUtil.getInstance(NProductActivity.this).getDataString("cellPhone");
            // A stored cellPhone equal to either listed value skips browse recording and the
            // channel check, and goes straight to the data page.
            if ("13800000001".equals(cellPhone) || "13800000002".equals(cellPhone)) {
                jumpToChannelWeb(position);
            } else {
                // Only isDetailPage 1 takes the detail route; 0 or any other value goes through
                // channelControl.
                if (1 == isDetailPage) {
                    addDetailBrowse(position, isDetailPage);
                } else {
                    //渠道控件
                    channelControl(position, isDetailPage);
                }
            }

        });
    }

    /**
     * 内部详情轨迹计费
     */
    private void addDetailBrowse(int position, int detailPage) {
        String memberId = SharedPreferencesUtil.getInstance(NProductActivity.this).getDataString("memberId");
        // The response is ignored. Both callbacks call toDetail, so the detail screen opens
        // whatever the code, and even on a network error.
        HttpManager.getInstance().getApi().detailBrowse(memberId, mList.get(position).getId(), 1).enqueue(new Callback<BaseEntity<Object>>() {
            @Override
            public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                //跳转内部详情
                toDetail(position, detailPage);
            }

            @Override
            public void onFailure(Call<BaseEntity<Object>> call, Throwable t) {
                //跳转内部详情
                toDetail(position, detailPage);
            }
        });
    }

    /**
     * 跳转内部详情
     */
    private void toDetail(int position, int detailPage) {
        Bundle bundle = new Bundle();
        // This method is only called from the isDetailPage 1 path, so detailPage is 1 here and
        // "type" is fixed at 1. For example, tapping row 2 passes list_position 2 along with that
        // row's product id.
        bundle.putInt("detailPage", detailPage);
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", mList.get(position).getId());
        bundle.putInt("productType", productType);
        // is_out_web carries the item's is_browse value.
        bundle.putInt("is_out_web", mList.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, bundle);
    }

    /**
     * 渠道控件
     */
    private void channelControl(int position, int detailPage) {
        // A success with data "1" opens the data page, and any other non-null string records a
        // browse. A non-success code or a transport failure also falls back to addBrowseToWeb. A
        // success with null data does nothing at all.
        HttpManager.getInstance().getApi().channel("15", "1", BuildConfig.appStoreCode, 1).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> baseEntity = response.body();
                if (baseEntity != null && baseEntity.getCode() == 1) {
                    String data = baseEntity.getData();
                    if (data != null) {
                        if (!data.equals("1")) {
                            addBrowseToWeb(position, detailPage);
                        } else {
                            //跳转数据中间页
                            jumpToChannelWeb(position);
                        }
                    }
                } else {
                    addBrowseToWeb(position, detailPage);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                addBrowseToWeb(position, detailPage);
            }
        });
    }

    /**
     * 轨迹计费
     */
    private void addBrowseToWeb(int position, int detailPage) {
        String cellPhone = SharedPreferencesUtil.getInstance(NProductActivity.this).getDataString("cellPhone");
        String memberId = SharedPreferencesUtil.getInstance(NProductActivity.this).getDataString("memberId");
        // Sends memberId, cellPhone, the product id, productType and detailPage. The other numeric
        // arguments are passed as given.
        HttpManager.getInstance().getApi().addBrowse(memberId, cellPhone, mList.get(position).getId(), 1, BuildConfig.appStoreCode, productType, 0, detailPage).enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                BaseEntity<AddBrowseEntity> baseEntity = response.body();
                if (baseEntity != null && baseEntity.getCode() == 1) {
                    // Assumes getData() is non-null whenever the code is 1. The product id is
                    // stored under "aa" and the record id under "browse_id" before navigation, so
                    // the next screen can read them.
                    SharedPreferencesUtil.getInstance(NProductActivity.this).putDataInt("aa", baseEntity.getData().getProduct_id());    // 埋点关联共享参数
                    SharedPreferencesUtil.getInstance(NProductActivity.this).putDataInt("browse_id", baseEntity.getData().getId());     //轨迹ID
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mList.get(position).getName());
                    bundle.putString("url", mList.get(position).getUrl());
                    bundle.putString("web_from", "product_detail");
                    bundle.putInt("list_position", position);
                    String web_control = SharedPreferencesUtil.getInstance(NProductActivity.this).getDataString("web_control");
                    // When web_control is "0", is_browse 1 opens the url in an external
                    // ACTION_VIEW browser and any other value opens X5WebViewActivity with the
                    // bundle. Any other web_control value always opens the external browser and
                    // leaves the bundle unused.
                    if ("0".equals(web_control)) {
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
                } else {
                    // When recording fails, no page opens; the web route navigates only after a
                    // successful record.
                    showToast(CommonUtil.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddBrowseEntity>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

    /**
     * 内部出现特殊渠道, 跳转数据中间页
     */
    private void jumpToChannelWeb(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", mList.get(position).getName());
        // Loads a fixed data page instead of the product's own url. The product id goes under
        // h5_product_id.
        bundle.putString("url",  "http://h5.loan.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", mList.get(position).getId());
        bundle.putInt("list_position", position);
        startActivity(X5WebViewActivity.class, bundle);
    }
}
