package org.zendeto.bsapp.ui.module.study.view;

import java.util.List;

import org.zendeto.bsapp.entity.study.CourseChapterEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

/**
 * 课程列表界面
 *
 */
public interface ICourseListView extends ILoadDataView<List<CourseChapterEntity>> {

}
