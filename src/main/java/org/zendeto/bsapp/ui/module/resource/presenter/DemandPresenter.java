/*
 * Loads the paged demand list for a view, either overall or for one group, and applies the results
 * through IDemandView callbacks. Two boolean fields act as one-shot retry guards: a failure before
 * any success sends the same request once more, and the flag then stays set. Collecting,
 * cooperating, sharing, the mall button and advertisements are separate requests, and each one
 * reports back to the same view. share keeps one dialog across calls. The cooperation-stat call
 * edits the caller's DemandAdapter directly instead of going through the view.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.entity.resource.CooperateStatEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.resource.DemandAdapter;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IDemandView;
import org.zendeto.bsapp.ui.widget.dialog.ShareDialogView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.AdManager;
import org.zendeto.bsapp.util.manager.UserManager;

public class DemandPresenter extends BasePresenter {
    private final ResourceApi mResourceApi;
    private IDemandView mIDemandView;
    /**
     * Set on the first success or the first failure of getDemandList. Once it is true, later
     * failures are only logged and not retried.
     */
    private boolean requestDemandSuccess = false;
    /**
     * Plays the same one-retry role for getCooperateStat, and is set either by a success or by the
     * first failure.
     */
    private boolean requestCooperateSuccess = false;
    /**
     * Created by share on first use and reused after that, so it stays bound to the first Context
     * passed in.
     */
    private ShareDialogView mShareDialogView;

    public DemandPresenter(IDemandView iDemandView) {
        super(iDemandView);
        mIDemandView = iDemandView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 获取需求列表
     */
    public void getDemandList(int currentPage, String groupId, boolean isEcosphere) {
        // Receives the flag's value at the moment the list is requested. The callbacks below read
        // and write the field itself.
        BaseObserver observer = new BaseObserver(mIDemandView, requestDemandSuccess) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                requestDemandSuccess = true;
                List zrResEntityList = resultEntity.getData();
                // Page 1 replaces the whole list, and an empty or null result is passed on as a
                // new empty ArrayList. Any later page is appended as received, even when it is
                // empty.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(zrResEntityList)) {
                        mIDemandView.loadData(new ArrayList<>());
                    } else {
                        mIDemandView.loadData(zrResEntityList);
                    }
                } else {
                    mIDemandView.loadMoreData(zrResEntityList);
                }
            }

            @Override
            public void onError(String error) {
                // Retries at most once, because the flag is set before the recursive call. For
                // example, a first failure with the flag false sets it to true and requests the
                // same page again; a second failure skips this branch and only logs.
                if (!requestDemandSuccess) {
                    requestDemandSuccess = true;
                    getDemandList(currentPage, groupId, isEcosphere);
                }
                LogUtils.e(DemandPresenter.class, "获取需求列表:error" + error);
            }
        };
        // A non-empty groupId selects a group-scoped endpoint, and isEcosphere chooses between its
        // two variants. Otherwise the general demand list for the page is fetched.
        if (!StringUtils.isEmpty(groupId)) {
            if (isEcosphere) {
                request(mResourceApi.getResourceByGroupIdTo(getToken(), currentPage, groupId), observer);
            } else {
                request(mResourceApi.getResourceByGroupId(getToken(), currentPage, groupId), observer);
            }
        } else {
            request(mResourceApi.getDemandList(getToken(), currentPage), observer);
        }
    }

    /**
     * 收藏资源
     */
    public void collectResource(String resourceId, String isCollect, int position) {
        request(mResourceApi.collectResource(getToken(), resourceId, isCollect), new BaseObserver(mIDemandView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }

            // The outcome is decided here from the raw result, which is why the onSuccess above
            // has no body.
            @Override
            public void onNext(ResultEntity resultEntity) {
                // Both the result code and the success flag must pass; the view then gets the
                // requested state. Otherwise it gets the opposite state along with the server's
                // error text. For example, a failing "Y" yields "N", and any value other than "Y"
                // maps to "Y".
                if (resultEntity.getCode() == BaseObserver.SUCCESS && resultEntity.isSuccess()) {
                    mIDemandView.collectResourceSuccessful(isCollect, position, null);
                } else {
                    mIDemandView.collectResourceSuccessful("Y".equals(isCollect) ? "N" : "Y",
                            position, resultEntity.getError());
                }
            }

            @Override
            public void onError(String error) {
                // A network failure reverses the state in the same way, but with a fixed message
                // in place of the server error.
                mIDemandView.collectResourceSuccessful("Y".equals(isCollect) ? "N" : "Y",
                        position, "请检查网络！");
                LogUtils.e(DemandPresenter.class, "收藏资源:error" + error);
            }
        });
    }

    /**
     * 获取对接的统计金额和次数
     */
    public void getCooperateStat(DemandAdapter demandAdapter, String groupId) {
        request(mResourceApi.getCooperateStat(getToken(), groupId), new BaseObserver(mIDemandView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                requestCooperateSuccess = true;
                List<CooperateStatEntity> cooperateStatEntityList = resultEntity.getData();
                // An empty stat list leaves the adapter untouched.
                if (ValidationUtil.isEmpty(cooperateStatEntityList)) {
                    return;
                }
                // Only the first stat entity is used, and it is kept at position 0. An empty
                // adapter gets a new one-item list, and an existing stat header is replaced in
                // place. Otherwise the stat is inserted in front, which shifts every item down by
                // one.
                if (ValidationUtil.isEmpty(demandAdapter.getData())) {
                    List cooperateStatEntities = new ArrayList<>();
                    cooperateStatEntities.add(cooperateStatEntityList.get(0));
                    demandAdapter.setData(cooperateStatEntities);
                } else {
                    if (demandAdapter.getData().get(0) instanceof CooperateStatEntity) {
                        demandAdapter.getData().set(0, cooperateStatEntityList.get(0));
                    } else {
                        demandAdapter.getData().add(0, cooperateStatEntityList.get(0));
                    }
                }
                // Redraws the whole list, because index 0 was set or inserted directly on the
                // adapter's data.
                demandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {
                // Follows the same single-retry rule as getDemandList, using
                // requestCooperateSuccess.
                if (!requestCooperateSuccess) {
                    requestCooperateSuccess = true;
                    getCooperateStat(demandAdapter, groupId);
                }
                LogUtils.e(DemandPresenter.class, "获取对接的统计金额和次数:error" + error);
            }
        });
    }

    /**
     * 分享链接
     */
    public void share(Context context, int position, BosumCircleEntity bosumCircleEntity) {
        UserEntity userEntity = UserManager.instance.getUserInfo();
        String userName = "";
        // With no stored user, the sender name stays empty.
        if (userEntity != null) {
            userName = StringUtils.showData2(userEntity.getName());
        }
        if (mShareDialogView == null) {
            mShareDialogView = new ShareDialogView(context);
        }
        mShareDialogView.show();
        // The title and content strings depend on whether the resource has a description. Without
        // one, the user name is prefixed to the content; with one, it is prefixed to the title.
        // The WeChat URL and the home-page URL are passed the same way in both cases.
        if (StringUtils.isEmpty(bosumCircleEntity.getResourceDesc())) {
            mShareDialogView.setShareContent(bosumCircleEntity.getResWeChatUrl(), context.getString(R.string.share_no_res), userName + context.getString(R.string.share_no_res_content),
                    bosumCircleEntity.getHomePageUrl());
        } else {
            mShareDialogView.setShareContent(bosumCircleEntity.getResWeChatUrl(), userName + context.getString(R.string.share_has_res), context.getString(R.string.share_has_res_content),
                    bosumCircleEntity.getHomePageUrl());
        }
        // Only the first picture URL is shared, and a resource with no pictures gives an empty
        // string.
        String imageUrl = ValidationUtil.isEmpty(bosumCircleEntity.getResourcePicUrlList()) ? "" :
                (String) bosumCircleEntity.getResourcePicUrlList().get(0);
        mShareDialogView.setPrivateMsgResVO(position, bosumCircleEntity.getResourceId(), bosumCircleEntity.getResourceDesc(),
                imageUrl, bosumCircleEntity.getName(), bosumCircleEntity.getIconURL(), bosumCircleEntity.getCityName(),
                bosumCircleEntity.getCreateDate());
        // The listener is replaced on every call, so a click reports the position of the latest
        // share.
        mShareDialogView.setOnClickShareListener(new ShareDialogView.OnClickShareListener() {
            @Override
            public void onClickShare() {
                mIDemandView.shareRecordSuccessful(position);
            }
        });
    }

    /**
     * 获取展示商城按钮
     */
    public void getShowShop() {
        // mCommonApi and getToken are inherited from BasePresenter. Only the first code value
        // counts: exactly "Y" shows the mall button, and any other value or an empty list hides
        // it.
        request(mCommonApi.getCodeValue(getToken(), "SHOW_MALL_CODE"), new BaseObserver(mIDemandView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List codeValue = resultEntity.getData();
                if (ValidationUtil.isEmpty(codeValue)) {
                    mIDemandView.showShop(false);
                } else {
                    mIDemandView.showShop("Y".equals(codeValue.get(0)));
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(BosumCirclePresenter.class, "获取商城按钮:error" + error);
            }
        });
    }

    /**
     * 对接资源
     */
    public void cooperateResource(String resourceId, String targetUserId, int position) {
        // Only a success reaches the view, carrying the row position. A failure is logged and
        // produces no view callback.
        request(mResourceApi.cooperateResource(getToken(), resourceId, targetUserId), new BaseObserver(mIDemandView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIDemandView.cooperateSuccessful(position);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(DemandPresenter.class, "对接资源:error" + error);
            }
        });
    }

    /**
     * 获取广告列表
     */
    public void getAdv(Context context) {
        // The full advertisement list is stored before AdManager is asked to show the dialog for
        // the "RES_LIST" placement, using the Context given to this call.
        request(mCommonApi.getAdvertisementList(getToken()), new BaseObserver(mIDemandView, false) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List advertisementEntityList = resultEntity.getData();
                AdManager.instance.saveAdList(advertisementEntityList);
                AdManager.instance.showAdDialog("RES_LIST", context);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(BosumCirclePresenter.class, "获取广告列表:error" + error);
            }
        });
    }
}
