// Stand-in for the B4A runtime's ScrollViewWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

// A vertical scroll view holding one panel as wide as the view and innerHeight high.
public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	public void Initialize(BA ba, int innerHeight) { Initialize2(ba, innerHeight, ""); }

	public void Initialize2(BA ba, int innerHeight, String eventName) {
		setObject(new ScrollView(ba.context));
		getObject().addView(new BALayout(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		innerInitialize(ba, eventName, true);
	}

	// Scrolls to y; again after the pending layout, when the panel has its new height (chat).
	public void setScrollPosition(final int y) {
		final ScrollView v = getObject();
		v.scrollTo(0, y);
		v.post(new Runnable() {
			public void run() { v.scrollTo(0, y); }
		});
	}

	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}
}
