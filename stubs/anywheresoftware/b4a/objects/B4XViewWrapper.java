// Stand-in for the B4A runtime's B4XViewWrapper (and XUI): written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

// Wraps any view; the app uses it for panels made by XUI.CreatePanel.
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() { return (View) getObject(); }

	public void AddView(View view, int left, int top, int width, int height) {
		ViewGroupWrapper.add((ViewGroup) getObject(), view, left, top, width, height);
	}

	public void setColor(int color) { view().setBackgroundColor(color); }

	public void setWidth(int width) { ViewWrapper.setSize(view(), true, width); }

	public void setHeight(int height) { ViewWrapper.setSize(view(), false, height); }

	public void setTag(Object tag) { view().setTag(tag); }

	public static class XUI {
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			B4XViewWrapper x = new B4XViewWrapper();
			x.setObject(p.getObject());
			return x;
		}

		// The app's files folder.
		public String getDefaultFolder() { return BA.applicationContext.getFilesDir().getAbsolutePath(); }
	}
}
