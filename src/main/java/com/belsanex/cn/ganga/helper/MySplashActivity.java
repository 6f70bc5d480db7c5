/*
 * Shows a splash screen on a black background; when the splash stops it opens the game's
 * AppActivity and closes itself.
 */
package com.belsanex.cn.ganga.helper;

import android.content.Intent;
import android.graphics.Color;

import org.cocos2dx.javascript.AppActivity;

public class MySplashActivity extends SFOnlineSplashActivity {

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, AppActivity.class));
		finish();
	}

	@Override
	public int getBackgroundColor() {
		// Opaque black background.
		return Color.BLACK;
	}
}
