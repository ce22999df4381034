/*
 * Lists knowledge files in one of three ways, chosen by the arguments: a fixed local list from the
 * combined search, keyword search results, or the user's viewing history. A non-empty local list,
 * converted by the presenter, is shown as it is and turns off refresh and load-more. Otherwise
 * getDataList runs the search when the type is LIBRARY_LIST_TYPE_MULTIPLE_SEARCH and loads history
 * for any other type, paging by the base class's current page. The keyword comes from onSearch or
 * from a sticky SearchDataUpdateEvent of type "file", and either one triggers a refresh.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.knowledge.KnowledgeFileEntity;
import org.zendeto.bsapp.entity.resource.MultipleSearchFileEntity;
import org.zendeto.bsapp.eventbus.resource.SearchDataUpdateEvent;
import org.zendeto.bsapp.plugin.im.custom.team.TeamFileConstants;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.knowledge.activity.KnowledgeFilePreviewActivity;
import org.zendeto.bsapp.ui.module.knowledge.constant.KnowledgeConstant;
import org.zendeto.bsapp.ui.module.knowledge.presenter.KnowledgeLibraryHistoryPresenter;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文库列表页面
 */

public class KnowledgeLibraryHistoryFragment extends BaseRvFragment<KnowledgeLibraryHistoryPresenter> implements ILoadDataView<List<KnowledgeFileEntity>>, SearchListener {

    // 类型
    private int mType = 0;

    private RevBaseAdapter_2 mAdapter;

    /**
     * Set only by onSearch and refreshSearchData; until one of them runs it is null.
     */
    private String keyword;

    /**
     * When non-empty, this list takes the place of every network load in getDataList.
     */
    private List<KnowledgeFileEntity> localList;

    /**
     * The two factories fill different keys, so a fragment built with local data keeps type 0.
     * getDataList treats that as history once the local list is empty.
     */
    public static KnowledgeLibraryHistoryFragment newInstance(ArrayList<MultipleSearchFileEntity> data) {
        Bundle args = new Bundle();
        args.putSerializable("search_local_data", data);
        KnowledgeLibraryHistoryFragment fragment = new KnowledgeLibraryHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static KnowledgeLibraryHistoryFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("libraryListType", type);
        KnowledgeLibraryHistoryFragment fragment = new KnowledgeLibraryHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The instanceof check skips conversion both when the key is absent (null) and when it
            // holds another kind of value.
            Serializable serializable = arguments.getSerializable("search_local_data");
            if (serializable instanceof ArrayList) {
                // Uses mPresenter here and mSrlContainer below, so both must already exist when
                // initIntent runs.
                localList = mPresenter.convert((ArrayList) serializable);
                if (!ValidationUtil.isEmpty(localList)) {
                    // Both gestures are turned off only for a non-empty local list; an empty one
                    // leaves them on and falls through to the network paths.
                    mSrlContainer.setEnableLoadMore(false);
                    mSrlContainer.setEnableRefresh(false);
                }
            }
            // The default 0 matches neither library constant, so an absent type falls to the
            // history branch.
            mType = arguments.getInt("libraryListType", 0);
        }
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new RevBaseAdapter_2<KnowledgeFileEntity, RevBaseViewHolder_2>(mContext, null, R.layout.item_knowledge_download_file_list) {

            @Override
            protected RevBaseViewHolder_2 getHolder(View holderView) {
                return new RevBaseViewHolder_2(holderView);
            }

            @Override
            public void onBind(RevBaseViewHolder_2 holder, KnowledgeFileEntity data, int position) {
                // 图标
                ImageView iv_cover = holder.getView(R.id.iv_cover);
                // 设置封面
                if (data.getFileModel() == null) {
                    // Entries without a file model get the unknown-file icon.
                    iv_cover.setImageResource(R.drawable.team_file_unknow);
                } else {
                    String fileFormat = data.getFileModel().getFileFormat();
                    // A format that is empty or has no FILE_MAP entry also falls back to the
                    // unknown icon; only mapped formats get their own drawable.
                    if (ValidationUtil.isEmpty(fileFormat) || TeamFileConstants.FILE_MAP.get(fileFormat) == null) {
                        iv_cover.setImageResource(R.drawable.team_file_unknow);
                    } else {
                        iv_cover.setImageResource(TeamFileConstants.FILE_MAP.get(fileFormat));
                    }
                }

                // 标题、日期（只显示年月日）
                holder.setText(R.id.tv_name, data.getTheme())
                        .setText(R.id.tv_date, StringUtils.replaceEmptyStr(data.getCreateDate(), "").split(" ")[0]);

                // Each tap checks login again, then opens the preview by the entry's knowledge id.
                holder.itemView.setOnClickListener(v -> {
                    if (!CommonUtil.checkLoginStatus(mContext)) {
                        return;
                    }
                    KnowledgeFilePreviewActivity.start(mContext, data.getKnowledgeId());
                });
            }
        };
        return mAdapter;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setDivide(new DividerItemDecoration(mContext, 0));
    }

    @Override
    protected void getDataList() {
        // The local list is handed to the adapter on every call and no page is requested.
        if (!ValidationUtil.isEmpty(localList)) {
            mAdapter.setData(localList);
            return;
        }
        // Only type 1 searches; type 2, LIBRARY_LIST_TYPE_SEARCH, and the default 0 both load
        // history.
        if (KnowledgeConstant.LIBRARY_LIST_TYPE_MULTIPLE_SEARCH == mType) {
            mPresenter.query(keyword, getCurrentPage());
        } else {
            // 获取历史记录
            mPresenter.getLibraryHistory(getCurrentPage());
        }
    }

    @Override
    protected KnowledgeLibraryHistoryPresenter createPresenter() {
        return new KnowledgeLibraryHistoryPresenter(this);
    }

    @Override
    public void loadData(List<KnowledgeFileEntity> knowledgeFileEntities) {
        finishRefresh();
        // Replaces the rows with the first page; finishRefresh runs first to end the pull
        // indicator.
        mAdapter.setData(knowledgeFileEntities);
    }

    @Override
    public void loadMoreData(List<KnowledgeFileEntity> knowledgeFileEntities) {
        finishLoadMore();
        // Further pages are appended in search and history mode (the local list loads no more).
        mAdapter.addData(knowledgeFileEntities);
    }

    /**
     * Because the subscription is sticky, the last search event posted before registration is
     * delivered as soon as onResume registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSearchData(SearchDataUpdateEvent event) {
        if (event == null) {
            return;
        }
        // Events for other search types are ignored, so only file searches change this list.
        if (!"file".equals(event.getSearchType())) {
            return;
        }
        // The new keyword is stored before refresh, so the reload from the first page already uses
        // it.
        this.keyword = event.getTextChange();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers on the first resume, and a later resume does not register again; that first
        // registration is when any pending sticky search is delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onSearch(String text) {
        // Direct search calls take the same path as the event: store the keyword, then reload.
        keyword = text;
        refresh();
    }
}
