// Stand-in for the Cocos2d-x engine's script bridge (the engine is not rebuilt here): the script is
// not run, only logged, so that what reaches the game's script can be read.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	/**
	 * Only logs the string and returns 0; Cocos2d-x evaluates it in the script engine.
	 */
	public static int evalString(String value) {
		Log.i("Cocos2dxJavascriptJavaBridge", value);
		return 0;
	}
}
