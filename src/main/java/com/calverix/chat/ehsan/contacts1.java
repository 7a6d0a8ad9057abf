/*
 * Shows a scrollable list of the signed-in user's contacts fetched from the server, with a title
 * bar, a five-entry bottom navigation bar and an animated connecting label. The Android lifecycle
 * methods wrap the BA runtime: onCreate waits for the first layout, then afterFirstLayout raises
 * the globals and activity_create events, and later lifecycle calls are passed on as activity_*
 * events or hooks. _activity_create reads the current user from the local database, starts the
 * HTTP job in _loadcontacts and starts timer t1. _jobdone parses the JSON reply, calls
 * _addcontactrow once per contact, then stops the timer and hides the label. Tapping a row hands
 * the chosen contact to the users and chat modules and opens biopro, while the bottom menu
 * handlers finish this screen and open another. Static subs reach every instance field through
 * mostCurrent.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.student.PersianDate;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Implements B4AActivity so the BA runtime can add menu items and raise events on it; the static
 * subs below only work while an instance is registered in mostCurrent.
 */
public class contacts1 extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set, so static subs must only run while it is non-null.
	 */
	public static contacts1 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width, and reset in every onCreate so each
	 * new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has been raised; it is passed as
	 * FirstTime and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide runtime. The first onCreate creates it and later instances reuse it; events and
	 * hooks are raised through it.
	 */
	public static BA processBA;
    /**
     * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, and onResume
     * relies on that to tell a first create from a later resume.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing, so the next onCreate can finish it;
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked running and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Username of the signed-in user. _activity_create reads it from login_user and _loadcontacts
     * sends it to the server.
     */
    public static String _currentuser = "";
 public static SQL _database;
 public static String _lastvalue = "";
 public static String _pendingtext = "";
 public static int _pendingcount;
 public static B4XViewWrapper.XUI _xui;
 public static Map _usermap;
 public static List _contactlist;
 public static List _messagelist;
/**
 * List view with one row per contact. Each row's value is the contact id, and the row index
 * matches the position in _contactitems.
 */
public customlistview _xclv = null;
public com.calverix.chat.ehsan.httpjob _httpjob = null;
public PersianDate _persiandate1 = null;
public Common __c = null;
public LabelWrapper _namelabel = null;
public LabelWrapper _placelabel = null;
public LabelWrapper _datelabel = null;
public LabelWrapper _titlelabel = null;
public JSONParser _jsonparser = null;
/**
 * JSON array from the last showcontacts reply. _xclv_itemclick indexes it with the tapped row
 * index, so it must stay in the same order as the rows.
 */
public List _contactitems = null;
public AppCompatBase _appcompat = null;
public PanelWrapper _headerpanel = null;
public TypefaceWrapper _boldfont = null;
public LabelWrapper _namelabel2 = null;
public LabelWrapper _timelabel = null;
public LabelWrapper _connectinglabel = null;
/**
 * The avatar, status and row label fields are replaced for every row in _addcontactrow, so after
 * loading they point at the last row's views.
 */
public ImageViewWrapper _avatarimage = null;
public ImageViewWrapper _statusimage = null;
public ButtonWrapper _messagebutton = null;
public ButtonWrapper _searchbutton = null;
public ButtonWrapper _settingbutton = null;
/**
 * Map for the contact that _jobdone's loop is currently turning into a row.
 */
public Map _itemmap = null;
public GradientDrawable _topgradient = null;
public GradientDrawable _bottomgradient = null;
public GradientDrawable _cardgradient = null;
public GradientDrawable _connectinggradient = null;
/**
 * Raises t1 every second to animate the connecting label until _jobdone disables it.
 */
public Timer _timer1 = null;
public com.calverix.chat.ehsan.main _main = null;
public com.calverix.chat.ehsan.biopro _biopro = null;
public com.calverix.chat.ehsan.chat _chat = null;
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
 * Lazily cached answers to whether the activity_keypress and activity_keyup subs exist; null means
 * not checked yet.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;
    /**
     * Creates processBA the first time, finishes an older paused instance, installs an empty
     * BALayout and starts polling for its first layout. No sub can run yet, because activityBA
     * only exists after afterFirstLayout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA, loads its hooks and sets the
        // device scale; later instances reuse all three.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.contacts1");
            processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity previous = previousOne.get();
            // Only a different instance, left paused but not finished, is closed, so a single
            // contacts1 stays alive; the same instance being recreated is left alone.
            if (previous != null && previous != this) {
                BA.LogInfo("Killing previous instance (contacts1).");
                previous.finish();
            }
        }
        // Stays marked paused until afterFirstLayout clears the flag after activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the earlier instance's activityBA link; afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // The runnable is also handed to the starter helper. The first 5 ms poll is posted here
        // only when that call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false))
            BA.handler.postDelayed(waitForLayout, 5);
    }
/**
 * Polls every 5 ms until the layout has a non-zero width, then fixes its size and runs
 * afterFirstLayout once. It stops early if that already happened or if no instance is current.
 */
static class WaitForLayout implements Runnable {
    public void run() {
        if (afterFirstLayout) {
            return;
        }
        if (mostCurrent == null) {
            return;
        }
		
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured pixel size into the layout params, so the view keeps exactly that
		// size from here on.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
/**
 * Builds the per-instance runtime, then raises globals, activity_create and activity_resume in
 * that order. It waits for the layout because those subs need activityBA and _activity.
 */
private void afterFirstLayout() {
    // A newer instance may have replaced this one during the wait; in that case nothing is
    // created.
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.contacts1");
	
	// Stored as a weak reference, so the shared runtime doesn't keep a finished activity alive.
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Restarts view id numbering for this instance's views.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    // In shell mode the runtime and the activity objects are announced before the normal create
    // path.
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.contacts1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Process globals are set up through main before this instance's globals, and both before
    // activity_create, which uses fields that _globals creates.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (contacts1) Create " + (isFirst ? "(first time)" : "") + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	// activity_create may have started another instance that is now current; then no resume is
	// raised here.
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (contacts1) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Rebuilds the options menu so items added during activity_create appear. The call goes
    // through reflection and a failure is only logged.
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
            android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
	/**
	 * Collects items added by B4A code. onCreateOptionsMenu turns them into real entries, so items
	 * must be added before the menu is built or invalidated.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when activity_actionbarhomeclick exists, and lets an
	 * oncreateoptionsmenu hook take over. Otherwise it adds each collected item with its icon and
	 * click listener, and returns false when no item was ever added, so no menu shows.
	 */
	@Override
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
                    // Items flagged addToBar go into the action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Names are lowercased with BA.cul, so a click raises <name>_click in lower case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 /**
  * Only the action bar home item becomes an event here; every other item goes to the superclass.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
     if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
     }
     else
        return super.onOptionsItemSelected(item); 
}
/**
 * Hooks may change the menu first; it always returns true so the menu is shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Start and stop only go to hooks; no sub is raised for them.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
/**
 * Raised only when the sub exists, and it carries the new focus state.
 */
@Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into <event>_click with the item title as sender, and always reports the
	 * click handled.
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
     * Used as the event target of HTTP jobs, as in _loadcontacts, so their replies are raised on
     * this class's subs.
     */
    public static Class<?> getObject() {
		return contacts1.class;
	}
	/**
	 * Raises activity_keypress for one key code. A null or true result counts as handled. An
	 * explicit false on the back key finishes the activity and still returns true, and any other
	 * false lets the system handle the key.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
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
    /**
     * Hooks get the first chance. If activity_keypress exists, back on SDK 18 and later is posted
     * to run after this call and reported handled at once. Other keys are raised directly and
     * reach the superclass only when the sub returns false.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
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
	 * activity_keyup is raised only if the sub exists; a null or true result consumes the key.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls see it; only hooks are told about it.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Does nothing before the activity is created or while a newer instance is current. Unless
     * dontPause is set, the runtime is marked paused and mostCurrent cleared, so static subs must
     * not run afterwards. An instance that pauses without finishing is remembered in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are closed before pausing.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (contacts1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        }
        else {
            BA.LogInfo("** Activity (contacts1) Pause event (activity is not paused). **");
        }
        // The UserClosed argument of activity_pause is whether the activity is finishing.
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

	/**
	 * Clears previousOne so the next onCreate doesn't try to finish a destroyed instance.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Makes this the current instance and, once it has been created, posts the resume event for
     * later. During the first create, afterFirstLayout raises resume itself.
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
      * The runtime receives the full result first; hooks only get the request and result codes.
      */
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises activity_resume from the handler only if the same instance is still current, so a
     * queued resume is dropped after another pause or when a newer instance has taken over.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (contacts1) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The globals event runs _globals, which creates the instance fields reached through
	 * mostCurrent.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission with its name and whether it was
     * granted; grantResults must be as long as permissions. For example, CAMERA granted and
     * READ_CONTACTS denied give (CAMERA, true) and (READ_CONTACTS, false).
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
 * Calls main's initializeProcessGlobals by reflection, using the package name. Any failure, such
 * as a missing class, is rethrown unchecked and aborts the create.
 */
public static void initializeProcessGlobals() {
					try {
		                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
                }
/**
 * Builds the screen in a fixed order: date format, gradients, title, the contact_layout file,
 * current user, contact request, bottom menu, connecting label, timer. The request is
 * asynchronous, so its reply arrives as a _jobdone event after this returns and finds the label
 * and timer already set up.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int[] _colors = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
// _addcontactrow parses each contact date with this format, so dates from the server must be
// yyyy-MM-dd or DateParse throws.
DateTime.setDateFormat("yyyy-MM-dd");
// Each gradient uses the same color at both ends, so it draws a solid shape with 50 dip rounded
// corners.
_colors = new int[]{Colors.Red,Colors.Red};
mostCurrent._topgradient = new GradientDrawable();
mostCurrent._topgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
mostCurrent._topgradient.setCornerRadius(Common.DipToCurrent((int) (50)));
_colors = new int[]{Colors.Green,Colors.Green};
mostCurrent._bottomgradient = new GradientDrawable();
mostCurrent._bottomgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._bottomgradient.setCornerRadius(Common.DipToCurrent((int) (50)));
_colors = new int[]{Colors.Red,Colors.Red};
mostCurrent._cardgradient = new GradientDrawable();
mostCurrent._cardgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colors);
mostCurrent._cardgradient.setCornerRadius(Common.DipToCurrent((int) (50)));
mostCurrent._titlelabel.Initialize(mostCurrent.activityBA,"");
// Full-width title bar over the top 8% of the height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._titlelabel.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence("   \u0645\u062e\u0627\u0637\u0628\u06cc\u0646 \u0628\u0644\u0627\u06a9 \u0634\u062f\u0647"));
mostCurrent._titlelabel.setTextColor(Colors.Black);
mostCurrent._titlelabel.setTextSize((float) (20));
mostCurrent._titlelabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._titlelabel.setColor(Colors.RGB((int) (250),(int) (250),(int) (250)));
mostCurrent._titlelabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
// Starts at size 20 and shrinks toward 5 until the text fits the label height.
_fitlabeltext(mostCurrent._titlelabel,mostCurrent._titlelabel.getText(),(float) (20),(float) (5));
// _xclv is never initialized in this class, so it is expected to come from this layout file.
mostCurrent._activity.LoadLayout("contact_layout",mostCurrent.activityBA);
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The first row of login_user holds the signed-in user. The table must not be empty, because
// reading row 0 of an empty cursor fails.
_cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._main._db.ExecQuery("SELECT * FROM login_user"));
_cursor1.setPosition((int) (0));
_currentuser = _cursor1.GetString("user");
// Closed at once, because only the user column is needed.
_cursor1.Close();
_loadcontacts();
_createbottommenu();
// Light grey at both ends with 15 dip corners; this becomes the connecting label's background.
mostCurrent._connectinggradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB((int) (250),(int) (250),(int) (250)),Colors.RGB((int) (250),(int) (250),(int) (250))});
mostCurrent._connectinggradient.setCornerRadius(Common.DipToCurrent((int) (15)));
mostCurrent._connectinglabel.Initialize(mostCurrent.activityBA,"");
// Placed 30% from the left, just below the 8% title bar, 40% of the width wide and 5% of the
// height high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._connectinglabel.getObject()),Common.PerXToCurrent((float) (30),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA),Common.PerXToCurrent((float) (40),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA));
// Starts with one trailing dot; _t1_tick then cycles it through two and three dots.
mostCurrent._connectinglabel.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 ."));
mostCurrent._connectinglabel.setTextSize((float) (15));
mostCurrent._connectinglabel.setTextColor(Colors.Black);
mostCurrent._connectinglabel.setGravity(Gravity.CENTER);
mostCurrent._connectinglabel.setBackground((android.graphics.drawable.Drawable)(mostCurrent._connectinggradient.getObject()));
_fitlabeltext(mostCurrent._connectinglabel,mostCurrent._connectinglabel.getText(),(float) (15),(float) (5));
// Raises t1 every 1000 ms until _jobdone disables it after a showcontacts reply.
mostCurrent._timer1.Initialize(processBA,"t1",(long) (1000));
mostCurrent._timer1.setEnabled(true);
return "";
}
/**
 * Only a close by the user finishes the activity; other pauses leave it running.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one white row 18% of the width high and appends it to _xclv with the contact id as its
 * value. Positions run right to left as percentages of the width: avatar on the right, name and
 * place to its left, date at the far left. The status image takes the avatar's box and, being
 * added later, is drawn on top of it.
 */
public static String  _addcontactrow(String _picpro,String _text,String _time,String _date,String _user,String _famil,int _id,int _online,int _index,int _red,int _ostan,int _shahr) throws Exception{
B4XViewWrapper _row = null;
PanelWrapper _line = null;
Picasso _picasso = null;
_row = new B4XViewWrapper();
_row = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_row.setColor(Colors.White);
_line = new PanelWrapper();
_line.Initialize(mostCurrent.activityBA,"");
// Inner white panel along the top of the row, 15% of the width high.
_row.AddView((android.view.View)(_line.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_line.setColor(Colors.White);
_row.setWidth(Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_row.setHeight(Common.PerXToCurrent((float) (18),mostCurrent.activityBA));
// The row index is stored as the tag; it equals _jobdone's loop index.
_row.setTag((Object)(_index));
// The shared fields are rebuilt as new views for every row, so each row gets its own views.
mostCurrent._avatarimage.Initialize(mostCurrent.activityBA,"");
mostCurrent._statusimage.Initialize(mostCurrent.activityBA,"");
mostCurrent._namelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._placelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._datelabel.Initialize(mostCurrent.activityBA,"");
// On a 1080 px wide screen the avatar is 162 px square (15%), at x about 902 (83.5%) and y about
// 16 (1.5%).
_row.AddView((android.view.View)(mostCurrent._avatarimage.getObject()),Common.PerXToCurrent((float) (83.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_row.AddView((android.view.View)(mostCurrent._namelabel.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (72),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
_row.AddView((android.view.View)(mostCurrent._placelabel.getObject()),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (62),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
_row.AddView((android.view.View)(mostCurrent._datelabel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (0),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_row.AddView((android.view.View)(mostCurrent._statusimage.getObject()),Common.PerXToCurrent((float) (83.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._namelabel.setTextColor(Colors.Black);
mostCurrent._namelabel.setTextSize((float) (20));
mostCurrent._namelabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
mostCurrent._placelabel.setTextSize((float) (15));
mostCurrent._placelabel.setTextColor(Colors.DarkGray);
mostCurrent._placelabel.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
mostCurrent._datelabel.setTypeface((android.graphics.Typeface)(mostCurrent._boldfont.getObject()));
mostCurrent._datelabel.setTextColor(Colors.Black);
mostCurrent._namelabel.setGravity(Gravity.RIGHT);
mostCurrent._placelabel.setGravity(Gravity.RIGHT);
mostCurrent._placelabel.setSingleLine(true);
mostCurrent._datelabel.setGravity(Gravity.LEFT);
// The date string is parsed three times with the yyyy-MM-dd format. Its year, month and day are
// converted to a Persian calendar date joined with slashes.
mostCurrent._datelabel.setText(BA.ObjectToCharSequence(mostCurrent._persiandate1.getDate(DateTime.GetYear(DateTime.DateParse(_date)),DateTime.GetMonth(DateTime.DateParse(_date)),DateTime.GetDayOfMonth(DateTime.DateParse(_date)),"/")));
mostCurrent._namelabel.setText(BA.ObjectToCharSequence(_user+" "+_famil));
// The province name lookup gets ostan-1, while the city lookup gets ostan unchanged and shahr-1.
// For ostan 3 and shahr 2 the calls are (2) and (3, 1).
mostCurrent._placelabel.setText(BA.ObjectToCharSequence(mostCurrent._mycode._getprovince_name(mostCurrent.activityBA,(int) (_ostan-1))+" - "+mostCurrent._mycode._getcity_name(mostCurrent.activityBA,_ostan,(int) (_shahr-1))));
// Each label starts at its own maximum size and shrinks toward 5 until it fits its height.
_fitlabeltext(mostCurrent._namelabel,mostCurrent._namelabel.getText(),(float) (20),(float) (5));
_fitlabeltext(mostCurrent._placelabel,mostCurrent._placelabel.getText(),(float) (19),(float) (5));
_fitlabeltext(mostCurrent._datelabel,mostCurrent._datelabel.getText(),(float) (15),(float) (5));
// "00" and "11" stand for the default female and male avatars, anything else is a picture file on the server
if (_picpro.equals("00")) { 
mostCurrent._avatarimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"woman.jpg").getObject()));
 }else if(_picpro.equals("11")) { 
mostCurrent._avatarimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"man.jpg").getObject()));
 }else {
// Any other value is appended to main._picbaseurl and loaded asynchronously, scaled and
// center-cropped to the avatar's size.
_picasso = new Picasso();
_picasso.Initialize(processBA);
_picasso.LoadUrl(mostCurrent._main._picbaseurl+_picpro).Resize(mostCurrent._avatarimage.getWidth(),mostCurrent._avatarimage.getHeight()).CenterCrop().IntoImageView(mostCurrent._avatarimage.getObject());
 };
mostCurrent._avatarimage.setGravity(Gravity.FILL);
// Any positive online value shows on.png; zero or a negative value shows off.png.
if (_online>0) { 
mostCurrent._statusimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject()));
 }else {
mostCurrent._statusimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"off.png").getObject()));
 };
mostCurrent._statusimage.setGravity(Gravity.FILL);
// The contact id becomes the item value, which reaches _xclv_itemclick as _value.
mostCurrent._xclv._add(_row,_id);
return "";
}
/**
 * Creates the per-instance objects. It runs on every create, before activity_create, so views and
 * the timer are never carried over from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._xclv = new customlistview();
mostCurrent._httpjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._persiandate1 = new PersianDate();
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._placelabel = new LabelWrapper();
mostCurrent._datelabel = new LabelWrapper();
mostCurrent._titlelabel = new LabelWrapper();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._contactitems = new List();
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._headerpanel = new PanelWrapper();
mostCurrent._boldfont = new TypefaceWrapper();
// Bold typeface for the date labels, loaded from the assets folder.
mostCurrent._boldfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("irsansbold.ttf"));
mostCurrent._namelabel2 = new LabelWrapper();
mostCurrent._timelabel = new LabelWrapper();
mostCurrent._connectinglabel = new LabelWrapper();
_xui = new B4XViewWrapper.XUI();
mostCurrent._avatarimage = new ImageViewWrapper();
mostCurrent._statusimage = new ImageViewWrapper();
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._messagebutton = new ButtonWrapper();
mostCurrent._searchbutton = new ButtonWrapper();
mostCurrent._settingbutton = new ButtonWrapper();
mostCurrent._itemmap = new Map();
mostCurrent._topgradient = new GradientDrawable();
mostCurrent._bottomgradient = new GradientDrawable();
mostCurrent._cardgradient = new GradientDrawable();
mostCurrent._connectinggradient = new GradientDrawable();
mostCurrent._timer1 = new Timer();
return "";
}
/**
 * Opens users, finishes this screen and applies the fade1/fade2 transition; the other menu
 * handlers follow the same pattern with their own target.
 */
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._users.getObject()));
mostCurrent._activity.Finish();
mostCurrent._mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Handles HTTP replies for this activity, and only a successful showcontacts job changes the
 * screen. Every job is released and any progress dialog hidden whether it succeeded or not; after
 * a failure the timer and connecting label keep running.
 */
public static String  _jobdone(com.calverix.chat.ehsan.httpjob _job) throws Exception{
int _i = 0;
if (_job._success /*boolean*/ ) { 
// Job names map to 0 and 1 in the order listed; a name that isn't listed matches neither case.
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"showcontacts","showlast")) {
case 0: {
// the server answers with this marker when there is no contact
if (_job._getstring /*String*/ ().contains("uyuyuyuy")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0645\u062e\u0627\u0637\u0628\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"),false);
 }else {
// The reply must be a JSON array of contact objects. NextArray replaces the list that was
// initialized just above.
mostCurrent._jsonparser.Initialize(_job._getstring /*String*/ ());
mostCurrent._contactitems.Initialize();
mostCurrent._contactitems = mostCurrent._jsonparser.NextArray();
// Old rows are cleared before refilling, so row indexes stay equal to positions in _contactitems.
mostCurrent._xclv._clear();
Common.LogImpl("78388619",BA.NumberToString(mostCurrent._contactitems.getSize()),0);
{
final int step22 = 1;
// The limit is size-1, so an empty array runs no iteration; with three contacts, i takes 0, 1 and
// 2.
final int limit22 = (int) (mostCurrent._contactitems.getSize()-1);
_i = (int) (0) ;
for (;(step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22) ;_i = ((int)(0 + _i + step22))  ) {
mostCurrent._itemmap.Initialize();
// Each element is wrapped as a map. The keys read are picpro, text, time, date, user, famil, id,
// online, red, ostan and shahr, and the numeric ones go through ObjectToNumber.
mostCurrent._itemmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._contactitems.Get(_i)));
_addcontactrow(BA.ObjectToString(mostCurrent._itemmap.Get((Object)("picpro"))),BA.ObjectToString(mostCurrent._itemmap.Get((Object)("text"))),BA.ObjectToString(mostCurrent._itemmap.Get((Object)("time"))),BA.ObjectToString(mostCurrent._itemmap.Get((Object)("date"))),BA.ObjectToString(mostCurrent._itemmap.Get((Object)("user"))),BA.ObjectToString(mostCurrent._itemmap.Get((Object)("famil"))),(int)(BA.ObjectToNumber(mostCurrent._itemmap.Get((Object)("id")))),(int)(BA.ObjectToNumber(mostCurrent._itemmap.Get((Object)("online")))),_i,(int)(BA.ObjectToNumber(mostCurrent._itemmap.Get((Object)("red")))),(int)(BA.ObjectToNumber(mostCurrent._itemmap.Get((Object)("ostan")))),(int)(BA.ObjectToNumber(mostCurrent._itemmap.Get((Object)("shahr")))));
}
};
 };
// Reached after every successful showcontacts reply, including the no-contact marker, so the
// connecting animation always stops then.
mostCurrent._timer1.setEnabled(false);
if (mostCurrent._connectinglabel.getVisible()) { 
mostCurrent._connectinglabel.setVisible(false);
 };
 break; }
case 1: {
 break; }
}
;
 };
// Released in every case, failures included.
_job._release();
Common.ProgressDialogHide();
return "";
}
/**
 * Each caption label forwards to its icon's handler, so tapping either one opens the same screen.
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
public static String  _messag_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._messag1.getObject()));
mostCurrent._activity.Finish();
mostCurrent._mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Adds a light grey bar over the bottom 8% of the height, with five icon labels and a caption
 * label under each, at 10, 30, 50, 70 and 90% of the width. Each label's event prefix, such as
 * home or matnhome, routes its clicks to the matching _click sub.
 */
public static String  _createbottommenu() throws Exception{
PanelWrapper _pans = null;
LabelWrapper _home = null;
LabelWrapper _matnhome = null;
LabelWrapper _searching = null;
LabelWrapper _matnsearch = null;
LabelWrapper _seting = null;
LabelWrapper _matnseting = null;
LabelWrapper _messag = null;
LabelWrapper _matnmessag = null;
LabelWrapper _person = null;
LabelWrapper _matnperson = null;
int[] _colors = null;
GradientDrawable _topgradient = null;
_pans = new PanelWrapper();
_pans.Initialize(mostCurrent.activityBA,"pans");
// Starts at 92% of the height and fills the rest of the screen below.
mostCurrent._activity.AddView((android.view.View)(_pans.getObject()),(int) (0),Common.PerYToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_pans.setColor(Colors.RGB((int) (250),(int) (250),(int) (250)));
// each menu entry is an icon label with a caption label below it
_home = new LabelWrapper();
_matnhome = new LabelWrapper();
_home.Initialize(mostCurrent.activityBA,"home");
_matnhome.Initialize(mostCurrent.activityBA,"matnhome");
_searching = new LabelWrapper();
_matnsearch = new LabelWrapper();
_searching.Initialize(mostCurrent.activityBA,"search");
_matnsearch.Initialize(mostCurrent.activityBA,"matnsearch");
_seting = new LabelWrapper();
_matnseting = new LabelWrapper();
_seting.Initialize(mostCurrent.activityBA,"seting");
_matnseting.Initialize(mostCurrent.activityBA,"matnseting");
_messag = new LabelWrapper();
_matnmessag = new LabelWrapper();
_messag.Initialize(mostCurrent.activityBA,"messag");
_matnmessag.Initialize(mostCurrent.activityBA,"matnmessag");
_person = new LabelWrapper();
_matnperson = new LabelWrapper();
_person.Initialize(mostCurrent.activityBA,"person");
_matnperson.Initialize(mostCurrent.activityBA,"matnperson");
_person.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnperson.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
// Icon boxes are 6% of the height square, shifted left by 2% of the height from their column. On a
// 1080×1920 screen the first icon sits at about 108-38=70 px and is about 115 px square.
_pans.AddView((android.view.View)(_person.getObject()),(int) (Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
// The caption sits at 4.5% of the height, starts 5% of the width left of its icon, and is as wide
// as the icon plus 10% of the width minus 2% of the height. On 1080×1920 that gives x about 16 and
// width about 185.
_pans.AddView((android.view.View)(_matnperson.getObject()),(int) (_person.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_person.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
// A Material Icons code point. The size is fitted while the app font is set, and the typeface is
// switched afterwards, so the final size comes from the app font's measurement.
_person.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe7fd))));
_person.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_person,_person.getText(),(float) (500),(float) (5));
_person.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnperson.setText(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
_matnperson.setGravity(Gravity.CENTER);
_matnperson.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_matnperson,_matnperson.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_searching.getObject()),(int) (Common.PerXToCurrent((float) (30),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_searching.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnsearch.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnsearch.getObject()),(int) (_searching.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_searching.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_searching.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe8b6))));
_searching.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_searching,_searching.getText(),(float) (500),(float) (5));
_searching.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnsearch.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648"));
_matnsearch.setGravity(Gravity.CENTER);
_matnsearch.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_matnsearch,_matnsearch.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_home.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_home.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnhome.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnhome.getObject()),(int) (_home.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_home.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_home.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe88a))));
_home.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_home,_home.getText(),(float) (500),(float) (5));
_home.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnhome.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0647"));
_matnhome.setGravity(Gravity.CENTER);
_matnhome.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_matnhome,_matnhome.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_messag.getObject()),(int) (Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_messag.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnmessag.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnmessag.getObject()),(int) (_messag.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_messag.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_messag.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe0bf))));
_messag.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_messag,_messag.getText(),(float) (500),(float) (5));
_messag.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnmessag.setText(BA.ObjectToCharSequence("\u0686\u062a"));
_matnmessag.setGravity(Gravity.CENTER);
_matnmessag.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_matnmessag,_matnmessag.getText(),(float) (500),(float) (5));
_colors = new int[]{Colors.Red,Colors.Red};
_topgradient = new GradientDrawable();
_topgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
_topgradient.setCornerRadius(Common.DipToCurrent((int) (50)));
_pans.AddView((android.view.View)(_seting.getObject()),(int) (Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_seting.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnseting.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnseting.getObject()),(int) (_seting.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA),(int) (_seting.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),Common.PerYToCurrent((float) (3),mostCurrent.activityBA));
_seting.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe8b8))));
_seting.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_seting,_seting.getText(),(float) (500),(float) (5));
_seting.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnseting.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_matnseting.setGravity(Gravity.CENTER);
_matnseting.setTypeface((android.graphics.Typeface)(mostCurrent._main._appfont.getObject()));
_fitlabeltext(_matnseting,_matnseting.getText(),(float) (500),(float) (5));
return "";
}
/**
 * Opens person1, finishes this screen and applies the fade transition.
 */
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._person1.getObject()));
mostCurrent._activity.Finish();
mostCurrent._mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Resets the static process-level values shared by all instances.
 */
public static String  _process_globals() throws Exception{
_currentuser = "";
_database = new SQL();
_lastvalue = "";
_pendingtext = "";
_pendingcount = (int) (0);
_xui = new B4XViewWrapper.XUI();
_usermap = new Map();
_contactlist = new List();
_messagelist = new List();
return "";
}
/**
 * Opens serch1, finishes this screen and applies the fade transition.
 */
public static String  _search_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._serch1.getObject()));
mostCurrent._activity.Finish();
mostCurrent._mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Opens seting1, finishes this screen and applies the fade transition.
 */
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,(Object)(mostCurrent._seting1.getObject()));
mostCurrent._activity.Finish();
mostCurrent._mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Runs the fitting loop at once. The loop never waits, so the label already has its final size
 * when this returns; callers here ignore the wrapped result.
 */
public static Common.ResumableSubWrapper  _fitlabeltext(LabelWrapper _targetlabel,String _textvalue,float _maxfontsize,float _minfontsize) throws Exception{
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_targetlabel,_textvalue,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// lowers the text size from the maximum until the text fits the label height or the minimum is reached
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
/**
 * parent is always null in this class; the loop uses only the label, the text and the size bounds.
 */
public ResumableSub_SetLabelTextSize(contacts1 parent,LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
contacts1 parent;
LabelWrapper _lbl;
String _txt;
float _maxfontsize;
float _minfontsize;
/**
 * Loop state kept between resume calls: current size, last measured height and the measuring
 * helper.
 */
float _fontsize = 0f;
int _height = 0;
StringUtils _stu = null;

/**
 * State 0 sets the maximum size and measures. State 1 checks whether the text is taller than the
 * label while the size is still above the minimum, 3 lowers the size by one and measures again,
 * and 4 returns the size. Example with max 20, min 5 and a 60 px label: the text measures 75 px at
 * 20 and 66 px at 19, then 58 px at 18, so 18 is returned.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_fontsize = _maxfontsize;
_height = 0;
_stu = new StringUtils();
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
break;

case 1:
this.state = 4;
// Stops as soon as the text fits or the size reaches the minimum; a maximum already at or below
// the minimum is never lowered.
if (_height>_lbl.getHeight() && _fontsize>_minfontsize) {
this.state = 3;
}
break;

case 3:
this.state = 1;
_fontsize = (float) (_fontsize-1);
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
break;

case 4:
this.state = -1;
// The final size goes to whoever waits on the wrapper.
Common.ReturnFromResumableSub(this, _fontsize);
return;
            }
        }
    }
}
/**
 * Starts the showcontacts job with this class as its event target, so the reply arrives in
 * _jobdone; _currentuser must be set first.
 */
public static String  _loadcontacts() throws Exception{
mostCurrent._httpjob._initialize(processBA,"showcontacts",contacts1.getObject());
// Requests showcontact2.php under main's base URL with the parameter string me=<current user>.
mostCurrent._httpjob._download(mostCurrent._main._baseurl+"showcontact2.php","me="+_currentuser);
return "";
}
/**
 * Moves the label from one to two to three trailing dots and back to one on each tick; any other
 * text is left as it is.
 */
public static String  _t1_tick() throws Exception{
if (mostCurrent._connectinglabel.getText().equals("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 . . .")) { 
mostCurrent._connectinglabel.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 ."));
 }else if(mostCurrent._connectinglabel.getText().equals("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 . .")) { 
mostCurrent._connectinglabel.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 . . ."));
 }else if(mostCurrent._connectinglabel.getText().equals("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 .")) { 
mostCurrent._connectinglabel.setText(BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u062a\u0635\u0627\u0644 . ."));
 };
return "";
}
/**
 * Measures the text with the given typeface and size on a canvas tied to the activity view, and
 * shortens it until it fits.
 */
public static String  _trimtexttowidth(String _text,TypefaceWrapper _font,int _size,int _width) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _m = null;
int _tw = 0;
_m = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_m.Initialize((android.view.View)(mostCurrent._activity.getObject()));
_tw = (int) (_m.MeasureStringWidth(_text,(android.graphics.Typeface)(_font.getObject()),(float) (_size)));
// drop the last character until the text is narrower than the given width
while (_tw>=_width) {
_text = _text.substring((int) (0),(int) (_text.length()-1));
_tw = (int) (_m.MeasureStringWidth(_text,(android.graphics.Typeface)(_font.getObject()),(float) (_size)));
 }
;
return _text;
}
/**
 * Uses the tapped row index to pick the same contact from _contactitems, stores it in
 * users._contactitem and its id in chat._partnerid, then opens biopro with the file3/file4
 * transition. Unlike the menu handlers, it leaves this screen open underneath.
 */
public static String  _xclv_itemclick(int _index,Object _value) throws Exception{
mostCurrent._users._contactitem.Initialize();
mostCurrent._users._contactitem = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(mostCurrent._contactitems.Get(_index)));
mostCurrent._chat._partnerid = BA.ObjectToString(mostCurrent._users._contactitem.Get((Object)("id")));
Common.StartActivity(processBA,(Object)(mostCurrent._biopro.getObject()));
mostCurrent._mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
}
