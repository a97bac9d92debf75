/*
 * Holds one notification as a type string and a content string, both fixed at construction since
 * there are no setters.
 */
package com.ralvanix.network.bean;

public class NotifyItem {
    private String notifyType;
    private String notifyContent;

    public NotifyItem(String notifyType, String notifyContent) {
        this.notifyType = notifyType;
        this.notifyContent = notifyContent;
    }

    public String getNotifyType() {
        return notifyType;
    }


    public String getNotifyContent() {
        return notifyContent;
    }

}
