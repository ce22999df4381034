/*
 * Callbacks for the activity evaluation screen: one passes back the evaluation entity, the other
 * reports a successful submit.
 */
package org.zendeto.bsapp.ui.module.exercise.view;

import org.zendeto.bsapp.entity.exercise.ExerciseEvaluateEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 活动评价界面View
 */
public interface IExerciseEvaluateView extends IBaseView {

    void checkEvaluate(ExerciseEvaluateEntity exerciseEvaluateEntity);

    void evaluateSuccessful();

}
