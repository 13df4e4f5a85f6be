// Stand-in for the B4A runtime: the device's version and settings.
package anywheresoftware.b4a.phone;

import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String GetSettings(String setting) {
		String value = Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
		return value == null ? "" : value;
	}
}
