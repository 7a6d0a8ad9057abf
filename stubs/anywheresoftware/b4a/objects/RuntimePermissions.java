// Stand-in for the B4A runtime's RuntimePermissions: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	// Asks the user through the current activity; its onRequestPermissionsResult raises
	// activity_permissionresult. When already granted (or no activity is showing) the event is
	// posted from here, so it comes after the caller's Wait For is in place.
	public void CheckAndRequest(BA ba, String permission) {
		Activity a = ba.activity;
		if (a == null && ba.sharedProcessBA != null && ba.sharedProcessBA.activityBA != null && ba.sharedProcessBA.activityBA.get() != null)
			a = ba.sharedProcessBA.activityBA.get().activity;
		boolean granted = Check(permission);
		if (!granted && a != null) {
			a.requestPermissions(new String[] {permission}, 1);
			return;
		}
		ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, granted});
	}
}
