/*
 * Describes one one-to-one cooperation record linking a resource to two contacts: the owner in
 * fromContactId and the applicant in toContactId. It also carries the resource's content, place,
 * status and number, and the record's status, reasons and invite flag. It is a Serializable holder
 * whose getters and setters copy values in and out, and whose toString prints them for logging.
 * isMyRepublish marks whether the record belongs to the user's own publications.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;
import java.util.List;

/**
 * 一对一合作实体类
 */
public class P2PCooperateEntity implements Serializable {

	private String resOperateId; // 资源对接流水id
	private String resourceNo; // 资源编号
	private String createDate; // 创建时间
	private String resourceId; // 资源id
	/**
	 * Read together with fromContactId: the two ids name opposite ends of the same record, so
	 * swapping them reverses who applied and who owns.
	 */
	private String toContactId; // 申请者id
	private String fromContactId; // 拥有者id
	private String contactPhone; // 拥有者电话
	private String resourceDesc; // 资源描述（内容）
	private String resourceStatus; // 资源发布状态
	private String provinceName; // 省名称
	private String cityName; // 市名称
	private String resAbutStatus; // 资源对接流水状态（已申请、已获对接、已对接、申请被拒、已放弃）
	/**
	 * Only a String with no values given here; MySupplyEntity documents "1" and "2" for its field
	 * of this name.
	 */
	private String isSelf; // 是否是我操作的
	private String resOperateReason; // 申请资源原因
	private String resGiveUpReason; // 放弃资源原因
	private String isInvite; // 是否是邀请操作（1:是，-1:否）
	private List<String> resourcePicUrlList; // 图片切割list集合（我的发布使用这个字段）
	/**
	 * A primitive boolean that is false until set, unlike the String flags beside it, which need
	 * text comparison.
	 */
	private boolean isMyRepublish; // 是否是我的发布（true：是，false：否）

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getResourceStatus() {
		return resourceStatus;
	}

	public void setResourceStatus(String resourceStatus) {
		this.resourceStatus = resourceStatus;
	}

	/**
	 * Follows the JavaBeans pattern for booleans, so bean introspection names this property
	 * myRepublish rather than isMyRepublish.
	 */
	public boolean isMyRepublish() {
		return isMyRepublish;
	}

	/**
	 * Assigns the field without "this." because the parameter name differs from the field name.
	 */
	public void setMyRepublish(boolean myRepublish) {
		isMyRepublish = myRepublish;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getResOperateId() {
		return resOperateId;
	}

	public void setResOperateId(String resOperateId) {
		this.resOperateId = resOperateId;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceNo() {
		return resourceNo;
	}

	public void setResourceNo(String resourceNo) {
		this.resourceNo = resourceNo;
	}

	public String getToContactId() {
		return toContactId;
	}

	public void setToContactId(String toContactId) {
		this.toContactId = toContactId;
	}

	public String getFromContactId() {
		return fromContactId;
	}

	public void setFromContactId(String fromContactId) {
		this.fromContactId = fromContactId;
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

	public String getResOperateReason() {
		return resOperateReason;
	}

	public void setResOperateReason(String resOperateReason) {
		this.resOperateReason = resOperateReason;
	}

	public String getResGiveUpReason() {
		return resGiveUpReason;
	}

	public void setResGiveUpReason(String resGiveUpReason) {
		this.resGiveUpReason = resGiveUpReason;
	}

	public String getResourceDesc() {
		return resourceDesc;
	}

	public void setResourceDesc(String resourceDesc) {
		this.resourceDesc = resourceDesc;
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

	public String getIsInvite() {
		return isInvite;
	}

	public void setIsInvite(String isInvite) {
		this.isInvite = isInvite;
	}

	public List<String> getResourcePicUrlList() {
		return resourcePicUrlList;
	}

	public void setResourcePicUrlList(List<String> resourcePicUrlList) {
		this.resourcePicUrlList = resourcePicUrlList;
	}

	/**
	 * Prints the fields for logging, not in declaration order, and leaves contactPhone out; a
	 * field added later is printed only if it is also added here.
	 */
	@Override
	public String toString() {
		return "P2PCooperateEntity{" +
				", isMyRepublish=" + isMyRepublish +
				",resourceId='" + resourceId + '\'' +
				", resOperateId='" + resOperateId + '\'' +
				", toContactId='" + toContactId + '\'' +
				", resAbutStatus='" + resAbutStatus + '\'' +
				", isSelf='" + isSelf + '\'' +
				", resOperateReason='" + resOperateReason + '\'' +
				", resGiveUpReason='" + resGiveUpReason + '\'' +
				", createDate='" + createDate + '\'' +
				", resourceNo='" + resourceNo + '\'' +
				", fromContactId='" + fromContactId + '\'' +
				", resourceDesc='" + resourceDesc + '\'' +
				", provinceName='" + provinceName + '\'' +
				", cityName='" + cityName + '\'' +
				", isInvite='" + isInvite + '\'' +
				", resourceStatus='" + resourceStatus + '\'' +
				", resourcePicUrlList=" + resourcePicUrlList +
				'}';
	}
}
