/*
 * Holds one page of IEO entries for display, each with a cover, a source, a title, a summary,
 * amounts as text and the timing of its sale window.
 */
package com.welderia.bizshop.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of IEOs.
 */
public class IEOListEntity {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {
        private int id;
        private String cover;
        private String source;
        private String title;
        /**
         * "abstract" is a Java keyword, so the JSON key is mapped onto abstractX.
         */
        @SerializedName("abstract")
        private String abstractX;
        /**
         * total and end are kept as strings, unlike the int timing fields.
         */
        private String total;
        private String currency;
        private String end;
        /**
         * Seconds since the epoch.
         */
        private int start_time;
        /**
         * Length of the sale window in seconds.
         */
        private int delayed;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The getter keeps the X suffix; there is no getAbstract.
         */
        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        /**
         * Seconds, not milliseconds: multiply by 1000 before comparing with
         * System.currentTimeMillis or building a java.util.Date.
         */
        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        /**
         * Added to start_time to give the close of the window: a start_time of 1000 and a delayed
         * of 3600 close it at 4600.
         */
        public int getDelayed() {
            return delayed;
        }

        public void setDelayed(int delayed) {
            this.delayed = delayed;
        }
    }
}
