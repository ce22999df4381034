/*
 * Collects enterprise authentication fields: identity, company and contact names, legal name,
 * registration code, head count, annual sales and a licence picture reference. Every field is a
 * String with a plain accessor, so numeric-looking values are not parsed or checked here.
 */
package org.zendeto.bsapp.vo.mine;

public class EnterpriseAuthVO {
    
    private String identity;
    private String companyName;
    private String name;
    private String legalName;
    /**
     * Name kept as it stands; the value is stored as an unchecked string.
     */
    private String uscc;
    private String companyNum;
    /**
     * String rather than a number, so any formatting the caller supplies is passed on unchanged.
     */
    private String annualSales;
    private String licensePic;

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
