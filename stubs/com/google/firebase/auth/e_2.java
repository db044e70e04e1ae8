// Stand-in for Firebase Auth's Facebook provider.
package com.google.firebase.auth;

public class e_2 {
    public static AuthCredential a(String accessToken) {
        return new AuthCredential("facebook.com", accessToken);
    }
}
