// Stand-in for the B4A runtime: the package manager.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	// Not initialized when the package isn't installed.
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper intent = new IntentWrapper();
		intent.setObject(BA.applicationContext.getPackageManager().getLaunchIntentForPackage(packageName));
		return intent;
	}
}
