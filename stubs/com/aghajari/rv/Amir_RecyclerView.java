// Stand-in for the Amir_RecyclerView B4A library (com.aghajari.rv): written from the app's callers.
package com.aghajari.rv;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

// Wraps a RecyclerView; the app builds it as Initializer(ba, "Amir").ListView().Build().
public class Amir_RecyclerView extends ViewWrapper<RecyclerView> {

	public RVInitializer Initializer(BA ba, String eventName) {
		return new RVInitializer(this, ba, eventName);
	}

	public void setAdapter(RecyclerView.Adapter adapter) {
		getObject().setAdapter(adapter);
	}

	// Wraps whatever adapter the list holds, a simple adapter too.
	public Amir_RVAdapter getAdapter2() {
		Amir_RVAdapter a = new Amir_RVAdapter();
		a.setObject(getObject().getAdapter());
		return a;
	}

	private void build(BA ba, String eventName) {
		setObject(new RecyclerView(ba.context));
		innerInitialize(ba, eventName.toLowerCase(BA.cul), true);
	}

	public static class RVInitializer {
		private final Amir_RecyclerView rv;
		private final BA ba;
		private final String eventName;

		RVInitializer(Amir_RecyclerView rv, BA ba, String eventName) {
			this.rv = rv;
			this.ba = ba;
			this.eventName = eventName;
		}

		// A vertical list: the only layout RecyclerView here has.
		public RVInitializer ListView() {
			return this;
		}

		public void Build() {
			rv.build(ba, eventName);
		}
	}
}
