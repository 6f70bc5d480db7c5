// Stand-in for the channel SDK's init callback (the SDK is a sign-in and billing service that no
// registry serves).
package com.belsanex.cn.ganga.helper;

public interface SFOnlineInitListener {
	void onResponse(String code, String message);
}
