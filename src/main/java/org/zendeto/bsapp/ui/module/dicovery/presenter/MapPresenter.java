/*
 * Looks up companies near a given position within a city and passes them to the map view when any
 * are found. Failures are only logged.
 */
package org.zendeto.bsapp.ui.module.dicovery.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IMapView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MapPresenter extends BasePresenter {
    private IMapView mIMapView;
    private final DiscoveryApi mDiscoveryApi;

    public MapPresenter(IMapView iMapView) {
        super(iMapView);
        mIMapView = iMapView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    public void getNearbyCompany(double latitude,double longitude,String cityName){
        // The API call receives longitude before latitude, while callers of this method pass
        // latitude first.
        request(mDiscoveryApi.getNearbyDetailCompany(getToken(),longitude, latitude,cityName),
                new BaseObserver(mIMapView) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        // An empty or missing result leaves the map's current company data
                        // untouched.
                        if(!ValidationUtil.isEmpty( data)){
                            mIMapView.setCompanyData(data);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        LogUtils.e(NearbyCompanyPresenter.class, "获取附近的公司列表:error" + errorMsg);
                    }
                });
    }
}
