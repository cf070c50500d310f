/*
 * Shows a loan product's details and starts an application for it. initData reads the member's id
 * and phone from shared preferences and the launch options from the intent extras, then requests
 * the product detail. setData fills the views and stores the product's id, name and target URL. A
 * channel entry whose code equals BuildConfig.appStoreCode replaces that URL. Tapping apply first
 * asks the server which route to take. A reply of "1" opens a fixed in-app web page. Any other
 * non-null reply, an error code or a failed call records a browse and then opens mUrl in the
 * in-app web view or an external browser.
 */
package com.jalterel.loan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.BuildConfig;
import com.jalterel.loan.R;
import com.jalterel.loan.adapter.ApplyTagAdapter;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.AddBrowseEntity;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.ProductDetailEntity;
import com.jalterel.loan.net.GlideManager;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;
import com.jalterel.loan.utils.SharedPreferencesUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends BaseActivity {


    @BindView(R.id.tv_loan_quota)
    TextView tvLoanQuota;
    @BindView(R.id.tv_loan_quota_text)
    TextView tvLoanQuotaText;
    @BindView(R.id.tv_loan_term)
    TextView tvLoanTerm;
    @BindView(R.id.tv_loan_term_text)
    TextView tvLoanTermText;
    @BindView(R.id.iv_product_logo)
    ImageView ivProductLogo;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_rate)
    TextView tvProductRate;
    @BindView(R.id.tv_product_time)
    TextView tvProductTime;
    @BindView(R.id.ll_product_msg)
    LinearLayout llProductMsg;
    @BindView(R.id.tv_apply_text)
    TextView tvApplyText;
    @BindView(R.id.rv_tag)
    RecyclerView rvTag;
    @BindView(R.id.tv_audit_text)
    TextView tvAuditText;
    @BindView(R.id.tv_audit)
    TextView tvAudit;
    @BindView(R.id.tv_platform_text)
    TextView tvPlatformText;
    @BindView(R.id.tv_platform)
    TextView tvPlatform;
    @BindView(R.id.tv_apply)
    TextView tvApply;

    /**
     * Product id taken from the detail reply and sent to the channel page as "h5_product_id". It
     * is kept apart from mProductId, which comes from the intent and is used for the detail
     * request and the browse record.
     */
    private int mId;
    private int mProductId;
    /**
     * Stays null until setData runs, so onViewClicked can use it to tell whether the detail has
     * arrived.
     */
    private String mUrl;
    private String mMemberId;
    private int mType;
    private String mName;
    private String mCellPhone;
    private int mPosition;
    private int mDetailPage;
    private int mProductType;
    /**
     * Value 1 sends the user to an external browser, but only when the stored "web_control" flag
     * is "0".
     */
    private int mOutWeb;


    @Override
    protected void initView() {
        // The status bar and the title bar use the same blue so they read as one band, and a light
        // status-bar font stays readable on it.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorBlue5D)
                .init();
        showBack();
        changeBack(R.mipmap.icon_white_back);
        showCustomer();
        setTitleColor(R.color.colorWhite);
        setTitleBarBgColor(R.color.colorBlue5D);
    }

    @Override
    protected void initData() {
        // The member id and phone are only used later, as arguments of the addBrowse request.
        mMemberId = SharedPreferencesUtil.getInstance(this).getDataString("memberId");
        mCellPhone = SharedPreferencesUtil.getInstance(this).getDataString("cellPhone");
        Bundle extras = getIntent().getExtras();
        // Without extras every int option stays 0, so the detail request is sent with product id
        // 0.
        if (extras != null) {
            mProductId = extras.getInt("productId");
            mType = extras.getInt("type");
            mPosition = extras.getInt("list_position");
            mDetailPage = extras.getInt("detailPage");
            mProductType = extras.getInt("productType");
            mOutWeb = extras.getInt("is_out_web");
        }
        // The views stay empty until this reply arrives and setData fills them.
        requestProductDetail();
    }

    private void requestProductDetail() {
        HttpManager.getInstance().getApi().getProductDetail(mProductId).enqueue(new Callback<BaseSuccessEntity<ProductDetailEntity>>() {
            @Override
            public void onResponse(Call<BaseSuccessEntity<ProductDetailEntity>> call, Response<BaseSuccessEntity<ProductDetailEntity>> response) {
                BaseSuccessEntity<ProductDetailEntity> entity = response.body();
                // Code 1 means success for every request in this class; any other code or an empty
                // body shows the network-error toast.
                if (entity != null && entity.getCode() == 1) {
                    ProductDetailEntity data = entity.getData();
                    // Uses the bound logo view being non-null as the sign that the view fields are
                    // set before filling them.
                    if (data != null && ivProductLogo != null) {
                        setData(data);
                    }
                } else {
                    showToast(CommonUtil.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseSuccessEntity<ProductDetailEntity>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void setData(ProductDetailEntity data) {
        setTitle(CommonUtil.getString(R.string.text_product_detail));
        // The logo value is appended to the fixed image base exactly as received, with no
        // separator added.
        GlideManager.getsInstance().loadImageToUrL(this, "http://images.example/image/images" + data.getProductInfo().getLogo(), ivProductLogo);
        // Ranges are joined with a full-width tilde, so limits 1000 and 5000 display as
        // "1000～5000".
        tvLoanQuota.setText(data.getProductInfo().getLower_limit_amount() + "～" + data.getProductInfo().getUpper_limit_amount());
        tvLoanTerm.setText(data.getProductInfo().getLower_limit_stage() + "～" + data.getProductInfo().getUpper_limit_stage());
        tvProductName.setText(data.getProductInfo().getName());
        tvProductRate.setText(CommonUtil.getString(R.string.text_product_rate) + data.getProductInfo().getRate());
        tvProductTime.setText(CommonUtil.getString(R.string.text_product_time) + data.getProductInfo().getFast_lending_time());
        // Full-width semicolons become line breaks, so "A；B" shows on two lines; ASCII semicolons
        // are left unchanged.
        tvAudit.setText(data.getProductInfo().getAuditing().replace('；', '\n'));
        tvPlatform.setText(data.getProductInfo().getSlogan());
        tvLoanQuotaText.setText(CommonUtil.getString(R.string.text_loan_quota));
        tvLoanTermText.setText(CommonUtil.getString(R.string.text_loan_term));
        tvApplyText.setText(CommonUtil.getString(R.string.text_apply_text));
        tvAuditText.setText(CommonUtil.getString(R.string.text_audit));
        tvPlatformText.setText(CommonUtil.getString(R.string.text_platform));
        tvApply.setText(CommonUtil.getString(R.string.text_apply));
        mId = data.getProductInfo().getId();
        ApplyTagAdapter adapter = new ApplyTagAdapter(R.layout.item_apply_tag);
        // Applicant tags are laid out three per row.
        rvTag.setLayoutManager(new GridLayoutManager(this, 3));
        rvTag.setAdapter(adapter);
        adapter.setNewData(data.getApplicant());
        mName = data.getProductInfo().getName();
        // This is the default target; the loop below may overwrite it.
        mUrl = data.getProductInfo().getUrl();
        List<ProductDetailEntity.ProductChannelBean> productChannel = data.getProductChannel();
        // The channel list must be non-null here. When several entries match the store code, the
        // last match wins.
        if (!productChannel.isEmpty()) {
            for (ProductDetailEntity.ProductChannelBean productChannelBean : productChannel) {
                if (productChannelBean.getChannel_code() == BuildConfig.appStoreCode) {
                    mUrl = productChannelBean.getChannel_url();
                }
            }
        }
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void setListener() {

    }

    @Override
    public int setLayout() {
        return R.layout.activity_product_detail;
    }


    /**
     * Only the apply button is bound, so the default branch is never reached through this binding.
     */
    @OnClick({R.id.tv_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_apply:
                if (mUrl != null) channelControl();     // 详情未返回时不申请
                break;

            default:
                break;
        }
    }

    private void channelControl() {
        // The arguments are sent as fixed values. Only the string reply "1" selects the channel
        // page.
        HttpManager.getInstance().getApi().channel("15", "1", BuildConfig.appStoreCode, 1).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> entity = response.body();
                if (entity != null && entity.getCode() == 1) {
                    String data = entity.getData();
                    // A success code with null data does nothing, so the tap has no visible
                    // effect.
                    if (data != null) {
                        if (!data.equals("1")) {
                            addBrowseAndJumpToWeb();
                        } else {
                            jumpToChannelWeb();
                        }
                    }
                } else {
                    // Both a server error and a failed call fall back to the normal
                    // browse-and-open route, so applying still works when this check cannot be
                    // made.
                    addBrowseAndJumpToWeb();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                addBrowseAndJumpToWeb();
            }
        });
    }

    /**
     * This route opens a fixed page in the in-app web view with the product id and list position.
     * It makes no browse record.
     */
    private void jumpToChannelWeb() {
        Bundle bundle = new Bundle();
        bundle.putString("name", mName);
        bundle.putString("url", "http://channel.example/android-DataAuthentication.html");
        bundle.putInt("h5_product_id", mId);
        bundle.putInt("list_position", mPosition);
        startActivity(X5WebViewActivity.class, bundle);
    }


    private void addBrowseAndJumpToWeb() {
        // A page opens only after the browse record succeeds. If it fails, the user sees only the
        // network-error toast.
        HttpManager.getInstance().getApi().addBrowse(mMemberId, mCellPhone, mProductId, mType, BuildConfig.appStoreCode, mProductType, 0, mDetailPage).enqueue(new Callback<BaseEntity<AddBrowseEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<AddBrowseEntity>> call, Response<BaseEntity<AddBrowseEntity>> response) {
                BaseEntity<AddBrowseEntity> entity = response.body();
                if (entity != null && entity.getCode() == 1) {
                    // The returned browse id is stored under "browse_id" in shared preferences.
                    SharedPreferencesUtil.getInstance(context).putDataInt("browse_id", entity.getData().getId());
                    Bundle bundle = new Bundle();
                    bundle.putString("name", mName);
                    bundle.putString("url", mUrl);
                    bundle.putString("web_from", "product_detail");
                    bundle.putInt("list_position", mPosition);
                    // When "web_control" is "0" and mOutWeb is 1, the URL opens externally. When
                    // "web_control" is "0" and mOutWeb is anything else, the in-app web view opens
                    // with the bundle. Any other stored value, including a missing one, opens an
                    // external browser. The bundle is only used in the in-app case.
                    if ("0".equals(SharedPreferencesUtil.getInstance(ProductDetailActivity.this).getDataString("web_control"))) {
                        if (mOutWeb == 1) {
                            Uri data = Uri.parse(mUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW, data);
                            startActivity(intent);
                        } else {
                            startActivity(X5WebViewActivity.class, bundle);
                        }
                    } else {
                        Uri data = Uri.parse(mUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, data);
                        startActivity(intent);
                    }
                } else {
                    showToast(CommonUtil.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<AddBrowseEntity>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

}
