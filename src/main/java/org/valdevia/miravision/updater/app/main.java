/*
 * Runs the updater's only screen and its update logic on the BA runtime. Android lifecycle, key
 * and menu callbacks are forwarded as named events such as activity_create, activity_resume and
 * activity_pause to the static underscore methods. At create it loads the layout, disables both
 * buttons, checks the api and app packages, and starts a 3-second timer that repeats those checks
 * while the screen is resumed. Each check is a resumable sub that downloads a remote md5, compares
 * it with the stored one and enables or disables the matching button. A button click reruns the
 * check in install mode, which downloads the apk, checks install permissions and sends an install
 * intent. All handlers share the static mostCurrent instance and processBA, so they assume the
 * first layout has finished.
 */
package org.valdevia.miravision.updater.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. Every static event handler below reads it, so those
	 * handlers assume it is non-null.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a measured layout. onCreate resets it so that each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create event of this process has been raised; it is
	 * passed to that event as the first-time argument.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run the process-level globals of all three modules only once
     * per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, built by the first onCreate and reused by later instances.
	 * Event raising, timers and resumable subs all run through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to a paused instance that is not finishing, so a later onCreate can finish it
     * and keep one live instance without holding it in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup handlers exist; null means
     * the lookup has not been done yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

public static B4XViewWrapper.XUI _xui = null;
public static Phone _phone = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmessage = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnapi = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnapp = null;
/**
 * Polls for updates through timerupdateneeded_tick; activity pause and resume switch it off and
 * on.
 */
public anywheresoftware.b4a.objects.Timer _timerupdateneeded = null;
public org.valdevia.miravision.updater.app.starter _starter = null;
public org.valdevia.miravision.updater.app.httputils2service _httputils2service = null;

/**
 * True exactly when an instance is current. Because onPause clears mostCurrent unless dontPause is
 * set, a paused screen counts as not visible.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else so that WaitForLayout and the event handlers can find this
		// instance.
		mostCurrent = this;
                // The first instance in the process builds processBA and sets the global device
                // scale from the display density. Later instances instead finish a leftover paused
                // instance.
                if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "org.valdevia.miravision.updater.app", "org.valdevia.miravision.updater.app.main");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marks the process as paused until afterFirstLayout raises the first resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Both window features must be requested before setContentView below, which is why this
		// step comes first.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
                
		// Drops the reference to the previous instance's activityBA; afterFirstLayout installs the
		// new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll wl is handed to the starter helper. It is posted here, after 5 ms, only
        // when the helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, then pins its measured height
	 * and width into its layout params and runs afterFirstLayout once. It stops quietly if the
	 * layout already ran or no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the activity-level BA, creates process and activity globals, then raises
	 * activity_create followed by activity_resume; this is where the update checks in
	 * _activity_create really start. It returns early if another instance became current in the
	 * meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "org.valdevia.miravision.updater.app", "org.valdevia.miravision.updater.app.main");
        
        // Stored as a weak reference so the process context can reach this activity's BA without
        // keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "org.valdevia.miravision.updater.app.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must exist before activity_create runs, because _activity_create and the
        // update subs read _xui, _phone and the starter module.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so later instances, for example after a rotation, raise
		// activity_create with false.
		isFirst = false;
		// activity_create can start another activity or finish this one. If a different instance
		// became current meanwhile, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added during activity_create appear. The method
        // is looked up by reflection at runtime on API 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          // The result goes to processBA first, then to any hook, which receives only the two
          // codes and not the Intent.
          processBA.onActivityResult(requestCode, resultCode, data);
          processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	      
	}
    private static void initializeGlobals() {
		// Resolves to _globals below, which recreates the view and timer wrappers for this
		// instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission, carrying the name and whether
		// the matching grantResults entry equals PERMISSION_GRANTED. Two permissions produce two
		// separate events.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o;
			if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
				o = new Object[] {permissions[i], true};
			else
				o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
			
		}
		
    }
    /**
     * Collects menu items before onCreateOptionsMenu turns them into Android menu entries; the
     * list is created on first use.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}   
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Turns on the action bar home button only when an activity_actionbarhomeclick handler
            // exists. The call goes through reflection, and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when there are no items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are placed in the action bar when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with the runtime culture so they match the lowercased sub
            // names; an item named Save raises save_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives as android.R.id.home and becomes
    // activity_actionbarhomeclick; all other items fall through to the framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // Always returns true so the menu is shown, after letting a hook adjust it.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	/**
	 * The item title is passed as the event sender, and the click is always reported as consumed.
	 */
	public boolean onMenuItemClick(android.view.MenuItem item) {
		processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
		return true;
	}
}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Runs activity_keypress for one key code, either at once or later from the handler queue.
     */
    private class HandleKeyDelayed implements Runnable {
    	int keyCode;
    	public void run() {
    		runDirectly(keyCode);
    	}
		/**
		 * A null or true result from activity_keypress consumes the key. A false result for the
		 * back key finishes the activity, and a false result for any other key lets the framework
		 * handle it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
    	
    }
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order of handling: the hook first, then activity_keypress if it exists, then the default
        // handling.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and above the back key is handled asynchronously: the event is posted and
            // the key is reported as consumed at once. Any finish then happens from the posted
            // runnable, not inside onKeyDown.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.keyCode = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    @Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
            if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key presses, a null or true result from activity_keyup consumes the key, and
			// false falls through to the framework.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before the first layout there is no activity wrapper and no event to raise, so pause
        // handling is skipped.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause clears mostCurrent; with dontPause the instance keeps receiving
        // events.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Once destroyed, this instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after this lifecycle
        	// call returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume later, but only if the instance it was created for is still the
      * current one. A pause or a newer instance in between makes it do nothing.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    	 
     }

/**
 * Loads the layout, starts the 3000 ms poll timer and disables both buttons. The two justCheck
 * runs then re-enable a button only when its md5 differs or no md5 was stored yet.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("Layout",mostCurrent.activityBA);
mostCurrent._timerupdateneeded.Initialize(processBA,"timerUpdateNeeded",3000);
mostCurrent._timerupdateneeded.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btnapi.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnapp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// uiLog true has no visible effect here, because in justCheck mode the sub returns before it
// writes any label text.
_softwareinternetupdate("miravision-kiosk-api",mostCurrent._btnapi,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
_softwareinternetupdate("miravision-kiosk-app",mostCurrent._btnapp,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stopping the poll means no checks run while the screen is not current; _activity_resume starts
// it again.
mostCurrent._timerupdateneeded.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
mostCurrent._timerupdateneeded.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Clears the label, then runs the api package update in install mode with label logging.
 */
public static String  _btnapi_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3393217","btnApi_Click",0);
mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(""));
_softwareinternetupdate("miravision-kiosk-api",mostCurrent._btnapi,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btnapp_click() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3458753","btnApp_Click",0);
mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(""));
_softwareinternetupdate("miravision-kiosk-app",mostCurrent._btnapp,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Polling stops first, so no tick calls into the activity while it finishes.
 */
public static String  _btnquit_click() throws Exception{
PackageManagerWrapper _pm = new PackageManagerWrapper();
IntentWrapper _launcher = null;
mostCurrent._timerupdateneeded.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Hand control back to the launcher app, if it is installed.
_launcher = _pm.GetApplicationIntent("org.valdevia.miravision.launcher.app");
if (_launcher.IsInitialized()) {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_launcher.getObject());
}
mostCurrent._activity.Finish();
return "";
}
/**
 * Asks the PackageManager, through reflection, whether this app may request package installs. The
 * callers shown here reach it only on SDK 26 or later.
 */
public static boolean  _canrequestpackageinstalls() throws Exception{
anywheresoftware.b4j.object.JavaObject _p = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
_p = new anywheresoftware.b4j.object.JavaObject();
_p.InitializeContext(processBA);
_jo = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _p.RunMethod("getPackageManager",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return BA.ObjectToBoolean(_jo.RunMethod("canRequestPackageInstalls",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
/**
 * Starts the permission-check sub at once and returns a wrapper that the caller waits on with the
 * complete event. The result is true only when every requirement holds.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _checkinstallationrequirements() throws Exception{
ResumableSub_CheckInstallationRequirements rsub = new ResumableSub_CheckInstallationRequirements(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CheckInstallationRequirements extends BA.ResumableSub {
public ResumableSub_CheckInstallationRequirements(org.valdevia.miravision.updater.app.main parent) {
this.parent = parent;
}
org.valdevia.miravision.updater.app.main parent;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

// Resumable sub as a state machine: each wait stores the next state and returns.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// Checks run in order: writable external storage, then the per-app install permission on SDK 26
// and above, then the global unknown-sources setting. The first failure picks the branch; for
// example, on SDK 27 with writable storage and no permission, state 5 runs.
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else if (Phone.getSdkVersion()>=26 && main._canrequestpackageinstalls()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 5;
}else if (!main._checknonmarketappsenabled()) { 
this.state = 7;
}else {
this.state = 9;
}
if (true) break;

case 3:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Storage card not available. Make sure that your device is not connected in USB storage mode."),BA.ObjectToCharSequence(""),main.processBA);
// A storage failure returns false right after showing the message, without waiting for the dialog
// to close.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 5:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please allow me to install applications."),BA.ObjectToCharSequence(""),main.processBA);
// Waits until the dialog is dismissed before opening the settings page.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", main.processBA, this, null);
this.state = 11;
return;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Please enable installation of non-market applications." +
"\n" +
"Under Settings - Security - Unknown sources" +
"\n" +
"Or Settings - Applications - Unknown sources"),BA.ObjectToCharSequence(""),main.processBA);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
if (true) break;

case 11:
this.state = 10;
// Opens the system page where the user can allow installs for this package, then waits for
// activity_resume, which fires when the user returns to this screen.
_result = (Integer) result[0];
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.settings.MANAGE_UNKNOWN_APP_SOURCES","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(main.processBA,_in.getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", main.processBA, this, null);
this.state = 12;
return;

case 12:
this.state = 10;
// The result is whatever the permission check reports after the user returns, so declining in
// settings gives false.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,main._canrequestpackageinstalls());
return;
            }
        }
    }
}
/**
 * SDK 26 and above returns true, because there installs depend on the per-app permission checked
 * separately. SDK 17 to 20 reads install_non_market_apps from Settings.Global through the content
 * resolver, and other versions read it through Phone.GetSettings. Only the value 1 counts as
 * enabled, so SDK 23 with the value 0 gives false.
 */
public static boolean  _checknonmarketappsenabled() throws Exception{
anywheresoftware.b4j.object.JavaObject _c = null;
anywheresoftware.b4j.object.JavaObject _cr = null;
if (Phone.getSdkVersion()>=26) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if (Phone.getSdkVersion()>=17 && Phone.getSdkVersion()<21) { 
_c = new anywheresoftware.b4j.object.JavaObject();
_c.InitializeContext(processBA);
_cr = (anywheresoftware.b4j.object.JavaObject) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _c.RunMethod("getContentResolver",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_c = new anywheresoftware.b4j.object.JavaObject();
_c.InitializeStatic("android.provider.Settings.Global");
return _c.RunMethod("getString",new Object[]{_cr.getObject(),"install_non_market_apps"}).equals("1");
 }else {
return Phone.GetSettings("install_non_market_apps").equals("1");
 }
}
/**
 * Returns the whole file text, or an empty string when the file does not exist, so a missing md5
 * file compares as empty.
 */
public static String  _fileread(String _sfolder,String _sfilename) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(_sfolder,_sfilename)) { 
return anywheresoftware.b4a.keywords.Common.File.ReadString(_sfolder,_sfilename);
 }else {
return "";
 }
}
/**
 * New wrappers are created for every activity instance, so no wrapper from an earlier instance is
 * reused.
 */
public static String  _globals() throws Exception{
mostCurrent._lblmessage = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnapi = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnapp = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._timerupdateneeded = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Starts a single-file download and returns a wrapper that completes with true only when the job
 * succeeded and its body was written to the destination.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _httpdownloadfile(String _url,String[] _params,String _savetodir,String _savetofile) throws Exception{
ResumableSub_HttpDownloadFile rsub = new ResumableSub_HttpDownloadFile(null,_url,_params,_savetodir,_savetofile);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_HttpDownloadFile extends BA.ResumableSub {
public ResumableSub_HttpDownloadFile(org.valdevia.miravision.updater.app.main parent,String _url,String[] _params,String _savetodir,String _savetofile) {
this.parent = parent;
this._url = _url;
this._params = _params;
this._savetodir = _savetodir;
this._savetofile = _savetofile;
}
org.valdevia.miravision.updater.app.main parent;
String _url;
String[] _params;
String _savetodir;
String _savetofile;
httpjob _j = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// The parameter array is logged only when it has at least four entries, using the fourth; the
// callers shown here pass an empty array.
if (_params.length>=4) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("3983042","Will download file "+_params[3],0);
if (true) break;

case 4:
this.state = 5;
_j = new httpjob();
_j._initialize(main.processBA,"",main.getObject());
// Sends the url with the parameter array; the sub resumes on jobdone for this job.
_j._download2(_url,_params);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", main.processBA, this, _j);
this.state = 9;
return;
case 9:
this.state = 5;
_j = (httpjob) result[0];
if (true) break;

case 5:
this.state = 8;
if (_j._success) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// The destination file is overwritten (append is false), and the stream is closed even if the copy
// throws.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_savetodir,_savetofile,anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
} finally {
_out.Close();
}
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

// Reached only on failure, because the success branch returns from state 7; the job is released
// and false is returned.
case 8:
this.state = -1;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
            }
        }
    }
}
public static void  _jobdone(httpjob _j) throws Exception{
}
/**
 * Downloads each entry of a list of maps with link, destDir and destFile keys, one after another.
 * Successful bodies are written to their destinations and failures show a toast. The completion
 * value is the success flag of the last job.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _httpdownloadmany(anywheresoftware.b4a.objects.collections.List _links) throws Exception{
ResumableSub_HttpDownloadMany rsub = new ResumableSub_HttpDownloadMany(null,_links);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_HttpDownloadMany extends BA.ResumableSub {
public ResumableSub_HttpDownloadMany(org.valdevia.miravision.updater.app.main parent,anywheresoftware.b4a.objects.collections.List _links) {
this.parent = parent;
this._links = _links;
}
org.valdevia.miravision.updater.app.main parent;
anywheresoftware.b4a.objects.collections.List _links;
anywheresoftware.b4a.objects.collections.Map _linkmap = null;
String _link = "";
String _destdir = "";
String _destfile = "";
httpjob _j = null;
File.OutputStreamWrapper _out = null;
BA.IterableList group;
int groupLen;
int index;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// Iterates by index over a size read once; states 11 and 12 form the loop.
group = _links;
index = 0;
groupLen = group.getSize();
this.state = 11;
if (true) break;

case 3:
this.state = 4;
_link = BA.ObjectToString(_linkmap.Get("link"));
_destdir = BA.ObjectToString(_linkmap.Get("destDir"));
_destfile = BA.ObjectToString(_linkmap.Get("destFile"));
_j = new httpjob();
_j._initialize(main.processBA,"",main.getObject());
_j._download(_link);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", main.processBA, this, _j);
this.state = 13;
return;
case 13:
this.state = 4;
_j = (httpjob) result[0];
if (true) break;

case 4:
this.state = 9;
// A body is written only when the job succeeded and the HTTP status is 200; any other outcome
// shows a toast naming the destination file.
if (_j._success && _j._response.getStatusCode()==200) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_destdir,_destfile,anywheresoftware.b4a.keywords.Common.False);
try {
anywheresoftware.b4a.keywords.Common.File.Copy2(_j._getinputstream().getObject(),_out.getObject());
} finally {
_out.Close();
}
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error downloading "+_destfile),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
this.state = 12;
// Each job is released after its outcome is handled, before moving to the next link.
_j._release();
 if (true) break;

case 11:
this.state = 10;
if (index < groupLen) {
this.state = 3;
_linkmap = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (Map.MyMap)(group.Get(index)));}
if (true) break;

case 12:
this.state = 11;
index++;
if (true) break;

case 10:
this.state = -1;
// For a one-entry list, as the update sub uses, this is simply that download's success flag.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_j._success);
return;
            }
        }
    }
}
/**
 * Runs the process-global initializers of this module, the starter and the HTTP service once; a
 * checked exception is rethrown as unchecked.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    // The flag is set before the calls, so a failing initializer is not retried.
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String _process_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_phone = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Copies the apk into the starter provider's shared folder and launches the system installer on
 * it. From SDK 24 it sends an INSTALL_PACKAGE intent with the provider's URI and a read grant,
 * since plain file paths cannot be shared there. Older versions send a VIEW intent on a file path
 * with the apk MIME type.
 */
public static String  _sendinstallintent(String _sfolder,String _sfilename) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _it = null;
anywheresoftware.b4a.keywords.Common.LogImpl("3851969","here0 - "+mostCurrent._starter._provider._sharedfolder,0);
anywheresoftware.b4a.keywords.Common.File.WriteString(_xui.getDefaultFolder(),"joana.txt","Ola, aqui vou eu");
anywheresoftware.b4a.keywords.Common.LogImpl("3851971","here1 - "+_sfolder+", "+_sfilename+"----> "+mostCurrent._starter._provider._sharedfolder,0);
anywheresoftware.b4a.keywords.Common.File.Copy(_sfolder,_sfilename,mostCurrent._starter._provider._sharedfolder,_sfilename);
anywheresoftware.b4a.keywords.Common.LogImpl("3851973","here2",0);
_it = new anywheresoftware.b4a.objects.IntentWrapper();
if (Phone.getSdkVersion()>=24) { 
_it.Initialize("android.intent.action.INSTALL_PACKAGE",BA.ObjectToString(mostCurrent._starter._provider._getfileuri(_sfilename)));
_it.setFlags(anywheresoftware.b4a.keywords.Common.Bit.Or(_it.getFlags(),Intent.FLAG_GRANT_READ_URI_PERMISSION));
 }else {
_it.Initialize("android.intent.action.VIEW","file://"+anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._starter._provider._sharedfolder,_sfilename));
_it.SetType("application/vnd.android.package-archive");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,_it.getObject());
return "";
}
/**
 * The sub starts at once and its result is never awaited, so several runs can be in progress
 * together; each timer tick starts two.
 */
public static void  _softwareinternetupdate(String _prog,anywheresoftware.b4a.objects.ButtonWrapper _btn,boolean _justcheck,boolean _uilog) throws Exception{
new ResumableSub_SoftwareInternetUpdate(null,_prog,_btn,_justcheck,_uilog).resume(processBA, null);
}
public static class ResumableSub_SoftwareInternetUpdate extends BA.ResumableSub {
public ResumableSub_SoftwareInternetUpdate(org.valdevia.miravision.updater.app.main parent,String _prog,anywheresoftware.b4a.objects.ButtonWrapper _btn,boolean _justcheck,boolean _uilog) {
this.parent = parent;
this._prog = _prog;
this._btn = _btn;
this._justcheck = _justcheck;
this._uilog = _uilog;
}
org.valdevia.miravision.updater.app.main parent;
String _prog;
anywheresoftware.b4a.objects.ButtonWrapper _btn;
boolean _justcheck;
boolean _uilog;
boolean _startedinstall = false;
String _md5file = "";
String _apkfile = "";
anywheresoftware.b4a.objects.collections.List _linkstodownload = null;
boolean _res = false;
String _curmd5 = "";
String _prevmd5 = "";
String _url = "";
String[] _params = null;
boolean _result = false;

// Downloads the remote md5 and, when it differs from the stored one (or none is stored),
// downloads the apk and starts its installation. With justCheck only the button state is updated.
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_startedinstall = false;
anywheresoftware.b4a.keywords.Common.LogImpl("3589827","SoftwareInternetUpdate - "+_prog,0);
if (true) break;

case 1:
this.state = 4;
// The Install line is written only in install mode with logging turned on.
if (_uilog && _justcheck==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Install - "+_prog+"\n"));
 if (true) break;

case 4:
this.state = 5;
// File names come from the program name. For program p the remote hash is saved as p.md5.new next
// to the stored p.md5, and the package as p.apk, all in the default folder.
_md5file = _prog+".md5";
_apkfile = _prog+".apk";
_linkstodownload = new anywheresoftware.b4a.objects.collections.List();
_linkstodownload.Initialize();
// A one-entry list reuses the batch downloader, whose result is awaited through the complete
// event.
_linkstodownload.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"link","https://downloads.example/miravision/"+_md5file,"destDir",main._xui.getDefaultFolder(),"destFile",_md5file+".new"}).getObject());
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main.processBA, this, main._httpdownloadmany(_linkstodownload));
this.state = 89;
return;
case 89:
this.state = 5;
_res = (Boolean) result[0];
if (true) break;

case 5:
this.state = 88;
// A failed hash download shows a toast and ends the run; the buttons keep their current state.
if (_res==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 88;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error in HttpDownloadMany"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
this.state = 10;
_curmd5 = "";
_prevmd5 = "";
 if (true) break;

case 10:
this.state = 87;
// Without a stored p.md5 the run takes the first-install branch at state 58. Otherwise both hashes
// are read with newlines removed and compared, so abc followed by a newline equals abc.
if ((anywheresoftware.b4a.keywords.Common.File.Exists(main._xui.getDefaultFolder(),_md5file))) { 
this.state = 12;
}else {
this.state = 58;
}if (true) break;

case 12:
this.state = 13;
_curmd5 = main._fileread(main._xui.getDefaultFolder(),_md5file+".new");
_curmd5 = _curmd5.replace("\n","");
_prevmd5 = main._fileread(main._xui.getDefaultFolder(),_md5file);
_prevmd5 = _prevmd5.replace("\n","");
anywheresoftware.b4a.keywords.Common.LogImpl("3589859","compare prev md5 - curMd5: "+_curmd5+", prevMd5: "+_prevmd5,0);
if (true) break;

case 13:
this.state = 56;
if (_curmd5.equals(_prevmd5)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 15;
}else {
this.state = 45;
}if (true) break;

case 15:
this.state = 16;
// A differing hash enables the button; in justCheck mode the run stops here and leaves the install
// to a click.
_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 16:
this.state = 21;
if (_justcheck) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
return;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 25;
if (_uilog) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 25;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Download1 - "+_apkfile+"\n"));
 if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.LogImpl("3589871","they are different, need to download",0);
_url = "https://downloads.example/miravision/"+_apkfile;
_params = new String[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main.processBA, this, main._httpdownloadfile(_url,_params,main._xui.getDefaultFolder(),_apkfile));
this.state = 90;
return;
case 90:
this.state = 26;
_res = (Boolean) result[0];
if (true) break;

case 26:
this.state = 43;
if (_res) { 
this.state = 28;
}else {
this.state = 38;
}if (true) break;

case 28:
this.state = 29;
if (true) break;

case 29:
this.state = 32;
if (_uilog) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Success\n"));
 if (true) break;

case 32:
this.state = 33;
anywheresoftware.b4a.keywords.Common.LogImpl("3589879","download success - "+_apkfile+", lets try to install it",0);
// Waits half a second before the permission checks.
anywheresoftware.b4a.keywords.Common.Sleep(main.mostCurrent.activityBA,this,500);
this.state = 91;
return;
case 91:
this.state = 33;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main.processBA, this, main._checkinstallationrequirements());
this.state = 92;
return;
case 92:
this.state = 33;
_result = (Boolean) result[0];
if (true) break;

case 33:
this.state = 36;
if (_result) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
// The new hash replaces the stored one only after the requirements pass, just before the install
// intent is sent. A failed download or a refused permission therefore keeps the old hash, and the
// next check still reports an update.
anywheresoftware.b4a.keywords.Common.File.Copy(main._xui.getDefaultFolder(),_md5file+".new",main._xui.getDefaultFolder(),_md5file);
main._sendinstallintent(main._xui.getDefaultFolder(),_apkfile);
_startedinstall = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 36:
this.state = 43;
 if (true) break;

case 38:
this.state = 39;
if (true) break;

case 39:
this.state = 42;
if (_uilog) { 
this.state = 41;
}if (true) break;

case 41:
this.state = 42;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Error\n"));
 if (true) break;

case 42:
this.state = 43;
if (true) break;

case 43:
this.state = 56;
 if (true) break;

case 45:
this.state = 46;
// Matching hashes disable the button; in justCheck mode nothing else happens.
_btn.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 46:
this.state = 51;
if (_justcheck) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 51;
return;

case 51:
this.state = 52;
anywheresoftware.b4a.keywords.Common.LogImpl("3589897","they are the same, no need to download",0);
if (true) break;

case 52:
this.state = 55;
if (_uilog) { 
this.state = 54;
}if (true) break;

case 54:
this.state = 55;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"No update needed\n"));
 if (true) break;

case 55:
this.state = 56;
 if (true) break;

case 56:
this.state = 87;
 if (true) break;

case 58:
this.state = 59;
// With no stored hash the button is enabled and, in install mode, the apk is downloaded and
// installed as in the differing-hash branch.
_btn.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 59:
this.state = 64;
if (_justcheck) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
return;

case 64:
this.state = 65;
anywheresoftware.b4a.keywords.Common.LogImpl("3589908","no prev to compare, just install apk",0);
if (true) break;

case 65:
this.state = 68;
if (_uilog) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 68;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Download2 - "+_apkfile+"\n"));
 if (true) break;

case 68:
this.state = 69;
_url = "https://downloads.example/miravision/"+_apkfile;
_params = new String[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main.processBA, this, main._httpdownloadfile(_url,_params,main._xui.getDefaultFolder(),_apkfile));
this.state = 93;
return;
case 93:
this.state = 69;
_res = (Boolean) result[0];
if (true) break;

case 69:
this.state = 86;
if (_res) { 
this.state = 71;
}else {
this.state = 81;
}if (true) break;

case 71:
this.state = 72;
if (true) break;

case 72:
this.state = 75;
if (_uilog) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 75;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Success\n"));
 if (true) break;

case 75:
this.state = 76;
anywheresoftware.b4a.keywords.Common.LogImpl("3589920","download success - "+_apkfile+", lets try to install it",0);
anywheresoftware.b4a.keywords.Common.Sleep(main.mostCurrent.activityBA,this,500);
this.state = 94;
return;
case 94:
this.state = 76;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", main.processBA, this, main._checkinstallationrequirements());
this.state = 95;
return;
case 95:
this.state = 76;
_result = (Boolean) result[0];
if (true) break;

case 76:
this.state = 79;
if (_result) { 
this.state = 78;
}if (true) break;

case 78:
this.state = 79;
anywheresoftware.b4a.keywords.Common.File.Copy(main._xui.getDefaultFolder(),_md5file+".new",main._xui.getDefaultFolder(),_md5file);
main._sendinstallintent(main._xui.getDefaultFolder(),_apkfile);
_startedinstall = anywheresoftware.b4a.keywords.Common.True;
 if (true) break;

case 79:
this.state = 86;
 if (true) break;

case 81:
this.state = 82;
if (true) break;

case 82:
this.state = 85;
if (_uilog) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
main.mostCurrent._lblmessage.setText(BA.ObjectToCharSequence(main.mostCurrent._lblmessage.getText()+"Error\n"));
 if (true) break;

case 85:
this.state = 86;
if (true) break;

case 86:
this.state = 87;
 if (true) break;

case 87:
this.state = 88;
 if (true) break;

case 88:
// Every branch ends here except the justCheck returns, so DONE is logged only for runs that went
// past the check.
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("3589938","DONE!",0);
if (true) break;
            }
        }
    }
}
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Every 3000 ms while resumed, reruns both checks in justCheck mode without label logging, so the
 * buttons follow changes in the remote hash.
 */
public static String  _timerupdateneeded_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("3131073","timerUpdateNeeded_Tick",0);
_softwareinternetupdate("miravision-kiosk-api",mostCurrent._btnapi,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_softwareinternetupdate("miravision-kiosk-app",mostCurrent._btnapp,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
