/*
 * Callbacks that give a screen a list of strings for a given type, plus a no-argument
 * informSuccessful notice.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IInformView extends IBaseView {
    void setCodeValue(String type, List<String> dataList);

    void informSuccessful();
}
