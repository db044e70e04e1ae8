/*
 * Checks that Untils' private showReviewPopup asks for a review only on its tenth call and records
 * reviewDone in the ReviewPrefs preferences. Also checks that GoogleAnalytics logs a level end
 * together with its parameters.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ReviewAndAnalyticsTest extends BridgeTest {

    @Test
    public void reviewIsAskedForOnTheTenthCallOnly() throws Exception {
        // The engine's reflection reaches the private method, as the game's scripts call it.
        Method showReviewPopup = Untils.class.getDeclaredMethod("showReviewPopup");
        showReviewPopup.setAccessible(true);
        SharedPreferences preferences = activity.getSharedPreferences("ReviewPrefs", Context.MODE_PRIVATE);
        // Nine calls, for call = 1 to 9: the flag stays false and nothing reaches the
        // ReviewManager log.
        for (int call = 1; call < 10; call++) {
            showReviewPopup.invoke(null);
        }
        assertFalse(preferences.getBoolean("reviewDone", false));
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        showReviewPopup.invoke(null);
        assertTrue(preferences.getBoolean("reviewDone", false));
        // An eleventh call asks for nothing more, so the ReviewManager log still holds one entry.
        showReviewPopup.invoke(null);
        assertEquals(1, ShadowLog.getLogsForTag("ReviewManager").size());
    }

    @Test
    public void levelEndIsLoggedWithItsParameters() {
        GoogleAnalytics.logEventLevelEnd("level 3", "true");
        // The logged message is the event name, then each parameter as key=value, separated by
        // spaces.
        assertEquals("level_end level_name=level 3 success=true",
                ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg);
    }
}
