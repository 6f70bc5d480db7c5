// Stand-in for the channel SDK's exit callback (the SDK is a sign-in and billing service that no
// registry serves).
package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {
	void onSDKExit(boolean isExit);

	void onNoExiterProvide();
}
