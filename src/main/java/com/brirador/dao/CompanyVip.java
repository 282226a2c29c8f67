/*
 * A plain data holder for the COMPANY_VIP table with a logo, a company id and a name, all nullable
 * and set through the constructor or setters.
 */
package com.brirador.dao;

/**
 * Entity mapped to table "COMPANY_VIP".
 */
public class CompanyVip {

    private String logo;
    private Long companyid;
    private String name;

    public CompanyVip() {
    }

    public CompanyVip(String logo, Long companyid, String name) {
        this.logo = logo;
        this.companyid = companyid;
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Long getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Long companyid) {
        this.companyid = companyid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the name, so anything that shows this object through toString displays it, or
        // null if no name is set.
        return name;
    }

}
