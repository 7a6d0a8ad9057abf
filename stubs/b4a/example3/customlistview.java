// Stand-in for the B4X class module CustomListView (b4a.example3.customlistview): written from the app's callers.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A scrolling list of panels inside the designer's base panel. Each added panel sits in an item
 * panel of the same height; a tap raises <event>_itemclick(index, value) in the module that
 * loaded the layout.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public PanelWrapper _mbase = null;
public ScrollView _sv = null;
public BALayout _inner = null;
public ArrayList<Object> _values = null;
public String _meventname = "";
public BA _callerba = null;
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_values = new ArrayList<Object>();
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
// The _callback argument is ignored here, and itemclick is raised in the module whose BA was
// passed. The B4X CustomListView instead calls its event subs on the callback object it is given.
_callerba = _ba;
_meventname = _eventname.toLowerCase(BA.cul);
return "";
}
// base: the panel the layout loader added and sizes; the scroll view fills it.
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (PanelWrapper) _base;
_sv = new ScrollView(ba.context);
_inner = new BALayout(ba.context);
_sv.addView(_inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
_mbase.getObject().addView(_sv, new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
return "";
}
// Appends pnl (its height is the item's height) with the value given back by itemclick.
public String  _add(B4XViewWrapper _pnl,Object _value) throws Exception{
View _v = (View) _pnl.getObject();
ViewGroup.LayoutParams _lp = _v.getLayoutParams();
int _height = _lp != null && _lp.height >= 0 ? _lp.height : _v.getHeight();
int _top = _inner.getLayoutParams().height;
final BALayout _item = new BALayout(ba.context);
_item.addView(_v, new BALayout.LayoutParams(0, 0, _lp != null && _lp.width >= 0 ? _lp.width : ViewGroup.LayoutParams.MATCH_PARENT, _height));
_item.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
int _index = _inner.indexOfChild(_item);
_callerba.raiseEvent(customlistview.this, _meventname + "_itemclick", _index, _values.get(_index));
}
});
_inner.addView(_item, new BALayout.LayoutParams(0, _top, ViewGroup.LayoutParams.MATCH_PARENT, _height));
_values.add(_value);
_inner.getLayoutParams().height = _top + _height;
_inner.requestLayout();
return "";
}
public String  _clear() throws Exception{
_inner.removeAllViews();
_values.clear();
_inner.getLayoutParams().height = 0;
_inner.requestLayout();
_sv.scrollTo(0, 0);
return "";
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
