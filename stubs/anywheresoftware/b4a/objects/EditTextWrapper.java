// Stand-in for the B4A runtime's EditTextWrapper: written from its callers in this app.
package anywheresoftware.b4a.objects;

import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new EditText(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void setHint(String hint) { getObject().setHint(hint); }

	public void setInputType(int type) { getObject().setInputType(type); }
}
