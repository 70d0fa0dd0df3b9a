// Stand-in for Fetch 2 (com.tonyodev.fetch2:fetch2): only the members this app calls; a download as the download manager sees it.
package com.tonyodev.fetch2;

public interface Download {
    int getId();

    String getNamespace();

    String getUrl();

    /** Path of the file the download writes. */
    String getFile();
}
