// Stand-in for the B4A Reflection library (anywheresoftware.b4a.agraham.reflection): written from the app's callers.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

// Calls methods and reads fields by name. Type names are class names, where "java.lang.int",
// "java.lang.float" etc. mean the primitive types; string arguments are converted to them.
public class Reflection {
	public Object Target;

	public Activity GetActivity(BA ba) {
		if (ba.activity != null)
			return ba.activity;
		BA a = ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null ? ba.sharedProcessBA.activityBA.get() : null;
		return a == null ? null : a.activity;
	}

	public Object GetStaticField(String className, String field) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		return f.get(null);
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		return RunMethod4(method, new Object[] {arg1, arg2}, new String[] {type1, type2});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		Class<?>[] c = new Class<?>[types.length];
		Object[] a = new Object[types.length];
		for (int i = 0; i < types.length; i++) {
			c[i] = type(types[i]);
			a[i] = value(c[i], args[i]);
		}
		Method m = find(Target.getClass(), method, c);
		m.setAccessible(true);
		return m.invoke(Target, a);
	}

	// Public methods first, then declared ones up the class chain.
	private static Method find(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		try {
			return cls.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> k = cls; k != null; k = k.getSuperclass())
				try {
					return k.getDeclaredMethod(name, types);
				} catch (NoSuchMethodException ignored) {
				}
			throw e;
		}
	}

	private static final Class<?>[] PRIMITIVES = {boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class};

	private static Class<?> type(String name) throws ClassNotFoundException {
		for (Class<?> p : PRIMITIVES)
			if (name.equals(p.getName()) || name.equals("java.lang." + p.getName()))
				return p;
		return Class.forName(name);
	}

	private static Object value(Class<?> t, Object o) {
		if (!(o instanceof String) || t == String.class || !t.isPrimitive())
			return o;
		String s = ((String) o).trim();
		if (t == boolean.class) return Boolean.valueOf(s);
		if (t == char.class) return Character.valueOf(s.charAt(0));
		double d = Double.parseDouble(s);
		if (t == byte.class) return Byte.valueOf((byte) d);
		if (t == short.class) return Short.valueOf((short) d);
		if (t == int.class) return Integer.valueOf((int) d);
		if (t == long.class) return Long.valueOf((long) d);
		if (t == float.class) return Float.valueOf((float) d);
		return Double.valueOf(d);
	}
}
