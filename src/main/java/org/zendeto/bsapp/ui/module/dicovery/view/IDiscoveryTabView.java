/*
 * Declares one method that builds the discovery tabs from whether the user signed in today.
 */
package org.zendeto.bsapp.ui.module.dicovery.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * @desc 发现页面导航视图
 *
 */
public interface IDiscoveryTabView extends IBaseView {
    
    void initTab(boolean isSignedToday);
}
