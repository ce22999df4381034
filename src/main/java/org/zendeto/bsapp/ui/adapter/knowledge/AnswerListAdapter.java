/*
 * Binds the answers to one question into item_knowledge_answer rows. Each row shows the answerer's
 * contact details and up to three attached images, and a tap opens the answer detail screen. The
 * issue given to the constructor is shared by every row and goes to the detail screen along with
 * the tapped answer. The base class starts with an empty list and supplies the data.
 */
package org.zendeto.bsapp.ui.adapter.knowledge;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.entity.knowledge.IssueContactEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.knowledge.activity.AnswerDetailsActivity;
import org.zendeto.bsapp.util.ValidationUtil;

public class AnswerListAdapter extends RevBaseAdapter_2<AnswerEntity, RevBaseViewHolder_2> {

    /**
     * The question that every answer in this list belongs to; it is never displayed, only
     * forwarded as the "question_entity" extra.
     */
    private IssueEntity mIssueEntity;

    public AnswerListAdapter(Context context, IssueEntity issueEntity) {
        super(context, new ArrayList<>(), R.layout.item_knowledge_answer);
        this.mIssueEntity = issueEntity;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, AnswerEntity data, int position) {
        IssueContactEntity contact = data.getContact();
        holder.setText(R.id.tv_date, data.getCreateDate())
                .setText(R.id.tv_content, data.getAnswerContent())
                .setText(R.id.tv_username, contact.getName())
                .setText(R.id.tv_company, contact.getCompanyName());
        PICImageLoader.displayImageAvatar(context, contact.getIconURL(), (ImageView) holder.getView(R.id.civ_avatar));

        View cvImg = holder.getView(R.id.cv_img);
        ImageView ivSingle = holder.getView(R.id.iv_single);
        View llImg = holder.getView(R.id.ll_img);
        ImageView ivOne = holder.getView(R.id.iv_one);
        ImageView ivTwo = holder.getView(R.id.iv_two);
        ImageView ivThree = holder.getView(R.id.iv_three);

        // The image layout depends on the count. No images hides the whole card. One or two images
        // show only the first, large, in iv_single. Three or more switch to the three-cell row
        // filled from indices 0 to 2, so a list of five shows its first three.
        if (ValidationUtil.isEmpty(data.getImageList())) {
            cvImg.setVisibility(View.GONE);
        } else {
            cvImg.setVisibility(View.VISIBLE);
            if (data.getImageList().size() < 3) {
                ivSingle.setVisibility(View.VISIBLE);
                llImg.setVisibility(View.GONE);
                PICImageLoader.displayImage(context, data.getImageList().get(0).getImageUrl(), ivSingle);
            } else {
                ivSingle.setVisibility(View.GONE);
                llImg.setVisibility(View.VISIBLE);
                PICImageLoader.displayImage(context, data.getImageList().get(0).getImageUrl(), ivOne);
                PICImageLoader.displayImage(context, data.getImageList().get(1).getImageUrl(), ivTwo);
                PICImageLoader.displayImage(context, data.getImageList().get(2).getImageUrl(), ivThree);
            }
        }
        // Each tap sends the shared question and this row's answer to AnswerDetailsActivity.
        holder.itemView.setOnClickListener(view -> {
            Intent intent = new Intent(context, AnswerDetailsActivity.class);
            intent.putExtra("question_entity", mIssueEntity);
            intent.putExtra("answer_entity", data);
            context.startActivity(intent);
        });

    }
}
