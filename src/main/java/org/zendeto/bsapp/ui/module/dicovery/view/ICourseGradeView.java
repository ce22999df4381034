/*
 * Declares a course grade list screen; unlike the sibling views it extends ILoadDataView.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import java.util.List;

import org.zendeto.bsapp.entity.discovery.GradeEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

/**
 * 我的全部班级View
 *
 */
public interface ICourseGradeView extends ILoadDataView {
    
    void setGradeList(List<GradeEntity> list);
}
