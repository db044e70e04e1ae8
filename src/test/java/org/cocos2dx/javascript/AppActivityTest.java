/*
 * Checks that the launched AppActivity has set up FIREAuthentication: with nobody signed in,
 * log-out and a sign-in check reach the scripts as nativeCallLogOut and then nativeCallIsNotLogin.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest extends BridgeTest {

    @Test
    public void startsAndAnswersTheScripts() {
        FIREAuthentication.logOut();
        FIREAuthentication.checkSignIn("{}");
        assertEquals(List.of("nativeCallLogOut();", "nativeCallIsNotLogin();"), scripts());
    }
}
