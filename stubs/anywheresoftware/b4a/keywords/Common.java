// Stand-in for the B4A runtime: the keywords that this app's modules call.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static void LogImpl(String line, String text, int color) {
		Log.i("B4A", text);
	}

	public static Map createMap(Object[] keysAndValues) {
		Map map = new Map();
		map.setObject(new Map.MyMap());
		for (int i = 0; i < keysAndValues.length; i += 2)
			map.getObject().put(keysAndValues[i], keysAndValues[i + 1]);
		return map;
	}

	// The sub goes on when the event is raised by this sender (any sender when null).
	public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
		if (sender instanceof AbsObjectWrapper)
			sender = ((AbsObjectWrapper<?>) sender).getObject();
		if (sender instanceof BA.ResumableSub)
			((BA.ResumableSub) sender).completeBA = ba;
		ba.sharedProcessBA.waiting.add(new Object[] {event.toLowerCase(BA.cul), sub, sender});
	}

	// Raised later, on the main thread: the caller waits for Complete only after this sub has returned to it.
	public static void ReturnFromResumableSub(final BA.ResumableSub sub, final Object value) {
		BA.handler.post(() -> {
			if (sub.completeBA != null)
				sub.completeBA.raiseEvent(sub, "complete", value);
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
		BA.handler.postDelayed(() -> ba.resume(sub, null), milliseconds);
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	// The answer is raised as msgbox_result (DialogInterface.BUTTON_POSITIVE).
	public static void MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		Msgbox.dialog = new AlertDialog.Builder(context(ba)).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("OK", (DialogInterface d, int which) -> ba.raiseEvent(d, "msgbox_result", which)).show();
	}

	public static void StartActivity(BA ba, Object intent) {
		context(ba).startActivity((Intent) intent);
	}

	private static Context context(BA ba) {
		BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return activityBA != null ? activityBA.context : ba.context;
	}
}
