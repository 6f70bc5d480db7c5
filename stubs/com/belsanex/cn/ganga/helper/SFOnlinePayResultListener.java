// Stand-in for the channel SDK's pay callback (the SDK is a sign-in and billing service that no
// registry serves).
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String result);

	void onOderNo(String orderNo);

	void onFailed(String resultMsg);
}
