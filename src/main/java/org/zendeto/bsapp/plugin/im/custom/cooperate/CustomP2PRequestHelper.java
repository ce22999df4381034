/*
 * Fetches the cooperation records that have not yet succeeded between the current user and a
 * contact, and hands one merged list to an ICustomRequestView. getUnSuccessfulCooperate builds the
 * call with the user's token and passes it to request. request runs it on the io scheduler with a
 * network retry and delivers the result on the main thread. The observer splits the server's
 * per-user map into the user's own entries, flagged as own republish, followed by the other
 * party's entries.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.P2PCooperateEntity;
import org.zendeto.bsapp.network.BaseMsgJsonObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.network.RetryWhenNetworkException;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class CustomP2PRequestHelper {

    private ICustomRequestView mView;
    private final ResourceApi mResourceApi;
    /**
     * These three constants are handed to RetryWhenNetworkException in request, in the order
     * count, delay, added delay.
     */
    private static final int retryCount = 1;//重试次数
    private static final long retryDelay = 100;//延迟
    private static final long retryIncreaseDelay = 10;//叠加延迟

    public CustomP2PRequestHelper(ICustomRequestView view) {
        mView = view;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * retryWhen wraps the source, so a retry subscribes upstream again. subscribeOn keeps the
     * network call off the main thread, and observeOn moves the callbacks to the main thread so
     * the view can be updated from them.
     */
    protected void request(Observable<?> observer, Observer observerResult) {
        observer.retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerResult);
    }

    protected String getToken() {
        return UserManager.instance.getUserToken();
    }

    /**
     * resourceId is not sent to the server. It is only passed back to setCooperateList together
     * with the list.
     */
    public void getUnSuccessfulCooperate(String resourceId, String doContactId) {
        Observable<?> collectResource = mResourceApi.getUnSuccessfulCooperate(getToken(), doContactId);

        request(collectResource, new BaseMsgJsonObserver(mView) {

            @Override
            public void onSuccess(ResultEntity result) {
                // Only the first data element is used. It is a JSON string that
                // JsonUtil.convert2P2P turns into a map from user id to that user's records.
                List data = result.getData();
                HashMap<String, List<P2PCooperateEntity>> map = null;
                if (!ValidationUtil.isEmpty(data)) {
                    map = JsonUtil.convert2P2P((String) data.get(0));
                }
                // Both empty data and an empty map report null instead of an empty list.
                if (ValidationUtil.isEmpty(map)) {
                    CustomP2PRequestHelper.this.mView.setCooperateList(null, resourceId);
                    return;
                }
                List<P2PCooperateEntity> myCooperateList = map.get(UserManager.instance.getUserId());
                List<P2PCooperateEntity> otherCooperateList = null;
                // The first key that differs from the current user's id is taken as the other
                // party. Which key comes first depends on HashMap order, and any further keys are
                // ignored. If the user id is null, no entry is chosen.
                for (Map.Entry<String, List<P2PCooperateEntity>> entry : map.entrySet()) {
                    if (UserManager.instance.getUserId() != null && !UserManager.instance.getUserId().equals(entry.getKey())) {
                        otherCooperateList = entry.getValue();
                        break;
                    }
                }
                // Own entries come first, each marked setMyRepublish(true), then the other party's
                // entries marked false. For example, 2 own and 3 other entries give a 5-item list
                // whose first two are flagged true.
                List<P2PCooperateEntity> cooperateList = new ArrayList<>();
                if (!ValidationUtil.isEmpty(myCooperateList)) {
                    for (P2PCooperateEntity p2PCooperateEntity : myCooperateList) {
                        p2PCooperateEntity.setMyRepublish(true);
                        cooperateList.add(p2PCooperateEntity);
                    }
                }
                if (!ValidationUtil.isEmpty(otherCooperateList)) {
                    for (P2PCooperateEntity p2PCooperateEntity : otherCooperateList) {
                        p2PCooperateEntity.setMyRepublish(false);
                        cooperateList.add(p2PCooperateEntity);
                    }
                }
                CustomP2PRequestHelper.this.mView.setCooperateList(cooperateList, resourceId);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(CustomP2PRequestHelper.class, "获取当前对接人和本人的资源对接列表的token" + "errorMsg:" + errorMsg);
            }
        });
    }
}
