/*
 * Places xclv below a top band 0.3 times the width tall, keeping its bottom edge near 92% of the
 * height.
 */
package com.calverix.chat.ehsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_users3 {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
 		LayoutBuilder.setScaleRate(0.3);
 		LayoutBuilder.scaleAll(views);
	    views.get("xclv").vw.setLeft((int)(0d*width));
		views.get("xclv").vw.setWidth((int)((1d-0d)*width));
		views.get("xclv").vw.setTop((int)(0.3d*width));
		// The height is the 92% line minus the top. For width 720 and height 1280, top is 216 and
		// height is (int)961.6, which is 961.
		views.get("xclv").vw.setHeight((int)(0.92d*height - 0.3d*width));
	
}
}
