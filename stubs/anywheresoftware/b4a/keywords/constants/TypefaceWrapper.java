// Stand-in for the B4A runtime's TypefaceWrapper: written from its callers in this app.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	// The runtime's icon font: a copy of Debian's Material Icons font in the assets.
	public static Typeface getMATERIALICONS() { return LoadFromAssets("materialicons.ttf"); }

	// A font file from the assets; the default typeface when the name is empty or the file is missing.
	public static Typeface LoadFromAssets(String fileName) {
		if (fileName == null || fileName.length() == 0) return Typeface.DEFAULT;
		try {
			return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
		} catch (RuntimeException e) {
			return Typeface.DEFAULT;
		}
	}
}
