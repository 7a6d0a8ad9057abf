// Stand-in for the B4A runtime's AbsObjectWrapper: written from its callers in this app.
package anywheresoftware.b4a;

// Base of every wrapper: holds the wrapped Android or Java object.
public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
	private T object;

	public T getObject() { return object; }

	public void setObject(T object) { this.object = object; }

	public boolean IsInitialized() { return object != null; }

	@SuppressWarnings("unchecked")
	public static ObjectWrapper ConvertToWrapper(ObjectWrapper w, Object o) {
		((ObjectWrapper<Object>) w).setObject(o);
		return w;
	}

	@Override
	public String toString() { return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString(); }
}
