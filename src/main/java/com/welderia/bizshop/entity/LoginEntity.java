/*
 * Carries the single token returned by login; nothing here adds the Bearer prefix or checks the
 * token.
 */
package com.welderia.bizshop.entity;

/**
 * Answer of login. The token is sent back as "Authorization: Bearer <token>".
 */
public class LoginEntity {
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
