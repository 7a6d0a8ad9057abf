// Stand-in for the B4A runtime's ViewWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

// Base of the view wrappers. Views sit absolutely in a BALayout, so position and size are the
// LayoutParams values, readable right after they are set (before any layout pass).
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	BA ba;
	String eventName = "";

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName, false);
	}

	// Subclasses create their view unless keepOldObject, then call this with true. Click and long
	// click are wired only where the module has the sub, so a view without one leaves the touch to
	// its parent. The sender is the view.
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		final String ev = eventName == null ? "" : eventName.toLowerCase(BA.cul);
		this.eventName = ev;
		final View v = getObject();
		if (v == null || ba == null || ev.length() == 0)
			return;
		if (ba.subExists(ev + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View x) { ba.raiseEvent(v, ev + "_click"); }
			});
		if (ba.subExists(ev + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View x) { ba.raiseEvent(v, ev + "_longclick"); return true; }
			});
	}

	// Size from the LayoutParams; MATCH_PARENT follows the parent, else the laid-out size.
	static int size(View v, boolean width) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		int s = lp == null ? -2 : width ? lp.width : lp.height;
		if (s >= 0)
			return s;
		if (s == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View)
			return size((View) v.getParent(), width);
		return width ? v.getWidth() : v.getHeight();
	}

	static void setSize(View v, boolean width, int s) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null)
			lp = new BALayout.LayoutParams(0, 0, 0, 0);
		if (width)
			lp.width = s;
		else
			lp.height = s;
		v.setLayoutParams(lp);
	}

	static int pos(View v, boolean left) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return left ? ((BALayout.LayoutParams) lp).left : ((BALayout.LayoutParams) lp).top;
		if (lp instanceof ViewGroup.MarginLayoutParams)
			return left ? ((ViewGroup.MarginLayoutParams) lp).leftMargin : ((ViewGroup.MarginLayoutParams) lp).topMargin;
		return left ? v.getLeft() : v.getTop();
	}

	static void setPos(View v, boolean left, int p) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null)
			lp = new BALayout.LayoutParams(0, 0, 0, 0);
		if (lp instanceof BALayout.LayoutParams) {
			if (left) ((BALayout.LayoutParams) lp).left = p; else ((BALayout.LayoutParams) lp).top = p;
		} else if (lp instanceof ViewGroup.MarginLayoutParams) {
			if (left) ((ViewGroup.MarginLayoutParams) lp).leftMargin = p; else ((ViewGroup.MarginLayoutParams) lp).topMargin = p;
		}
		v.setLayoutParams(lp);
	}

	public int getWidth() { return size(getObject(), true); }

	public void setWidth(int width) { setSize(getObject(), true, width); }

	public int getHeight() { return size(getObject(), false); }

	public void setHeight(int height) { setSize(getObject(), false, height); }

	public int getLeft() { return pos(getObject(), true); }

	public void setLeft(int left) { setPos(getObject(), true, left); }

	public int getTop() { return pos(getObject(), false); }

	public void setTop(int top) { setPos(getObject(), false, top); }

	public Object getTag() { return getObject().getTag(); }

	public void setTag(Object tag) { getObject().setTag(tag); }

	public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }

	public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

	public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }

	public void setElevation(float elevation) { getObject().setElevation(elevation); }

	public void setColor(int color) { getObject().setBackgroundColor(color); }

	public void setBackground(Drawable d) { getObject().setBackground(d); }

	// The bitmap stretched over the whole view.
	public BitmapDrawable SetBackgroundImageNew(Bitmap bitmap) {
		BitmapDrawable d = new BitmapDrawable(getObject().getResources(), bitmap);
		d.setGravity(Gravity.FILL);
		getObject().setBackground(d);
		return d;
	}

	public void Invalidate() { getObject().invalidate(); }

	public void RemoveView() {
		if (getObject().getParent() instanceof ViewGroup)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
