// Stand-in for the B4A runtime's XmlLayoutBuilder: written from its callers in this app.
package anywheresoftware.b4a.object;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
	// A drawable resource of the app by name.
	public Drawable GetDrawable(String name) {
		Resources r = BA.applicationContext.getResources();
		int id = r.getIdentifier(name, "drawable", BA.packageName);
		if (id == 0)
			throw new Resources.NotFoundException("drawable " + name);
		return r.getDrawable(id, BA.applicationContext.getTheme());
	}
}
