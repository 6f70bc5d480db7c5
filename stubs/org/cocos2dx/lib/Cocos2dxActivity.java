// Stand-in for the Cocos2d-x engine's activity (the engine is not rebuilt here): a plain Activity
// whose GL thread is the main looper, so runOnGLThread queues the task to run later.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
	private final Handler glThread = new Handler(Looper.getMainLooper());

	/**
	 * Posts to the main looper here; Cocos2d-x queues the task on its GL render thread.
	 */
	public void runOnGLThread(Runnable task) {
		glThread.post(task);
	}
}
