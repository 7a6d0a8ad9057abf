// Stand-in for the B4A runtime's LayoutBuilder: written from its callers in this app (the designer scripts).
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	/**
	 * Ignores the rate; B4A keeps it as the AutoScale factor.
	 */
	public static void setScaleRate(double rate) { }

	// The layout loader already converts the file's dip values to this device's pixels, and the
	// scripts size everything from the measured parent, so there is nothing left to scale.
	public static void scaleAll(java.util.Map<String, ViewWrapperAndAnchor> views) {
	}

	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) { this.vw = vw; }
	}
}
