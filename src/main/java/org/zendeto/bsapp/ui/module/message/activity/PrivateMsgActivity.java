/*
 * Lets the user pick contacts and groups, then sends them a shared dynamic or resource plus
 * optional text through V2TIMManager. Two adapters are kept in step: mAllAdapter holds every
 * candidate with a select flag, and mSelectedContactAdapter holds the chosen ones. Selecting in
 * the full list adds to or removes from the selected strip, and a select event from the strip
 * clears the matching flag in the full list. The presenter fills the full list with recent and
 * followed contacts, a result with request code 130 resets team selections, and the send button
 * posts a count event, records the share and sends per recipient before finishing.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.imsdk.v2.V2TIMManager;

import java.util.Iterator;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.eventbus.common.ShareCountUpdateEvent;
import org.zendeto.bsapp.plugin.im.custom.CustomAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.DynamicAttachment;
import org.zendeto.bsapp.plugin.im.custom.attachment.ResAttachment;
import org.zendeto.bsapp.plugin.im.other.SessionTypeEnum;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.adapter.message.PrivateMsgAdapter;
import org.zendeto.bsapp.ui.adapter.message.SelectedContactAdapter;
import org.zendeto.bsapp.ui.adapter.message.listener.OnContactSelectListener;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.message.presenter.PrivateMsgPresenter;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.common.ShareVO;
import org.zendeto.bsapp.vo.resource.ShareResVO;
import org.greenrobot.eventbus.EventBus;

public class PrivateMsgActivity extends BaseToolbarActivity<PrivateMsgPresenter> {

    @BindView(R.id.rv_selected)
    RecyclerView mRvSelected;
    @BindView(R.id.rv_list)
    RecyclerView mRvContact;
    @BindView(R.id.et_content)
    NoEmojiEditText mEtContent;
    private SelectedContactAdapter mSelectedContactAdapter;
    private PrivateMsgAdapter mAllAdapter;
    /**
     * The item being shared, read from the "share_vo" extra; when it is absent, the send button
     * does nothing.
     */
    private ShareVO mShareVO;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setLeftMenu(R.drawable.common_cancle, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setTitle(getString(R.string.to_private_message));
    }


    @Override
    protected PrivateMsgPresenter createPresenter() {
        return new PrivateMsgPresenter(this);
    }

    @Override
    protected void initViews() {
        mShareVO = (ShareVO) getIntent().getSerializableExtra("share_vo");
        // 已选的
        mRvSelected.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mSelectedContactAdapter = new SelectedContactAdapter(this);
        mRvSelected.setAdapter(mSelectedContactAdapter);

        // 全部的
        mRvContact.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAllAdapter = new PrivateMsgAdapter(this);
        // 为RecyclerView添加StickyHeaderDecoration
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAllAdapter);
        mRvContact.addItemDecoration(headersDecor);
        // 注册一个adapter数据改变观察者，当数据改变时，重新绘制StickyView
        mAllAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // 关联已选列表
        mAllAdapter.setSelectedAdapter(mSelectedContactAdapter);
        mRvContact.setAdapter(mAllAdapter);
        // selected选中事件监听
        mSelectedContactAdapter.setOnContactSelectListener(new OnContactSelectListener() {
            @Override
            public void onContactSelect(PrivateMsgItem contact) {
                // 更新所有列表数据
                List<PrivateMsgItem> allData = mAllAdapter.getAllData();
                for (PrivateMsgItem item : allData) {
                    if (!ValidationUtil.isEmpty(contact.getAccountId()) && contact.getAccountId().equals(item.getAccountId())) {
                        item.setSelect(false);
                        mAllAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // 全部列表的选中事件监听
        mAllAdapter.setOnContactSelectListener(new OnContactSelectListener() {
            @Override
            public void onContactSelect(PrivateMsgItem contact) {
                // 全部item选中，更新已选列表
                if (contact.isSelect()) {
                    mSelectedContactAdapter.addData(contact);
                } else {
                    // 全部item没选中，更新已选列表
                    List<PrivateMsgItem> data = mSelectedContactAdapter.getData();
                    if (!ValidationUtil.isEmpty(mSelectedContactAdapter.getData())) {
                        // Iterator.remove drops entries while walking the list without a
                        // ConcurrentModificationException, and every entry with a matching
                        // accountId is removed, not only the first.
                        Iterator<PrivateMsgItem> iterator = data.iterator();
                        while (iterator.hasNext()) {
                            PrivateMsgItem item = iterator.next();
                            if (!ValidationUtil.isEmpty(contact.getAccountId()) && contact.getAccountId().equals(item.getAccountId())) {
                                iterator.remove();
                                mSelectedContactAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });

        // Both requests fill the same full-list adapter; the order in which their results land is
        // up to the presenter.
        mPresenter.getRecentContact(mAllAdapter);
        mPresenter.getAttentList(mAllAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful result with request code 130 and non-null data is handled;
            // anything else leaves both lists unchanged.
            if (requestCode == 130 && data != null) {
                List<PrivateMsgItem> selectedList = (List<PrivateMsgItem>) data.getSerializableExtra("selected_user_and_team");
                // 更新所有列表数据
                List<PrivateMsgItem> allData = mAllAdapter.getAllData();
                // Only Team items are reset here: each becomes selected exactly when its accountId
                // is in the returned list, and P2P items keep their flags. Example: teams A and B
                // are in the full list and the result lists only B, so A is cleared and B is set.
                for (PrivateMsgItem item1 : allData) {
                    if (SessionTypeEnum.Team == item1.getType()) {
                        boolean isSelect = false;
                        if (!ValidationUtil.isEmpty(selectedList)) {
                            for (PrivateMsgItem item2 : selectedList) {
                                if (!ValidationUtil.isEmpty(item2.getAccountId()) && SessionTypeEnum.Team == item1.getType() && item2.getAccountId().equals(item1.getAccountId())) {
                                    isSelect = true;
                                    break;
                                }
                            }
                        }
                        item1.setSelect(isSelect);
                    }
                }
                // The returned list replaces the whole selected strip, not only its team entries.
                mSelectedContactAdapter.setData(selectedList);
                mAllAdapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked() {
        // Without a share object nothing is sent, and the screen stays open.
        if (mShareVO == null) {
            return;
        }

        String content = mEtContent.getText().toString().trim();
        // An empty selection stops here with a toast, before any event is posted or share
        // recorded.
        if (ValidationUtil.isEmpty(mSelectedContactAdapter.getData())) {
            ToastUtils.showShortCenterToast(this, getString(R.string.please_choose_friends));
            return;
        }

        // 分享数更新事件发出
        ShareCountUpdateEvent shareCountUpdateEvent = new ShareCountUpdateEvent();
        shareCountUpdateEvent.setPos(mShareVO.getCurrentOperatePos());
        shareCountUpdateEvent.setType(mShareVO.getType());
        EventBus.getDefault().post(shareCountUpdateEvent);

        // 接口记录分享
        if ("dynamic".equals(mShareVO.getType())) {
            mPresenter.recordShareDynamic(mShareVO.getEntityId());
        } else if ("resource".equals(mShareVO.getType())) {
            mPresenter.recordShareResource(mShareVO.getEntityId());
        }

        // 发送消息
        List<PrivateMsgItem> data = mSelectedContactAdapter.getData();
        // Recipients with an empty accountId are skipped; every other recipient gets its own
        // messages.
        for (PrivateMsgItem privateMsgItem : data) {
            if (ValidationUtil.isEmpty(privateMsgItem.getAccountId())) {
                continue;
            }

            // A fresh attachment is built for each recipient from the same share object.
            CustomAttachment attachment = null;

            if ("resource".equals(mShareVO.getType())) {
                ResAttachment resAttachment = new ResAttachment();
                attachment = resAttachment;
                // The cast requires a "resource" share object to be a ShareResVO; any other class
                // throws ClassCastException here.
                resAttachment.setShareVO((ShareResVO) mShareVO);
            } else if ("dynamic".equals(mShareVO.getType())) {
                DynamicAttachment dynamicAttachment = new DynamicAttachment();
                attachment = dynamicAttachment;
                dynamicAttachment.setShareVO(mShareVO);
            }

            // P2P items are sent to one user through the C2C calls, and Team items to a group,
            // with the accountId used as the group id and the argument 1. Items of any other type
            // receive nothing.
            if (SessionTypeEnum.P2P == privateMsgItem.getType()) {
                // 分享
                if (attachment != null) {
                    // The custom payload is the attachment's JSON encoded with the platform
                    // default charset. The callback is null, so the result of the send is not
                    // observed.
                    V2TIMManager.getInstance().sendC2CCustomMessage(attachment.toJson().getBytes(), privateMsgItem.getAccountId(), null);
                }

                // 文本
                if (!ValidationUtil.isEmpty(content)) {
                    V2TIMManager.getInstance().sendC2CTextMessage(content, privateMsgItem.getAccountId(), null);
                }
            } else if (SessionTypeEnum.Team == privateMsgItem.getType()) {
                // 分享
                if (attachment != null) {
                    V2TIMManager.getInstance().sendGroupCustomMessage(attachment.toJson().getBytes(), privateMsgItem.getAccountId(), 1, null);
                }

                // 文本
                if (!ValidationUtil.isEmpty(content)) {
                    V2TIMManager.getInstance().sendGroupTextMessage(content, privateMsgItem.getAccountId(), 1, null);
                }
            }
        }

        // The screen closes right after the sends are issued, without waiting for any of them to
        // finish.
        finish();
    }

    @Override
    protected int setResLayoutId() {
        // The layout must contain the two RecyclerViews, the NoEmojiEditText and the tv_send
        // button bound above.
        return R.layout.activity_private_msg;
    }
}
