/*
 * Scales every view at rate 0.3, then anchors jsl at the top-left corner. jsl spans the whole
 * width and 92% of the height, so 1280 gives 1177 after the cast truncates 1177.6. ac_toolbar is
 * set to zero width and height at 0,0.
 */
package com.calverix.chat.ehsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_users {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
 		LayoutBuilder.setScaleRate(0.3);
 		LayoutBuilder.scaleAll(views);
	    views.get("jsl").vw.setLeft((int)(0d*width));
		views.get("jsl").vw.setWidth((int)((1d-0d)*width));
		views.get("jsl").vw.setTop((int)(0d*height));
		views.get("jsl").vw.setHeight((int)((0.92d-0d)*height));
		views.get("ac_toolbar").vw.setLeft((int)(0d*width));
		views.get("ac_toolbar").vw.setWidth((int)((0d-0d)*width));
		views.get("ac_toolbar").vw.setTop((int)(0d*height));
		views.get("ac_toolbar").vw.setHeight((int)((0d-0d)*height));
	
}
}
