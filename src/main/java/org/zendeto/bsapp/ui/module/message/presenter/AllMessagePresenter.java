/*
 * Loads the counts shown on the message overview screen and passes them to an IAllMessageView.
 * getOperateQuantity requests them with the user's token via the inherited request helper. The
 * server returns a list, and only its first entry is used.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import java.util.List;

import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.OperateQuantityEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.message.view.IAllMessageView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class AllMessagePresenter extends BasePresenter {
    private IAllMessageView mIAllMessageView;
    /**
     * Created once in the constructor from RetrofitHelper, so every request made by this presenter
     * uses the same client.
     */
    private final MessageApi mMessageApi;

    public AllMessagePresenter(IAllMessageView iAllMessageView) {
        super(iAllMessageView);
        this.mIAllMessageView = iAllMessageView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    public void getOperateQuantity() {

        request(mMessageApi.getOperateQuantity(getToken()), new BaseObserver(
                mIAllMessageView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<OperateQuantityEntity> list = resultEntity.getData();
                // A null or empty list leaves the view untouched; otherwise only element 0 is
                // shown, and any further entries are ignored.
                if(!ValidationUtil.isEmpty(list)){
                    OperateQuantityEntity operateQuantityEntity = list.get(0);
                    mIAllMessageView.setOperateQuantity(operateQuantityEntity);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(ThoughtPresenter.class, "获取消息页面动态、资源数量error："+errorMsg);
            }
        });
    }

}
