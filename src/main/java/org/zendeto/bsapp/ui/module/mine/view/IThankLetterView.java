/*
 * Receives the list of selectable type strings and is notified once saving succeeds.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IThankLetterView extends IBaseView {

    void setTypeList(List<String> typeList);

    void saveSuccessful();
}
