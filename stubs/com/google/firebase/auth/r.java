// Stand-in for Firebase Auth's Google provider.
package com.google.firebase.auth;

public class r {
    public static AuthCredential a(String idToken, String accessToken) {
        return new AuthCredential("google.com", idToken);
    }
}
