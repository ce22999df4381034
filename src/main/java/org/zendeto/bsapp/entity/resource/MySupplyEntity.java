/*
 * Describes one entry in the user's list of dockings: the resource applied for, the other party,
 * the docking record's status and reasons, and any deal amount and deposit proof. Besides getters
 * and setters, a second constructor builds a partial object from a MultipleSearchAbilityEntity
 * search hit. It copies the hit's id, place, detail and end date and turns its comma-separated
 * picture URLs into a list. Objects built that way keep the record-level fields (operate id, other
 * party, status, reasons) null and the amount at 0.0, so callers fill those in afterwards if they
 * need them.
 */
package org.zendeto.bsapp.entity.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.bsapp.util.StringUtils;

/**
 * 我的对接实体类
 */
public class MySupplyEntity {

	private String resourceDesc; // 资源描述（内容）
	private String resourceId; // 资源id
	private String resOperateId; // 资源对接流水id
	private List<String> resourcePicUrlList; // 图片切割list集合
	private String toContactName; // 对接方名称
	private String toContactId; // 对接方id
	private String toContactHeadUrl; // 对接方头像
	private String groupName; // 社群名称
	private String position; // 职位
	private String provinceName; // 省名称
	private String cityName; // 市名称
	private String resourceStartDate; // 开始时间
	private String resourceEndDate; // 结束时间
	private String resAbutStatus; // 资源对接流水状态（已申请、已获对接、已对接、申请被拒、已放弃）
	private String isSelf; // 是否是我的对接（1：是，2：否）
	private String resourceStatus; // 资源发布状态
	private String resourceCertificateUrl; // 定金凭证
	private String resOperateReason; // 申请资源原因
	private String resGiveUpReason; // 放弃资源原因
	private double resourceDealAmount; // 成交金额
	private String abutSuccessName; // 对接成功后的名称：已获对接、已对接、已申请
	private String isInvite; // 是否是邀请操作（1:是，-1:否）
	private String accountId; // 用户id

	/**
	 * Leaves every field at its default, including a null resourcePicUrlList, so code that reads
	 * pictures from an object built this way must handle null.
	 */
	public MySupplyEntity() {
	}

	/**
	 * Maps a search hit onto this type: id becomes resourceId, city and province become cityName
	 * and provinceName, detail becomes resourceDesc and endDate becomes resourceEndDate. No start
	 * date is copied, so resourceStartDate stays null. The argument must not be null, since its
	 * getters are called at once.
	 */
	public MySupplyEntity(MultipleSearchAbilityEntity multipleSearchAbilityEntity) {
		this.setResourceId(multipleSearchAbilityEntity.getId());
		this.setCityName(multipleSearchAbilityEntity.getCity());
		this.setResourceDesc(multipleSearchAbilityEntity.getDetail());
		this.setResourceEndDate(multipleSearchAbilityEntity.getEndDate());
		this.setProvinceName(multipleSearchAbilityEntity.getProvince());
		// The list is created before the check, so the result is an empty list, never null, when
		// StringUtils.isNotEmpty rejects the picture string.
		List<String> resourcePicUrlList = new ArrayList<>();
		// For example "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. String.split drops trailing empty
		// strings, so "a.jpg," gives [a.jpg], but ",a.jpg" gives an empty first entry. Spaces
		// around commas are kept as part of the URLs.
		if (StringUtils.isNotEmpty(multipleSearchAbilityEntity.getPicUrl())) {
			Collections.addAll(resourcePicUrlList, multipleSearchAbilityEntity.getPicUrl().split(","));
		}
		this.setResourcePicUrlList(resourcePicUrlList);
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getIsInvite() {
		return isInvite;
	}

	public void setIsInvite(String isInvite) {
		this.isInvite = isInvite;
	}

	public String getAbutSuccessName() {
		return abutSuccessName;
	}

	public void setAbutSuccessName(String abutSuccessName) {
		this.abutSuccessName = abutSuccessName;
	}

	/**
	 * Prints the fields in declaration order up to resourceDealAmount; abutSuccessName, isInvite
	 * and accountId are not printed, so a new field appears here only if it is added by hand.
	 */
	@Override
	public String toString() {
		return "MySupplyEntity{" + "resourceDesc='" + resourceDesc + '\'' + ", resourceId='" + resourceId + '\'' + ", resOperateId='" + resOperateId + '\'' + ", resourcePicUrlList=" + resourcePicUrlList + ", toContactName='" + toContactName + '\'' + ", toContactId='" + toContactId + '\'' + ", toContactHeadUrl='" + toContactHeadUrl + '\'' + ", groupName='" + groupName + '\'' + ", position='" + position + '\'' + ", provinceName='" + provinceName + '\'' + ", cityName='" + cityName + '\'' + ", resourceStartDate='" + resourceStartDate + '\'' + ", resourceEndDate='" + resourceEndDate + '\'' + ", resAbutStatus=" + resAbutStatus + ", isSelf='" + isSelf + '\'' + ", resourceStatus=" + resourceStatus + ", resourceCertificateUrl='" + resourceCertificateUrl + '\'' + ", resOperateReason='" + resOperateReason + '\'' + ", resGiveUpReason='" + resGiveUpReason + '\'' + ", resourceDealAmount='" + resourceDealAmount + '\'' + '}';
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

	public String getResOperateId() {
		return resOperateId;
	}

	public void setResOperateId(String resOperateId) {
		this.resOperateId = resOperateId;
	}

	public String getToContactName() {
		return toContactName;
	}

	public void setToContactName(String toContactName) {
		this.toContactName = toContactName;
	}

	public String getToContactId() {
		return toContactId;
	}

	public void setToContactId(String toContactId) {
		this.toContactId = toContactId;
	}

	public String getToContactHeadUrl() {
		return toContactHeadUrl;
	}

	public void setToContactHeadUrl(String toContactHeadUrl) {
		this.toContactHeadUrl = toContactHeadUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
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

	public String getResourceStatus() {
		return resourceStatus;
	}

	public void setResourceStatus(String resourceStatus) {
		this.resourceStatus = resourceStatus;
	}

	public String getResourceCertificateUrl() {
		return resourceCertificateUrl;
	}

	public void setResourceCertificateUrl(String resourceCertificateUrl) {
		this.resourceCertificateUrl = resourceCertificateUrl;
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

	public double getResourceDealAmount() {
		return resourceDealAmount;
	}

	public void setResourceDealAmount(double resourceDealAmount) {
		this.resourceDealAmount = resourceDealAmount;
	}

	public List<String> getResourcePicUrlList() {
		return resourcePicUrlList;
	}

	public void setResourcePicUrlList(List<String> resourcePicUrlList) {
		this.resourcePicUrlList = resourcePicUrlList;
	}
}
