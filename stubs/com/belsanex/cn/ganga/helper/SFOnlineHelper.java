// Stand-in for the channel SDK (a sign-in and billing service that no registry serves): answers
// on the main looper, as the SDK answers later, init after a moment's work; signs in a user it makes up; bills nothing unless
// a test's own call to setPaid(true) says so; logs the role data it is given.
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	private static final long INIT_MILLIS = 300;
	private static final Handler answers = new Handler(Looper.getMainLooper());
	private static final String channelUserId = UUID.randomUUID().toString();
	private static SFOnlineLoginListener loginListener;
	private static boolean paid = false;

	/** Billing answer for the pay calls that follow; unpaid unless a test sets it. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void onCreate(Activity activity, final SFOnlineInitListener listener) {
		answers.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onResponse("success", "init done");
			}
		}, INIT_MILLIS);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void login(final Activity activity, final Object customParams) {
		final SFOnlineLoginListener listener = loginListener;
		answers.post(new Runnable() {
			@Override
			public void run() {
				listener.onLoginSuccess(new SFOnlineUser("stand-in", activity.getPackageName(), channelUserId,
						UUID.randomUUID().toString()), customParams);
			}
		});
	}

	public static void logout(Activity activity, final Object customParams) {
		final SFOnlineLoginListener listener = loginListener;
		if (listener != null) {
			answers.post(new Runnable() {
				@Override
				public void run() {
					listener.onLogout(customParams);
				}
			});
		}
	}

	public static void pay(Activity activity, int payType, String productId, int price, String productName,
			String productURL, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + payType + "," + productId + "," + price + "," + productName + "," + productURL);
		answer(listener, productId);
	}

	public static void payExtend(Activity activity, int payType, String productId, String price, String productName,
			int count, String productURL, String orderId, SFOnlinePayResultListener listener) {
		Log.i(TAG, "payExtend " + payType + "," + productId + "," + price + "," + productName + "," + count + ","
				+ productURL + "," + orderId);
		answer(listener, orderId);
	}

	private static void answer(final SFOnlinePayResultListener listener, final String what) {
		final boolean isPaid = paid;
		answers.post(new Runnable() {
			@Override
			public void run() {
				if (isPaid) {
					listener.onSuccess(what);
				} else {
					listener.onFailed("unpaid: " + what);
				}
			}
		});
	}

	public static void setRoleData(Activity activity, String roleId, String roleName, String roleLevel,
			String serverId, String serverName) {
		Log.i(TAG, "setRoleData " + roleId + "," + roleName + "," + roleLevel + "," + serverId + "," + serverName);
	}

	public static void setData(Activity activity, String type, String json) {
		Log.i(TAG, "setData " + type + " " + json);
	}

	/** No channel exit dialog here: the game shows its own. */
	public static void exit(Activity activity, final SFOnlineExitListener listener) {
		answers.post(new Runnable() {
			@Override
			public void run() {
				listener.onNoExiterProvide();
			}
		});
	}
}
