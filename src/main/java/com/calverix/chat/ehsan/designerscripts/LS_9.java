/*
 * Scales every view, then gives panel1 and imageview1 the same bounds at the top-left corner, so
 * the image covers the panel exactly. Both names must be keys in the map.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_9 {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Square views sized to the full measured width
views.get("panel1").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("panel1").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
// Top and height use MeasuredWidth rather than MeasuredHeight, so the square ignores the height:
// at 480 by 800 both views are 480 by 480 and fill the top 60%.
views.get("panel1").vw.setTop((int)((0)*MeasuredWidth/(double)100));
views.get("panel1").vw.setHeight((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("imageview1").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("imageview1").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("imageview1").vw.setTop((int)((0)*MeasuredWidth/(double)100));
views.get("imageview1").vw.setHeight((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
}
}
