// Stand-in for the R class of Pangle (com.pangle.global:ads-sdk) (not served): each field equals the app's R field of the same name.
package com.bytedance;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int abc_fade_in = com.paint.by.numbers.coloring.book.theme.joker.R.anim.abc_fade_in;
        public static final int abc_fade_out = com.paint.by.numbers.coloring.book.theme.joker.R.anim.abc_fade_out;
    }

    public static final class id {
        private id() {
        }

        public static final int content = com.paint.by.numbers.coloring.book.theme.joker.R.id.content;
        public static final int light = com.paint.by.numbers.coloring.book.theme.joker.R.id.light;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = com.paint.by.numbers.coloring.book.theme.joker.R.string.app_name;
    }
}
