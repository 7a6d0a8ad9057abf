// Stand-in for the B4A runtime's ObjectWrapper: written from its callers in this app.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
	T getObject();

	void setObject(T object);
}
