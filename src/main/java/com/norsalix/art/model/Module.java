package com.norsalix.art.model;

import java.io.Serializable;

/**
 * A module of the library: a titled group of themes. moduleType picks the screen layout
 * (1: two cards per row, 2: spaced single cards, others: single cards).
 */
public final class Module implements Serializable {
    public String id;
    public String title;
    public String moduleImage;
    public int moduleType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getModuleImage() {
        return moduleImage;
    }

    public int getModuleType() {
        return moduleType;
    }
}
