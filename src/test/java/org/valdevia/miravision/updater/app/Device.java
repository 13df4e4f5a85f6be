/*
 * Reads one command per line from standard input and turns it into a tap, a dialog answer, a
 * settings change, an installed package or a storage state. Each command lets time pass and then
 * prints the screen, and the loop stops at end of input or once main is finishing. main runs the
 * single test through JUnit under Robolectric, prints any failure's trace and exits with 0 only if
 * the test passed.
 */
package org.valdevia.miravision.updater.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

// The start command: main on a device under Robolectric, with the downloads stand-in serving the folder given.
// Each typed line is what the device or its user does; then the screen is printed.
public class Device extends Host {
	static final String help = "api | app | quit (tap), ok (answer the message box), wait N (seconds pass), allow | refuse (in the settings screen, then come back), launcher (install the launcher app), nocard (take the storage card away)";

	public static void main(String[] args) {
		// The served folder must come first on the command line; it reaches Host through this
		// property.
		System.setProperty("served", args[0]);
		Result result = JUnitCore.runClasses(Device.class);
		result.getFailures().forEach(f -> System.out.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		start();
		System.out.println(help);
		show();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// isFinishing is checked before each read, so no line is read after quit.
		for (String line; !controller.get().isFinishing() && (line = in.readLine()) != null; ) {
			// An empty line splits into one empty word and so falls through to the help text.
			String[] words = line.trim().split("\\s+");
			long time = 1000;
			switch (words[0]) {
				case "api": case "app": case "quit":
					// For "app" this looks up btnApp; a disabled button takes no tap.
					android.view.View button = view("btn" + Character.toUpperCase(words[0].charAt(0)) + words[0].substring(1));
					if (button.isEnabled())
						button.performClick();
					break;
				case "ok":
					AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
					if (box != null && box.isShowing())
						box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
					break;
				case "wait":
					// "wait 5" lets 5000 ms pass instead of the 1000 ms that every other command
					// gets, unknown ones included.
					time = Long.parseLong(words[1]) * 1000;
					break;
				case "allow": case "refuse":
					// Sets the permission, then resumes main as if it came back from the settings
					// screen that show paused it for.
					shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(words[0].equals("allow"));
					controller.resume();
					break;
				case "launcher":
					installLauncher();
					break;
				case "nocard":
					ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
					break;
				default:
					System.out.println(help);
			}
			pass(time);
			show();
		}
	}

	void show() throws Exception {
		main m = controller.get();
		System.out.println("lblMessage: " + m._lblmessage.getText().replace("\n", " / "));
		System.out.println("btnApi " + (m._btnapi.getObject().isEnabled() ? "enabled" : "disabled") + ", btnApp " + (m._btnapp.getObject().isEnabled() ? "enabled" : "disabled"));
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (box != null && box.isShowing())
			System.out.println("message box: " + shadowOf(box).getMessage() + " [ok]");
		// Takes every activity started since the last print, each only once.
		for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
			System.out.println("activity started: " + started.getAction() + " " + (started.getData() != null ? started.getData() : started.getComponent()));
			// A content URI is read through the content resolver, as the installer would read it,
			// to show that the file can be reached.
			if ("content".equals(started.getScheme()))
				try (java.io.InputStream apk = app.getContentResolver().openInputStream(started.getData())) {
					System.out.println("  the installer reads " + apk.readAllBytes().length + " bytes through it");
				}
			if ("android.settings.MANAGE_UNKNOWN_APP_SOURCES".equals(started.getAction())) {
				// main is paused as if the settings screen covered it, until allow or refuse
				// resumes it.
				controller.pause();
				System.out.println("  the settings screen is in front: allow or refuse");
			}
		}
		if (m.isFinishing())
			System.out.println("main finished");
	}
}
