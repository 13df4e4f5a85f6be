/*
 * On a 1000 x 1250 dp mdpi screen, main's first layout must be scaled by the designer script and
 * centred, with both program buttons off before any check has enabled them.
 */
package org.valdevia.miravision.updater.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class StartTest extends Host {
	@Test
	@Config(qualifiers = "w1000dp-h1250dp-mdpi")
	public void showsLayoutScaledAndCentredWithProgramButtonsDisabled() throws Exception {
		start();
		main m = controller.get();
		AbsoluteLayout.LayoutParams panel = (AbsoluteLayout.LayoutParams) m.findViewById(R.id.panel1).getLayoutParams();
		assertEquals(480, panel.width); // 300dp at 1 + 0.3 * ((1000 + 1250) / 750 - 1)
		// x = (1000 - 480) / 2 = 260.
		assertEquals(260, panel.x);
		assertEquals(m.layout.getHeight() / 2 - 224, panel.y);
		assertFalse(m._btnapi.getObject().isEnabled());
		assertFalse(m._btnapp.getObject().isEnabled());
	}
}
