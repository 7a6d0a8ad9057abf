// Stand-in for the B4A runtime's Timer: written from its callers in this app.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

// Raises <event>_tick on the main thread every interval ms while enabled (dropped while the
// owning module is paused). Starts disabled.
public class Timer {
	private BA ba;
	private String sub;
	private long interval;
	private boolean enabled;
	private Runnable ticker;

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.sub = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() { return enabled; }

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		if (ticker != null)
			BA.handler.removeCallbacks(ticker);
		ticker = null;
		if (enabled && ba != null)
			schedule();
	}

	private void schedule() {
		ticker = new Runnable() {
			public void run() {
				if (ticker != this)
					return;
				BA.handler.postDelayed(this, interval);
				ba.raiseEvent(Timer.this, sub);
			}
		};
		BA.handler.postDelayed(ticker, interval);
	}
}
