/*
 * Lets the signed-in user view and edit their own profile: free-text fields, nineteen option rows
 * picked from lists supplied by mycode, and a shared bottom tab bar for moving to the other
 * screens. The lifecycle code waits for the first layout, builds a per-activity BA, then raises
 * globals, activity_create and activity_resume. _activity_create builds the form and sends a
 * loadpro request, and _jobdone fills the form from the reply. Tapping a row opens a list overlay
 * whose pick is stored in _sel. _btnsave_click posts every field, with the _sel values under the
 * names in _keys, and returns to users after an ok reply.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// Activity person1: my profile editor (name, birth date, place and the option lists of mycode).
public class person1 extends Activity implements B4AActivity{
	/**
	 * The instance that receives events. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, which is why _jobdone checks it before touching views.
	 */
	public static person1 mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public static String _filename = "";

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public static Class<?> getObject() {
		return person1.class;
	}

	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // processBA lives for the process. The first creation builds it and loads the event subs;
        // later creations instead finish any older instance still held in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.person1");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (person1).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper, and it is posted here after 5 ms only when
        // startFromActivity returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the layout has a width, then pins its size so that views
			// added in activity_create see fixed dimensions.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; then nothing
        // is built.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.person1");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.person1", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then globals, which sizes the view arrays from
        // _keys, then activity_create, which fills those arrays.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (person1) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The check is repeated because activity_create can replace mostCurrent; activity_resume
		// is raised only for the current instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (person1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
			if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					getClass().getMethod("getActionBar").invoke(this), true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Only items added through addMenuItem are shown; with none, false is returned and no menu
		// appears.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item);
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		// A null or true result from activity_keypress consumes the key. With false, Back finishes
		// the activity and any other key goes on to the system.
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true) {
			return true;
		}
		else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, Back is handled on a later main-thread pass and reported as consumed at
			// once. The sub's answer then only decides whether finish is called.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
	    }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // With dontPause the pause event is still raised, but mostCurrent and the paused flag are
        // kept.
        if (!dontPause)
            BA.LogInfo("** Activity (person1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (person1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			person1 current = mostCurrent;
			// The resume is dropped if another instance became current between posting and
			// running.
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (person1) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
	String permissions[], int[] grantResults) {
	// Raises activity_permissionresult once per permission, with its name and whether it was
	// granted; the two arrays are read in parallel.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
}

public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtname = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtfamil = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtshoghl = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtmahale = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtbio = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnsave = null;
/**
 * _lblfield and _sel each have one slot per entry of _keys. _sel[i] holds the picked value of row
 * i, and 0 means nothing picked.
 */
public anywheresoftware.b4a.objects.LabelWrapper[] _lblfield = null;
public int[] _sel = null;
public anywheresoftware.b4a.objects.PanelWrapper _panlist = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lstchoose = null;
/**
 * The row whose list is open; it is set in _fld_click and read in _lstchoose_itemclick.
 */
public int _field = 0;
/**
 * Set once a loaded profile has a gender, which blocks later changes to row 0.
 */
public boolean _menlocked = false;
public httpjob _httpjob = null;
/**
 * The user value of the first login_user row, sent as me with every request.
 */
public static String _me = "";
public static String[] _keys = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
float _top = 0f;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
// Needs at least one row in login_user, because position 0 is read before any check.
_cur = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition((int) (0));
_me = _cur.GetString("user");
_cur.Close();
mostCurrent._activity.setColor(Common.Colors.White);
mostCurrent._scrollview.Initialize2(mostCurrent.activityBA,(int) (10),"sc");
// The scroll view takes the top 92%y, and the bottom bar fills the remaining 8%y.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (92),mostCurrent.activityBA));
_top = Common.PerXToCurrent((float) (3),mostCurrent.activityBA);
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_title.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_top),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_title.setText(BA.ObjectToCharSequence("پروفایل من"));
_title.setTextColor(Common.Colors.RGB((int) (173),(int) (34),(int) (37)));
_title.setTextSize((float) (20));
_title.setGravity(Common.Gravity.CENTER);
_title.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// _top is in pixels counted in %x. It starts at 3%x, and the 12%x title plus a 1%x gap moves it to
// 16%x. Each _addedit then adds its height plus 1%x, so after name and family name it is 46%x.
_top = _top+Common.PerXToCurrent((float) (13),mostCurrent.activityBA);
_top = _addedit(mostCurrent._edtname,"نام",_top,(float) (14));
_top = _addedit(mostCurrent._edtfamil,"نام خانوادگی",_top,(float) (14));
// one tappable row per option list; the tag is the index into _keys
{
final int step1 = 1;
final int limit1 = (int) (_keys.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._lblfield[_i].Initialize(mostCurrent.activityBA,"fld");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._lblfield[_i].getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_top),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (11),mostCurrent.activityBA));
mostCurrent._lblfield[_i].setTag((Object)(_i));
mostCurrent._lblfield[_i].setColor(Common.Colors.RGB((int) (243),(int) (243),(int) (243)));
mostCurrent._lblfield[_i].setTextColor(Common.Colors.Black);
mostCurrent._lblfield[_i].setTextSize((float) (16));
mostCurrent._lblfield[_i].setGravity((int) (Common.Gravity.RIGHT+Common.Gravity.CENTER_VERTICAL));
mostCurrent._lblfield[_i].setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// _sel is still all zeros here, so every row shows its prompt until the profile loads.
_showfield(_i);
// Rows are 11%x tall at a 12.5%x pitch, so the 19 rows take 237.5%x and end at 283.5%x.
_top = _top+Common.PerXToCurrent((float) (12.5),mostCurrent.activityBA);
}
};
_top = _addedit(mostCurrent._edtshoghl,"شغل",_top,(float) (14));
_top = _addedit(mostCurrent._edtmahale,"محله",_top,(float) (14));
_top = _addedit(mostCurrent._edtbio,"درباره من",_top,(float) (25));
mostCurrent._edtbio.setSingleLine(Common.False);
mostCurrent._btnsave.Initialize(mostCurrent.activityBA,"btnsave");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._btnsave.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_top),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (13),mostCurrent.activityBA));
mostCurrent._btnsave.setText(BA.ObjectToCharSequence("ذخیره"));
mostCurrent._btnsave.setTextColor(Common.Colors.White);
mostCurrent._btnsave.setColor(Common.Colors.RGB((int) (173),(int) (34),(int) (37)));
mostCurrent._btnsave.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// The panel ends 20%x below the last top, which leaves 7%x of space under the 13%x save button.
mostCurrent._scrollview.getPanel().setHeight((int) (_top+Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
_createbottommenu();
// the chooser: a dark overlay with the list of the tapped row, hidden until a row is tapped
mostCurrent._panlist.Initialize(mostCurrent.activityBA,"panlist");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panlist.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panlist.setColor(Common.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
mostCurrent._panlist.setVisible(Common.False);
// the saved profile comes from the server, as biopro gets a member's
mostCurrent._httpjob._initialize(processBA,"loadpro",person1.getObject());
// The job built in _globals carries this request, and its reply reaches _jobdone under the name
// loadpro. Both me and user are set to _me.
mostCurrent._httpjob._poststring(main._baseurl+"person2.php","me="+_me+"&user="+_me);
return "";
}
/**
 * Places an edit box at _top, 90%x wide and _height %x tall, and returns the top for the next view
 * 1%x below it: top 16%x with height 14 returns 31%x.
 */
public static float  _addedit(anywheresoftware.b4a.objects.EditTextWrapper _edt,String _hint,float _top,float _height) throws Exception{
_edt.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_edt.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_top),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent(_height,mostCurrent.activityBA));
_edt.setHint(_hint);
_edt.setSingleLine(Common.True);
_edt.setGravity(Common.Gravity.RIGHT);
_edt.setTextColor(Common.Colors.Black);
_edt.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
return (float) (_top+Common.PerXToCurrent((float) (_height+1),mostCurrent.activityBA));
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back while the chooser is open closes it; otherwise the key goes on
if (_keycode==anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && mostCurrent._panlist.getVisible()) { 
mostCurrent._panlist.setVisible(Common.False);
if (true) return Common.True;
 };
// Returning false lets runDirectly finish the activity on Back.
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// the option list of row f: province and city have no prompt, the others keep it at 0
public static anywheresoftware.b4a.objects.collections.List  _getlist(int _f) throws Exception{
switch (_f) {
case 0: return mycode._getgender_list(mostCurrent.activityBA);
case 1: return mycode._getsal_list(mostCurrent.activityBA);
case 2: return mycode._getmah_list(mostCurrent.activityBA);
case 3: return mycode._getrooz_list(mostCurrent.activityBA);
case 4: return mycode._getprovince_list(mostCurrent.activityBA);
// The city list depends on the province picked in _sel[4].
case 5: return mycode._getshahr_list(mostCurrent.activityBA,mostCurrent._sel[(int) (4)]);
case 6: return mycode._gettahol_list(mostCurrent.activityBA);
case 7: return mycode._gettahsil_list(mostCurrent.activityBA);
case 8: return mycode._gettyprel_list(mostCurrent.activityBA);
case 9: return mycode._getheight_list(mostCurrent.activityBA);
case 10: return mycode._getvazn_list(mostCurrent.activityBA);
case 11: return mycode._getrangpost_list(mostCurrent.activityBA);
case 12: return mycode._getsalamati_list(mostCurrent.activityBA);
case 13: return mycode._getkids_list(mostCurrent.activityBA);
case 14: return mycode._getmaskan_list(mostCurrent.activityBA);
case 15: return mycode._getcarprice_list(mostCurrent.activityBA);
case 16: return mycode._getdaramad_list(mostCurrent.activityBA);
case 17: return mycode._getmazhabi_list(mostCurrent.activityBA);
// Row 18, the last key, falls to this default, as would any other out-of-range index.
default: return mycode._getsabk_list(mostCurrent.activityBA);
}
}
// the row's prompt ("❓"), or its caption and the picked item
public static String  _showfield(int _f) throws Exception{
String _prompt = "";
String _item = "";
int _v = mostCurrent._sel[_f];
if (_f==4) { 
_prompt = "استان❓";
// The province list has no prompt, so value v is item v-1: v=3 shows the third province.
if (_v>0) _item = BA.ObjectToString(_getlist(_f).Get((int) (_v-1)));
 }else if (_f==5) { 
_prompt = BA.ObjectToString(mycode._getshahr_list(mostCurrent.activityBA,(int) (0)).Get((int) (0)));
// City names come from mycode._getcity_name with the province and v-1. The prompt is the first
// entry of the city list for province 0.
if (_v>0) _item = mycode._getcity_name(mostCurrent.activityBA,mostCurrent._sel[(int) (4)],(int) (_v-1));
 }else {
_prompt = BA.ObjectToString(_getlist(_f).Get((int) (0)));
// Here index 0 of the list is the prompt, so value v is item v: v=2 shows the second real choice.
if (_v>0) _item = BA.ObjectToString(_getlist(_f).Get(_v));
 };
if (_v>0) { 
// A picked row shows its prompt without ❓, a colon and the item; an unpicked row shows the prompt
// alone.
mostCurrent._lblfield[_f].setText(BA.ObjectToCharSequence(_prompt.replace("❓","")+": "+_item));
 }else {
mostCurrent._lblfield[_f].setText(BA.ObjectToCharSequence(_prompt));
 };
return "";
}
public static String  _fld_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.collections.List _items = null;
int _i = 0;
// The sender is the tapped row label, and its tag from _activity_create is the row index.
_l = (anywheresoftware.b4a.objects.LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
mostCurrent._field = (int) (BA.ObjectToNumber(_l.getTag()));
// Gender can't change once locked, and city can't be picked before a province. Both cases show a
// toast and leave the chooser closed.
if (mostCurrent._field==0 && mostCurrent._menlocked) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("جنسیت قابل تغییر نیست"),Common.False);
return "";
 };
if (mostCurrent._field==5 && mostCurrent._sel[(int) (4)]==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ابتدا استان را انتخاب کنید"),Common.False);
return "";
 };
_items = _getlist(mostCurrent._field);
// The overlay is emptied and a new ListView is built on each tap. The list therefore always
// matches the tapped row and, for city, the current province.
mostCurrent._panlist.RemoveAllViews();
mostCurrent._lstchoose = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._lstchoose.Initialize(mostCurrent.activityBA,"lstchoose");
mostCurrent._panlist.AddView((android.view.View)(mostCurrent._lstchoose.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._lstchoose.setColor(Common.Colors.White);
mostCurrent._lstchoose.getSingleLineLayout().Label.setTextColor(Common.Colors.Black);
mostCurrent._lstchoose.getSingleLineLayout().Label.setGravity(Common.Gravity.CENTER);
mostCurrent._lstchoose.getSingleLineLayout().Label.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// Items are 7%y tall in a list of 80%x by 80%y, with a 10% margin on each side.
mostCurrent._lstchoose.getSingleLineLayout().setItemHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
{
final int step1 = 1;
final int limit1 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
mostCurrent._lstchoose.AddSingleLine(BA.ObjectToCharSequence(_items.Get(_i)));
}
};
mostCurrent._panlist.setVisible(Common.True);
return "";
}
public static String  _lstchoose_itemclick(int _position,Object _value) throws Exception{
// province and city lists have no prompt: the value is position + 1; elsewhere the position
if (mostCurrent._field==4 || mostCurrent._field==5) { 
mostCurrent._sel[mostCurrent._field] = (int) (_position+1);
 }else {
// Position 0 is the prompt in these lists, so tapping it stores 0 and clears the pick.
mostCurrent._sel[mostCurrent._field] = _position;
 };
// Changing the province clears the city to 0 and redraws its row, since the old city index belongs
// to the old list.
if (mostCurrent._field==4) { 
mostCurrent._sel[(int) (5)] = (int) (0);
_showfield((int) (5));
 };
_showfield(mostCurrent._field);
mostCurrent._panlist.setVisible(Common.False);
return "";
}
public static String  _panlist_click() throws Exception{
mostCurrent._panlist.setVisible(Common.False);
return "";
}
private static String _urlencode(String _value) throws Exception{
// Trims and encodes as UTF-8 form data; null gives an empty value, and a space becomes +.
return java.net.URLEncoder.encode(_value == null ? "" : _value.trim(), "UTF-8");
}
public static String  _btnsave_click() throws Exception{
String _body = "";
int _i = 0;
// name, gender, birth date, province and city are required; the other lists may stay unpicked
// (0 = not said, as biopro shows marital status only when it is above 0)
if ((mostCurrent._edtname.getText().trim()).equals("")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا نام را وارد کنید"),Common.False);
return "";
 };
{
final int step1 = 1;
final int limit1 = (int) (5);
_i = (int) (0) ;
// Rows 0 to 5, from men to shahr in _keys, are required. The first unpicked one is named in the
// toast by its label text without ❓.
for (;_i <= limit1 ;_i = _i + step1 ) {
if (mostCurrent._sel[_i]==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("لطفا "+mostCurrent._lblfield[_i].getText().replace("❓","")+" را انتخاب کنید"),Common.False);
return "";
 };
}
};
// Free-text fields go through _urlencode. The _keys names need no encoding, and each _sel value is
// sent as a plain number, for example &ostan=3.
_body = "me="+_me+"&user="+_urlencode(mostCurrent._edtname.getText())+"&famil="+_urlencode(mostCurrent._edtfamil.getText())+"&shoghl="+_urlencode(mostCurrent._edtshoghl.getText())+"&mahale="+_urlencode(mostCurrent._edtmahale.getText())+"&bio="+_urlencode(mostCurrent._edtbio.getText());
{
final int step2 = 1;
final int limit2 = (int) (_keys.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_body = _body+"&"+_keys[_i]+"="+BA.NumberToString(mostCurrent._sel[_i]);
}
};
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر کنید"));
// A fresh job is made for each save, so a loadpro job still running keeps its own fields and name.
mostCurrent._httpjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._httpjob._initialize(processBA,"savepro",person1.getObject());
mostCurrent._httpjob._poststring(main._baseurl+"savepro.php",_body);
return "";
}
public static String  _jobdone(com.calverix.chat.ehsan.httpjob _job) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
// The progress dialog is hidden first so no reply leaves it showing. A reply that arrives after
// the activity is gone is then ignored.
Common.ProgressDialogHide();
if (mostCurrent == null) return "";
if (_job._success==Common.False) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("خطا در اتصال به اینترنت"),Common.False);
return "";
 };
// switchObjectToInt maps loadpro to 0 and savepro to 1; any other name matches neither case and
// does nothing.
switch (BA.switchObjectToInt(_job._jobname,"loadpro","savepro")) {
case 0: {
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_job._getstring());
_m = new anywheresoftware.b4a.objects.collections.Map();
// The reply is a JSON array whose first element is an object holding the profile fields and one
// number per entry of _keys.
_m = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_parser.NextArray().Get((int) (0))));
// an empty name: nothing saved yet, the form stays at its prompts
if ((BA.ObjectToString(_m.Get((Object)("user")))).equals("")) return "";
mostCurrent._edtname.setText(BA.ObjectToCharSequence(_m.Get((Object)("user"))));
mostCurrent._edtfamil.setText(BA.ObjectToCharSequence(_m.Get((Object)("famil"))));
mostCurrent._edtshoghl.setText(BA.ObjectToCharSequence(_m.Get((Object)("shoghl"))));
mostCurrent._edtmahale.setText(BA.ObjectToCharSequence(_m.Get((Object)("mahale"))));
mostCurrent._edtbio.setText(BA.ObjectToCharSequence(_m.Get((Object)("bio"))));
{
final int step1 = 1;
final int limit1 = (int) (_keys.length-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
// All values are stored before any row is redrawn, because the city row reads the province value
// in _sel[4].
mostCurrent._sel[_i] = (int) (BA.ObjectToNumber(_m.Get((Object)(_keys[_i]))));
}
};
{
final int step2 = 1;
final int limit2 = (int) (_keys.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_showfield(_i);
}
};
// A loaded gender above 0 locks row 0 for as long as this screen stays open.
mostCurrent._menlocked = mostCurrent._sel[(int) (0)]>0;
 break; }
case 1: {
// Only a reply of exactly ok, after trimming, counts as saved. The new name is then written to
// login_user and main._mynowusername before moving to users.
if ((_job._getstring().trim()).equals("ok")) { 
main._db.ExecNonQuery2("UPDATE login_user SET name = ?",Common.ArrayToList(new Object[]{mostCurrent._edtname.getText().trim()}));
main._mynowusername = mostCurrent._edtname.getText().trim();
Common.StartActivity(processBA,(Object)(users.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("اطلاعات ذخیره نشد"),Common.False);
 };
 break; }
}
;
return "";
}
// the shared bottom bar; this screen's own tab (person) is red and has no sub
public static String  _createbottommenu() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pans = null;
anywheresoftware.b4a.objects.LabelWrapper _unread = null;
_pans = new anywheresoftware.b4a.objects.PanelWrapper();
_pans.Initialize(mostCurrent.activityBA,"pans");
// The bar fills the bottom 8%y under the 92%y scroll view.
mostCurrent._activity.AddView((android.view.View)(_pans.getObject()),(int) (0),Common.PerYToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_pans.setColor(Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
// Tabs are centred at 10, 30, 50, 70 and 90 %x.
_addtab(_pans,"person",(int) (0xe7fd),"پروفایل",(float) (10));
_addtab(_pans,"search",(int) (0xe8b6),"جستجو",(float) (30));
_addtab(_pans,"home",(int) (0xe88a),"خانه",(float) (50));
_addtab(_pans,"messag",(int) (0xe0bf),"چت",(float) (70));
_addtab(_pans,"seting",(int) (0xe8b8),"تنظیمات",(float) (90));
// red badge with the unread-message count over the chat tab
_unread = new anywheresoftware.b4a.objects.LabelWrapper();
_unread.Initialize(mostCurrent.activityBA,"");
// The badge sits at 75%x minus 2%y, just right of the chat tab centred at 70%x. It is hidden when
// users._unreadcount is 0 or less.
_pans.AddView((android.view.View)(_unread.getObject()),(int) (Common.PerXToCurrent((float) (75),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.2),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.2),mostCurrent.activityBA));
_unread.setColor(Common.Colors.Red);
_unread.setGravity(Common.Gravity.CENTER);
_unread.setTextSize((float) (11));
_unread.setTextColor(Common.Colors.White);
_unread.setText(BA.ObjectToCharSequence(users._unreadcount));
_unread.setVisible(users._unreadcount>0);
return "";
}
// one tab: a Material icon at x %x with its caption below; the caption raises matn<event>_click
public static String  _addtab(anywheresoftware.b4a.objects.PanelWrapper _pans,String _ev,int _icon,String _txt,float _x) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tab = null;
anywheresoftware.b4a.objects.LabelWrapper _matn = null;
_tab = new anywheresoftware.b4a.objects.LabelWrapper();
_matn = new anywheresoftware.b4a.objects.LabelWrapper();
_tab.Initialize(mostCurrent.activityBA,_ev);
_matn.Initialize(mostCurrent.activityBA,"matn"+_ev);
// The icon is a 4%y square whose left edge is x minus 2%y, so it is centred on x.
_pans.AddView((android.view.View)(_tab.getObject()),(int) (Common.PerXToCurrent(_x,mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
// The caption starts 5%x left of the icon and is 10%x wider, so it stays centred under it.
_pans.AddView((android.view.View)(_matn.getObject()),(int) (_tab.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_tab.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_tab.setText(BA.ObjectToCharSequence(Common.Chr(_icon)));
_tab.setTypeface(TypefaceWrapper.getMATERIALICONS());
_tab.setTextSize((float) (24));
_tab.setGravity(Common.Gravity.CENTER);
_matn.setText(BA.ObjectToCharSequence(_txt));
_matn.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_matn.setTextSize((float) (11));
_matn.setGravity(Common.Gravity.CENTER);
if ((_ev).equals("person")) { 
_tab.setTextColor(Common.Colors.RGB((int) (173),(int) (34),(int) (37)));
 }else {
_tab.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
 };
// The caption copies the icon's colour: red for the person tab, grey for the others.
_matn.setTextColor(_tab.getTextColor());
return "";
}
public static String  _search_click() throws Exception{
// Each tab opens its screen and finishes this one, so the back stack does not grow. The matn
// caption handlers just call the matching tab handler.
Common.StartActivity(processBA,(Object)(serch1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _matnsearch_click() throws Exception{
_search_click();
return "";
}
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,(Object)(users.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _matnhome_click() throws Exception{
_home_click();
return "";
}
public static String  _messag_click() throws Exception{
Common.StartActivity(processBA,(Object)(messag1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _matnmessag_click() throws Exception{
_messag_click();
return "";
}
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,(Object)(seting1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _matnseting_click() throws Exception{
_seting_click();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._edtname = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtfamil = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtshoghl = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtmahale = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edtbio = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._btnsave = new anywheresoftware.b4a.objects.ButtonWrapper();
// Arrays are sized from _keys, so _process_globals must have set _keys before _globals runs.
mostCurrent._lblfield = new anywheresoftware.b4a.objects.LabelWrapper[_keys.length];
{
int d0 = mostCurrent._lblfield.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblfield[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
mostCurrent._sel = new int[_keys.length];
mostCurrent._panlist = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lstchoose = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._field = 0;
mostCurrent._menlocked = false;
// This job serves the loadpro request sent from _activity_create.
mostCurrent._httpjob = new httpjob();
return "";
}
public static String  _process_globals() throws Exception{
_filename = "";
// _me is filled again from login_user in each _activity_create.
_me = "";
// savepro.php / person2.php keys of the option rows, in the order of _getlist
_keys = new String[]{"men","oldsal","oldmah","oldroz","ostan","shahr","taaholl","tahsilat","typerel","ghad","vazn","rangpost","salamati","kids","maskan","car","daramad","mazhab","sabkzendegi"};
return "";
}
}
