// Stand-in for the B4A runtime's List wrapper: written from its callers in this app.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Has fewer members than B4A's List, which also offers Set, InsertAt and Sort.
 */
public class List extends AbsObjectWrapper<java.util.List<Object>> {
	public void Initialize() { setObject(new ArrayList<Object>()); }
	public void Add(Object item) { getObject().add(item); }
	public void AddAll(List list) { getObject().addAll(list.getObject()); }
	public void Clear() { getObject().clear(); }
	public Object Get(int index) { return getObject().get(index); }
	public int getSize() { return getObject().size(); }
	public int IndexOf(Object item) { return getObject().indexOf(item); }
	public void RemoveAt(int index) { getObject().remove(index); }
}
