// Stand-in for the B4A FirebaseNotifications library (push messages): written from the app's callers; no Google service is contacted.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Hands pushes to the app's "firebasemessaging" receiver as the real service does: an intent
 * that the receiver passes to FirebaseMessageWrapper.HandleIntent, which raises
 * <event>_messagearrived(RemoteMessageWrapper) or <event>_tokenrefresh(token). The token is made
 * once per install and kept in the app's preferences; topics are recorded there too.
 */
public class FirebaseNotificationsService {
	public static final String ACTION_MESSAGE = "b4a.firebase.MESSAGE";
	public static final String ACTION_TOKEN = "b4a.firebase.TOKEN";
	private static final String PREFS = "firebase_messaging";

	// A push arrived with these data fields (e.g. title, body).
	public static void deliver(Context ctx, java.util.Map<String, String> data) {
		Intent i = new Intent(ACTION_MESSAGE);
		for (java.util.Map.Entry<String, String> e : data.entrySet())
			i.putExtra(e.getKey(), e.getValue());
		send(ctx, i);
	}

	// Raises <event>_tokenrefresh with this install's token.
	public static void deliverToken(Context ctx) {
		send(ctx, new Intent(ACTION_TOKEN).putExtra("token", getToken(ctx)));
	}

	public static String getToken(Context ctx) {
		String t = prefs(ctx).getString("token", null);
		return t != null ? t : newToken(ctx);
	}

	public static Set<String> getTopics(Context ctx) {
		return prefs(ctx).getStringSet("topics", new HashSet<String>());
	}

	private static String newToken(Context ctx) {
		// The token is a UUID with its dashes removed (32 hex characters), not a registration
		// token issued by Firebase Cloud Messaging, so no server can push to it; messages come
		// only through deliver.
		String t = UUID.randomUUID().toString().replace("-", "");
		prefs(ctx).edit().putString("token", t).commit();
		return t;
	}

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	// Like a broadcast to the receiver <package>.firebasemessaging, on the next main-loop turn.
	private static void send(final Context ctx, final Intent i) {
		final String receiver = BA.packageName + ".firebasemessaging";
		i.setClassName(BA.packageName, receiver);
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					((BroadcastReceiver) Class.forName(receiver).getDeclaredConstructor().newInstance()).onReceive(ctx, i);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public static class FirebaseMessageWrapper {
		private BA ba;
		private String eventName;

		// The first Initialize of an install makes the token and reports it, as a new token is.
		public void Initialize(BA ba, String eventName) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
			if (prefs(ba.context).getString("token", null) == null) {
				newToken(ba.context);
				deliverToken(ba.context);
			}
		}

		public String getToken() {
			return FirebaseNotificationsService.getToken(BA.applicationContext);
		}

		// Works before Initialize too (the app may subscribe first).
		public void SubscribeToTopic(String topic) {
			// Unlike the real library, which subscribes the install to the topic with Firebase,
			// this only adds the name to the stored set, so no topic message arrives unless
			// deliver is called.
			Set<String> topics = new HashSet<String>(getTopics(BA.applicationContext));
			topics.add(topic);
			prefs(BA.applicationContext).edit().putStringSet("topics", topics).commit();
		}

		// True when the intent is a message or a token from this service.
		public boolean HandleIntent(Intent intent) {
			if (intent == null || ba == null)
				return false;
			if (ACTION_TOKEN.equals(intent.getAction())) {
				ba.raiseEvent(this, eventName + "_tokenrefresh", intent.getStringExtra("token"));
				return true;
			}
			if (!ACTION_MESSAGE.equals(intent.getAction()))
				return false;
			LinkedHashMap<Object, Object> data = new LinkedHashMap<Object, Object>();
			Bundle b = intent.getExtras();
			if (b != null)
				for (String k : b.keySet())
					data.put(k, b.getString(k));
			RemoteMessageWrapper m = new RemoteMessageWrapper();
			m.setObject(data);
			ba.raiseEvent(this, eventName + "_messagearrived", m);
			return true;
		}
	}

	// A received message; its object is the data map.
	public static class RemoteMessageWrapper extends AbsObjectWrapper<Object> {
		@SuppressWarnings("unchecked")
		public Map GetData() {
			Map m = new Map();
			m.setObject((java.util.Map<Object, Object>) getObject());
			return m;
		}
	}
}
