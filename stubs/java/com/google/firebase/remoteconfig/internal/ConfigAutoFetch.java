// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) internals, named as R8 left them: only the members this app calls; the real-time update stream (unnamed in the code).
package com.google.firebase.remoteconfig.internal;

import java.io.IOException;
import java.net.HttpURLConnection;

public class ConfigAutoFetch {
    private final HttpURLConnection connection;

    public ConfigAutoFetch(final HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Reads the update stream until the server closes it; there are no listeners to notify offline. */
    public void c() {
        try {
            final byte[] buffer = new byte[1024];
            while (connection.getInputStream().read(buffer) != -1) {
                // Drained only: with no listeners nothing reads the updates.
            }
        } catch (IOException e) {
            // A dropped stream ends listening, as a closed one does.
        }
    }
}
