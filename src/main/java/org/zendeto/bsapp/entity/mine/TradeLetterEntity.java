/*
 * Holds one trade letter as strings: a from side and a to side, the group and account ids, and the
 * trade details. Every field is a String, so default Java serialization covers the whole object.
 * Each value is stored and returned unchanged, with no parsing or checks.
 */
package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;

/**
 * 交易函实体
 */
public class TradeLetterEntity implements Serializable {

	private String groupId;

	/**
	 * Each side is described by separate id and name fields, and the from side also has an icon
	 * URL. They are all set independently, so nothing keeps an id matched to its name.
	 */
	private String toContactId;

	private String fromContactId;

	private String fromContactName;

	private String toContactName;

	/**
	 * letterType and tradeType are separate strings; this class neither restricts their values nor
	 * relates one to the other.
	 */
	private String letterType;

	private String fromIconUrl;

	private String accountId;

	// 交易类型
	private String tradeType;

	// 交易时间
	private String tradeDate;

	// 交易内容
	private String content;

	// 联系地址
	private String address;

	// 联系电话
	private String phone;

	// 紧急程度
	private String urgencyDegree;

	// 代理凭证
	private String voucherPic;

	// 交易价格
	private String price;

	// 是否过期 校验
	private String validStatus;

	/**
	 * Held as a plain string rather than a reference to CompanyPageEntity, so it does not change
	 * when a company page changes.
	 */
	private String companyName;

	public String getToContactName() {
		return toContactName;
	}

	public void setToContactName(String toContactName) {
		this.toContactName = toContactName;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getFromIconUrl() {
		return fromIconUrl;
	}

	public void setFromIconUrl(String fromIconUrl) {
		this.fromIconUrl = fromIconUrl;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * No check runs in this class; the value is returned exactly as stored.
	 */
	public String getValidStatus() {
		return validStatus;
	}

	public void setValidStatus(String validStatus) {
		this.validStatus = validStatus;
	}

	public String getFromContactName() {
		return fromContactName;
	}

	public void setFromContactName(String fromContactName) {
		this.fromContactName = fromContactName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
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

	public String getLetterType() {
		return letterType;
	}

	public void setLetterType(String letterType) {
		this.letterType = letterType;
	}

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeDate() {
		return tradeDate;
	}

	public void setTradeDate(String tradeDate) {
		this.tradeDate = tradeDate;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUrgencyDegree() {
		return urgencyDegree;
	}

	public void setUrgencyDegree(String urgencyDegree) {
		this.urgencyDegree = urgencyDegree;
	}

	public String getVoucherPic() {
		return voucherPic;
	}

	public void setVoucherPic(String voucherPic) {
		this.voucherPic = voucherPic;
	}

	/**
	 * price is a string, so amounts are not rounded or compared here, and callers must parse it
	 * before doing arithmetic.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
