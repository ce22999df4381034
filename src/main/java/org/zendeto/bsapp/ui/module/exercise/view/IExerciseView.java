/*
 * Callbacks for a paged activity list: the first load, each appended page and the empty case all
 * carry a type string alongside the data.
 */
package org.zendeto.bsapp.ui.module.exercise.view;

import java.util.List;

import org.zendeto.bsapp.entity.exercise.ExerciseEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IExerciseView extends IBaseView {
    // 加载数据
    void loadData(List<ExerciseEntity> data, String type);

    // 加入更多数据
    void loadMoreData(List<ExerciseEntity> data, String type);

    // 无数据
    void showNoData(String type);

}
