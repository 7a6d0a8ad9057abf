// Stand-in for the B4A runtime's ProgressBarWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;

import anywheresoftware.b4a.BA;

// A horizontal bar, progress 0..100.
public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal));
			getObject().setMax(100);
		}
		super.innerInitialize(ba, eventName, true);
	}

	public void setProgress(int progress) { getObject().setProgress(progress); }
}
