// Stand-in for the B4A AnimationPlus library (flm.b4a.animationplus): written from the app's callers.
package flm.b4a.animationplus;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import anywheresoftware.b4a.BA;

// A view animation that raises <event>_animationend when it finishes.
public class AnimationPlusWrapper {
	private Animation animation;

	// Moves from (fromDX, fromDY) to (toDX, toDY), in pixels relative to the view's place.
	public void InitializeTranslate(final BA ba, String eventName, float fromDX, float fromDY, float toDX, float toDY) {
		animation = new TranslateAnimation(fromDX, toDX, fromDY, toDY);
		final String ev = eventName.toLowerCase(BA.cul) + "_animationend";
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation a) {
			}

			public void onAnimationRepeat(Animation a) {
			}

			// Raised after the current drawing pass.
			public void onAnimationEnd(Animation a) {
				ba.raiseEventFromUI(AnimationPlusWrapper.this, ev);
			}
		});
	}

	public void setDuration(long ms) {
		animation.setDuration(ms);
	}

	public void Start(View view) {
		view.startAnimation(animation);
	}
}
