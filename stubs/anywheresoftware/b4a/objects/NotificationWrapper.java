// Stand-in for the B4A runtime's NotificationWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

// The wrapped object is the Notification.Builder; Notify posts it through NotificationManager.
public class NotificationWrapper extends AbsObjectWrapper<Object> {
	private static final String CHANNEL = "channel_";

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	// importance: a NotificationManager.IMPORTANCE_* level (4 = high); one channel per level.
	public void Initialize2(int importance) {
		Context c = BA.applicationContext;
		Notification.Builder b;
		if (Build.VERSION.SDK_INT >= 26) {
			manager().createNotificationChannel(new NotificationChannel(CHANNEL + importance, c.getApplicationInfo().loadLabel(c.getPackageManager()), importance));
			b = new Notification.Builder(c, CHANNEL + importance);
		} else {
			b = new Notification.Builder(c);
			if (importance >= NotificationManager.IMPORTANCE_HIGH) b.setPriority(Notification.PRIORITY_HIGH);
		}
		b.setAutoCancel(true);
		setObject(b);
	}

	// Drawable resource by name; the app icon when there is none.
	public void setIcon(String name) {
		Context c = BA.applicationContext;
		int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
		if (id == 0) id = c.getApplicationInfo().icon;
		if (id == 0) id = android.R.drawable.sym_def_app_icon;
		builder().setSmallIcon(id);
	}

	// activity: the Class of the activity that a tap on the notification opens.
	public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
		Context c = BA.applicationContext;
		Notification.Builder b = builder().setContentTitle(title).setContentText(body);
		if (activity instanceof Class) {
			Intent i = new Intent(c, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			b.setContentIntent(PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
	}

	public void Notify(int id) { manager().notify(id, builder().build()); }

	public void Cancel(int id) { manager().cancel(id); }

	private Notification.Builder builder() { return (Notification.Builder) getObject(); }
}
