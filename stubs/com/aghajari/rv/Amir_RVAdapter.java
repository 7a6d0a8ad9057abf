// Stand-in for the Amir_RecyclerView B4A library's adapter (com.aghajari.rv): written from the app's callers.
package com.aghajari.rv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

// An adapter that asks the module: <event>_getitemcount, _oncreateviewholder(holder panel, type)
// and _onbindviewholder(holder panel, position).
public class Amir_RVAdapter extends AbsObjectWrapper<RecyclerView.Adapter> {
	public final int LOOP_NEVER = 0;
	public final int LOOP_BOTTOM = 1;

	// The loop mode is accepted; the list shows each item once.
	public void Initialize(BA ba, String eventName, int loopMode) {
		setObject(new EventAdapter(ba, eventName.toLowerCase(BA.cul)));
	}

	public void NotifyItemChanged(int position) {
		getObject().notifyItemChanged(position);
	}

	static class Holder extends RecyclerView.ViewHolder {
		final PanelWrapper panel;

		Holder(PanelWrapper panel) {
			super(panel.getObject());
			this.panel = panel;
		}
	}

	private static class EventAdapter extends RecyclerView.Adapter<Holder> {
		private final BA ba;
		private final String ev;

		EventAdapter(BA ba, String ev) {
			this.ba = ba;
			this.ev = ev;
		}

		@Override
		public int getItemCount() {
			Object n = ba.raiseEvent(this, ev + "_getitemcount");
			return n instanceof Number ? ((Number) n).intValue() : 0;
		}

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			PanelWrapper p = new PanelWrapper();
			p.setObject(new BALayout(parent.getContext()));
			ba.raiseEvent(this, ev + "_oncreateviewholder", p, viewType);
			return new Holder(p);
		}

		@Override
		public void onBindViewHolder(Holder h, int position) {
			ba.raiseEvent(this, ev + "_onbindviewholder", h.panel, position);
		}
	}
}
