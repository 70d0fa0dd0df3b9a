/*
 * Holds badge events in a static, process-wide registry: Companion.register stores an event under
 * its id, and getEvent looks it up, giving null for an unknown id. The map keeps insertion order,
 * and registering an id again replaces the earlier entry but keeps its original position.
 */
package com.norsalix.art.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A badge event: its id, the pictures (resList) that count toward it, and whether the developer
 * screen has put it into debugging.
 */
public class BadgeEventInfo {
    /** Known badge events by id. */
    public static final LinkedHashMap<String, BadgeEventInfo> badgeInfoMap = new LinkedHashMap<>();
    public static final Companion Companion = new Companion();

    @Nullable
    private String id;
    @NotNull
    private List<PaintingTaskBrief> resList = new ArrayList<>();
    private boolean debugging;

    public BadgeEventInfo() {
    }

    public BadgeEventInfo(@NotNull String id, @NotNull List<PaintingTaskBrief> resList) {
        this.id = id;
        this.resList = resList;
    }

    @Nullable
    public String getId() {
        return id;
    }

    @NotNull
    public List<PaintingTaskBrief> getResList() {
        return resList;
    }

    public boolean isDebugging() {
        return debugging;
    }

    public void setDebugging(boolean debugging) {
        this.debugging = debugging;
    }

    public static final class Companion {
        private Companion() {
        }

        @Nullable
        public BadgeEventInfo getEvent(@NotNull String id) {
            return badgeInfoMap.get(id);
        }

        public void register(@NotNull BadgeEventInfo info) {
            // An event made with the no-argument constructor has a null id and is skipped without
            // error, since getEvent only looks up non-null ids.
            if (info.id != null) {
                badgeInfoMap.put(info.id, info);
            }
        }
    }
}
