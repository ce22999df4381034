/*
 * Callbacks that give the publish screen a signature string and report a successful publish.
 */
package org.zendeto.bsapp.ui.module.dynamic.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IPublishDynamicView extends IBaseView {
    void onGetSignature(String signature);
    void publishSuccessful();
}
