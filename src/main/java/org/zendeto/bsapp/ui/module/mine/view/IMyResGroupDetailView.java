/*
 * Receives one code together with its list of string values.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IMyResGroupDetailView extends IBaseView {

    void setCodeValues(String code, List<String> values);
}
