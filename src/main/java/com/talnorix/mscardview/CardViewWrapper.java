/*
 * Wraps a support CardView as a B4A view whose content sits in a panel that fills the card. The
 * card is built either by Initialize, through innerInitialize, or by DesignerCreateView.
 * DesignerCreateView needs the context and event name that _initialize stores, so _initialize must
 * run first. Both paths leave the inner panel as the card's first child, which getPanel returns.
 * The elevation, radius and padding calls pass straight through to the card.
 */
package com.talnorix.mscardview;

import android.support.v7.widget.CardView;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

@BA.ShortName("MSCardView")
@BA.Version(0.93f)
@BA.Author("example_author")
public class CardViewWrapper extends ViewWrapper<CardView> implements Common.DesignerCustomView{
	private BA ba;
	private String eventName;
	/**
	 * One shared wrapper that getPanel rebinds on each call, so every caller gets this same object
	 * pointing at the card's current first child.
	 */
	private PanelWrapper pw=new PanelWrapper();

	
	public void Initialize(final BA ba, String eventName) {
		super.Initialize(ba, eventName);
		PanelWrapper pw=new PanelWrapper();
		pw.Initialize(ba,eventName);
		getObject().addView(pw.getObject(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	public void innerInitialize(final BA ba,final String eventName,final boolean keepOldObject){
		if(keepOldObject == false){
			setObject(new CardView(ba.context));
			getObject().setUseCompatPadding(true);
		}
		// Passing true stops the superclass from replacing the card that was just built or kept.
		super.innerInitialize(ba, eventName, true);
	}

	public PanelWrapper getPanel(){
		pw.setObject((ViewGroup)getObject().getChildAt(0));
		return pw;
	}

	public void setMaxElevation(float MaxElev){
		getObject().setMaxCardElevation(MaxElev);
	}

	public void setRadius(float radius){
		getObject().setRadius(radius);
	}

	public void setElevation(float elevation){
		getObject().setCardElevation(elevation);
	}
	public float getMaxElevation(){
		return getObject().getMaxCardElevation();
	}	
	
	public float getRadius(){
		return getObject().getRadius();
	}
	
	public float getElevation(){
		return getObject().getCardElevation();
	}
	public void setContentPadding(int left,int top,int right,int bottom){
			getObject().setContentPadding(left, top, right, bottom);
	}

	public void _initialize(BA ba,Object formobject, String eventName){
		this.eventName=eventName.toLowerCase(BA.cul);
		this.ba=ba;
	}

	/**
	 * Builds the card with its inner panel and adds it at 0,0 in base, sized to base's size at
	 * this moment.
	 */
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props){
		// ba and eventName come only from _initialize, so calling this before _initialize leaves
		// ba null and fails here.
		final CardView c=new CardView(ba.context);
		c.setUseCompatPadding(true);
		PanelWrapper pw=new PanelWrapper();
		pw.Initialize(ba,eventName);
		c.addView(pw.getObject(),ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setObject(c);
		base.AddView(c,0,0,base.getWidth(),base.getHeight());
	}
}
