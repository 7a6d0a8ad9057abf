/*
 * After the 0.3 scale pass, sets sl2 to the full width and to a height of 1.3 times the width, so
 * its height depends on width alone. A width of 720 gives 936. Its left and top keep their scaled
 * values.
 */
package com.calverix.chat.ehsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_slid {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
 		LayoutBuilder.setScaleRate(0.3);
 		LayoutBuilder.scaleAll(views);
	    views.get("sl2").vw.setWidth((int)((1d-0d)*width));
		views.get("sl2").vw.setHeight((int)((1.3d-0d)*width));
}
}
