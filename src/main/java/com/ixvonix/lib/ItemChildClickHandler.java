package com.ixvonix.lib;

/**
 * What a row child tap of a ClickableItemAdapter acts on: the adapter it came from and the
 * screen that shows it (ViewClickHandler kind 0 reads both).
 */
public final class ItemChildClickHandler {
    public final Object target;
    public final Object payload;

    public ItemChildClickHandler(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }
}
