/*
 * Marker view for the invite card screen; it adds no methods beyond IBaseView.
 */
package org.zendeto.bsapp.ui.module.exercise.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IInviteCardView extends IBaseView {
}
