/*
 * Declares one method that hands the map screen a list of nearby company entities.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.NearbyCompanyEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 地图View
 *
 */
public interface IMapView extends IBaseView {

    void setCompanyData(List<NearbyCompanyEntity> list);
}
