/*
 * Checks how main compares each served .md5 with the copy in the files folder. A program's button
 * is enabled when the two differ or none is stored, and the comparison repeats on a timer that
 * does nothing while main is paused.
 */
package org.valdevia.miravision.updater.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckTest extends Host {
	@Test
	public void startCheckEnablesAButtonWhenNoMd5IsStoredAndDisablesItWhenEqual() throws Exception {
		write(served, "miravision-kiosk-api.md5", "aaa\n");
		write(served, "miravision-kiosk-app.md5", "bbb\n");
		// Served "bbb\n" against stored "bbb" must count as equal, so the comparison ignores the
		// trailing line break.
		write(app.getFilesDir(), "miravision-kiosk-app.md5", "bbb");
		start();
		main m = controller.get();
		assertTrue(m._btnapi.getObject().isEnabled());
		assertFalse(m._btnapp.getObject().isEnabled());
		assertEquals("", m._lblmessage.getText());
	}

	@Test
	public void eachTickChecksAgainButNotWhilePaused() throws Exception {
		write(served, "miravision-kiosk-api.md5", "aaa");
		write(app.getFilesDir(), "miravision-kiosk-api.md5", "aaa");
		start();
		main m = controller.get();
		assertFalse(m._btnapi.getObject().isEnabled());
		write(served, "miravision-kiosk-api.md5", "ccc");
		write(served, "miravision-kiosk-app.md5", "ddd");
		controller.pause();
		// Six seconds of pause must change nothing, yet within three seconds of resuming a tick
		// has seen both new md5s.
		pass(6000);
		assertFalse(m._btnapi.getObject().isEnabled());
		assertFalse(m._btnapp.getObject().isEnabled());
		controller.resume();
		pass(3000);
		assertTrue(m._btnapi.getObject().isEnabled());
		assertTrue(m._btnapp.getObject().isEnabled());
	}
}
