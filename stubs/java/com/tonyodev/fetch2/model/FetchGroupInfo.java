// Stand-in for Fetch 2 (com.tonyodev.fetch2:fetch2) internals, named as R8 left them: only the members this app calls; a download group.
package com.tonyodev.fetch2.model;

import com.tonyodev.fetch2.Download;

import java.util.ArrayList;
import java.util.List;

public class FetchGroupInfo {
    private List<Download> downloads = new ArrayList<>();

    /** Posts the group's new download list. */
    public static void b(final List<?> downloads, final FetchGroupInfo group) {
        final List<Download> copy = new ArrayList<>();
        for (final Object download : downloads) {
            copy.add((Download) download);
        }
        group.downloads = copy;
    }
}
