/*
 * Presenter that loads code values for the resource-group detail fragment and hands each non-empty
 * result to the view through setCodeValues. One overload sends a single request. The other zips
 * two requests into one merged list. Each request runs through BasePresenter.request or
 * requestTwoZip, using the mCommonApi inherited from BasePresenter and the session token from
 * getToken(). Failures are only logged, so the view keeps whatever values it already had.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IMyResGroupDetailView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupDetailFragmentPresenter extends BasePresenter {

    private IMyResGroupDetailView mIMyResGroupDetailView;
    private final DiscoveryApi mDiscoveryApi;

    public MyResGroupDetailFragmentPresenter(IMyResGroupDetailView iMyResGroupDetailView) {
        super(iMyResGroupDetailView);
        this.mIMyResGroupDetailView = iMyResGroupDetailView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * Fetches the values for one code. If the returned list is empty, the method returns before
     * reaching the view, so the view never receives an empty list. The values are reported under
     * the same code that was requested.
     */
    public void getCodeValue(final String code) {
        request(mCommonApi.getCodeValue(getToken(), code), new BaseObserver(mIMyResGroupDetailView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> data = (List<String>) resultEntity.getData();
                if (ValidationUtil.isEmpty(data)) {
                    return;
                }
                mIMyResGroupDetailView.setCodeValues(code, data);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(UserEditPresenter.class,  "获取编码值error：" + error);
            }
        });
    }

    /**
     * Runs both code lookups and combines them, so the view is updated once only after both
     * responses arrive. If either request fails, the zipped stream fails and the view is not
     * updated.
     */
    public void getCodeValue(final String firstCode, final String secondCode) {
        requestTwoZip(mCommonApi.getCodeValue(getToken(), firstCode), mCommonApi.getCodeValue
                        (getToken(), secondCode),
                new BiFunction<ResultEntity, ResultEntity, List<String>>() {
                    @Override
                    public List<String> apply(ResultEntity firstEntity, ResultEntity secondEntity
                    ) throws Exception {
                        List<String> codeList = new ArrayList<>();
                        List<String> firstValueList = (List<String>) firstEntity.getData();
                        List<String> secondValueList = (List<String>) secondEntity.getData();
                        // The first code's values come first. For example, first [a, b] and second
                        // [c] give [a, b, c]. If either getData() is null, addAll throws, and
                        // RxJava routes that exception to onError below.
                        codeList.addAll(firstValueList);
                        codeList.addAll(secondValueList);
                        return codeList;
                    }
                }, new Observer<ArrayList<String>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ArrayList<String> strings) {
                        // The merged list is reported under firstCode only, so the view must look
                        // up both codes' values under that key.
                        mIMyResGroupDetailView.setCodeValues(firstCode, strings);

                    }

                    @Override
                    public void onError(Throwable e) {
                        String localizedMessage = e.getLocalizedMessage();
                        LogUtils.e(MyResGroupDetailFragmentPresenter.class, "获取编码值：" + localizedMessage);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
