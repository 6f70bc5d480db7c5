/*
 * Calls NativeInterfaces the way the game's script does, with a fresh AppActivity for each test.
 * Results are read from three places: log lines under the script bridge's tag (what reached the
 * script), log lines tagged SFOnlineHelper (what the SDK was handed), and the captured System.out.
 * Each read first idles the main looper, because SDK answers and runOnGLThread tasks are posted to
 * it rather than run inline. All static state is reset around every test, so the tests do not
 * depend on their order.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;

import com.belsanex.cn.ganga.helper.SFOnlineHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 2 to 12: NativeInterfaces called as the game's script calls it, once AppActivity is up. */
@RunWith(RobolectricTestRunner.class)
public class NativeInterfacesTest {
	/**
	 * The last two arguments are random UUIDs, so the pattern only requires hex digits and dashes
	 * there; the second is the app's package name.
	 */
	private static final String LOGIN = "game.sdk.login\\(\"stand-in\", \"com.raltelin.dexy.btg\", \"[-0-9a-f]+\", \"[-0-9a-f]+\"\\)";
	private AppActivity game;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * The real stdout is kept so that restore can put it back after the capture.
	 */
	private final PrintStream stdout = System.out;

	@Before
	public void launchGame() {
		// These flags are static, so each test starts from not-initialised and not-entered
		// whatever ran before.
		ChannelHelper.hasInit = false;
		ChannelHelper.hasEnter = false;
		ShadowLog.clear();
		game = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Autoflush is on, so printed text can be read straight after the call that prints it.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		// paid is static in SFOnlineHelper; left true, it would send later pay tests down the
		// success path.
		SFOnlineHelper.setPaid(false);
	}

	private static List<String> logged(String tag) {
		// One second covers SFOnlineHelper's 300 ms init delay and every answer it posts. Logs are
		// cleared only in launchGame, so each read returns every message since launch, in order.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private static List<String> script() {
		return logged("Cocos2dxJavascriptJavaBridge");
	}

	private static List<String> sdk() {
		return logged("SFOnlineHelper");
	}

	@Test
	public void initSucceedsAndReplaysAnEarlyLogin() {
		// The init answer is still queued here, because the looper has not been idled yet.
		assertFalse(ChannelHelper.hasInit);
		NativeInterfaces.login();
		List<String> sent = script();
		assertTrue(ChannelHelper.hasInit);
		assertEquals(1, sent.size());
		// The login made before init finished reaches the script exactly once, after init.
		assertTrue(sent.get(0).matches(LOGIN));
	}

	@Test
	public void loginAfterInitRunsAtOnceAndLogoutTellsTheScript() {
		// This first read only idles the looper so that init completes.
		script();
		assertTrue(ChannelHelper.hasInit);
		assertTrue(script().isEmpty());
		NativeInterfaces.login();
		assertTrue(script().get(0).matches(LOGIN));
		NativeInterfaces.logout();
		// The log keeps its entries, so the logout call is at index 1, right after the login.
		assertEquals("game.sdk.logout()", script().get(1));
	}

	@Test
	public void payAndPayExtendSendNothingWhenUnpaid() {
		NativeInterfaces.pay("1,p01,6,Gold,http://pay.example/p01");
		NativeInterfaces.payExtend("1,p02,6.00,Gold,10,http://pay.example/p02,o123");
		assertEquals(List.of("pay 1,p01,6,Gold,http://pay.example/p01",
				"payExtend 1,p02,6.00,Gold,10,http://pay.example/p02,o123"), sdk());
		assertTrue(script().isEmpty());
		// The order id o123 shows this is the payExtend failure; the SDK answers unpaid while paid
		// is false.
		assertTrue(printed.toString().contains("支付失败unpaid: o123"));
	}

	@Test
	public void payAndPayExtendTellTheScriptWhenPaid() {
		SFOnlineHelper.setPaid(true);
		NativeInterfaces.pay("1,p01,6,Gold,http://pay.example/p01");
		NativeInterfaces.payExtend("1,p02,6.00,Gold,10,http://pay.example/p02,o123");
		assertEquals(List.of("game.sdk.checkPayResult()", "game.sdk.checkPayResult()"), script());
	}

	@Test(expected = NumberFormatException.class)
	public void payPriceMustBeAnInteger() {
		// SFOnlineHelper.pay takes an int price, so "6.00" cannot be parsed; payExtend instead
		// passes its price on as a string.
		NativeInterfaces.pay("1,p01,6.00,Gold,http://pay.example/p01");
	}

	@Test
	public void submitHandsTheRoleToTheSdk() {
		NativeInterfaces.submit("r1,Hero,12,s3,Server Three");
		assertEquals(List.of("setRoleData r1,Hero,12,s3,Server Three"), sdk());
	}

	@Test
	public void setDataSendsServerFieldsAsZone() throws Exception {
		// The fields here are the event type, the role id, name and level, the server id and name,
		// then further values ending in two times.
		NativeInterfaces.setData("levelUp,r1,Hero,12,s3,Server Three,100,2,Guild,1700000000,1700000500");
		String sent = sdk().get(0);
		assertTrue(sent.startsWith("setData levelUp {"));
		// The prefix is stripped so the rest parses as JSON.
		JSONObject json = new JSONObject(sent.substring("setData levelUp ".length()));
		assertEquals("s3", json.getString("zoneId"));
		assertEquals("Server Three", json.getString("zoneName"));
		assertEquals("1700000500", json.getString("roleLevelMTime"));
	}

	@Test
	public void setDataWithTooFewFieldsIsOnlyLogged() {
		NativeInterfaces.setData("levelUp,r1,Hero");
		assertTrue(sdk().isEmpty());
		// With only three fields nothing reaches the SDK, and the error goes to the log tag sg
		// instead.
		assertTrue(logged("sg").get(0).startsWith("setData ERROR:"));
	}

	@Test
	public void exitWithoutAChannelDialogOpensTheGamesOwn() {
		// SFOnlineHelper.exit answers onNoExiterProvide, and the game then opens its own exit
		// layer.
		NativeInterfaces.exitSDK();
		assertEquals(List.of("game.sdk.openExitLayer()"), script());
	}

	@Test
	public void appInfoComesFromTheManifest() {
		assertEquals("10001", NativeInterfaces.getChannelId());
		assertEquals("ZS-MVESDK", NativeInterfaces.getChannelName());
		assertEquals("com.raltelin.dexy.btg", NativeInterfaces.getBundleId());
		assertEquals("1.0.0", NativeInterfaces.getBundleVersion());
	}

	@Test
	public void deviceInfoIsWhatAndroidReports() {
		assertEquals(Build.MODEL, NativeInterfaces.getDeviceModel());
		assertEquals(Build.VERSION.RELEASE, NativeInterfaces.getOSVersion());
		// The result is the four-letter string null, not a null reference.
		assertEquals("null", NativeInterfaces.getDeviceId());
		assertEquals("02:00:00:00:00:00", NativeInterfaces.getMacAddress());
	}

	private static NetworkInfo connected(int type, String typeName) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
		// The type name is written straight into the field, so getTypeName returns it.
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	@Test
	public void networkTypeIsWifiMobileOrUnknown() {
		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_WIFI, "WIFI"));
		// Wi-Fi is reported as "WiFi", while a mobile network reports its type name. With no
		// active network the result is "UNKNOW", spelled that way.
		assertEquals("WiFi", NativeInterfaces.getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(connected(ConnectivityManager.TYPE_MOBILE, "MOBILE"));
		assertEquals("MOBILE", NativeInterfaces.getNetworkType());
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("UNKNOW", NativeInterfaces.getNetworkType());
	}

	@Test
	public void openUrlStartsAView() {
		NativeInterfaces.openURL("https://example.com/news");
		// The VIEW intent is started from the game activity, with the URL as its data.
		Intent view = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://example.com/news", view.getDataString());
	}
}
