// Stand-in for the R class of Google Sign-In (com.google.android.gms:play-services-auth, unused but for this R) (not served): each field equals the app's R field of the same name.
package com.google.android.gms.auth.api;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int all = com.paint.by.numbers.coloring.book.theme.joker.R.id.all;
    }
}
