/*
 * Loads one message by id for an IMessageDetailView and marks messages as read on the server. Both
 * methods send the token and the message id through the inherited request helper. getMessageDetail
 * shows the first entry of the returned list, while hasReadMessage only logs failures and gives
 * the view no result.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import java.util.List;

import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.message.view.IMessageDetailView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MessageDetailPresenter extends BasePresenter {
    private IMessageDetailView mIMessageDetailView;
    private final MessageApi mMessageApi;

    public MessageDetailPresenter(IMessageDetailView iMessageDetailView) {
        super(iMessageDetailView);
        this.mIMessageDetailView = iMessageDetailView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    public void getMessageDetail(String messageId) {

        request(mMessageApi.getMessageDetail(getToken(), messageId), new BaseObserver(
                mIMessageDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<MessageEntity> list = resultEntity.getData();
                // The server wraps the single message in a list. An empty list leaves the view
                // unchanged, and entries after index 0 are ignored.
                if(!ValidationUtil.isEmpty(list)){
                    MessageEntity messageEntity = list.get(0);
                    mIMessageDetailView.setMessageDetail(messageEntity);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessageDetailPresenter.class, "获取消息详情error："+errorMsg);
            }
        });
    }

    /**
     * 将消息置为已读
     */
    public void hasReadMessage(String messageId) {

        request(mMessageApi.updateHasRead(getToken(), messageId), new BaseObserver(
                mIMessageDetailView) {
            // No view update on success, so callers get no signal that the message was marked
            // read.
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessageDetailPresenter.class, "更新消息已读error："+errorMsg);
            }
        });
    }

}
