// Stand-in for the B4A runtime's modal dialog support (Msgbox): written from its callers in this app.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

// Shows a dialog and keeps handling the main thread's messages until it is dismissed, so the
// caller gets the answer as the return value (a click posted to the main thread answers it).
public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();
	private static Method next;

	// Dismisses every modal dialog that is showing (the activity is pausing).
	public static void dismiss(boolean pausing) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
	}

	// Shows d and returns once it is dismissed.
	public static void showAndWait(Dialog d) {
		final boolean[] done = {false};
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) { done[0] = true; }
		});
		open.add(d);
		try {
			d.show();
			if (Looper.myLooper() != Looper.getMainLooper())
				throw new IllegalStateException("modal dialog outside the main thread");
			MessageQueue q = Looper.myQueue();
			if (next == null) {
				next = MessageQueue.class.getDeclaredMethod("next");
				next.setAccessible(true);
			}
			while (!done[0]) {
				Message m = (Message) next.invoke(q);
				if (m == null)
					break; // looper quitting
				m.getTarget().dispatchMessage(m);
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			open.remove(d);
		}
	}
}
