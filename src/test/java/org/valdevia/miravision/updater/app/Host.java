/*
 * Before each test, starts downloads.Server on the served folder once per JVM, empties the default
 * folder, resets main's statics so main starts as in a new process, and mounts storage. start
 * builds main, creates the starter service main asked for, and settles. pass steps the main looper
 * in 100 ms increments and also waits on the pool's worker threads, since downloads finish off the
 * looper.
 */
package org.valdevia.miravision.updater.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The host of the app under Robolectric: a new process for each test, the downloads stand-in, and what
// the device does by itself (creating the started starter service, time passing, mounted storage).
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
	static final String tests = "target/served";
	static final File served = new File(System.getProperty("served", tests));
	static Object server;
	Application app;
	ActivityController<main> controller;

	@Before
	public void newProcess() throws Exception {
		if (server == null)
			server = downloads.Server.start(served.getPath());
		served.mkdirs();
		// Only the default folder is emptied, so a folder given to Device keeps its files.
		if (served.getPath().equals(tests))
			for (File f : served.listFiles())
				f.delete();
		app = RuntimeEnvironment.getApplication();
		// main's statics live on across tests in this JVM, so they are set back to a fresh
		// process's values; processGlobalsRun is not public, hence the reflection.
		main.processBA = null;
		main.isFirst = true;
		java.lang.reflect.Field globals = main.class.getDeclaredField("processGlobalsRun");
		globals.setAccessible(true);
		globals.setBoolean(null, false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	void start() throws Exception {
		controller = Robolectric.buildActivity(main.class).setup();
		Intent service = shadowOf(app).getNextStartedService();
		// Robolectric only records the service that main starts, so it is created here, and only
		// if main asked for it.
		if (service != null)
			Robolectric.buildService(starter.class, service).create();
		pass(0);
	}

	// Lets the given time pass on the main thread, each step until the downloads have come back.
	void pass(long milliseconds) throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// pass(250) settles at t = 0, 100, 200 and 300 with 100 ms idled in between, so 300 ms
		// pass; time rounds up to whole 100 ms steps, and pass(0) only settles.
		for (long t = 0; ; t += 100) {
			do {
				looper.idle();
				Thread.sleep(5);
			} while (httputils2service._executor != null && httputils2service._executor.getActiveCount() > 0 || !looper.isIdle());
			if (t >= milliseconds)
				return;
			looper.idleFor(Duration.ofMillis(100));
		}
	}

	android.view.View view(String name) {
		return controller.get().findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
	}

	// An installed launcher app: its main activity answers the launch intent.
	void installLauncher() throws Exception {
		android.content.ComponentName launcher = new android.content.ComponentName("org.valdevia.miravision.launcher.app", "org.valdevia.miravision.launcher.app.main");
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}

	static void write(File folder, String name, String text) throws Exception {
		Files.write(new File(folder, name).toPath(), text.getBytes());
	}
}
