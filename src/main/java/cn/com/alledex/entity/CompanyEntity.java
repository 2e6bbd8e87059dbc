/*
 * Read-only key and value pair of strings for one company-info row. Both are set in the
 * constructor, and the class has no setters.
 */
package cn.com.alledex.entity;

/**
 * 项目详情中的公司信息条目
 */
public class CompanyEntity {

    private String companyKey;
    private String companyValue;

    public CompanyEntity(String companyKey, String companyValue) {
        this.companyKey = companyKey;
        this.companyValue = companyValue;
    }

    public String getCompanyKey() {
        return companyKey;
    }

    public String getCompanyValue() {
        return companyValue;
    }
}
