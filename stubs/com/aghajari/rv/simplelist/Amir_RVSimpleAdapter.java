// Stand-in for the Amir_RecyclerView B4A library's simple adapter (com.aghajari.rv.simplelist): written from the app's callers.
package com.aghajari.rv.simplelist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

// Items are added one by one with a view type and a height. Raises <event>_oncreatelayout(data),
// _onbindlayout(position, data), _onitemclick(holder panel, position) and _onitemlongclick
// (a long click is followed by the click, as the library does).
public class Amir_RVSimpleAdapter extends AbsObjectWrapper<RecyclerView.Adapter> {

	public void Initialize(BA ba, String eventName) {
		setObject(new SimpleAdapter(ba, eventName.toLowerCase(BA.cul)));
	}

	// The passed view is the caller's template; rows are built in _oncreatelayout, so only the
	// type and the height are kept.
	public void AddCustomItem(int viewType, ViewGroup view, int height) {
		SimpleAdapter a = (SimpleAdapter) getObject();
		a.items.add(new int[] {viewType, height});
		a.notifyItemInserted(a.items.size() - 1);
	}

	private static class Holder extends RecyclerView.ViewHolder {
		final SimpleItemData data;

		Holder(SimpleItemData data) {
			super(data.getParent().getObject());
			this.data = data;
		}
	}

	private static class SimpleAdapter extends RecyclerView.Adapter<Holder> {
		final ArrayList<int[]> items = new ArrayList<int[]>();
		private final BA ba;
		private final String ev;

		SimpleAdapter(BA ba, String ev) {
			this.ba = ba;
			this.ev = ev;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public int getItemViewType(int position) {
			return items.get(position)[0];
		}

		@Override
		public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
			final PanelWrapper p = new PanelWrapper();
			p.setObject(new BALayout(parent.getContext()));
			final Holder h = new Holder(new SimpleItemData(p));
			if (ba.subExists(ev + "_onitemclick"))
				h.itemView.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(SimpleAdapter.this, ev + "_onitemclick", p, h.getAdapterPosition());
					}
				});
			if (ba.subExists(ev + "_onitemlongclick"))
				h.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						ba.raiseEvent(SimpleAdapter.this, ev + "_onitemlongclick", p, h.getAdapterPosition());
						return false;
					}
				});
			ba.raiseEvent(this, ev + "_oncreatelayout", h.data);
			return h;
		}

		@Override
		public void onBindViewHolder(Holder h, int position) {
			ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
			if (lp != null) {
				lp.height = items.get(position)[1];
				h.itemView.requestLayout();
			}
			ba.raiseEvent(this, ev + "_onbindlayout", position, h.data);
		}
	}
}
