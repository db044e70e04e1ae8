// Stand-in for a Firebase Auth user: with no server behind it, the provider's token names the
// account, and the profile is derived from it.
package com.google.firebase.auth;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseUser {
    private static final Set<String> ACCOUNTS_WITHOUT_PHOTO = new HashSet<>();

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

    /** A test's call: the account that the token names has no profile photo. */
    public static void removePhoto(String token) {
        ACCOUNTS_WITHOUT_PHOTO.add(token);
    }

    /** A picture URL in the provider's form, Google's with the s96-c size token; null without a photo. */
    public Uri getPhotoUrl() {
        if (ACCOUNTS_WITHOUT_PHOTO.contains(credential.token)) {
            return null;
        }
        if (credential.provider.equals("facebook.com")) {
            return Uri.parse("https://graph.facebook.com/" + t() + "/picture");
        }
        return Uri.parse("https://lh3.googleusercontent.com/a/" + t() + "=s96-c");
    }
}
