/*
 * Drives a course evaluation screen through DiscoveryApi with four independent requests. They load
 * the evaluation types, load the labels for a satisfied or unsatisfied rating, submit a new
 * evaluation, and list the courses still waiting for one. Each result goes to a matching view
 * callback. Failures are only logged, and the view gets no error callback from these methods.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.LinkedHashMap;
import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IEvaluateCourseView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.dicovery.CreateEvaluateVO;

public class EvaluateCoursePresenter extends BasePresenter {
    private final DiscoveryApi mDiscoveryApi;
    private IEvaluateCourseView mIEvaluateCourseView;


    public EvaluateCoursePresenter(IEvaluateCourseView iEvaluateCourseView) {
        super(iEvaluateCourseView);
        mIEvaluateCourseView = iEvaluateCourseView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    public void getEvaluateType(){
        request(mDiscoveryApi.getEvaluateType(getToken()),
                new BaseObserver(mIEvaluateCourseView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        if(!ValidationUtil.isEmpty( data)){
                            // Only the first element of the response is used, and it is cast to a
                            // LinkedHashMap for the view.
                            mIEvaluateCourseView.setEvaluateType((LinkedHashMap) data.get(0));
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(EvaluateCoursePresenter.class, "获取评价类型:error" + errorMsg);
                    }
                });
    }

    public void getEvaluateLabel(boolean isSatisfactory){

        // The boolean becomes the "Y" or "N" flag the API expects.
        request(mDiscoveryApi.getEvaluateLabel(getToken(),isSatisfactory? "Y":"N"),
                new BaseObserver(mIEvaluateCourseView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        if(!ValidationUtil.isEmpty(data)){
                            // isSatisfactory is passed back so the view knows which label set
                            // arrived. An empty response makes no callback.
                            mIEvaluateCourseView.setEvaluateLabel(data,isSatisfactory);
                        }

                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(EvaluateCoursePresenter.class, "获取评价标签:error" + errorMsg);
                    }
                });
    }

    public void createEvaluate(CreateEvaluateVO createEvaluateVO,boolean isGrade){
        // Loading is shown before the request. On success only createEvaluateSuccessful is called
        // on the view.
        mIEvaluateCourseView.showLoading(true);
        // isGrade is forwarded as is alongside the evaluation body.
        request(mDiscoveryApi.createEvaluate(getToken(),isGrade,createEvaluateVO),
                new BaseObserver(mIEvaluateCourseView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        mIEvaluateCourseView.createEvaluateSuccessful();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(EvaluateCoursePresenter.class, "评价:error" + errorMsg);
                    }
                });
    }

    public void getEvaluateCourses(){
        mIEvaluateCourseView.showLoading(true);
        // The "N" flag asks for the courses linked to the user's phone that have not been
        // evaluated yet.
        request(mDiscoveryApi.getCoursesByPhone(getToken(),"N"),
                new BaseObserver(mIEvaluateCourseView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        // Unlike the other calls, the list is passed on even when it is empty or
                        // null, so the view must handle an empty result.
                        mIEvaluateCourseView.setEvaluateCourses(data);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(EvaluateCoursePresenter.class, "获取待评价课程列表:error" + errorMsg);
                    }
                });
    }
}
