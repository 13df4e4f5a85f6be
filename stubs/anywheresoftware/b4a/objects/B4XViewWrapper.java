// Stand-in for the B4A runtime: cross-platform helpers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class B4XViewWrapper {
	public static class XUI {
		public String getDefaultFolder() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}
	}
}
