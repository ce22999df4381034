/*
 * Drives the follow and fans screens. It fetches the total counts and paged lists of the users the
 * current user follows and of the user's fans, and it sends follow and unfollow requests. Every
 * call goes through the inherited request helper with the getToken value and reports to a single
 * IFollowAndFansView. updateTotalCount takes false for the follow side and true for the fans side.
 * followUser reports the requested status on success, and the opposite status plus an error text
 * on failure.
 */
package org.zendeto.bsapp.ui.module.message.presenter;

import android.content.Context;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.MessageApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.message.view.IFollowAndFansView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * Describe:我的关注、我的粉丝
 */
public class FollowPresenter extends BasePresenter {
    private IFollowAndFansView mIFollowAndFansView;
    private final MessageApi mMessageApi;

    public FollowPresenter(IFollowAndFansView iFollowAndFansView) {
        super(iFollowAndFansView);
        this.mIFollowAndFansView = iFollowAndFansView;
        mMessageApi = RetrofitHelper.create(MessageApi.class);
    }

    /**
     * Only the total row count from the page metadata is used. The list data is ignored, and the
     * search filter is sent as an empty string.
     */
    public void getFollowCount( int currentPage) {

        request(mMessageApi.getFollowList(getToken(), "",currentPage), new BaseObserver(
                mIFollowAndFansView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                int totalRows = resultEntity.getQueryPage().getTotalRows();
                mIFollowAndFansView.updateTotalCount(false,totalRows);
            }
            @Override
            public void onError(String errorMsg) {
                LogUtils.e(FollowPresenter.class, "获取关注列表 error："+errorMsg);
            }
        });
    }

    public void getFansCount(){
        // Requests page 1 with an empty search only to read getTotalRows as the fans total; the
        // list itself is discarded.
        request(mMessageApi.getFansList(getToken(), "",1), new BaseObserver(
                mIFollowAndFansView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                int totalRows = resultEntity.getQueryPage().getTotalRows();
                mIFollowAndFansView.updateTotalCount(true,totalRows);
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(FollowPresenter.class, "获取粉丝总数 error："+errorMsg);
            }
        });
    }

    public void getAttentList(String searchName,int currentPage) {

        request(mMessageApi.getFollowList(getToken(), searchName,currentPage), new BaseObserver(
                mIFollowAndFansView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The count is refreshed from each page's metadata before the list is handled, so
                // the total follows whatever the server reports for this search and page.
                int totalRows = resultEntity.getQueryPage().getTotalRows();
                mIFollowAndFansView.updateTotalCount(false,totalRows);
                List list = resultEntity.getData();
                // Page 1 replaces the list and shows the empty state when nothing came back; later
                // pages are appended.
                if(currentPage==1){
                    if (ValidationUtil.isEmpty(list)) {
                        mIFollowAndFansView.showNoData();
                    }
                    mIFollowAndFansView.loadData(list);
                }else{
                    mIFollowAndFansView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(FollowPresenter.class, "获取关注列表 error："+errorMsg);
            }
        });
    }

    public void getFansList( String searchName,int currentPage) {
        request(mMessageApi.getFansList(getToken(), searchName,currentPage), new BaseObserver(
                mIFollowAndFansView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // true marks this as the fans total, matching getFansCount.
                int totalRows = resultEntity.getQueryPage().getTotalRows();
                mIFollowAndFansView.updateTotalCount(true,totalRows);

                List list = resultEntity.getData();
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(list)) {
                        mIFollowAndFansView.showNoData();
                    }
                    mIFollowAndFansView.loadData(list);
                } else {
                    mIFollowAndFansView.loadMoreData(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MessagePresenter.class, "获取粉丝列表 error："+errorMsg);
            }
        });
    }

    /**
     * 关注或取消关注某人
     */
    public void followUser(final Context ctx,final int pos, String loginId,
                           final String status,
                           boolean isFromFans,//是否来源于粉丝列表
                           int page,int mFollowPage){
        request(mMessageApi.followUser(getToken(), loginId, status), new BaseObserver(mIFollowAndFansView) {
            @Override
            public void onNext(ResultEntity resultEntity) {
                // Success requires both the code to equal BaseObserver.SUCCESS and the entity's
                // own success flag; if either fails, the request is treated as rejected.
                if(resultEntity.getCode()==BaseObserver.SUCCESS && resultEntity.isSuccess()){
                    // On success the view gets the requested status and a null error, then a
                    // toast: "Y" shows the followed message, and any other value shows the
                    // unfollowed message.
                    mIFollowAndFansView.attentOrFanCallback(pos, status, null);
                    // 显示关注或取消关注成功
                    if ("Y".equals(status)) {
                        ToastUtils.showShortCenterToast(ctx, ctx.getString(R.string.attent_successful));
                    } else {
                        ToastUtils.showShortCenterToast(ctx, ctx.getString(R.string.cancle_attent_successful));
                    }
                }else{
                    // 回复原状态并给出提示语
                    mIFollowAndFansView.attentOrFanCallback(pos, "Y".equals(status)? "N":"Y", resultEntity.getError());
                }
            }

            // A transport error is handled like a rejection: the status is reverted, and a fixed
            // network prompt replaces the server message.
            @Override
            public void onError(String errorMsg) {
                // 回复原状态并给出提示语
                mIFollowAndFansView.attentOrFanCallback(pos, "Y".equals(status)? "N":"Y", "请检查网络！");
                LogUtils.e(FollowPresenter.class, "关注:error" + errorMsg);
            }

            // Left empty because the whole response, success or not, is handled in onNext above.
            @Override
            public void onSuccess(ResultEntity resultEntity) {

            }
        });
    }
}
