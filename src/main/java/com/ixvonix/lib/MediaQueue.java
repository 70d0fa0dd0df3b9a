package com.ixvonix.lib;

import java.util.ArrayList;
import java.util.List;

/** The media items queued in a player, in play order. */
public final class MediaQueue {
    public final List<Object> items = new ArrayList<>();
}
