/*
 * Message detail screen contract; the presenter delivers one MessageEntity through
 * setMessageDetail for display.
 */
package org.zendeto.bsapp.ui.module.message.view;

import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 消息详情界面
 */

public interface IMessageDetailView extends IBaseView {
    void setMessageDetail(MessageEntity messageEntity);
}
