/*
 * Gives each Robolectric test a server started once per class from StandInServer, on the port
 * property the app reads. Before each test it turns off the SDK-sandbox flag. It also provides
 * helpers that drive the main looper: waitFor polls a condition, and pullToRefresh, tap and the
 * key check build on the same looper.
 */
package com.lormerio.shequ;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;
import com.lormerio.shequ.ui.pulltorefresh.PullToRefreshListView;
import com.lormerio.standin.StandInServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Base of the tests that run the app against the stand-in server on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {

	@BeforeClass
	public static void startServer() throws Exception {
		// Same property and default as AppConstants.WEB_SERVICE_BASE_URL, so the app reaches this
		// server.
		StandInServer.start(Integer.parseInt(System.getProperty("shequ.server.port", "8090")));
	}

	/** The host has no SDK sandbox: with its flag off, an ActivityGroup's LocalActivityManager starts its pages under Robolectric. */
	@Before
	public void noSdkSandbox() {
		// Wraps the real flag values and overrides one flag. Swapping the static field makes Flags
		// read the fake for the rest of the test.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	@AfterClass
	public static void stopServer() {
		StandInServer.stop();
	}

	/** Runs the main looper until the condition holds (requests answer on other threads). */
	protected static void waitFor(Callable<Boolean> done) throws Exception {
		// At most 250 rounds of 20ms looper time plus 20ms sleep, about 5 seconds of real time,
		// before the final assert reports a timeout.
		for (int i = 0; i < 250 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		assertTrue(done.call());
	}

	/** Pulls the list down, as the user does to refresh it, and waits for the new first page. */
	protected static void pullToRefresh(PullToRefreshListView refresh) throws Exception {
		ListView list = refresh.getRefreshableView();
		Object before = list.getAdapter();
		refresh.doPullRefreshing(true, 0);
		// Waits for a different adapter object, so this succeeds only if a refresh installs a new
		// adapter; updating the old one would time out.
		waitFor(() -> list.getAdapter() != before);
	}

	/** A volume key pressed on the screen is left to the window, which changes the volume. */
	protected static void leavesVolumeKeysToTheWindow(Activity activity) {
		// false means no view or the activity consumed the key.
		assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	/** Clicks the view with this id, as the user taps it. */
	protected static void tap(Activity activity, int id) {
		// performClick returns true only when a click listener ran, so a view without one fails
		// here. idle then runs whatever the click posted.
		assertTrue(activity.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}
}
