package com.ixvonix.lib;

import java.util.LinkedHashMap;

/** Map building. */
public final class Maps {
    private Maps() {
    }

    /** A mutable map of the pairs, in their order. */
    @SafeVarargs
    public static <K, V> LinkedHashMap<K, V> mapOf(DatePair<K, V>... pairs) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>();
        for (DatePair<K, V> pair : pairs) {
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
