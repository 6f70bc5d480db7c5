package org.cocos2dx.javascript;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the script's NativeInterfaces calls reach the app through instance, and its
 * creation starts the channel SDK.
 */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Set in onCreate, so it stays null until the activity has been created.
	 */
	public static AppActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		ChannelHelper.initSdk();
	}

	/** The channel id, from the manifest's CHANNEL_ID meta-data. */
	public String getChannel() {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			// A numeric meta-data value such as 10001 comes back as an Integer, and valueOf turns
			// it into "10001"; a missing key gives "null".
			return String.valueOf(info.metaData.get("CHANNEL_ID"));
		} catch (PackageManager.NameNotFoundException e) {
			// Reached only if this app's own package is not found.
			return "";
		}
	}
}
