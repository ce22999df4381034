/*
 * Declares a view contract that adds nothing beyond the methods inherited from IBaseView.
 */
package org.zendeto.bsapp.ui.module.knowledge.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IAddQuestionView extends IBaseView {
}
