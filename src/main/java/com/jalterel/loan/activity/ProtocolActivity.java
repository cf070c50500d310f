/*
 * Fetches the agreement text named by the intent's "protocol" extra and shows it as HTML under the
 * title from "protocol_title". A loading indicator is shown before the request and hidden on both
 * success and failure. Before rendering, placeholder words in the returned content are swapped for
 * the app name and fixed contact details.
 */
package com.jalterel.loan.activity;

import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.jalterel.loan.R;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.SystemMsgEntity;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProtocolActivity extends BaseActivity {


    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected void initView() {
        showBack();
        hideCustomer();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String protocol = intent.getStringExtra("protocol");
        String protocolTitle = intent.getStringExtra("protocol_title");
        setTitle(protocolTitle);
        showLoading();
        HttpManager.getInstance().getApi().getSystemMsg(protocol, "1", "1")
                .enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
                    @Override
                    public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
                        hideLoading();
                        BaseSuccessEntity<SystemMsgEntity> entity = response.body();
                        // A non-success code or an empty body only closes the loading indicator;
                        // no toast is shown, so the page stays blank.
                        if (entity != null && entity.getCode() == 1) {
                            SystemMsgEntity data = entity.getData();
                            if (data != null && tvProtocol != null) {
                                // The replacements are plain substring swaps. Every occurrence is
                                // replaced, including occurrences inside longer words or HTML
                                // attributes; for example, "telephone" also contains "phone".
                                String systemContent = data.getSystem_content()
                                        .replace("apply_name",getResources().getString(R.string.appName))
                                        .replace("company","示例网络服务公司")
                                        .replace("address","示例市示例区示例路1号")
                                        .replace("phone","000-00000000");
                                // Html.fromHtml turns the markup into styled text, so tags in the
                                // content are rendered rather than shown.
                                tvProtocol.setText(Html.fromHtml(systemContent));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {
                        // On failure the indicator is hidden before the toast, so it never stays
                        // on screen.
                        hideLoading();
                        showToast(CommonUtil.getString(R.string.text_network_error));
                    }
                });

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
        return R.layout.activity_protocol;
    }
}
