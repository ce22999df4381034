/*
 * Screen contract for all messages; its presenter pushes operation counts through
 * setOperateQuantity.
 */
package org.zendeto.bsapp.ui.module.message.view;

import org.zendeto.bsapp.entity.mine.OperateQuantityEntity;
import org.zendeto.bsapp.ui.module.base.view.IBaseView;

/**
 * 所有消息界面
 */

public interface IAllMessageView extends IBaseView {
	void setOperateQuantity(OperateQuantityEntity operateQuantityEntity);
}
