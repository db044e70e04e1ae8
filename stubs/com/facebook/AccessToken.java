// Stand-in for the Facebook SDK's access token, and the current one.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    /** The current token, or null when nobody is logged in. */
    public static AccessToken d() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    /** The token string. */
    public String m() {
        return token;
    }
}
