// Stand-in for the B4A runtime's ServiceHelper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public ServiceHelper(Service service) { }

	public static void init() {
	}

	// The starter service (<package>.starter) runs before anything else: activities and other
	// services wait (addWaitForLayout) until its first start has been handled.
	public static class StarterHelper {
		private static boolean starterStarted, starterDone;
		private static final String STARTER = BA.packageName + ".starter";
		private static final ArrayList<Runnable> waiting = new ArrayList<Runnable>();
		// Service BAs whose create waits for the starter.
		private static final ArrayList<BA> deferred = new ArrayList<BA>();

		private static boolean isStarter(BA ba) {
			if (ba.service != null)
				return ba.service.getClass().getName().equals(STARTER);
			try {
				return Class.forName(STARTER).getField("processBA").get(null) == ba;
			} catch (Exception e) {
				return false;
			}
		}

		private static void startStarter(Context c) {
			if (starterStarted)
				return;
			starterStarted = true;
			try {
				c.getApplicationContext().startService(new Intent(c.getApplicationContext(), Class.forName(STARTER)));
			} catch (ClassNotFoundException e) {
				starterDone = true;
			}
		}

		private static void runWaiting() {
			ArrayList<Runnable> w = new ArrayList<Runnable>(waiting);
			waiting.clear();
			for (Runnable r : w)
				BA.handler.post(r);
		}

		// True: the caller goes on (posts its layout wait); false: wl runs once the starter is done.
		public static boolean startFromActivity(Activity activity, BA ba, Runnable wl, boolean dontWait) {
			if (starterDone)
				return true;
			startStarter(activity);
			if (starterDone)
				return true;
			waiting.add(wl);
			return false;
		}

		// True: raise service_create now; false: onStartCommand defers create and start.
		public static boolean startFromServiceCreate(BA ba, boolean dontWait) {
			if (starterDone || isStarter(ba))
				return true;
			startStarter(ba.context);
			if (!starterDone)
				deferred.add(ba);
			return starterDone;
		}

		// Runs the start now (true), or returns false so the caller queues create+start.
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			if (isStarter(ba)) {
				handleStart.run();
				if (!starterDone) {
					starterDone = true;
					runWaiting();
				}
				return true;
			}
			if (deferred.remove(ba) || !starterDone)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			if (starterDone)
				BA.handler.post(r);
			else
				waiting.add(r);
		}

		public static void removeWaitForLayout() {
		}

		// The intent the service was started with; one forwarded by its receiver is unwrapped.
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
			if (intent != null && intent.hasExtra("b4a_internal_intent"))
				intent = intent.getParcelableExtra("b4a_internal_intent");
			IntentWrapper w = new IntentWrapper();
			w.setObject(intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> unused) {
			context.startService(intent);
		}
	}
}
