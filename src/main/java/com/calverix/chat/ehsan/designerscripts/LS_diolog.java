/*
 * Scales every view, then places listview1 with a 5% margin on each side over the middle fifth of
 * the measured height.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_diolog {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Positions and sizes are fractions of the measured width and height
views.get("listview1").vw.setLeft((int)(0.05*MeasuredWidth));
// At 480 by 800 the list is 24 in, 432 wide, 320 down and 160 tall, and the int cast truncates
// each value toward zero.
views.get("listview1").vw.setWidth((int)(0.95*MeasuredWidth-0.05*MeasuredWidth));
views.get("listview1").vw.setTop((int)(0.4*MeasuredHeight));
views.get("listview1").vw.setHeight((int)(0.6*MeasuredHeight-0.4*MeasuredHeight));
}
}
