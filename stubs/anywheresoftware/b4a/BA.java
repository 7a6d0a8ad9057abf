// Stand-in for the B4A runtime's BA (per-module event dispatcher): written from its callers in this app.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;

// One BA per module (processBA), one per activity instance (activityBA, sharing the module's
// sub table and state) and one per class-module instance (raising to that instance).
public class BA {
	public static Application applicationContext;
	public static final Locale cul = Locale.US;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static String packageName = "com.calverix.chat.ehsan";
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

	public Activity activity;
	public Context context;
	public HashMap<String, Method> htSubs;
	public BA processBA;
	public Service service;
	public SharedProcessBA sharedProcessBA;
	// The activity's root layout (null for services, receivers and process BAs).
	public BALayout vg;
	private final String className;
	private final Object eventsTarget;
	private Exception lastException;

	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		this(context, vg, processBA, processBA == null ? new SharedProcessBA() : null, className);
	}

	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		this(context, vg, processBA, processBA == null ? new SharedProcessBA() : null, className);
	}

	private BA(Context context, BALayout vg, BA processBA, SharedProcessBA shared, String className) {
		applicationContext = (Application) context.getApplicationContext();
		Common.Density = context.getResources().getDisplayMetrics().density;
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? shared : processBA.sharedProcessBA;
		this.htSubs = processBA == null ? null : processBA.htSubs;
		this.className = className;
		this.eventsTarget = null;
	}

	// Class module instance: raises to the instance, shares the creating module's state.
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.vg = ba.vg;
		this.processBA = ba.processBA != null ? ba.processBA : ba;
		this.sharedProcessBA = ba.sharedProcessBA;
		this.htSubs = htSubs;
		this.className = className;
		this.eventsTarget = eventsTarget;
	}

	public static class SharedProcessBA {
		public enum ModuleType { ACTIVITY, SERVICE, RECEIVER }

		public WeakReference<BA> activityBA;
		volatile boolean isActivityPaused = true;
		final HashMap<Integer, IOnActivityResult> onActivityResult = new HashMap<Integer, IOnActivityResult>();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, Intent data);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName { String value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Author { String value(); }

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version { float value(); }

	// ---- sub table and events ----

	// Every method named _x of the module (static subs, or a class module's instance subs), keyed x lower-cased.
	public void loadHtSubs(Class<?> c) {
		if (htSubs == null)
			htSubs = new HashMap<String, Method>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_") && !m.isSynthetic()) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	private HashMap<String, Method> subs() {
		return htSubs != null || processBA == null ? htSubs : processBA.htSubs;
	}

	public boolean subExists(String sub) {
		HashMap<String, Method> h = subs();
		return h != null && h.containsKey(sub.toLowerCase(cul));
	}

	public boolean isActivityPaused() { return sharedProcessBA.isActivityPaused; }

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.isActivityPaused = paused;
		if (!paused) {
			ArrayList<Runnable> q;
			synchronized (pendingCalls) { q = pendingCalls.remove(className); }
			if (q != null)
				for (Runnable r : q)
					handler.post(r);
		}
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	// Calls the sub named event (lower-cased) with params converted to its parameter types; a
	// resumable sub waiting for this event takes it instead. Returns the sub's result or null.
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		if (!allowDuringPause && isActivityPaused()) {
			LogInfo("ignoring event (paused): " + event);
			return null;
		}
		String sub = event.toLowerCase(cul);
		if (resumeWaitFor(this, sub, sender, params))
			return null;
		Object prev = senderHolder.get();
		senderHolder.set(sender);
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(sub, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			HashMap<String, Method> h = subs();
			Method m = h == null ? null : h.get(sub);
			if (m == null) {
				// A missing sub is only logged here, and raiseEvent2 returns null; the B4A runtime
				// throws a RuntimeException naming the sub that was not found when this flag is
				// set.
				if (throwErrorIfMissingSub)
					LogInfo("sub not found: " + sub + " (" + className + ")");
				return null;
			}
			Object target = Modifier.isStatic(m.getModifiers()) ? null : eventsTarget;
			return m.invoke(target, convertArgs(m.getParameterTypes(), params));
		} catch (InvocationTargetException e) {
			throw unchecked(e.getCause());
		} catch (Exception e) {
			throw unchecked(e);
		} finally {
			senderHolder.set(prev);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() { raiseEvent(sender, event, params); }
		});
	}

	// Posted to the main thread; raised even while the activity is paused.
	public Object raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() { raiseEvent2(sender, true, event, throwErrorIfMissingSub, params); }
		});
		return null;
	}

	public boolean runHook(String hook, Object target, Object[] args) { return false; }

	private static RuntimeException unchecked(Throwable t) {
		if (t instanceof RuntimeException)
			return (RuntimeException) t;
		if (t instanceof Error)
			throw (Error) t;
		return new RuntimeException(t);
	}

	private static Object[] convertArgs(Class<?>[] types, Object[] params) {
		if (params == null)
			params = new Object[0];
		if (params.length != types.length)
			LogInfo("argument count mismatch: " + params.length + " for " + types.length);
		Object[] out = new Object[types.length];
		for (int i = 0; i < types.length; i++)
			out[i] = convert(types[i], i < params.length ? params[i] : null);
		return out;
	}

	@SuppressWarnings("unchecked")
	private static Object convert(Class<?> t, Object o) {
		if (t.isPrimitive()) {
			if (t == boolean.class)
				return o instanceof Boolean ? o : Boolean.valueOf(o != null && "true".equalsIgnoreCase(o.toString()));
			if (t == char.class)
				return o instanceof Character ? o : o instanceof Number ? Character.valueOf((char) ((Number) o).intValue()) : Character.valueOf(o == null || o.toString().isEmpty() ? 0 : o.toString().charAt(0));
			Number n = o instanceof Number ? (Number) o : Double.valueOf(o == null ? 0 : ObjectToNumber(String.valueOf(o)));
			if (t == int.class) return Integer.valueOf(n.intValue());
			if (t == long.class) return Long.valueOf(n.longValue());
			if (t == float.class) return Float.valueOf(n.floatValue());
			if (t == double.class) return Double.valueOf(n.doubleValue());
			if (t == short.class) return Short.valueOf(n.shortValue());
			return Byte.valueOf(n.byteValue());
		}
		if (o == null || t.isInstance(o))
			return o;
		if (ObjectWrapper.class.isAssignableFrom(t)) {
			try {
				ObjectWrapper<Object> w = (ObjectWrapper<Object>) t.getDeclaredConstructor().newInstance();
				w.setObject(o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o);
				return w;
			} catch (Exception e) {
				throw unchecked(e);
			}
		}
		if (o instanceof ObjectWrapper && t.isInstance(((ObjectWrapper<?>) o).getObject()))
			return ((ObjectWrapper<?>) o).getObject();
		if (t == String.class)
			return ObjectToString(o);
		if (o instanceof Number || o instanceof String) {
			double d = ObjectToNumber(o);
			if (t == Integer.class) return Integer.valueOf((int) d);
			if (t == Long.class) return Long.valueOf((long) d);
			if (t == Float.class) return Float.valueOf((float) d);
			if (t == Double.class) return Double.valueOf(d);
		}
		return o;
	}

	// ---- Wait For ----

	private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

	// Registers rs to be resumed when event is raised (by the given sender, when filter is set).
	// A new wait for the same event and filter replaces the old one.
	public static void addWaitFor(String event, BA ba, ResumableSub rs, Object senderFilter) {
		event = event.toLowerCase(cul);
		synchronized (waiting) {
			for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
				Object[] w = it.next();
				if (w[0].equals(event) && w[3] == senderFilter && (senderFilter != null || ((BA) w[1]).sharedProcessBA == ba.sharedProcessBA))
					it.remove();
			}
			waiting.add(new Object[] {event, ba, rs, senderFilter});
		}
	}

	// Resumes the resumable subs waiting for this event; true if any took it.
	public static boolean resumeWaitFor(BA raiser, String event, Object sender, Object[] args) {
		ArrayList<Object[]> found = new ArrayList<Object[]>();
		synchronized (waiting) {
			for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
				Object[] w = it.next();
				if (!w[0].equals(event))
					continue;
				boolean match = w[3] != null ? unwrap(w[3]) == unwrap(sender) : raiser != null && ((BA) w[1]).sharedProcessBA == raiser.sharedProcessBA;
				if (match) {
					it.remove();
					found.add(w);
				}
			}
		}
		for (Object[] w : found) {
			try {
				((ResumableSub) w[2]).resume((BA) w[1], args);
			} catch (Exception e) {
				throw unchecked(e);
			}
		}
		return !found.isEmpty();
	}

	private static Object unwrap(Object o) {
		return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o;
	}

	// ---- delayed calls waiting for a module to become active ----

	private static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<String, ArrayList<Runnable>>();

	// Runs r (posted) the next time the module's BA is un-paused.
	public static void addPendingCall(String moduleClassName, Runnable r) {
		synchronized (pendingCalls) {
			ArrayList<Runnable> q = pendingCalls.get(moduleClassName);
			if (q == null)
				pendingCalls.put(moduleClassName, q = new ArrayList<Runnable>());
			q.add(r);
		}
	}

	// ---- activity results ----

	private static int nextRequestCode = 1;

	public void startActivityForResult(IOnActivityResult listener, Intent intent) {
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		Activity act = activity != null ? activity : a == null ? null : a.activity;
		if (act == null) {
			LogInfo("startActivityForResult: no activity");
			return;
		}
		int code = nextRequestCode++ & 0xffff;
		sharedProcessBA.onActivityResult.put(code, listener);
		act.startActivityForResult(intent, code);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult l = sharedProcessBA.onActivityResult.remove(requestCode);
		if (l != null)
			l.ResultArrived(resultCode, data);
	}

	public void setLastException(Exception e) { lastException = e; }

	public Exception getLastException() { return lastException; }

	// ---- static helpers used by the generated code ----

	public static boolean isShellModeRuntimeCheck(BA ba) { return false; }

	public static void LogInfo(String msg) { Log.i("B4A", msg); }

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String s) { return Enum.valueOf(c, s); }

	public static String NumberToString(int i) { return Integer.toString(i); }

	public static String NumberToString(long l) { return Long.toString(l); }

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return new DecimalFormat("0.##########", DecimalFormatSymbols.getInstance(cul)).format(d);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o));
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	// Index of the first value equal to o (numbers compare by value), or -1.
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (o instanceof Number && v instanceof Number ? ((Number) o).doubleValue() == ((Number) v).doubleValue() : o == null ? v == null : o.equals(v))
				return i;
		}
		return -1;
	}

	// "[field=value, ...]" of an object's own fields.
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic())
				continue;
			try {
				f.setAccessible(true);
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append('=').append(f.get(o));
			} catch (Exception e) {
				// skip unreadable fields
			}
		}
		return sb.append(']').toString();
	}
}
