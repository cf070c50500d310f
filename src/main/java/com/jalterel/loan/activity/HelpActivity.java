/*
 * Runs the help screen. When its data is initialized, it sends two Retrofit requests: one fills
 * the customer-service phone label, and one fetches the question groups. Group 3 fills the
 * common-question list. Groups 0 to 2 are kept in fields and sent, serialized in a bundle, to
 * QuestionAndAnswerActivity when the matching "about" row is tapped. The contact rows hand off to
 * BizUtil instead. Until the question request succeeds, the three group fields hold empty
 * QuestionEntity objects, so an early tap opens the answer screen with empty data.
 */
package com.jalterel.loan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalterel.loan.R;
import com.jalterel.loan.adapter.CommonQuestionAdapter;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.BaseSuccessEntity;
import com.jalterel.loan.entity.QuestionEntity;
import com.jalterel.loan.entity.SystemMsgEntity;
import com.jalterel.loan.net.HttpManager;
import com.jalterel.loan.utils.BizUtil;
import com.jalterel.loan.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// 帮助中心
public class HelpActivity extends BaseActivity {
	private QuestionEntity loanEntity = new QuestionEntity();  // 借款问题实体
	private QuestionEntity repayEntity = new QuestionEntity();  // 还款问题实体
	private QuestionEntity otherEntity = new QuestionEntity();  // 其他问题实体
	private List<QuestionEntity.QuestionContentDTOListBean> commonEntity = new ArrayList<>();  // 常见问题实体
	@BindView(R.id.help_customer) TextView helpCustomer;  // 客服热线
	@BindView(R.id.focus_weChat) TextView focusWeChat;  // 关注微信
	@BindView(R.id.about_borrow) TextView aboutBorrow;  // 关于借款
	@BindView(R.id.about_repay) TextView aboutRepay;  // 关于还款
	@BindView(R.id.about_other) TextView aboutOther;  // 关于其他
	@BindView(R.id.help_center_recyclerview) RecyclerView mRecyclerView;  // 问题与回答列表
	private CommonQuestionAdapter mAdapter;
	@BindView(R.id.help_phone) TextView helpPhone; // 客服电话
	@BindView(R.id.bottom_number) LinearLayout bottomNumber;
	private boolean isClick = false;

	@Override
	public int setLayout() {
		return R.layout.activity_help;
	}

	@Override
	protected boolean fitWindow() {
		return true;
	}

	@Override
	protected void initView() {
		showBack();
		setTitle(CommonUtil.getString(R.string.text_help_center));
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initData() {
		// Both requests are queued before mAdapter is created, and the question callback uses
		// mAdapter. So the adapter must be assigned before that response is handled.
		getCustomerNumber(); // 客服电话
		getQuestionAndAnswer();
		mAdapter = new CommonQuestionAdapter(R.layout.item_common_question_answer);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setAdapter(mAdapter);
		// With nested scrolling off, the list does not send nested scroll events to a scrolling
		// parent.
		mRecyclerView.setNestedScrollingEnabled(false);
	}
	/** 获取后台问题反馈信息 */
	private void getQuestionAndAnswer(){
		HttpManager.getInstance().getApi().getQuestion().enqueue(new Callback<BaseSuccessEntity<List<QuestionEntity>>>() {
			@Override
			public void onResponse(Call<BaseSuccessEntity<List<QuestionEntity>>> call, Response<BaseSuccessEntity<List<QuestionEntity>>> response) {
				BaseSuccessEntity<List<QuestionEntity>> entity = response.body();
				// Retrofit's body() is null for a non-2xx HTTP status. That case, and any code
				// other than 1, count as failure: a toast is shown and the group fields keep their
				// previous values.
				if (entity == null || entity.getCode() != 1){
					showToast(CommonUtil.getString(R.string.text_network_error));
					return;
				}
				List<QuestionEntity> data = entity.getData();
				// Expects at least four groups in a fixed order: 0 loan, 1 repay, 2 other, 3
				// common. Only group 3 goes to the adapter.
				mAdapter.setNewData(data.get(3).getQuestionContentDTOList());
				loanEntity = data.get(0);          // 借款问题
				repayEntity = data.get(1);         // 还款问题
				otherEntity = data.get(2);         // 其他问题
			}

			@Override
			public void onFailure(Call<BaseSuccessEntity<List<QuestionEntity>>> call, Throwable t) {
				showToast(CommonUtil.getString(R.string.text_network_error));
			}
		});
	}
	/** 获取客服电话 */
	private void getCustomerNumber(){
		// The three string arguments are passed through as given. On success, the result's
		// system_content becomes the phone label's text.
		HttpManager.getInstance().getApi().getSystemMsg("3", "15", "1").enqueue(new Callback<BaseSuccessEntity<SystemMsgEntity>>() {
			@Override
			public void onResponse(Call<BaseSuccessEntity<SystemMsgEntity>> call, Response<BaseSuccessEntity<SystemMsgEntity>> response) {
				BaseSuccessEntity<SystemMsgEntity> entity = response.body();
				if (entity == null || entity.getCode() != 1){
					showToast(CommonUtil.getString(R.string.text_network_error));
				} else {
					SystemMsgEntity data = entity.getData();
					// A null payload or unbound label leaves the layout's text in place.
					if (data != null && helpPhone != null){
						helpPhone.setText(data.getSystem_content());
					}
				}
			}

			// A transport failure is silent here, so the label keeps its layout text. Only the
			// question request shows a toast on failure.
			@Override
			public void onFailure(Call<BaseSuccessEntity<SystemMsgEntity>> call, Throwable t) {

			}
		});
	}
	/**
	 * One handler serves all six views. A new Intent and Bundle are built on every click, but only
	 * the three "about" branches use them.
	 */
	@OnClick({R.id.bottom_number, R.id.focus_weChat, R.id.help_customer, R.id.about_borrow, R.id.about_repay, R.id.about_other})
	public void onViewClicked(View view) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		intent.setClass(HelpActivity.this, QuestionAndAnswerActivity.class);
		switch (view.getId()) {
			case R.id.bottom_number:
				// The contact rows differ only in the type argument: "3" here, the no-type
				// overload for help_customer, and "14" for focus_weChat.
				BizUtil.getSystemConfigByType(HelpActivity.this, "3");  // 客服电话
				break;
			case R.id.help_customer:
				BizUtil.getSystemConfigByType(HelpActivity.this);  // 客服热线
				break;
			case R.id.focus_weChat:
				BizUtil.getSystemConfigByType(HelpActivity.this, "14");  // 关注微信
				break;
			case R.id.about_borrow:
				// The entity is not a direct intent extra. It sits under
				// "data_question_and_answer" inside a nested bundle stored under "data_bundle", so
				// a reader must unwrap both keys.
				bundle.putSerializable("data_question_and_answer", loanEntity);
				intent.putExtra("data_bundle", bundle);
				startActivity(intent);
				break;
			case R.id.about_repay:
				bundle.putSerializable("data_question_and_answer", repayEntity);
				intent.putExtra("data_bundle", bundle);
				startActivity(intent);
				break;
			case R.id.about_other:
				bundle.putSerializable("data_question_and_answer", otherEntity);
				intent.putExtra("data_bundle", bundle);
				startActivity(intent);
				break;
		}
	}
}
