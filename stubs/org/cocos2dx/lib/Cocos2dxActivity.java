// Stand-in for the Cocos engine's activity: there is no GL view and no script engine here.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** Runs the task at once on the calling thread, as there is no GL thread. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
