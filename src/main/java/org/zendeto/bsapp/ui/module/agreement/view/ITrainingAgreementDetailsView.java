/*
 * Screen callbacks that receive a loaded training agreement and report whether signing, of a given
 * type, succeeded.
 */
package org.zendeto.bsapp.ui.module.agreement.view;

import org.zendeto.bsapp.entity.agreement.TrainingAgreementEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface ITrainingAgreementDetailsView extends IBaseView {

    void setDetails(TrainingAgreementEntity details);

    void signSuccess(boolean success,String type);
}
