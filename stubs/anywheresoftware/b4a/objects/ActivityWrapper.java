// Stand-in for the B4A runtime: the module's activity. LoadLayout inflates the layout resource of that name,
// binds each named view to the activity's _<name> field and its click to <name>_click, then runs the designer script.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper {
	private BA ba;

	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void reinitializeForShell(BA ba, String eventName) {
		this.ba = ba;
	}

	public void Finish() {
		ba.activity.finish();
	}

	public void LoadLayout(String name, BA ba) throws Exception {
		String lower = name.toLowerCase(BA.cul);
		// Unlike B4A, which reads a layout from its .bal file in the assets, this stub inflates
		// the Android layout resource of the lower-cased name.
		LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(lower, "layout", ba.context.getPackageName()), ba.vg, true);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		bind(ba, ba.vg, views);
		Class.forName(ba.packageName + ".designerscripts.LS_" + lower)
				.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
				.invoke(null, views, ba.vg.getWidth(), ba.vg.getHeight(), Common.Density);
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void bind(final BA ba, ViewGroup group, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) throws Exception {
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			if (v.getId() != View.NO_ID) {
				String name = ba.context.getResources().getResourceEntryName(v.getId());
				final String lower = name.toLowerCase(BA.cul);
				ViewWrapper w = null;
				try {
					Field f = ba.activity.getClass().getField("_" + lower);
					w = (ViewWrapper) f.get(ba.activity);
				} catch (NoSuchFieldException e) {
					// a view that the module doesn't declare
				}
				if (w == null)
					w = new ViewWrapper();
				w.setObject(v);
				views.put(name, new LayoutBuilder.ViewWrapperAndAnchor(w));
				if (ba.subExists(lower + "_click"))
					v.setOnClickListener(view -> ba.raiseEvent(view, lower + "_click"));
			}
			if (v instanceof ViewGroup)
				bind(ba, (ViewGroup) v, views);
		}
	}
}
