/*
 * Looks up addresses through a map web service, either by keyword with paging or by a coordinate
 * string, and feeds the results to the address-picking view. Both calls pass a full endpoint and
 * key to CommonApi and use a raw RxJava Observer rather than BaseObserver. Each therefore checks
 * the service's own status field: 0 counts as success, and any other value shows the returned
 * message. Network failures show the net-error state, and completion hides loading.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.zendeto.bsapp.api.CommonApi;
import org.zendeto.bsapp.entity.common.TencentAddressEntity;
import org.zendeto.bsapp.entity.common.TencentKeywordResultEntity;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IChooseAddressView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 选择位置
 *
 */

public class ChooseAddressPresenter extends BasePresenter {

    private final CommonApi mCommonApi;
    private IChooseAddressView mIChooseAddressView;
    /**
     * Full endpoints are handed to CommonApi with each call instead of being fixed in the API
     * interface.
     */
    private static final String TX_API = "https://apis.map.qq.com/ws/geocoder/v1/";
    private static final String KEYWORD_SEARCH_API = "https://apis.map.qq.com/ws/place/v1/suggestion";
    /**
     * Fixed request parameters, sent to the reverse-geocode and keyword suggestion calls
     * respectively.
     */
    private static final int GET_POI = 0;
    private static final int POLICY = 1;

    public ChooseAddressPresenter(IChooseAddressView loadDataView) {
        super(loadDataView);
        mIChooseAddressView = loadDataView;
        mCommonApi = RetrofitHelper.create(CommonApi.class);
    }

    /**
     * 根据关键字获取附近的地址
     *
     * @param keyword       关键字
     * @param currentPage   当前页
     */
    public void getAddressByKeyword(String keyword, int currentPage) {
        // Page size is fixed at 10 per request.
        request(mCommonApi.getAddressByKeyword(KEYWORD_SEARCH_API, keyword, POLICY, currentPage, 10, "YOUR_TENCENT_MAP_KEY"), new Observer<TencentKeywordResultEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // no op
            }

            @Override
            public void onNext(TencentKeywordResultEntity result) {
                // A reply can reach onNext and still be a failure, so the status field decides.
                // For example, status 0 on page 2 appends, while any non-zero status shows the
                // message.
                if (result.getStatus() == 0) {
                    // On page 1 an empty result shows the empty state, and that same result is
                    // still passed to loadData, so the view receives both calls.
                    if (currentPage == 1) {
                        if (ValidationUtil.isEmpty(result.getData())) {
                            mIChooseAddressView.showNoData();
                        }
                        mIChooseAddressView.loadData(result.getData());
                    } else {
                        // Later pages are appended only when the data list is present; a null list
                        // is skipped.
                        if (result.getData() != null) {
                            mIChooseAddressView.loadMoreData(result.getData());
                        }
                    }
                } else {
                    mIBaseView.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Logs the throwable's message before switching the view to its net-error state.
                String message = e.getLocalizedMessage();
                LogUtils.e(ChooseAddressPresenter.class, "根据关键字获取附近的地址:" + message);
                mIBaseView.showNetError();
            }

            @Override
            public void onComplete() {
                // RxJava does not call onComplete after onError, so this hide runs only when the
                // stream finishes normally.
                mIBaseView.hideLoading();
            }
        });
    }

    /**
     * 根据经纬度获取附近的地址
     *
     * @param location      经纬度
     */
    public void getNearbyAddress(String location) {
        // Sends GET_POI and a null argument as fixed parameters; location is the coordinate string
        // given by the caller.
        request(mCommonApi.getTencentAddress(TX_API, location, GET_POI, null, "YOUR_TENCENT_MAP_KEY"), new Observer<TencentAddressEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                // no op
            }

            @Override
            public void onNext(TencentAddressEntity result) {
                if (result.getStatus() == 0) {
                    // Only the result part of the reply reaches the view, as the current drag
                    // location.
                    mIChooseAddressView.setCurrentDragLocation(result.getResult());
                } else {
                    mIChooseAddressView.showError(result.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the keyword search, the throwable here is dropped without logging.
                mIChooseAddressView.showNetError();
            }

            @Override
            public void onComplete() {
                mIChooseAddressView.hideLoading();
            }
        });
    }

}
