// Stand-in for the B4A runtime: the starter service is created, and its Service_Create run, before an activity goes on.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public static class StarterHelper {
		private static Context started;
		private static Runnable waiting;

		// True when the starter already runs in this process; else it is started and the activity goes on after it.
		public static boolean startFromActivity(Activity activity, BA ba, Runnable goOn, boolean dontWait) {
			if (started == activity.getApplicationContext())
				return true;
			waiting = goOn;
			activity.startService(new Intent().setClassName(activity, ba.packageName + ".starter"));
			return false;
		}

		public static void starterCreated(Context service) {
			started = service.getApplicationContext();
			if (waiting != null)
				BA.handler.post(waiting);
			waiting = null;
		}
	}
}
