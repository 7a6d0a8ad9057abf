// Stand-in for the RangeBar view (com.appyvet.rangebar): written from its caller RangeBarWrapper.
package com.appyvet.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar of ticks from tickStart to tickEnd every tickInterval, with a left and a right
 * pin on ticks (only the right one in seek mode). A drag moves the nearest pin; every pin change
 * is reported to the listener with both indices and their tick values as text.
 */
public class RangeBar extends View {
	public interface OnRangeBarChangeListener {
		void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private float tickStart = 0, tickEnd = 5, tickInterval = 1, tickHeight, barWeight, lineWeight, pinRadius;
	private int barColor = Color.LTGRAY, lineColor = 0xff33b5e5, pinColor = 0xff33b5e5, pinTextColor = Color.WHITE, selectorColor = 0xff33b5e5, tickColor = Color.BLACK;
	private boolean rangeBar = true;
	private int left, right;
	private boolean draggingLeft;
	private OnRangeBarChangeListener listener;

	public RangeBar(Context context) {
		super(context);
		density = context.getResources().getDisplayMetrics().density;
		tickHeight = density;
		barWeight = 2 * density;
		lineWeight = 4 * density;
		pinRadius = 12 * density;
		paint.setTextAlign(Paint.Align.CENTER);
		right = getTickCount() - 1;
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) { listener = l; }

	public int getTickCount() { return (int) ((tickEnd - tickStart) / tickInterval) + 1; }

	public float getTickStart() { return tickStart; }

	public float getTickEnd() { return tickEnd; }

	public double getTickInterval() { return tickInterval; }

	public int getLeftIndex() { return left; }

	public int getRightIndex() { return right; }

	public boolean isRangeBar() { return rangeBar; }

	public void setTickStart(float v) { tickStart = v; resetPins(); }

	public void setTickEnd(float v) { tickEnd = v; resetPins(); }

	public void setTickInterval(float v) { tickInterval = v; resetPins(); }

	public void setTickHeight(float v) { tickHeight = v; invalidate(); }

	public void setBarWeight(float v) { barWeight = v; invalidate(); }

	public void setBarColor(int c) { barColor = c; invalidate(); }

	public void setConnectingLineWeight(float v) { lineWeight = v; invalidate(); }

	public void setConnectingLineColor(int c) { lineColor = c; invalidate(); }

	public void setPinColor(int c) { pinColor = c; invalidate(); }

	public void setPinTextColor(int c) { pinTextColor = c; invalidate(); }

	public void setPinRadius(float v) { pinRadius = v; invalidate(); }

	public void setSelectorColor(int c) { selectorColor = c; invalidate(); }

	public void setTickColor(int c) { tickColor = c; invalidate(); }

	// false: a single seek pin (the right one) from the bar's start.
	public void setRangeBarEnabled(boolean v) {
		rangeBar = v;
		setPins(v ? left : 0, right);
	}

	public void setRangePinsByIndices(int leftIndex, int rightIndex) {
		if (leftIndex < 0 || rightIndex >= getTickCount() || leftIndex > rightIndex)
			throw new IllegalArgumentException("Pin index out of range: " + leftIndex + ", " + rightIndex);
		setPins(leftIndex, rightIndex);
	}

	public void setRangePinsByValue(float leftValue, float rightValue) {
		setRangePinsByIndices(indexOf(leftValue), indexOf(rightValue));
	}

	public void setSeekPinByIndex(int index) {
		setRangePinsByIndices(rangeBar ? Math.min(left, index) : 0, index);
	}

	public void setSeekPinByValue(float value) {
		setSeekPinByIndex(indexOf(value));
	}

	private int indexOf(float value) { return Math.round((value - tickStart) / tickInterval); }

	private String valueText(int index) {
		float v = tickStart + index * tickInterval;
		return v == (long) v ? Long.toString((long) v) : Float.toString(v);
	}

	private void resetPins() {
		left = 0;
		right = Math.max(0, getTickCount() - 1);
		invalidate();
	}

	private void setPins(int l, int r) {
		left = l;
		right = r;
		invalidate();
		if (listener != null)
			listener.onRangeChangeListener(this, left, right, valueText(left), valueText(right));
	}

	private float barLeft() { return getPaddingLeft() + pinRadius; }

	private float barWidth() { return getWidth() - getPaddingRight() - pinRadius - barLeft(); }

	private float xOf(int index) {
		int n = getTickCount() - 1;
		return barLeft() + (n <= 0 ? 0 : barWidth() * index / n);
	}

	@Override
	protected void onDraw(Canvas c) {
		float y = getHeight() / 2f;
		paint.setColor(barColor);
		paint.setStrokeWidth(barWeight);
		c.drawLine(barLeft(), y, barLeft() + barWidth(), y, paint);
		paint.setColor(tickColor);
		for (int i = 0; i < getTickCount(); i++)
			c.drawCircle(xOf(i), y, tickHeight, paint);
		paint.setColor(lineColor);
		paint.setStrokeWidth(lineWeight);
		c.drawLine(rangeBar ? xOf(left) : barLeft(), y, xOf(right), y, paint);
		if (rangeBar)
			drawPin(c, left, y);
		drawPin(c, right, y);
	}

	private void drawPin(Canvas c, int index, float y) {
		paint.setColor(selectorColor);
		c.drawCircle(xOf(index), y, pinRadius / 2, paint);
		paint.setColor(pinColor);
		c.drawCircle(xOf(index), y - pinRadius * 1.5f, pinRadius, paint);
		paint.setColor(pinTextColor);
		paint.setTextSize(pinRadius);
		c.drawText(valueText(index), xOf(index), y - pinRadius * 1.2f, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (!isEnabled())
			return false;
		int n = getTickCount() - 1;
		int index = n <= 0 ? 0 : Math.round((e.getX() - barLeft()) / barWidth() * n);
		index = Math.max(0, Math.min(n, index));
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			draggingLeft = rangeBar && Math.abs(index - left) < Math.abs(index - right) || rangeBar && index < left;
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (draggingLeft) {
			if (index != left)
				setPins(Math.min(index, right), right);
		} else if (index != right)
			setPins(left, Math.max(index, rangeBar ? left : 0));
		return true;
	}
}
