/*
 * A single callback telling a screen that a publish finished, with its type and an edit flag.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IPublishResourceView extends IBaseView {
    void publishSuccessful(String mPublishType, boolean isEdit);
}
