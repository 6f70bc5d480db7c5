/*
 * Bridges the game's JavaScript layer and the channel SDK helper. Calls arrive as comma-separated
 * strings, are split into fields and passed to SFOnlineHelper, and SDK callbacks answer by
 * evaluating game.sdk script on the GL thread. Login needs both a successful init and a login
 * request, and whichever of the two arrives second starts the SDK login. Every method goes through
 * the static AppActivity.instance, so the activity must exist before any call.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.belsanex.cn.ganga.helper.SFOnlineExitListener;
import com.belsanex.cn.ganga.helper.SFOnlineHelper;
import com.belsanex.cn.ganga.helper.SFOnlineInitListener;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ChannelHelper {
	/**
	 * Set once init reports success; until then login() only records the request and makes no SDK
	 * call.
	 */
	static boolean hasInit = false;
	/**
	 * Set by the first login() call, so an init success that arrives later can replay the login.
	 */
	static boolean hasEnter = false;

	// JS代码注入
	public static void executionJavaScriptCode(final String jsCode) {
		// The script is posted to the GL thread rather than run on the caller's thread, so
		// UI-thread code and SDK callbacks can both use this method.
		AppActivity.instance.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(jsCode);
			}
		});

	}

	public static void showToolBar(Activity activity) {
	}


	// 退出游戏
	public static void exitSDK() {
        SFOnlineHelper.exit(AppActivity.instance, new SFOnlineExitListener() {

            @Override
            public void onSDKExit(boolean isExit) {
                // On true the whole process ends with status 0; on false nothing happens and the
                // game keeps running.
                if (isExit) {
                    //退出游戏
                    System.exit(0);
                }
            }

            @Override
            public void onNoExiterProvide() {
                //渠道没有退出框，由游戏弹出退出框
				ChannelHelper.executionJavaScriptCode("game.sdk.openExitLayer()");
            }
        });
	}

	// 初始化SDK
	public static void initSdk() {
        /**
         * 初始化SDK
         *
         * code(String) 结果："success" 或 "fail"
         * message(String) 描述
         */
        SFOnlineHelper.onCreate(AppActivity.instance, new SFOnlineInitListener() {
            @Override
            public void onResponse(String code, String message) {
                // Codes are compared ignoring case; any code other than success or fail is dropped
                // without logging.
                if (code.equalsIgnoreCase("success")) {
					hasInit = true;
					// hasInit was just set, so this only triggers when login() was requested
					// before init finished.
					if(hasInit && hasEnter) {login();}
                } else if (code.equalsIgnoreCase("fail")) {
					System.out.println("初始化失败："+ message);
                }
            }
        });
	}


	// 登录游戏
	public static void login() {


		// Recorded before the init check so that a login requested too early is retried from the
		// init callback.
		hasEnter = true;
		if(hasInit) {
			//登录回调
			SFOnlineHelper.setLoginListener(AppActivity.instance, new SFOnlineLoginListener() {
				@Override
				public void onLoginSuccess(SFOnlineUser user, Object object) {
					// Builds a call such as game.sdk.login("ch", "prod", "uid", "tok"), with
					// channel id, product code, channel user id and token in that order, each
					// wrapped in double quotes.
					String loginInfo = String.format("game.sdk.login(\"%s\", \"%s\", \"%s\", \"%s\")", user.getChannelId(), user.getProductCode(), user.getChannelUserId(), user.getToken());
					ChannelHelper.executionJavaScriptCode(loginInfo);
				}

				@Override
				public void onLoginFailed(String resultMsg, Object obj) {
					System.out.println(resultMsg);
				}

				@Override
				public void onLogout(Object obj) {
					ChannelHelper.executionJavaScriptCode("game.sdk.logout()");
				}
			});
			// The listener is registered first, so the login result reaches one of the callbacks
			// above.
			SFOnlineHelper.login(AppActivity.instance, "Login");
		}
	}

	// 登出游戏
	public static void logout() {
		SFOnlineHelper.logout(AppActivity.instance, "LoginOut");
	}

	//扩展支付
	public static void payExtend(final String info) {
		System.out.println("扩展支付:"+info);
		// Expects seven fields in this order: payType, productId, price, productName,
		// productCount, productURL, orderId. split drops trailing empty strings, so an empty
		// orderId leaves six elements and array[6] throws. A non-numeric payType or productCount
		// throws NumberFormatException. Price stays a string, so "6.00" passes through unchanged.
		String[] array = info.split(",");
		String payType = array[0];			//支付类型
		String productId = array[1];		//商品ID
		String price = array[2];			//金额
		String productName = array[3];		//商品名称
		String productCount = array[4];		//数量
		String productURL = array[5];
		String orderId = array[6];

		SFOnlineHelper.payExtend(AppActivity.instance, Integer.valueOf(payType), productId, price, productName, Integer.valueOf(productCount),productURL,orderId, new SFOnlinePayResultListener() {

			@Override
			public void onSuccess(String paramString) {
				System.out.println("支付成功"+paramString);
				// The script is only told to check the result; no payment data is passed to it.
				ChannelHelper.executionJavaScriptCode("game.sdk.checkPayResult()");
			}

			@Override
			public void onOderNo(String paramString) {
			}

			@Override
			public void onFailed(String resultMsg) {
				System.out.println("支付失败"+resultMsg);
			}
		});
	}



	// 支付
	public static void pay(final String info) {
		System.out.println("支付:"+info);
		// Expects five fields: payType, productId, price, productName, productURL. Unlike
		// payExtend, price is parsed to an int, so "6" works but "6.00" throws. An empty final
		// productURL is dropped by split and makes array[4] throw.
		String[] array = info.split(",");
		String payType = array[0];//支付类型
		String productId = array[1];//商品ID
		String price = array[2];//金额
		String productName = array[3];//商品名称
		String productURL = array[4];
		SFOnlineHelper.pay(AppActivity.instance, Integer.parseInt(payType), productId, Integer.parseInt(price), productName, productURL, new SFOnlinePayResultListener() {
			@Override
			public void onSuccess(String paramString) {
				// Failures and order numbers are ignored here without logging.
				ChannelHelper.executionJavaScriptCode("game.sdk.checkPayResult()");
			}

			@Override
			public void onOderNo(String paramString) {
			}

			@Override
			public void onFailed(String resultMsg) {
			}
		});
	}

	//提交
	public static void submitExtendData(final String info) {
		System.out.println("提交:"+info);
		// Expects five fields, all passed on as strings. There is no exception handling, so a
		// string with fewer fields throws out of the calling runnable.
		String[] array = info.split(",");
		String roleId = array[0];//角色ID
		String roleName = array[1];//角色名称
		String roleLevel = array[2];//角色等级
		String serverId = array[3];//区服ID
		String serverName = array[4];//服务器名称


		SFOnlineHelper.setRoleData(AppActivity.instance, roleId, roleName, roleLevel, serverId, serverName);
	}

	public static void setData(final String info){
		// Any split, index or JSON error is caught and logged under tag "sg", and no SDK call is
		// made in that case.
		try {
			// Expects eleven fields. The first is the type passed separately, and the other ten
			// become JSON members.
			String[] array = info.split(",");
			String type = array[0];//类型
			String roleId = array[1];//角色ID
			String roleName = array[2];//角色名称
			String roleLevel = array[3];//角色等级
			String serverId = array[4];//区服ID
			String serverName = array[5];//服务器名称
			String balance = array[6];//余额
			String vip = array[7];//玩家VIP等级
			String partyName = array[8];//公会名称
			String roleCTime = array[9];//角色创建时间
			String roleLevelMTime = array[10];//角色等级变化时间

			JSONObject extObj = new JSONObject();
			extObj.put("roleId",roleId);
			extObj.put("roleName",roleName);
			extObj.put("roleLevel",roleLevel);
			// The server fields go into the JSON under zone keys.
			extObj.put("zoneId",serverId);
			extObj.put("zoneName",serverName);
			extObj.put("balance",balance);
			extObj.put("vip",vip);
			extObj.put("partyName",partyName);
			extObj.put("roleCTime",roleCTime);
			extObj.put("roleLevelMTime",roleLevelMTime);
			String extJson = extObj.toString();

			SFOnlineHelper.setData(AppActivity.instance, type, extJson);

		} catch (Exception e) {
			Log.e("sg", "setData ERROR:"+e.toString());
		}
	}
	
}
