/*
 * Checks that Google and Facebook sign-in, started through FIREAuthentication, reach the scripts'
 * success or fail calls, and that logging out leaves nobody signed in. The static helpers, which
 * CloudDataTest also uses, play the user: they start a sign-in and answer the picker it started.
 * That answer travels through AppActivity.onActivityResult to FIREAuthentication.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.x;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends BridgeTest {

    /** Answers the picker that the last sign-in call started on the game activity. */
    static void answerPicker(Activity activity, int expectedRequestCode, int resultCode, Intent data) {
        // Each call takes the next started intent, so it answers a different picker each time; if
        // no picker was started the result is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A wrong request code fails here, before any result is delivered.
        assertEquals(expectedRequestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
    }

    /** Signs in with Google as the account that the token names. */
    static void signInWithGoogle(Activity activity, String idToken) {
        FIREAuthentication.googleSignIn();
        answerPicker(activity, 9001, Activity.RESULT_OK, new Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, idToken));
    }

    /** Signs in with Facebook as the account that the access token names. */
    static void signInWithFacebook(Activity activity, String accessToken) {
        FIREAuthentication.facebookSignIn();
        answerPicker(activity, 64206, Activity.RESULT_OK, new Intent().putExtra(x.EXTRA_ACCESS_TOKEN, accessToken));
    }

    @Test
    public void googleSignInReachesItsSuccessCall() {
        signInWithGoogle(activity, "alice");
        assertEquals(List.of("nativeCallGoogleSignInSuccess();"), scripts());
    }

    @Test
    public void facebookSignInReachesItsSuccessCall() {
        signInWithFacebook(activity, "bob");
        assertEquals(List.of("nativeCallFacebookSignInSuccess();"), scripts());
    }

    @Test
    public void cancelledPickersReachTheirFailCalls() {
        FIREAuthentication.googleSignIn();
        // A cancelled picker is answered with no data, and each provider is expected to send its
        // own fail call.
        answerPicker(activity, 9001, Activity.RESULT_CANCELED, null);
        FIREAuthentication.facebookSignIn();
        answerPicker(activity, 64206, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("nativeCallGoogleSignInFail();", "nativeCallFacebookSignInFail();"), scripts());
    }

    @Test
    public void logOutLeavesNobodySignedIn() {
        signInWithGoogle(activity, "alice");
        FIREAuthentication.logOut();
        // After logOut, the check with "{}" finds nobody signed in.
        FIREAuthentication.checkSignIn("{}");
        assertEquals(List.of("nativeCallGoogleSignInSuccess();", "nativeCallLogOut();", "nativeCallIsNotLogin();"),
                scripts());
    }
}
