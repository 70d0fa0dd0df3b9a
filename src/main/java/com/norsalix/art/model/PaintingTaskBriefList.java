package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One list of pictures as the server sends it (for example the daily list of a key): its key,
 * total, the briefs, a title, a description and a page number.
 */
public class PaintingTaskBriefList {
    @Nullable
    public String key;
    public int total;
    @Nullable
    public List<PaintingTaskBrief> list;
    @Nullable
    public String title;
    @Nullable
    public String description;
    public int page;
    /** A theme's list also carries the theme's header: its period, banner and gifts. */
    @Nullable
    public String displayDuration;
    @Nullable
    public String bannerImage;
    @Nullable
    public List<ThemeReward> rewards;

    public PaintingTaskBriefList() {
    }

    public PaintingTaskBriefList(@Nullable String key, int total, @Nullable List<PaintingTaskBrief> list,
                                 @Nullable String title, @Nullable String description, int page) {
        this.key = key;
        this.total = total;
        this.list = list;
        this.title = title;
        this.description = description;
        this.page = page;
    }

    /**
     * The Kotlin-style "defaults" form: each bit of mask set means the value at that position is
     * replaced by its default (null, 0 or an empty list). marker is unused.
     */
    public PaintingTaskBriefList(@Nullable String key, int total, @Nullable List<PaintingTaskBrief> list,
                                 @Nullable String title, @Nullable String description, int page, int mask, @Nullable Object marker) {
        this((mask & 1) != 0 ? null : key, (mask & 2) != 0 ? 0 : total,
                (mask & 4) != 0 ? new ArrayList<>() : list, (mask & 8) != 0 ? null : title,
                (mask & 16) != 0 ? null : description, (mask & 32) != 0 ? 0 : page);
    }

    /** Every brief of the list, never null; the same mutable list on each call. */
    @NotNull
    public List<PaintingTaskBrief> getFullList() {
        if (list == null) {
            list = new ArrayList<>();
        } else if (!(list instanceof ArrayList)) {
            list = new ArrayList<>(list);
        }
        return list;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public String toString() {
        return "PaintingTaskBriefList(key=" + key + ", total=" + total + ", size=" + getFullList().size() + ")";
    }
}
