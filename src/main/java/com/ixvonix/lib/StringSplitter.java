package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text at every occurrence of any of the delimiters; pieces keep empty strings, so
 * "a%d" split at "%d" gives ["a", ""].
 */
public final class StringSplitter {
    private StringSplitter() {
    }

    public static List<String> split(String text, String[] delimiters) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        int index = 0;
        while (index <= text.length()) {
            String match = null;
            for (String delimiter : delimiters) {
                if (!delimiter.isEmpty() && text.startsWith(delimiter, index)) {
                    match = delimiter;
                    break;
                }
            }
            if (match != null) {
                pieces.add(text.substring(start, index));
                index += match.length();
                start = index;
            } else {
                index++;
            }
        }
        pieces.add(text.substring(start));
        return pieces;
    }
}
