/*
 * Declares the homework upload screen: it receives the homework detail entity and a separate
 * notice once an upload succeeds.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.entity.discovery.UploadHomeworkEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 上传作业View
 *
 */
public interface IUploadHomeworkView extends IBaseView {
    
    void setHomeworkDetail(UploadHomeworkEntity courseEntity);
    
    void uploadSuccessful();
}
