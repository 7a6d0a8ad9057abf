// Stand-in for the B4A runtime's TextViewWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

// Text members shared by labels, buttons and edit texts. Text sizes are in sp.
public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() { return getObject().getText().toString(); }

	public void setText(CharSequence text) { getObject().setText(text); }

	public int getTextColor() { return getObject().getCurrentTextColor(); }

	public void setTextColor(int color) { getObject().setTextColor(color); }

	public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }

	public void setTextSize(float size) { getObject().setTextSize(size); }

	public Typeface getTypeface() { return getObject().getTypeface(); }

	public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }

	public void setGravity(int gravity) { getObject().setGravity(gravity); }

	public void setSingleLine(boolean singleLine) { getObject().setSingleLine(singleLine); }
}
