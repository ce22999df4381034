/*
 * Callbacks for the sign-up form screen: it receives the activity detail, a code with its list of
 * values, and the sign-up result message.
 */
package org.zendeto.bsapp.ui.module.exercise.view;

import java.util.List;

import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 填写报名信息界面IView
 */
public interface IExerciseFillInfoView extends IBaseView {

    void setExerciseDetail(ExerciseDetailEntity exerciseDetail);

    void setCodeValues(String code, List<String> value);

    void signSuccessful(String errorMsg);
}
