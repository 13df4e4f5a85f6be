package org.valdevia.miravision.updater.app.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

/**
 * A code generated class to help scale the layouts.
 */
public class LS_layout {

    /**
     * Scales all views and centers "panel1" in the available area.
     * @param views - Map of view names to views and their anchors.
     * @param width - Available width.
     * @param height - Available height.
     * @param scale - Scale value, not used by this script.
     */

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3);
		LayoutBuilder.scaleAll(views);
                // Centering reads the panel's already scaled size, so it must follow scaleAll.
                views.get("panel1").vw.setLeft((int)((width * 0.5) - (views.get("panel1").vw.getWidth() / 2.0)));
        views.get("panel1").vw.setTop((int)((height * 0.5) - (views.get("panel1").vw.getHeight() / 2.0)));	}

}
