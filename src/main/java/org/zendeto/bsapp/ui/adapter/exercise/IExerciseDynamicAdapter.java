/*
 * Declares a hook that binds one custom field entity to a row holder, given its position and the
 * list of dynamic entities gathered for submission.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import java.util.List;

import org.zendeto.bsapp.entity.exercise.CustomizingCommonFieldEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

/**
 * 把关于动态添加元素的 adapter 内部方法实现写到这个接口中
 */
public interface IExerciseDynamicAdapter {

     void bindsHolder(RevBaseHolder holder, CustomizingCommonFieldEntity itemBean, int position, List<CustomizingCommonFieldEntity> submitDynamicItemBeanList);
}
