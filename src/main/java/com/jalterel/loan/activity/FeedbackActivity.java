/*
 * Shows the signed-in member's past feedback in a list and sends new feedback. initView creates
 * the adapter and RecyclerView before BaseActivity calls initData, which fetches the list. A send
 * that succeeds clears the input and fetches the list again, so the adapter holds the newest
 * server reply. Both requests use the shared HttpManager API, and any failure shows the same
 * network-error toast.
 */
package com.jalterel.loan.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.R;
import com.jalterel.loan.adapter.FeedListAdapter;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.BaseEntity;
import com.jalterel.loan.entity.FeedbackInfoEntity;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.CommonUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;

    /**
     * Created in initView. requestFeedback's callback writes into it, so it must exist before
     * initData runs. BaseActivity.onCreate makes sure of this by calling initView first.
     */
    private FeedListAdapter mAdapter;

    @Override
    public int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void initView() {
        showBack();
        setTitle(CommonUtil.getString(R.string.text_feedback));
        mAdapter = new FeedListAdapter(R.layout.item_feed_list);
        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        requestFeedback();
    }

    @Override
    protected void setListener() {

    }

    /**
     * 用户的反馈列表
     */
    private void requestFeedback() {
        // Asynchronous: the screen stays empty until the callback fills the adapter. Retrofit on
        // Android delivers callbacks on the main thread, so the callbacks may touch views.
        HttpManager.getInstance().getApi().getFeedback(CommonUtil.getMemberId(this)).enqueue(new Callback<BaseEntity<List<FeedbackInfoEntity>>>() {
            @Override
            public void onResponse(Call<BaseEntity<List<FeedbackInfoEntity>>> call, Response<BaseEntity<List<FeedbackInfoEntity>>> response) {
                BaseEntity<List<FeedbackInfoEntity>> entity = response.body();
                // Only code 1 counts as success. A null body, which Retrofit gives for non-2xx
                // responses, or any other code shows the network-error toast and leaves the
                // current rows in place.
                if (entity != null && entity.getCode() == 1) {
                    mAdapter.setNewData(entity.getData());
                } else {
                    showToast(CommonUtil.getString(R.string.text_network_error));
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<List<FeedbackInfoEntity>>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }

    @OnClick(R.id.tv_feedback_send)
    public void onViewClicked(View view) {
        // Trimming makes input of only spaces count as empty, so it is refused before any request
        // is sent.
        String content = etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast(CommonUtil.getString(R.string.text_feedback_empty));
            return;
        }
        HttpManager.getInstance().getApi().addFeedback(CommonUtil.getMemberId(this), CommonUtil.getPhone(this), content).enqueue(new Callback<BaseEntity<String>>() {
            @Override
            public void onResponse(Call<BaseEntity<String>> call, Response<BaseEntity<String>> response) {
                BaseEntity<String> entity = response.body();
                if (entity == null) {
                    showToast(CommonUtil.getString(R.string.text_network_error));
                    return;
                }
                // The server's message is shown for any code. Only code 1 goes on to clear the box
                // and reload the list.
                showToast(entity.getMsg());
                // ButterKnife's unbind in onDestroy sets bound fields to null. If the reply
                // arrives after the screen is gone, this check skips the clear and the reload.
                if (entity.getCode() == 1 && etFeedback != null) {
                    etFeedback.setText("");
                    requestFeedback();
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<String>> call, Throwable t) {
                showToast(CommonUtil.getString(R.string.text_network_error));
            }
        });
    }
}
