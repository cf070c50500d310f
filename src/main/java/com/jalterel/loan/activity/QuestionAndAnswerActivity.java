/*
 * Shows one group of questions and answers passed in by the launching intent. initData reads a
 * QuestionEntity from the intent, uses its type name as the screen title, and hands its content
 * list to a CommonQuestionAdapter in a vertical RecyclerView. mRecyclerView is set by the view
 * binding, so binding must happen before initData runs.
 */
package com.jalterel.loan.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalterel.loan.R;
import com.jalterel.loan.adapter.CommonQuestionAdapter;
import com.jalterel.loan.base.BaseActivity;
import com.jalterel.loan.entity.QuestionEntity;

public class QuestionAndAnswerActivity extends BaseActivity {


    @BindView(R.id.rv_question_and_answer)
    RecyclerView mRecyclerView;


    @Override
    protected void initView() {
        showBack();
    }

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // The intent must carry the "data_bundle" extra with a QuestionEntity under
        // "data_question_and_answer". If either is missing, a later line throws a
        // NullPointerException.
        Bundle bundle = intent.getBundleExtra("data_bundle");
        QuestionEntity commonQuestionEntity = (QuestionEntity) bundle.getSerializable("data_question_and_answer");
        String typeName = commonQuestionEntity.getTypeName();
        setTitle(typeName);

        // Every row of the list uses the item_common_question_answer layout.
        CommonQuestionAdapter adapter = new CommonQuestionAdapter(R.layout.item_common_question_answer);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(commonQuestionEntity.getQuestionContentDTOList());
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
        return R.layout.activity_question_and_answer;
    }
}
