// Stand-in for the B4A runtime's JavaObject (reflection helper): written from its callers in this app.
package anywheresoftware.b4j.object;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	// Wraps the activity when there is one, else the BA's context.
	public JavaObject InitializeContext(BA ba) {
		Object c = ba.activity;
		if (c == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			c = ba.sharedProcessBA.activityBA.get().activity;
		if (c == null) c = ba.context != null ? ba.context : BA.applicationContext;
		setObject(c);
		return this;
	}

	// Calls the public method with this name whose parameters accept the arguments (boxed values match primitives).
	public Object RunMethod(String method, Object[] params) throws Exception {
		Object target = getObject();
		Object[] args = params == null ? new Object[0] : params;
		for (Method m : target.getClass().getMethods()) {
			if (!m.getName().equals(method)) continue;
			Object[] conv = match(m.getParameterTypes(), args);
			if (conv == null) continue;
			m.setAccessible(true);
			return m.invoke(target, conv);
		}
		throw new NoSuchMethodException(target.getClass().getName() + "." + method);
	}

	public JavaObject RunMethodJO(String method, Object[] params) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(method, params));
		return jo;
	}

	public Object GetField(String field) throws Exception {
		Object target = getObject();
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(field);
				f.setAccessible(true);
				return f.get(target);
			} catch (NoSuchFieldException e) {
				// try the superclass
			}
		}
		throw new NoSuchFieldException(field);
	}

	// The arguments converted for these parameter types, or null if they do not fit.
	private static Object[] match(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return null;
		Object[] out = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			Class<?> t = types[i];
			Object a = args[i];
			if (a == null) {
				if (t.isPrimitive()) return null;
			} else if (t.isPrimitive()) {
				if (t == boolean.class) {
					if (!(a instanceof Boolean)) return null;
				} else if (t == char.class) {
					if (!(a instanceof Character)) return null;
				} else {
					if (!(a instanceof Number)) return null;
					Number n = (Number) a;
					if (t == int.class) a = n.intValue();
					else if (t == long.class) a = n.longValue();
					else if (t == float.class) a = n.floatValue();
					else if (t == double.class) a = n.doubleValue();
					else if (t == short.class) a = n.shortValue();
					else a = n.byteValue();
				}
			} else if (!t.isInstance(a)) return null;
			out[i] = a;
		}
		return out;
	}
}
