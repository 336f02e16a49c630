/*
 * Describes one app entry opened from a list: logo, name, description, url, an is_auth flag that
 * decides whether login is required, and an optional currency. FindEntity.LatestEntity and
 * CategoryRecommendEntity.DappEntity extend it without change, so a field added here appears in
 * both.
 */
package com.welderia.bizshop.entity;

/**
 * A DApp of one category.
 */
public class FindListEntity {
    private String logo;
    private String name;
    private String desc;
    private String url;
    /**
     * 0 opens the url as it is, otherwise the user must be logged in.
     */
    private int is_auth;
    /**
     * The full CurrencyEntity type, so an entry carries the whole currency record.
     */
    private CurrencyEntity currency;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public CurrencyEntity getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyEntity currency) {
        this.currency = currency;
    }
}
