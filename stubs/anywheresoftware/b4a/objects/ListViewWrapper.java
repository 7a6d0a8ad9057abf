// Stand-in for the B4A runtime's ListViewWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

// A list of single-line items drawn like the template SingleLineLayout.Label; a tap raises
// <ev>_itemclick(position, value), the value being the item's text.
public class ListViewWrapper extends ViewWrapper<ListView> {
	private final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
	private SingleLineLayout singleLine;
	private BaseAdapter adapter;

	public static class SingleLineLayout {
		public LabelWrapper Label = new LabelWrapper();
		int itemHeight;
		private final BaseAdapter adapter;

		SingleLineLayout(BaseAdapter adapter) { this.adapter = adapter; }

		public void setItemHeight(int height) {
			itemHeight = height;
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new ListView(ba.context));
			items.clear();
			adapter = new BaseAdapter() {
				public int getCount() { return items.size(); }

				public Object getItem(int i) { return items.get(i); }

				public long getItemId(int i) { return i; }

				public View getView(int i, View convert, ViewGroup parent) {
					TextView t = convert instanceof TextView ? (TextView) convert : new TextView(parent.getContext());
					TextView tpl = singleLine.Label.getObject();
					t.setText(items.get(i));
					t.setTextSize(TypedValue.COMPLEX_UNIT_PX, tpl.getTextSize());
					t.setTextColor(tpl.getTextColors());
					t.setGravity(tpl.getGravity());
					t.setTypeface(tpl.getTypeface());
					t.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, singleLine.itemHeight));
					return t;
				}
			};
			singleLine = new SingleLineLayout(adapter);
			singleLine.Label.setObject(new TextView(ba.context));
			singleLine.itemHeight = (int) (50 * ba.context.getResources().getDisplayMetrics().density);
			getObject().setAdapter(adapter);
		}
		super.innerInitialize(ba, eventName, true);
		final String ev = this.eventName;
		if (ev.length() > 0 && ba.subExists(ev + "_itemclick"))
			getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> p, View v, int position, long id) {
					ba.raiseEvent(getObject(), ev + "_itemclick", position, items.get(position).toString());
				}
			});
	}

	/**
	 * This stub has only single-line items; the B4A ListView also offers two-line and bitmap items
	 * through its other Add methods, which are absent here.
	 */
	public void AddSingleLine(CharSequence text) {
		items.add(text);
		adapter.notifyDataSetChanged();
	}

	public SingleLineLayout getSingleLineLayout() { return singleLine; }
}
