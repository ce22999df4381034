/*
 * Groups the values for one home page payload: two numeric totals plus a list of MessageEntity
 * items and a list of ResourceOperateEntity items. Each is read and written only through plain
 * accessors, with no checks.
 */
package org.zendeto.bsapp.entity.message;

import java.io.Serializable;
import java.util.List;

import org.zendeto.bsapp.entity.common.MessageEntity;

/**
 * 首页消息封装实体
 */
public class HomePageMessageEntity implements Serializable {

	/**
	 * Held as a double even though it reads as a count, and it is 0.0 when never set.
	 */
	private double operateCount;

	private double detlAmount;

	private List<MessageEntity> messageVOList;

	private List<ResourceOperateEntity> resourceOperateModels;

	public double getOperateCount() {
		return operateCount;
	}

	public void setOperateCount(double operateCount) {
		this.operateCount = operateCount;
	}

	public double getDetlAmount() {
		return detlAmount;
	}

	public void setDetlAmount(double detlAmount) {
		this.detlAmount = detlAmount;
	}

	public List<MessageEntity> getMessageVOList() {
		return messageVOList;
	}

	public void setMessageVOList(List<MessageEntity> messageVOList) {
		this.messageVOList = messageVOList;
	}

	public List<ResourceOperateEntity> getResourceOperateModels() {
		return resourceOperateModels;
	}

	public void setResourceOperateModels(List<ResourceOperateEntity> resourceOperateModels) {
		this.resourceOperateModels = resourceOperateModels;
	}
}
