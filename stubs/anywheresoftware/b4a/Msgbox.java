// Stand-in for the B4A runtime: the message box on screen, dismissed when its activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
	public static boolean isDismissing;
	public static Dialog dialog;

	public static void dismiss(boolean closeAll) {
		if (dialog != null)
			dialog.dismiss();
		dialog = null;
	}
}
