// Stand-in for the support library's CardView (android.support.v7.widget): written from its caller CardViewWrapper.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.widget.FrameLayout;

/**
 * A FrameLayout on a white rounded rectangle, clipped to it and raised by its elevation. Content
 * padding is added inside the card; compat padding leaves room for the shadow around it.
 */
public class CardView extends FrameLayout {
	private final GradientDrawable card = new GradientDrawable();
	private float maxElevation;
	private boolean compatPadding;
	private int padLeft, padTop, padRight, padBottom;

	public CardView(Context context) {
		super(context);
		card.setColor(Color.WHITE);
		setClipToOutline(true);
		update();
	}

	public void setRadius(float radius) {
		card.setCornerRadius(radius);
		update();
	}

	public float getRadius() {
		return card.getCornerRadius();
	}

	public void setCardElevation(float elevation) {
		setElevation(elevation);
		if (elevation > maxElevation)
			setMaxCardElevation(elevation);
	}

	public float getCardElevation() {
		return getElevation();
	}

	public void setMaxCardElevation(float max) {
		maxElevation = max;
		update();
	}

	public float getMaxCardElevation() {
		return maxElevation;
	}

	public void setUseCompatPadding(boolean use) {
		compatPadding = use;
		update();
	}

	public void setContentPadding(int left, int top, int right, int bottom) {
		padLeft = left;
		padTop = top;
		padRight = right;
		padBottom = bottom;
		update();
	}

	// The background is the card inset by the shadow room; its outline gives the clip and shadow.
	private void update() {
		// Compat padding here is `ceil(maxElevation)` on every side. The support library's
		// CardView pads top and bottom by 1.5 times the max elevation, and by default adds room
		// for the corners.
		int inset = compatPadding ? (int) Math.ceil(maxElevation) : 0;
		setBackground(new InsetDrawable(card, inset));
		setPadding(inset + padLeft, inset + padTop, inset + padRight, inset + padBottom);
	}
}
