// Stand-in for the B4A runtime's Map wrapper: written from its callers in this app.
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

// Keys keep insertion order.
public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
	public void Initialize() { setObject(new LinkedHashMap<Object, Object>()); }
	public Object Get(Object key) { return getObject().get(key); }
	public Object Put(Object key, Object value) { return getObject().put(key, value); }
}
