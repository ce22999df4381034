/*
 * Declares a view contract that adds no methods of its own to IBaseView.
 */
package org.zendeto.bsapp.ui.module.knowledge.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IAddAnswerView extends IBaseView {
}
