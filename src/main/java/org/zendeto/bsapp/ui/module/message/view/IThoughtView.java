/*
 * Feedback screen contract; update receives a version URL and version number.
 */
package org.zendeto.bsapp.ui.module.message.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 意见反馈
 */

public interface IThoughtView extends IBaseView {
    void update(String versionUrl, String versionNo);
}
