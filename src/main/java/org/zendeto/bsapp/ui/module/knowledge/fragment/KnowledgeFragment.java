/*
 * Builds the knowledge home screen. On view setup it asks the presenter for the top banner and for
 * combined search data, and the presenter answers through setTopBanner and setMultipleData. The
 * banner card is hidden when there are no slides. Otherwise each slide's cover URL becomes a page,
 * and a tap opens the slide link when it is marked external and passes URL validation. The
 * combined data is split into a file list and a question list, shown by two child fragments. Four
 * shortcut buttons each check login first, then open the download, history, library or question
 * screen.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.SlideShowEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchFileEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchQuestionEntity;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeDownloadFileListActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeHistoryActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.SearchKnowledgeLibraryListActivity;
import org.zendeto.bsapp.ui.module.knowledge.activity.SearchKnowledgeQuestionListActivity;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.presenter.KnowledgePresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IKnowledgeView;
import org.zendeto.bsapp.ui.widget.banner.BannerViewHolder;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.ValidatorUtil;

/**
 * 知识库
 */

public class KnowledgeFragment extends BaseFragment<KnowledgePresenter> implements IKnowledgeView {

    @BindView(R.id.banner)
    MZBannerView mBannerView;

    @BindView(R.id.cv_banner)
    CardView cv_banner;

    @Override
    protected KnowledgePresenter createPresenter() {
        return new KnowledgePresenter(this);
    }

    @Override
    protected void initViews() {
        // Both requests start as soon as the views exist; their results arrive later through
        // setTopBanner and setMultipleData.
        mPresenter.getTopBanner();
        mPresenter.getMultipleData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers lifecycle calls made while the views are not bound, since
        // unbinding sets this field to null.
        if (mBannerView != null) {
            mBannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBannerView != null) {
            // Restarts autoplay each time the screen returns, pairing with the pause in onPause.
            mBannerView.start();
        }
    }

    @Override
    public void setTopBanner(final List<SlideShowEntity> data) {
        // A null or empty slide list hides the whole card and leaves the banner without pages or a
        // click listener.
        if (ValidationUtil.isEmpty(data)) {
            cv_banner.setVisibility(View.GONE);
            return;
        }

        cv_banner.setVisibility(View.VISIBLE);
        // The listener captures data, and images are added in the same order, so a page position
        // indexes the matching slide.
        mBannerView.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View v, int position) {
                SlideShowEntity slideShowEntity = data.get(position);
                String slideLinkUrl = slideShowEntity.getSlideLinkUrl();
                // The constant comes first so a null flag gives false. All three checks must pass:
                // for example, a slide flagged "Y" with an empty link does nothing on tap.
                if ("Y".equals(slideShowEntity.getIsOuterUrl()) && !ValidationUtil.isEmpty(slideLinkUrl) && ValidatorUtil.isUrl(slideLinkUrl)) {
                    IntentUtil.openUrl(getContext(), slideLinkUrl);
                }
            }
        });
        List<String> images = new ArrayList<>();
        for (SlideShowEntity entity : data) {
            images.add(entity.getSlideCoverUrl());
        }
        // Supplies a factory that creates a BannerViewHolder for the banner's pages.
        mBannerView.setPages(images, () -> new BannerViewHolder());
        // Starts autoplay right away, because the data usually arrives after onResume has already
        // run.
        mBannerView.start();
    }

    /**
     * 设置多项搜索数据
     */
    @Override
    public void setMultipleData(MultipleSearchEntity data) {
        // The lists are copied into ArrayLists because newInstance stores them as Serializable
        // arguments.
        KnowledgeLibraryHistoryFragment textFragment = KnowledgeLibraryHistoryFragment.newInstance(new ArrayList<MultipleSearchFileEntity>(data.getFile()));
        // Passes the local list type together with the question list copied out of the same search
        // result.
        MineQuestionListFragment questionFragment = MineQuestionListFragment.newInstance(KnowledgeConstant.QUESTION_LIST_TYPE_LOCAL, new ArrayList<MultipleSearchQuestionEntity>(data.getQuestion()), false);

        // Uses replace, so a second call swaps out the fragments already in the two containers.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_text, textFragment)
                .replace(R.id.fl_question, questionFragment)
                .commit();
    }

    @OnClick(R.id.tv_my_download)
    public void onMyDownLoad() {
        // The same guard is used on all four shortcuts: when checkLoginStatus returns false, no
        // screen is opened.
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        // 跳转到我的下载
        IntentUtil.showIntent(mContext, KnowledgeDownloadFileListActivity.class);
    }

    @OnClick(R.id.tv_my_history)
    public void onHistory() {
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        // 跳转到我的历史
        IntentUtil.showIntent(mContext, KnowledgeHistoryActivity.class);
    }

    @OnClick(R.id.tv_all_text)
    public void onAllText() {
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        // 跳到文库
        IntentUtil.showIntent(mContext, SearchKnowledgeLibraryListActivity.class);
    }

    @OnClick(R.id.tv_all_question)
    public void onAllQuestion() {
        if (!CommonUtil.checkLoginStatus(mContext)) {
            return;
        }
        // 跳到问答
        IntentUtil.showIntent(mContext, SearchKnowledgeQuestionListActivity.class);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_knowledge;
    }
}
