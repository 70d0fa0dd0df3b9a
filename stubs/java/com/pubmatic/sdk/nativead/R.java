// Stand-in for the R class of PubMatic native ads (com.pubmatic.sdk:openwrap) (not served): each field equals the app's R field of the same name.
package com.pubmatic.sdk.nativead;

public final class R {
    private R() {
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int pob_dimen_8dp = com.paint.by.numbers.coloring.book.theme.joker.R.dimen.pob_dimen_8dp;
    }
}
