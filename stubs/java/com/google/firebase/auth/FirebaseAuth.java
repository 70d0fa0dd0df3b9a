// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): only the members this app calls; local sign-in, no account server; no user until signed in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    /** The current user, under the name R8 gave the field; null while signed out. */
    public volatile FirebaseUser f;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    /** Signs in a new local user with a random id, or keeps the one already signed in. */
    public Task<AuthResult> signInAnonymously() {
        if (f == null) {
            f = new FirebaseUser(UUID.randomUUID().toString(), null, null);
        }
        final FirebaseUser user = f;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        f = null;
    }
}
