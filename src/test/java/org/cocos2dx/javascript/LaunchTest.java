/*
 * Checks, under Robolectric, that launching goes from the splash activity to AppActivity and that
 * creating AppActivity leaves ChannelHelper.hasInit true. The test advances the main looper clock
 * by hand. The splash's handover is posted with a delay, so nothing starts until time moves.
 * hasInit is read only after a further second of idling, so answers posted to the main looper have
 * run by then.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.belsanex.cn.ganga.helper.MySplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher's splash hands over to AppActivity, whose creation starts the SDK. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void splashHandsOverToTheGameWhichInitialisesTheSdk() {
		// hasInit is static and outlives each test, so it is cleared first; otherwise an earlier
		// test could make the final assertion pass on its own.
		ChannelHelper.hasInit = false;
		MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
		ViewGroup content = splash.findViewById(android.R.id.content);
		// The splash's only content view carries the colour the subclass returns from
		// getBackgroundColor, opaque black here.
		assertEquals(0xff000000, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Nothing has started yet, because SFOnlineSplashActivity posts onSplashStop with a 2000
		// ms delay.
		assertNull(shadowOf(splash).getNextStartedActivity());

		// Five seconds of idling is more than that 2000 ms delay, so onSplashStop has run by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The game is built from the very intent the splash started, as the system would do.
		AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
		// Callbacks that onCreate posted to the main looper, such as a delayed init answer, run
		// here before hasInit is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertSame(game, AppActivity.instance);
		assertTrue(ChannelHelper.hasInit);
		System.out.println("Launched: " + splash.getClass().getSimpleName() + " -> " + game.getClass().getSimpleName()
				+ ", SDK initialised: " + ChannelHelper.hasInit);
	}
}
