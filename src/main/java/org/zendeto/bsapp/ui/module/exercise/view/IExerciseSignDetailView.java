/*
 * Callbacks for the sign-up detail screen: it is given the sign-up detail entity, and a payment
 * entity is passed to startWxPay.
 */
package org.zendeto.bsapp.ui.module.exercise.view;

import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseSignDetailEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 报名详情IView
 *
 */

public interface IExerciseSignDetailView extends IBaseView {
    void setSignUpDetail(ExerciseSignDetailEntity detail);

    void startWxPay(PayEntity entity);
}
