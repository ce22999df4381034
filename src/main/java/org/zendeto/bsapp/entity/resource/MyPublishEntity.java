/*
 * Holds one resource the current user published, together with the docking operations made on it,
 * as getter and setter state with no logic of its own. The outer object carries the resource's
 * place, period, status, deal amount, deposit proof and picture URLs. resOperateList holds one
 * nested ResOperateEntity per docking operation. Both classes implement Serializable, so a whole
 * object with its list can be serialized as long as the list implementation assigned to it is
 * serializable too. Nothing here keeps resOperateNum equal to the size of resOperateList; callers
 * set the two separately.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 我的发布
 */
public class MyPublishEntity implements Serializable {

	private String resourceId; // 资源id
	private String provinceName; // 省名称
	private String cityName; // 市名称
	private String resourceDesc; // 资源描述
	private String resourceStartDate; // 起始时间
	private String resourceEndDate; // 结束时间
	private String resourceStatus; // 资源状态（公开、失效、成功对接）
	private List<String> resourcePicUrlList; // 图片切割list集合
	/**
	 * A primitive int, so an object whose count was never set reports 0, not null.
	 */
	private int resOperateNum; // 资源对接人数
	/**
	 * A primitive double that reads 0.0 until set; binary floating point cannot hold most decimal
	 * amounts exactly, for example 0.1.
	 */
	private double resourceDealAmount; // 成交金额
	private String resourceCertificateUrl; // 定金凭证
	private List<ResOperateEntity> resOperateList; //资源对接操作列表
	/**
	 * Kept as a String, not a boolean, so callers compare it against the texts "-1" and "0"; an
	 * object where it was never set returns null, which matches neither.
	 */
	private String isExpire; //是否已过期（-1：是，0：否）

	public String getIsExpire() {
		return isExpire;
	}

	public void setIsExpire(String isExpire) {
		this.isExpire = isExpire;
	}

	public String getResourceDesc() {
		return resourceDesc;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getResourceStartDate() {
		return resourceStartDate;
	}

	public void setResourceStartDate(String resourceStartDate) {
		this.resourceStartDate = resourceStartDate;
	}

	public String getResourceEndDate() {
		return resourceEndDate;
	}

	public void setResourceEndDate(String resourceEndDate) {
		this.resourceEndDate = resourceEndDate;
	}

	public String getResourceStatus() {
		return resourceStatus;
	}

	public void setResourceStatus(String resourceStatus) {
		this.resourceStatus = resourceStatus;
	}

	public int getResOperateNum() {
		return resOperateNum;
	}

	public void setResOperateNum(int resOperateNum) {
		this.resOperateNum = resOperateNum;
	}

	public double getResourceDealAmount() {
		return resourceDealAmount;
	}

	public void setResourceDealAmount(double resourceDealAmount) {
		this.resourceDealAmount = resourceDealAmount;
	}

	public String getResourceCertificateUrl() {
		return resourceCertificateUrl;
	}

	public void setResourceCertificateUrl(String resourceCertificateUrl) {
		this.resourceCertificateUrl = resourceCertificateUrl;
	}

	public List<String> getResourcePicUrlList() {
		return resourcePicUrlList;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getResourcePicUrlList; null is stored as given.
	 */
	public void setResourcePicUrlList(List<String> resourcePicUrlList) {
		this.resourcePicUrlList = resourcePicUrlList;
	}

	public List<ResOperateEntity> getResOperateList() {
		return resOperateList;
	}

	/**
	 * Like the picture list, the reference is kept as passed, so the caller and this object share
	 * one list.
	 */
	public void setResOperateList(List<ResOperateEntity> resOperateList) {
		this.resOperateList = resOperateList;
	}

	/**
	 * Describes one docking operation on the published resource: who made it (id, name, head
	 * image, group and position), its status, the reason given and whether the viewing user made
	 * it. Being static, it holds no reference to an enclosing MyPublishEntity and can be built on
	 * its own. It is Serializable so it can travel inside the outer object's list.
	 */
	public static class ResOperateEntity implements Serializable {
		private String resOperateId; //资源对接操作
		private String fromContactName; //名称
		private String resAbutStatus; //对接状态
		private String fromContactId; //用户id
		private String fromContactHeadUrl; //用户头像
		/**
		 * Only a String with no values given here; the field of the same name in
		 * MyPublishHandEntity is documented as 1 for yes and 2 for no.
		 */
		private String isSelf; //是否我的操作
		private String groupId; //社群id
		private String groupName; //社群名称
		private String position; //职位
		private String resOperateReason; //申请原因
		
		
		public String getFromContactName() {
			return fromContactName;
		}

		public void setFromContactName(String fromContactName) {
			this.fromContactName = fromContactName;
		}

		public String getFromContactHeadUrl() {
			return fromContactHeadUrl;
		}

		public void setFromContactHeadUrl(String fromContactHeadUrl) {
			this.fromContactHeadUrl = fromContactHeadUrl;
		}

		public String getFromContactId() {
			return fromContactId;
		}

		public void setFromContactId(String fromContactId) {
			this.fromContactId = fromContactId;
		}
		
		public String getResOperateId() {
			return resOperateId;
		}

		public void setResOperateId(String resOperateId) {
			this.resOperateId = resOperateId;
		}

		public String getResAbutStatus() {
			return resAbutStatus;
		}

		public void setResAbutStatus(String resAbutStatus) {
			this.resAbutStatus = resAbutStatus;
		}

		public String getIsSelf() {
			return isSelf;
		}

		public void setIsSelf(String isSelf) {
			this.isSelf = isSelf;
		}

		public String getPosition() {
			return position;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public String getGroupName() {
			return groupName;
		}

		public void setGroupName(String groupName) {
			this.groupName = groupName;
		}

		public String getResOperateReason() {
			return resOperateReason;
		}

		public void setResOperateReason(String resOperateReason) {
			this.resOperateReason = resOperateReason;
		}
	}
}
