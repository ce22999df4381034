/*
 * Single callback reporting that the visit letter was saved successfully.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IVisitLetterView extends IBaseView {

    void saveSuccessful();
}
