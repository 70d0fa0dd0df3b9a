// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config) internals, named as R8 left them: only the members this app calls; metadata constants.
package com.google.firebase.remoteconfig.internal;

import java.util.Date;

public class d {
    /** "No backoff": the time that means a retry may go at once. */
    public static final Date f = new Date(-1L);
}
