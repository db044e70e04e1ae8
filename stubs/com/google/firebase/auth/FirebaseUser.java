// Stand-in for a Firebase Auth user: with no server behind it, the provider's token names the
// account, and the profile is derived from it.
package com.google.firebase.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final AuthCredential credential;

    FirebaseUser(AuthCredential credential) {
        this.credential = credential;
    }

    /** The uid, the same for one provider and token. */
    public String t() {
        return UUID.nameUUIDFromBytes((credential.provider + ":" + credential.token)
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getDisplayName() {
        return credential.token;
    }

    public String getEmail() {
        return credential.token + "@" + credential.provider;
    }

    /** A picture URL in the provider's form: Google's carries the s96-c size token. */
    public Uri getPhotoUrl() {
        if (credential.provider.equals("facebook.com")) {
            return Uri.parse("https://graph.facebook.com/" + t() + "/picture");
        }
        return Uri.parse("https://lh3.googleusercontent.com/a/" + t() + "=s96-c");
    }
}
