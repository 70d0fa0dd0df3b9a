// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) internals, named as R8 left them: only the members this app calls; the fetch handler and its response.
package com.google.firebase.remoteconfig.internal;

public class c {
    /** A fetch response; none arrive offline. */
    public static final class a {
    }
}
