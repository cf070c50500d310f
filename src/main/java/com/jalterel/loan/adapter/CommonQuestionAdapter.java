/*
 * Shows common questions whose answers expand and collapse on tap. Each row uses QuestionHolder,
 * which on bind sets the question text and registers itself and its layout position with the
 * adapter's shared keepOne helper, forwards row clicks to that helper's toggle, and exposes the
 * answer view as the part to expand.
 */
package com.jalterel.loan.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalterel.loan.R;
import com.jalterel.loan.entity.QuestionEntity;
import com.jalterel.loan.utils.anim.ExpandableViewHoldersUtil;

public class CommonQuestionAdapter extends BaseQuickAdapter<QuestionEntity.QuestionContentDTOListBean, CommonQuestionAdapter.QuestionHolder> {
    public CommonQuestionAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * One instance per adapter, shared by every holder through the inner-class reference.
     */
    ExpandableViewHoldersUtil.KeepOneH<QuestionHolder> keepOne = new ExpandableViewHoldersUtil.KeepOneH<>();

    @Override
    protected void convert(QuestionHolder helper, QuestionEntity.QuestionContentDTOListBean item) {
        helper.setText(R.id.tv_answer, item.getContent());
        helper.bind(helper.getLayoutPosition(), item.getTitle());
    }

    /**
     * Non-static so each holder reaches the adapter's keepOne field.
     */
    class QuestionHolder extends BaseViewHolder implements View.OnClickListener, ExpandableViewHoldersUtil.Expandable {
        TextView question;
        TextView answer;


        public QuestionHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_question);
            answer = itemView.findViewById(R.id.tv_answer);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            keepOne.toggle(this);
        }

        public void bind(int position, String text) {
            question.setText(text);
            keepOne.bind(this, position);
            // Reset on every bind because a recycled view may carry a different background.
            itemView.setBackgroundColor(Color.WHITE);
        }

        @Override
        public View getExpandView() {
            return answer;
        }
    }
}
