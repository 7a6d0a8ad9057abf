/*
 * Only applies the designer scale pass at rate 0.3 to every view in the map, and sets no explicit
 * position or size for any view.
 */
package com.calverix.chat.ehsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_singlelinebitmap {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View v, anywheresoftware.b4a.keywords.LayoutValues lv, java.util.Map otherLayoutValues, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
 		LayoutBuilder.setScaleRate(0.3);
 		LayoutBuilder.scaleAll(views);
	
}
}
