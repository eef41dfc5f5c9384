/*
 * Serializable title and content of a message; it has no setters, so only its getters expose them.
 */
package com.web.base;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
