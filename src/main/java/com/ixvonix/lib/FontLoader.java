package com.ixvonix.lib;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Loads a font bundled under assets/fonts, through the shared FontCache.
 */
public final class FontLoader {
    private FontLoader() {
    }

    public static final class Loader {
        private Loader() {
        }

        public static Typeface loadFont(Context context, String fileName) {
            return FontCache.getTypeface(context, fileName);
        }
    }
}
