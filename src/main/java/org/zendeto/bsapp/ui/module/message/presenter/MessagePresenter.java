/*
 * Backs the message list screen. It loads messages of a given type page by page, marks single
 * messages read and marks all messages read, reporting to one IMessageView. Each call goes through
 * the inherited request helper with the current token. Only readAllMsg tells the view its outcome,
 * through hasRead; marking one message read produces nothing beyond error logging.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import java.util.List;

import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.message.view.IMessageView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MessagePresenter extends BasePresenter {

    private IMessageView mILoadDataView;
    private final MessageApi mMessageApi;

    public MessagePresenter(IMessageView iLoadDataView) {
        super(iLoadDataView);
        this.mILoadDataView = iLoadDataView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }
    /**
     * messageType is passed straight to getMessageList, and the page rule below applies per call,
     * so the caller tracks currentPage for each type it shows.
     */
    public void getMessageList(String messageType,int currentPage) {

        request(mMessageApi.getMessageList(getToken(),messageType,currentPage), new BaseObserver(
                mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List list = resultEntity.getData();
                // Page 1 shows the empty state when nothing came back and still loads the empty
                // list so the view's rows are replaced. Other pages are appended.
                if(currentPage == 1){
                    if (ValidationUtil.isEmpty(list)) {
                        mILoadDataView.showNoData();
                    }
                    mILoadDataView.loadData(list);
                }else{
                    mILoadDataView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessagePresenter.class, "获取消息列表error："+errorMsg);
            }
        });
    }

    /**
     * 将消息置为已读
     */
    public void hasReadMessage(String messageId) {
        LogUtils.e(MessagePresenter.class, "更新消息已读");
        request(mMessageApi.updateHasRead(getToken(), messageId), new BaseObserver(
                mILoadDataView) {
            // Success is silent; the view is not told that this message changed.
            @Override
            public void onSuccess(ResultEntity resultEntity) {
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessagePresenter.class, "更新消息已读error："+errorMsg);
            }
        });
    }

    // 将全部消息标为已读
    public void readAllMsg() {
        request(mMessageApi.readAllMsg(getToken()), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // hasRead is called only on success. On error the view is not notified, and only a
                // log line is written.
                mILoadDataView.hasRead();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(MessagePresenter.class, "全标消息已读error："+msg);
            }
        });
    }
}
