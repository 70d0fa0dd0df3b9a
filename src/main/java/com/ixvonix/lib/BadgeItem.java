/*
 * Plain holder for one badge quest's key, title and image URL, with public fields and matching
 * getters; the no-argument constructor leaves all three fields null.
 */
package com.ixvonix.lib;

/**
 * A badge quest on offer: its key, title and image.
 */
public final class BadgeItem {
    public String key;
    public String title;
    public String imageUrl;

    public BadgeItem() {
    }

    public BadgeItem(final String key, final String title, final String imageUrl) {
        this.key = key;
        this.title = title;
        this.imageUrl = imageUrl;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
