/*
 * Runs the engine's own onCreate first, then sets up each bridge with this activity before any
 * script can call it. Nothing here tears the bridges down again. A picker's result goes through
 * the engine's handler first and then straight to FIREAuthentication's own onActivityResult.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity. It sets up the static bridges that the game's scripts call, and hands the
 * sign-in pickers' results to FIREAuthentication.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdmobObject.setContext(this, this, this);
        IAPManager.getInstance(getApplication(), this);
        FIREAuthentication.getInstance(getApplication(), this);
        GoogleAnalytics.init(this);
        Untils.init(this, this);
        MMPAF.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code; SignInTest expects 9001 from the
        // Google picker and 64206 from Facebook's.
        FIREAuthentication.getInstance(getApplication(), this).onActivityResult(requestCode, resultCode, data);
    }
}
