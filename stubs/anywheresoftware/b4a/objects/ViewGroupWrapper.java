// Stand-in for the B4A runtime's ViewGroupWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BALayout;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
	// Adds v at left/top with the given size (a FrameLayout parent gets the position as margins).
	static void add(ViewGroup parent, View v, int left, int top, int width, int height) {
		if (parent instanceof FrameLayout) {
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
			lp.leftMargin = left;
			lp.topMargin = top;
			parent.addView(v, lp);
		} else
			parent.addView(v, new BALayout.LayoutParams(left, top, width, height));
	}

	public void AddView(View view, int left, int top, int width, int height) {
		add(getObject(), view, left, top, width, height);
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public void RemoveAllViews() { getObject().removeAllViews(); }
}
