// Stand-in for Firebase Auth: no server behind it; signing in with a credential that holds a
// token makes its user the current one.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Signs in with the credential; fails when it holds no token. */
    public synchronized Task<FirebaseUser> h(AuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return new Task<>(null, new IllegalArgumentException("The credential holds no token"));
        }
        currentUser = new FirebaseUser(credential);
        return new Task<>(currentUser, null);
    }

    /** The signed-in user, or null. */
    public synchronized FirebaseUser e() {
        return currentUser;
    }

    /** Signs out. */
    public synchronized void i() {
        currentUser = null;
    }
}
