/*
 * View contract that receives single-choice picker options as a LinkedHashMap from each key to its
 * string list, so the key order is kept.
 */
package org.zendeto.bsapp.ui.module.connection.view;

import java.util.LinkedHashMap;
import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface ISingleChooseView extends IBaseView {
    void setMapData(LinkedHashMap<String, List<String>> map);
}
