/*
 * Describes one user found by a search, with company, industry, offered resources, authentication,
 * standing and QR code details. A second constructor fills most fields from a
 * MultipleSearchContactEntity search hit, and the remaining fields are set only through setters.
 * The class is Serializable and has no logic beyond these copies.
 */
package org.zendeto.bsapp.entity.resource;

import java.io.Serializable;

/**
 * 寻找用户实体
 */
public class SearchUserEntity implements Serializable {

	private String contactId; // 联系人id
	private String name; // 名称
	private String companyName; // 公司名称
	private String industryOne; // 行业一级
	private String industryTwo; // 行业二级
	private String provideResources; //对接方提供资源
	private String contactType; //联系人类型
	private String authenticationStatus; //认证状态
	private String exp; //经验
	private String contribute; //贡献度
	/**
	 * Kept as a String, while MyPublishHandEntity holds credit as a double, so moving a value
	 * between them needs parsing.
	 */
	private String credit; //信誉值
	private String productUrl; //二维码地址
	private String productDetail; //二维码描述
	/**
	 * Separate from industryOne and industryTwo; the search constructor fills only this one.
	 */
	private String industry; //行业详情
	private String gradeName; //等级
	private String iconURL; //头像

	/**
	 * Leaves every field null for callers that fill it through setters.
	 */
	public SearchUserEntity() {
	}

	/**
	 * Renames as it copies: id goes to contactId, availResource to provideResources, companyAuth
	 * to authenticationStatus, experience to exp, headImage to iconURL and grade to gradeName.
	 * name, companyName, industry, productDetail and productUrl keep their names. industryOne,
	 * industryTwo, contactType, contribute and credit are not copied and stay null. The argument
	 * must not be null, since its getters are called straight away.
	 */
	public SearchUserEntity(MultipleSearchContactEntity multipleSearchContactEntity) {
		this.setContactId(multipleSearchContactEntity.getId());
		this.setProvideResources(multipleSearchContactEntity.getAvailResource());
		this.setAuthenticationStatus(multipleSearchContactEntity.getCompanyAuth());
		this.setCompanyName(multipleSearchContactEntity.getCompanyName());
		this.setName(multipleSearchContactEntity.getName());
		this.setExp(multipleSearchContactEntity.getExperience());
		this.setIndustry(multipleSearchContactEntity.getIndustry());
		this.setProductDetail(multipleSearchContactEntity.getProductDetail());
		this.setProductUrl(multipleSearchContactEntity.getProductUrl());
		this.setIconURL(multipleSearchContactEntity.getHeadImage());
		this.setGradeName(multipleSearchContactEntity.getGrade());
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getProductDetail() {
		return productDetail;
	}

	public void setProductDetail(String productDetail) {
		this.productDetail = productDetail;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getGradeName() {
		return gradeName;
	}

	public void setGradeName(String gradeName) {
		this.gradeName = gradeName;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getIndustryOne() {
		return industryOne;
	}

	public void setIndustryOne(String industryOne) {
		this.industryOne = industryOne;
	}

	public String getIndustryTwo() {
		return industryTwo;
	}

	public void setIndustryTwo(String industryTwo) {
		this.industryTwo = industryTwo;
	}

	public String getProvideResources() {
		return provideResources;
	}

	public void setProvideResources(String provideResources) {
		this.provideResources = provideResources;
	}

	public String getContactType() {
		return contactType;
	}

	public void setContactType(String contactType) {
		this.contactType = contactType;
	}

	public String getAuthenticationStatus() {
		return authenticationStatus;
	}

	public void setAuthenticationStatus(String authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getContribute() {
		return contribute;
	}

	public void setContribute(String contribute) {
		this.contribute = contribute;
	}

	public String getCredit() {
		return credit;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}
}
