// Stand-in for the B4A runtime's Phone library: written from its callers in this app.
package anywheresoftware.b4a.phone;

import java.io.InputStream;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

// getSdkVersion and GetSettings are also called through instances.
public class Phone {
	public static int getSdkVersion() { return Build.VERSION.SDK_INT; }

	// A Settings.Secure value such as "android_id"; "" when unset.
	public static String GetSettings(String setting) {
		String v = Settings.Secure.getString(BA.applicationContext.getContentResolver(), setting);
		return v == null ? "" : v;
	}

	public static class PhoneIntents {
		public static Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
	}

	// Lets the user pick content; raises <event>_result(success, dir, fileName) with a copy of it
	// (posted, so it also arrives while the activity is still paused for the result).
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(java.util.Locale.ROOT); }

		public void Show(final BA ba, String mimeType, String title) {
			Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
			pick.setType(mimeType);
			pick.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent data) {
					String dir = "", name = "";
					boolean ok = false;
					if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
						// Unlike the B4A ContentChooser, which reports picked content as the
						// special folder ContentDir with the content URI as the file name, this
						// stub copies the content into a new file in the cache folder and reports
						// that file's folder and name. A failed copy is logged and reported as
						// success false with empty names.
						java.io.File f = new java.io.File(BA.applicationContext.getCacheDir(), "chosen_" + System.currentTimeMillis());
						try {
							copy(data.getData(), f);
							dir = f.getParent();
							name = f.getName();
							ok = true;
						} catch (Exception e) {
							BA.LogInfo("ContentChooser: " + e);
						}
					}
					ba.raiseEventFromDifferentThread(ContentChooser.this, null, 0, eventName + "_result", false, new Object[] {ok, dir, name});
				}
			}, Intent.createChooser(pick, title));
		}

		private static void copy(Uri uri, java.io.File target) throws Exception {
			InputStream in = BA.applicationContext.getContentResolver().openInputStream(uri);
			if (in == null) throw new java.io.FileNotFoundException(uri.toString());
			anywheresoftware.b4a.objects.streams.File.copyTo(in, target);
		}
	}
}
