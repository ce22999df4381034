/*
 * Declares one method that passes the course entity to preview after a successful sign-in.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.entity.discovery.CourseEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * @Description 签到成功预览
 * 
 */
public interface ICourseSignInSuccessfulView extends IBaseView {
    
    void setCourse(CourseEntity courseEntity);
}
