// Stand-in for the Facebook SDK's login result.
package com.facebook.login;

import com.facebook.AccessToken;

public class y {
    private final AccessToken accessToken;

    y(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /** The access token of the login. */
    public AccessToken a() {
        return accessToken;
    }
}
