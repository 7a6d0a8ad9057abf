// Stand-in for the B4A runtime's ConcreteViewWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.view.View;

// Any view, as returned by GetView.
public class ConcreteViewWrapper extends ViewWrapper<View> {
}
