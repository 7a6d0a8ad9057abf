/*
 * Runs an Android screen that lists the rows of the local "like" table whose old column is 1,
 * newest first, under a title bar and above a five-tab bottom bar. onCreate sets up the
 * process-wide BA and polls with WaitForLayout until the root layout has a width. afterFirstLayout
 * then raises globals, activity_create and activity_resume in that order. _activity_create builds
 * the views, reads the user name, calls _load to fill the list from a shared cursor and calls
 * _refreshlike to post a request that a 7-second timer repeats until _load turns it off. The
 * adapter's create and bind events fill each row from that cursor, and a row tap copies the row's
 * fields into chat statics before opening biopro.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.aghajari.rv.Amir_RecyclerView;
import com.aghajari.rv.simplelist.Amir_RVSimpleAdapter;
import com.aghajari.rv.simplelist.SimpleItemData;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Static handlers reach this instance's views through mostCurrent. Its fields therefore belong to
 * whichever instance is current, not to the caller.
 */
public class liked extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. Every static
	 * _xxx handler dereferences it, so it must be non-null while they run.
	 */
	public static liked mostCurrent;
	/**
	 * Makes WaitForLayout stop once afterFirstLayout has run. onCreate resets it to false so each
	 * new instance repeats the layout wait.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process. That event receives it
	 * as its firsttime argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created once, on the first onCreate in the process, and reused by later instances. Events,
	 * hooks and sub lookups all go through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so that two copies of this screen never stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Caches the subExists lookup for activity_keypress. null means not yet checked.
     * onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Read from the first row of login_user in _activity_create and sent as the "me" parameter by
	 * _refreshlike.
	 */
	public static String _username = "";
	public static anywheresoftware.b4a.sql.SQL _database;
	public static String _selectedid = "";
	public static String _drafttext = "";
	public static int _selectedindex;
	public static B4XViewWrapper.XUI _xui;
	public static anywheresoftware.b4a.objects.collections.Map _itemmap;
	public anywheresoftware.b4a.phone.Phone _phone = null;
	public com.calverix.chat.ehsan.httpjob _httpjob = null;
	/**
	 * Shared by _load, which opens it, and _amir_onbindlayout, which moves it to each row index.
	 * The adapter must hold exactly one item per cursor row.
	 */
	public anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
	public anywheresoftware.b4a.student.PersianDate _pd = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbllocation = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lbldate = null;
	public anywheresoftware.b4a.objects.LabelWrapper _title = null;
	public anywheresoftware.b4a.objects.collections.JSONParser _jsn = null;
	public anywheresoftware.b4a.objects.collections.List _mnl = null;
	public de.amberhome.objects.appcompat.AppCompatBase _appcompat = null;
	public anywheresoftware.b4a.objects.PanelWrapper _pnle = null;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _iran_bold = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblle = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblcount = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblmn = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _img_avatar = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _img_statusicon = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblunread = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblbadge = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnprofile = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btnmessage = null;
	public anywheresoftware.b4a.objects.ButtonWrapper _btndraft = null;
	public anywheresoftware.b4a.objects.collections.Map _cachemap = null;
	public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
	public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd_header = null;
	public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd_btn = null;
	public anywheresoftware.b4a.objects.drawable.GradientDrawable _gd_card = null;
	public InputDialog.CustomLayoutDialog _customdialog = null;
	/**
	 * _reloadcount, _tabindex and _pausedflag are reset in both _globals and _activity_resume,
	 * with _pausedflag set to 20 each time.
	 */
	public static int _reloadcount;
	public static int _pagenumber;
	/**
	 * Retry timer with a 7000 ms interval. _refreshlike enables it, _load disables it, and each
	 * tick resends the request.
	 */
	public anywheresoftware.b4a.objects.Timer _timereror = null;
	public static int _tabindex;
	public static int _pausedflag;
	public static int _closedbyuser;
	/**
	 * Created in both _process_globals and _globals, so opening the screen replaces any list made
	 * earlier in the process.
	 */
	public static anywheresoftware.b4a.objects.collections.List _likedlist;
	public static anywheresoftware.b4a.objects.collections.List _matchlist;
	public Amir_RecyclerView _elist = null;
	public Amir_RVSimpleAdapter _adapter = null;
	public ax_rvswiperefreshlayout _swiperefresh = null;
	public main _main = null;
	public biopro _biopro = null;
	public chat _chat = null;
	public contacts1 _contacts1 = null;
	public cropimg _cropimg = null;
	public cropstory _cropstory = null;
	public directory _directory = null;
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
 * Looks up main's initializeProcessGlobals by reflection and runs it. Any failure, including a
 * missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
public static Class<?> getObject() {
		return liked.class;
	}

	/**
	 * setIntent makes later getIntent calls return the newest intent instead of the one that first
	 * started the screen.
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
        mostCurrent = this;
        // The process BA and the device scale are set only on the first creation. Later instances
        // instead finish any older instance still held in previousOne.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.liked");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this keeps an instance that is created again from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (liked).");
				p.finish();
			}
		}
        // Marks the activity paused until afterFirstLayout raises the resume event. Events raised
        // before then are treated as arriving while the screen is paused.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Clears the weak link to the last instance's activity BA. No code can then reach that
		// stale BA before afterFirstLayout sets a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so that the WaitForLayout created next runs afterFirstLayout for this instance
		// rather than returning at once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true. Otherwise this
        // call does not start the wait.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms while the root layout's width is still 0. It stops if another
	 * poll has already finished or no instance is current.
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
			// Copies the measured size into the layout params, fixing the root size that the
			// percentage-based sizes in _activity_create are worked out from.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Returns at once if a newer instance has replaced this one while the layout wait was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.liked");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views of this instance are numbered from the start
        // again.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, extra SHELL and CREATE events are raised, and the activity wrapper is
        // rebuilt for the shell before the normal create path.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.liked", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Globals must run before activity_create, because _activity_create initializes _title,
        // _elist and _swiperefresh, which _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (liked) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another screen, which may replace mostCurrent. The resume
		// steps are then skipped for this stale instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (liked) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that menu items added during
        // activity_create are shown on API 11 and above.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. Any
	 * reflection failure is printed and ignored.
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
        // A hook that returns true takes over the whole menu. Without menu items the method
        // returns false and no options menu is shown.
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
            // Each item raises eventName_click, with the name lowercased by BA.cul and the item
            // title as the sender.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button raises the home-click event.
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
     * activity_windowfocuschanged is raised only when that sub exists, with hasFocus as its
     * argument.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener for one menu item. It keeps the lowercased event name given by onCreateOptionsMenu.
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
	 * The list is created on the first add. Items added after the menu was built appear only when
	 * the menu is created again.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Raises activity_keypress. A null or true result means the key is consumed. A false result
	 * for Back finishes the screen, and any other key is passed on.
	 */
	private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		// A null result, as when the event returns no value, counts as consumed in the same way as
		// true.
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
     * On API 18 and above, Back is posted to the handler and reported as consumed at once, so the
     * keypress event runs after this callback returns. Other keys run synchronously.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The sub lookup runs once per instance and is then reused through the cached Boolean.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyEvent.KEYCODE_BACK &&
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
	/**
	 * A null or true result from activity_keyup consumes the key. Otherwise the default handling
	 * runs.
	 */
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
	/**
	 * Does nothing if the activity wrapper was never created or a newer instance is current.
	 * Otherwise it dismisses message boxes and raises activity_pause with the finishing flag.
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
            BA.LogInfo("** Activity (liked) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (liked) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Clearing mostCurrent makes any ResumeMessage already queued for this instance return
        // without raising resume.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so that a new onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Any instance that is destroyed clears previousOne, even if it is not the instance stored
		// there.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The posted ResumeMessage raises activity_resume only after creation has finished. During the
     * first layout wait, afterFirstLayout raises resume itself.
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
     * Holds the activity weakly so a queued message does not keep a closed screen in memory. It
     * runs only if that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			liked current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (liked) Resume **");
		    // Checked again because the log call sits between the first check and the event, and
		    // mostCurrent can change by then.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The BA's own result handling runs first, and then the hook receives the request and
		// result codes without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and creates the per-instance objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * permissions and grantResults are read at the same index. Each pair raises its own event with the
 * name and a granted flag.
 */
public void onRequestPermissionsResult(int requestCode,
	String permissions[], int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		// One activity_permissionresult event is raised per permission.
		if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

/**
 * Sets the global date format to yyyy-MM-dd. It then builds the title at 0–8 %y, the list at 8–92
 * %y and the bottom bar at 92–100 %y, and reads the user name before loading. The three gradient
 * drawables use solid colours with a 50 dip corner radius.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
DateTime.setDateFormat("yyyy-MM-dd");
int[] _gdcolors = new int[]{Colors.Red,Colors.Red};
mostCurrent._gd = new GradientDrawable();
mostCurrent._gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_gdcolors);
mostCurrent._gd.setCornerRadius(Common.DipToCurrent(50));
int[] _headercolors = new int[]{Colors.Green,Colors.Green};
mostCurrent._gd_header = new GradientDrawable();
mostCurrent._gd_header.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_headercolors);
mostCurrent._gd_header.setCornerRadius(Common.DipToCurrent(50));
int[] _btncolors = new int[]{Colors.Red,Colors.Red};
mostCurrent._gd_btn = new GradientDrawable();
mostCurrent._gd_btn.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_btncolors);
mostCurrent._gd_btn.setCornerRadius(Common.DipToCurrent(50));
mostCurrent._title.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView(mostCurrent._title.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
mostCurrent._title.setText(BA.ObjectToCharSequence("    \u0634\u0645\u0627 \u0631\u0627 \u0644\u0627\u06cc\u06a9 \u06a9\u0631\u062f\u0647"));
mostCurrent._title.setTextColor(Colors.Black);
mostCurrent._title.setTextSize(20.0F);
mostCurrent._title.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._title.setColor(Colors.RGB(250,250,250));
mostCurrent._title.setTypeface(main._appfont.getObject());
// Starts at 20 and steps down toward 5 until the title text fits the label's height.
_setlabeltextsize(mostCurrent._title,mostCurrent._title.getText(),20.0F,5.0F);
// The "Amir" event prefix sends the list's create, bind and refresh events to the _amir_* subs of
// this class.
mostCurrent._elist.Initializer(mostCurrent.activityBA,"Amir").ListView().Build();
mostCurrent._activity.AddView(mostCurrent._elist.getObject(),0,Common.PerYToCurrent(8.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(84.0F,mostCurrent.activityBA));
// The swipe-refresh wrapper takes the same "Amir" prefix, so a pull gesture reaches
// _amir_onrefresh.
mostCurrent._swiperefresh._initialize(processBA,getObject(),"Amir",mostCurrent._elist);
mostCurrent._swiperefresh._setprogressbackgroundcolor(Colors.White);
mostCurrent._swiperefresh._setcolorschemecolors(new int[]{Colors.RGB(121,38,152)});
// retries the request when no answer arrives in time
mostCurrent._timereror.Initialize(processBA,"timereror",7000L);
// setPosition(0) needs at least one row in login_user. Only the first row's user column is used.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition(0);
_username = _cur.GetString("user");
_cur.Close();
// The bar is built first, then the list is filled from local data, and only then does the network
// refresh start.
_buildbottombar();
_load();
_refreshlike();
return "";
}
/**
 * _closedbyuser goes back to 0 on the next resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Finish and _closedbyuser = 1 happen only when the user closed the screen. A pause by the system
// leaves them untouched.
if (_userclosed) { 
mostCurrent._activity.Finish();
_closedbyuser = 1;
 }
return "";
}
/**
 * Each resume resets the paging and pause counters. _pausedflag becomes 20, the same value
 * _globals gives it.
 */
public static String  _activity_resume() throws Exception{
_closedbyuser = 0;
_reloadcount = 0;
_tabindex = 0;
_pausedflag = 20;
return "";
}
/**
 * Fills the row at index from the shared cursor. Child views are read by position: 0 avatar, 2
 * name, 3 location, 4 date. index must be below the cursor row count, which _load ensures by
 * adding one item per row.
 */
public static String  _amir_onbindlayout(int _index,SimpleItemData _si) throws Exception{
// GetView(0) is the row panel added by _amir_oncreatelayout, and its children keep the order they
// were added in.
PanelWrapper _item = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) _si.getParent().GetView(0).getObject());
mostCurrent._cursor.setPosition(_index);
// id, first name, family name and picture, split again in panel_click
_item.setTag(mostCurrent._cursor.GetString("ids")+"@\u06af"+mostCurrent._cursor.GetString("user")+"@\u06af"+mostCurrent._cursor.GetString("famil")+"@\u06af"+mostCurrent._cursor.GetString("picpro"));
// The shared wrapper fields are pointed at this row's views. After a bind they refer only to the
// last row bound.
mostCurrent._img_avatar = new ImageViewWrapper();
mostCurrent._img_avatar = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) _item.GetView(0).getObject());
mostCurrent._lblname = new LabelWrapper();
mostCurrent._lblname = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _item.GetView(2).getObject());
mostCurrent._lbllocation = new LabelWrapper();
mostCurrent._lbllocation = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _item.GetView(3).getObject());
mostCurrent._lbldate = new LabelWrapper();
mostCurrent._lbldate = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _item.GetView(4).getObject());
mostCurrent._lblname.setTextColor(Colors.Black);
mostCurrent._lblname.setTextSize(20.0F);
mostCurrent._lblname.setTypeface(main._appfont.getObject());
mostCurrent._lbllocation.setTextSize(19.0F);
mostCurrent._lbllocation.setTextColor(Colors.ARGB(100,50,50,50));
mostCurrent._lbllocation.setTypeface(main._appfont.getObject());
mostCurrent._lbldate.setTypeface(mostCurrent._iran_bold.getObject());
mostCurrent._lbldate.setTextColor(Colors.ARGB(100,50,50,50));
mostCurrent._lblname.setGravity(Gravity.RIGHT);
mostCurrent._lbllocation.setGravity(Gravity.RIGHT);
mostCurrent._lbllocation.setSingleLine(true);
mostCurrent._lbldate.setGravity(Gravity.LEFT);
// "time" is parsed as a double and cast to long, dropping any fraction. Year, month and day are
// then passed to PersianDate with "/" as the separator. The same parse runs three times.
mostCurrent._lbldate.setText(BA.ObjectToCharSequence(mostCurrent._pd.getDate(DateTime.GetYear((long) Double.parseDouble(mostCurrent._cursor.GetString("time"))),DateTime.GetMonth((long) Double.parseDouble(mostCurrent._cursor.GetString("time"))),DateTime.GetDayOfMonth((long) Double.parseDouble(mostCurrent._cursor.GetString("time"))),"/")));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("user")+" "+mostCurrent._cursor.GetString("famil")));
// The province lookup takes the stored "ostan" minus one, while the city lookup gets "ostan"
// unchanged and "shahr" minus one. For ostan "8" and shahr "3" the calls are
// mycode._getprovince_name(7) and mycode._getcity_name(8, 2).
String _province = mycode._getprovince_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._cursor.GetString("ostan"))-1.0));
// With ostan "8" and shahr "3" the label reads the province name, " - ", and the city name from
// those two lookups.
mostCurrent._lbllocation.setText(BA.ObjectToCharSequence(_province+" - "+mycode._getcity_name(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._cursor.GetString("ostan")),(int) (Double.parseDouble(mostCurrent._cursor.GetString("shahr"))-1.0))));
// The maximum sizes 20, 19 and 15 match or follow the sizes set above. Each label shrinks only
// until its text fits, never below 5.
_setlabeltextsize(mostCurrent._lblname,mostCurrent._lblname.getText(),20.0F,5.0F);
_setlabeltextsize(mostCurrent._lbllocation,mostCurrent._lbllocation.getText(),19.0F,5.0F);
_setlabeltextsize(mostCurrent._lbldate,mostCurrent._lbldate.getText(),15.0F,5.0F);
// "00" and "11" stand for the default woman and man pictures
if ((mostCurrent._cursor.GetString("picpro")).equals("00")) { 
// A picpro value that is neither "00" nor "11" is appended to main._picbaseurl and loaded by
// Picasso, resized to the view's current width and height and center-cropped.
mostCurrent._img_avatar.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"woman.jpg").getObject());
 }else 
{ 
if ((mostCurrent._cursor.GetString("picpro")).equals("11")) { 
mostCurrent._img_avatar.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"man.jpg").getObject());
 }else {
Picasso _picasso = new Picasso();
_picasso.Initialize(processBA);
_picasso.LoadUrl(main._picbaseurl+mostCurrent._cursor.GetString("picpro")).Resize(mostCurrent._img_avatar.getWidth(),mostCurrent._img_avatar.getHeight()).CenterCrop().IntoImageView(mostCurrent._img_avatar.getObject());
 }
}
mostCurrent._img_avatar.setGravity(Gravity.FILL);
// The status icon always shows on.png, whatever the row holds.
mostCurrent._img_statusicon.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject());
mostCurrent._img_statusicon.setGravity(Gravity.FILL);
return "";
}
/**
 * Builds one empty row, 100 %x wide and 18.2 %x tall. Children are added in the order avatar,
 * status icon, name, location, date and separator, which is the order _amir_onbindlayout indexes
 * them by.
 */
public static String  _amir_oncreatelayout(SimpleItemData _si) throws Exception{
PanelWrapper _item = new PanelWrapper();
// The event name "Panel" routes taps on the row to _panel_click.
_item.Initialize(mostCurrent.activityBA,"Panel");
_si.getParent().AddView(_item.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.2F,mostCurrent.activityBA));
mostCurrent._img_avatar.Initialize(mostCurrent.activityBA,"");
_item.AddView(mostCurrent._img_avatar.getObject(),Common.PerXToCurrent(83.5F,mostCurrent.activityBA),Common.PerXToCurrent(1.5F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._img_statusicon.Initialize(mostCurrent.activityBA,"");
// The status icon takes the same rectangle as the avatar and is added after it, so it is drawn on
// top.
_item.AddView(mostCurrent._img_statusicon.getObject(),Common.PerXToCurrent(83.5F,mostCurrent.activityBA),Common.PerXToCurrent(1.5F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._img_statusicon.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject());
mostCurrent._img_statusicon.setGravity(Gravity.FILL);
mostCurrent._lblname.Initialize(mostCurrent.activityBA,"");
// The name spans 10–82 %x on the top half, the location 20–82 %x from 7.5 %x, and the date sits at
// the left edge, 2–22 %x.
_item.AddView(mostCurrent._lblname.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(0.0F,mostCurrent.activityBA),Common.PerXToCurrent(72.0F,mostCurrent.activityBA),Common.PerXToCurrent(7.5F,mostCurrent.activityBA));
mostCurrent._lbllocation.Initialize(mostCurrent.activityBA,"");
_item.AddView(mostCurrent._lbllocation.getObject(),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(7.5F,mostCurrent.activityBA),Common.PerXToCurrent(62.0F,mostCurrent.activityBA),Common.PerXToCurrent(7.5F,mostCurrent.activityBA));
mostCurrent._lbldate.Initialize(mostCurrent.activityBA,"");
_item.AddView(mostCurrent._lbldate.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),0,Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
// thin separator line under the row
LabelWrapper _l = new LabelWrapper();
// The separator is 96 %x wide and 0.1 %x tall at 18 %x, just above the 18.2 %x row bottom.
_l.Initialize(mostCurrent.activityBA,"goda2");
_item.AddView(_l.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(18.0F,mostCurrent.activityBA),Common.PerXToCurrent(96.0F,mostCurrent.activityBA),Common.PerXToCurrent(0.1F,mostCurrent.activityBA));
_l.setColor(Colors.RGB(198,198,198));
return "";
}
/**
 * Turns on the retry timer and starts the same request as _refreshlike, which enables the timer
 * again.
 */
public static String  _amir_onrefresh() throws Exception{
mostCurrent._timereror.setEnabled(true);
_refreshlike();
return "";
}
/**
 * Runs before activity_create and creates every per-instance object it uses. The bold typeface is
 * loaded from the irsansbold.ttf asset, and the list, adapter and swipe wrapper are new for each
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._httpjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._pd = new anywheresoftware.b4a.student.PersianDate();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbllocation = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbldate = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._title = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._jsn = new anywheresoftware.b4a.objects.collections.JSONParser();
mostCurrent._mnl = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._appcompat = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._pnle = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._iran_bold = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// The empty TypefaceWrapper made on the line before is replaced at once by a wrapper around the
// loaded asset font.
mostCurrent._iran_bold = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("irsansbold.ttf"));
mostCurrent._lblle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblcount = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmn = new anywheresoftware.b4a.objects.LabelWrapper();
_xui = new B4XViewWrapper.XUI();
mostCurrent._img_avatar = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._img_statusicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblunread = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbadge = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnprofile = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnmessage = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btndraft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._cachemap = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._gd_header = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._gd_btn = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._gd_card = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
mostCurrent._customdialog = new InputDialog.CustomLayoutDialog();
_closedbyuser = 0;
_pagenumber = 0;
_reloadcount = 0;
_tabindex = 0;
_pausedflag = 20;
mostCurrent._timereror = new anywheresoftware.b4a.objects.Timer();
_likedlist = new List();
_matchlist = new List();
mostCurrent._elist = new Amir_RecyclerView();
mostCurrent._adapter = new Amir_RVSimpleAdapter();
mostCurrent._swiperefresh = new ax_rvswiperefreshlayout();
return "";
}
/**
 * Opens users, finishes this screen and applies the fade1/fade2 transition. _messag_click,
 * _person_click, _search_click and _seting_click follow the same steps.
 */
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,users.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Stops the retry timer and the refresh spinner, then rebuilds the list from the local table. The
 * old cursor is closed before the new query replaces it, and a new adapter is attached each time.
 */
public static String  _load() throws Exception{
mostCurrent._timereror.setEnabled(false);
mostCurrent._swiperefresh._setrefreshing(false);
if (mostCurrent._cursor.IsInitialized()) {
mostCurrent._cursor.Close();
}
mostCurrent._cursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM like WHERE old=1 ORDER by time DESC"));
mostCurrent._adapter.Initialize(processBA,"Amir");
mostCurrent._elist.setAdapter((RecyclerView.Adapter) mostCurrent._adapter.getObject());
PanelWrapper _rowitem = new PanelWrapper();
_rowitem.Initialize(mostCurrent.activityBA,"Panel");
// With 3 rows _maxi is 2 and items 0–2 are added. With 0 rows _maxi is -1 and no items are added.
// Every item shares one placeholder panel, view type 4 and a height of 18.2 %x.
int _maxi = mostCurrent._cursor.getRowCount()-1;
for (int _i = 0; _i <= _maxi; _i++) {
mostCurrent._adapter.AddCustomItem(4,_rowitem.getObject(),Common.PerXToCurrent(18.2F,mostCurrent.activityBA));
}
return "";
}
/**
 * Each caption handler forwards to its icon's handler, so a tap on the icon or the text does the
 * same thing.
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
 * Splits the tapped row's tag on the separator written in _amir_onbindlayout: 0 id, 1 first name,
 * 2 family name, 3 picture. The chat statics are set before biopro starts. Fields must not contain
 * the separator, or the indexes shift.
 */
public static String  _panel_click() throws Exception{
PanelWrapper _item = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) Common.Sender(mostCurrent.activityBA));
String[] _parts = new String[0];
Arrays.fill(_parts,"");
_parts = Regex.Split("@\u06af",BA.ObjectToString(_item.getTag()));
chat._partnerid = _parts[0];
chat._avatarid = _parts[3];
chat._partnername = _parts[1];
chat._partnerfamily = _parts[2];
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
/**
 * Builds the bar with five icon-and-caption tabs centred near 10, 30, 50, 70 and 90 %x, plus two
 * count badges. Each icon is a 6 %y square at 0.5 %y. Its caption starts 5 %x left of the icon at
 * 4.5 %y and is 3 %y tall.
 */
public static String  _buildbottombar() throws Exception{
PanelWrapper _bar = new PanelWrapper();
_bar.Initialize(mostCurrent.activityBA,"pans");
mostCurrent._activity.AddView(_bar.getObject(),0,Common.PerYToCurrent(92.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
_bar.setColor(Colors.RGB(250,250,250));
LabelWrapper _home = new LabelWrapper();
LabelWrapper _matnhome = new LabelWrapper();
_home.Initialize(mostCurrent.activityBA,"home");
_matnhome.Initialize(mostCurrent.activityBA,"matnhome");
LabelWrapper _search = new LabelWrapper();
LabelWrapper _matnsearch = new LabelWrapper();
_search.Initialize(mostCurrent.activityBA,"search");
_matnsearch.Initialize(mostCurrent.activityBA,"matnsearch");
LabelWrapper _seting = new LabelWrapper();
LabelWrapper _matnseting = new LabelWrapper();
_seting.Initialize(mostCurrent.activityBA,"seting");
_matnseting.Initialize(mostCurrent.activityBA,"matnseting");
LabelWrapper _messag = new LabelWrapper();
LabelWrapper _matnmessag = new LabelWrapper();
_messag.Initialize(mostCurrent.activityBA,"messag");
_matnmessag.Initialize(mostCurrent.activityBA,"matnmessag");
LabelWrapper _person = new LabelWrapper();
LabelWrapper _matnperson = new LabelWrapper();
_person.Initialize(mostCurrent.activityBA,"person");
_matnperson.Initialize(mostCurrent.activityBA,"matnperson");
// profile tab: icon with its caption below
_person.setTextColor(Colors.RGB(150,150,150));
// The caption's left edge and width are read from the icon's position and size, just set by its
// AddView.
_matnperson.setTextColor(Colors.RGB(150,150,150));
_bar.AddView(_person.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_bar.AddView(_matnperson.getObject(),_person.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_person.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_person.setText(BA.ObjectToCharSequence(Common.Chr(59389)));
_person.setTypeface(main._appfont.getObject());
// The size is measured with the app font and a 500 maximum, so it shrinks to fit the 6 %y height.
// The icon font is applied only after the size is fixed.
_setlabeltextsize(_person,_person.getText(),500.0F,5.0F);
_person.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnperson.setText(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
_matnperson.setGravity(Gravity.CENTER);
_matnperson.setTypeface(main._appfont.getObject());
_setlabeltextsize(_matnperson,_matnperson.getText(),500.0F,5.0F);
// search tab
_bar.AddView(_search.getObject(),Common.PerXToCurrent(30.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_search.setTextColor(Colors.RGB(150,150,150));
_matnsearch.setTextColor(Colors.RGB(150,150,150));
_bar.AddView(_matnsearch.getObject(),_search.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_search.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_search.setText(BA.ObjectToCharSequence(Common.Chr(59574)));
_search.setTypeface(main._appfont.getObject());
_setlabeltextsize(_search,_search.getText(),500.0F,5.0F);
_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnsearch.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648"));
_matnsearch.setGravity(Gravity.CENTER);
_matnsearch.setTypeface(main._appfont.getObject());
_setlabeltextsize(_matnsearch,_matnsearch.getText(),500.0F,5.0F);
// home tab
_bar.AddView(_home.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_home.setTextColor(Colors.RGB(150,150,150));
_matnhome.setTextColor(Colors.RGB(150,150,150));
_bar.AddView(_matnhome.getObject(),_home.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_home.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_home.setText(BA.ObjectToCharSequence(Common.Chr(59530)));
_home.setTypeface(main._appfont.getObject());
_setlabeltextsize(_home,_home.getText(),500.0F,5.0F);
_home.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnhome.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0647"));
_matnhome.setGravity(Gravity.CENTER);
_matnhome.setTypeface(main._appfont.getObject());
_setlabeltextsize(_matnhome,_matnhome.getText(),500.0F,5.0F);
// chat tab
_bar.AddView(_messag.getObject(),Common.PerXToCurrent(70.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_messag.setTextColor(Colors.RGB(150,150,150));
_matnmessag.setTextColor(Colors.RGB(150,150,150));
_bar.AddView(_matnmessag.getObject(),_messag.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_messag.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_messag.setText(BA.ObjectToCharSequence(Common.Chr(57535)));
_messag.setTypeface(main._appfont.getObject());
_setlabeltextsize(_messag,_messag.getText(),500.0F,5.0F);
_messag.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnmessag.setText(BA.ObjectToCharSequence("\u0686\u062a"));
_matnmessag.setGravity(Gravity.CENTER);
_matnmessag.setTypeface(main._appfont.getObject());
_setlabeltextsize(_matnmessag,_matnmessag.getText(),500.0F,5.0F);
// red round badge shared by both counters
int[] _badgecolors = new int[]{Colors.Red,Colors.Red};
GradientDrawable _badge = new GradientDrawable();
_badge.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),_badgecolors);
_badge.setCornerRadius(Common.DipToCurrent(50));
mostCurrent._lblunread.Initialize(mostCurrent.activityBA,"");
// Sits at 75 %x, over the chat tab's upper right, as a 2.2 %y square.
_bar.AddView(mostCurrent._lblunread.getObject(),Common.PerXToCurrent(75.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
mostCurrent._lblunread.setBackground(_badge.getObject());
mostCurrent._lblunread.setGravity(Gravity.CENTER);
mostCurrent._lblunread.setTextSize(11.0F);
mostCurrent._lblunread.setTextColor(Colors.White);
mostCurrent._lblunread.setTypeface(main._appfont.getObject());
// Shows users._unreadcount and is visible only when that count is above 0. For example, 0 hides
// the badge and 3 shows "3".
mostCurrent._lblunread.setText(BA.ObjectToCharSequence(users._unreadcount));
if (users._unreadcount > 0) {
mostCurrent._lblunread.setVisible(true);
} else {
mostCurrent._lblunread.setVisible(false);
}
// settings tab
_bar.AddView(_seting.getObject(),Common.PerXToCurrent(90.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_seting.setTextColor(Colors.RGB(150,150,150));
_matnseting.setTextColor(Colors.RGB(150,150,150));
_bar.AddView(_matnseting.getObject(),_seting.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_seting.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_seting.setText(BA.ObjectToCharSequence(Common.Chr(59576)));
_seting.setTypeface(main._appfont.getObject());
_setlabeltextsize(_seting,_seting.getText(),500.0F,5.0F);
_seting.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnseting.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_matnseting.setGravity(Gravity.CENTER);
_matnseting.setTypeface(main._appfont.getObject());
_setlabeltextsize(_matnseting,_matnseting.getText(),500.0F,5.0F);
mostCurrent._lblbadge.Initialize(mostCurrent.activityBA,"");
_bar.AddView(mostCurrent._lblbadge.getObject(),Common.PerXToCurrent(95.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
mostCurrent._lblbadge.setVisible(false);
// The same rounded red drawable object is used as background by both badges.
mostCurrent._lblbadge.setBackground(_badge.getObject());
mostCurrent._lblbadge.setGravity(Gravity.CENTER);
mostCurrent._lblbadge.setTextSize(11.0F);
mostCurrent._lblbadge.setTextColor(Colors.White);
mostCurrent._lblbadge.setText(BA.ObjectToCharSequence("1"));
mostCurrent._lblbadge.setTypeface(main._appfont.getObject());
// The settings badge always reads "1" and appears only when chat._vipdays is 0.
if (chat._vipdays == 0) {
mostCurrent._lblbadge.setVisible(true);
}
return "";
}
/**
 * Opens person1, finishes this screen and applies the fade transition.
 */
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,person1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Resets the process-wide statics. _database is a new SQL object that is not opened here, and
 * every query in this class goes through main._db.
 */
public static String  _process_globals() throws Exception{
_username = "";
_database = new SQL();
_selectedid = "";
_drafttext = "";
_selectedindex = 0;
_xui = new B4XViewWrapper.XUI();
_itemmap = new Map();
_likedlist = new List();
_matchlist = new List();
return "";
}
public static String  _search_click() throws Exception{
Common.StartActivity(processBA,serch1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * On API 21 and above, calls setClipToOutline(true) on the panel through JavaObject so its
 * children are clipped to the background's outline. Below 21 nothing changes, but _phone is still
 * replaced.
 */
public static String  _clippanneltooutline(PanelWrapper _pan) throws Exception{
mostCurrent._phone = new Phone();
if (Phone.getSdkVersion()>=21) { 
JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_pan.getObject());
_jo.RunMethod("setClipToOutline",new Object[]{true});
 }
return "";
}
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,seting1.getObject());
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
// shrinks the text size step by step until the text fits the label height
public static Common.ResumableSubWrapper  _setlabeltextsize(LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) throws Exception{
// resume runs the whole state machine at once, because no state waits. The text size is therefore
// final when this returns. The callers in this class ignore the returned wrapper.
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_lbl,_txt,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State machine: 0 sets the maximum size and measures, 1 tests, 3 shrinks by 1 and measures again,
 * 4 returns the final size, and -1 ends. The loop stops when the text height fits the label or the
 * size reaches the minimum.
 */
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(liked parent,LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
liked parent;
LabelWrapper _lbl;
String _txt;
float _maxfontsize;
float _minfontsize;
float _fontsize = 0.0F;
int _height = 0;
StringUtils _stu = null;

/**
 * Example: label height 60, maximum 20, measured heights 80 at 20, 70 at 19 and 58 at 18. The
 * result is 18. If the label height is 0, every positive height exceeds it and the size drops to
 * the minimum.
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
_height = _stu.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
break;

case 1:
this.state = 4;
// Both conditions must hold to shrink again. A maximum already at or below the minimum is returned
// unchanged.
if (_height > _lbl.getHeight() && _fontsize > _minfontsize) {
this.state = 3;
}
break;

case 3:
this.state = 1;
_fontsize -= 1.0F;
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, _fontsize);
return;
}
}
}
}
/**
 * Fires every 7 s while enabled. When the job has been set up it releases the job, sends the
 * request again and shows a toast. The timer stays on until _load disables it.
 */
public static String  _timereror_tick() throws Exception{
if (mostCurrent._httpjob.IsInitialized()) {
mostCurrent._httpjob._release();
_refreshlike();
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc ..."),false);
}
return "";
}
/**
 * Enables the retry timer first, so a reply that never comes is retried 7 s later. The job is
 * named "showliked" with message_recieved as its target, and it posts "me=" plus _username to
 * showlike.php under main._baseurl.
 */
public static String  _refreshlike() throws Exception{
mostCurrent._timereror.setEnabled(true);
mostCurrent._httpjob._initialize(processBA,"showliked",message_recieved.getObject());
mostCurrent._httpjob._poststring(main._baseurl+"showlike.php","me="+_username);
return "";
}
}
