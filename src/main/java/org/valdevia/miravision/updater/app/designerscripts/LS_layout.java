package org.valdevia.miravision.updater.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * A code generated class to help scale the layouts.
 */
public class LS_layout {

    /**
     * Scales all views and centers "panel1" in the available area.
     * @param pnl - Map of view names to views and their anchors.
     * @param scaleWidth - Available width.
     * @param scaleHeight - Available height.
     * @param scale - Scale value, not used by this script.
     */

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> pnl, int scaleWidth, int scaleHeight, float scale) {
        LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(pnl);
                // Centering reads the panel's already scaled size, so it must follow scaleAll;
                // width 800 and panel width 200 give left 300. Throws if "panel1" is absent.
                pnl.get("panel1").vw.setLeft((int)((scaleWidth * 0.5) - (pnl.get("panel1").vw.getWidth() / 2.0)));
        pnl.get("panel1").vw.setTop((int)((scaleHeight * 0.5) - (pnl.get("panel1").vw.getHeight() / 2.0)));	}

}
