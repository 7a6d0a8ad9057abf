/*
 * Scales every view, then stretches scv_new and toolbar to the full measured width and pins the
 * toolbar to the top 10% of the height. Both names must be keys in the map.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_scv_new_layout {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Positions and sizes are fractions of the measured width and height
views.get("scv_new").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
// Only scv_new's left and width are set, so its top and height stay as scaleAll left them.
views.get("scv_new").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("toolbar").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("toolbar").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("toolbar").vw.setTop((int)((0)*MeasuredHeight/(double)100));
views.get("toolbar").vw.setHeight((int)(0.1*MeasuredHeight-0.0*MeasuredHeight));
}
}
