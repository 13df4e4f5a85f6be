// Stand-in for the B4A runtime: the designer scripts' scaling. The scale grows with the screen's size
// in dips past a 320 x 430 dip screen: 1 + rate * ((width + height) / 750 - 1).
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.widget.AbsoluteLayout;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double rate;

	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double value) {
		rate = value;
	}

	public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
		DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
		double scale = 1 + rate * ((dm.widthPixels + dm.heightPixels) / dm.density / 750 - 1);
		for (ViewWrapperAndAnchor v : views.values()) {
			AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) v.vw.getObject().getLayoutParams();
			lp.x *= scale;
			lp.y *= scale;
			lp.width *= scale;
			lp.height *= scale;
			v.vw.getObject().requestLayout();
		}
	}
}
