/*
 * Scales every view, then stacks a full-width top bar over xclv, which runs from 9% to 94% of the
 * measured height. The bottom 6% is left clear of these two views, and both names must be keys in
 * the map.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_11 {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Positions and sizes are fractions of the measured width and height
views.get("panbala").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("panbala").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("panbala").vw.setTop((int)((0)*MeasuredHeight/(double)100));
views.get("panbala").vw.setHeight((int)(0.09*MeasuredHeight-0.0*MeasuredHeight));
views.get("xclv").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("xclv").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
// xclv starts at 0.09H, where panbala ends: at a height of 800 it is 72 down and 680 tall.
views.get("xclv").vw.setTop((int)(0.09*MeasuredHeight));
views.get("xclv").vw.setHeight((int)(0.94*MeasuredHeight-0.09*MeasuredHeight));
}
}
