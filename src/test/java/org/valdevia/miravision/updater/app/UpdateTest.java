/*
 * Follows the api button's update from tap to install. main downloads the .md5 and the .apk, asks
 * for the install permission through a message box and the settings screen, and starts the
 * installer on a content URI that reads the apk. Only after that does it store the new md5, so
 * every failure must leave the stored md5 as it was.
 */
package org.valdevia.miravision.updater.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class UpdateTest extends Host {
	/**
	 * Gives null when no md5 was ever stored, which sets that case apart from a stored empty text.
	 */
	String stored() throws Exception {
		File f = new File(app.getFilesDir(), "miravision-kiosk-api.md5");
		return f.exists() ? new String(Files.readAllBytes(f.toPath())) : null;
	}

	String answerMessageBox() {
		AlertDialog box = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		box.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		return shadowOf(box).getMessage().toString();
	}

	/**
	 * The served md5 differs from the stored one, so the check enables btnApi before the tap; the
	 * second that passes afterwards lets both downloads come back.
	 */
	void tapApi(String md5) throws Exception {
		write(served, "miravision-kiosk-api.md5", md5);
		write(served, "miravision-kiosk-api.apk", "apk bytes");
		start();
		controller.get()._btnapi.getObject().performClick();
		pass(1000);
	}

	@Test
	public void updateAsksForInstallPermissionThenStartsTheInstaller() throws Exception {
		tapApi("new");
		assertEquals("Install - miravision-kiosk-api\nDownload2 - miravision-kiosk-api.apk\nSuccess\n", controller.get()._lblmessage.getText());
		assertEquals("Please allow me to install applications.", answerMessageBox());
		// Lets the OK answer's event run before the started activity is looked at.
		pass(0);
		Intent settings = shadowOf(app).getNextStartedActivity();
		assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
		assertEquals("package:org.valdevia.miravision.updater.app", settings.getDataString());
		// Pausing and resuming stand for leaving and returning from the settings screen; the
		// installer starting after resume shows that main checks the permission then.
		controller.pause();
		shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
		controller.resume();
		pass(0);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
		// The intent carries exactly the read grant, which the installer needs to read the URI.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags());
		assertArrayEquals("apk bytes".getBytes(), app.getContentResolver().openInputStream(install.getData()).readAllBytes());
		assertEquals("new", stored());
	}

	@Test
	public void refusedPermissionInstallsNothingAndKeepsTheStoredMd5() throws Exception {
		write(app.getFilesDir(), "miravision-kiosk-api.md5", "old");
		tapApi("new");
		// With an md5 already stored, the label shows Download1 where the test above shows
		// Download2.
		assertEquals("Install - miravision-kiosk-api\nDownload1 - miravision-kiosk-api.apk\nSuccess\n", controller.get()._lblmessage.getText());
		answerMessageBox();
		pass(0);
		shadowOf(app).getNextStartedActivity();
		controller.pause();
		controller.resume();
		pass(0);
		assertNull(shadowOf(app).getNextStartedActivity());
		assertEquals("old", stored());
	}

	@Test
	public void sameMd5NeedsNoUpdate() throws Exception {
		write(app.getFilesDir(), "miravision-kiosk-api.md5", "old");
		write(served, "miravision-kiosk-api.md5", "new");
		start();
		// The check at start enabled the button, but the md5 changed back before the tap, so the
		// tap's own download finds it equal and turns the button off again.
		write(served, "miravision-kiosk-api.md5", "old");
		controller.get()._btnapi.getObject().performClick();
		pass(1000);
		assertEquals("Install - miravision-kiosk-api\nNo update needed\n", controller.get()._lblmessage.getText());
		assertFalse(controller.get()._btnapi.getObject().isEnabled());
	}

	@Test
	public void withoutStorageCardNothingIsInstalled() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		tapApi("new");
		assertEquals("Storage card not available. Make sure that your device is not connected in USB storage mode.", answerMessageBox());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(stored());
	}

	@Test
	public void missingApkShowsError() throws Exception {
		write(served, "miravision-kiosk-api.md5", "new");
		start();
		controller.get()._btnapi.getObject().performClick();
		pass(1000);
		// No apk is served, so its download gets a non-2xx status and fails after the md5 download
		// succeeded.
		assertEquals("Install - miravision-kiosk-api\nDownload2 - miravision-kiosk-api.apk\nError\n", controller.get()._lblmessage.getText());
	}

	@Test
	public void missingMd5ShowsBothErrors() throws Exception {
		start();
		controller.get()._btnapi.getObject().performClick();
		pass(1000);
		assertEquals("Install - miravision-kiosk-api\n", controller.get()._lblmessage.getText());
		// showedToast matches any toast shown so far, while the latest toast is the summary; the
		// label keeps only its first line.
		assertTrue(ShadowToast.showedToast("Error downloading miravision-kiosk-api.md5.new"));
		assertEquals("Error in HttpDownloadMany", ShadowToast.getTextOfLatestToast());
	}
}
