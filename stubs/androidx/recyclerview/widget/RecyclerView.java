// Stand-in for androidx RecyclerView (a plain vertical list): written from the app's callers and the com.aghajari.rv stand-ins.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import java.util.ArrayList;

import anywheresoftware.b4a.BALayout;

// A ScrollView holding one item view per adapter position, stacked top to bottom. Each item keeps
// BALayout.LayoutParams, so its height can be changed by the binding code at any time.
public class RecyclerView extends ViewGroup {
	private static final Handler main = new Handler(Looper.getMainLooper());
	private final ScrollView scroll;
	private final Items items;
	/**
	 * One holder is created per adapter position and kept until the list shrinks or the adapter
	 * changes, so every row exists at once; unlike the real RecyclerView, which creates holders
	 * only for rows on screen and recycles them through a pool, this stub never recycles.
	 */
	private final ArrayList<ViewHolder> holders = new ArrayList<ViewHolder>();
	private Adapter adapter;
	private boolean rebuildPosted;
	private final Runnable rebuild = new Runnable() {
		public void run() {
			rebuildPosted = false;
			rebuild();
		}
	};

	public RecyclerView(Context context) {
		super(context);
		scroll = new ScrollView(context);
		items = new Items(context);
		scroll.addView(items, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		addView(scroll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public Adapter getAdapter() { return adapter; }

	public void setAdapter(Adapter a) {
		if (adapter != null)
			adapter.view = null;
		adapter = a;
		items.removeAllViews();
		holders.clear();
		if (a != null) {
			a.view = this;
			dataChanged();
		}
	}

	// Items are created and bound on the next main-loop turn, like a layout pass would.
	void dataChanged() {
		if (!rebuildPosted) {
			rebuildPosted = true;
			main.post(rebuild);
		}
	}

	void itemChanged(int position) {
		if (!rebuildPosted && position >= 0 && position < holders.size()) {
			// This binds at once, inside the notify call; the real RecyclerView only marks the
			// item and rebinds it during its next layout pass.
			adapter.onBindViewHolder(holders.get(position), position);
			items.requestLayout();
		}
	}

	// Keeps the holder at each position when its view type still matches; rebinds every item.
	@SuppressWarnings("unchecked")
	private void rebuild() {
		if (adapter == null)
			return;
		int n = Math.max(0, adapter.getItemCount());
		while (holders.size() > n)
			items.removeView(holders.remove(holders.size() - 1).itemView);
		for (int i = 0; i < n; i++) {
			int type = adapter.getItemViewType(i);
			if (i < holders.size() && holders.get(i).viewType == type) {
				adapter.onBindViewHolder(holders.get(i), i);
				continue;
			}
			ViewHolder h = adapter.onCreateViewHolder(items, type);
			h.viewType = type;
			if (!(h.itemView.getLayoutParams() instanceof BALayout.LayoutParams))
				h.itemView.setLayoutParams(new BALayout.LayoutParams(0, 0, itemWidth(), wrapHeight(h.itemView)));
			if (i < holders.size()) {
				items.removeView(holders.get(i).itemView);
				holders.set(i, h);
			} else
				holders.add(h);
			items.addView(h.itemView, i);
			adapter.onBindViewHolder(h, i);
		}
		items.requestLayout();
	}

	private int itemWidth() {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp != null && lp.width > 0)
			return lp.width;
		return getWidth() > 0 ? getWidth() : ViewGroup.LayoutParams.MATCH_PARENT;
	}

	// Height of a new item before binding: the bottom of its lowest child.
	private static int wrapHeight(View v) {
		int h = 0;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ViewGroup.LayoutParams lp = ((ViewGroup) v).getChildAt(i).getLayoutParams();
				if (lp != null)
					h = Math.max(h, (lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : 0) + Math.max(0, lp.height));
			}
		return h;
	}

	@Override
	public boolean canScrollVertically(int direction) { return scroll.canScrollVertically(direction); }

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		scroll.measure(widthSpec, heightSpec);
		setMeasuredDimension(resolveSize(scroll.getMeasuredWidth(), widthSpec), resolveSize(scroll.getMeasuredHeight(), heightSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		scroll.layout(0, 0, r - l, b - t);
	}

	// Stacks the items; each item's top is written back into its LayoutParams.
	private static class Items extends ViewGroup {
		Items(Context c) { super(c); }

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			int w = MeasureSpec.getSize(widthSpec), y = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View c = getChildAt(i);
				BALayout.LayoutParams lp = (BALayout.LayoutParams) c.getLayoutParams();
				lp.top = y;
				if (c.getVisibility() == GONE)
					continue;
				int h = Math.max(0, lp.height);
				c.measure(MeasureSpec.makeMeasureSpec(lp.width >= 0 ? lp.width : w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
				y += h;
			}
			setMeasuredDimension(w, y);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			for (int i = 0; i < getChildCount(); i++) {
				View c = getChildAt(i);
				BALayout.LayoutParams lp = (BALayout.LayoutParams) c.getLayoutParams();
				c.layout(lp.left, lp.top, lp.left + c.getMeasuredWidth(), lp.top + c.getMeasuredHeight());
			}
		}
	}

	public abstract static class ViewHolder {
		public final View itemView;
		int viewType;

		public ViewHolder(View itemView) { this.itemView = itemView; }

		// Position of this holder in the list, or -1 when it is no longer shown.
		public final int getAdapterPosition() {
			ViewParent p = itemView.getParent();
			return p instanceof ViewGroup ? ((ViewGroup) p).indexOfChild(itemView) : -1;
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		RecyclerView view;

		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();

		public int getItemViewType(int position) { return 0; }

		public final void notifyDataSetChanged() {
			if (view != null)
				view.dataChanged();
		}

		/**
		 * This rebuilds and rebinds every item, as notifyDataSetChanged does; the real
		 * RecyclerView inserts only that item and shifts the positions after it, with an item
		 * animation.
		 */
		public final void notifyItemInserted(int position) { notifyDataSetChanged(); }

		public final void notifyItemChanged(int position) {
			if (view != null)
				view.itemChanged(position);
		}
	}
}
