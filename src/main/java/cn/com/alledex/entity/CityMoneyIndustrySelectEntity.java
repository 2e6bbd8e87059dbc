/*
 * Collects a selected city, industry and budget as strings, with a parent and a child level for
 * both city and industry. Values go in untouched through the setters. Four getters (parent
 * industry id, child industry name, child industry id and money) trim surrounding whitespace on
 * the way out. The city getters and the parent industry name getter return exactly what was
 * stored. Nothing links a parent to its child, so a caller may set a child value without its
 * parent.
 */
package cn.com.alledex.entity;

/**
 * Stands alone rather than extending ResultEntity, so it carries no response status fields.
 */
public class CityMoneyIndustrySelectEntity {

    private String finalChildCityId;//子级城市id
    private String finalParentCityId;//父级城市id

    private String finalParentIndustryId;//父级行业id
    private String finalParentIndustryName;//父级行业name
    private String finalChildIndustryId;//子级行业id
    private String finalChildIndustryName;//子级行业name

    private String finalParentCityName;//父级城市名
    private String finalChildCityName;//市级城市名
    private String money;//预算

    /**
     * Reads the fields directly, so it shows the untrimmed stored values even where the getters
     * trim; a money of " 500 " prints with its spaces.
     */
    @Override
    public String toString() {
        return "CityMoneyIndustrySelectEntity{" +
                "money='" + money + '\'' +
                ", finalParentIndustryName='" + finalParentIndustryName + '\'' +
                ", finalParentIndustryId='" + finalParentIndustryId + '\'' +
                ", finalChildIndustryName='" + finalChildIndustryName + '\'' +
                ", finalChildIndustryId='" + finalChildIndustryId + '\'' +
                ", finalParentCityName='" + finalParentCityName + '\'' +
                ", finalParentCityId='" + finalParentCityId + '\'' +
                ", finalChildCityName='" + finalChildCityName + '\'' +
                ", finalChildCityId='" + finalChildCityId + '\'' +
                '}';
    }

    public String getFinalParentCityName() {
        return finalParentCityName;
    }

    public void setFinalParentCityName(String finalParentCityName) {
        this.finalParentCityName = finalParentCityName;
    }

    public String getFinalParentCityId() {
        return finalParentCityId;
    }

    public void setFinalParentCityId(String finalParentCityId) {
        this.finalParentCityId = finalParentCityId;
    }

    public String getFinalChildCityName() {
        return finalChildCityName;
    }

    public void setFinalChildCityName(String finalChildCityName) {
        this.finalChildCityName = finalChildCityName;
    }

    public String getFinalChildCityId() {
        return finalChildCityId;
    }

    public void setFinalChildCityId(String finalChildCityId) {
        this.finalChildCityId = finalChildCityId;
    }

    public String getFinalParentIndustryName() {
        return finalParentIndustryName;
    }

    public void setFinalParentIndustryName(String finalParentIndustryName) {
        this.finalParentIndustryName = finalParentIndustryName;
    }

    public String getFinalParentIndustryId() {
        // Null passes through as null; any other value is trimmed, so " 3 " becomes "3" and "   "
        // becomes an empty string.
        return finalParentIndustryId == null ? finalParentIndustryId : finalParentIndustryId.trim();
    }

    public void setFinalParentIndustryId(String finalParentIndustryId) {
        this.finalParentIndustryId = finalParentIndustryId;
    }

    public String getFinalChildIndustryName() {
        // Same null-or-trim rule as the parent industry id getter.
        return finalChildIndustryName == null ? finalChildIndustryName : finalChildIndustryName.trim();
    }

    public void setFinalChildIndustryName(String finalChildIndustryName) {
        this.finalChildIndustryName = finalChildIndustryName;
    }

    public String getFinalChildIndustryId() {
        // Same null-or-trim rule: an id stored as "12\n" comes back as "12".
        return finalChildIndustryId == null ? finalChildIndustryId : finalChildIndustryId.trim();
    }

    public void setFinalChildIndustryId(String finalChildIndustryId) {
        this.finalChildIndustryId = finalChildIndustryId;
    }

    public String getMoney() {
        // Trims only on read, so the field itself keeps any spaces passed to setMoney; "  1000  "
        // is returned as "1000".
        return money == null ? money : money.trim();
    }

    /**
     * No parsing or range check happens here, so any string is accepted, including an empty one.
     */
    public void setMoney(String money) {
        this.money = money;
    }
}
