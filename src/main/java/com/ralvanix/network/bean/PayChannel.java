package com.ralvanix.network.bean;

/**
 * Immutable payment channel: its display name and the drawable id of its icon.
 */
public class PayChannel {
    private String name;
    private int iconResource;

    public PayChannel(String name, int iconResource) {
        this.name = name;
        this.iconResource = iconResource;
    }

    public String getName() {
        return name;
    }

    public int getIconResource() {
        return iconResource;
    }
}
