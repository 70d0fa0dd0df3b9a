// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) internals, named as R8 left them: only the members this app calls; the real-time HTTP client; offline it never connects.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class e {
    /** Backoff steps in minutes between real-time reconnects. */
    public static final int[] p = {2, 4, 8, 16, 32, 64, 128, 256};

    /** Whether a connection is being made. */
    public boolean b;
    /** Retries left before the client gives up. */
    public int c = 8;
    public final ConfigMetadataClient o = new ConfigMetadataClient();
    public final Clock n = DefaultClock.getInstance();

    public static void b(final HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /** Status codes worth a retry: timeouts, throttling and gateway errors. */
    public static boolean d(final int status) {
        return status == 408 || status == 429 || status == 502 || status == 503 || status == 504;
    }

    /** The error body as text, or a fixed message when it cannot be read. */
    public static String f(final InputStream errorStream) {
        if (errorStream == null) {
            return "Unable to connect to the server, access is forbidden.";
        }
        try {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[1024];
            int read;
            while ((read = errorStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return "Unable to connect to the server, access is forbidden.";
        }
    }

    public ConfigAutoFetch j(final HttpURLConnection connection) {
        return new ConfigAutoFetch(connection);
    }

    /** Would schedule the next connect after the backoff; nothing connects offline, so it counts the retry only. */
    public synchronized void k(final Date retryAfter) {
        if (c > 0) {
            c--;
        }
    }

    /** Reports a server error; with no config update listeners it is logged. */
    public void g(final Throwable error) {
        android.util.Log.w("FirebaseRemoteConfig", "real-time error", error);
    }

    /** Would reconnect if listeners remain; there are none offline. */
    public void h() {
    }
}
