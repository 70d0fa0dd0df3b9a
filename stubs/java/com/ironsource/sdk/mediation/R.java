// Stand-in for the R class of ironSource mediation (com.unity3d.ads-mediation:mediation-sdk) (not served): each field equals the app's R field of the same name.
package com.ironsource.sdk.mediation;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = com.paint.by.numbers.coloring.book.theme.joker.R.color.colorAccent;
    }

    public static final class id {
        private id() {
        }

        public static final int iv_close = com.paint.by.numbers.coloring.book.theme.joker.R.id.iv_close;
        public static final int progress_bar = com.paint.by.numbers.coloring.book.theme.joker.R.id.progress_bar;
        public static final int toolbar = com.paint.by.numbers.coloring.book.theme.joker.R.id.toolbar;
    }

    public static final class string {
        private string() {
        }

        public static final int ad = com.paint.by.numbers.coloring.book.theme.joker.R.string.ad;
    }
}
