/*
 * Holds the fields of one enterprise certification record as plain strings behind getters and
 * setters. Unlike CompanyPageEntity and TradeLetterEntity in the same package, it does not
 * implement Serializable, so passing it to default Java serialization throws
 * NotSerializableException.
 */
package org.zendeto.bsapp.entity.mine;

/**
 * 企业认证信息
 */
public class EnterpriseAuthEntity {

	/**
	 * The status is an unconstrained string: no allowed values are checked here, and it is null
	 * until set.
	 */
	private String authenticationStatus;

	/**
	 * applyDate is kept as raw text, with no parsing or format check.
	 */
	private String applyDate;

	private String enterpriseCertificationId;

	private String companyName;

	private String name;

	private String identity;

	private String legalName;

	private String uscc;

	/**
	 * companyNum and annualSales are Strings, matching the same fields in CompanyPageEntity, so
	 * their values can move between the two without conversion.
	 */
	private String companyNum;

	private String annualSales;

	private String licensePic;

	public String getAuthenticationStatus() {
		return authenticationStatus;
	}

	public void setAuthenticationStatus(String authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}

	public String getApplyDate() {
		return applyDate;
	}

	public void setApplyDate(String applyDate) {
		this.applyDate = applyDate;
	}

	public String getEnterpriseCertificationId() {
		return enterpriseCertificationId;
	}

	public void setEnterpriseCertificationId(String enterpriseCertificationId) {
		this.enterpriseCertificationId = enterpriseCertificationId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdentity() {
		return identity;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getUscc() {
		return uscc;
	}

	public void setUscc(String uscc) {
		this.uscc = uscc;
	}

	public String getCompanyNum() {
		return companyNum;
	}

	public void setCompanyNum(String companyNum) {
		this.companyNum = companyNum;
	}

	public String getAnnualSales() {
		return annualSales;
	}

	public void setAnnualSales(String annualSales) {
		this.annualSales = annualSales;
	}

	public String getLicensePic() {
		return licensePic;
	}

	public void setLicensePic(String licensePic) {
		this.licensePic = licensePic;
	}
}
