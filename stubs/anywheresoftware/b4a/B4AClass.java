// Stand-in for the B4A runtime's B4AClass: written from its callers in this app.
package anywheresoftware.b4a;

// A class module instance; its BA raises events to the instance.
public interface B4AClass {
	boolean IsInitialized();

	public abstract static class ImplB4AClass implements B4AClass {
		public BA ba;

		public boolean IsInitialized() { return ba != null; }
	}
}
