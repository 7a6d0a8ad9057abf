// Stand-in for the B4A runtime's Gravity constants: written from their callers in this app.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
	public static final int BOTTOM = android.view.Gravity.BOTTOM;
	public static final int CENTER = android.view.Gravity.CENTER;
	public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL;
	public static final int FILL = android.view.Gravity.FILL;
	public static final int LEFT = android.view.Gravity.LEFT;
	public static final int RIGHT = android.view.Gravity.RIGHT;
}
