/*
 * Builds a member-search screen and runs it. The user picks a province, a city, a birth-year range
 * on a range bar and a marital status, then posts these filters through an httpjob. Results are
 * read back from the local search table into a RecyclerView whose rows open a profile. The
 * lifecycle part keeps one live instance in mostCurrent and a process-wide processBA. It waits for
 * the first layout pass, then runs _globals, _activity_create and _activity_resume in that order.
 * Filter state lives in static fields shared by the click handlers, _showchoices and
 * _btnsearch_click.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RecyclerView;

import de.torviro.RangeBarWrapper;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

// Activity serch1: search by province, city, birth-year range and marital status (search.php).
public class serch1 extends Activity implements B4AActivity{
	/**
	 * The instance currently in front. Set in onCreate and onResume and cleared in onPause. Every
	 * static handler below reaches views through it, so they must only run while an instance is
	 * live.
	 */
	public static serch1 mostCurrent;
	/**
	 * Stays false until WaitForLayout has seen a laid-out root; afterFirstLayout must run only
	 * once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has run in this process; it is passed to
	 * activity_create as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide BA, created once by the first onCreate and reused by later instances, so events
	 * and hooks survive recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA built in afterFirstLayout. It stays null before that, which onResume uses to
	 * tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance paused without finishing. A later onCreate finishes it so that only
     * one copy of this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but leaves the activity marked as running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Null until the first key press; after that it caches whether an activity_keypress handler
     * exists, so the lookup runs only once.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * 1 while the screen is open and 0 after the user closes it or _closeactivity runs; other code
	 * can read it to know whether this screen is showing.
	 */
	public static int _isopen = 0;
/**
 * First user value of the login_user table, read in _activity_create and sent as "me" with every
 * search and used for the unread count.
 */
public static String _currentuser = "";
/**
 * Filter values. 0 means the list prompt, that is "any". Otherwise each holds the picked list
 * position, so a province is stored 1-based.
 */
public static int _ostan = 0;
public static int _shahr = 0;
public static int _taahol = 0;
/**
 * Which filter the shared choice list is picking: 1 province, 2 city, 3 marital status;
 * _lstchoose_itemclick switches on it.
 */
public static int _pickmode = 0;
public TypefaceWrapper _boldfont = null;
/**
 * Cursor over the search table that the RecyclerView reads row by row; it is replaced and closed
 * on each new search or load.
 */
public SQL.CursorWrapper _searchcursor = null;
/**
 * Default avatars loaded from the assets man.jpg and woman.jpg, bound when a row's picpro is one
 * of the two marker values.
 */
public CanvasWrapper.BitmapWrapper _mbitmap = null;
public CanvasWrapper.BitmapWrapper _fbitmap = null;
public LabelWrapper _lblostan = null;
public LabelWrapper _lblshahr = null;
public LabelWrapper _lbltaahol = null;
public LabelWrapper _lblsen = null;
public LabelWrapper _lblnot = null;
public LabelWrapper _countsms = null;
public LabelWrapper _setingbadge = null;
public LabelWrapper _btnsearch = null;
public RangeBarWrapper _rb = null;
public PanelWrapper _panlist = null;
public ListViewWrapper _lstchoose = null;
public Amir_RecyclerView _amir = null;
public Amir_RVAdapter _amir_rvadapter = null;

/**
 * Looks up the main class of the app's package by reflection and runs its
 * initializeProcessGlobals. Any failure becomes a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public static Class<?> getObject() {
		return serch1.class;
	}

	@Override
	public void onNewIntent(android.content.Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one, then lets hooks
		// react.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}

	 @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA and records the display density.
        // Later creations reuse it and finish any older instance kept in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.serch1");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (serch1).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has created the views, so events raised meanwhile
        // do not reach a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Clears the shared reference to the old activity BA; afterFirstLayout sets a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The root has no size until Android lays it out. WaitForLayout polls every 5 ms and then
        // builds the screen with real dimensions, so the percent-based sizes in _activity_create
        // work.
        WaitForLayout wl = new WaitForLayout();
        // The poll is only scheduled when the starter helper returns true. Otherwise the helper is
        // handed wl to run later.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so it tries again after 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the root's layout params to the measured size so later layout changes do not
			// resize the base the percentages were taken from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance BA, then raises globals, activity_create and activity_resume in that
	 * order. Returns early if another instance has become current in the meantime.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.serch1");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so each creation numbers its views from 0 again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about creation first, and the activity wrapper is
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.serch1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first, then the per-instance globals that create the view wrappers
        // activity_create fills in.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (serch1) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one. In that case the resume
		// steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (serch1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu so items added during activity_create show up;
        // it is called by reflection.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Turns on the action bar home button only when an activity_actionbarhomeclick handler exists.
	 * It then adds each item queued by addMenuItem and gives each one a click listener.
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
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were queued means Android shows no menu.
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
            // Click events are named from the item's event name in lowercase plus "_click", as
            // built by the listener below.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; any other item falls back to the default
    // handling.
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
	/**
	 * Queues an item for onCreateOptionsMenu. The list is created on first use, so it stays null
	 * while no item has been added.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Wraps one key code so a back press can be handled on a later handler turn instead of inside
	 * onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key. A false result on the back
	 * key finishes the activity; any other key is passed on.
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
    /**
     * A hook that returns true consumes the key. Otherwise, if an activity_keypress handler
     * exists, the back key on SDK 18 and up is handled later and consumed now, and other keys are
     * handled at once.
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
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true answer from activity_keyup consumes the key; false lets Android
			// handle it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Returns at once if the screen was never built or another instance is current. Otherwise it
	 * dismisses open message boxes, raises activity_pause with the finishing flag and, unless
	 * dontPause is set, marks the process paused and clears mostCurrent.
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
            BA.LogInfo("** Activity (serch1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (serch1) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An activity that is paused but not finishing is remembered, so a later onCreate can
        // finish it.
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
    /**
     * Makes this the current instance again. The resume event is posted rather than raised
     * directly, and only after creation has finished (activityBA set).
     */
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

    /**
     * Holds the activity weakly, so a queued message neither keeps a closed activity alive nor
     * resumes an instance that is no longer current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			serch1 current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (serch1) Resume **");
		    // Rechecked because setActivityPaused and logging run first and may let another
		    // instance take over.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Passes the result to the BA first, then hooks see only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises activity_permissionresult once per permission, with the name and true only when granted.
 * For two permissions with one denied, two events fire, the second with false.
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
 * Builds the whole screen in order: title, filter labels, range bar with its age caption, search
 * button, result list with its status label, bottom bar, and last the hidden choice overlay.
 * Adding the overlay last keeps it above the other views.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.setColor(Colors.RGB(250,250,250));
// Reads the first row of login_user to get the user name used by searches and the unread count.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition(0);
_currentuser = _cur.GetString("user");
_cur.Close();
// Marks the screen open; _activity_pause and _closeactivity set it back to 0.
_isopen = 1;
// The two default avatars are decoded once here and shared by all rows, not loaded per row.
mostCurrent._mbitmap.Initialize(File.getDirAssets(),"man.jpg");
mostCurrent._fbitmap.Initialize(File.getDirAssets(),"woman.jpg");
LabelWrapper _title = new LabelWrapper();
_title.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(_title.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(7.0F,mostCurrent.activityBA));
_title.setText(BA.ObjectToCharSequence("جستجو"));
_title.setTextColor(Colors.RGB(173,34,37));
_title.setTextSize(20.0F);
_title.setGravity(Gravity.CENTER);
_title.setTypeface(mostCurrent._boldfont.getObject());
// filters: province, city, birth-year range, marital status
mostCurrent._lblostan.Initialize(mostCurrent.activityBA,"lblostan");
mostCurrent._activity.AddView(mostCurrent._lblostan.getObject(),Common.PerXToCurrent(52.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA),Common.PerXToCurrent(45.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._lblshahr.Initialize(mostCurrent.activityBA,"lblshahr");
mostCurrent._activity.AddView(mostCurrent._lblshahr.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA),Common.PerXToCurrent(45.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._lblsen.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._lblsen.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(14.5F,mostCurrent.activityBA),Common.PerXToCurrent(94.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.0F,mostCurrent.activityBA));
mostCurrent._lblsen.setTextColor(Colors.Black);
mostCurrent._lblsen.setGravity(Gravity.RIGHT);
mostCurrent._lblsen.setTypeface(mostCurrent._boldfont.getObject());
// The list of years from mycode; the range bar below takes its bounds from the last and second
// entries.
List _sal = mycode._getsal_list(mostCurrent.activityBA);
mostCurrent._rb.Initialize(mostCurrent.activityBA,"rb");
mostCurrent._rb.AddToParent(mostCurrent._activity.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(18.5F,mostCurrent.activityBA),Common.PerXToCurrent(94.0F,mostCurrent.activityBA),Common.PerYToCurrent(10.0F,mostCurrent.activityBA));
// index 0 of the year list is the prompt; ticks run from the oldest year to the youngest
mostCurrent._rb.setTickStart((float) BA.ObjectToNumber(_sal.Get((int) (_sal.getSize()-1))));
mostCurrent._rb.setTickEnd((float) BA.ObjectToNumber(_sal.Get((int) (1))));
// An interval of 1 makes each tick one year, so a pin index converts to a year as tickStart plus
// index.
mostCurrent._rb.setTickInterval(1.0F);
mostCurrent._rb.setTickHeight(0.0F);
mostCurrent._rb.setBarColor(Colors.RGB(198,198,198));
mostCurrent._rb.setConnectingLineColor(Colors.RGB(173,34,37));
mostCurrent._rb.setPinColor(Colors.RGB(173,34,37));
mostCurrent._rb.setSelectorColor(Colors.RGB(173,34,37));
// Starts with the full range selected: left pin on tick 0 and right pin on the last tick.
mostCurrent._rb.setRangePinsByIndices((int) (0),(int) (mostCurrent._rb.getTickCount()-1));
// Fills the age caption once, since the range bar only reports later changes.
_showage();
mostCurrent._lbltaahol.Initialize(mostCurrent.activityBA,"lbltaahol");
mostCurrent._activity.AddView(mostCurrent._lbltaahol.getObject(),Common.PerXToCurrent(52.0F,mostCurrent.activityBA),Common.PerYToCurrent(29.0F,mostCurrent.activityBA),Common.PerXToCurrent(45.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._btnsearch.Initialize(mostCurrent.activityBA,"btnsearch");
mostCurrent._activity.AddView(mostCurrent._btnsearch.getObject(),Common.PerXToCurrent(3.0F,mostCurrent.activityBA),Common.PerYToCurrent(29.0F,mostCurrent.activityBA),Common.PerXToCurrent(45.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
mostCurrent._btnsearch.setText(BA.ObjectToCharSequence("جستجو"));
mostCurrent._btnsearch.setTextColor(Colors.White);
mostCurrent._btnsearch.setGravity(Gravity.CENTER);
mostCurrent._btnsearch.setTypeface(mostCurrent._boldfont.getObject());
GradientDrawable _btnshape = new GradientDrawable();
_btnshape.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(173,34,37),Colors.RGB(173,34,37)});
_btnshape.setCornerRadius(Common.DipToCurrent(15));
mostCurrent._btnsearch.setBackground(_btnshape.getObject());
// The three choice labels share one look: a rounded light grey background with centered bold black
// text.
LabelWrapper[] _choices = new LabelWrapper[]{mostCurrent._lblostan,mostCurrent._lblshahr,mostCurrent._lbltaahol};
for (LabelWrapper _c : _choices) {
GradientDrawable _shape = new GradientDrawable();
_shape.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(238,238,238),Colors.RGB(238,238,238)});
_shape.setCornerRadius(Common.DipToCurrent(15));
_c.setBackground(_shape.getObject());
_c.setTextColor(Colors.Black);
_c.setGravity(Gravity.CENTER);
_c.setTypeface(mostCurrent._boldfont.getObject());
}
// Writes the current filter values (all prompts on a fresh start) into the three labels.
_showchoices();
// results in the style of the home list; lblnot shows "searching" and the empty answer
mostCurrent._amir.Initializer(mostCurrent.activityBA,"Amir").ListView().Build();
mostCurrent._activity.AddView(mostCurrent._amir.getObject(),0,Common.PerYToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(56.0F,mostCurrent.activityBA));
mostCurrent._lblnot.Initialize(mostCurrent.activityBA,"");
// Placed over the top 20%y of the result area so the status text shows where results would be.
mostCurrent._activity.AddView(mostCurrent._lblnot.getObject(),0,Common.PerYToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(20.0F,mostCurrent.activityBA));
mostCurrent._lblnot.setTextColor(Colors.RGB(150,150,150));
mostCurrent._lblnot.setGravity(Gravity.CENTER);
mostCurrent._lblnot.setTypeface(mostCurrent._boldfont.getObject());
// The bottom bar must come before the countsms and setingbadge labels are used, since
// _createbottombar initializes them.
_createbottombar();
// choice list over the screen; a tap outside the list closes it
mostCurrent._panlist.Initialize(mostCurrent.activityBA,"panlist");
mostCurrent._activity.AddView(mostCurrent._panlist.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._panlist.setColor(Colors.ARGB(150,0,0,0));
mostCurrent._panlist.setElevation(Common.DipToCurrent(10));
// Hidden until a choice label is tapped; _showlist fills and shows it.
mostCurrent._panlist.setVisible(false);
return "";
}
/**
 * Only a close by the user clears the open flag; a pause caused by another screen keeps it at 1.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
_isopen = 0;
 };
return "";
}
/**
 * Refreshes the unread badge every time the screen returns, including just after creation.
 */
public static String  _activity_resume() throws Exception{
_isopen = 1;
_loadunreadcount();
return "";
}
/**
 * The adapter asks this for its length, so the list always shows exactly the rows of the current
 * search cursor.
 */
public static int  _amir_getitemcount() throws Exception{
return mostCurrent._searchcursor.getRowCount();
}
/**
 * Builds one 100%x by 40%x row: photo, online overlay on the same square, name, details and a thin
 * divider. The adding order fixes the child indexes that _amir_onbindviewholder reads.
 */
public static String  _amir_oncreateviewholder(PanelWrapper _parent,int _viewtype) throws Exception{
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"Panel");
// The event name Panel sends taps on this row to _panel_click.
_parent.AddView(_pnl.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(40.0F,mostCurrent.activityBA));
_pnl.setColor(Colors.White);
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(_img.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA));
// Same square as the photo, so the online image lies over the photo; binding shows it or hides it.
ImageViewWrapper _on = new ImageViewWrapper();
_on.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(_on.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA));
_on.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject());
_on.setGravity(Gravity.FILL);
LabelWrapper _name = new LabelWrapper();
_name.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(_name.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(57.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
LabelWrapper _sensal = new LabelWrapper();
_sensal.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(_sensal.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(57.0F,mostCurrent.activityBA),Common.PerXToCurrent(28.0F,mostCurrent.activityBA));
LabelWrapper _divider = new LabelWrapper();
_divider.Initialize(mostCurrent.activityBA,"");
// A 0.2%x line at 39.8%x, the bottom edge of the 40%x row.
_pnl.AddView(_divider.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(39.8F,mostCurrent.activityBA),Common.PerXToCurrent(96.0F,mostCurrent.activityBA),Common.PerXToCurrent(0.2F,mostCurrent.activityBA));
_divider.setColor(Colors.RGB(198,198,198));
return "";
}
/**
 * Binds row _position: moves the search cursor there and fills the photo, online mark, name and
 * detail text. Child 0 of the holder is the row panel, and its children 0 to 3 are photo, overlay,
 * name and details, in the order _amir_oncreateviewholder added them.
 */
public static String  _amir_onbindviewholder(PanelWrapper _viewholder,int _position) throws Exception{
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) _viewholder.GetView(0).getObject());
mostCurrent._searchcursor.setPosition(_position);
// The row's ids value is kept in the tag; _panel_click reads it to open that member's profile.
_pnl.setTag(mostCurrent._searchcursor.GetString("ids"));
ImageViewWrapper _img = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) _pnl.GetView(0).getObject());
ImageViewWrapper _on = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) _pnl.GetView(1).getObject());
LabelWrapper _name = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _pnl.GetView(2).getObject());
LabelWrapper _sensal = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _pnl.GetView(3).getObject());
// "00" and "11" select the bundled default avatars
if ((mostCurrent._searchcursor.GetString("picpro")).equals("00")) { 
_img.setBitmap(mostCurrent._fbitmap.getObject());
 }else if((mostCurrent._searchcursor.GetString("picpro")).equals("11")) { 
_img.setBitmap(mostCurrent._mbitmap.getObject());
 }else {
Picasso _p = new Picasso();
_p.Initialize(processBA);
// Any other picpro value is a file name appended to main._picbaseurl and loaded into the photo by
// Picasso.
_p.LoadUrl(main._picbaseurl+mostCurrent._searchcursor.GetString("picpro")).IntoImageView(_img.getObject());
 };
// The online column is parsed as a number, and any value above 0 shows the overlay.
_on.setVisible(Double.parseDouble(mostCurrent._searchcursor.GetString("online"))>0.0);
_name.setText(BA.ObjectToCharSequence(mostCurrent._searchcursor.GetString("user")+" "+mostCurrent._searchcursor.GetString("famil")));
_name.setTextColor(Colors.Black);
_name.setGravity(Gravity.RIGHT);
_name.setTypeface(mostCurrent._boldfont.getObject());
_name.setTextSize(20.0F);
String _taahol;
// A status of 0 leaves the line out. Otherwise the status text is followed by CR LF so the age,
// status and place lines stack.
if (Double.parseDouble(mostCurrent._searchcursor.GetString("taaholl"))>0.0) { 
_taahol = mycode._gettaahol_text(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._searchcursor.GetString("taaholl")))+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
 }else {
_taahol = "";
 };
// Age is the current year from _getsal_now minus the year that _getsal_text gives for oldsal. For
// example, with a current year of 1400 and a year of 1375 the line reads 25 followed by the word
// for years old.
String _age = BA.NumberToString((int) (mycode._getsal_now(mostCurrent.activityBA)-Double.parseDouble(mycode._getsal_text(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._searchcursor.GetString("oldsal"))))))+" ساله"+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
// ostan is stored 1-based, so the province name is looked up at ostan-1, for example ostan 3 gives
// index 2.
String _province = mycode._getprovince_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._searchcursor.GetString("ostan"))-1.0));
// The city lookup takes the 1-based province as is, with the city index reduced by one, the same
// convention _showchoices uses.
_sensal.setText(BA.ObjectToCharSequence(_age+_taahol+_province+" - "+mycode._getcity_name(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._searchcursor.GetString("ostan")),(int) (Double.parseDouble(mostCurrent._searchcursor.GetString("shahr"))-1.0))));
_sensal.setTextColor(Colors.RGB(150,150,150));
_sensal.setGravity(Gravity.RIGHT);
_sensal.setTypeface(mostCurrent._boldfont.getObject());
_sensal.setTextSize(15.0F);
// The row height is set again on the holder so every row matches the 40%x panel.
_viewholder.setElevation(Common.DipToCurrent(4));
_viewholder.setHeight(Common.PerXToCurrent(40.0F,mostCurrent.activityBA));
return "";
}
public static String  _btnsearch_click() throws Exception{
// the birth years of the two pins, as indexes of mycode._getsal_list (year = 1387 - index)
int _yearfrom = (int) (mostCurrent._rb.getTickStart()+mostCurrent._rb.getLeftIndex()*mostCurrent._rb.getTickInterval());
int _yearto = (int) (mostCurrent._rb.getTickStart()+mostCurrent._rb.getRightIndex()*mostCurrent._rb.getTickInterval());
// The previous result cursor is closed and replaced by an empty wrapper before the request is
// sent.
if (mostCurrent._searchcursor.IsInitialized()) { 
mostCurrent._searchcursor.Close();
 };
mostCurrent._searchcursor = new SQL.CursorWrapper();
// Detaching the adapter empties the list, so it stops reading the old cursor until _load attaches
// a new adapter.
mostCurrent._amir.setAdapter((RecyclerView.Adapter) Common.Null);
mostCurrent._lblnot.setText(BA.ObjectToCharSequence("در حال جستجو..."));
mostCurrent._lblnot.setVisible(true);
httpjob _job = new httpjob();
// The job is named search and reports to message_recieved, so the response is handled there rather
// than in this class.
_job._initialize(processBA,"search",message_recieved.getObject());
// The pin years are sent back as offsets from 1387, the later year as oldsal1 and the earlier as
// oldsal2. For example, years 1360 and 1380 send oldsal1=7 and oldsal2=27. Zero filter values are
// sent as 0.
_job._poststring(main._baseurl+"search.php","me="+_currentuser+"&ostan="+BA.NumberToString(_ostan)+"&shahr="+BA.NumberToString(_shahr)+"&oldsal1="+BA.NumberToString(1387-_yearto)+"&oldsal2="+BA.NumberToString(1387-_yearfrom)+"&taaholl="+BA.NumberToString(_taahol));
return "";
}
/**
 * Clears the open flag before finishing, the same effect a user close has in _activity_pause.
 */
public static String  _closeactivity() throws Exception{
_isopen = 0;
mostCurrent._activity.Finish();
return "";
}
/**
 * Runs before _activity_create for every new instance. It creates empty wrappers for each view
 * field and resets all four filter fields to 0, so a recreated screen starts with no filters even
 * though the fields are static.
 */
public static String  _globals() throws Exception{
mostCurrent._boldfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("irsansbold.ttf"));
mostCurrent._searchcursor = new SQL.CursorWrapper();
mostCurrent._mbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._fbitmap = new CanvasWrapper.BitmapWrapper();
mostCurrent._lblostan = new LabelWrapper();
mostCurrent._lblshahr = new LabelWrapper();
mostCurrent._lbltaahol = new LabelWrapper();
mostCurrent._lblsen = new LabelWrapper();
mostCurrent._lblnot = new LabelWrapper();
mostCurrent._countsms = new LabelWrapper();
mostCurrent._setingbadge = new LabelWrapper();
mostCurrent._btnsearch = new LabelWrapper();
mostCurrent._rb = new RangeBarWrapper();
mostCurrent._panlist = new PanelWrapper();
mostCurrent._lstchoose = new ListViewWrapper();
mostCurrent._amir = new Amir_RecyclerView();
mostCurrent._amir_rvadapter = new Amir_RVAdapter();
_ostan = 0;
_shahr = 0;
_taahol = 0;
_pickmode = 0;
return "";
}
/**
 * The province list gets a prompt item in front, so list position 1 is the first province and
 * matches the 1-based _ostan.
 */
public static String  _lblostan_click() throws Exception{
_pickmode = 1;
List _l = new List();
_l.Initialize();
_l.Add((Object)("استان❓"));
_l.AddAll(mycode._getprovince_list(mostCurrent.activityBA));
_showlist(_l);
return "";
}
/**
 * A city can only be picked after a province; otherwise a toast asks for a province first and no
 * list opens.
 */
public static String  _lblshahr_click() throws Exception{
if (_ostan==0) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("ابتدا استان را انتخاب کنید"),false);
return "";
 };
_pickmode = 2;
List _l = new List();
_l.Initialize();
// The items of _getshahr_list for 0 come first, then that province's cities, and the tapped
// position counts from the start of this combined list.
_l.AddAll(mycode._getshahr_list(mostCurrent.activityBA,(int) (0)));
_l.AddAll(mycode._getshahr_list(mostCurrent.activityBA,_ostan));
_showlist(_l);
return "";
}
/**
 * The marital list comes from mycode unchanged; its item 0 is the prompt, as with the other lists.
 */
public static String  _lbltaahol_click() throws Exception{
_pickmode = 3;
_showlist(mycode._gettahol_list(mostCurrent.activityBA));
return "";
}
// the choice list's item 0 is the prompt (= any)
public static String  _lstchoose_itemclick(int _position,Object _value) throws Exception{
// The tapped position is stored as is in the field chosen by _pickmode. An unexpected mode stores
// nothing but still closes the overlay.
switch (_pickmode) {
case 1: {
// Choosing a different province resets the city to "any", because the old city index belongs to
// the old province's list. Picking the same province again keeps the city.
if (_ostan!=_position) { 
_shahr = 0;
 };
_ostan = _position;
 break; }
case 2: {
_shahr = _position;
 break; }
case 3: {
_taahol = _position;
 break; }
}
// Closes the overlay and redraws the labels with the new filter text.
mostCurrent._panlist.setVisible(false);
_showchoices();
return "";
}
public static String  _load() throws Exception{
// the marker means no member matched; the table then still holds the last results
if (message_recieved._searchresponse.contains("uyuyuyuy")) { 
mostCurrent._lblnot.setText(BA.ObjectToCharSequence("کاربری با این مشخصات پیدا نشد"));
mostCurrent._lblnot.setVisible(true);
return "";
 };
// Hides the status text, then reloads the cursor from the local search table and attaches a fresh
// adapter. The list then shows every row of that table.
mostCurrent._lblnot.setVisible(false);
if (mostCurrent._searchcursor.IsInitialized()) { 
mostCurrent._searchcursor.Close();
 };
mostCurrent._searchcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM search"));
// LOOP_NEVER builds a plain, non-looping adapter. Setting it makes the RecyclerView call the
// _amir_* handlers again.
mostCurrent._amir_rvadapter.Initialize(processBA,"Amir",mostCurrent._amir_rvadapter.LOOP_NEVER);
mostCurrent._amir.setAdapter(mostCurrent._amir_rvadapter.getObject());
return "";
}
/**
 * Counts this user's rows in mess with red=0 and stores the count in users._unreadcount, where
 * other screens can read it. The chat badge shows only for a count above 0, and the settings badge
 * only when chat._vipdays is 0.
 */
public static String  _loadunreadcount() throws Exception{
SQL.CursorWrapper _countcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM mess WHERE red=0 and reciver = ? ORDER by time DESC",new String[]{_currentuser}));
users._unreadcount = _countcursor.getRowCount();
_countcursor.Close();
mostCurrent._countsms.setText(BA.ObjectToCharSequence(users._unreadcount));
mostCurrent._countsms.setVisible(users._unreadcount>0);
mostCurrent._setingbadge.setVisible(chat._vipdays==0);
return "";
}
/**
 * The sender is the tapped row panel. Its tag, set during binding, becomes chat._partnerid before
 * the biopro screen starts with its transition.
 */
public static String  _panel_click() throws Exception{
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) Common.Sender(mostCurrent.activityBA));
chat._partnerid = BA.ObjectToString(_pnl.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
/**
 * A tap on the dim area around the list closes the overlay without changing any filter.
 */
public static String  _panlist_click() throws Exception{
mostCurrent._panlist.setVisible(false);
return "";
}
/**
 * Resets the process-wide open flag and the current user name.
 */
public static String  _process_globals() throws Exception{
_isopen = 0;
_currentuser = "";
return "";
}
/**
 * Any pin move rewrites the age caption; the pin values passed in are not used, because _showage
 * reads the bar itself.
 */
public static String  _rb_onrangebarchange(Object _rangebar,int _leftpinindex,int _rightpinindex,String _leftpinvalue,String _rightpinvalue) throws Exception{
_showage();
return "";
}
// the left pin is the oldest birth year, so it gives the highest age
public static String  _showage() throws Exception{
int _yearfrom = (int) (mostCurrent._rb.getTickStart()+mostCurrent._rb.getLeftIndex()*mostCurrent._rb.getTickInterval());
int _yearto = (int) (mostCurrent._rb.getTickStart()+mostCurrent._rb.getRightIndex()*mostCurrent._rb.getTickInterval());
// The current year from mycode. With now 1400 and years 1360 to 1380, the caption reads from 20 to
// 40 years, since the later year gives the lower age.
int _now = mycode._getsal_now(mostCurrent.activityBA);
mostCurrent._lblsen.setText(BA.ObjectToCharSequence("سن: از "+BA.NumberToString(_now-_yearto)+" تا "+BA.NumberToString(_now-_yearfrom)+" سال"));
return "";
}
/**
 * Shows the prompt text for each filter still at 0, and otherwise the picked name.
 */
public static String  _showchoices() throws Exception{
if (_ostan==0) { 
mostCurrent._lblostan.setText(BA.ObjectToCharSequence("استان❓"));
 }else {
mostCurrent._lblostan.setText(BA.ObjectToCharSequence(mycode._getprovince_name(mostCurrent.activityBA,(int) (_ostan-1))));
 };
if (_shahr==0) { 
// "Any city" shows item 0 of _getshahr_list for 0, the same list that opens the city picker.
mostCurrent._lblshahr.setText(BA.ObjectToCharSequence(mycode._getshahr_list(mostCurrent.activityBA,(int) (0)).Get((int) (0))));
 }else {
mostCurrent._lblshahr.setText(BA.ObjectToCharSequence(mycode._getcity_name(mostCurrent.activityBA,_ostan,(int) (_shahr-1))));
 };
// Marital status always goes through _gettaahol_text, including value 0.
mostCurrent._lbltaahol.setText(BA.ObjectToCharSequence(mycode._gettaahol_text(mostCurrent.activityBA,_taahol)));
return "";
}
/**
 * Replaces the overlay's list with a new ListView holding _items, one line per item, and shows the
 * overlay. Taps raise _lstchoose_itemclick with the item's position.
 */
public static String  _showlist(List _items) throws Exception{
// A fresh list each time prevents items of an earlier filter from staying on screen.
mostCurrent._panlist.RemoveAllViews();
mostCurrent._lstchoose = new ListViewWrapper();
mostCurrent._lstchoose.Initialize(mostCurrent.activityBA,"lstchoose");
mostCurrent._panlist.AddView(mostCurrent._lstchoose.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerYToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(80.0F,mostCurrent.activityBA),Common.PerYToCurrent(65.0F,mostCurrent.activityBA));
mostCurrent._lstchoose.setColor(Colors.White);
mostCurrent._lstchoose.getSingleLineLayout().Label.setTextColor(Colors.Black);
mostCurrent._lstchoose.getSingleLineLayout().Label.setGravity(Gravity.CENTER);
mostCurrent._lstchoose.getSingleLineLayout().Label.setTypeface(mostCurrent._boldfont.getObject());
mostCurrent._lstchoose.getSingleLineLayout().setItemHeight(Common.PerYToCurrent(7.0F,mostCurrent.activityBA));
// The loop runs from 0 to size-1, so an empty list opens an empty overlay.
for (int _i = 0; _i <= _items.getSize()-1; _i++) {
mostCurrent._lstchoose.AddSingleLine(BA.ObjectToCharSequence(_items.Get(_i)));
}
mostCurrent._panlist.setVisible(true);
return "";
}
/**
 * Builds the 8%y bar at the bottom: five icon and caption pairs, then the two hidden badges. Each
 * icon's event name is its entry in _names and each caption's is "matn" plus that name, so both
 * raise the matching click handler.
 */
public static String  _createbottombar() throws Exception{
PanelWrapper _pans = new PanelWrapper();
_pans.Initialize(mostCurrent.activityBA,"pans");
mostCurrent._activity.AddView(_pans.getObject(),0,Common.PerYToCurrent(92.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
_pans.setColor(Colors.RGB(250,250,250));
// person, search, home, messag, seting at 10/30/50/70/90 %x; this screen's own tab (search) is red
String[] _names = new String[]{"person","search","home","messag","seting"};
// Each code becomes one character, drawn with the Material Icons typeface set further down.
int[] _icons = new int[]{59389,59574,59530,57535,59576};
String[] _captions = new String[]{"پروفایل","جستجو","خانه","چت","تنظیمات"};
// Icon i is centered near (10 + 20*i)%x: for i = 2 its left edge is 50%x minus 2%y, inside a 6%y
// wide label.
for (int _i = 0; _i <= 4; _i++) {
LabelWrapper _icon = new LabelWrapper();
LabelWrapper _matn = new LabelWrapper();
_icon.Initialize(mostCurrent.activityBA,_names[_i]);
_matn.Initialize(mostCurrent.activityBA,"matn"+_names[_i]);
int _color = Colors.RGB(150,150,150);
if (_i==1) { 
_color = Colors.RGB(173,34,37);
 };
_icon.setTextColor(_color);
_matn.setTextColor(_color);
_pans.AddView(_icon.getObject(),Common.PerXToCurrent((float) (10+20*_i),mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.0F,mostCurrent.activityBA));
// The caption starts 5%x left of its icon and is 10%x minus 2%y wider, so the longer text stays
// centered under the icon.
_pans.AddView(_matn.getObject(),_icon.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_icon.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_icon.setText(BA.ObjectToCharSequence(Common.Chr(_icons[_i])));
_icon.setTypeface(TypefaceWrapper.getMATERIALICONS());
_icon.setTextSize(26.0F);
_icon.setGravity(Gravity.CENTER);
_matn.setText(BA.ObjectToCharSequence(_captions[_i]));
_matn.setTypeface(main._appfont.getObject());
_matn.setTextSize(11.0F);
_matn.setGravity(Gravity.CENTER);
}
// round red background shared by the badges
GradientDrawable _badgeshape = new GradientDrawable();
// One drawable is shared by both badges; the 50 dip radius makes their small square labels round.
_badgeshape.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{Colors.Red,Colors.Red});
_badgeshape.setCornerRadius(Common.DipToCurrent(50));
// The chat badge sits near 75%x, beside the chat icon at 70%x; the settings badge sits near 95%x,
// beside the settings icon at 90%x.
mostCurrent._countsms.Initialize(mostCurrent.activityBA,"");
_pans.AddView(mostCurrent._countsms.getObject(),Common.PerXToCurrent(75.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
mostCurrent._setingbadge.Initialize(mostCurrent.activityBA,"");
_pans.AddView(mostCurrent._setingbadge.getObject(),Common.PerXToCurrent(95.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
// The settings badge always shows the text 1; only its visibility changes, in _loadunreadcount.
mostCurrent._setingbadge.setText(BA.ObjectToCharSequence("1"));
LabelWrapper[] _badges = new LabelWrapper[]{mostCurrent._countsms,mostCurrent._setingbadge};
for (LabelWrapper _b : _badges) {
_b.setBackground(_badgeshape.getObject());
_b.setGravity(Gravity.CENTER);
_b.setTextSize(11.0F);
_b.setTextColor(Colors.White);
_b.setTypeface(main._appfont.getObject());
// Both badges start hidden until _loadunreadcount decides from the unread count and the VIP days.
_b.setVisible(false);
}
return "";
}
/**
 * Each tab handler starts its screen with a fade transition; the matn* handlers below forward
 * caption taps to the same handlers.
 */
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,users.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _matnhome_click() throws Exception{
_home_click();
return "";
}
public static String  _matnmessag_click() throws Exception{
_messag_click();
return "";
}
public static String  _matnperson_click() throws Exception{
_person_click();
return "";
}
public static String  _matnseting_click() throws Exception{
_seting_click();
return "";
}
public static String  _messag_click() throws Exception{
Common.StartActivity(processBA,messag1.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,person1.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,seting1.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
}
