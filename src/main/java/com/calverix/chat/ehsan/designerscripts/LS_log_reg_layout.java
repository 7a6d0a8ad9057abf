/*
 * Lays out a login block and a registration block on identical bounds under a top toolbar, with an
 * image and a label in the band between the toolbar and the blocks. Every view is scaled first,
 * then each of the 18 named views is set from fractions of the measured width and height. Each
 * name must be a key in the map, or the lookup yields null and the call throws.
 */
package com.calverix.chat.ehsan.designerscripts;

public class LS_log_reg_layout {

    
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, 
        java.util.Map captions, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, 
        final int MeasuredWidth, final int MeasuredHeight, float Scale) throws Exception{
    anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
    anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
    // Positions and sizes are fractions of the measured width and height
views.get("toolbar").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("toolbar").vw.setWidth((int)((100)*MeasuredWidth/(double)100)-(int)((0)*MeasuredWidth/(double)100));
views.get("toolbar").vw.setTop((int)((0)*MeasuredHeight/(double)100));
// The toolbar takes the top 18% of the height, and img_pro begins at this edge.
views.get("toolbar").vw.setHeight((int)(0.18*MeasuredHeight-0.0*MeasuredHeight));
views.get("pnl_log").vw.setLeft((int)(0.1*MeasuredWidth));
// The panel is 0.8W wide, which equals each field's width and the two buttons' widths added
// together: at 480 by 800 it is 48 in, 384 wide, 240 down and 480 tall.
views.get("pnl_log").vw.setWidth((int)(0.9*MeasuredWidth-0.1*MeasuredWidth));
views.get("pnl_log").vw.setTop((int)(0.3*MeasuredHeight));
views.get("pnl_log").vw.setHeight((int)(0.9*MeasuredHeight-0.3*MeasuredHeight));
views.get("edt_log_username").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
// Username and password fill stacked rows, each 10% of the height, starting from zero.
views.get("edt_log_username").vw.setWidth((int)(0.8*MeasuredWidth-0.0*MeasuredWidth));
views.get("edt_log_username").vw.setTop((int)((0)*MeasuredHeight/(double)100));
views.get("edt_log_username").vw.setHeight((int)(0.1*MeasuredHeight-0.0*MeasuredHeight));
views.get("edt_log_password").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("edt_log_password").vw.setWidth((int)(0.8*MeasuredWidth-0.0*MeasuredWidth));
views.get("edt_log_password").vw.setTop((int)(0.1*MeasuredHeight));
views.get("edt_log_password").vw.setHeight((int)(0.2*MeasuredHeight-0.1*MeasuredHeight));
views.get("check_log").vw.setLeft((int)(0.05*MeasuredWidth));
views.get("check_log").vw.setWidth((int)(0.13*MeasuredWidth-0.05*MeasuredWidth));
views.get("check_log").vw.setTop((int)(0.39*MeasuredHeight));
views.get("check_log").vw.setHeight((int)(0.45*MeasuredHeight-0.39*MeasuredHeight));
views.get("btn_log_log").vw.setLeft((int)(0.4*MeasuredWidth));
// btn_log_log spans 0.4W to 0.8W and btn_log_reg spans 0 to 0.4W on the same 0.5H to 0.6H row, so
// the two meet edge to edge.
views.get("btn_log_log").vw.setWidth((int)(0.8*MeasuredWidth-0.4*MeasuredWidth));
views.get("btn_log_log").vw.setTop((int)(0.5*MeasuredHeight));
views.get("btn_log_log").vw.setHeight((int)(0.6*MeasuredHeight-0.5*MeasuredHeight));
views.get("btn_log_reg").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("btn_log_reg").vw.setWidth((int)(0.4*MeasuredWidth-0.0*MeasuredWidth));
views.get("btn_log_reg").vw.setTop((int)(0.5*MeasuredHeight));
views.get("btn_log_reg").vw.setHeight((int)(0.6*MeasuredHeight-0.5*MeasuredHeight));
views.get("lbl_log_show").vw.setLeft((int)(0.15*MeasuredWidth));
// The label starts 0.02W to the right of check_log's right edge: at a width of 480 it is 72 in and
// 120 wide.
views.get("lbl_log_show").vw.setWidth((int)(0.4*MeasuredWidth-0.15*MeasuredWidth));
views.get("lbl_log_show").vw.setTop((int)(0.4*MeasuredHeight));
views.get("lbl_log_show").vw.setHeight((int)(0.45*MeasuredHeight-0.4*MeasuredHeight));
views.get("pnl_reg").vw.setLeft((int)(0.1*MeasuredWidth));
// pnl_reg repeats pnl_log's bounds exactly, so the two panels cover the same area.
views.get("pnl_reg").vw.setWidth((int)(0.9*MeasuredWidth-0.1*MeasuredWidth));
views.get("pnl_reg").vw.setTop((int)(0.3*MeasuredHeight));
views.get("pnl_reg").vw.setHeight((int)(0.9*MeasuredHeight-0.3*MeasuredHeight));
views.get("edt_reg_username").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("edt_reg_username").vw.setWidth((int)(0.8*MeasuredWidth-0.0*MeasuredWidth));
views.get("edt_reg_username").vw.setTop((int)((0)*MeasuredHeight/(double)100));
views.get("edt_reg_username").vw.setHeight((int)(0.1*MeasuredHeight-0.0*MeasuredHeight));
views.get("edt_reg_mail").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
// Three fields instead of two fill 10% rows down to 0.3H, above the check row at 0.39H.
views.get("edt_reg_mail").vw.setWidth((int)(0.8*MeasuredWidth-0.0*MeasuredWidth));
views.get("edt_reg_mail").vw.setTop((int)(0.1*MeasuredHeight));
views.get("edt_reg_mail").vw.setHeight((int)(0.2*MeasuredHeight-0.1*MeasuredHeight));
views.get("edt_reg_password").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("edt_reg_password").vw.setWidth((int)(0.8*MeasuredWidth-0.0*MeasuredWidth));
views.get("edt_reg_password").vw.setTop((int)(0.2*MeasuredHeight));
views.get("edt_reg_password").vw.setHeight((int)(0.3*MeasuredHeight-0.2*MeasuredHeight));
views.get("btn_reg_reg").vw.setLeft((int)(0.4*MeasuredWidth));
// The buttons keep the login row's spans, with btn_reg_log on the left half and btn_reg_reg on the
// right.
views.get("btn_reg_reg").vw.setWidth((int)(0.8*MeasuredWidth-0.4*MeasuredWidth));
views.get("btn_reg_reg").vw.setTop((int)(0.5*MeasuredHeight));
views.get("btn_reg_reg").vw.setHeight((int)(0.6*MeasuredHeight-0.5*MeasuredHeight));
views.get("btn_reg_log").vw.setLeft((int)((0)*MeasuredWidth/(double)100));
views.get("btn_reg_log").vw.setWidth((int)(0.4*MeasuredWidth-0.0*MeasuredWidth));
views.get("btn_reg_log").vw.setTop((int)(0.5*MeasuredHeight));
views.get("btn_reg_log").vw.setHeight((int)(0.6*MeasuredHeight-0.5*MeasuredHeight));
views.get("check_reg").vw.setLeft((int)(0.05*MeasuredWidth));
views.get("check_reg").vw.setWidth((int)(0.13*MeasuredWidth-0.05*MeasuredWidth));
views.get("check_reg").vw.setTop((int)(0.39*MeasuredHeight));
views.get("check_reg").vw.setHeight((int)(0.45*MeasuredHeight-0.39*MeasuredHeight));
views.get("lbl_reg_show").vw.setLeft((int)(0.15*MeasuredWidth));
views.get("lbl_reg_show").vw.setWidth((int)(0.4*MeasuredWidth-0.15*MeasuredWidth));
views.get("lbl_reg_show").vw.setTop((int)(0.4*MeasuredHeight));
views.get("lbl_reg_show").vw.setHeight((int)(0.45*MeasuredHeight-0.4*MeasuredHeight));
views.get("img_pro").vw.setLeft((int)(0.8*MeasuredWidth));
// img_pro fills the right 20% of the width from the toolbar's bottom at 0.18H to the panels' top
// at 0.3H: at 480 by 800 it is 96 by 96.
views.get("img_pro").vw.setWidth((int)(1.0*MeasuredWidth-0.8*MeasuredWidth));
views.get("img_pro").vw.setTop((int)(0.18*MeasuredHeight));
views.get("img_pro").vw.setHeight((int)(0.3*MeasuredHeight-0.18*MeasuredHeight));
views.get("lbl_selec_pro").vw.setLeft((int)(0.3*MeasuredWidth));
// The label spans the centre from 0.3W to 0.7W and ends at 0.3H, level with img_pro's bottom.
views.get("lbl_selec_pro").vw.setWidth((int)(0.7*MeasuredWidth-0.3*MeasuredWidth));
views.get("lbl_selec_pro").vw.setTop((int)(0.2*MeasuredHeight));
views.get("lbl_selec_pro").vw.setHeight((int)(0.3*MeasuredHeight-0.2*MeasuredHeight));
}
}
