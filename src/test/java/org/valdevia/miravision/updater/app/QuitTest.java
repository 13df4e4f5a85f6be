/*
 * Tapping quit must finish main and leave nothing scheduled on the main looper, so the check timer
 * must be stopped. The launcher app's activity is started only when that app is installed.
 */
package org.valdevia.miravision.updater.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;

public class QuitTest extends Host {
	@Test
	public void quitStopsTheTimerStartsTheLauncherAndFinishes() throws Exception {
		installLauncher();
		start();
		controller.get().findViewById(R.id.btnQuit).performClick();
		assertEquals("org.valdevia.miravision.launcher.app", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertTrue(controller.get().isFinishing());
		// Zero here means no task is left queued, not even a delayed one.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void quitWithoutLauncherOnlyFinishes() throws Exception {
		start();
		controller.get().findViewById(R.id.btnQuit).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
		assertTrue(controller.get().isFinishing());
	}
}
