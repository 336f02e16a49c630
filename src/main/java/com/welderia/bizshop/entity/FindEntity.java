/*
 * Models the find page as six lists: two banner lists, recommended apps, latest apps, categories
 * and the apps recommended for each category. Every entry that opens a link has a name, a url, an
 * is_auth flag and an optional CurrencyEntity. LatestEntity and DappEntity get these by extending
 * FindListEntity, while BannerEntity and RecommendEntity repeat them, with banner or logo as the
 * image and no desc.
 */
package com.welderia.bizshop.entity;

import java.util.List;

/**
 * The find page: banners, recommended, latest and categorised DApps.
 */
public class FindEntity {
    /**
     * banner and recommend_banner share BannerEntity, so one piece of code can handle taps on
     * both.
     */
    private List<BannerEntity> banner;
    private List<BannerEntity> recommend_banner;
    private List<RecommendEntity> recommend;
    private List<LatestEntity> latest;
    private List<CategoryEntity> category;
    private List<CategoryRecommendEntity> category_recommend;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public List<BannerEntity> getRecommend_banner() {
        return recommend_banner;
    }

    public void setRecommend_banner(List<BannerEntity> recommend_banner) {
        this.recommend_banner = recommend_banner;
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendEntity> recommend) {
        this.recommend = recommend;
    }

    public List<LatestEntity> getLatest() {
        return latest;
    }

    public void setLatest(List<LatestEntity> latest) {
        this.latest = latest;
    }

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryEntity> category) {
        this.category = category;
    }

    public List<CategoryRecommendEntity> getCategory_recommend() {
        return category_recommend;
    }

    public void setCategory_recommend(List<CategoryRecommendEntity> category_recommend) {
        this.category_recommend = category_recommend;
    }

    /**
     * Its image field is banner, and it has no desc, unlike FindListEntity.
     */
    public static class BannerEntity {
        private String banner;
        private String name;
        private String url;
        /**
         * 0 opens the url as it is, otherwise the user must be logged in.
         */
        private int is_auth;
        /**
         * The same CurrencyEntity type used by the wallet assets.
         */
        private CurrencyEntity currency;

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

    /**
     * Has the fields of FindListEntity except desc and does not extend it, so a change to the
     * shared fields has to be repeated here, in BannerEntity and in FindListEntity.
     */
    public static class RecommendEntity {
        private String logo;
        private String name;
        private String url;
        /**
         * 0 opens the url as it is, otherwise the user must be logged in.
         */
        private int is_auth;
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

    /**
     * Empty subclass: gives the latest list its own element type while reusing every field of
     * FindListEntity.
     */
    public static class LatestEntity extends FindListEntity {
    }

    public static class CategoryEntity {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Groups the apps of one category under that category's id and name.
     */
    public static class CategoryRecommendEntity {
        private int id;
        private String name;
        private List<DappEntity> dapp;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DappEntity> getDapp() {
            return dapp;
        }

        public void setDapp(List<DappEntity> dapp) {
            this.dapp = dapp;
        }

        /**
         * Empty subclass of FindListEntity, like LatestEntity.
         */
        public static class DappEntity extends FindListEntity {
        }
    }
}
