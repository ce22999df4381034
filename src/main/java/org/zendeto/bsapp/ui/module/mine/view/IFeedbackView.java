/*
 * Single callback reporting that feedback was submitted successfully.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IFeedbackView extends IBaseView {

    void feedbackSuccessful();
}
