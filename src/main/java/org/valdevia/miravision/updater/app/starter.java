/*
 * An Android service whose onCreate builds the process BA, loads this class's underscore methods
 * as subs and runs main's process globals. It then raises service_create even during a pause,
 * which reaches _service_create and initializes the shared _provider. By then _process_globals
 * must already have set _provider, or _service_create fails on null.
 */
package org.valdevia.miravision.updater.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;

public class starter extends Service{
	public static BA processBA;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		processBA = new BA(this, null, null, "org.valdevia.miravision.updater.app", "org.valdevia.miravision.updater.app.starter");
		processBA.loadHtSubs(this.getClass());
		main.initializeProcessGlobals();
		BA.LogInfo("** Service (starter) Create **");
		processBA.raiseEvent2(null, true, "service_create", false, (Object[])null);
		anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.starterCreated(this);
	}

public static org.valdevia.miravision.updater.app.fileprovider _provider = null;
public static String _process_globals() throws Exception{
_provider = new org.valdevia.miravision.updater.app.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
_provider._initialize(processBA);
return "";
}
}
