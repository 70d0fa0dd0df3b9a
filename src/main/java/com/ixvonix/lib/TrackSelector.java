package com.ixvonix.lib;

import java.util.List;

/**
 * Picks which track of each group to play, preferring the wanted language.
 */
public final class TrackSelector {
    public static final ValueOrdering<Integer> FORMAT_VALUE_ORDERING = ValueOrdering.natural();

    private TrackSelector() {
    }

    /** What the selection should prefer. */
    public static final class Parameters {
        public final String preferredLanguage;

        public Parameters(final String preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }
    }

    /** One track that can be chosen, at trackIndex in its group. */
    public abstract static class TrackInfo {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;

        protected TrackInfo(final int rendererIndex, final TrackGroup trackGroup, final int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }

        /** Builds the infos of every track in a group. */
        public interface Factory {
            List create(int rendererIndex, TrackGroup group, int[] formatSupport);
        }
    }

    /** A track rated by whether its language is the preferred one. */
    public static final class LanguageTrackInfo extends TrackInfo {
        public final int formatSupport;
        public final boolean languageMatches;

        public LanguageTrackInfo(final int rendererIndex, final TrackGroup group, final int trackIndex,
                final Parameters params, final int formatSupport, final String language) {
            super(rendererIndex, group, trackIndex);
            this.formatSupport = formatSupport;
            final String wanted = language != null ? language : params.preferredLanguage;
            this.languageMatches = wanted != null && wanted.equals(group.languages[trackIndex]);
        }
    }
}
