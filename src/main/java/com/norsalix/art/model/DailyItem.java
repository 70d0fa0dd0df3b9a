/*
 * Holds one daily card as public, mutable fields with non-null defaults, so a card made by the
 * no-argument constructor is empty rather than null. Two cards are equal when all seven fields
 * match, with taskList compared element by element through its own equals. hashCode hashes the
 * same seven values, so equal cards give equal hashes. Companion.getTagName turns the numeric tag
 * into the name used for events.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One daily card: key, title (brief), description, tag (1 bonus, 2 new, 3 vip, 4 popular), row
 * layout (1 to 4 cards), the number of pictures and the pictures shown.
 */
public class DailyItem {
    @NotNull
    public String key = "";
    @NotNull
    public String brief = "";
    @NotNull
    public String description = "";
    public int tag;
    public int layout;
    public int itemTotal;
    /**
     * Starts as an empty list so getTaskList has a list to return before one is assigned.
     */
    @NotNull
    public List<PaintingTaskBrief> taskList = new ArrayList<>();

    public static final Companion Companion = new Companion();

    public DailyItem() {
    }

    public DailyItem(@NotNull String key, @NotNull String brief, @NotNull String description, int tag, int layout,
                     int itemTotal, @NotNull List<PaintingTaskBrief> taskList) {
        this.key = key;
        this.brief = brief;
        this.description = description;
        this.tag = tag;
        this.layout = layout;
        this.itemTotal = itemTotal;
        this.taskList = taskList;
    }

    @NotNull
    public String getKey() {
        return key;
    }

    @NotNull
    public String getBrief() {
        return brief;
    }

    @NotNull
    public String getDescription() {
        return description;
    }

    public int getTag() {
        return tag;
    }

    public int getLayout() {
        return layout;
    }

    public int getItemTotal() {
        return itemTotal;
    }

    @NotNull
    public List<PaintingTaskBrief> getTaskList() {
        return taskList;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof DailyItem)) {
            return false;
        }
        DailyItem other = (DailyItem) o;
        // There is no getClass check, so an instance of a DailyItem subclass can equal a plain
        // DailyItem with the same fields.
        return key.equals(other.key) && brief.equals(other.brief) && description.equals(other.description)
                && tag == other.tag && layout == other.layout && itemTotal == other.itemTotal
                && taskList.equals(other.taskList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, brief, description, tag, layout, itemTotal, taskList);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Event name of a tag: "bonus", "new", "vip", "popular", or "other". */
        @NotNull
        public String getTagName(int tag) {
            // Example: tag 3 gives "vip", while 0, 5 or any other value falls through to "other",
            // so an unknown server tag still yields a name.
            switch (tag) {
                case 1:
                    return "bonus";
                case 2:
                    return "new";
                case 3:
                    return "vip";
                case 4:
                    return "popular";
                default:
                    return "other";
            }
        }
    }
}
