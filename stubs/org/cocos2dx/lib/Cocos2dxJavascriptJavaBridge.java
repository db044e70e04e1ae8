// Stand-in for the Cocos engine's script bridge: with no script engine, each script is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /** The log tag under which every script sent to the game's scripts shows, in order. */
    public static final String TAG = "evalString";

    public static int evalString(String value) {
        Log.i(TAG, value);
        return 0;
    }
}
