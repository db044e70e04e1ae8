/*
 * JUnit runs this @Before before any subclass's own @Before, so CloudDataTest and IAPManagerTest
 * set up their stores against an activity that is already running.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Launches AppActivity before each test and reads what the game's scripts were sent. */
abstract class BridgeTest {
    AppActivity activity;

    /**
     * Each test starts as a new process would: the singletons are cleared, so that AppActivity
     * sets them up with this test's activity.
     */
    @Before
    public void launch() throws Exception {
        for (Class<?> bridge : List.of(FIREAuthentication.class, IAPManager.class)) {
            // If a bridge renames INSTANCE, getDeclaredField throws and every test fails in setup.
            Field instance = bridge.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // setup() takes the activity through its start, so AppActivity.onCreate wires the bridges
        // to this new activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /** The calls that reached the scripts, in order, without the cc.find(...) prefix. */
    static List<String> scripts() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            // A message without ".nativeCall" gives indexOf -1, and the +1 turns that into 0, so
            // the whole message is kept.
            calls.add(item.msg.substring(item.msg.indexOf(".nativeCall") + 1));
        }
        return calls;
    }

    /** Runs what the SDKs posted to the main looper. */
    static void idle() {
        // Nothing posted to the main looper runs until this is called, so the tests idle after
        // each load, fetch, purchase or restore.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
