/*
 * Builds the contact list used for private messaging and records share counts for posts and
 * resources. Recent conversations come from the Tencent IM SDK and followed accounts come from the
 * message API; both become PrivateMsgItem rows that are handed to a PrivateMsgAdapter. Sections
 * are told apart by head id: 1 for recent chats, 2 for mutual follows, and 3 upward for the pinyin
 * letter groups of followed accounts, which orderByPinyin assigns after sorting. The
 * share-recording calls only log failures and do nothing on success.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.api.DynamicApi;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.message.FollowAndFansEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.plugin.im.other.SessionTypeEnum;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.adapter.message.PrivateMsgAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.PinyinMsgComparator;
import org.zendeto.bsapp.util.PinyinUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 私信
 */
public class PrivateMsgPresenter extends BasePresenter {

    /**
     * Head id given to the first pinyin letter group of followed accounts; each later letter group
     * takes the next integer.
     */
    public static final int ID_MY_FOLLOW_FIRST_TITLE = 3;
    /**
     * Head id shared by every recent-conversation row, kept distinct from the mutual-follow id and
     * from the pinyin group ids.
     */
    private static final int ID_RECENT_CONTACT = 1;
    private static final int ID_EACH_FOLLOW = 2;

    private final MessageApi mMessageApi;
    private final DynamicApi mDynamicApi;
    private final ResourceApi mResourceApi;
    /**
     * Stored separately from the base class so the anonymous observers below can be built with the
     * same view.
     */
    private IBaseView mIBaseView;

    public PrivateMsgPresenter(IBaseView IBaseView) {
        super(IBaseView);
        mIBaseView = IBaseView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
        mDynamicApi = RetrofitHelper.create(DynamicApi.class);
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 分享动态
     */
    public void recordShareDynamic(String id) {
        request2(mDynamicApi.recordShareDynamic(getToken(), id), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String error) {
                LogUtils.e(PrivateMsgPresenter.class, "记录分享总数:error" + error);
            }
        });
    }

    /**
     * 资源分享
     */
    public void recordShareResource(String id) {
        request2(mResourceApi.shareResource(getToken(), id), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String error) {
                LogUtils.e(PrivateMsgPresenter.class, "记录资源分享总数:error" + error);
            }
        });
    }

    /**
     * Loads the first page of IM conversations and turns each one into a row in the recent-chat
     * section, which is added to the adapter with a second argument of 0.
     */
    public void getRecentContact(PrivateMsgAdapter sendContactAdapter) {
        int pageSize = 10; // 每页拉取10行
        // A next-sequence of 0 asks the SDK for the list from its start, so only the first 10
        // conversations are ever shown here.
        V2TIMManager.getConversationManager().getConversationList(0L, pageSize, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                // A null or empty result returns without touching the adapter; onError below is
                // also empty, so a failed fetch leaves the list unchanged.
                if (result == null || ValidationUtil.isEmpty(result.getConversationList())) {
                    return;
                }

                List<PrivateMsgItem> privateMsgItems = new ArrayList<>();
                List<V2TIMConversation> conversationList = result.getConversationList(); //会话列表，每个元素都是一个会话
                for (V2TIMConversation conversation : conversationList) {
                    PrivateMsgItem privateMsgItem = new PrivateMsgItem();
                    privateMsgItem.setHeadTitle("最近聊天");
                    privateMsgItem.setHeadId(ID_RECENT_CONTACT);
                    privateMsgItem.setName(conversation.getShowName());
                    privateMsgItem.setIcon(conversation.getFaceUrl());
                    // One-to-one chats are addressed by user id and groups by group id; a
                    // conversation of any other type keeps no account id and no session type.
                    if (conversation.getType() == V2TIMConversation.V2TIM_C2C) {
                        privateMsgItem.setAccountId(conversation.getUserID());
                        privateMsgItem.setType(SessionTypeEnum.P2P);
                    } else if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                        privateMsgItem.setAccountId(conversation.getGroupID());
                        privateMsgItem.setType(SessionTypeEnum.Team);
                    }
                    privateMsgItems.add(privateMsgItem);
                }

                sendContactAdapter.addContactList(privateMsgItems, 0);
            }

            @Override
            public void onError(final int code, final String desc) {
            }
        });
    }

    /**
     * Requests the follow list and adds mutual follows followed by all follows, sorted by pinyin,
     * to the adapter in one call.
     */
    public void getAttentList(PrivateMsgAdapter sendContactAdapter) {
        // Page 1 with a size of 10000 lets a single request return the whole follow list.
        request(mMessageApi.getFollowList(getToken(), "", 1, 10000), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<FollowAndFansEntity> data = resultEntity.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    List<PrivateMsgItem> privateMsgItems = new ArrayList<>();
                    List<PrivateMsgItem> eachFollows = new ArrayList<>();
                    for (FollowAndFansEntity followAndFansEntity : data) {
                        if (followAndFansEntity == null) {
                            continue;
                        }
                        PrivateMsgItem privateMsgItem = new PrivateMsgItem();
                        privateMsgItem.setIcon(followAndFansEntity.getIconUrl());
                        privateMsgItem.setAccountId(followAndFansEntity.getAccountId());
                        privateMsgItem.setName(followAndFansEntity.getName());
                        privateMsgItem.setHeadTitle("我关注的");
                        privateMsgItem.setType(SessionTypeEnum.P2P);
                        privateMsgItems.add(privateMsgItem);

                        // A mutual follow gets a second, separate item so it shows in both
                        // sections; a separate object is needed because orderByPinyin later
                        // rewrites head ids on the follow items only.
                        if ("Y".equals(followAndFansEntity.getEachAttention())) {
                            PrivateMsgItem eachFollowsitem = new PrivateMsgItem();
                            eachFollowsitem.setIcon(followAndFansEntity.getIconUrl());
                            eachFollowsitem.setAccountId(followAndFansEntity.getAccountId());
                            eachFollowsitem.setName(followAndFansEntity.getName());
                            eachFollowsitem.setType(SessionTypeEnum.P2P);
                            eachFollowsitem.setHeadId(ID_EACH_FOLLOW);
                            eachFollowsitem.setHeadTitle("互关好友");
                            eachFollows.add(eachFollowsitem);
                        }
                    }
                    // Only the full follow list is sorted; mutual follows keep the server's order.
                    orderByPinyin(privateMsgItems);
                    // Mutual follows go first, then the sorted follow rows, giving head id 2
                    // followed by ids from 3 upward.
                    eachFollows.addAll(privateMsgItems);
                    sendContactAdapter.addContactList(eachFollows);
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(FollowPresenter.class, "获取关注列表 error：" + error);
            }
        });
    }

    /**
     * 按拼音排序
     */
    public void orderByPinyin(List<PrivateMsgItem> ids) {
        // 根据拼音排序
        PinyinMsgComparator pinyinComparator = new PinyinMsgComparator();
        // Gives each item a letter heading: the upper-cased first pinyin letter, or "#" when the
        // name is empty or its pinyin does not begin with A to Z.
        for (PrivateMsgItem privateMsgItem : ids) {
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(ValidationUtil.isEmpty(privateMsgItem.getName()) ? "" : privateMsgItem.getName());
            String firstCaptial = "";
            if (pinyin.length() > 0) {
                firstCaptial = pinyin.substring(0, 1).toUpperCase();
            }
            if (firstCaptial.matches("[A-Z]")) {// 正则表达式，判断首字母是否是英文字母
                privateMsgItem.setSecondHead(firstCaptial.toUpperCase());
            } else {
                privateMsgItem.setSecondHead("#");
            }
        }

        // 根据a-z进行排序
        Collections.sort(ids, pinyinComparator);
        // Walks the sorted list and raises the head id whenever the letter heading changes, so
        // each letter group gets its own id; for example, sorted headings A, A, C give ids 3, 3,
        // 4, because head starts at 2 and the first heading already differs from the empty last.
        String last = "";
        int head = ID_MY_FOLLOW_FIRST_TITLE - 1;
        for (PrivateMsgItem Model : ids) {
            if (!ValidationUtil.isEmpty(Model.getSecondHead()) && !Model.getSecondHead().equals(last)) {
                head += 1;
            }
            Model.setHeadId(head);
            last = Model.getSecondHead();
        }
    }
}
