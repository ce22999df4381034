/*
 * Message list screen contract: loads a list of MessageEntity and gets a hasRead callback.
 */
package org.zendeto.bsapp.ui.module.message.view;

import java.util.List;

import org.zendeto.bsapp.entity.common.MessageEntity;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;

/**
 * 消息界面
 */

public interface IMessageView extends ILoadDataView<List<MessageEntity>> {
    void hasRead();
}
