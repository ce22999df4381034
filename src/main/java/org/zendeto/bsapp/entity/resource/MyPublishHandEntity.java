/*
 * Holds the details of one party that docked with a user's published resource, as shown when that
 * party is selected: contact details, group, position, credit, contribution, industry levels, and
 * the state of the docking operation and any invitation. It is a getter and setter holder with no
 * logic or validation, and unlike MyPublishEntity it does not implement Serializable. Several
 * fields share names with MyPublishEntity.ResOperateEntity but not always types, so values copied
 * between them may need conversion.
 */
package org.zendeto.bsapp.entity.resource;

/**
 * 我的发布-选中对接客户
 */
public class MyPublishHandEntity {

	private String resOperateReason; //申请原因
	private String isSelf; // 是否是自己（1：是，2：否）
	/**
	 * A String here, while MyPublishEntity keeps the same count as an int, so moving a value
	 * across needs Integer.parseInt or String.valueOf, and a non-numeric string makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	private String resOperateNum; // 对接人数
	/**
	 * A primitive double that reads 0.0 until set; SearchUserEntity carries its credit as a String
	 * instead, so copies between the two need conversion.
	 */
	private double credit; // 信誉值
	private String contribute; // 贡献度
	private String position; // 职位
	private String groupName; // 社群名称
	private String contactEmail; // 邮箱
	private String contactPhone; // 电话号码
	private String fromContactHeadUrl; // 对接方的头像
	/**
	 * Separate from fromContactId and accountId; the class derives none of these from another, so
	 * each must be filled from its own source.
	 */
	private String memberId; // 成员id
	private String fromContactName; // 对接方名称
	private String resGiveUpReason; // 资源放弃原因
	private String isBest; // 是否是优质对接对象
	private String resAbutStatus; // 资源对接流水状态
	private String resOperateId; // 资源对接流水id
	private String fromContactId; // 对接方联系人的id
	private String provideResources; // 对接方提供资源
	private String systemRecommendId; // 系统推荐id
	private String inviteStatus; // 邀请状态
	private String industryOne; // 行业一级
	private String industryTwo; // 行业二级
	/**
	 * Uses "1" and "-1", while isSelf in this class uses "1" and "2", so the two flags cannot be
	 * tested against the same "no" value.
	 */
	private String isInvite; // 是否是邀请操作（1:是，-1:否）
	private String accountId; // 用户id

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

	public String getIndustryTwo() {
		return industryTwo;
	}

	public void setIndustryTwo(String industryTwo) {
		this.industryTwo = industryTwo;
	}

	public String getIndustryOne() {
		return industryOne;
	}

	public void setIndustryOne(String industryOne) {
		this.industryOne = industryOne;
	}

	public String getInviteStatus() {
		return inviteStatus;
	}

	public void setInviteStatus(String inviteStatus) {
		this.inviteStatus = inviteStatus;
	}

	public String getSystemRecommendId() {
		return systemRecommendId;
	}

	public void setSystemRecommendId(String systemRecommendId) {
		this.systemRecommendId = systemRecommendId;
	}

	public String getProvideResources() {
		return provideResources;
	}

	public void setProvideResources(String provideResources) {
		this.provideResources = provideResources;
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

	public String getIsBest() {
		return isBest;
	}

	public void setIsBest(String isBest) {
		this.isBest = isBest;
	}

	public String getResGiveUpReason() {
		return resGiveUpReason;
	}

	public void setResGiveUpReason(String resGiveUpReason) {
		this.resGiveUpReason = resGiveUpReason;
	}

	public String getFromContactName() {
		return fromContactName;
	}

	public void setFromContactName(String fromContactName) {
		this.fromContactName = fromContactName;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getFromContactHeadUrl() {
		return fromContactHeadUrl;
	}

	public void setFromContactHeadUrl(String fromContactHeadUrl) {
		this.fromContactHeadUrl = fromContactHeadUrl;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getContactEmail() {
		return contactEmail;
	}

	public void setContactEmail(String contactEmail) {
		this.contactEmail = contactEmail;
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

	public String getContribute() {
		return contribute;
	}

	public void setContribute(String contribute) {
		this.contribute = contribute;
	}

	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public String getResOperateNum() {
		return resOperateNum;
	}

	/**
	 * Accepts any text, including null or non-numeric strings; nothing here checks that it holds a
	 * count.
	 */
	public void setResOperateNum(String resOperateNum) {
		this.resOperateNum = resOperateNum;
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
}
