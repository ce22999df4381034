/*
 * A callback that gives a screen address data as a map from string keys to inner string-keyed
 * maps.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.HashMap;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IChooseCityView extends IBaseView {
    void setAddress(HashMap<String,HashMap<String, Object>> list);
}
