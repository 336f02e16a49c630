/*
 * Wraps an update record in two levels: the outer object carries only value, and the nested
 * ValueEntity carries the version name and a url as plain strings.
 */
package com.welderia.bizshop.entity;

/**
 * Entry "app_version" of the server's config.
 */
public class UpdateEntity {
    private ValueEntity value;

    public ValueEntity getValue() {
        return value;
    }

    public void setValue(ValueEntity value) {
        this.value = value;
    }

    /**
     * Static nested class, so it can be built on its own. getValue returns null until it is set,
     * so callers reading android or url should check the outer value first.
     */
    public static class ValueEntity {
        /**
         * Latest version name, e.g. "1.2.3".
         */
        private String android;
        private String url;

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
