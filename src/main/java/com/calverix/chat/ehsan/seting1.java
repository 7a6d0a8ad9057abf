/*
 * Builds a settings screen entirely in code: a title, a subscription-status label, six tappable
 * rows and a five-tab bottom bar. On every resume it posts the stored user name to vip.php, and
 * _loadvip reads the answer from message_recieved._vipresponse into _vipdays, _plans and
 * chat._vipdays, then updates the status label and the last-tab badge. Android lifecycle callbacks
 * are forwarded to a processBA that is created once per process. Views are built only after the
 * first real layout pass, when afterFirstLayout raises activity_create and the first
 * activity_resume. Every static sub reaches its views through mostCurrent, so an instance must be
 * current while those subs run.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

// Activity seting1: settings / VIP: the member's subscription (vip job), the lists nothing else opens, the bottom bar.
public class seting1 extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and set to null in onPause unless dontPause is true; the
	 * static subs read all their views through it.
	 */
	public static seting1 mostCurrent;
	/**
	 * Reset to false by every onCreate; WaitForLayout sets it once the layout has a width, so
	 * afterFirstLayout runs at most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Static, so it stays false for every later instance in the same process; it is passed to
	 * activity_create as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the process marked active and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Lazily cached subExists result; null means the lookup has not happened yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Taken from the first row of login_user in _activity_create and sent as the me field of every
	 * vip.php request.
	 */
	public static String _currentuser = "";
	/**
	 * Days left as last parsed by _loadvip; zero until the first answer arrives.
	 */
	public static int _vipdays = 0;
	/**
	 * _process_globals gives this an empty wrapper, so IsInitialized stays false and _buy_click
	 * only shows a toast until _loadvip wraps the parsed plan list.
	 */
	public static anywheresoftware.b4a.objects.collections.List _plans = null;
	/**
	 * Created in _globals and re-initialised on each resume with the job name vip and
	 * message_recieved as its target.
	 */
	public com.calverix.chat.ehsan.httpjob _httpjob = null;
	public anywheresoftware.b4a.objects.LabelWrapper _title = null;
	/**
	 * Shows the loading text set in _activity_create until _loadvip replaces it with the
	 * subscription state.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _lblvip = null;
	/**
	 * _globals creates a placeholder, and _createbottommenu replaces it with the badge actually
	 * added to the bar.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper _lblbadge = null;

/**
 * Calls initializeProcessGlobals on the package's main class by reflection; any failure, including
 * a missing class or method, is rethrown unchecked and aborts creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
/**
 * Other screens' getObject results are handed to StartActivity the same way in _opentab and
 * _opensub.
 */
public static Class<?> getObject() {
		return seting1.class;
	}

	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent, so later getIntent calls see this intent rather than the one
		// that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA and records the display density;
        // later instances reuse both.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.seting1");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (seting1).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout or a ResumeMessage clears it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout below runs afterFirstLayout again for this new instance.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also passed to startFromActivity; it is posted here after 5 ms only when that call
        // returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, copies the measured size into its
	 * layout params, then runs afterFirstLayout once; it stops if no instance is current.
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
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout was pending; only the current
        // one builds views.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.seting1");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.seting1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals, then _globals' wrappers, then activity_create, which
        // initialises those wrappers and reads the login table.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (seting1) Create " + (isFirst ? "(first time)" : "") + " **");
        // isFirst is passed before it is cleared, so it is true only for the first creation in
        // this process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, the first resume is left to
		// that instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (seting1) Resume **");
        // The first resume is raised here because activityBA was still null when onResume ran, so
        // onResume posted no ResumeMessage.
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is reached by reflection and only on API 11 or later; any failure
        // is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A hook that returns true takes over menu building. Otherwise every item from addMenuItem
	 * becomes an entry whose tap raises its lower-cased event name plus _click, and with no items
	 * it returns false, so no menu is shown.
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
    // The action-bar home button raises activity_actionbarhomeclick; any other item is passed to
    // the platform.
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
     * Focus changes are forwarded only when a matching sub exists.
     */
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
	/**
	 * Items are kept in insertion order, which is the order in which onCreateOptionsMenu adds
	 * them.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Raises activity_keypress with the key code; a null or true result counts as consumed, and an
	 * explicit false for Back finishes the activity. For example, Back answered with false calls
	 * finish() and returns true, while volume-up answered with false returns false so the platform
	 * handles it.
	 */
	private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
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
    /**
     * On API 18 and later, Back is claimed at once and HandleKeyDelayed is posted, so the sub runs
     * after this callback returns. Other keys run the sub inline and fall through to the platform
     * only when it returns false.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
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
		// Cached in the same way as onKeySubExist.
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
	 * Does nothing before the first layout, while _activity is still null, or for an instance that
	 * is no longer current.
	 */
	@Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (seting1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (seting1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the screen stays marked active and remains mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Only an instance paused without finishing is remembered, for the next onCreate to
        // finish.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared on any destroy, even when previousOne points at a different instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
        super.onResume();
        // Takes mostCurrent back, since onPause set it to null.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}

    /**
     * Runs on the handler after onResume and returns early if the instance was paused or replaced
     * in between, checking again after logging.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			seting1 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (seting1) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA receives the full result first; the hooks get only the two codes, not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event; _globals here gives this instance fresh wrappers before
	 * activity_create uses them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult per permission, pairing its name with whether its grant
 * result equals PERMISSION_GRANTED; both arrays are read at the same index.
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
 * Places everything by screen percentage: title in the top 8%y, status at 10%y, rows from 20%y in
 * 9%y steps and the bar at 92%y. On a 1000 px tall screen the buy row starts at 200 px and is 70
 * px high, which leaves 20 px before the liked row at 290 px.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._title.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._title.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._title.setText(BA.ObjectToCharSequence("    \u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
mostCurrent._title.setTextColor(Colors.Black);
mostCurrent._title.setTextSize(20.0F);
mostCurrent._title.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._title.setColor(Colors.RGB(250,250,250));
mostCurrent._title.setTypeface(main._appfont.getObject());
// Needs at least one row in login_user; only the first row's user column is read, and the cursor
// is closed right after.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition(0);
_currentuser = _cur.GetString("user");
_cur.Close();
// subscription state, filled by loadvip
mostCurrent._lblvip.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._lblvip.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._lblvip.setText(BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc ..."));
mostCurrent._lblvip.setTextColor(Colors.Black);
mostCurrent._lblvip.setTextSize(16.0F);
mostCurrent._lblvip.setGravity(Gravity.CENTER);
mostCurrent._lblvip.setTypeface(main._appfont.getObject());
// Each row's event name selects one of the _click subs below, and the number is its top in %y.
_addrow("buy","\u062e\u0631\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u06cc\u0698\u0647",20.0F);
_addrow("liked","\u0634\u0645\u0627 \u0631\u0627 \u0644\u0627\u06cc\u06a9 \u06a9\u0631\u062f\u0647",29.0F);
_addrow("meliked","\u0634\u0645\u0627 \u0644\u0627\u06cc\u06a9 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f",38.0F);
_addrow("viwe","\u0628\u0627\u0632\u062f\u06cc\u062f \u0627\u0632 \u067e\u0631\u0648\u0641\u0627\u06cc\u0644 \u0634\u0645\u0627",47.0F);
_addrow("block","\u0645\u062e\u0627\u0637\u0628\u06cc\u0646 \u0628\u0644\u0627\u06a9 \u0634\u062f\u0647",56.0F);
_addrow("tarakonesh","\u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627",65.0F);
_createbottommenu();
return "";
}
/**
 * Calls Finish only when the pause comes from the activity finishing.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) {
mostCurrent._activity.Finish();
}
return "";
}
public static String  _activity_resume() throws Exception{
// asked on every resume, so a subscription bought in zarrin shows on return
mostCurrent._httpjob._initialize(processBA,"vip",message_recieved.getObject());
// Posts me=<_currentuser> to main._baseurl plus vip.php; the answer goes to message_recieved, the
// target set on the line above, not to this screen.
mostCurrent._httpjob._poststring(main._baseurl+"vip.php","me="+_currentuser);
return "";
}
// one full-width menu row; a tap raises <event>_click
public static LabelWrapper  _addrow(String _event,String _text,float _top) throws Exception{
LabelWrapper _row = new LabelWrapper();
_row.Initialize(mostCurrent.activityBA,_event);
// Left 5%x and width 90%x centre the row horizontally; the height is 7%y.
mostCurrent._activity.AddView(_row.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(_top,mostCurrent.activityBA),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),Common.PerYToCurrent(7.0F,mostCurrent.activityBA));
_row.setText(BA.ObjectToCharSequence(_text));
_row.setTextColor(Colors.Black);
_row.setTextSize(16.0F);
_row.setGravity(Gravity.CENTER);
_row.setColor(Colors.RGB(238,238,238));
_row.setTypeface(main._appfont.getObject());
// Returned so a caller can change the row later; _activity_create ignores it.
return _row;
}
// the shared bottom bar; Settings is this screen's own tab, so "seting" has no sub
public static String  _createbottommenu() throws Exception{
PanelWrapper _bar = new PanelWrapper();
_bar.Initialize(mostCurrent.activityBA,"pans");
// Pinned to the bottom 8%y across the full width, just below the title's matching 8%y band at the
// top.
mostCurrent._activity.AddView(_bar.getObject(),0,Common.PerYToCurrent(92.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
_bar.setColor(Colors.RGB(250,250,250));
// Tab centres sit at 10, 30, 50, 70 and 90 %x, one per fifth of the width; the number is a
// character code drawn in the Material Icons font.
_addtab(_bar,10.0F,59389,"\u067e\u0631\u0648\u0641\u0627\u06cc\u0644","person");
_addtab(_bar,30.0F,59574,"\u062c\u0633\u062a\u062c\u0648","search");
_addtab(_bar,50.0F,59530,"\u062e\u0627\u0646\u0647","home");
_addtab(_bar,70.0F,57535,"\u0686\u062a","messag");
_addtab(_bar,90.0F,59576,"\u062a\u0646\u0638\u06cc\u0645\u0627\u062a","seting");
// The unread badge sits 5%x right of the chat tab's centre and is hidden at zero;
// users._unreadcount is read only once, when the bar is built.
LabelWrapper _unread = _addbadge(_bar,75.0F,BA.NumberToString(users._unreadcount));
_unread.setVisible(users._unreadcount>0);
// The last-tab badge always reads 1 and is visible while chat._vipdays is zero; _loadvip checks
// this again after each server answer.
mostCurrent._lblbadge = _addbadge(_bar,95.0F,"1");
mostCurrent._lblbadge.setVisible(chat._vipdays==0);
return "";
}
// icon at x %x with its caption below; both raise <event>_click
public static String  _addtab(PanelWrapper _bar,float _x,int _icon,String _caption,String _event) throws Exception{
LabelWrapper _ic = new LabelWrapper();
LabelWrapper _tx = new LabelWrapper();
_ic.Initialize(mostCurrent.activityBA,_event);
_tx.Initialize(mostCurrent.activityBA,_event);
// A 4%y square centred on x by subtracting half its side, 2%y. Using %y for both sides keeps it
// square at any aspect ratio. On a 1080x2000 px screen with x=30, left is 324 − 40 = 284 px and
// the side is 80 px.
_bar.AddView(_ic.getObject(),Common.PerXToCurrent(_x,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(4.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.0F,mostCurrent.activityBA));
// The caption is 5%x wider than the icon on each side and uses the icon's left and width, so the
// icon has to be added first.
_bar.AddView(_tx.getObject(),_ic.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_ic.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_ic.setText(BA.ObjectToCharSequence(Common.Chr(_icon)));
_ic.setTypeface(TypefaceWrapper.getMATERIALICONS());
// Fitting runs after AddView because _fitlabel measures against the label's height.
_fitlabel(_ic,24.0F);
_ic.setGravity(Gravity.CENTER);
_tx.setText(BA.ObjectToCharSequence(_caption));
_tx.setGravity(Gravity.CENTER);
_tx.setTypeface(main._appfont.getObject());
_fitlabel(_tx,11.0F);
_ic.setTextColor(Colors.RGB(150,150,150));
_tx.setTextColor(Colors.RGB(150,150,150));
return "";
}
// shrinks the text size from _max until the text fits the label's height
public static String  _fitlabel(LabelWrapper _lbl,float _max) throws Exception{
StringUtils _su = new StringUtils();
float _size = _max;
_lbl.setTextSize(_size);
// Size 5 is the floor, so text that still overflows at 5 stays at 5. For example, with a maximum
// of 11 and text that first fits at 9, the loop ends after two steps.
while (_size>5 && _su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))>_lbl.getHeight()) {
_size = _size-1;
_lbl.setTextSize(_size);
}
return "";
}
/**
 * Builds a red label 2.2%y square at the top of the bar, with its left edge 2%y left of x, and
 * rounds it with a 50 dip corner radius. It is returned so the caller can set its visibility.
 */
public static LabelWrapper  _addbadge(PanelWrapper _bar,float _x,String _text) throws Exception{
GradientDrawable _gd = new GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{Colors.Red,Colors.Red});
_gd.setCornerRadius(Common.DipToCurrent(50));
LabelWrapper _b = new LabelWrapper();
_b.Initialize(mostCurrent.activityBA,"");
_bar.AddView(_b.getObject(),Common.PerXToCurrent(_x,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
_b.setBackground(_gd.getObject());
_b.setGravity(Gravity.CENTER);
_b.setTextSize(11.0F);
_b.setTextColor(Colors.White);
_b.setText(BA.ObjectToCharSequence(_text));
return _b;
}
/**
 * Tab subs change screens through _opentab, so this screen is finished rather than left below the
 * new one.
 */
public static String  _person_click() throws Exception{
_opentab(person1.getObject());
return "";
}
public static String  _search_click() throws Exception{
_opentab(serch1.getObject());
return "";
}
public static String  _home_click() throws Exception{
_opentab(users.getObject());
return "";
}
public static String  _messag_click() throws Exception{
_opentab(messag1.getObject());
return "";
}
/**
 * Starts the target, finishes this screen, then applies the fade1/fade2 transition; the person,
 * search, home and message tabs all go through here.
 */
public static String  _opentab(Object _target) throws Exception{
Common.StartActivity(processBA,_target);
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
// the lists nothing else opens; this screen stays below them
public static String  _buy_click() throws Exception{
// The purchase screen opens only after _loadvip has wrapped a plan list; before that, the toast
// shows the same loading text as the status label.
if (_plans.IsInitialized()) {
Common.StartActivity(processBA,zarrin.getObject());
}else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc ..."),false);
}
return "";
}
public static String  _liked_click() throws Exception{
_opensub(liked.getObject());
return "";
}
public static String  _meliked_click() throws Exception{
_opensub(meliked.getObject());
return "";
}
public static String  _viwe_click() throws Exception{
_opensub(viweprofile.getObject());
return "";
}
public static String  _block_click() throws Exception{
_opensub(contacts1.getObject());
return "";
}
public static String  _tarakonesh_click() throws Exception{
_opensub(tarakonesh.getObject());
return "";
}
/**
 * Starts the target without finishing this screen and applies the file3/file4 transition.
 */
public static String  _opensub(Object _target) throws Exception{
Common.StartActivity(processBA,_target);
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
/**
 * Each instance gets new wrappers, so views from an earlier instance are never reused.
 */
public static String  _globals() throws Exception{
mostCurrent._httpjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._title = new LabelWrapper();
mostCurrent._lblvip = new LabelWrapper();
mostCurrent._lblbadge = new LabelWrapper();
return "";
}
/**
 * Resets the process-wide state; _plans becomes a wrapper holding no list, which is what
 * _buy_click tests for.
 */
public static String  _process_globals() throws Exception{
_currentuser = "";
_vipdays = 0;
_plans = new List();
return "";
}
// message_recieved: the "vip" answer (vip.php) is in message_recieved._vipresponse:
// {"vip":<days left>,"expire":<epoch ms>,"plans":[{"item","days","price"},...]}
public static String  _loadvip() throws Exception{
JSONParser _jp = new JSONParser();
_jp.Initialize(message_recieved._vipresponse);
Map _m = _jp.NextObject();
_vipdays = (int) BA.ObjectToNumber(_m.Get("vip"));
// The plans array is wrapped as it is; the expire field is not read here.
_plans = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) _m.Get("plans"));
// the VIP days the other screens read (users' banner and story gate, the Settings badges)
chat._vipdays = _vipdays;
// A positive count gives green text with the number of days; zero or a negative value gives the
// red text.
if (_vipdays>0) {
mostCurrent._lblvip.setText(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u06cc\u0698\u0647 \u0641\u0639\u0627\u0644: "+BA.NumberToString(_vipdays)+" \u0631\u0648\u0632 \u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647"));
mostCurrent._lblvip.setTextColor(Colors.RGB(0,155,82));
}else {
mostCurrent._lblvip.setText(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u06cc\u0698\u0647 \u0646\u062f\u0627\u0631\u06cc\u062f"));
mostCurrent._lblvip.setTextColor(Colors.Red);
}
mostCurrent._lblbadge.setVisible(chat._vipdays==0);
return "";
}
}
