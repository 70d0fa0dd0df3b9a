package com.norsalix.art.model;

import java.io.Serializable;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One event as the server lists it: id, type code (EventType), name, banner image URL, dates as
 * "yyyy/M/d", the action to take, and the special event key if it has its own screen. Event screens
 * receive it in their intent.
 */
public class EventItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Developer override: the card event key to open regardless of the server list. */
    @NotNull
    public static String debuggingCardEventKey = "";
    /** Developer override: treat every puzzle event as running. */
    public static boolean debuggingAllPuzzleEvent = false;

    @NotNull
    private String id = "";
    private int type;
    @Nullable
    private String name;
    @Nullable
    private String banner;
    @Nullable
    private String startDate;
    @Nullable
    private String endDate;
    @Nullable
    private String action;
    @Nullable
    private String eventKey;

    public EventItem() {
    }

    public EventItem(@NotNull String id, int type, @Nullable String name, @Nullable String banner,
                     @Nullable String startDate, @Nullable String endDate, @Nullable String action) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.banner = banner;
        this.startDate = startDate;
        this.endDate = endDate;
        this.action = action;
    }

    /**
     * The Kotlin-style "defaults" form: each bit of mask set means the value at that position
     * (id is bit 0) takes its default, 0 or null. marker is unused.
     */
    public EventItem(@NotNull String id, int type, @Nullable String name, @Nullable String banner,
                     @Nullable String startDate, @Nullable String endDate, @Nullable String action,
                     int mask, @Nullable Object marker) {
        this(id, (mask & 2) != 0 ? 0 : type, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : banner,
                (mask & 16) != 0 ? null : startDate, (mask & 32) != 0 ? null : endDate,
                (mask & 64) != 0 ? null : action);
    }

    @NotNull
    public static String getDebuggingCardEventKey() {
        return debuggingCardEventKey;
    }

    public static boolean getDebuggingAllPuzzleEvent() {
        return debuggingAllPuzzleEvent;
    }

    @NotNull
    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getBanner() {
        return banner;
    }

    @NotNull
    public String getStartDate() {
        return startDate != null ? startDate : "";
    }

    @NotNull
    public String getEndDate() {
        return endDate != null ? endDate : "";
    }

    @Nullable
    public String getAction() {
        return action;
    }

    /** The event with its own screen, or null for a plain card, puzzle or badge event. */
    @Nullable
    public Event getEvent() {
        return Event.of(eventKey);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof EventItem)) {
            return false;
        }
        EventItem e = (EventItem) o;
        return id.equals(e.id) && type == e.type && Objects.equals(name, e.name) && Objects.equals(banner, e.banner)
                && Objects.equals(startDate, e.startDate) && Objects.equals(endDate, e.endDate)
                && Objects.equals(action, e.action) && Objects.equals(eventKey, e.eventKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type, name, banner, startDate, endDate, action, eventKey);
    }
}
