/*
 * Callbacks for the resource collection screen: a city map of string keys to string lists, the
 * entity that fills the form, and submit success or failure with an error message.
 */
package org.zendeto.bsapp.ui.module.exercise.view;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.entity.exercise.ExerciseCollectEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 描述   资源收集界面IView
 */

public interface IExerciseResourceCollectView extends IBaseView {

    void setCity(HashMap<String, List<String>> city);

    void fillView(ExerciseCollectEntity exerciseCollectEntity);

    void onSubmitSuccess();

    void onSubmitFail(String errorMsg);
}
