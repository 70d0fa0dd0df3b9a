// Stand-in for the R class of the AppLovin InMobi adapter (com.applovin.mediation:inmobi-adapter) (not served): each field equals the app's R field of the same name.
package com.inmobi.adapters.applovin;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int scroll_view = com.paint.by.numbers.coloring.book.theme.joker.R.id.scroll_view;
    }
}
