/*
 * After the 0.3 scale pass, places xclv at the top-left corner with the full width and 92% of the
 * height. For a height of 1280 that is 1177 pixels, because the int cast truncates 1177.6.
 */
package com.calverix.chat.ehsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_users2 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
 		LayoutBuilder.setScaleRate(0.3);
 		LayoutBuilder.scaleAll(views);
	    views.get("xclv").vw.setLeft((int)(0d*width));
		views.get("xclv").vw.setWidth((int)((1d-0d)*width));
		views.get("xclv").vw.setTop((int)(0d*height));
		views.get("xclv").vw.setHeight((int)((0.92d-0d)*height));
	
}
}
