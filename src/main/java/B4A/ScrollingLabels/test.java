/*
 * Binds a class instance to the runtime and has no globals or subs of its own. _initialize only
 * calls innerInitialize, which creates the BA on the first call and caches the sub table in a
 * static map shared by all instances. In shell mode it raises CREATE instead of class_globals.
 * callSub stores the sender and reports SubNotFound for any name.
 */
package B4A.ScrollingLabels;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class test extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "B4A.ScrollingLabels.test");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "B4A.ScrollingLabels.test", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    @Override
    public Object callSub(String subname, Object sender, Object[] args)
        throws Exception {
        BA.senderHolder.set(sender);

        return BA.SubDelegator.SubNotFound;
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);

        return "";
    }
}
