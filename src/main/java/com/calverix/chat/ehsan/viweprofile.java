/*
 * Lists the users who viewed the signed-in user's profile, from the local viwe table, and asks the
 * server for a fresh list. The Android lifecycle methods wait for the first real layout, build a
 * per-activity BA, and then raise globals, activity_create and activity_resume into the underscore
 * methods. _activity_create reads the user name from login_user, draws the local rows through
 * _load and _addrow, and then posts the showviwe job. A tap on a row hands that row's ids value to
 * chat._partnerid and opens biopro. The static mostCurrent is how the static event methods reach
 * the views and fields of whichever instance is in front.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.student.PersianDate;
import b4a.example3.customlistview;
import uk.co.martinpearman.b4a.squareup.picasso.Picasso;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// Activity viweprofile: who viewed my profile (table viwe, filled by the showviwe job); a row opens biopro.
public class viweprofile extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground. onCreate and onResume set it, and a real onPause sets it to
	 * null. WaitForLayout, afterFirstLayout and ResumeMessage compare against it so they drop work
	 * meant for a replaced or paused instance.
	 */
	public static viweprofile mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width, which stops further polling.
	 * onCreate sets it back to false for every new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * that event as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * One BA for the whole process, built only by the first onCreate. Later instances reuse it, so
	 * handlers and hooks always run against the same object.
	 */
	public static BA processBA;
	/**
	 * Created in afterFirstLayout and null until then. onResume uses that null to tell a first
	 * create apart from a return to an existing instance.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weakly holds an instance that was paused without finishing. The next onCreate finishes it so
     * two copies of this screen do not stay alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but does not mark events paused or clear
     * mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Null means the handler lookup has not run yet. The first key event caches whether
     * activity_keypress exists, and onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Process-wide, so it outlives the activity. It is set from login_user in _activity_create and
	 * sent as the me parameter.
	 */
	public static String _username = "";
	public customlistview _xclv = null;
	public com.calverix.chat.ehsan.httpjob _httpjob = null;
	public anywheresoftware.b4a.objects.LabelWrapper _title = null;
	public PersianDate _pd = null;

/**
 * Calls main.initializeProcessGlobals by reflection, taking the class name from the application
 * package plus ".main". Any lookup or call failure is rethrown unchecked, which stops the create.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public static Class<?> getObject() {
		return viweprofile.class;
	}

	/**
	 * Stores the new intent so later getIntent calls see it, then passes it to any onnewintent
	 * hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Claimed before anything else so the layout callbacks can tell whether this instance is
        // still the current one.
        mostCurrent = this;
        // Runs only on the first create in the process: it builds processBA, loads the event subs
        // and records the display density for layout scaling.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.viweprofile");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (viweprofile).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout has built the activity BA and raised
        // create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Drops the weak link to the activity BA of the previous instance; afterFirstLayout
		// publishes this instance's one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Polling for a measured layout starts here. When startFromActivity returns true, the
		// first poll is posted after 5 ms; otherwise wl is passed only to the starter helper.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Re-posts itself every 5 ms until the layout reports a non-zero width, then continues the
	 * create. It returns quietly if the create has already finished, or if no instance is current,
	 * as after onPause.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params before any view is
			// added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Second half of the create. It builds the activity BA and wrapper, raises globals and then
	 * activity_create, and finally resumes. Globals must be raised first, because _activity_create
	 * uses _title, _xclv and _httpjob, which _globals creates; the reverse order would hit null
	 * fields.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.viweprofile");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter so this instance's views are numbered again from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode: SHELL is raised once per process, then CREATE with this instance's
        // objects, and then the wrapper is re-initialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.viweprofile", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (viweprofile) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// The create handler ran user code, so the instance is checked again before it is marked
		// running and resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (viweprofile) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so items added
        // during create appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Builds the menu from the items that addMenuItem collected. A handler for
	 * activity_actionbarhomeclick turns on the home button, and a hook that returns true takes
	 * over the menu. With no items the method returns false and no menu is shown. Each item raises
	 * its lower-cased event name plus "_click"; for example, event "Refresh" raises
	 * "refresh_click".
	 */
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
    // Only the home button is handled here, by raising activity_actionbarhomeclick; every other id
    // falls through to the platform default.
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
    /**
     * Raised only when an activity_windowfocuschanged handler exists, and it carries the new focus
     * state.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the lower-cased event name plus "_click", with the item title as sender, and always
	 * reports the click as handled.
	 */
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
	/**
	 * Items are collected lazily and appear only when onCreateOptionsMenu next runs.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Delivers a key code to activity_keypress, either later from a posted message using kc or at
	 * once through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	/**
	 * A handler result of null or true consumes the key. A false result for Back finishes the
	 * activity instead of using the default; for any other key it returns false, so onKeyDown
	 * hands the key to the platform.
	 */
	public boolean runDirectly(int keyCode) {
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
        // A hook that returns true consumes the key before any event is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		// On API 18 and above, Back is consumed at once and activity_keypress runs from a posted
		// message; a false answer then finishes the activity. Other keys are asked synchronously,
		// so the handler's answer decides whether the default runs.
		if (onKeySubExist) {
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
		// Uses the same cached lookup for activity_keyup; a null or true result consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Skips instances whose layout never finished (_activity still null) and instances that were
	 * replaced. isFinishing is sent as UserClosed. Unless dontPause is set, events are paused and
	 * mostCurrent is cleared, which also stops pending WaitForLayout and ResumeMessage work. A
	 * pause without finishing records this instance in previousOne.
	 */
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (viweprofile) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (viweprofile) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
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
        // Set again because onPause cleared it; the posted message below checks against it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Holds the instance weakly and raises activity_resume only if that same instance is still
     * current when the message runs. A pause or a newer instance in between makes it do nothing,
     * and the check repeats after unpausing.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			viweprofile current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (viweprofile) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA gets the full result first; the onactivityresult hook receives only the
		// request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, pairing its name with whether the result at
 * the same index is PERMISSION_GRANTED. For example, two permissions with results granted and
 * denied give (first, true) and then (second, false).
 */
public void onRequestPermissionsResult(int requestCode,
	String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
}

/**
 * Runs once per instance from afterFirstLayout, after _globals has created the fields it uses.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._title.Initialize(mostCurrent.activityBA,"");
// The title spans the full width and the top 8% of the height.
mostCurrent._activity.AddView(mostCurrent._title.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._title.setText(BA.ObjectToCharSequence("    \u0628\u0627\u0632\u062f\u06cc\u062f \u0627\u0632 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627"));
mostCurrent._title.setTextColor(Colors.Black);
mostCurrent._title.setTextSize(20.0F);
mostCurrent._title.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._title.setColor(Colors.RGB(250,250,250));
mostCurrent._title.setTypeface(main._appfont.getObject());
// Loaded after the title and before _load, which clears and fills _xclv.
mostCurrent._activity.LoadLayout("contact_layout",mostCurrent.activityBA);
// Only the first row of login_user is read, so that table must hold at least one row. Its user
// column becomes _username, and the cursor is closed right after.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition(0);
_username = _cur.GetString("user");
_cur.Close();
// local rows first, then the server's answer (job "showviwe": message_recieved fills viwe and calls load)
_load();
mostCurrent._httpjob._initialize(processBA,"showviwe",message_recieved.getObject());
mostCurrent._httpjob._poststring(main._baseurl+"showviwe.php","me="+_username);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Finish runs only when the pause came from the activity finishing, and a system pause leaves it
// alone.
if (_userclosed) {
mostCurrent._activity.Finish();
}
return "";
}
/**
 * Resume refreshes nothing; the list changes only through _load.
 */
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Raised through globals before activity_create, so every instance starts with new objects in
 * these fields.
 */
public static String  _globals() throws Exception{
mostCurrent._xclv = new customlistview();
mostCurrent._httpjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._title = new LabelWrapper();
mostCurrent._pd = new PersianDate();
return "";
}
/**
 * Resets only the process-wide _username.
 */
public static String  _process_globals() throws Exception{
_username = "";
return "";
}
// message_recieved: a "showviwe" answer filled table viwe (like-table shape), newest first
public static String  _load() throws Exception{
// Cleared first so a repeated call rebuilds the list instead of appending duplicate rows.
mostCurrent._xclv._clear();
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM viwe ORDER by time DESC"));
// Rows are added in query order, newest time first. An empty table runs no iteration and leaves
// the list empty.
for (int _i = 0; _i <= _cur.getRowCount()-1; _i++) {
_cur.setPosition(_i);
_addrow(_cur);
}
_cur.Close();
return "";
}
// one row as liked shows it: avatar, name, province - city, date of the view
public static String  _addrow(SQL.CursorWrapper _cur) throws Exception{
B4XViewWrapper _row = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_row.setColor(Colors.White);
// Every size is a percentage of the screen width, so the row keeps its proportions on any device:
// 100%x wide and 18.2%x tall.
_row.setWidth(Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
_row.setHeight(Common.PerXToCurrent(18.2F,mostCurrent.activityBA));
ImageViewWrapper _avatar = new ImageViewWrapper();
LabelWrapper _name = new LabelWrapper();
LabelWrapper _place = new LabelWrapper();
LabelWrapper _date = new LabelWrapper();
_avatar.Initialize(mostCurrent.activityBA,"");
_name.Initialize(mostCurrent.activityBA,"");
_place.Initialize(mostCurrent.activityBA,"");
_date.Initialize(mostCurrent.activityBA,"");
// The avatar is a 15%x square with its left edge at 83.5%x, leaving 1.5%x to the right and above.
// The name fills the upper half from 10%x to 82%x, the place fills the lower half from 20%x to
// 82%x, and the date sits between 2%x and 22%x.
_row.AddView(_avatar.getObject(),Common.PerXToCurrent(83.5F,mostCurrent.activityBA),Common.PerXToCurrent(1.5F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
_row.AddView(_name.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(72.0F,mostCurrent.activityBA),Common.PerXToCurrent(7.5F,mostCurrent.activityBA));
_row.AddView(_place.getObject(),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(7.5F,mostCurrent.activityBA),Common.PerXToCurrent(62.0F,mostCurrent.activityBA),Common.PerXToCurrent(7.5F,mostCurrent.activityBA));
_row.AddView(_date.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_name.setText(BA.ObjectToCharSequence(_cur.GetString("user")+" "+_cur.GetString("famil")));
_name.setTextColor(Colors.Black);
_name.setTextSize(18.0F);
_name.setGravity(Gravity.RIGHT);
_name.setTypeface(main._appfont.getObject());
// ostan is parsed as a double and then truncated, so "5" and "5.0" both give 5. The province is
// looked up at ostan-1, and the city with ostan unchanged and shahr-1; for example, ostan "3" and
// shahr "7" call _getprovince_name with 2 and _getcity_name with 3 and 6.
int _ostan = (int) Double.parseDouble(_cur.GetString("ostan"));
_place.setText(BA.ObjectToCharSequence(mycode._getprovince_name(mostCurrent.activityBA,_ostan-1)+" - "+mycode._getcity_name(mostCurrent.activityBA,_ostan,(int) (Double.parseDouble(_cur.GetString("shahr"))-1))));
_place.setTextColor(Colors.DarkGray);
_place.setTextSize(15.0F);
_place.setGravity(Gravity.RIGHT);
_place.setSingleLine(true);
_place.setTypeface(main._appfont.getObject());
// time is read as ticks, and its year, month and day go to getDate with "/" as the separator.
long _time = (long) Double.parseDouble(_cur.GetString("time"));
_date.setText(BA.ObjectToCharSequence(mostCurrent._pd.getDate(DateTime.GetYear(_time),DateTime.GetMonth(_time),DateTime.GetDayOfMonth(_time),"/")));
_date.setTextColor(Colors.DarkGray);
_date.setTextSize(13.0F);
_date.setGravity(Gravity.LEFT);
// "00" and "11" are the default woman and man pictures
if (_cur.GetString("picpro").equals("00")) {
_avatar.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"woman.jpg").getObject());
}else if (_cur.GetString("picpro").equals("11")) {
_avatar.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"man.jpg").getObject());
}else {
// Any other picpro value is appended to main._picbaseurl as the image address. The image is
// fetched, resized to the avatar's current width and height, and center-cropped into it.
Picasso _picasso = new Picasso();
_picasso.Initialize(processBA);
_picasso.LoadUrl(main._picbaseurl+_cur.GetString("picpro")).Resize(_avatar.getWidth(),_avatar.getHeight()).CenterCrop().IntoImageView(_avatar.getObject());
}
// The ids value stored here comes back as _value in _xclv_itemclick.
mostCurrent._xclv._add(_row,_cur.GetString("ids"));
return "";
}
/**
 * The tapped row's ids value is stored in chat._partnerid before biopro starts, and then the
 * file3/file4 transition is applied.
 */
public static String  _xclv_itemclick(int _index,Object _value) throws Exception{
chat._partnerid = BA.ObjectToString(_value);
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
}
