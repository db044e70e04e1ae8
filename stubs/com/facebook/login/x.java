// Stand-in for the Facebook SDK's login manager: no Facebook behind it. The login activity's
// result carries the access token in EXTRA_ACCESS_TOKEN.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.a0;
import com.facebook.c0;

import java.util.ArrayList;
import java.util.Collection;

public class x {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ACCESS_TOKEN = "accessToken";
    public static final int REQUEST_CODE_LOGIN = 64206;

    private static final x INSTANCE = new x();

    public static x g() {
        return INSTANCE;
    }

    /** Starts the login for result on the activity. */
    public void l(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    /** Logs out. */
    public void m() {
        AccessToken.setCurrentAccessToken(null);
    }

    /** Registers the login callback with the callback manager. */
    public void q(com.facebook.y callbackManager, a0<y> callback) {
        callbackManager.register(REQUEST_CODE_LOGIN, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra(EXTRA_ACCESS_TOKEN);
            if (resultCode == Activity.RESULT_OK && token != null) {
                AccessToken accessToken = new AccessToken(token);
                AccessToken.setCurrentAccessToken(accessToken);
                callback.onSuccess(new y(accessToken));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                callback.a(new c0("Login failed with result code " + resultCode));
            }
        });
    }
}
