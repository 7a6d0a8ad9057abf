/*
 * Runs the app's entry screen, a phone-number sign-in page whose views are all built in code, on
 * top of the B4A runtime that routes Android lifecycle callbacks into named subs. onCreate waits
 * through WaitForLayout for the first measured layout, and then afterFirstLayout creates the
 * activity context and runs the once-per-process globals, then the per-instance globals, then
 * _activity_create. _activity_create builds the views under a full-screen splash and requests
 * server settings. _loadvergen later reads those settings from message_recieved._vergenresponse
 * and either shows the send-code button, opens another activity or forces an update. Sign-in is a
 * two-stage exchange on one button whose HTTP results return through _jobdone, while a one-second
 * timer counts down. State is shared through static fields, the static processBA and the
 * mostCurrent instance, so every static sub acts on whichever instance is current.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity that implements B4AActivity so the runtime can add menu items and raise events on it;
 * the instance methods adapt Android callbacks, and the static underscore methods hold the
 * screen's logic.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Live instance that the static subs dereference; set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set.
	 */
	public static main mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per onCreate; onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as its first-time flag; it is set to false after the first create,
	 * so later instances in the same process see false.
	 */
	static boolean isFirst = true;
    /**
     * Set before the globals run, so initializeProcessGlobals does its work once per process even
     * if a module's globals throw.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and reused by later instances,
	 * so handlers and timers outlive a single activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; it stays
     * null when no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so that two copies of this screen do not stay alive.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Cached answer to whether an activity_keypress sub exists; null means not yet asked, so the
     * lookup runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Key material cache for xorDecode: parts 0 to 2 are built once per process, and part 3 is
     * rebuilt on every call from the seed.
     */
    private static byte[][] keyParts;
/**
 * Settings map read by _loadvergen from the first element of the server's JSON array.
 */
public static anywheresoftware.b4a.objects.collections.Map _serverdata = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
public static anywheresoftware.b4a.sql.SQL _db = null;
/**
 * Server base address from the "syte" key; _btn_reg_reg_click appends the script name to it, so it
 * is empty until _loadvergen has run.
 */
public static String _baseurl = "";
public static String _tempvalue = "";
public static String _tempvalue2 = "";
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _appfont = null;
public static String _ghanontext = "";
public static String _harimtext = "";
/**
 * Value of the "bazarpay" setting, sent as the market parameter when a code is requested.
 */
public static int _bazargmarket = 0;
/**
 * Starts at 3000 in _process_globals and is replaced by the "poshtime" setting.
 */
public static int _timertimout = 0;
public static String _picbaseurl = "";
public static String _picturestory = "";
public static String _mynowusername = "";
/**
 * Sent as the poshid parameter on login; _process_globals sets it to an empty string, and nothing
 * shown here assigns it.
 */
public static String _pushid = "";
/**
 * Seconds left before an entered code expires; set to 120 when a code is requested and lowered by
 * one on each _timer1_tick.
 */
public static int _countdownseconds = 0;

/**
 * ORs together the mostCurrent field of each listed activity class, so the result is true when at
 * least one of them holds a live instance. For main this means an instance between onResume and a
 * real onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (biopro.mostCurrent != null);
vis = vis | (chat.mostCurrent != null);
vis = vis | (contacts1.mostCurrent != null);
vis = vis | (cropimg.mostCurrent != null);
vis = vis | (cropstory.mostCurrent != null);
vis = vis | (liked.mostCurrent != null);
vis = vis | (viweprofile.mostCurrent != null);
vis = vis | (messag1.mostCurrent != null);
vis = vis | (users.mostCurrent != null);
vis = vis | (seting1.mostCurrent != null);
vis = vis | (meliked.mostCurrent != null);
vis = vis | (person1.mostCurrent != null);
vis = vis | (serch1.mostCurrent != null);
vis = vis | (storyviwe.mostCurrent != null);
vis = vis | (tarakonesh.mostCurrent != null);
vis = vis | (test.mostCurrent != null);
vis = vis | (zarrin.mostCurrent != null);
return vis;}
        @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Builds processBA and loads the sub table on the first creation in the process. Later
		// creations skip this and keep the existing context.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.main");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Marks the screen paused until afterFirstLayout resumes it, so events do not reach subs
        // before the views exist.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must be called before setContentView, or Android throws, so the title bar
        // is removed first.
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        // Drops the previous instance's activity context; afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the helper returns true, the layout poll is scheduled here after 5 ms. Otherwise
        // the helper, which is given wl, is left to run it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
    /**
     * Polls every 5 ms until the root layout has been measured, then fixes its size and runs
     * afterFirstLayout on the current instance.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            
            // A width of 0 means Android has not yet measured the layout, so PerX and PerY sizes
            // would come out as zero; the poll is re-posted.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pins the layout params to the measured size so that later percentage-based placement
            // uses stable dimensions.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the poll waited, so a stale instance
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views the subs are about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode raises SHELL on the first creation and CREATE with the contexts, then rebinds
        // _activity.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must run first because _activity_create uses _db and _appfont, which
        // _process_globals creates, and the views that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity and finish this one, so the resume steps run
		// only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called by reflection, so menu items
        // added during create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick sub exists;
            // reflection errors are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has supplied the menu itself, and the items below are skipped.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       // Returning false when no items were added tells Android not to show a menu.
       if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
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
			// Each item raises its event name in lower case with "_click" appended, for example
			// "Save" becomes "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives with the platform id android.R.id.home and is consumed
    // here; other items go to the default handling.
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
       // The focus event is raised only when the matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name of one menu item and raises that name plus "_click", with
	 * the item title as the sender.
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
    public static Class<?> getObject() {
		return main.class;
	}
    @Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before the activity_keypress sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is posted to the handler and reported as handled at once,
			// and the sub runs afterwards. Other keys run synchronously so their result decides
			// whether Android handles them.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        /**
         * A null or true result from activity_keypress consumes the key. A false result on Back
         * finishes the activity. Any other key with false returns false, so onKeyDown falls
         * through to the default.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null or true result from activity_keyup consumes the key; false lets Android
			// handle it.
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}

@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return the newest launch intent
		// rather than the first one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the activity pauses before afterFirstLayout has run, so there is
        // nothing to pause yet.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed so they do not outlive the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, which is its UserClosed flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the pause event is raised but the screen stays marked as running and
        // remains mostCurrent.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it if
        // Android creates a new one.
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
        // Becomes the current instance again at once, so static subs target it even before the
        // resume message runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises activity_resume later on the handler. The weak reference and the two identity checks
      * drop the message if another instance has become current or this one has gone.
      */
     private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result goes to the runtime's pending activity-result handling first, and the hook
		// then sees only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}

/**
 * Raises the "globals" sub, which is _globals in this class and creates this instance's view and
 * job wrappers.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
/**
 * Raises activity_permissionresult once per permission, pairing its name with whether the matching
 * grantResults entry equals PERMISSION_GRANTED. This is the event the notification permission sub
 * waits for.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Per-instance fields, created afresh by _globals for each new instance and reached from the
 * static subs through mostCurrent.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Initialized in _activity_create with event name "timer1" and a 1000 ms interval, so each tick
 * calls _timer1_tick. It starts disabled and is enabled when a code request succeeds.
 */
public anywheresoftware.b4a.objects.Timer _countdowntimer = null;
/**
 * Uses event name "timereror" with a 5000 ms interval; it retries the settings request until
 * _loadvergen disables it.
 */
public anywheresoftware.b4a.objects.Timer _timereror = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_log_log = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_log_reg = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _check_log = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_log_password = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_log_username = null;
public de.amberhome.objects.appcompat.ACToolbarDarkWrapper _ac_toolbar = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_log = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_reg_log = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btn_reg_reg = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_reg_invit = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_reg_username = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edt_log_code = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_reg = null;
public com.calverix.chat.ehsan.httpjob _httpjob = null;
/**
 * Carries both sign-in requests, named "send_reg_s" and "login_", whose results _jobdone tells
 * apart by name.
 */
public com.calverix.chat.ehsan.httpjob _httpjob1 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog _dialog = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _img_pro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_selec_pro = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblconsent = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblghanon = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblharim = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblabutext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltimoute = null;
public anywheresoftware.b4a.objects.collections.JSONParser _jsmain = null;
public anywheresoftware.b4a.objects.collections.List _serverlist = null;
/**
 * Settings request job, named "vergen"; message_recieved is given as its target.
 */
public com.calverix.chat.ehsan.httpjob _vergenjob = null;
public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgvsplash = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgedite = null;
public anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper _analytics = null;
public com.calverix.chat.ehsan.biopro _biopro = null;
public com.calverix.chat.ehsan.chat _chat = null;
public com.calverix.chat.ehsan.contacts1 _contacts1 = null;
public com.calverix.chat.ehsan.cropimg _cropimg = null;
public com.calverix.chat.ehsan.cropstory _cropstory = null;
public com.calverix.chat.ehsan.directory _directory = null;
public com.calverix.chat.ehsan.liked _liked = null;
public com.calverix.chat.ehsan.viweprofile _viweprofile = null;
public com.calverix.chat.ehsan.messag1 _messag1 = null;
public com.calverix.chat.ehsan.users _users = null;
public com.calverix.chat.ehsan.message_recieved _message_recieved = null;
public com.calverix.chat.ehsan.seting1 _seting1 = null;
public com.calverix.chat.ehsan.meliked _meliked = null;
public com.calverix.chat.ehsan.firebasemessaging _firebasemessaging = null;
public com.calverix.chat.ehsan.mycode _mycode = null;
public com.calverix.chat.ehsan.person1 _person1 = null;
public com.calverix.chat.ehsan.send_service _send_service = null;
public com.calverix.chat.ehsan.serch1 _serch1 = null;
public com.calverix.chat.ehsan.starter _starter = null;
public com.calverix.chat.ehsan.storyviwe _storyviwe = null;
public com.calverix.chat.ehsan.tarakonesh _tarakonesh = null;
public com.calverix.chat.ehsan.test _test = null;
public com.calverix.chat.ehsan.zarrin _zarrin = null;
public com.calverix.chat.ehsan.httputils2service _httputils2service = null;

/**
 * Runs _process_globals of every module listed, once per process. Checked exceptions are wrapped
 * in RuntimeException, and because the flag is set first, a failed run is not repeated.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
biopro._process_globals();
chat._process_globals();
contacts1._process_globals();
cropimg._process_globals();
cropstory._process_globals();
directory._process_globals();
liked._process_globals();
viweprofile._process_globals();
messag1._process_globals();
users._process_globals();
message_recieved._process_globals();
seting1._process_globals();
meliked._process_globals();
firebasemessaging._process_globals();
mycode._process_globals();
person1._process_globals();
send_service._process_globals();
serch1._process_globals();
starter._process_globals();
storyviwe._process_globals();
tarakonesh._process_globals();
test._process_globals();
zarrin._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int[] _clrs = null;
// Starts analytics, asks firebasemessaging to subscribe to the "general" topic after the current
// sub finishes, and cancels notification id 1.
mostCurrent._analytics.Initialize();
Common.CallSubDelayed2(processBA,(Object)(firebasemessaging.getObject()),"SubscribeToTopics",new Object[]{"general"});
firebasemessaging.notification.Cancel((int) (1));
// The database ships in assets and is copied to internal storage only when no copy exists yet, so
// local data survives restarts. _db is opened once per process.
if (File.Exists(File.getDirInternal(),"yargomshode.db")==Common.False) { 
File.Copy(File.getDirAssets(),"yargomshode.db",File.getDirInternal(),"yargomshode.db");
 };
if (_db.IsInitialized()==Common.False) { 
_db.Initialize(File.getDirInternal(),"yargomshode.db",Common.False);
 };
mostCurrent._activity.setColor(Colors.RGB((int) (236),(int) (236),(int) (236)));
// Both gradient stops are white, so the drawable is a plain white shape with 10 dip rounded
// corners, shared by the text fields and the button.
_clrs = new int[]{Colors.White,Colors.White};
mostCurrent._gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
mostCurrent._gd.setCornerRadius((float) (Common.DipToCurrent((int) (10))));
mostCurrent._img_pro.Initialize(mostCurrent.activityBA,"");
// The logo is a square 33% of the screen width, centred at 33% from the left and 5% down. On a
// 1080 by 1920 screen that is about 356 px placed at (356, 96). Rows below add PerY plus this 33%
// width so they start under the logo.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._img_pro.getObject()),Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (33),mostCurrent.activityBA));
mostCurrent._img_pro.setBitmap((android.graphics.Bitmap)(B4AApplication.getIcon().getObject()));
mostCurrent._img_pro.setGravity(Gravity.FILL);
mostCurrent._lbl_selec_pro.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl_selec_pro.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lbl_selec_pro.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
mostCurrent._lbl_selec_pro.setTextColor(Colors.Black);
mostCurrent._lbl_selec_pro.setTextSize((float) (17));
mostCurrent._lbl_selec_pro.setGravity(Gravity.CENTER);
mostCurrent._lbl_selec_pro.setTypeface((android.graphics.Typeface)(_appfont.getObject()));
mostCurrent._edt_log_username.Initialize(mostCurrent.activityBA,"edt_log_username");
// Phone number field at 10% of the height below the logo row, 90% wide, using the phone keypad.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._edt_log_username.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edt_log_username.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
mostCurrent._edt_log_username.setHint(("شماره تلفن"));
mostCurrent._edt_log_username.setGravity(Gravity.CENTER);
mostCurrent._edt_log_username.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gd.getObject()));
// Verification code field, 8% of the height lower; it stays hidden until a code is requested.
mostCurrent._edt_log_code.Initialize(mostCurrent.activityBA,"edt_log_code");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._edt_log_code.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (18),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._edt_log_code.setInputType(android.text.InputType.TYPE_CLASS_PHONE);
mostCurrent._edt_log_code.setHint(("کد تایید"));
mostCurrent._edt_log_code.setGravity(Gravity.CENTER);
mostCurrent._edt_log_code.setVisible(Common.False);
mostCurrent._edt_log_code.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gd.getObject()));
_clrs = new int[]{Colors.White,Colors.White};
mostCurrent._gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
mostCurrent._gd.setCornerRadius((float) (Common.DipToCurrent((int) (10))));
mostCurrent._lblabutext.Initialize(mostCurrent.activityBA,"");
// Placed so its top sits one logo width above 94% of the height and it extends 30% of the width,
// ending just above the bottom labels. _loadvergen fills its text.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblabutext.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (94),mostCurrent.activityBA)-Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (30),mostCurrent.activityBA));
mostCurrent._lblabutext.setTextColor(Colors.DarkGray);
mostCurrent._lblabutext.setTextSize((float) (14));
mostCurrent._lblabutext.setGravity(Gravity.BOTTOM);
mostCurrent._lblabutext.setTypeface((android.graphics.Typeface)(_appfont.getObject()));
mostCurrent._lblconsent.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblconsent.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (26),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lblconsent.setText(BA.ObjectToCharSequence(("ثبت نام در برنامه به منزله پذیرفتن قوانین و حریم خصوصی است")));
mostCurrent._lblconsent.setTextColor(Colors.Black);
mostCurrent._lblconsent.setTextSize((float) (14));
mostCurrent._lblconsent.setGravity(Gravity.CENTER);
mostCurrent._lblconsent.setTypeface((android.graphics.Typeface)(_appfont.getObject()));
// The countdown is set to two minutes here, but the timer is enabled only after the server accepts
// a code request.
_countdownseconds = (int) (120);
mostCurrent._countdowntimer.Initialize(processBA,"timer1",(long) (1000));
mostCurrent._lbltimoute.Initialize(mostCurrent.activityBA,"timer");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltimoute.getObject()),Common.PerXToCurrent((float) (75),mostCurrent.activityBA),Common.PerYToCurrent((float) (18),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent._lbltimoute.setTextColor(Colors.Black);
mostCurrent._lbltimoute.setText(BA.ObjectToCharSequence("02:00"));
mostCurrent._lbltimoute.setGravity(Gravity.CENTER);
// Shrinks the countdown text from 18 down to no less than 5 until it fits the label's height.
_setlabeltextsize(mostCurrent._lbltimoute,mostCurrent._lbltimoute.getText(),(float) (18),(float) (5));
mostCurrent._lbltimoute.setVisible(Common.False);
// The send button starts hidden; _loadvergen shows it only when no stored user exists.
mostCurrent._btn_reg_reg.Initialize(mostCurrent.activityBA,"btn_reg_reg");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btn_reg_reg.getObject()),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerYToCurrent((float) (32),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerXToCurrent((float) (60),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._btn_reg_reg.setText(BA.ObjectToCharSequence(("ارسال کد")));
mostCurrent._btn_reg_reg.setTextColor(Colors.RGB((int) (173),(int) (34),(int) (37)));
mostCurrent._btn_reg_reg.setBackground((android.graphics.drawable.Drawable)(mostCurrent._gd.getObject()));
mostCurrent._btn_reg_reg.setVisible(Common.False);
mostCurrent._lblghanon.Initialize(mostCurrent.activityBA,"ghanon");
// Two bottom labels split the width into halves with a 2% gap. Their event names "ghanon" and
// "harim" route clicks to _ghanon_click and _harim_click.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblghanon.getObject()),Common.PerXToCurrent((float) (1),mostCurrent.activityBA),Common.PerYToCurrent((float) (94.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (48.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lblghanon.setText(BA.ObjectToCharSequence(("قوانین و مقررات")));
mostCurrent._lblghanon.setTextColor(Colors.Black);
mostCurrent._lblghanon.setTextSize((float) (14));
mostCurrent._lblghanon.setGravity(Gravity.CENTER);
mostCurrent._lblghanon.setTypeface((android.graphics.Typeface)(_appfont.getObject()));
mostCurrent._lblghanon.setColor(android.graphics.Color.LTGRAY);
mostCurrent._lblharim.Initialize(mostCurrent.activityBA,"harim");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblharim.getObject()),Common.PerXToCurrent((float) (50.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (94.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (48.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
mostCurrent._lblharim.setText(BA.ObjectToCharSequence(("حریم خصوصی")));
mostCurrent._lblharim.setTextColor(Colors.Black);
mostCurrent._lblharim.setTextSize((float) (14));
mostCurrent._lblharim.setGravity(Gravity.CENTER);
mostCurrent._lblharim.setTypeface((android.graphics.Typeface)(_appfont.getObject()));
mostCurrent._lblharim.setColor(android.graphics.Color.LTGRAY);
XmlLayoutBuilder _xlb = new XmlLayoutBuilder();
mostCurrent._imgedite.Initialize(mostCurrent.activityBA,"edittt");
// The edit icon's event name "edittt" routes clicks to _edittt_click. It is a square 4% of the
// height wide, ending at 90% of the width, beside the phone field.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgedite.getObject()),Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerYToCurrent((float) (12),mostCurrent.activityBA)+Common.PerXToCurrent((float) (33),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA),Common.PerYToCurrent((float) (4),mostCurrent.activityBA));
mostCurrent._imgedite.setBackground(_xlb.GetDrawable("create"));
mostCurrent._imgedite.setVisible(Common.False);
// The retry timer starts now: if the settings response has not been handled within 5 s,
// _timereror_tick resets the job and asks again.
mostCurrent._timereror.Initialize(processBA,"timereror",(long) (5000));
mostCurrent._timereror.setEnabled(Common.True);
mostCurrent._imgvsplash.Initialize(mostCurrent.activityBA,"splash");
// The splash image is added last and covers the whole screen, so it hides the form until
// _loadvergen hides it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._imgvsplash.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._imgvsplash.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"e2.jpg").getObject()));
mostCurrent._imgvsplash.setGravity(Gravity.FILL);
_requestvergen();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _btn_reg_reg_click() throws Exception{
// Accepts only numbers starting with "09" that are exactly 11 characters long, such as
// "09123456789"; anything else, for example "9123456789", shows a toast. The button's caption then
// chooses the stage: an empty caption sends the code, and the send-code caption requests one.
if (mostCurrent._edt_log_username.getText().startsWith("09") && mostCurrent._edt_log_username.getText().length()==(int) (11)) { 
// This check runs before the second branch clears the caption, so one click performs only one
// stage.
if (mostCurrent._btn_reg_reg.getText().equals("")) { 
mostCurrent._edt_log_code.setVisible(Common.True);
mostCurrent._httpjob1._initialize(processBA,"login_",main.getObject());
// The mobile parameter is the phone number with the typed code appended: phone "09123456789" with
// code "1234" is sent as "091234567891234", along with the device's android_id and _pushid.
mostCurrent._httpjob1._poststring(_baseurl+"vorodx.php","mobile="+mostCurrent._edt_log_username.getText()+mostCurrent._edt_log_code.getText()+"&codz="+Phone.GetSettings("android_id")+"&poshid="+_pushid);
Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("لطفا صبر کنید"));
 };
if (mostCurrent._btn_reg_reg.getText().equals(("ارسال کد"))) { 
mostCurrent._httpjob1._initialize(processBA,"send_reg_s",main.getObject());
mostCurrent._httpjob1._poststring(_baseurl+"vorodx.php","mobile="+mostCurrent._edt_log_username.getText()+"&market="+BA.NumberToString(_bazargmarket));
// Requesting a code restarts the 120 s countdown, locks the phone field and shows the edit icon,
// which undoes these steps.
_countdownseconds = (int) (120);
mostCurrent._btn_reg_reg.setText(BA.ObjectToCharSequence(""));
mostCurrent._edt_log_code.setVisible(Common.True);
mostCurrent._edt_log_username.setEnabled(Common.False);
mostCurrent._imgedite.setVisible(Common.True);
// Local tables are emptied when a new code is requested, so data from an earlier account does not
// remain.
_db.ExecNonQuery("DELETE FROM users");
_db.ExecNonQuery("DELETE FROM lastmaseg");
_db.ExecNonQuery("DELETE FROM like");
_db.ExecNonQuery("DELETE FROM mess");
_db.ExecNonQuery("DELETE FROM viwe");
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence(("لطفا شماره موبایل را صحیح وارد کنید")),Common.False);
 };
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
// Starts the permission state machine synchronously and returns its wrapper, so a caller can wait
// for the boolean it returns.
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static String  _edittt_click() throws Exception{
// Returns the form to the phone stage: the countdown stops, the code field hides, the phone field
// unlocks and the caption goes back to send-code.
mostCurrent._countdowntimer.setEnabled(Common.False);
mostCurrent._edt_log_code.setVisible(Common.False);
mostCurrent._edt_log_username.setEnabled(Common.True);
mostCurrent._btn_reg_reg.setText(BA.ObjectToCharSequence(("ارسال کد")));
mostCurrent._imgedite.setVisible(Common.False);
if (mostCurrent._lbltimoute.getVisible()==Common.True) { 
mostCurrent._lbltimoute.setVisible(Common.False);
 };
return "";
}
public static void  _ghanon_click() throws Exception{
ResumableSub_ghanon_Click rsub = new ResumableSub_ghanon_Click(null);
rsub.resume(processBA, null);
}
public static String  _globals() throws Exception{
// Creates fresh, uninitialized wrappers for this instance; _activity_create initializes and places
// the ones it uses.
mostCurrent._countdowntimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._timereror = new anywheresoftware.b4a.objects.Timer();
mostCurrent._btn_log_log = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_log_reg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._check_log = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._edt_log_password = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_log_username = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._ac_toolbar = new de.amberhome.objects.appcompat.ACToolbarDarkWrapper();
mostCurrent._pnl_log = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btn_reg_log = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_reg_reg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._stringutils = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._edt_reg_invit = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_reg_username = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edt_log_code = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._pnl_reg = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._httpjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._httpjob1 = new com.calverix.chat.ehsan.httpjob();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog.CustomLayoutDialog();
mostCurrent._img_pro = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbl_selec_pro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblconsent = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblghanon = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblharim = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblabutext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltimoute = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._jsmain = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._serverlist = new anywheresoftware.b4a.objects.collections.List();
_countdownseconds = 0;
mostCurrent._vergenjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._imgvsplash = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgedite = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._analytics = new anywheresoftware.b4a.objects.FirebaseAnalyticsWrapper();
return "";
}
public static void  _harim_click() throws Exception{
ResumableSub_harim_Click rsub = new ResumableSub_harim_Click(null);
rsub.resume(processBA, null);
}
public static String  _jobdone(com.calverix.chat.ehsan.httpjob _job) throws Exception{
// Results are told apart by job name. "vergen" needs nothing here because its target is
// message_recieved.
if (_job._success==Common.True) { 
switch (BA.switchObjectToInt(_job._jobname,"send_reg_s","vergen","login_")) {
case 0: {
// A successful code request starts the one-second countdown and shows the timer label.
mostCurrent._countdowntimer.setEnabled(Common.True);
mostCurrent._lbltimoute.setVisible(Common.True);
Common.ToastMessageShow(BA.ObjectToCharSequence(("در حال ارسال کد تایید")),Common.False);
 break; }
case 1: {
 break; }
case 2: {
// The server's error text means a wrong code, and the user stays on the code stage.
if (_job._getstring().contains("Username or password error")) { 
Common.ProgressDialogHide();
Common.ToastMessageShow(BA.ObjectToCharSequence(("کد تایید نادرست هست")),Common.False);
 }else {
// Otherwise the reply is the word "successful" followed by the user id, so "successful42" gives
// 42. A reply that is not numeric after removing that word throws NumberFormatException.
int _userid = (int) Double.parseDouble(_job._getstring().replace("successful",""));
List _args = new List();
_args.Initialize();
_args.Add(mostCurrent._edt_log_username.getText());
// Both updates have no WHERE clause, so every row of login_user receives the phone number and user
// id. The phone is bound as a parameter and the numeric id is concatenated.
_db.ExecNonQuery2("UPDATE login_user SET mobile = ?",_args);
_db.ExecNonQuery("UPDATE login_user SET user = '"+BA.NumberToString(_userid)+"'");
Common.ProgressDialogHide();
// After a successful login the profile screen person1 opens with a fade transition, and this
// screen finishes.
Common.StartActivity(processBA,(Object)(person1.getObject()));
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
mostCurrent._activity.Finish();
 };
 break; }
}
;
 }else {
Common.ProgressDialogHide();
// On any failed job a retry-or-exit dialog appears. Retry reruns the click handler in the stage
// that failed.
int _result = Common.Msgbox2(BA.ObjectToCharSequence("اینترنت شما ضعیف یا قطع می باشد"),BA.ObjectToCharSequence(""),"تلاش مجدد","","بستن برنامه",Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
// A failed code request resets the caption so the retry requests a code again. After a failed
// login the caption is still empty, so the retry logs in again.
if ((_job._jobname).equals("send_reg_s")) { 
mostCurrent._btn_reg_reg.setText(BA.ObjectToCharSequence(("ارسال کد")));
 };
_btn_reg_reg_click();
 }else {
Common.ExitApplication();
 };
 };
return "";
}
public static String  _loadvergen() throws Exception{
// A response has arrived, so the 5 s retry timer stops.
mostCurrent._timereror.setEnabled(Common.False);
// message_recieved stores "eror" when the settings download failed. The user can request again or
// exit.
if (message_recieved._vergenresponse.equals("eror")) { 
int _result = Common.Msgbox2(BA.ObjectToCharSequence("اینترنت شما ضعیف یا قطع می باشد"),BA.ObjectToCharSequence(""),"تلاش مجدد","","بستن برنامه",Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
_requestvergen();
 }else {
Common.ExitApplication();
 };
 }else {
mostCurrent._jsmain.Initialize(message_recieved._vergenresponse);
mostCurrent._serverlist.Initialize();
// The response must be a JSON array whose first element is an object; that object becomes
// _serverdata.
mostCurrent._serverlist = mostCurrent._jsmain.NextArray();
_serverdata.Initialize();
_serverdata = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._serverlist.Get((int) (0)));
_ghanontext = BA.ObjectToString(_serverdata.Get((Object)("ghanon")));
_harimtext = BA.ObjectToString(_serverdata.Get((Object)("harim")));
_bazargmarket = (int) (BA.ObjectToNumber(_serverdata.Get((Object)("bazarpay"))));
_baseurl = BA.ObjectToString(_serverdata.Get((Object)("syte")));
_picbaseurl = BA.ObjectToString(_serverdata.Get((Object)("")));
_picturestory = BA.ObjectToString(_serverdata.Get((Object)("picstory")));
_timertimout = (int) (BA.ObjectToNumber(_serverdata.Get((Object)("poshtime"))));
mostCurrent._lblabutext.setText(BA.ObjectToCharSequence(_serverdata.Get((Object)("nokte"))));
// The server's "vergen" number is compared with the app's versionCode: server 12 with app 12
// continues, and server 13 with app 12 leads to the update dialog.
int _serverversion = (int) (BA.ObjectToNumber(_serverdata.Get((Object)("vergen"))));
if (_serverversion<=B4AApplication.getVersionCode()) { 
// Only the first row of login_user is read. A user of "0" means not signed in, a name of "0" means
// signed in without a profile, and any other name goes to the users list.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), _db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition((int) (0));
if (_cur.GetString("user").equals(BA.NumberToString(0))) { 
mostCurrent._imgvsplash.setVisible(Common.False);
mostCurrent._btn_reg_reg.setVisible(Common.True);
 }else if (_cur.GetString("name").equals(BA.NumberToString(0))) { 
Common.StartActivity(processBA,(Object)(person1.getObject()));
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
mostCurrent._activity.Finish();
 }else if (!_cur.GetString("name").equals(BA.NumberToString(0))) { 
_mynowusername = _cur.GetString("name");
Common.StartActivity(processBA,(Object)(users.getObject()));
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
mostCurrent._activity.Finish();
 };
_cur.Close();
 }else {
// Both outcomes of the update dialog open the "link" setting in a browser and exit the app.
int _result = Common.Msgbox2(BA.ObjectToCharSequence(("شما از نسخه قدیمی برنامه استفاده میکنید لطفا بروزرسانی کنید")),BA.ObjectToCharSequence(""),"","","",Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_serverdata.Get((Object)("link"))))));
Common.ExitApplication();
 }else {
Common.StartActivity(processBA,(Object)(Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_serverdata.Get((Object)("link"))))));
Common.ExitApplication();
 };
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Creates process-wide objects once per process; _db is opened later in _activity_create.
_db = new anywheresoftware.b4a.sql.SQL();
_tempvalue = "";
_tempvalue2 = "";
_appfont = new TypefaceWrapper();
// The font file name is produced at run time by xorDecode with seed 817393 and loaded from assets.
_appfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets(xorDecode(new byte[]{}, 817393)));
_serverdata = new anywheresoftware.b4a.objects.collections.Map();
_ghanontext = "";
_harimtext = "";
_bazargmarket = (int) (0);
_timertimout = (int) (3000);
_baseurl = "";
_phone = new anywheresoftware.b4a.phone.Phone();
_picbaseurl = "";
_picturestory = "";
_mynowusername = "";
_pushid = "";
return "";
}
// XORs the bytes in place with keys taken from the package name, version name, version code and the seed.
public static String xorDecode(byte[] _b, int i) throws Exception {
    // The work happens in the instance initializer of an anonymous Runnable, which runs as the
    // object is created; run() is never needed. The array is changed in place, so applying the
    // same call twice restores the original bytes.
    new Runnable() {
        {
            // The seed comes from the caller's number: 817393 / 2 = 408696 in integer division,
            // plus 658326, gives 1067022.
            int seed = i / 2 + 658326;
            // Package name, version name and the low byte of versionCode are read once per process
            // and kept for later calls.
            if (main.keyParts == null) {
                main.keyParts = new byte[4][];
                main.keyParts[0] = BA.packageName.getBytes("UTF8");
                main.keyParts[1] = BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionName.getBytes("UTF8");
                if (main.keyParts[1].length == 0) {
                    main.keyParts[1] = "".getBytes("UTF8");
                }
                // Casting to byte keeps only the low eight bits: versionCode 300 becomes 44.
                main.keyParts[2] = new byte[]{(byte) BA.applicationContext.getPackageManager().getPackageInfo(BA.packageName, 0).versionCode};
            }
            // The seed is split into its four bytes, most significant first.
            main.keyParts[3] = new byte[]{(byte) (seed >>> 24), (byte) (seed >>> 16), (byte) (seed >>> 8), (byte) seed};
            // Four passes run in order, one per key part. Each pass XORs every byte with that part
            // repeated cyclically, so a 4-byte part over 6 data bytes uses its indices 0, 1, 2, 3,
            // 0, 1.
            for (int part = 0; part < 4; part++) {
                int pos = 0;
                try {
                    while (true) {
                        byte[] data = _b;
                        if (pos >= data.length) {
                            break;
                        }
                        data[pos] ^= main.keyParts[part][pos % main.keyParts[part].length];
                        pos++;
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }

        public void run() {}
    };
    // The bytes after all four passes are read as UTF-8.
    return new String(_b, "UTF8");
}
public static String _requestvergen() throws Exception{
// message_recieved is given as the job's target, so the download result is handled there and not
// in _jobdone.
mostCurrent._vergenjob._initialize(processBA,"vergen",message_recieved.getObject());
mostCurrent._vergenjob._download("https://app-server.example/chaat/vergen_yar.php");
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _setlabeltextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) throws Exception{
// Runs the shrink loop synchronously because it never waits; the wrapper carries the chosen size.
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_lbl,_txt,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static String  _timer1_tick() throws Exception{
// Builds the mm:ss display: at 119 seconds, 119 / 60 truncated to int gives 1 and 119 % 60 gives
// 59, shown as "01:59".
_countdownseconds = _countdownseconds-1;
int _seconds = _countdownseconds%60;
mostCurrent._lbltimoute.setText(BA.ObjectToCharSequence(Common.NumberFormat((int) (_countdownseconds/(double)60),(int) (2),(int) (0))+":"+Common.NumberFormat(_seconds,(int) (2),(int) (0))));
// At zero the timer stops, the form returns to the phone stage and a message box says the code
// time has ended.
if (_countdownseconds<=0) { 
mostCurrent._countdowntimer.setEnabled(Common.False);
_edittt_click();
Common.MsgboxAsync(BA.ObjectToCharSequence(("زمان ارسال کد به پایان رسید")),BA.ObjectToCharSequence(""),processBA);
 };
return "";
}
public static String  _timereror_tick() throws Exception{
// Resets the settings job so it can be reused, then sends the request again and shows a loading
// toast.
mostCurrent._vergenjob._reset();
_requestvergen();
Common.ToastMessageShow(BA.ObjectToCharSequence(("درحال بارگزاری ...")),Common.True);
return "";
}
public static void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _dialog_ready(anywheresoftware.b4a.objects.PanelWrapper _pnlcon) throws Exception{
}
/**
 * Shrinks a label's text size one point at a time, starting at the maximum, until the measured
 * multi-line height fits the label or the minimum is reached. For max 18 and min 5 it tries 18,
 * 17, 16 and so on.
 */
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(com.calverix.chat.ehsan.main parent,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
com.calverix.chat.ehsan.main parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
String _txt;
float _maxfontsize;
float _minfontsize;
float _fontsize = 0f;
int _height = 0;
StringUtils _stu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            // State 0 sets the start size and measures. State 1 tests the loop condition. State 3
            // lowers the size and measures again. State 4 returns the final size.
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_fontsize = _maxfontsize;
_height = (int) (0);
_stu = new StringUtils();
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
if (true) break;

case 1:
this.state = 4;
// Stops when the text fits or the size is no longer above the minimum, so the result never goes
// below min unless max already was.
while (_height>_lbl.getHeight() && _fontsize>_minfontsize) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
_fontsize = (float) (_fontsize-1);
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
 if (true) break;

case 4:
this.state = -1;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_fontsize);return;};
            }
        }
}
}
/**
 * Returns true without asking when the device runs an SDK below 33, when the app targets an SDK
 * below 33, or when notifications are already enabled. Otherwise it requests POST_NOTIFICATIONS
 * and returns whether it was granted.
 */
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(com.calverix.chat.ehsan.main parent) {
this.parent = parent;
}
com.calverix.chat.ehsan.main parent;
Phone _p = null;
JavaObject _ctxt = null;
int _targetsdkversion = 0;
JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new Phone();
if (true) break;

case 1:
this.state = 6;
if (Phone.getSdkVersion()<33) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 6:
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(processBA);
// The target SDK is read by reflection from the context's application info, because the runtime
// check depends on it as well as on the device SDK.
_targetsdkversion = (int)(BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[]) anywheresoftware.b4a.keywords.Common.Null).GetField("targetSdkVersion")));
 if (true) break;

case 7:
this.state = 12;
if (_targetsdkversion<33) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 12:
this.state = 13;
_notificationsmanager = new JavaObject();
// areNotificationsEnabled is called through the notification system service, found by its
// "notification" name.
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
 if (true) break;

case 13:
this.state = 18;
if (_notificationsenabled) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
 if (true) break;

case 18:
this.state = -1;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
// Suspends until activity_permissionresult, which onRequestPermissionsResult raises with the
// permission name and the grant flag; state 19 then reads both.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
anywheresoftware.b4a.keywords.Common.LogImpl("",_permission+": "+BA.ObjectToString(_result),0);
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);return;};
            }
        }
}
}
/**
 * Opens a large dialog and, once its panel is ready, fills it with a scrolling right-aligned label
 * that shows _ghanontext.
 */
public static class ResumableSub_ghanon_Click extends BA.ResumableSub {
public ResumableSub_ghanon_Click(com.calverix.chat.ehsan.main parent) {
this.parent = parent;
}
com.calverix.chat.ehsan.main parent;
Object _sf = null;
PanelWrapper _pnl = null;
LabelWrapper _lbltext = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
// ShowAsync returns a sender object, and the WaitFor on dialog_ready for that sender resumes state
// 1 with the dialog's content panel.
_sf = mostCurrent._dialog.ShowAsync("قوانین و مقررات","","","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),Common.True);
// The dialog is sized to 98% of the screen width and 95% of its height.
mostCurrent._dialog.SetSize(Common.PerXToCurrent((float) (98),mostCurrent.activityBA),Common.PerYToCurrent((float) (95),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 1;
return;

case 1:
this.state = -1;
_pnl = (PanelWrapper) result[0];
// The scroll view fills the whole panel; the label sits inside its inner panel, 2% narrower than
// the view.
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (10));
_pnl.AddView((android.view.View)(mostCurrent._sv.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),_pnl.getWidth(),_pnl.getHeight());
_lbltext = new LabelWrapper();
_lbltext.Initialize(mostCurrent.activityBA,"");
mostCurrent._sv.getPanel().AddView((android.view.View)(_lbltext.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),mostCurrent._sv.getWidth()-Common.PerXToCurrent((float) (2),mostCurrent.activityBA),_pnl.getHeight());
mostCurrent._sv.setColor(Colors.ARGB((int) (0),(int) (100),(int) (0),(int) (0)));
_lbltext.setGravity(Gravity.RIGHT);
_lbltext.setTextColor(Colors.Black);
_lbltext.setText(BA.ObjectToCharSequence(_ghanontext));
// The inner panel height is the measured text height plus 300% of the screen height, so the scroll
// area is much taller than the text. The label is then made 10% of the height taller than that
// panel.
mostCurrent._sv.getPanel().setHeight(mostCurrent._stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lbltext.getObject()),BA.ObjectToCharSequence(_lbltext.getText()))+Common.PerYToCurrent((float) (300),mostCurrent.activityBA));
_lbltext.setHeight(mostCurrent._sv.getPanel().getHeight()+Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_lbltext.setTextSize((float) (18));
 if (true) break;
            }
        }
}
}
/**
 * Same dialog flow as ghanon_Click but shows _harimtext. The label is first added with height -2,
 * Android's WRAP_CONTENT value, before its height is set.
 */
public static class ResumableSub_harim_Click extends BA.ResumableSub {
public ResumableSub_harim_Click(com.calverix.chat.ehsan.main parent) {
this.parent = parent;
}
com.calverix.chat.ehsan.main parent;
Object _sf = null;
PanelWrapper _pnl = null;
LabelWrapper _lbltext = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
_sf = mostCurrent._dialog.ShowAsync("حریم خصوصی","","","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),Common.True);
mostCurrent._dialog.SetSize(Common.PerXToCurrent((float) (98),mostCurrent.activityBA),Common.PerYToCurrent((float) (95),mostCurrent.activityBA));
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 1;
return;

case 1:
this.state = -1;
_pnl = (PanelWrapper) result[0];
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) (10));
_pnl.AddView((android.view.View)(mostCurrent._sv.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),_pnl.getWidth(),_pnl.getHeight());
_lbltext = new LabelWrapper();
_lbltext.Initialize(mostCurrent.activityBA,"");
mostCurrent._sv.getPanel().AddView((android.view.View)(_lbltext.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (2),mostCurrent.activityBA),mostCurrent._sv.getWidth()-Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (-2));
mostCurrent._sv.setColor(Colors.ARGB((int) (0),(int) (100),(int) (0),(int) (0)));
_lbltext.setGravity(Gravity.RIGHT);
_lbltext.setTextColor(Colors.Black);
_lbltext.setText(BA.ObjectToCharSequence(_harimtext));
// As in ghanon_Click, the scroll panel height is the text's measured height plus 300% of the
// screen height.
mostCurrent._sv.getPanel().setHeight(mostCurrent._stringutils.MeasureMultilineTextHeight((android.widget.TextView)(_lbltext.getObject()),BA.ObjectToCharSequence(_lbltext.getText()))+Common.PerYToCurrent((float) (300),mostCurrent.activityBA));
_lbltext.setHeight(mostCurrent._sv.getPanel().getHeight()+Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_lbltext.setTextSize((float) (18));
 if (true) break;
            }
        }
}
}
}
