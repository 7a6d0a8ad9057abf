/*
 * Scales every view, then stretches xclv across the full width between 8% and 92% of the measured
 * height, leaving a band above and below it.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_contact_layout {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Positions and sizes are fractions of the measured width and height
views.get("xclv").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("xclv").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("xclv").vw.setTop((int)(0.08*MeasuredHeight));
// At a height of 800 this gives a top of 64 and a height of 672, the 84% between the two marks.
views.get("xclv").vw.setHeight((int)(0.92*MeasuredHeight-0.08*MeasuredHeight));
}
}
