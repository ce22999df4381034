package org.zendeto.bsapp.ui.module.message.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.ui.adapter.message.MessageAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.message.presenter.MessagePresenter;
import org.zendeto.bsapp.ui.module.message.view.IMessageView;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.UmengUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.SystemMessageUnreadManager;

/**
 * Message list with unread and read tabs; it keeps its own page counter and refresh handling
 * instead of using a list base class.
 */
public class MsgAssistantActivity extends BaseActivity<MessagePresenter> implements IMessageView, OnLoadMoreListener, OnRefreshListener {

    /**
     * Page index is 1-based; it is reset to 1 on tab change, on refresh, on retry and after a
     * read.
     */
    private int currentPage = 1;
    private MessageAdapter mMessageAdapter;
    /**
     * "N" for the unread tab and "Y" for the read tab; set in initData and on tab selection.
     */
    private String readStatus;
    @BindView(R.id.tl_title)
    TabLayout mTlTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initViews() {
        UmengUtils.addEvent(this, "UM_push_msg");
        // onTabSelected matches the tab text against these same strings, so the titles and that
        // lookup must use the same resources.
        mTlTitle.addTab(mTlTitle.newTab().setText(getString(R.string.unread)));
        mTlTitle.addTab(mTlTitle.newTab().setText(getString(R.string.has_read)));
        mRvList.setLayoutManager(new LinearLayoutManager(this));// 这里用线性显示
        mRvList.setHasFixedSize(true);
        mMessageAdapter = new MessageAdapter(this);
        // Sticky headers cache their views; they are invalidated on every full data change,
        // otherwise the headers show stale groups.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mMessageAdapter);
        mRvList.addItemDecoration(headersDecor);
        mMessageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // Add decoration for dividers between list items
        mRvList.addItemDecoration(new DividerItemDecoration(this, 0));
        mRvList.setAdapter(mMessageAdapter);
        mMessageAdapter.setOnMsgReadClickListener(new MessageAdapter.OnMsgReadClickListener() {

            @Override
            public void onMsgRead(MessageEntity messageEntity) {
                if (null == messageEntity) {
                    return;
                }
                // Rows on the read tab need no counter update and no read request.
                if ("Y".equals(readStatus)) {
                    return;
                }
                int unContainerIMCount = SystemMessageUnreadManager.getInstance().getUnContainerIMCount();
                int sysMsgUnreadCount = SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount();
                SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(sysMsgUnreadCount - 1);
                SystemMessageUnreadManager.getInstance().setUnContainerIMCount(unContainerIMCount - 1);
                // 未读调用已读接口
                if ("N".equals(messageEntity.getHasRead()) && !StringUtils.isEmpty(messageEntity.getMessageId())) {
                    mPresenter.hasReadMessage(messageEntity.getMessageId());
                }
            }
        });
        mSrlList.setOnLoadMoreListener(this);
        mSrlList.setOnRefreshListener(this);
        mTlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab whose text is not the unread title is treated as the read tab.
                readStatus = getString(R.string.unread).equals(tab.getText()) ? "N" : "Y";
                currentPage = 1;
                mPresenter.getMessageList(readStatus, currentPage);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({ R.id.rl_back, R.id.tv_read_all })
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.rl_back:
            finish();
            break;
        case R.id.tv_read_all:
            TipDialog tipDialog = new TipDialog(this);
            tipDialog.show();
            tipDialog.setTipContent(getString(R.string.sure_to_all_read));
            tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                @Override
                public void onDialogSureClick() {
                    int unContainerIMCount = SystemMessageUnreadManager.getInstance().getUnContainerIMCount();
                    int sysMsgUnreadCount = SystemMessageUnreadManager.getInstance().getSysMsgUnreadCount();
                    SystemMessageUnreadManager.getInstance().setSysMsgUnreadCount(sysMsgUnreadCount - unContainerIMCount);
                    SystemMessageUnreadManager.getInstance().setUnContainerIMCount(0);
                    mPresenter.readAllMsg();
                }
                @Override
                public void onDialogCancleClick() {
                    tipDialog.dismiss();
                }
            });
            break;
        default:
            break;
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_message_assistant;
    }

    @Override
    protected void initData() {
        super.initData();
        // Start on the unread tab, which matches the first tab added in initViews.
        readStatus = "N";
        getData();
    }

    public void getData() {
        mPresenter.getMessageList(readStatus, currentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request is sent.
        currentPage++;
        getData();
        // The indicator is stopped right away, not when the data arrives.
        mSrlList.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currentPage = 1;
        getData();
        mSrlList.finishRefresh();
    }

    @Override
    public void loadData(List<MessageEntity> mMessageEntities) {
        // Null leaves the current rows as they are; only a non-null list replaces them.
        if (null != mMessageEntities) {
            mMessageAdapter.setData(mMessageEntities);
        }
    }

    @Override
    public void loadMoreData(List<MessageEntity> mMessageEntities) {
        // Null or empty pages are ignored, so nothing is appended.
        if (!ValidationUtil.isEmpty(mMessageEntities)) {
            mMessageAdapter.addData(mMessageEntities);
        }
    }

    @Override
    public void onRetry(int retryType) {
        super.onRetry(retryType);
        if (retryType != 4) {
            currentPage = 1;
            getData();
        } else if (retryType != 3) {
            currentPage = 1;
            getData();
        }
    }

    @Override
    public void hasRead() {
        currentPage = 1;
        getData();
    }
}
