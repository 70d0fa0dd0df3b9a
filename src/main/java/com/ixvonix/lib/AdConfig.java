package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ad switches read across the app, and one set of ad placements (id, kind, creative type) as the
 * bidding placement registry reads it.
 */
public final class AdConfig {
    /** Ads on for this process; the ad-free gate turns them off. */
    public static volatile boolean adsEnabled = true;
    public static volatile boolean adsDisabled = false;
    public static volatile boolean isAdEnabled = true;
    /** Enter ads before pictures opened from task lists. */
    public static boolean hasAdOnTaskList = true;
    /** Preload the next ads while painting. */
    public static boolean preloadEnabled = true;

    public static final Companion Companion = new Companion();

    @NotNull
    private final List<Placement> placements;

    public AdConfig(@NotNull List<Placement> placements) {
        this.placements = new ArrayList<>(placements);
    }

    @NotNull
    public List<Placement> getPlacements() {
        return Collections.unmodifiableList(placements);
    }

    /** Turns every ad switch on or off together. */
    public static void setAdsEnabled(boolean enabled) {
        adsEnabled = enabled;
        isAdEnabled = enabled;
        adsDisabled = !enabled;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final class Placement {
        public enum PlacementKind { BANNER, INTERSTITIAL, REWARDED, NATIVE }

        @NotNull
        private final String id;
        @NotNull
        private final PlacementKind kind;
        @Nullable
        private final Creative creative;

        public Placement(@NotNull String id, @NotNull PlacementKind kind, @Nullable Creative creative) {
            this.id = id;
            this.kind = kind;
            this.creative = creative;
        }

        @NotNull
        public String getId() {
            return id;
        }

        @NotNull
        public PlacementKind kind() {
            return kind;
        }

        public boolean hasCreative() {
            return creative != null;
        }

        /** The creative, or one of unknown type when there is none. */
        @NotNull
        public Creative creative() {
            return creative != null ? creative : new Creative(Creative.CreativeType.UNKNOWN_TYPE);
        }

        public static final class Creative {
            public enum CreativeType { UNKNOWN_TYPE, IMAGE, VIDEO, LOGO }

            @NotNull
            private final CreativeType type;

            public Creative(@NotNull CreativeType type) {
                this.type = type;
            }

            @NotNull
            public CreativeType type() {
                return type;
            }
        }
    }
}
