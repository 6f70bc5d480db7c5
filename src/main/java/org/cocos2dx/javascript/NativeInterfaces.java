/*
 * Static entry points for the JavaScript layer. Device and app queries return strings straight
 * away. SDK actions are forwarded to ChannelHelper, and all of them except exitSDK are first
 * posted to the UI thread. Every method reads AppActivity.instance, which must be set before any
 * call.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NativeInterfaces {

	//获取渠道ID
	public static String getChannelId() {
		return AppActivity.instance.getChannel();
	}

	//获取渠道名称
	public static String getChannelName() {
		// A fixed constant, unlike getChannelId, which asks the activity.
		return "ZS-MVESDK";
	}

	//获得应用ID
	public static String getBundleId() {
		return AppActivity.instance.getPackageName();
	}

	//获得应用版本信息
	public static String getBundleVersion() {
		// Stays empty when the package lookup fails.
		String versionName = "";
		try
        {
            PackageManager pm = AppActivity.instance.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppActivity.instance.getPackageName(), 0);
            versionName = pi.versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        return versionName;
	}

	//打开网页
	public static void openURL(String url) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		AppActivity.instance.startActivity(intent);
	}

	//支付
	public static void pay(final String data) {
		// The SDK call runs later on the UI thread; this method returns at once, so the caller
		// gets no result or error here.
		AppActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChannelHelper.pay(data);
			}
		});
	}

	//扩展支付
	public static void payExtend(final String data) {
		AppActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChannelHelper.payExtend(data);
			}
		});
	}

	//登录
	public static void login() {
		AppActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChannelHelper.login();
			}
		});
	}

	//登出
	public static void logout() {
		AppActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChannelHelper.logout();
			}
		});
	}

	//提交
	public static void submit(final String data) {
		AppActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChannelHelper.submitExtendData(data);
			}
		});
	}

	//设置数据
	public static void setData(final String data) {
		AppActivity.instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ChannelHelper.setData(data);
			}
		});
	}
	//退出SDK
    public static void exitSDK() {
        // Unlike the other SDK actions, this runs on the caller's thread with no UI-thread post.
        ChannelHelper.exitSDK();
    }



	//获得设备ID
	public static String getDeviceId()
	{
		TelephonyManager tm = (TelephonyManager) AppActivity.instance.getSystemService(Context.TELEPHONY_SERVICE);
		// The concatenation turns a null id into the string "null" rather than returning null.
		return ""+tm.getDeviceId();
	}

	//获取设备型号
	public static String getDeviceModel() {
		return Build.MODEL;
	}

	//获取系统版本
	public static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	//获取Mac地址
	public static String getMacAddress() {
		String macAddress = "";
		WifiManager wifiMgr = (WifiManager) AppActivity.instance.getSystemService(Context.WIFI_SERVICE);
		 // With no wifi service the result stays an empty string.
		 if (null != wifiMgr) {
			 macAddress = wifiMgr.getConnectionInfo().getMacAddress();
		}
		return macAddress;
	}

	//获得网络类型
	public static String getNetworkType()
	{
		String netType = "";
		ConnectivityManager connManager = (ConnectivityManager)AppActivity.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		// No active network, or one that is not connected, gives "UNKNOW".
		if(networkInfo == null || !networkInfo.isConnected())
		{
			//未知网络
			Log.v("network_type", "未检测到网络类型！");
			netType = "UNKNOW";
		}
		else
		{
			String typeName = networkInfo.getTypeName();
			// A connected network whose type name is neither WIFI nor MOBILE leaves the result
			// empty.
			if(typeName.equalsIgnoreCase("WIFI"))
			{
				Log.v("network_type", "当前网络为WiFi！");
				netType = "WiFi";
			}
			else if(typeName.equalsIgnoreCase("MOBILE"))
			{
				Log.v("network_type", "当前网络为Mobile！");
				netType = "MOBILE";
			}
		}

		return netType;
	}
}
