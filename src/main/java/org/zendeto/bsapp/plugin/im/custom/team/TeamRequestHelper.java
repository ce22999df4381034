/*
 * Wraps the team-related IM REST calls for one screen. Each public method builds a call from the
 * IMApi proxy using the current user token and hands it to request, which adds retry and thread
 * switching. Results go to the ITeamRequestView given at construction. Each onError override logs
 * the message. The view must stay usable while a request is in flight, because callbacks reach it
 * later on the main thread.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;

import org.zendeto.bsapp.api.IMApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.im.IMTeamMemberEntity;
import org.zendeto.bsapp.entity.im.TeamTypeEntity;
import org.zendeto.bsapp.network.BaseMsgObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.network.RetryWhenNetworkException;
import org.zendeto.bsapp.ui.module.message.presenter.ThoughtPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 功能描述：请求帮助类
 */
public class TeamRequestHelper implements Serializable {
    private static final long retryDelay = 100L;
    private static final long retryIncreaseDelay = 10L;
    /**
     * Retrofit proxy, created once in the constructor and reused by every request from this
     * helper.
     */
    private final IMApi mIMApi;
    private static final int retryCount = 1;
    /**
     * Receives the parsed results and is also handed to every BaseMsgObserver this helper creates.
     */
    private ITeamRequestView mView;

    
    public TeamRequestHelper(ITeamRequestView view) {
        mView = view;
        mIMApi = RetrofitHelper.create(IMApi.class);
    }

    /**
     * 封装通用的请求条件和回调
     */
    protected void request(Observable<?> observable, Observer msgObserver) {
        // The network call runs on the io scheduler, and the observer is invoked on the Android
        // main thread, so callbacks can update the view directly. Retry uses count 1, delay 100
        // and increment 10, passed as given to RetryWhenNetworkException.
        observable.retryWhen(new RetryWhenNetworkException(retryCount,
                retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msgObserver);
    }

    /**
     * 根据群组id获取班级主键或者分汇主键
     */
    public void getIdByTeamId(String teamId) {
        request(mIMApi.getIdByTeamId(getToken(), teamId), new BaseMsgObserver<TeamTypeEntity>(mView) {
            @Override
            public void onSuccess(ResultEntity<TeamTypeEntity> resultEntity) {
                List<TeamTypeEntity> teamTypeEntities = resultEntity.getData();
                // Only the first entry of a non-empty list reaches the view. When ValidationUtil
                // reports the list empty, setTeamType is not called.
                if(!ValidationUtil.isEmpty(teamTypeEntities)){
                    TeamTypeEntity teamTypeEntity = teamTypeEntities.get(0);
                    mView.setTeamType(teamTypeEntity);
                }
            }
            @Override
            public void onError(String errorMessage) {
                LogUtils.e(ThoughtPresenter.class, "根据群组id获取班级主键或者是分汇主键：" + errorMessage);
            }
        });
    }

    /**
     * 编辑群名字
     */
    public void editTeamName(String teamId, String name) {
        request(mIMApi.editTeamName(getToken(), teamId, name), new BaseMsgObserver<ResultEntity>(mView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.e(TeamRequestHelper.class, "编辑群名字:error" + errorMessage);
            }
        });
    }

    /**
     * 获取群成员
     */
    public void getTeamMember(String teamId, int start) {
        request(mIMApi.getTeamMember(getToken(), teamId, start), new BaseMsgObserver<IMTeamMemberEntity>(mView) {
        
            @Override
            public void onSuccess(ResultEntity<IMTeamMemberEntity> resultEntity) {
                // The flag is false only for start 1 and true for any other page. For example,
                // start 3 passes true.
                mView.setTeamMembers(resultEntity.getData(), start != 1);
            }

            @Override
            public void onError(String errorMessage) {
                LogUtils.e(TeamRequestHelper.class, "获取群成员:error" + errorMessage);
            }
        });
    }

    /**
     * The token is read again on every call, so a token that changes between requests is picked up
     * without rebuilding the helper.
     */
    protected String getToken() {
        return UserManager.instance.getUserToken();
    }
}
