/* Stand-in for com.google.firebase.auth.FirebaseAuth: sign-in is not rebuilt here, so nobody is ever signed in. */
package com.google.firebase.auth;

/** Shared auth entry point; there is never a signed-in user. */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    /** @return the single shared instance */
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** @return always null: nobody is signed in */
    public FirebaseUser getCurrentUser() {
        // Real Firebase returns the signed-in user when one exists.
        return null;
    }
}
