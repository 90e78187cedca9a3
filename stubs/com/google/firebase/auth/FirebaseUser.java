/* Stand-in for com.google.firebase.auth.FirebaseUser: only a type; no user ever exists here. */
package com.google.firebase.auth;

/** A signed-in user; never created by this stand-in. */
public abstract class FirebaseUser {
}
