/*
 * Wraps the banners of the financing page. Each banner has an image and a type; the type chooses
 * whether the url or the financing_id is its target.
 */
package com.welderia.bizshop.entity;

import java.util.List;

/**
 * Banners of the financing page.
 */
public class FinancingBannerEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Only one target field matters for a banner: url for type 1, financing_id for type 2. The
     * other keeps whatever it holds and is not used.
     */
    public static class DataEntity {
        private String image;
        /**
         * 1 web page, 2 plan detail.
         */
        private int type;
        private String url;
        private int financing_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getFinancing_id() {
            return financing_id;
        }

        public void setFinancing_id(int financing_id) {
            this.financing_id = financing_id;
        }
    }
}
