/*
 * Places a text field, a top bar and two buttons as fractions of the measured size after scaling
 * every view. Each name looked up must be a key in the map, because a missing key gives null and
 * reading .vw then throws.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_1 {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    // Scaling runs first so that the setters below overwrite the scaled bounds of the views they
    // name.
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Positions and sizes are fractions of the measured width and height
views.get("edittext1").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
// The field spans the left 85% of the width and the bottom 7% of the height: at 480 by 800 it is
// 408 wide, 744 down and 56 tall.
views.get("edittext1").vw.setWidth((int)(0.85*MeasuredWidth-0.0*MeasuredWidth));
views.get("edittext1").vw.setTop((int)(0.93*MeasuredHeight));
views.get("edittext1").vw.setHeight((int)(1.0*MeasuredHeight-0.93*MeasuredHeight));
views.get("panbala").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("panbala").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("panbala").vw.setTop((int)((0)*MeasuredHeight/(double)100));
views.get("panbala").vw.setHeight((int)(0.1*MeasuredHeight-0.0*MeasuredHeight));
views.get("button1").vw.setLeft((int)(0.85*MeasuredWidth));
views.get("button1").vw.setWidth((int)(0.95*MeasuredWidth-0.85*MeasuredWidth));
// Top and height come from the width, so button1 is a 0.10W square sitting 0.02W above the bottom
// edge: at 480 by 800 its top is 742 and it is about 48 tall.
views.get("button1").vw.setTop((int)(1.0*MeasuredHeight-0.12*MeasuredWidth));
views.get("button1").vw.setHeight((int)(1.0*MeasuredHeight-0.02*MeasuredWidth-(1.0*MeasuredHeight-0.12*MeasuredWidth)));
views.get("button2").vw.setLeft((int)(0.85*MeasuredWidth));
views.get("button2").vw.setWidth((int)(1.0*MeasuredWidth-0.85*MeasuredWidth));
// button2 shares edittext1's vertical band and fills the width to the right of it.
views.get("button2").vw.setTop((int)(0.93*MeasuredHeight));
views.get("button2").vw.setHeight((int)(1.0*MeasuredHeight-0.93*MeasuredHeight));
}
}
