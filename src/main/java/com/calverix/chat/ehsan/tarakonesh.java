/*
 * Shows the signed-in user's transactions as a scrolling list of cards and offers a five-item
 * bottom bar for moving to other screens. On creation it builds a title label, loads a layout and
 * reads the user name from the local login table. It then posts a request to a server script, and
 * when the reply arrives `_jobdone` turns each JSON object into one card through
 * `_addtransactionrow`. The lifecycle half follows the runtime's activity pattern: `onCreate`
 * creates the process-wide BA once and waits for the first layout, then `afterFirstLayout` builds
 * the activity BA, runs the globals and raises create and resume. Later callbacks forward to named
 * hooks and event subs. Static fields and `mostCurrent` carry state across instances; every static
 * event sub reaches its views through `mostCurrent`, so those subs need a live, unpaused instance.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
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
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.student.PersianDate;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;

/**
 * Static fields outlive a single instance and are shared by every copy of this activity. Instance
 * fields are rebuilt by `_globals` each time a new instance finishes its first layout.
 */
public class tarakonesh extends Activity implements B4AActivity{
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later `onCreate` finishes it
     * so only one copy stays alive, and `onDestroy` clears it.
     */
    public static WeakReference<Activity> previousOne;
	/**
	 * When true, `onPause` still raises `activity_pause` but leaves the activity marked running
	 * and keeps `mostCurrent` set.
	 */
	public static boolean dontPause;
    /**
     * Set in `onCreate` and `onResume`, cleared in `onPause` unless `dontPause` is set. The static
     * subs below dereference it, so calling them while it is null throws.
     */
    public static tarakonesh mostCurrent;
	/**
	 * Reset in `onCreate` and set once `WaitForLayout` sees a measured layout, so
	 * `afterFirstLayout` runs once per creation.
	 */
	static boolean afterFirstLayout;
    /**
     * True until the first `activity_create` is raised in this process, and passed to that sub as
     * its first-time flag.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    /**
     * Caches whether an `activity_keypress` sub exists; it is looked up on the first key press and
     * reused afterwards.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

    /**
     * Looks up the main class by package name and invokes its static method of the same name
     * through reflection. Any lookup or invocation failure is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
    	try {
    		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Posted from `onResume` to raise `activity_resume` on a later message loop pass. The weak
     * reference lets a queued message neither keep a finished activity alive nor raise the event
     * for an instance that has been replaced.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            tarakonesh current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (tarakonesh) Resume **");
            // `mostCurrent` is checked a second time after logging, so the event is raised only if
            // this instance is still the current one.
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA is created only on the first creation in the process; later creations
		// keep it and instead finish any previous instance that paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.tarakonesh");
			processBA.loadHtSubs(this.getClass());
            // The display density is stored once so dip values scale for this device.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (tarakonesh).");
				p.finish();
			}
		}
        // The activity counts as paused until `afterFirstLayout` finishes creation and marks it
        // resumed.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the old activity BA reference so nothing uses it before the new one exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait starts 5 ms later, but only when this helper call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then pins the layout params
	 * to the measured width and height so views added later size against fixed dimensions, and
	 * runs `afterFirstLayout`. It stops early if `afterFirstLayout` has already run or no instance
	 * is current.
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
	/**
	 * Order matters here. The activity BA and wrapper must exist before any event. Process globals
	 * and then `_globals` must run before `activity_create`, because `_activity_create` calls
	 * `Initialize` on the wrappers `_globals` creates. The method returns at once if a newer
	 * instance has replaced this one.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.tarakonesh");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the shared view id counter so this instance numbers its views from zero again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create data is first handed to the shell as events, and the activity
        // wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.tarakonesh", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        BA.LogInfo("** Activity (tarakonesh) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later creation passes false as the first-time
		// flag.
		isFirst = false;
		// The create event runs user code, so the current instance is checked again before resume
		// is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (tarakonesh) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called through reflection on API 11 and above so the options menu is rebuilt with any
        // items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The item list is created on first use; menu items appear in the order they were added.
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an `activity_actionbarhomeclick` sub
            // exists, and any reflection failure is only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false is returned so no options menu is shown.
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
			// The event name is lowercased with the runtime culture, so a click raises
			// `<name>_click` in lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises `activity_actionbarhomeclick` and consumes the selection.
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
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The focus event is raised only when a sub for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The menu item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class; it is the target for other screens' `StartActivity` calls and for
     * `httpjob` callbacks.
     */
    public static Class<?> getObject() {
		return tarakonesh.class;
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook that returns true consumes the key before any event sub runs.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is handled on a later handler pass and consumed at once.
			// Other keys run the sub synchronously and fall through to the default handling when
			// the sub returns false.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
	 * Raises `activity_keypress` and reads its Boolean result. Null or true consumes the key.
	 * False with Back finishes the activity, and false with any other key returns false. For
	 * example, a sub returning false for Back calls `finish()` and still returns true.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same flow as `onKeyDown` for `activity_keyup`, without the special case for Back.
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
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later `getIntent` calls return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skips everything if creation never completed (`_activity` still null) or if a newer
        // instance is current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (tarakonesh) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (tarakonesh) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance paused without finishing is remembered, so the next `onCreate` can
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
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The first resume after creation is raised by `afterFirstLayout`; later resumes go
        // through `ResumeMessage`.
        if (activityBA != null) { //will skip only in the first time
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
        // The runtime receives the full result; the hook gets only the two codes, not the intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    
    /**
     * Raises the `globals` event, which runs `_globals` to recreate the instance wrappers.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // One event is raised per permission, indexing both arrays by the same position.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}
public static Map _datamap;
public static String _statustext = "";
/**
 * Set from the login table in `_activity_create` and sent as `userid` with every fetch; it is also
 * appended to each card's code line.
 */
public static String _currentuser = "";
public static SQL _database;
public static String _lastvalue = "";
public static int _pendingcount;
public static List _contactlist;
public static List _messagelist;
public static Timer _refreshtimer;
public static B4XViewWrapper.XUI _xui;
public anywheresoftware.b4a.keywords.Common __c = null;
public customlistview _xclv = null;
public httpjob _httpjob = null;
public PersianDate _persiandate = null;
/**
 * These label fields are re-initialized for every row in `_addtransactionrow`, so after a list is
 * built they refer to the views of the last card only.
 */
public LabelWrapper _codelabel = null;
public LabelWrapper _tokenlabel = null;
public LabelWrapper _datelabel = null;
public LabelWrapper _dayslabel = null;
public LabelWrapper _statuslabel = null;
public LabelWrapper _titlelabel = null;
public JSONParser _jsonparser = null;
public List _itemlist = null;
public AppCompatBase _appcompat = null;
public PanelWrapper _footerpanel = null;
public TypefaceWrapper _boldfont = null;
public LabelWrapper _headerlabel = null;
public LabelWrapper _subtitlelabel = null;
public ImageViewWrapper _iconimage = null;
/**
 * Loaded once from assets in `_activity_create` and shared by every card whose gateway matches.
 */
public CanvasWrapper.BitmapWrapper _bazarimage = null;
public CanvasWrapper.BitmapWrapper _zarrinimage = null;
public CanvasWrapper.BitmapWrapper _myketimage = null;
public CanvasWrapper.BitmapWrapper _transferimage = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
public Map _itemmap = null;
public GradientDrawable _gradientred = null;
public GradientDrawable _gradientgreen = null;
public GradientDrawable _cardgradient = null;
public main _main = null;
public biopro _biopro = null;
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
public test _test = null;
public zarrin _zarrin = null;
public httputils2service _httputils2service = null;

/**
 * Builds the screen in a fixed order: drawables and bitmaps first, then the title label and the
 * loaded layout, then the current user read from the database. Only then does it start the
 * asynchronous fetch and build the bottom bar. Cards are added later, in `_jobdone`.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
DateTime.setDateFormat("yyyy-MM-dd");
int[] _colors = {Colors.Red, Colors.Red};
mostCurrent._gradientred = new GradientDrawable();
mostCurrent._gradientred.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
mostCurrent._gradientred.setCornerRadius(Common.DipToCurrent(50));
int[] _colorsgreen = {Colors.Green, Colors.Green};
mostCurrent._gradientgreen = new GradientDrawable();
mostCurrent._gradientgreen.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colorsgreen);
mostCurrent._gradientgreen.setCornerRadius(Common.DipToCurrent(50));
// Bitmaps must be loaded before any card is built, because `_addtransactionrow` sets the icon from
// them.
mostCurrent._bazarimage.Initialize(File.getDirAssets(),"bazar.png");
mostCurrent._zarrinimage.Initialize(File.getDirAssets(),"zar.png");
mostCurrent._myketimage.Initialize(File.getDirAssets(),"myket.png");
mostCurrent._transferimage.Initialize(File.getDirAssets(),"transfer.png");
int[] _colorscard = {Colors.Red, Colors.Red};
mostCurrent._cardgradient = new GradientDrawable();
mostCurrent._cardgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_colorscard);
mostCurrent._cardgradient.setCornerRadius(Common.DipToCurrent(50));
mostCurrent._titlelabel.Initialize(mostCurrent.activityBA,"");
// The title spans the full width and the top 8% of the height; it is added before sizing so its
// height is known.
mostCurrent._activity.AddView(mostCurrent._titlelabel.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._titlelabel.setText(BA.ObjectToCharSequence("   \u062a\u0631\u0627\u06a9\u0646\u0634 \u0647\u0627"));
mostCurrent._titlelabel.setTextColor(Colors.Black);
mostCurrent._titlelabel.setTextSize(20.0F);
mostCurrent._titlelabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._titlelabel.setColor(Colors.RGB(250,250,250));
mostCurrent._titlelabel.setTypeface(main._appfont.getObject());
// Shrinks the title font from 20 one step at a time, down to no less than 5, until its text fits
// the label's height.
_setlabeltextsize(mostCurrent._titlelabel,mostCurrent._titlelabel.getText(),20.0F,5.0F);
mostCurrent._activity.LoadLayout("contact_layout",mostCurrent.activityBA);
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main._db.ExecQuery("SELECT * FROM login_user"));
// Position 0 requires `login_user` to hold at least one row; with an empty table, reading `user`
// fails.
_cur.setPosition(0);
_currentuser = _cur.GetString("user");
_cur.Close();
// The request is asynchronous; its reply arrives in `_jobdone`.
_fetchtransactions();
_createbottommenu();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Finishes the activity only when the user closed it, not when it is merely paused by the system.
if (_userclosed) {
mostCurrent._activity.Finish();
}
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Builds one card 100%x wide and 30%x tall and tags it with `_id`. An icon sits at the right edge
 * and five labels hold code, token, date, days and status. For example, on a 1080 px wide screen
 * the card is 1080 by 324 px and the icon is a 108 px square at x 972. `_item` is accepted but not
 * read.
 */
public static String  _addtransactionrow(String _gateway,String _code,String _token,String _days,String _tarikh,String _item,int _status,String _id) throws Exception{
B4XViewWrapper _newcard = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_newcard.setColor(Colors.White);
PanelWrapper _cardbackground = new PanelWrapper();
_cardbackground.Initialize(mostCurrent.activityBA,"");
_newcard.AddView(_cardbackground.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
_cardbackground.setColor(Colors.White);
_newcard.setWidth(Common.PerXToCurrent(100.0F,mostCurrent.activityBA));
_newcard.setHeight(Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
_newcard.setTag(_id);
// Each call re-initializes the shared label fields, giving the new card fresh views rather than
// moving the previous card's views.
mostCurrent._iconimage.Initialize(mostCurrent.activityBA,"");
mostCurrent._codelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._tokenlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._datelabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._dayslabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._statuslabel.Initialize(mostCurrent.activityBA,"");
_newcard.AddView(mostCurrent._iconimage.getObject(),Common.PerXToCurrent(90.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._iconimage.setGravity(Gravity.FILL);
// All offsets are percentages of width, including vertical ones: code and date share the first
// row, token and days the second, status the third (at 20%x).
_newcard.AddView(mostCurrent._codelabel.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerXToCurrent(0.0F,mostCurrent.activityBA),Common.PerXToCurrent(35.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_newcard.AddView(mostCurrent._tokenlabel.getObject(),Common.PerXToCurrent(25.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(60.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_newcard.AddView(mostCurrent._datelabel.getObject(),Common.PerXToCurrent(0.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_newcard.AddView(mostCurrent._dayslabel.getObject(),Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
_newcard.AddView(mostCurrent._statuslabel.getObject(),Common.PerXToCurrent(45.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(50.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._codelabel.setTextColor(Colors.Black);
mostCurrent._codelabel.setTextSize(15.0F);
mostCurrent._codelabel.setTypeface(main._appfont.getObject());
mostCurrent._tokenlabel.setTextSize(15.0F);
mostCurrent._tokenlabel.setTextColor(Colors.DarkGray);
mostCurrent._tokenlabel.setTypeface(main._appfont.getObject());
mostCurrent._datelabel.setTypeface(mostCurrent._boldfont.getObject());
mostCurrent._datelabel.setTextColor(Colors.Black);
mostCurrent._codelabel.setGravity(Gravity.RIGHT);
mostCurrent._tokenlabel.setGravity(Gravity.RIGHT);
mostCurrent._tokenlabel.setSingleLine(true);
mostCurrent._datelabel.setGravity(Gravity.LEFT);
mostCurrent._dayslabel.setGravity(Gravity.LEFT);
mostCurrent._dayslabel.setTextSize(15.0F);
mostCurrent._dayslabel.setTextColor(Colors.Black);
mostCurrent._dayslabel.setTypeface(main._appfont.getObject());
mostCurrent._statuslabel.setGravity(Gravity.RIGHT);
mostCurrent._statuslabel.setTextSize(15.0F);
mostCurrent._statuslabel.setTextColor(Colors.Black);
mostCurrent._statuslabel.setTypeface(main._appfont.getObject());
mostCurrent._codelabel.setText(BA.ObjectToCharSequence("\u06a9\u062f \u062a\u0631\u0627\u06a9\u0646\u0634: "+_code+"//"+_currentuser));
// With an empty token, the token line stays blank unless the transfer branch fills it.
if (!_token.equals("")) {
mostCurrent._tokenlabel.setText(BA.ObjectToCharSequence("\u062a\u0648\u06a9\u0646: "+_token));
}
// `_tarikh` is a numeric tick string, parsed with `Double.parseDouble` and cast to long for each
// date part; a non-numeric value throws. Hour and minute are not zero-padded, so 9 hours 5 minutes
// shows as 9:5.
mostCurrent._datelabel.setText(BA.ObjectToCharSequence(mostCurrent._persiandate.getDate(DateTime.GetYear((long) Double.parseDouble(_tarikh)),DateTime.GetMonth((long) Double.parseDouble(_tarikh)),DateTime.GetDayOfMonth((long) Double.parseDouble(_tarikh)),"/")+" "+BA.NumberToString(DateTime.GetHour((long) Double.parseDouble(_tarikh)))+":"+BA.NumberToString(DateTime.GetMinute((long) Double.parseDouble(_tarikh)))));
mostCurrent._dayslabel.setText(BA.ObjectToCharSequence("\u062a\u0639\u062f\u0627\u062f \u0631\u0648\u0632: "+_days));
// Status 0 shows the first text in red. Every other value, including 2 and 3, shows the second
// text in green RGB(0,155,82).
if (_status==0) {
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("\u0648\u0636\u0639\u06cc\u062a:\u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0627\u0645\u0644 \u0646\u0634\u062f\u0647"));
mostCurrent._statuslabel.setTextColor(Colors.Red);
}else {
mostCurrent._statuslabel.setText(BA.ObjectToCharSequence("\u0648\u0636\u0639\u06cc\u062a : \u0627\u0646\u062c\u0627\u0645 \u0634\u062f\u0647"));
mostCurrent._statuslabel.setTextColor(Colors.RGB(0,155,82));
}
// Only four gateway strings pick a bitmap, and the match is case-sensitive. Any other value leaves
// the icon without a bitmap.
if (_gateway.equals("bazar")) {
mostCurrent._iconimage.setBitmap(mostCurrent._bazarimage.getObject());
}else if(_gateway.equals("zarrinpal")) {
mostCurrent._iconimage.setBitmap(mostCurrent._zarrinimage.getObject());
}else if(_gateway.equals("myket")) {
mostCurrent._iconimage.setBitmap(mostCurrent._myketimage.getObject());
}else if(_gateway.equals("transfer")) {
mostCurrent._iconimage.setBitmap(mostCurrent._transferimage.getObject());
// For the transfer gateway, statuses 2 and 3 replace the token line with a text that ends in the
// token.
if (_status==2) {
mostCurrent._tokenlabel.setText(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u0627\u0631\u06cc\u0632 \u0634\u062f\u0647 \u0628\u0647  "+_token));
}else if(_status==3) {
mostCurrent._tokenlabel.setText(BA.ObjectToCharSequence("\u0627\u0634\u062a\u0631\u0627\u06a9 \u062f\u0631\u06cc\u0627\u0641\u062a \u0634\u062f\u0647 \u0627\u0632  "+_token));
}
}
// Font sizes are fitted after all texts are final, so the transfer text replacement is measured
// too; each label starts from its own maximum and stops at 5.
_setlabeltextsize(mostCurrent._codelabel,mostCurrent._codelabel.getText(),20.0F,5.0F);
_setlabeltextsize(mostCurrent._tokenlabel,mostCurrent._tokenlabel.getText(),19.0F,5.0F);
_setlabeltextsize(mostCurrent._datelabel,mostCurrent._datelabel.getText(),15.0F,5.0F);
_setlabeltextsize(mostCurrent._statuslabel,mostCurrent._statuslabel.getText(),15.0F,5.0F);
_setlabeltextsize(mostCurrent._dayslabel,mostCurrent._dayslabel.getText(),15.0F,5.0F);
// The list value joins code, token and the shown date text with underscores; `_xclv_itemclick`
// receives it but ignores it.
mostCurrent._xclv._add(_newcard,_code+"_"+_token+"_"+mostCurrent._datelabel.getText());
return "";
}
/**
 * Creates fresh wrappers for every instance field; it runs before `_activity_create` on each
 * creation, so no view survives from an earlier instance.
 */
public static String  _globals() throws Exception{
mostCurrent._xclv = new customlistview();
mostCurrent._httpjob = new httpjob();
mostCurrent._persiandate = new PersianDate();
mostCurrent._codelabel = new LabelWrapper();
mostCurrent._tokenlabel = new LabelWrapper();
mostCurrent._datelabel = new LabelWrapper();
mostCurrent._dayslabel = new LabelWrapper();
mostCurrent._statuslabel = new LabelWrapper();
mostCurrent._titlelabel = new LabelWrapper();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._itemlist = new List();
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._footerpanel = new PanelWrapper();
mostCurrent._boldfont = new TypefaceWrapper();
// Replaces the empty wrapper with the bold typeface loaded from assets, which the date label uses.
mostCurrent._boldfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("irsansbold.ttf"));
mostCurrent._headerlabel = new LabelWrapper();
mostCurrent._subtitlelabel = new LabelWrapper();
_xui = new B4XViewWrapper.XUI();
mostCurrent._iconimage = new ImageViewWrapper();
mostCurrent._bazarimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._zarrinimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._myketimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._transferimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._codelabel = new LabelWrapper();
mostCurrent._button1 = new ButtonWrapper();
mostCurrent._button2 = new ButtonWrapper();
mostCurrent._button3 = new ButtonWrapper();
mostCurrent._itemmap = new Map();
mostCurrent._gradientred = new GradientDrawable();
mostCurrent._gradientgreen = new GradientDrawable();
mostCurrent._cardgradient = new GradientDrawable();
return "";
}
/**
 * Starts the target screen, finishes this one, then applies the fade transition; the other
 * navigation subs follow the same three steps.
 */
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,users.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) {
// Only the `showcontacts` job is handled. `showlast` maps to index 1, which has no case, so its
// reply is ignored.
switch (BA.switchObjectToInt(_job._jobname,"showcontacts","showlast")) {
case 0: {
// the server sends this marker when there are no transactions
if (_job._getstring().contains("uyuyuyuy")) {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0631\u0627\u06a9\u0646\u0634\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f"),false);
}else {
mostCurrent._jsonparser.Initialize(_job._getstring());
mostCurrent._itemlist.Initialize();
// The reply must be a JSON array of objects. The list starts with `_clear`, so each fetch replaces
// the cards rather than appending to them.
mostCurrent._itemlist = mostCurrent._jsonparser.NextArray();
mostCurrent._xclv._clear();
// `limit` is size minus 1, so an empty array gives -1 and the loop adds nothing, leaving the list
// cleared.
final int limit = mostCurrent._itemlist.getSize()-1;
for (int _i = 0; _i <= limit; _i++) {
mostCurrent._itemmap.Initialize();
mostCurrent._itemmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._itemlist.Get(_i));
// JSON keys map to row arguments: `market` is the gateway, `id` the code, `vip` the days, `time`
// the ticks and `stutus` the status. The loop index becomes the card tag, so a card's tag is its
// position, not the server id.
_addtransactionrow(BA.ObjectToString(mostCurrent._itemmap.Get("market")),BA.ObjectToString(mostCurrent._itemmap.Get("id")),BA.ObjectToString(mostCurrent._itemmap.Get("token")),BA.ObjectToString(mostCurrent._itemmap.Get("vip")),BA.ObjectToString(mostCurrent._itemmap.Get("time")),BA.ObjectToString(mostCurrent._itemmap.Get("item")),(int) BA.ObjectToNumber(mostCurrent._itemmap.Get("stutus")),BA.NumberToString(_i));
}
}
break; }
}
}else {
// On failure a modal dialog offers two buttons. A POSITIVE answer refetches the list; any other
// answer exits the application.
if (Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0634\u0645\u0627 \u0636\u0639\u06cc\u0641 \u06cc\u0627 \u0642\u0637\u0639 \u0645\u06cc \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence(""),"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","","\u0628\u0633\u062a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647",Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),mostCurrent.activityBA)==DialogResponse.POSITIVE) {
_fetchtransactions();
}else {
Common.ExitApplication();
}
}
return "";
}
/**
 * Each text label under an icon forwards to the icon's click sub, so both halves of a bottom-bar
 * item act alike.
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
Common.StartActivity(processBA,messag1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Adds a full-width bar over the bottom 8% of the screen with five icon/text label pairs. Event
 * prefixes (`home`, `matnhome`, and so on) route clicks to the subs in this class. Icons sit at
 * 10, 30, 50, 70 and 90 %x minus 2%y and are 6%y square. On a 1080 by 1920 screen the first icon
 * is at left 70 and 115 px square, and its text label starts at 16 and is 185 px wide.
 */
public static String  _createbottommenu() throws Exception{
PanelWrapper _pnlbot = new PanelWrapper();
_pnlbot.Initialize(mostCurrent.activityBA,"pans");
mostCurrent._activity.AddView(_pnlbot.getObject(),0,Common.PerYToCurrent(92.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
_pnlbot.setColor(Colors.RGB(250,250,250));
LabelWrapper _homeicon = new LabelWrapper();
LabelWrapper _hometxt = new LabelWrapper();
_homeicon.Initialize(mostCurrent.activityBA,"home");
_hometxt.Initialize(mostCurrent.activityBA,"matnhome");
LabelWrapper _searchicon = new LabelWrapper();
LabelWrapper _searchtxt = new LabelWrapper();
_searchicon.Initialize(mostCurrent.activityBA,"search");
_searchtxt.Initialize(mostCurrent.activityBA,"matnsearch");
LabelWrapper _setingicon = new LabelWrapper();
LabelWrapper _setingtxt = new LabelWrapper();
_setingicon.Initialize(mostCurrent.activityBA,"seting");
_setingtxt.Initialize(mostCurrent.activityBA,"matnseting");
LabelWrapper _messageicon = new LabelWrapper();
LabelWrapper _messagetxt = new LabelWrapper();
_messageicon.Initialize(mostCurrent.activityBA,"messag");
_messagetxt.Initialize(mostCurrent.activityBA,"matnmessag");
LabelWrapper _personicon = new LabelWrapper();
LabelWrapper _persontxt = new LabelWrapper();
_personicon.Initialize(mostCurrent.activityBA,"person");
_persontxt.Initialize(mostCurrent.activityBA,"matnperson");
_personicon.setTextColor(Colors.RGB(150,150,150));
_persontxt.setTextColor(Colors.RGB(150,150,150));
_pnlbot.AddView(_personicon.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_pnlbot.AddView(_persontxt.getObject(),_personicon.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_personicon.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_personicon.setText(BA.ObjectToCharSequence(Common.Chr(59389)));
// The size is fitted while the app font is set, and only then is the material icon font applied,
// so the measurement uses the app font.
_personicon.setTypeface(main._appfont.getObject());
// Starting at 500 means up to 495 one-step measurements before the glyph fits the 6%y height or
// the size reaches 5.
_setlabeltextsize(_personicon,_personicon.getText(),500.0F,5.0F);
_personicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
_persontxt.setText(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
_persontxt.setGravity(Gravity.CENTER);
_persontxt.setTypeface(main._appfont.getObject());
_setlabeltextsize(_persontxt,_persontxt.getText(),500.0F,5.0F);
_pnlbot.AddView(_searchicon.getObject(),Common.PerXToCurrent(30.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_searchicon.setTextColor(Colors.RGB(150,150,150));
_searchtxt.setTextColor(Colors.RGB(150,150,150));
_pnlbot.AddView(_searchtxt.getObject(),_searchicon.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_searchicon.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_searchicon.setText(BA.ObjectToCharSequence(Common.Chr(59574)));
_searchicon.setTypeface(main._appfont.getObject());
_setlabeltextsize(_searchicon,_searchicon.getText(),500.0F,5.0F);
_searchicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
_searchtxt.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648"));
_searchtxt.setGravity(Gravity.CENTER);
_searchtxt.setTypeface(main._appfont.getObject());
_setlabeltextsize(_searchtxt,_searchtxt.getText(),500.0F,5.0F);
_pnlbot.AddView(_homeicon.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_homeicon.setTextColor(Colors.RGB(150,150,150));
_hometxt.setTextColor(Colors.RGB(150,150,150));
_pnlbot.AddView(_hometxt.getObject(),_homeicon.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_homeicon.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_homeicon.setText(BA.ObjectToCharSequence(Common.Chr(59530)));
_homeicon.setTypeface(main._appfont.getObject());
_setlabeltextsize(_homeicon,_homeicon.getText(),500.0F,5.0F);
_homeicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
_hometxt.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0647"));
_hometxt.setGravity(Gravity.CENTER);
_hometxt.setTypeface(main._appfont.getObject());
_setlabeltextsize(_hometxt,_hometxt.getText(),500.0F,5.0F);
_pnlbot.AddView(_messageicon.getObject(),Common.PerXToCurrent(70.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_messageicon.setTextColor(Colors.RGB(150,150,150));
_messagetxt.setTextColor(Colors.RGB(150,150,150));
_pnlbot.AddView(_messagetxt.getObject(),_messageicon.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_messageicon.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_messageicon.setText(BA.ObjectToCharSequence(Common.Chr(57535)));
_messageicon.setTypeface(main._appfont.getObject());
_setlabeltextsize(_messageicon,_messageicon.getText(),500.0F,5.0F);
_messageicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
_messagetxt.setText(BA.ObjectToCharSequence("\u0686\u062a"));
_messagetxt.setGravity(Gravity.CENTER);
_messagetxt.setTypeface(main._appfont.getObject());
_setlabeltextsize(_messagetxt,_messagetxt.getText(),500.0F,5.0F);
int[] _colors = {Colors.Red, Colors.Red};
GradientDrawable _gradientred = new GradientDrawable();
_gradientred.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_colors);
_gradientred.setCornerRadius(Common.DipToCurrent(50));
_pnlbot.AddView(_setingicon.getObject(),Common.PerXToCurrent(90.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_setingicon.setTextColor(Colors.RGB(150,150,150));
_setingtxt.setTextColor(Colors.RGB(150,150,150));
_pnlbot.AddView(_setingtxt.getObject(),_setingicon.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_setingicon.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_setingicon.setText(BA.ObjectToCharSequence(Common.Chr(59576)));
_setingicon.setTypeface(main._appfont.getObject());
_setlabeltextsize(_setingicon,_setingicon.getText(),500.0F,5.0F);
_setingicon.setTypeface(TypefaceWrapper.getMATERIALICONS());
_setingtxt.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_setingtxt.setGravity(Gravity.CENTER);
_setingtxt.setTypeface(main._appfont.getObject());
_setlabeltextsize(_setingtxt,_setingtxt.getText(),500.0F,5.0F);
return "";
}
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,person1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Resets every static field to its default value or a new empty object.
 */
public static String  _process_globals() throws Exception{
_currentuser = "";
_database = new SQL();
_lastvalue = "";
_statustext = "";
_pendingcount = 0;
_xui = new B4XViewWrapper.XUI();
_datamap = new Map();
_contactlist = new List();
_messagelist = new List();
_refreshtimer = new Timer();
return "";
}
public static String  _search_click() throws Exception{
Common.StartActivity(processBA,serch1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,seting1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Runs the resumable sub once, synchronously. It has no wait state, so it finishes within this
 * call and the returned wrapper already holds the final size.
 */
public static Common.ResumableSubWrapper  _setlabeltextsize(LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) throws Exception{
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_lbl,_txt,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine. State 0 sets the maximum size and measures. State 1 goes to 3 while the text is
 * taller than the label and the size is above the minimum, otherwise to 4. State 3 lowers the size
 * by 1 and measures again. State 4 returns the size. For example, with max 20 and a 50 px label:
 * 60 px at 20, 52 at 19, 48 at 18, so 18 is returned.
 */
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(tarakonesh parent,LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
tarakonesh parent;
LabelWrapper _lbl;
String _txt;
float _maxfontsize;
float _minfontsize;
float _fontsize = 0f;
int _height = 0;
StringUtils _stu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_fontsize = _maxfontsize;
_height = 0;
_stu = new StringUtils();
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
break;

case 1:
// shrink the font while the text is taller than the label
this.state = 4;
// Compares against the label's current height, so the label must already be added with its final
// height; at the minimum size the loop stops even if the text still overflows.
if (_height>_lbl.getHeight() && _fontsize>_minfontsize) {
this.state = 3;
}
break;

case 3:
this.state = 1;
_fontsize = _fontsize-1;
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,_fontsize);
return;

            }
        }
    }
}
public static String  _fetchtransactions() throws Exception{
// Re-initializes the one shared job under the name `showcontacts` with this class as target, so
// the reply reaches `_jobdone`'s only handled case.
mostCurrent._httpjob._initialize(processBA,"showcontacts",getObject());
// The form body carries the current user and the device's `android_id` setting, each concatenated
// as is.
mostCurrent._httpjob._poststring(main._baseurl+"tarakon2z.php","userid="+_currentuser+"&codz="+Phone.GetSettings("android_id"));
return "";
}
public static String  _t1_tick() throws Exception{
// Each tick repeats the same request, replacing the list when the reply arrives.
_fetchtransactions();
return "";
}
/**
 * Drops the last character repeatedly until the measured width is strictly below `_width`. For
 * example, text measuring 130 against a width of 100 loses one character per pass until it
 * measures under 100. `_width` must be positive, or the loop shortens an empty string and throws.
 */
public static String  _trimtexttowidth(String _text,TypefaceWrapper _font,int _fontsize,int _width) throws Exception{
CanvasWrapper _canvas = new CanvasWrapper();
_canvas.Initialize(mostCurrent._activity.getObject());
int _measuredwidth = (int) (_canvas.MeasureStringWidth(_text,_font.getObject(),(float) (_fontsize)));
while (_measuredwidth>=_width) {
_text = _text.substring(0,_text.length()-1);
_measuredwidth = (int) (_canvas.MeasureStringWidth(_text,_font.getObject(),(float) (_fontsize)));
}
return _text;
}
/**
 * The clicked card's index and value are accepted and nothing is done with them.
 */
public static String  _xclv_itemclick(int _index,Object _value) throws Exception{
return "";
}
}
