package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the fixed location lists that screens keep in static fields.
 */
public final class AdLocationList {
    private AdLocationList() {
    }

    public static List<AdLocation> of(String... names) {
        List<AdLocation> list = new ArrayList<>(names.length);
        for (String name : names) {
            list.add(new AdLocation(name));
        }
        return Collections.unmodifiableList(list);
    }
}
