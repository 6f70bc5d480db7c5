// Stand-in for the channel SDK's login callback (the SDK is a sign-in and billing service that no
// registry serves).
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object customParams);

	void onLoginFailed(String resultMsg, Object customParams);

	void onLogout(Object customParams);
}
