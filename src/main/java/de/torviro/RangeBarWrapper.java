/*
 * Exposes a RangeBar widget to B4A code, forwarding its tick, bar, pin and color settings.
 * Initialize or _initialize must run first. That step creates the widget and hooks a listener that
 * turns range changes into a B4A event named from the lowercased prefix. The designer path moves
 * the widget into the base panel's parent at the panel's bounds. The left and top accessors then
 * read and write the BALayout parameters set there.
 */
package de.torviro;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.appyvet.rangebar.RangeBar;

@BA.ShortName("RangeBar")
@BA.Version(1.02f)
public class RangeBarWrapper extends ViewWrapper<RangeBar> implements Common.DesignerCustomView{

    /**
     * A lowercased prefix; the event sub is looked up as this value plus _onrangebarchange.
     */
    private String eventName;
    private BA ba;
    private RangeBar.OnRangeBarChangeListener listener;

    @Override
    public void Initialize(final BA ba, final String eventName) {
        // Runs the same setup as the designer path, with no form object.
        _initialize(ba, null, eventName);
    }

    public void _initialize(final BA ba, Object formobject, String eventName) {

        this.eventName = eventName.toLowerCase(BA.cul);
        this.ba = ba;
        setObject(new RangeBar(ba.context));

        listener = new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // The event is raised only when the B4A side defines the sub. For the prefix Price
                // the sub is price_onrangebarchange, and it receives the bar, both pin indices and
                // both pin labels, in that order.
                if (ba.subExists(RangeBarWrapper.this.eventName + "_onrangebarchange"))
                    ba.raiseEvent(ba.context, RangeBarWrapper.this.eventName + "_onrangebarchange", rangeBar, leftPinIndex, rightPinIndex, leftPinValue, rightPinValue);
            }
        };

        getObject().setOnRangeBarChangeListener(listener);
    }

    public void setTickStart(float val) {
        getObject().setTickStart(val);
    }

    public void setTickInterval(float val) {
        getObject().setTickInterval(val);
    }

    public void setTickEnd(float val) {
        getObject().setTickEnd(val);
    }

    public void setTickHeight(float val) {
        getObject().setTickHeight(val);
    }

    public void setBarWeight(float val) {
        getObject().setBarWeight(val);
    }

    public void setBarColor(int color) {
        getObject().setBarColor(color);
    }

    public void setPinColor(int color) {
        getObject().setPinColor(color);
    }

    public void setPinTextColor(int color) {
        getObject().setPinTextColor(color);
    }

    public void setRangeBarEnabled(boolean val) {
        getObject().setRangeBarEnabled(val);
    }

    public void setTickColor(int color) {
        getObject().setTickColor(color);
    }

    public void setSelectorColor(int color) {
        getObject().setSelectorColor(color);
    }

    public void setConnectingLineWeight(float val) {
        getObject().setConnectingLineWeight(val);
    }

    public void setConnectingLineColor(int color) {
        getObject().setConnectingLineColor(color);
    }

    public void setPinRadius(float val) {
        getObject().setPinRadius(val);
    }

    public float getTickStart() {
        return getObject().getTickStart();
    }

    public float getTickEnd() {
        return getObject().getTickEnd();
    }

    public int getTickCount() {
        return getObject().getTickCount();
    }

    public void setRangePinsByIndices(int leftIndex, int rightIndex) {
        getObject().setRangePinsByIndices(leftIndex, rightIndex);
    }

    public void setSeekPinByIndex(int pinIndex) {
        getObject().setSeekPinByIndex(pinIndex);
    }

    public void setRangePinsByValue(float lv, float rv) {
        getObject().setRangePinsByValue(lv, rv);
    }

    public void setSeekPinByValue(float val) {
        getObject().setSeekPinByValue(val);
    }

    public boolean isRangeBar() {
        return getObject().isRangeBar();
    }

    public int getLeftIndex() {
        return getObject().getLeftIndex();
    }

    public int getRightIndex() {
        return getObject().getRightIndex();
    }

    public double getTickInterval() {
        return getObject().getTickInterval();
    }


    @Override
    public void setEnabled(boolean val) {
        getObject().setEnabled(val);
    }

    /**
     * Uses BALayout parameters, which the left and top accessors cast to. A view attached with
     * another layout type would make them throw ClassCastException.
     */
    public void AddToParent(ViewGroup parent, int left, int top, int width, int height) {
        parent.addView(getObject(), new BALayout.LayoutParams(left, top, width, height));
    }

    @Override
    public void DesignerCreateView(PanelWrapper basePanel, LabelWrapper label, Map props) {
        // The base panel must already be attached, since its parent receives the bar.
        ViewGroup parent = (ViewGroup)basePanel.getObject().getParent();

        // The bounds are read while the base panel is still attached, before it is removed.
        AddToParent(parent, basePanel.getLeft(), basePanel.getTop(), basePanel.getWidth(), basePanel.getHeight());
        basePanel.RemoveView(); // the range bar takes the place of the designer's base panel
    }

    @Override
    public void setLeft(int left) {
        ((BALayout.LayoutParams)getObject().getLayoutParams()).left = left;
        // Changing the parameter alone does not move the view. The parent's layout request applies
        // the new left on the next layout pass.
        getObject().getParent().requestLayout();
    }


    @Override
    public int getLeft() {
        // Returns the stored parameter rather than the laid-out position, so it reflects a setLeft
        // before layout has run.
        return ((BALayout.LayoutParams)getObject().getLayoutParams()).left;
    }

    @Override
    public void setTop(int top) {
        ((BALayout.LayoutParams)getObject().getLayoutParams()).top = top;
        // As with setLeft, the new top takes effect once the parent lays out again.
        getObject().getParent().requestLayout();
    }


    @Override
    public int getTop() {
        // Reads the stored top parameter, which can differ from the on-screen position until
        // layout runs.
        return ((BALayout.LayoutParams)getObject().getLayoutParams()).top;
    }
}
