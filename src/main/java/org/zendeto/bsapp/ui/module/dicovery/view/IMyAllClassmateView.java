/*
 * Declares one method that passes grade entities to the all-classmates screen, grouping classmates
 * by grade.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 我的全部同学View
 *
 */
public interface IMyAllClassmateView extends IBaseView {
    
    void setGradeList(List<GradeEntity> list);
}
