// Stand-in for Firebase Auth (com.google.firebase:firebase-auth): only the members this app calls; the result of a sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
