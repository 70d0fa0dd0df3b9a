package com.norsalix.art.model;

/**
 * The paint bucket of one picture: how full it is (0 to 100, or buckets left for the global
 * bucket), whether it is painting on its own now, and whether it was already used. A list of
 * these is kept as JSON under "prefPaintBucketList" (see PaintBuckInfo$$JsonObjectMapper).
 */
public class PaintBuckInfo {
    public String id = "";
    public float progress;
    public boolean autoPainting;
    public boolean alreadyUseBucket;

    public PaintBuckInfo() {
    }

    public PaintBuckInfo(String id) {
        this.id = id;
    }

    public boolean isAutoPainting() {
        return autoPainting;
    }

    public void setAutoPainting(boolean autoPainting) {
        this.autoPainting = autoPainting;
    }
}
