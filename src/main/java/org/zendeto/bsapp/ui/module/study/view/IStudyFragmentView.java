/*
 * Extends the list-loading view contract for course entries with one extra callback that supplies
 * the slideshow entries for the top banner.
 */
package org.zendeto.bsapp.ui.module.study.view;

import java.util.List;

import org.zendeto.bsapp.entity.study.CourseListEntity;
import org.zendeto.bsapp.entity.study.StudySlideShowEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

/**
 * 学习界面
 */
public interface IStudyFragmentView extends ILoadDataView<List<CourseListEntity>> {

	void setTopBanner(List<StudySlideShowEntity> courseTopBannerEntities);
}
