/*
 * Binds questions into item_knowledge_question rows, with a preview of the first attached image
 * and, in the answer-showing mode, the latest answer text. The show type, set through the
 * constructor or setShowType, changes only how onBind fills the date and answer lines. Taps open
 * QuestionDetailsActivity by question id once the login check passes.
 */
package org.zendeto.bsapp.ui.adapter.knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.knowledge.activity.QuestionDetailsActivity;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class QuestionListAdapter extends RevBaseAdapter_2<IssueEntity, RevBaseViewHolder_2> {

    /**
     * 显示最近的回答，标识位
     */
    public static final int SHOW_TYPE_SHOW_ANSWER = 1;

    /**
     * 显示默认
     */
    private int mShowType = 0;

    public QuestionListAdapter(Context context) {
        super(context, new ArrayList<>(), R.layout.item_knowledge_question);
    }

    public QuestionListAdapter(Context context, int showType) {
        this(context);
        this.mShowType = showType;
    }

    /**
     * onBind reads the new mode, so it applies to rows bound after this call.
     */
    public void setShowType(int showType) {
        this.mShowType = showType;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, IssueEntity data, int position) {

        TextView tvAnswerCount = holder.getView(R.id.tv_answer_count);
        TextView tvReview = holder.getView(R.id.tv_review);
        TextView tvFirstAnswer = holder.getView(R.id.tv_first_answer);
        ImageView ivPre = holder.getView(R.id.iv_pre);
        // tv_date is reset to the creation date on every bind, so a recycled row never keeps an
        // answer time from an earlier item.
        holder.setText(R.id.tv_content, data.getIssueContent())
                .setText(R.id.tv_date, data.getCreateDate());

        if (ValidationUtil.isEmpty(data.getImageList())) {
            ivPre.setVisibility(View.GONE);
        } else {
            ivPre.setVisibility(View.VISIBLE);
            PICImageLoader.displayImage(context, data.getImageList().get(0).getImageUrl(), ivPre);
        }

        // The answer line appears only in mode 1 with a non-empty first answer, and then the date
        // is replaced by the answer time. Any other mode, including the default 0, or a missing
        // answer hides the line.
        if (SHOW_TYPE_SHOW_ANSWER == mShowType) {
            if (StringUtils.isNotEmpty(data.getFirstAnswer())) {
                holder.setText(R.id.tv_date, StringUtils.formatString("回答时间：%s", data.getAnswerTime()));
                tvFirstAnswer.setVisibility(View.VISIBLE);
                tvFirstAnswer.setText(StringUtils.formatString("【最近回答】%s", data.getFirstAnswer()));
            } else {
                tvFirstAnswer.setVisibility(View.GONE);
            }
        } else {
            tvFirstAnswer.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(view -> {
            // When checkLoginStatus returns false, the tap stops before any navigation.
            if (!CommonUtil.checkLoginStatus(context)) {
                return;
            }
            Intent intent = new Intent(context, QuestionDetailsActivity.class);
            intent.putExtra("question_id", data.getIssueId());
            context.startActivity(intent);
        });
    }
}
