/*
 * Declares the course evaluation screen: it receives label lists for good or bad ratings, the
 * courses to evaluate, comment types and success notice.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import java.util.LinkedHashMap;
import java.util.List;

import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 
 * 课程评价View
 *
 */
public interface IEvaluateCourseView extends IBaseView {

    /**
     * The same method takes both label sets, and isGood selects which one the list fills.
     */
    void setEvaluateLabel(List<String> list, boolean isGood);
    
    void setEvaluateCourses(List<CourseEntity> list);

    void createEvaluateSuccessful();

    /**
     * Since the type is LinkedHashMap, the comment types keep the order in which they were
     * inserted.
     */
    void setEvaluateType(LinkedHashMap<String, String> commentTypeMap);
    
}
