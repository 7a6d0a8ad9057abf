// Stand-in for the B4A runtime's Common keywords: written from their callers in this app.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	/**
	 * Starts at 1 here, while B4A's own Density is the device's display scale, so DipToCurrent(10)
	 * gives 10 pixels on any screen until something assigns it.
	 */
	public static float Density = 1f;
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = new anywheresoftware.b4a.keywords.constants.Colors();
	public static final anywheresoftware.b4a.keywords.constants.Gravity Gravity = new anywheresoftware.b4a.keywords.constants.Gravity();
	public static final anywheresoftware.b4a.keywords.constants.KeyCodes KeyCodes = new anywheresoftware.b4a.keywords.constants.KeyCodes();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();

	private static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	private static ProgressDialog progress;

	public interface DesignerCustomView {
		void _initialize(BA ba, Object activityClass, String eventName);

		void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props);
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	// ---- sizes ----

	private static View rootOf(BA ba) {
		if (ba.vg != null)
			return ba.vg;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.vg;
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = rootOf(ba);
		int w = v != null && v.getWidth() > 0 ? v.getWidth() : BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
		return (int) (percent / 100 * w);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = rootOf(ba);
		int h = v != null && v.getHeight() > 0 ? v.getHeight() : BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
		return (int) (percent / 100 * h);
	}

	public static int DipToCurrent(int length) { return (int) (Density * length); }

	// ---- small helpers ----

	public static char Chr(int code) { return (char) code; }

	public static long Round(double d) { return Math.round(d); }

	public static double Max(double a, double b) { return Math.max(a, b); }

	public static double Min(double a, double b) { return Math.min(a, b); }

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat nf = java.text.NumberFormat.getInstance(BA.cul);
		nf.setMinimumIntegerDigits(minimumIntegers);
		nf.setMaximumFractionDigits(maximumFractions);
		return nf.format(number);
	}

	public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}

	public static String SmartStringFormatter(String format, Object value) {
		// The format is ignored and every value goes through BA.ObjectToString, whereas B4A's
		// smart strings apply number formats such as 1.2 and the xml, date and time formats named
		// in it.
		return BA.ObjectToString(value);
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.setObject(new ArrayList<Object>(Arrays.asList(array)));
		return l;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws Exception {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static void LogImpl(String id, String message, int color) { Log.i("B4A", message); }

	public static Object LastException(BA ba) { return ba.getLastException(); }

	public static Object Sender(BA ba) { return BA.senderHolder.get(); }

	// Ends the process.
	public static void ExitApplication() {
		BA.LogInfo("ExitApplication");
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	// ---- resumable subs ----

	public static void WaitFor(String eventName, BA ba, BA.ResumableSub rs, Object senderFilter) {
		BA.addWaitFor(eventName, ba, rs, senderFilter);
	}

	// A Wait For (rs) Complete is resumed with the value (posted, so the wait may be registered
	// after this call).
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() { BA.resumeWaitFor(null, "complete", rs, new Object[] {value}); }
		});
	}

	// ---- starting modules and calling their subs ----

	private static Activity activityOf(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	// A Class (a module's getObject()) or an Intent.
	public static void StartActivity(BA ba, Object activity) {
		Object o = activity instanceof ObjectWrapper ? ((ObjectWrapper<?>) activity).getObject() : activity;
		Activity act = activityOf(ba);
		Context c = act != null ? act : BA.applicationContext;
		Intent i = o instanceof Intent ? (Intent) o : new Intent(c, o instanceof Class ? (Class<?>) o : o.getClass());
		if (act == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}

	public static void StartService(BA ba, Object service) {
		Object o = service instanceof ObjectWrapper ? ((ObjectWrapper<?>) service).getObject() : service;
		BA.applicationContext.startService(o instanceof Intent ? (Intent) o : new Intent(BA.applicationContext, o instanceof Class ? (Class<?>) o : o.getClass()));
	}

	// The module behind a CallSub target: a module Class, a module object or a class instance.
	private static class Target {
		final Class<?> cls;
		final BA ba;
		final boolean running;

		Target(Object component) {
			if (component instanceof B4AClass.ImplB4AClass) {
				cls = component.getClass();
				ba = ((B4AClass.ImplB4AClass) component).ba;
				running = ba != null;
				return;
			}
			cls = component instanceof Class ? (Class<?>) component : component.getClass();
			ba = (BA) staticField(cls, "processBA");
			running = ba != null && !ba.isActivityPaused() && (!Activity.class.isAssignableFrom(cls) || staticField(cls, "mostCurrent") != null);
		}

		Object call(String sub, Object[] args) {
			return ba.raiseEvent2(null, true, sub, false, args);
		}
	}

	private static Object staticField(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Calls the sub now if the target module is running (not paused), else does nothing.
	public static Object CallSubNew(BA ba, Object component, String sub) {
		Target t = new Target(component);
		return t.running ? t.call(sub, new Object[0]) : "";
	}

	public static void CallSubDelayed(BA ba, Object component, String sub) {
		delayed(component, sub, new Object[0]);
	}

	// arg is passed as the sub's single argument, even when it is an Object[].
	public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
		delayed(component, sub, new Object[] {arg});
	}

	// Posted call. A target that is not running is started (an activity only while some activity
	// is visible) and retried 5 x 100 ms; it also waits for the target to become active.
	private static void delayed(final Object component, final String sub, final Object[] args) {
		BA.handler.post(new Runnable() {
			boolean started, queued, done;
			int tries;

			public void run() {
				if (done)
					return;
				Target t = new Target(component);
				if (t.running) {
					done = true;
					t.call(sub, args);
					return;
				}
				if (!started && !(component instanceof B4AClass.ImplB4AClass)) {
					started = true;
					if (Service.class.isAssignableFrom(t.cls))
						BA.applicationContext.startService(new Intent(BA.applicationContext, t.cls));
					else if (Activity.class.isAssignableFrom(t.cls) && isAnyActivityVisible())
						BA.applicationContext.startActivity(new Intent(BA.applicationContext, t.cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					else if (android.content.BroadcastReceiver.class.isAssignableFrom(t.cls))
						receive(t.cls);
				}
				if (tries++ < 5)
					BA.handler.postDelayed(this, 100);
				if (!queued) {
					queued = true;
					BA.addPendingCall(t.cls.getName(), new Runnable() {
						public void run() {
							queued = false;
							tries = 5;
							run2();
						}
					});
				}
			}

			void run2() { run(); }
		});
	}

	// A receiver module (firebasemessaging) is started with an intent of its own, as a broadcast to it.
	private static void receive(Class<?> cls) {
		try {
			((android.content.BroadcastReceiver) cls.getDeclaredConstructor().newInstance()).onReceive(BA.applicationContext, new Intent(BA.applicationContext, cls));
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static boolean isAnyActivityVisible() {
		try {
			return (Boolean) Class.forName(BA.packageName + ".main").getMethod("isAnyActivityVisible").invoke(null);
		} catch (Exception e) {
			return false;
		}
	}

	// ---- dialogs ----

	private static AlertDialog.Builder builder(CharSequence message, CharSequence title, BA ba, Bitmap icon) {
		Activity act = activityOf(ba);
		if (act == null)
			return null;
		AlertDialog.Builder b = new AlertDialog.Builder(act).setMessage(message).setCancelable(true);
		if (title != null && title.length() > 0)
			b.setTitle(title);
		if (icon != null)
			b.setIcon(new BitmapDrawable(act.getResources(), icon));
		return b;
	}

	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox2(message, title, "OK", "", "", null, ba);
	}

	// Modal: returns DialogResponse POSITIVE (-1), CANCEL (-3, also when dismissed) or NEGATIVE (-2).
	// An empty button text leaves that button out.
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
		AlertDialog.Builder b = builder(message, title, ba, icon);
		if (b == null) {
			BA.LogInfo("Msgbox without an activity: " + message);
			return CANCEL;
		}
		final int[] result = {CANCEL};
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) { result[0] = which; }
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		Msgbox.showAndWait(b.create());
		return result[0];
	}

	// Not modal: returns the dialog; msgbox_result(int) is raised with it as sender.
	public static Object MsgboxAsync(CharSequence message, CharSequence title, final BA ba) {
		AlertDialog.Builder b = builder(message, title, ba, null);
		if (b == null)
			return null;
		final int[] result = {CANCEL};
		b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) { result[0] = which; }
		});
		final AlertDialog d = b.create();
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface di) { ba.raiseEventFromUI(d, "msgbox_result", result[0]); }
		});
		d.show();
		return d;
	}

	public static void ProgressDialogShow(BA ba, CharSequence text) {
		ProgressDialogShow2(ba, text, true);
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		Activity act = activityOf(ba);
		if (act == null)
			return;
		progress = new ProgressDialog(act);
		progress.setMessage(text);
		progress.setCancelable(cancelable);
		progress.show();
	}

	public static void ProgressDialogHide() {
		if (progress != null) {
			try {
				progress.dismiss();
			} catch (Exception e) {
				// its activity is gone
			}
			progress = null;
		}
	}

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
