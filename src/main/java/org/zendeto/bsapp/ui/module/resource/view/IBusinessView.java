/*
 * A single callback that hands a screen its unread message count.
 */
package org.zendeto.bsapp.ui.module.resource.view;

import org.zendeto.bsapp.ui.module.base.view.IBaseView;

public interface IBusinessView extends IBaseView {
    void setUnreadMsg(int unreadMsgSize);
}
