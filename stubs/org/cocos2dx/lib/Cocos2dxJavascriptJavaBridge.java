/*
 * Stand-in for the cocos2d-x engine's JS bridge, which is not rebuilt here: no JS engine runs, so
 * evalString logs the script it would evaluate.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
