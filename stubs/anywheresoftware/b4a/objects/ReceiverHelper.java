// Stand-in for the B4A runtime's ReceiverHelper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	public ReceiverHelper(BroadcastReceiver receiver) { }
}
