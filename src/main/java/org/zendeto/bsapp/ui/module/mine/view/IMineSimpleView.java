/*
 * Extends IMineView with tab selection by position, republished and course lists, an empty state
 * for each list, and hiding the content list.
 */
package org.zendeto.bsapp.ui.module.mine.view;

import java.util.List;

import org.zendeto.bsapp.entity.resource.MyPublishEntity;
import org.zendeto.bsapp.entity.study.CourseInfoEntity;

public interface IMineSimpleView extends IMineView {

    void checkedRb(int position);

    void setRepublishList(List<MyPublishEntity> republishList);

    void setCourseList(List<CourseInfoEntity> courseList);

    void showNoCourseList();

    void showNoRepublishList();

    void hideContentList();
}
