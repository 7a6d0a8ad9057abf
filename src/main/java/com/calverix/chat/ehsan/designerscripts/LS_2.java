/*
 * Only scales every view in the map at a rate of 0.3 to the device; no view is placed by hand, so
 * each keeps its scaled designer bounds.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_2 {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
}
}
