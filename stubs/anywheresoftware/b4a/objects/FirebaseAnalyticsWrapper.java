// Stand-in for the B4A FirebaseAnalytics library: written from the app's callers; nothing is sent anywhere.
package anywheresoftware.b4a.objects;

// The app only creates and initializes it.
public class FirebaseAnalyticsWrapper {
	public void Initialize() {
	}
}
