// Stand-in for the Amir_RecyclerView B4A library's SimpleItemData (com.aghajari.rv.simplelist): written from the app's callers.
package com.aghajari.rv.simplelist;

import anywheresoftware.b4a.objects.PanelWrapper;

// Handed to <event>_oncreatelayout / _onbindlayout: the item's holder panel.
public class SimpleItemData {
	private final PanelWrapper parent;

	SimpleItemData(PanelWrapper parent) {
		this.parent = parent;
	}

	public PanelWrapper getParent() {
		return parent;
	}
}
