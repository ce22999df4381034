/*
 * Carries the profile fields of one company page as strings, plus a list of picture strings, all
 * read and written through plain accessors with no checks or conversion. Every field is a String
 * or an ArrayList of String, so default Java serialization covers the whole object.
 */
package org.zendeto.bsapp.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CompanyPageEntity implements Serializable {
	private String companyId;

	private String contactId;

	private String companyName;

	private String companyIntro;

	private String companyLogo;

	private String companyVideo;

	/**
	 * Video height and width are kept as strings, so callers that need numbers must parse them.
	 * Either one is null when unset.
	 */
	private String companyVideoHeight;

	private String companyVideoWidth;

	/**
	 * Declared as ArrayList, so the setter accepts only an ArrayList while the getter hands it
	 * back typed as List.
	 */
	private ArrayList<String> companyPicList;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * entity.
	 */
	public List<String> getCompanyPicList() {
		return companyPicList;
	}

	/**
	 * Stores the caller's list reference, so later edits the caller makes to that list are seen
	 * here as well.
	 */
	public void setCompanyPicList(ArrayList<String> companyPicList) {
		this.companyPicList = companyPicList;
	}

	/**
	 * Kept apart from companyPicList; setting one never updates the other.
	 */
	private String companyPic;

	private String companyHtml;

	private String companyShort;

	private String companyProfile;

	private String address;

	private String companyPosition;

	private String companySize;

	/**
	 * Count and money fields such as companyNum, companySize, annualSales and annualProfit are
	 * strings too, so no arithmetic or range check happens here.
	 */
	private String companyNum;

	private String companyPhone;

	private String annualSales;

	private String annualProfit;

	private String mainProduct;

	private String companyWebsite;

	/**
	 * Nothing here ties industryTwo to industryOne; each is set on its own.
	 */
	private String industryOne;

	private String industryTwo;

	/**
	 * The video cover is a separate string from companyVideo, and setting one leaves the other
	 * unchanged.
	 */
	private String companyVideoCover;

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getContactId() {
		return contactId;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyIntro() {
		return companyIntro;
	}

	public void setCompanyIntro(String companyIntro) {
		this.companyIntro = companyIntro;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getCompanyVideo() {
		return companyVideo;
	}

	public void setCompanyVideo(String companyVideo) {
		this.companyVideo = companyVideo;
	}

	public String getCompanyVideoHeight() {
		return companyVideoHeight;
	}

	public void setCompanyVideoHeight(String companyVideoHeight) {
		this.companyVideoHeight = companyVideoHeight;
	}

	public String getCompanyVideoWidth() {
		return companyVideoWidth;
	}

	public void setCompanyVideoWidth(String companyVideoWidth) {
		this.companyVideoWidth = companyVideoWidth;
	}

	public String getCompanyPic() {
		return companyPic;
	}

	public void setCompanyPic(String companyPic) {
		this.companyPic = companyPic;
	}

	public String getCompanyHtml() {
		return companyHtml;
	}

	public void setCompanyHtml(String companyHtml) {
		this.companyHtml = companyHtml;
	}

	public String getCompanyShort() {
		return companyShort;
	}

	public void setCompanyShort(String companyShort) {
		this.companyShort = companyShort;
	}

	public String getCompanyPosition() {
		return companyPosition;
	}

	public void setCompanyPosition(String companyPosition) {
		this.companyPosition = companyPosition;
	}

	public String getCompanySize() {
		return companySize;
	}

	public void setCompanySize(String companySize) {
		this.companySize = companySize;
	}

	public String getCompanyNum() {
		return companyNum;
	}

	public void setCompanyNum(String companyNum) {
		this.companyNum = companyNum;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}

	public String getAnnualSales() {
		return annualSales;
	}

	public void setAnnualSales(String annualSales) {
		this.annualSales = annualSales;
	}

	public String getAnnualProfit() {
		return annualProfit;
	}

	public void setAnnualProfit(String annualProfit) {
		this.annualProfit = annualProfit;
	}

	public String getMainProduct() {
		return mainProduct;
	}

	public void setMainProduct(String mainProduct) {
		this.mainProduct = mainProduct;
	}

	public String getCompanyWebsite() {
		return companyWebsite;
	}

	public void setCompanyWebsite(String companyWebsite) {
		this.companyWebsite = companyWebsite;
	}

	public String getCompanyProfile() {
		return companyProfile;
	}

	public void setCompanyProfile(String companyProfile) {
		this.companyProfile = companyProfile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getCompanyVideoCover() {
		return companyVideoCover;
	}

	public void setCompanyVideoCover(String companyVideoCover) {
		this.companyVideoCover = companyVideoCover;
	}
}
