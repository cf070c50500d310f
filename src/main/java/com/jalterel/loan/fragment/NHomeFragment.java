/*
 * Shows a home screen of loan products fetched from the server. The first product fills a header
 * card and the rest go into a RecyclerView list. A tap on the header apply button or on a list row
 * runs the same routing: a sold-out product only shows a toast, and two fixed stored phone numbers
 * go straight to a fixed in-app web page. Otherwise, products flagged for a detail page record a
 * detail browse and open ProductDetailActivity, and the rest ask the channel endpoint whether to
 * open that web page or to record a browse and open the product URL. Every step reads products by
 * index from mList, so the header uses index 0 and row positions are shifted by one.
 */
package com.jalterel.loan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jalterel.loan.interfaces.OnMoreClickListener;
import com.jalterel.loan.net.GlideManager;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;
import com.jalterel.loan.utils.SharedPreferencesUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NHomeFragment extends BaseFragment {
    @BindView(R.id.tv_no_product)
    TextView tvNoProduct;
    @BindView(R.id.ll_1st)
    LinearLayout ll1st;
    @BindView(R.id.tv_rec_slogan)
    TextView tvRecSlogan;
    @BindView(R.id.n_rv)
    RecyclerView nRv;
    @BindView(R.id.tv_rec_quota)
    TextView tvRecQuota;
    @BindView(R.id.tv_rec_apply)
    TextView tvRecApply;
    @BindView(R.id.iv_rec_logo)
    ImageView ivRecLogo;
    @BindView(R.id.tv_rec_name)
    TextView tvRecName;
    /**
     * Full product list from the last successful load: index 0 is the header product and indices 1
     * onward back the adapter rows. It stays null until a load returns a data object, and can
     * still be null if that object carries no list.
     */
    private List<SellEmptyEntity.ListBean> mList;
    private NListAdapter mAdapter;
    /**
     * Invoked only by the tv_more click handler.
     */
    private OnMoreClickListener mOnMoreClickListener;

    public void setOnMoreClickListener(OnMoreClickListener onMoreClickListener) {
        mOnMoreClickListener = onMoreClickListener;
    }

    @Override
    protected void initView(View view) {
        // initEvents registers its click listener on this adapter, so initView must run before
        // initEvents.
        mAdapter = new NListAdapter(R.layout.item_n_list);
        mAdapter.setFroms("home");
        nRv.setLayoutManager(new LinearLayoutManager(mContext));
        nRv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        // Retrofit delivers enqueue callbacks on the Android main thread, so the handlers below
        // update views directly. The same 222 is later sent as the product type in browse records
        // and detail extras.
        HttpManager.getInstance().getApi()
                .sellEmpty(memberId,222,BuildConfig.appStoreCode, 1, 99)
                .enqueue(new Callback<BaseEntity<SellEmptyEntity>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<SellEmptyEntity>> call, Response<BaseEntity<SellEmptyEntity>> response) {
                        BaseEntity<SellEmptyEntity> entity = response.body();
                        // Only code 1 counts as success. Any other code or a null body leaves the
                        // screen unchanged with no message, unlike a transport failure, which
                        // shows a toast.
                        if (null != entity && entity.getCode() == 1) {
                            SellEmptyEntity data = entity.getData();
                            // The tvNoProduct check skips all view updates when the bound views
                            // are null.
                            if (null != data && tvNoProduct != null) {
                                mList = data.getList();
                                // An empty or missing list hides the header card and shows the
                                // no-product text instead.
                                if (mList == null || mList.isEmpty()) {
                                    tvNoProduct.setVisibility(View.VISIBLE);
                                    ll1st.setVisibility(View.GONE);
                                } else {
                                    // the first product is shown in the header, the rest in the list
                                    if (mList.size() >= 1) {
                                        tvRecQuota.setText(mList.get(0).getUpper_limit_amount());
                                        tvRecName.setText(mList.get(0).getName());
                                        GlideManager.getsInstance().loadImageToUrL(mContext, "http://images.example/image/images" + mList.get(0).getLogo(), ivRecLogo);
                                        tvRecSlogan.setText(mList.get(0).getSlogan());
                                    }
                                    // The adapter gets only indices 1 to size-1, so for three
                                    // products it shows items 1 and 2. With a single product the
                                    // adapter is not given new data and keeps whatever it held.
                                    if (mList.size() >= 2) {
                                        mAdapter.setNewData(mList.subList(1, mList.size()));
                                    }
                                }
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
    protected void initEvents() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Adapter rows start at mList index 1, so row position p maps to product p+1. For
            // example, tapping the first row (p = 0) acts on mList.get(1).
            int isDetailPage = mList.get(position+1).getIsDetailPage();

            // soldOut is compared as the string "1". A sold-out product stops here, before any
            // network call.
            if ("1".equals(mList.get(position+1).getSoldOut())){
                Toast.makeText(mContext, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                return;
            }
            String cellPhone = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
            // For these two stored numbers the detail and channel checks are bypassed entirely.
            if("13800000000".equals(cellPhone) || "13900000000".equals(cellPhone)){
                jumpToChannelWeb(position+1);
                return;
            }

            // Only isDetailPage 1 goes through the detail screen; every other value is routed by
            // channelControl.
            if (1 == isDetailPage) {
                addDetailBrowse(position+1,isDetailPage);
            } else {
                channelControl(position+1,isDetailPage);
            }
        });
    }

    @OnClick({R.id.tv_rec_apply, R.id.tv_more})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_rec_apply:
                if (mList == null) break;       // 产品列表未返回
                // The header button runs the same routing as a list row, but always on index 0.
                int isDetailPage = mList.get(0).getIsDetailPage();
                if ("1".equals(mList.get(0).getSoldOut())){
                    Toast.makeText(mContext, "额度已抢光, 明天十点开抢", Toast.LENGTH_SHORT).show();
                    return;
                }
                String cellPhone = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
                if("13800000000".equals(cellPhone) || "13900000000".equals(cellPhone)){
                    jumpToChannelWeb(0);
                    return;
                }
                if (1 == isDetailPage) {
                    addDetailBrowse(0,isDetailPage);
                } else {
                    channelControl(0,isDetailPage);
                }
                break;
            case R.id.tv_more:
                mOnMoreClickListener.onClickListener();
                break;
            default:
                startActivity(NProductActivity.class, bundle);
                break;
        }
    }

    /**
     * Records a detail-page view, then opens the detail screen in both callbacks without reading
     * the response, so navigation does not depend on the record being saved.
     */
    private void addDetailBrowse(int position,int detailPage) {
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        HttpManager.getInstance().getApi()
                .detailBrowse(memberId, mList.get(position).getId(), 1)
                .enqueue(new Callback<BaseEntity<Object>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<Object>> call, Response<BaseEntity<Object>> response) {
                        // position and detailPage are captured from the enclosing call, so the
                        // detail screen opens for the product that was tapped.
                        toDetail(position,detailPage);
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<Object>> call, Throwable throwable) {
                        toDetail(position,detailPage);
                    }
                });
    }

    /**
     * Opens ProductDetailActivity with the list index, product id and the browse flag. The flag
     * goes under the key is_out_web, and productType carries the same 222 used to load the list.
     */
    private void toDetail(int position,int detailPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("detailPage", detailPage);
        bundle.putInt("list_position", position);
        bundle.putInt("type", 1);
        bundle.putInt("productId", mList.get(position).getId());
        bundle.putInt("productType", 222);
        bundle.putInt("is_out_web", mList.get(position).getIs_browse());
        startActivity(ProductDetailActivity.class, bundle);
    }

    /**
     * Asks the channel endpoint how to open a non-detail product. Data "1" opens the fixed web
     * page, and any other data string records a browse and opens the product URL. A non-1 code, a
     * null body or a transport failure also falls back to addBrowseToWeb.
     */
    private void channelControl(int position,int detailPage) {
        HttpManager.getInstance().getApi()
                .channel("15", "1",BuildConfig.appStoreCode,1)
                .enqueue(new Callback<BaseEntity<String>>() {
                    @Override
                    public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                        BaseEntity<String> entity = response.body();
                        if (null != entity && entity.getCode() == 1) {
                            String data = entity.getData();
                            // A success response whose data is null leads nowhere: no screen opens
                            // and no toast shows.
                            if (null != data) {
                                if (!data.equals("1")) {
                                    addBrowseToWeb(position,detailPage);
                                }else {
                                    jumpToChannelWeb(position);
                                }
                            }
                        }else {
                            addBrowseToWeb(position,detailPage);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                        addBrowseToWeb(position,detailPage);
                    }
                });
    }

    /**
     * Records a browse for the product with the member's id and phone. Only after a code-1
     * response does it open the product's URL, so a failed record shows a toast and opens nothing.
     */
    private void addBrowseToWeb(int position,int detailPage) {
        String cellPhone = SharedPreferencesUtil.getInstance(mContext).getDataString("cellPhone");
        String memberId = SharedPreferencesUtil.getInstance(mContext).getDataString("memberId");
        HttpManager.getInstance().getApi()
                        .addBrowse(memberId,cellPhone,mList.get(position).getId(),1,BuildConfig.appStoreCode,222,0,detailPage)
                        .enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
                            @Override            public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                                BaseEntity<AddBrowseEntity> entity = response.body();
                                if (null != entity && entity.getCode() == 1) {
                                    // The returned product id is stored under the key "aa" and the
                                    // browse record id under "browse_id", overwriting values from
                                    // any earlier browse.
                                    SharedPreferencesUtil.getInstance(mContext)
                                            .putDataInt("aa", entity.getData().getProduct_id());
                                    SharedPreferencesUtil.getInstance(mContext)
                                            .putDataInt("browse_id", entity.getData().getId());

                                    Bundle bundle = new Bundle();
                                    bundle.putString("name", mList.get(position).getName());
                                    bundle.putString("url", mList.get(position).getUrl());
                                    bundle.putString("web_from", "product_detail");
                                    bundle.putInt("list_position",position);

                                    // When web_control is "0", is_browse 1 sends the URL to an
                                    // external app through ACTION_VIEW, and any other is_browse
                                    // value opens it in X5WebViewActivity. Any other web_control
                                    // value, including a missing one, always uses ACTION_VIEW.
                                    if("0".equals(SharedPreferencesUtil.getInstance(mContext).getDataString("web_control"))){
                                        if (mList.get(position).getIs_browse()== 1) {
                                            Uri uri = Uri.parse(mList.get(position).getUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }else {
                                            startActivity(X5WebViewActivity.class, bundle);
                                        }
                                    }else {
                                        Uri uri = Uri.parse(mList.get(position).getUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                } else {
                                    // A response with a code other than 1 is reported with the
                                    // same network-error toast as a transport failure.
                                    showToast(CommonUtil.getString(R.string.text_network_error));
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseEntity<AddBrowseEntity>> call, Throwable throwable) {
                                showToast(CommonUtil.getString(R.string.text_network_error));
                            }
                        });
    }

    /**
     * Opens X5WebViewActivity on a fixed page instead of the product's own URL, passing the
     * product id separately as h5_product_id so the page knows which product was chosen.
     */
    private void jumpToChannelWeb(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("name", mList.get(position).getName());
        bundle.putString("url", "http://h5.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", mList.get(position).getId());
        bundle.putInt("list_position",position);
        startActivity(X5WebViewActivity.class, bundle);
    }


    @Override
    protected int setLayout() {
        return R.layout.frg_n_home;
    }
}
