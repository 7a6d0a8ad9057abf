/*
 * Shows the profile of the user whose id is in chat._partnerid, reading that row from the local
 * database main._db. The page is a scroll view holding a photo, name, last-seen time, city, sex,
 * age, an optional marital-status row and bio, and a like toggle that is saved locally and posted
 * to the server, with a bottom navigation bar underneath. onCreate builds the layout host and
 * WaitForLayout polls until it has a size. afterFirstLayout then creates the per-instance BA, runs
 * the globals subs and raises activity_create and activity_resume. The static event subs reach
 * every view through the static mostCurrent, so they need a live current instance. The Android
 * lifecycle and key callbacks forward to processBA as hooks or named events.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * The activity host for this screen. Through B4AActivity the runtime can hand it menu items, and
 * it raises events by lowercase name strings such as "activity_create", which the static
 * underscore-prefixed subs further down answer.
 */
public class biopro extends Activity implements B4AActivity{
	/**
	 * The instance that is current: set in onCreate and onResume, and cleared in onPause unless
	 * dontPause is set. Every static sub dereferences it, so a sub running while it is null throws
	 * a NullPointerException.
	 */
	public static biopro mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout once the layout has a real
	 * size. A poll that is still queued for an older instance sees true and stops.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed as the
	 * firsttime argument and cleared right after, so later instances receive false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. It is created by the first onCreate and reused by every later
	 * instance, so events and hooks keep working across activity recreation.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object bound to this activity's layout. It is null from onCreate until
	 * afterFirstLayout, and onResume uses that null to tell that creation has not finished yet.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to the last instance that paused without finishing. A later onCreate finishes
     * that instance if it is still alive and is not itself. onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but neither marks the process paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;

@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on the first call. The items only become real menu entries in
		// onCreateOptionsMenu.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists.
            // Reflection keeps this from failing to link where no ActionBar class exists, and any
            // exception is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the stored items are not added.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no stored items, returning false tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            // setShowAsAction is called by reflection and only from API 11 up. Items without
            // addToBar stay in the overflow menu.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
			    try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			// Each listener gets the item's lowercased event name and raises "<name>_click" when
			// the item is clicked.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action-bar home button is the only item handled here. Its event is raised and the click
    // is reported as consumed.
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
    // Always returns true so the menu is shown whatever the hook did.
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
       // Only raised when a matching sub exists, so the runtime never looks up a missing sub on
       // every focus change.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The clicked item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return biopro.class;
	}
	/**
	 * Three-state caches: null until the first key event, then the answer of subExists, so each
	 * lookup runs once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 up, Back is posted to the handler and reported as consumed at once, so
			// activity_keypress runs after onKeyDown returns. Any other key is raised
			// synchronously, so the sub's answer can decide whether super handles it.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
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
	/**
	 * Raises activity_keypress either later from the handler (run) or inline (runDirectly). Both
	 * paths share the rule that a false result for Back finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as consumed. Here _activity_keypress returns False for
			// Back while the photo overlay is hidden, so this path calls finish(). A non-Back key
			// that gets False returns false and falls to super.onKeyDown.
			if (res == null || res == true)
				return true;
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
         if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: null or true consumes the key-up, and only false
			// passes it on to super.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
            }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest intent, not
		// the one that created the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has built _activity, or for an instance
        // that is no longer current, raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (biopro) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (biopro) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing() as its userclosed argument. Here _activity_pause
        // reacts to true by calling Finish.
        if (biopro.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Only a real pause marks the process paused and drops mostCurrent. With dontPause set the
        // instance stays current.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Saved only when the activity is not finishing, so a new instance created later can
        // finish this one in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        // The instance becomes current before the resume message is queued, because ResumeMessage
        // compares against mostCurrent.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting defers activity_resume until after onResume has returned to Android.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity in
     * memory. It raises activity_resume only if that activity is still mostCurrent when the
     * message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            biopro current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (biopro) Resume **");
            if (current != mostCurrent)
                return;
		    // The resume event is sent with the current instance's ActivityWrapper as sender.
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	 protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         // The result is dispatched through processBA. The hook afterwards receives only the
         // request and result codes, not the returned intent.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	 }
	/**
	 * Raises the "globals" sub, which is _globals here, so each new instance gets fresh view
	 * wrappers before activity_create uses them.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Android supplies the two arrays with matching lengths. Each entry is raised as its own
    // activity_permissionresult event carrying the permission name and a granted flag.
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission, paired by index with its result.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * The process globals live in the package's main class, which is found by name through reflection.
 * Any failure, including a missing class or method, is rethrown unchecked and stops the activity's
 * creation.
 */
public static void initializeProcessGlobals() {
             try {
				    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
	}
	/**
	 * Created by _process_globals. It is shared by the process, not by one activity instance.
	 */
	public static CanvasWrapper.BitmapWrapper _bitmap;

@Override
public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process creates processBA, loads this class's subs into it and
        // records the display density used for dip conversions.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.biopro");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
            
        }
        else if (previousOne != null) {
			// A later instance finishes the earlier one that paused without finishing, so only one
			// copy of this screen stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (biopro).");
				p.finish();
			}
		}
		// The process counts as paused until afterFirstLayout calls setActivityPaused(false) after
		// activity_create.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
		
        // Drops the old weak reference to an earlier instance's activityBA. afterFirstLayout
        // installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the WaitForLayout created below polls again for this instance instead of
		// returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is also handed to the starter helper. The first 5 ms poll is posted here only when
        // the helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the layout width is still 0. After that it pins the
	 * layout's parameters to the measured size and runs afterFirstLayout once for mostCurrent.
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
			// Fixing the parameters to the measured pixels keeps later size changes of the window
			// from resizing the host layout. Percentage sizes computed during activity_create then
			// stay consistent with it.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs only for the current instance. A newer instance may have replaced it while layout was
	 * pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.biopro");
        // The weak reference lets process-level code reach this activity's BA without keeping the
        // activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation only and CREATE on every creation, then
        // rebinds the activity wrapper.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.biopro", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then per-instance globals, then activity_create.
        // _activity_create calls Initialize on the wrappers that _globals creates, so running it
        // earlier would hit null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (biopro) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the event, so only the first creation in the process reports firsttime
		// true.
		isFirst = false;
		// activity_create can finish or replace this activity, so the instance check is repeated
		// before resuming it.
		if (this != mostCurrent)
			return;
        // Creation ends with an inline resume: the process is unpaused and activity_resume is
        // raised directly rather than posted.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (biopro) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu makes Android rebuild the options menu, so items added
				// during activity_create appear. It is called by reflection and only from API 11
				// up.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
public anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
public httpjob _httpjob = null;
public anywheresoftware.b4a.objects.LabelWrapper _biolabel = null;
/**
 * Replaced with a new label on every _loadbio run. _like_click reads its current glyph to tell the
 * liked state.
 */
public anywheresoftware.b4a.objects.LabelWrapper _likelabel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradient = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gradienttop = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _redgradient = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _whitegradient = null;
/**
 * Full-screen dark overlay that shows the enlarged photo. It is hidden at first and toggled by
 * _img_click, _panimg_click and the Back key.
 */
public anywheresoftware.b4a.objects.PanelWrapper _panelimg = null;
/**
 * Holds the partner's users row after _loadbio. It stays open at row 0 because _like_click reads
 * the picpro, user, famil, online, ostan and shahr columns from it later.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public main _main = null;
public chat _chat = null;
public contacts1 _contacts1 = null;
public cropimg _cropimg = null;
public cropstory _cropstory = null;
public directory _directory = null;
public liked _liked = null;
public viweprofile _viweprofile = null;
public messag1 _messag1 = null;
public users _users = null;
public message_recieved _message_recieved = null;
public seting1 _seting1 = null;
public meliked _meliked = null;
public firebasemessaging _firebasemessaging = null;
public mycode _mycode = null;
public person1 _person1 = null;
public send_service _send_service = null;
public serch1 _serch1 = null;
public starter _starter = null;
public storyviwe _storyviwe = null;
public tarakonesh _tarakonesh = null;
public test _test = null;
public zarrin _zarrin = null;
public httputils2service _httputils2service = null;
/**
 * The scroll view fills the top 92%y. The remaining 8%y at the bottom is left for the bar that
 * _createbottommenu places at 92%y.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._scrollview.Initialize2(mostCurrent.activityBA,(int) (10),"sc");
mostCurrent._scrollview.getPanel().setColor(Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scrollview.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (92),mostCurrent.activityBA));
_createbottommenu();
mostCurrent._activity.setColor(Common.Colors.White);
// _loadbio begins by hiding any progress dialog and removing every view from the scroll panel, so
// it can be run again on this activity and rebuild the profile without duplicating views.
_loadbio();
// The job is named "person" and its result goes to the message_recieved module, so the response is
// handled there rather than in this class. It posts the current user and the partner id to
// person2.php.
mostCurrent._httpjob._initialize(processBA,"person",message_recieved.getObject());
mostCurrent._httpjob._poststring(main._baseurl +"person2.php","me="+users._currentuser +"&user="+chat._partnerid );
return "";
}
/**
 * A True return consumes the key and False lets the caller act. Back with the overlay showing
 * hides it and returns True. Back without the overlay returns False, so the activity finishes. Any
 * other key returns False and reaches the default handler.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._panelimg.getVisible()==Common.True) { 
mostCurrent._panelimg.setVisible(Common.False);
 }else {
if (true) return Common.False;
 };
 }else {
if (true) return Common.False;
 };
if (true) return Common.True;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// userclosed is isFinishing() from onPause, so this calls Finish on an activity that is already
// finishing.
if (_userclosed==Common.True) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Bound to the top-bar label created with event name "back" in _loadbio.
 */
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Only creates the wrapper objects. Views are initialized later, in _activity_create and _loadbio.
 * _cursor starts uninitialized, so _loadbio's first run skips closing it.
 */
public static String  _globals() throws Exception{
mostCurrent._img = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._httpjob = new httpjob();
mostCurrent._biolabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._likelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._gradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._gradienttop = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._redgradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._whitegradient = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._panelimg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
/**
 * Every navigation handler follows the same sequence: start the target activity, finish this one,
 * apply the "fade1"/"fade2" transition, and queue a CloseActivity call to the storyviwe module.
 */
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,(Object)(users.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
Common.CallSubDelayed(processBA,(Object)(storyviwe.getObject()),"CloseActivity");
return "";
}
/**
 * Toggles the overlay. Tapping the dark overlay itself also lands here through _panimg_click.
 */
public static String  _img_click() throws Exception{
if (mostCurrent._panelimg.getVisible()==Common.True) { 
mostCurrent._panelimg.setVisible(Common.False);
 }else {
mostCurrent._panelimg.setVisible(Common.True);
 };
return "";
}
public static String  _like_click() throws Exception{
// The like state is read from the label's glyph. 0xe87e is the not-liked state, shown white, set
// by _loadbio and by unliking. Any other glyph takes the unlike branch.
if (mostCurrent._likelabel.getText().equals(BA.ObjectToString(Common.Chr((int) (0xe87e))))) { 
mostCurrent._likelabel.setTextColor(Common.Colors.Red);
mostCurrent._likelabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87d))));
// Inserts a local like row of 11 values: a null id, then fields copied from the open users cursor,
// the current time, the partner id and two fixed flags. This relies on _cursor still being
// positioned on the partner's row.
main._db .ExecNonQuery2("INSERT INTO like VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,mostCurrent._cursor.GetString("picpro"),0,DateTime.getNow(),mostCurrent._cursor.GetString("user"),mostCurrent._cursor.GetString("famil"),chat._partnerid ,mostCurrent._cursor.GetString("online"),1,mostCurrent._cursor.GetString("ostan"),mostCurrent._cursor.GetString("shahr")}));
// The single shared _httpjob is reinitialized as job "like" for each click, and the server is told
// to like the partner.
mostCurrent._httpjob._initialize(processBA,"like",message_recieved.getObject());
mostCurrent._httpjob._poststring(main._baseurl +"liked.php","me="+users._currentuser +"&like="+chat._partnerid );
 }else {
mostCurrent._likelabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87e))));
mostCurrent._likelabel.setTextColor(Common.Colors.White);
// Unliking deletes every local row with red=1 for this partner, then posts unlike to the same
// endpoint.
main._db .ExecNonQuery2("DELETE FROM like WHERE red=1 and ids = ?",Common.ArrayToList(new Object[]{chat._partnerid }));
mostCurrent._httpjob._initialize(processBA,"like",message_recieved.getObject());
mostCurrent._httpjob._poststring(main._baseurl +"liked.php","me="+users._currentuser +"&unlike="+chat._partnerid );
 };
return "";
}
/**
 * Builds the whole profile page top-down. A running y position, _downp, advances past each row,
 * and at the end the card and scroll panel are sized to the final position.
 */
public static String  _loadbio() throws Exception{
Picasso _mo = null;
float _downp = 0f;
float _end = 0f;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
anywheresoftware.b4a.objects.LabelWrapper _labeconta = null;
anywheresoftware.b4a.objects.LabelWrapper _labetime = null;
anywheresoftware.b4a.objects.LabelWrapper _lblpayam = null;
anywheresoftware.b4a.objects.LabelWrapper _poshtpayam = null;
anywheresoftware.b4a.objects.LabelWrapper _infor = null;
anywheresoftware.b4a.objects.LabelWrapper _cardborder = null;
anywheresoftware.b4a.objects.PanelWrapper _card = null;
anywheresoftware.b4a.objects.ImageViewWrapper _fullimg = null;
anywheresoftware.b4a.objects.LabelWrapper _line = null;
anywheresoftware.b4a.objects.LabelWrapper _pos = null;
anywheresoftware.b4a.objects.LabelWrapper _lineg = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _likecursor = null;
int _seenday = 0;
int _today = 0;
int _top = 0;
String _sex = "";
String _sal = "";
double _r = 0;
Common.ProgressDialogHide();
mostCurrent._scrollview.getPanel().RemoveAllViews();
// The previous run's cursor is closed before requerying, so a rebuild does not leave a cursor
// open.
if (mostCurrent._cursor.IsInitialized()) { 
mostCurrent._cursor.Close();
 };
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._db .ExecQuery2("SELECT * FROM users WHERE ids = ?",new String[]{BA.ObjectToString(chat._partnerid )}));
// With no local row for the partner, only a progress dialog is shown and the page stays empty. A
// later _loadbio call hides the dialog again.
if (mostCurrent._cursor.getRowCount()>0) { 
mostCurrent._cursor.setPosition((int) (0));
// An empty user column shows a message box and finishes the activity, and none of the profile
// views are built.
if ((mostCurrent._cursor.GetString("user")).equals("")) { 
Common.Msgbox(BA.ObjectToCharSequence("این حساب کاربری حذف شده"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
mostCurrent._activity.Finish();
 }else {
// Copies the partner's picture id, name and family name into chat's static fields for other
// screens to use.
chat._avatarid  = mostCurrent._cursor.GetString("picpro");
chat._partnername  = mostCurrent._cursor.GetString("user");
chat._partnerfamily  = mostCurrent._cursor.GetString("famil");
mostCurrent._img.Initialize(mostCurrent.activityBA,"img");
// The photo is a square 100%x wide and 100%x tall at the top of the scroll panel. The later rows
// are positioned in %x so they line up below it.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._img.getObject()),(int) (0),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._img.setGravity(Common.Gravity.FILL);
// "00" and "11" select bundled asset images. Any other picpro value is appended to
// main._picbaseurl and loaded through Picasso, resized and centre-cropped to the view's size.
if ((mostCurrent._cursor.GetString("picpro")).equals("00")) { 
mostCurrent._img.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"woman.jpg").getObject()));
 }else {
if ((mostCurrent._cursor.GetString("picpro")).equals("11")) { 
mostCurrent._img.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"man.jpg").getObject()));
 }else {
_mo = new Picasso();
_mo.Initialize(processBA);
_mo.LoadUrl(main._picbaseurl +mostCurrent._cursor.GetString("picpro")).Resize(mostCurrent._img.getWidth(),mostCurrent._img.getHeight()).CenterCrop().IntoImageView(mostCurrent._img.getObject());
 };
 };
// dark fade behind the top bar
mostCurrent._gradienttop.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.ARGB((int) (250),(int) (100),(int) (100),(int) (100)),Common.Colors.ARGB((int) (0),(int) (100),(int) (100),(int) (100))});
// Semi-opaque strip 15%x tall over the top of the photo, holding the back and like labels.
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pan");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_p.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_p.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradienttop.getObject()));
_p.setEnabled(Common.False);
_lblback = new anywheresoftware.b4a.objects.LabelWrapper();
_lblback.Initialize(mostCurrent.activityBA,"back");
_p.AddView((android.view.View)(_lblback.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_lblback.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe5c4))));
_lblback.setTextColor(Common.Colors.White);
_lblback.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_lblback,_lblback.getText(),(float) (25),(float) (5));
_lblback.setTypeface(TypefaceWrapper.getMATERIALICONS());
// Recreated on each run so _like_click always toggles the label currently on screen.
mostCurrent._likelabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._likelabel.Initialize(mostCurrent.activityBA,"like");
_p.AddView((android.view.View)(mostCurrent._likelabel.getObject()),Common.PerXToCurrent((float) (87),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._likelabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87e))));
mostCurrent._likelabel.setTextColor(Common.Colors.White);
mostCurrent._likelabel.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(mostCurrent._likelabel,mostCurrent._likelabel.getText(),(float) (25),(float) (5));
mostCurrent._likelabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
// Only the row count is used: any matching local like row turns the heart red, and the cursor is
// closed straight after.
_likecursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._db .ExecQuery2("SELECT * FROM like WHERE old=0 and red=1 and ids = ?",new String[]{BA.ObjectToString(chat._partnerid )}));
// already liked: show the filled red heart
if (_likecursor.getRowCount()>0) { 
mostCurrent._likelabel.setTextColor(Common.Colors.Red);
mostCurrent._likelabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87d))));
 };
_likecursor.Close();
// A transparent-to-dark fade from 70%x to 100%x, over the bottom 30%x of the square photo, behind
// the name and last-seen text.
mostCurrent._gradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.ARGB((int) (0),(int) (100),(int) (100),(int) (100)),Common.Colors.ARGB((int) (240),(int) (50),(int) (50),(int) (50))});
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"pan");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_p.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
_p.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradient.getObject()));
_labeconta = new anywheresoftware.b4a.objects.LabelWrapper();
_labetime = new anywheresoftware.b4a.objects.LabelWrapper();
_labeconta.Initialize(mostCurrent.activityBA,"labeconta");
_p.AddView((android.view.View)(_labeconta.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_labeconta.setTextColor(Common.Colors.White);
_labeconta.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("user")+" "+mostCurrent._cursor.GetString("famil")));
_labeconta.setTypeface((android.graphics.Typeface)(main._appfont .getObject()));
_setlabeltextsize(_labeconta,_labeconta.getText(),(float) (25),(float) (5));
_labetime.Initialize(mostCurrent.activityBA,"labetime");
_p.AddView((android.view.View)(_labetime.getObject()),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_labetime.setTextColor(Common.Colors.White);
// The time column holds milliseconds as text and is parsed as a double. Only the day of year of
// the stored time and of now is compared, so the year is ignored.
_seenday = DateTime.GetDayOfYear((long) Double.parseDouble(mostCurrent._cursor.GetString("time")));
_today = DateTime.GetDayOfYear(DateTime.getNow());
// Branch order: online above 0 wins. Same day and older than 180000 ms (three minutes) shows the
// hour and minute, for example 14 and 30 give "14:30". Exactly the previous day shows the third
// text. Everything else shows the last one, including a time seen one minute ago and 31 Dec
// against 1 Jan (day 365 against day 1).
if (Double.parseDouble(mostCurrent._cursor.GetString("online"))>0) { 
_labetime.setText(BA.ObjectToCharSequence("آنلاین"));
 }else if (_seenday==_today && Double.parseDouble(mostCurrent._cursor.GetString("time"))<DateTime.getNow()-180000L) { 
_labetime.setText(BA.ObjectToCharSequence("آخرین بازدید امروز "+BA.NumberToString(DateTime.GetHour((long) Double.parseDouble(mostCurrent._cursor.GetString("time"))))+":"+BA.NumberToString(DateTime.GetMinute((long) Double.parseDouble(mostCurrent._cursor.GetString("time"))))));
 }else if (_seenday<_today && _seenday==_today-1) { 
_labetime.setText(BA.ObjectToCharSequence("آخرین بازدید دیروز"));
 }else {
_labetime.setText(BA.ObjectToCharSequence("آخرین بازدید چند روز اخیر"));
 };
_setlabeltextsize(_labetime,_labetime.getText(),(float) (16),(float) (5));
// _gradienttop is reused: reinitialized here as the grey round shadow for the message button, and
// again further down as the white card background.
mostCurrent._gradienttop.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.ARGB((int) (0),(int) (150),(int) (150),(int) (150)),Common.Colors.ARGB((int) (150),(int) (150),(int) (150),(int) (150))});
mostCurrent._gradienttop.setCornerRadius(Common.DipToCurrent((int) (45)));
_lblpayam = new anywheresoftware.b4a.objects.LabelWrapper();
_poshtpayam = new anywheresoftware.b4a.objects.LabelWrapper();
_poshtpayam.Initialize(mostCurrent.activityBA,"poshtpayam");
// The shadow sits at 9.9%x/92.4%x with size 15.5%x, behind the 15%x white button at 10%x/92.5%x.
// It shows 0.1%x on the left and top and 0.4%x on the right and bottom.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_poshtpayam.getObject()),Common.PerXToCurrent((float) (9.9),mostCurrent.activityBA),Common.PerXToCurrent((float) (92.4),mostCurrent.activityBA),Common.PerXToCurrent((float) (15.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15.5),mostCurrent.activityBA));
_poshtpayam.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradienttop.getObject()));
mostCurrent._whitegradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.White,Common.Colors.White});
mostCurrent._whitegradient.setCornerRadius(Common.DipToCurrent((int) (45)));
// Event name "payam" routes taps on this button to _payam_click, which opens the chat.
_lblpayam.Initialize(mostCurrent.activityBA,"payam");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lblpayam.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (92.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_lblpayam.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe0c9))));
_lblpayam.setTextColor(Common.Colors.DarkGray);
_lblpayam.setBackground((android.graphics.drawable.Drawable)(mostCurrent._whitegradient.getObject()));
_lblpayam.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_lblpayam,_lblpayam.getText(),(float) (25),(float) (5));
_lblpayam.setTypeface(TypefaceWrapper.getMATERIALICONS());
// running top position of the info card rows
_downp = Common.PerXToCurrent((float) (107.5),mostCurrent.activityBA);
// 107.5%x is exactly the bottom of the message button (92.5%x + 15%x), so the info heading starts
// right under it.
_infor = new anywheresoftware.b4a.objects.LabelWrapper();
_infor.Initialize(mostCurrent.activityBA,"labeinfor");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_infor.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
_infor.setText(BA.ObjectToCharSequence("اطلاعات "+mostCurrent._cursor.GetString("user")));
_infor.setTextColor(Common.Colors.RGB((int) (173),(int) (34),(int) (37)));
_infor.setGravity(Common.Gravity.RIGHT);
_setlabeltextsize(_infor,_infor.getText(),(float) (18),(float) (5));
// The heading was added 7%x tall, so _downp moves to 114.5%x, the top of the card.
_downp = _downp+_infor.getHeight();
mostCurrent._redgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.RGB((int) (173),(int) (34),(int) (37)),Common.Colors.RGB((int) (173),(int) (34),(int) (37))});
mostCurrent._redgradient.setCornerRadius(Common.DipToCurrent((int) (30)));
_cardborder = new anywheresoftware.b4a.objects.LabelWrapper();
_cardborder.Initialize(mostCurrent.activityBA,"");
// The red border is 90%x wide. The white card on top is inset 0.5%x from the left and top and is
// 89%x wide, leaving a 0.5%x red edge on each side. Both heights are set only after all rows are
// laid out.
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_cardborder.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (50),mostCurrent.activityBA));
mostCurrent._gradienttop.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Common.Colors.White,Common.Colors.White});
mostCurrent._gradienttop.setCornerRadius(Common.DipToCurrent((int) (30)));
_card = new anywheresoftware.b4a.objects.PanelWrapper();
_card.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_card.getObject()),Common.PerXToCurrent((float) (5.5),mostCurrent.activityBA),(int) (Common.PerXToCurrent((float) (.5),mostCurrent.activityBA)+_downp),Common.PerXToCurrent((float) (89),mostCurrent.activityBA),Common.PerXToCurrent((float) (49),mostCurrent.activityBA));
// 2%x padding inside the card before the first row.
_downp = _downp+Common.PerXToCurrent((float) (2),mostCurrent.activityBA);
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
// Each row keeps its top in _top, so the caption and the value share the same line.
_top = (int) (_downp);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_line.getObject()),Common.PerXToCurrent((float) (6),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_line.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_line.setText(BA.ObjectToCharSequence("شهر:"));
_setlabeltextsize(_line,_line.getText(),(float) (20),(float) (5));
_fitlabelwidth(_line);
// The caption is shrunk to its text width and right-aligned to end at 92%x. The value starts at
// 8%x and is at most 83%x minus the caption width wide, so it ends 1%x left of the caption. For
// example, a 20%x caption sits at 72–92%x and the value at 8–71%x before it is shrunk to fit.
_line.setLeft((int) (Common.PerXToCurrent((float) (92),mostCurrent.activityBA)-_line.getWidth()));
_line.setGravity(Common.Gravity.CENTER);
_pos = new anywheresoftware.b4a.objects.LabelWrapper();
_pos.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pos.getObject()),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),_top,(int) (Common.PerXToCurrent((float) (83),mostCurrent.activityBA)-_line.getWidth()),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_pos.setTextColor(Common.Colors.Black);
_pos.setGravity(Common.Gravity.CENTER);
_pos.setSingleLine(Common.True);
// ostan is shifted down by one for mycode._getprovince_name but passed unshifted to
// mycode._getcity_name, while shahr is shifted down by one. Both columns are parsed as numbers, so
// a non-numeric value throws here.
_pos.setText(BA.ObjectToCharSequence(mycode._getprovince_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._cursor.GetString("ostan"))-1))+" - "+mycode._getcity_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._cursor.GetString("ostan"))),(int) (Double.parseDouble(mostCurrent._cursor.GetString("shahr"))-1))));
_setlabeltextsize(_pos,_pos.getText(),(float) (20),(float) (5));
_fitlabelwidth(_pos);
// A row advances _downp by the value label's height, which is the 12%x it was added with, and then
// by a 0.2%x grey divider.
_downp = _downp+_pos.getHeight();
_lineg = new anywheresoftware.b4a.objects.LabelWrapper();
_lineg.Initialize(mostCurrent.activityBA,"goda2");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lineg.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (89),mostCurrent.activityBA),Common.PerXToCurrent((float) (.2),mostCurrent.activityBA));
_lineg.setColor(Common.Colors.RGB((int) (198),(int) (198),(int) (198)));
_downp = _downp+Common.PerXToCurrent((float) (.2),mostCurrent.activityBA);
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_top = (int) (_downp);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_line.getObject()),Common.PerXToCurrent((float) (6),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_line.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_line.setText(BA.ObjectToCharSequence("جنسیت:"));
_line.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_line,_line.getText(),(float) (20),(float) (5));
_fitlabelwidth(_line);
_line.setLeft((int) (Common.PerXToCurrent((float) (92),mostCurrent.activityBA)-_line.getWidth()));
// A men value equal to "1" picks the first text and anything else picks the second.
if ((mostCurrent._cursor.GetString("men")).equals(BA.NumberToString(1))) { 
_sex = "مرد";
 }else {
_sex = "زن";
 };
_pos = new anywheresoftware.b4a.objects.LabelWrapper();
_pos.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pos.getObject()),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),_top,(int) (Common.PerXToCurrent((float) (83),mostCurrent.activityBA)-_line.getWidth()),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_pos.setTextColor(Common.Colors.Black);
_pos.setGravity(Common.Gravity.CENTER);
_pos.setSingleLine(Common.True);
_pos.setText(BA.ObjectToCharSequence(_sex));
_setlabeltextsize(_pos,_pos.getText(),(float) (20),(float) (5));
_fitlabelwidth(_pos);
_downp = _downp+_pos.getHeight();
_lineg = new anywheresoftware.b4a.objects.LabelWrapper();
_lineg.Initialize(mostCurrent.activityBA,"goda2");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lineg.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (89),mostCurrent.activityBA),Common.PerXToCurrent((float) (.2),mostCurrent.activityBA));
_lineg.setColor(Common.Colors.RGB((int) (198),(int) (198),(int) (198)));
_downp = _downp+Common.PerXToCurrent((float) (.2),mostCurrent.activityBA);
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_top = (int) (_downp);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_line.getObject()),Common.PerXToCurrent((float) (6),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_line.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_line.setText(BA.ObjectToCharSequence("سن:"));
_line.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_line,_line.getText(),(float) (20),(float) (5));
_fitlabelwidth(_line);
_line.setLeft((int) (Common.PerXToCurrent((float) (92),mostCurrent.activityBA)-_line.getWidth()));
_pos = new anywheresoftware.b4a.objects.LabelWrapper();
_pos.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pos.getObject()),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),_top,(int) (Common.PerXToCurrent((float) (83),mostCurrent.activityBA)-_line.getWidth()),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_pos.setTextColor(Common.Colors.Black);
_pos.setGravity(Common.Gravity.CENTER);
_pos.setSingleLine(Common.True);
// age in years, counted from today's Persian year
_sal = BA.NumberToString((int) (mycode._getsal_now(mostCurrent.activityBA)-Double.parseDouble(mycode._getsal_text(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._cursor.GetString("oldsal")))))));
// oldmah is converted to text by mycode._getmah_text and appended after the age.
_pos.setText(BA.ObjectToCharSequence(_sal+" ساله - "+mycode._getmah_text(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._cursor.GetString("oldmah"))))+" ماهی"));
_setlabeltextsize(_pos,_pos.getText(),(float) (20),(float) (5));
_fitlabelwidth(_pos);
_downp = _downp+_pos.getHeight();
_lineg = new anywheresoftware.b4a.objects.LabelWrapper();
_lineg.Initialize(mostCurrent.activityBA,"goda2");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lineg.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (89),mostCurrent.activityBA),Common.PerXToCurrent((float) (.2),mostCurrent.activityBA));
_lineg.setColor(Common.Colors.RGB((int) (198),(int) (198),(int) (198)));
_downp = _downp+Common.PerXToCurrent((float) (.2),mostCurrent.activityBA);
// The marital-status row and its divider are added only when taaholl is above 0. Otherwise _downp
// does not move.
if (Double.parseDouble(mostCurrent._cursor.GetString("taaholl"))>0) { 
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
_top = (int) (_downp);
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_line.getObject()),Common.PerXToCurrent((float) (6),mostCurrent.activityBA),_top,Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_line.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_line.setText(BA.ObjectToCharSequence("وضعیت تاهل:"));
_line.setGravity(Common.Gravity.CENTER);
_line.setSingleLine(Common.True);
_setlabeltextsize(_line,_line.getText(),(float) (20),(float) (5));
_fitlabelwidth(_line);
_line.setLeft((int) (Common.PerXToCurrent((float) (92),mostCurrent.activityBA)-_line.getWidth()));
_pos = new anywheresoftware.b4a.objects.LabelWrapper();
_pos.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_pos.getObject()),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),_top,(int) (Common.PerXToCurrent((float) (83),mostCurrent.activityBA)-_line.getWidth()),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_pos.setTextColor(Common.Colors.Black);
_pos.setGravity(Common.Gravity.CENTER);
_pos.setSingleLine(Common.True);
_pos.setText(BA.ObjectToCharSequence(mycode._gettaahol_text(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._cursor.GetString("taaholl"))))));
_setlabeltextsize(_pos,_pos.getText(),(float) (20),(float) (5));
_fitlabelwidth(_pos);
_downp = _downp+_pos.getHeight();
_lineg = new anywheresoftware.b4a.objects.LabelWrapper();
_lineg.Initialize(mostCurrent.activityBA,"goda2");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_lineg.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (89),mostCurrent.activityBA),Common.PerXToCurrent((float) (.2),mostCurrent.activityBA));
_lineg.setColor(Common.Colors.RGB((int) (198),(int) (198),(int) (198)));
_downp = _downp+Common.PerXToCurrent((float) (.2),mostCurrent.activityBA);
 };
// The bio section appears only for a non-empty bio. Its header is a row like the others, and the
// bio label is placed one header height below _downp, with a minimum font of 15 instead of 5.
if (mostCurrent._cursor.GetString("bio")!=null && !mostCurrent._cursor.GetString("bio").equals("")) { 
_line = new anywheresoftware.b4a.objects.LabelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(_line.getObject()),Common.PerXToCurrent((float) (6),mostCurrent.activityBA),(int) (_downp),Common.PerXToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (12),mostCurrent.activityBA));
_line.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_line.setText(BA.ObjectToCharSequence("درباره "+mostCurrent._cursor.GetString("user")+":"));
_line.setGravity(Common.Gravity.CENTER);
_line.setSingleLine(Common.True);
_setlabeltextsize(_line,_line.getText(),(float) (20),(float) (5));
_fitlabelwidth(_line);
_line.setLeft((int) (Common.PerXToCurrent((float) (92),mostCurrent.activityBA)-_line.getWidth()));
mostCurrent._biolabel = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._biolabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._scrollview.getPanel().AddView((android.view.View)(mostCurrent._biolabel.getObject()),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),(int) (_line.getHeight()+_downp),Common.PerXToCurrent((float) (83),mostCurrent.activityBA),Common.PerXToCurrent((float) (22),mostCurrent.activityBA));
mostCurrent._biolabel.setTextColor(Common.Colors.Black);
mostCurrent._biolabel.setGravity(Common.Gravity.CENTER);
mostCurrent._biolabel.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("bio")));
_setlabeltextsize(mostCurrent._biolabel,mostCurrent._biolabel.getText(),(float) (20),(float) (15));
_r = mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(mostCurrent._biolabel.getObject()),BA.ObjectToCharSequence(mostCurrent._biolabel.getText()));
// The 1.3 factor matches the 1.3 line-spacing multiplier that _setlabeltextsize applied to this
// label. It gives the label room for the spaced lines, for example 200 px of measured text becomes
// 260 px.
mostCurrent._biolabel.setHeight((int) (_r*1.3));
// _end marks the bottom of the bio label, which is the lowest content on the card.
_end = _downp+mostCurrent._biolabel.getHeight();
 }else {
// Without a bio, _end is set 10%x above the current row position, which pulls the card bottom up
// to match.
_end = _downp-Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
 };
// size the card background to the rows added above
_cardborder.setHeight((int) (_end-Common.PerXToCurrent((float) (96),mostCurrent.activityBA)));
// With the border top at 114.5%x and the card top at 115%x, the border ends at _end + 18.5%x and
// the card at _end + 18%x. That keeps the same 0.5%x red edge at the bottom as on the sides.
_card.setHeight((int) (_end-Common.PerXToCurrent((float) (97),mostCurrent.activityBA)));
_cardborder.setBackground((android.graphics.drawable.Drawable)(mostCurrent._redgradient.getObject()));
_card.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gradienttop.getObject()));
// The scroll panel must be tall enough to scroll past the card, so it ends 20%x below _end.
mostCurrent._scrollview.getPanel().setHeight((int) (_end+Common.PerXToCurrent((float) (20),mostCurrent.activityBA)));
mostCurrent._panelimg.Initialize(mostCurrent.activityBA,"panimg");
// The overlay is added to the activity itself, not to the scroll panel, so it covers the whole
// screen including the bottom bar.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panelimg.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._panelimg.setColor(Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
mostCurrent._panelimg.setVisible(Common.False);
_fullimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fullimg.Initialize(mostCurrent.activityBA,"imgpan");
// The enlarged photo is a 100%x square centred vertically: its top is 50%y minus 50%x.
mostCurrent._panelimg.AddView((android.view.View)(_fullimg.getObject()),(int) (0),(int) (Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-Common.PerXToCurrent((float) (50),mostCurrent.activityBA)),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_fullimg.setGravity(Common.Gravity.FILL);
// The same picpro rules as the top photo decide between the bundled assets and a Picasso load.
if ((mostCurrent._cursor.GetString("picpro")).equals("00")) { 
_fullimg.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"woman.jpg").getObject()));
 }else {
if ((mostCurrent._cursor.GetString("picpro")).equals("11")) { 
_fullimg.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(anywheresoftware.b4a.objects.streams.File.getDirAssets(),"man.jpg").getObject()));
 }else {
_mo = new Picasso();
_mo.Initialize(processBA);
_mo.LoadUrl(main._picbaseurl +mostCurrent._cursor.GetString("picpro")).Resize(_fullimg.getWidth(),_fullimg.getHeight()).CenterCrop().IntoImageView(_fullimg.getObject());
 };
 };
 };
 }else {
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("در حال بارگزاری"));
 };
return "";
}
/**
 * The caption labels under the bar icons have their own event names. Each matn* handler forwards
 * to the icon's handler, so the icon and its caption behave the same.
 */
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
public static String  _matnsearch_click() throws Exception{
_search_click();
return "";
}
public static String  _matnseting_click() throws Exception{
_seting_click();
return "";
}
/**
 * Opens messag1 using the same start, finish, transition and CloseActivity sequence as the other
 * bar buttons.
 */
public static String  _messag_click() throws Exception{
Common.StartActivity(processBA,(Object)(messag1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
Common.CallSubDelayed(processBA,(Object)(storyviwe.getObject()),"CloseActivity");
return "";
}
/**
 * Builds the bottom bar 8%y tall at 92%y with five icons at 10, 30, 50, 70 and 90%x. Each icon is
 * 6%y square at 0.5%y and its caption sits at 4.5%y, 3%y tall. An icon's left is its slot minus
 * 2%y. Its caption starts 5%x further left and is the icon width plus 10%x minus 2%y wide, which
 * centres the caption on the slot position.
 */
public static String  _createbottommenu() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pans = null;
anywheresoftware.b4a.objects.LabelWrapper _home = null;
anywheresoftware.b4a.objects.LabelWrapper _matnhome = null;
anywheresoftware.b4a.objects.LabelWrapper _search = null;
anywheresoftware.b4a.objects.LabelWrapper _matnsearch = null;
anywheresoftware.b4a.objects.LabelWrapper _seting = null;
anywheresoftware.b4a.objects.LabelWrapper _matnseting = null;
anywheresoftware.b4a.objects.LabelWrapper _messag = null;
anywheresoftware.b4a.objects.LabelWrapper _matnmessag = null;
anywheresoftware.b4a.objects.LabelWrapper _person = null;
anywheresoftware.b4a.objects.LabelWrapper _matnperson = null;
int[] _badgecolors = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _badgeshape = null;
anywheresoftware.b4a.objects.LabelWrapper _unread = null;
_pans = new anywheresoftware.b4a.objects.PanelWrapper();
_pans.Initialize(mostCurrent.activityBA,"pans");
mostCurrent._activity.AddView((android.view.View)(_pans.getObject()),(int) (0),Common.PerYToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_pans.setColor(Common.Colors.RGB((int) (250),(int) (250),(int) (250)));
_home = new anywheresoftware.b4a.objects.LabelWrapper();
_matnhome = new anywheresoftware.b4a.objects.LabelWrapper();
_home.Initialize(mostCurrent.activityBA,"home");
_matnhome.Initialize(mostCurrent.activityBA,"matnhome");
_search = new anywheresoftware.b4a.objects.LabelWrapper();
_matnsearch = new anywheresoftware.b4a.objects.LabelWrapper();
_search.Initialize(mostCurrent.activityBA,"search");
_matnsearch.Initialize(mostCurrent.activityBA,"matnsearch");
_seting = new anywheresoftware.b4a.objects.LabelWrapper();
_matnseting = new anywheresoftware.b4a.objects.LabelWrapper();
_seting.Initialize(mostCurrent.activityBA,"seting");
_matnseting.Initialize(mostCurrent.activityBA,"matnseting");
_messag = new anywheresoftware.b4a.objects.LabelWrapper();
_matnmessag = new anywheresoftware.b4a.objects.LabelWrapper();
_messag.Initialize(mostCurrent.activityBA,"messag");
_matnmessag.Initialize(mostCurrent.activityBA,"matnmessag");
_person = new anywheresoftware.b4a.objects.LabelWrapper();
_matnperson = new anywheresoftware.b4a.objects.LabelWrapper();
_person.Initialize(mostCurrent.activityBA,"person");
_matnperson.Initialize(mostCurrent.activityBA,"matnperson");
_person.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnperson.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_person.getObject()),(int) (Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The caption is positioned from _person's left and width, so the icon must be added before the
// caption.
_pans.AddView((android.view.View)(_matnperson.getObject()),(int) (_person.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_person.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_person.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe7fd))));
// A maximum of 500 lets _setlabeltextsize shrink the font until it fits the label height, instead
// of choosing a fixed size.
_setlabeltextsize(_person,_person.getText(),(float) (500),(float) (5));
_person.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnperson.setText(BA.ObjectToCharSequence("پروفایل"));
_matnperson.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_matnperson,_matnperson.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_search.getObject()),(int) (Common.PerXToCurrent((float) (30),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_search.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnsearch.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnsearch.getObject()),(int) (_search.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_search.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_search.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe8b6))));
_setlabeltextsize(_search,_search.getText(),(float) (500),(float) (5));
_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnsearch.setText(BA.ObjectToCharSequence("جستجو"));
_matnsearch.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_matnsearch,_matnsearch.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_home.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_home.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnhome.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnhome.getObject()),(int) (_home.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_home.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_home.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe88a))));
_setlabeltextsize(_home,_home.getText(),(float) (500),(float) (5));
_home.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnhome.setText(BA.ObjectToCharSequence("خانه"));
_matnhome.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_matnhome,_matnhome.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_messag.getObject()),(int) (Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_messag.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnmessag.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnmessag.getObject()),(int) (_messag.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_messag.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_messag.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe0bf))));
_setlabeltextsize(_messag,_messag.getText(),(float) (500),(float) (5));
_messag.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnmessag.setText(BA.ObjectToCharSequence("چت"));
_matnmessag.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_matnmessag,_matnmessag.getText(),(float) (500),(float) (5));
// Both gradient stops are red, so the badge is a solid red rounded shape. The 50 dip radius rounds
// the small label into a circle.
_badgecolors = new int[]{Common.Colors.Red,Common.Colors.Red};
_badgeshape = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_badgeshape.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_badgecolors);
_badgeshape.setCornerRadius(Common.DipToCurrent((int) (50)));
// red badge with the unread-message count
_unread = new anywheresoftware.b4a.objects.LabelWrapper();
_unread.Initialize(mostCurrent.activityBA,"");
// The badge is 2.2%y square at 75%x minus 2%y, at the top of the bar.
_pans.AddView((android.view.View)(_unread.getObject()),(int) (Common.PerXToCurrent((float) (75),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.2),mostCurrent.activityBA),Common.PerYToCurrent((float) (2.2),mostCurrent.activityBA));
_unread.setBackground((android.graphics.drawable.Drawable)(_badgeshape.getObject()));
_unread.setGravity(Common.Gravity.CENTER);
// A fixed size of 11 is used here instead of _setlabeltextsize, so the badge keeps the same font
// size whatever the count.
_unread.setTextSize((float) (11));
_unread.setTextColor(Common.Colors.White);
_unread.setTypeface((android.graphics.Typeface)(main._appfont .getObject()));
// The badge sits at 75%x, over the chat icon, and is shown only when users._unreadcount is above 0.
_unread.setText(BA.ObjectToCharSequence(users._unreadcount ));
if (users._unreadcount >0) { 
_unread.setVisible(Common.True);
 }else {
_unread.setVisible(Common.False);
 };
_pans.AddView((android.view.View)(_seting.getObject()),(int) (Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_seting.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnseting.setTextColor(Common.Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnseting.getObject()),(int) (_seting.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_seting.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_seting.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe8b8))));
_setlabeltextsize(_seting,_seting.getText(),(float) (500),(float) (5));
_seting.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnseting.setText(BA.ObjectToCharSequence("تنظیمات"));
_matnseting.setGravity(Common.Gravity.CENTER);
_setlabeltextsize(_matnseting,_matnseting.getText(),(float) (500),(float) (5));
return "";
}
public static String  _panimg_click() throws Exception{
_img_click();
return "";
}
/**
 * Opens the chat without finishing this activity, unlike the bar buttons, so Back from the chat
 * can return to this profile.
 */
public static String  _payam_click() throws Exception{
Common.StartActivity(processBA,(Object)(chat.getObject()));
Common.CallSubDelayed(processBA,(Object)(storyviwe.getObject()),"CloseActivity");
return "";
}
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,(Object)(person1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
Common.CallSubDelayed(processBA,(Object)(storyviwe.getObject()),"CloseActivity");
return "";
}
/**
 * Runs once per process, through main's initializeProcessGlobals, and creates the shared bitmap
 * wrapper.
 */
public static String  _process_globals() throws Exception{
_bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _search_click() throws Exception{
Common.StartActivity(processBA,(Object)(serch1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
Common.CallSubDelayed(processBA,(Object)(storyviwe.getObject()),"CloseActivity");
return "";
}
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,(Object)(seting1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
Common.CallSubDelayed(processBA,(Object)(storyviwe.getObject()),"CloseActivity");
return "";
}
// shrinks the label's font from the maximum size until the text fits its height
public static Common.ResumableSubWrapper  _setlabeltextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) throws Exception{
// The sub has no parent instance. A single resume with processBA runs it to completion before the
// wrapper is returned, and the callers here ignore the wrapper.
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_lbl,_txt,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Fits the font to the label height. Nothing in it waits, so one resume call in _setlabeltextsize
 * runs it to completion: state 0 measures at the maximum size, state 1 tests, state 3 shrinks by 1
 * and re-measures, and state 4 returns the final size.
 */
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(com.calverix.chat.ehsan.biopro parent,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
com.calverix.chat.ehsan.biopro parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
String _txt;
float _maxfontsize;
float _minfontsize;
float _f = 0f;
int _height = 0;
anywheresoftware.b4a.objects.StringUtils _stu = null;
Reflection _obj1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass of the loop runs the current state's case. A case either moves on with break or
    // ends the run with return.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_f = _maxfontsize;
_height = 0;
_stu = new anywheresoftware.b4a.objects.StringUtils();
_obj1 = new Reflection();
_obj1.Target = (Object)(_lbl.getObject());
// Sets line spacing by reflection to 0.1 extra plus a 1.3 multiplier before measuring. Every
// fitted label gets that spacing, and the measured heights include it.
_obj1.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.3),"java.lang.float");
// _setlabeltextsize always switches the label to the app font, so icon labels must set
// MATERIALICONS after calling _setlabeltextsize, as the callers here do; otherwise the icon glyph
// would be drawn in the app font.
_lbl.setTypeface((android.graphics.Typeface)(main._appfont .getObject()));
// Starts at the maximum size, so the fitted size is the largest whole step from the maximum that
// fits, not a minimal guess.
_lbl.setTextSize(_f);
// Measures the text as it would wrap inside the label's current width at the current size.
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
break;

case 1:
this.state = 4;
// Shrinks while the text is taller than the label and the size is still above the minimum. With
// max 25 and min 5, a text that first fits at 18 stops at 18. A text still too tall at 6 drops to
// 5 and stops there even if it does not fit.
if (_height>_lbl.getHeight() && _f>_minfontsize) {
this.state = 3;
}
break;

case 3:
this.state = 1;
// One step per pass. The label's size is changed before re-measuring, because
// MeasureMultilineTextHeight uses the label's current size.
_f = (float) (_f-1);
_lbl.setTextSize(_f);
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
break;

case 4:
this.state = -1;
// The final size is returned to the wrapper, but the label has already been given that size, which
// is what the callers rely on.
Common.ReturnFromResumableSub(this, _f);
return;

            }
        }
    }
}
public static String  _fitlabelwidth(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _ctc = null;
_ctc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas is bound to the activity's view only to use MeasureStringWidth. Nothing is drawn on
// it.
_ctc.Initialize((android.view.View)(mostCurrent._activity.getObject()));
// This uses the label's current text size and typeface, so the width only fits the final size if
// it is called after _setlabeltextsize. The 10 dip is padding so the text does not touch the edges.
_lbl.setWidth((int) (_ctc.MeasureStringWidth(_lbl.getText(),(android.graphics.Typeface)(_lbl.getTypeface()),_lbl.getTextSize())+Common.DipToCurrent((int) (10))));
return "";
}
}
