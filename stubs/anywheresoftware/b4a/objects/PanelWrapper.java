// Stand-in for the B4A runtime's PanelWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

// A BALayout. Besides click it raises <ev>_touch(action, x, y) when the module has that sub.
public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
		final String ev = this.eventName;
		final View v = getObject();
		if (ev.length() > 0 && ba.subExists(ev + "_touch"))
			v.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View x, MotionEvent e) {
					ba.raiseEvent(v, ev + "_touch", e.getActionMasked(), e.getX(), e.getY());
					return true;
				}
			});
	}
}
