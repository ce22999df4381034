/*
 * Shows the user's answered questions page by page. getDataList asks the presenter for the current
 * page, and the presenter answers through loadData, which replaces the rows, or loadMoreData,
 * which appends them. Each row pairs a question with the user's answer, showing the answer date,
 * both texts, and the question contact's name, company and avatar. Tapping a row opens
 * AnswerDetailsActivity with the question and the answer entities as extras.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.entity.knowledge.IssueContactEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.entity.knowledge.MineAnswerQuestionEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.knowledge.activity.AnswerDetailsActivity;
import org.zendeto.bsapp.ui.module.knowledge.presenter.MineAnswerQuestionListPresenter;
import org.zendeto.bsapp.util.GlobalUtil;

/**
 * 我的回答的问题列表
 */

public class MineAnswerQuestionListFragment extends BaseRvFragment<MineAnswerQuestionListPresenter> implements ILoadDataView<List<MineAnswerQuestionEntity>> {

    private RevBaseAdapter_2 mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        // dp2px converts the 10dp on each side to pixels, so the spacing scales with screen
        // density.
        mRvList.setPadding(GlobalUtil.dp2px(10), GlobalUtil.dp2px(10), GlobalUtil.dp2px(10), GlobalUtil.dp2px(10));  // 设置内边距
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Starts with no data; rows appear only after the presenter calls loadData.
        mAdapter = new RevBaseAdapter_2<MineAnswerQuestionEntity, RevBaseViewHolder_2>(mContext, null, R.layout.item_mine_answer_question) {

            @Override
            protected RevBaseViewHolder_2 getHolder(View holderView) {
                return new RevBaseViewHolder_2(holderView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, MineAnswerQuestionEntity data, int position) {
                // Every row dereferences the issue, its contact and the answer, so each item needs
                // all three to be non-null or binding throws.
                IssueEntity questionEntity = data.getIssueModel();  // 问题实体
                AnswerEntity answerEntity = data.getAnswerModel();  // 回答实体
                IssueContactEntity contact = questionEntity.getContact();  // 联系人实体
                holder.setText(R.id.tv_date, answerEntity.getCreateDate())
                        .setText(R.id.tv_question_content, questionEntity.getIssueContent())
                        .setText(R.id.tv_answer_content, answerEntity.getAnswerContent())
                        .setText(R.id.tv_username, contact.getName())  // 名字
                        .setText(R.id.tv_company, contact.getCompanyName());  // 公司
                // Loads the contact's icon URL into the round avatar view through the adapter's
                // context.
                PICImageLoader.displayImageAvatar(context, contact.getIconURL(), (ImageView) holder.getView(R.id.civ_avatar));
                // The lambda captures this row's entities, so the tap opens the same question and
                // answer that were bound, even after the list scrolls.
                holder.itemView.setOnClickListener(v -> {
                    // 跳转到回答详情页面
                    Intent intent = new Intent(context, AnswerDetailsActivity.class);
                    // The detail screen receives the question under "question_entity", the same
                    // key AnswerListFragment reads for its issue argument.
                    intent.putExtra("question_entity", questionEntity);
                    intent.putExtra("answer_entity", answerEntity);  // 回答实体
                    context.startActivity(intent);
                });
            }
        };
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        // The presenter answers a first page through loadData and later pages through
        // loadMoreData.
        mPresenter.getMineAnswerQuestion(getCurrentPage());
    }

    @Override
    protected MineAnswerQuestionListPresenter createPresenter() {
        return new MineAnswerQuestionListPresenter(this);
    }

    @Override
    public void loadData(List<MineAnswerQuestionEntity> mineAnswerQuestionEntities) {
        finishRefresh();
        // setData replaces any rows already shown, so a refresh does not stack old pages.
        mAdapter.setData(mineAnswerQuestionEntities);
    }

    @Override
    public void loadMoreData(List<MineAnswerQuestionEntity> mineAnswerQuestionEntities) {
        finishLoadMore();
        // addData appends the next page after the rows already loaded.
        mAdapter.addData(mineAnswerQuestionEntities);
    }
}
