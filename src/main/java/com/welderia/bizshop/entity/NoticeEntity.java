/*
 * Holds one server notice, with an id, title, body text, a link and a creation time string; each
 * member is stored and returned unchanged.
 */
package com.welderia.bizshop.entity;

/**
 * A notice of the server.
 */
public class NoticeEntity {
    /**
     * A primitive, so a notice built without an id reads 0.
     */
    private int id;
    private String title;
    private String content;
    /**
     * Null until set, so a caller opening the link must handle a missing one.
     */
    private String url;
    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    private String created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
