/*
 * Runs the app's home screen: a pull-to-refresh list of other users read from the local SQLite
 * "users" table, a horizontal strip of story tiles, a bottom navigation bar with an unread-message
 * badge, and a subscription banner for non-subscribers. The Android lifecycle methods build a
 * process-wide BA once and a per-instance BA after first layout, then raise the "globals",
 * "activity_create" and "activity_resume" events that land in the static underscore subs. Those
 * subs reach the live instance only through mostCurrent and keep process state in static fields.
 * _activity_create draws the screen behind a full-screen splash and posts a contacts request. A
 * 10-second timer resends that request until _loadusers requeries the table, rebinds the list and
 * hides the splash.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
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
import anywheresoftware.b4j.object.JavaObject;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RecyclerView;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Implements B4AActivity so the runtime can register menu items on it. Every script-level sub
 * below is static and reaches the running instance only through mostCurrent.
 */
public class users extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause unless dontPause is true. The static
	 * subs dereference it without checks, so they may only run while an instance is current.
	 */
	public static users mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the root layout has a size.
	 * Later posted runs of WaitForLayout see it and do nothing, so afterFirstLayout runs once per
	 * instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create event has been raised in this process; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created once per process by the first onCreate and kept across activity recreation, so
	 * static subs and timers stay bound to it. activityBA, by contrast, is rebuilt for every
	 * instance.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is still alive, and being weak it never keeps a destroyed activity in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
public static String _currentuser = "";
public static String _selectedid = "";
public static String _pendingtext = "";
/**
 * When 1, the next Activity_Resume tries a story upload instead of rebuilding the story strip,
 * then resets it to 0.
 */
public static int _sendstoryflag = 0;
public static int _unreadcount = 0;
public static int _retrycount = 0;
public static int _selectedstoryid = 0;
public static B4XViewWrapper.XUI _xui = null;
public static Map _contactitem = null;
/**
 * Time in milliseconds that _addmystory_click compares with DateTime.getNow; a new story is
 * offered only once now has passed this value.
 */
public static long _storyexpirytime = 0L;
public static String _storyfilename = "";
public static String _profilepiccode = "";
/**
 * _mbitmap and _fbitmap are loaded from the assets "man.jpg" and "woman.jpg" in _activity_create.
 * Rows with picture code "11" or "00" use them instead of a network image.
 */
public static CanvasWrapper.BitmapWrapper _mbitmap = null;
public static CanvasWrapper.BitmapWrapper _fbitmap = null;
/**
 * Must be initialized before Activity_Resume will upload a pending story; otherwise the send flag
 * is just cleared.
 */
public static CanvasWrapper.BitmapWrapper _pendingbitmap = null;
public static int _loadattempts = 0;
public static int _loadstate = 0;
public static int _timeoutseconds = 0;
public static int _reloadflag = 0;
/**
 * Set to 1 once the subscription banner is removed, so _loadusers never adds it back in this
 * process.
 */
public static int _vipclosed = 0;
/**
 * Owned by this screen: _loadusers closes the old cursor and assigns a new query. The list adapter
 * reads it row by row through setPosition.
 */
public SQL.CursorWrapper _userlistcursor = null;
public SQL.CursorWrapper _storycursor2 = null;
public SQL.CursorWrapper _storycursor = null;
public httpjob _httpjob = null;
public httpjob _storyjob = null;
public ImageViewWrapper _splashview = null;
public JSONParser _jsonparser = null;
public List _itemlist = null;
public AppCompatBase _appcompat = null;
public RuntimePermissions _permissions = null;
public TypefaceWrapper _boldfont = null;
public LabelWrapper _header = null;
public LabelWrapper _del2 = null;
public LabelWrapper _delpro = null;
public LabelWrapper _sensall = null;
public LabelWrapper _loadstory = null;
/**
 * _imageview1, _onview, _namelabel and _sensall are shared scratch wrappers. Building or binding a
 * row reassigns them, so they always point at the most recently handled row, never at a fixed one.
 */
public ImageViewWrapper _imageview1 = null;
public ImageViewWrapper _onview = null;
public ImageViewWrapper _provip = null;
public LabelWrapper _namelabel = null;
public LabelWrapper _countsms = null;
public LabelWrapper _setingbadge = null;
public LabelWrapper _closevip = null;
public ButtonWrapper _badge2 = null;
public ButtonWrapper _sabtioneye = null;
public GradientDrawable _shape3 = null;
public GradientDrawable _shape4 = null;
public Map _cachemap = null;
public CanvasWrapper.BitmapWrapper _croppedstoryimage = null;
public CanvasWrapper.BitmapWrapper _croppedbioimage = null;
public CanvasWrapper.BitmapWrapper _croppedstoryimage2 = null;
public CanvasWrapper.BitmapWrapper _croppedbioimage2 = null;
/**
 * _amir is the user list and _rvswiper wraps it for pull-to-refresh. Both use the event prefix
 * "Amir", so a pull gesture ends in _amir_onrefresh.
 */
public Amir_RecyclerView _amir = null;
public Amir_RVAdapter _amir_rvadapter = null;
public ax_rvswiperefreshlayout _rvswiper = null;
public Phone _phone1 = null;
public Timer _timeouttimer = null;
/**
 * Watchdog timer with the event name "timereror" and a 10000 ms interval. It is armed by
 * _sendcontactsrequest and disarmed by _loadusers.
 */
public Timer _timererror = null;
public HorizontalScrollViewWrapper _scroll1 = null;
/**
 * Chooser with event prefix "cc"; a picked image comes back through _cc_result.
 */
public Phone.ContentChooser _mediapicker = null;
public com.calverix.chat.ehsan.main _main = null;
public com.calverix.chat.ehsan.biopro _biopro = null;
public com.calverix.chat.ehsan.chat _chat = null;
public com.calverix.chat.ehsan.contacts1 _contacts1 = null;
public com.calverix.chat.ehsan.cropimg _cropimg = null;
public com.calverix.chat.ehsan.cropstory _cropstory = null;
public com.calverix.chat.ehsan.directory _directory = null;
public com.calverix.chat.ehsan.liked _liked = null;
public com.calverix.chat.ehsan.viweprofile _viweprofile = null;
public com.calverix.chat.ehsan.messag1 _messag1 = null;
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
 * Runs main's initializeProcessGlobals by reflection, found by the package name plus ".main". Any
 * reflection failure, or an exception thrown inside that method, is rethrown wrapped in a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Becomes the target of all static subs straight away, before layout has finished.
        mostCurrent = this;
		// Only the first creation in a process builds processBA and loads the sub table. Later
		// creations reuse both and just end any older live instance.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.users");
			processBA.loadHtSubs(this.getClass());
	        // Screen density is handed to BALayout so dip-based sizes scale to this device.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The check p != this stops a recreated instance from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (users).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised create and resume, so events do not
        // reach a half-built screen.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Clears the shared activity BA so nothing uses the previous instance's BA before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted 5 ms later only when the starter helper call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a measured width. Percentage-based view positions
	 * in _activity_create depend on real dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
            // Zero width means Android has not laid out the root yet, so the check runs again 5 ms
            // later.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the root layout params at the measured pixel size before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over during the layout wait; the stale one then skips
        // setup.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.users");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the debugger receives the create data before the regular events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.users", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: process globals first, then _globals, which creates every wrapper that
        // _activity_create uses. Raising activity_create first would dereference null fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (users) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can start another activity or finish this one; if mostCurrent changed,
		// resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (users) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu through reflection, so items added during
        // create appear.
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
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection failures are just printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true has built the menu itself, so the item list is skipped.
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
                    // Items flagged addToBar show in the action bar if there is room; others stay
                    // in the overflow.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clicks raise the item's event name in lower case plus "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick and consumed; every other item
    // goes to the default handling.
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
	/**
	 * Carries the event name captured when the menu item was created. The item title is passed as
	 * the event sender.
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
		return users.class;
	}
	/**
	 * Null means not looked up yet. The first key event stores whether the sub exists, so later
	 * presses skip the lookup.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the Back key is consumed at once and handled on the next message-loop
			// pass. This lets the keypress sub show a modal dialog outside the key callback.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys go through the sub synchronously, and the system handles them only if
				// the sub returned false.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code. It can run later as a Runnable or directly
	 * through runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub handled the key. False for Back finishes the
			// activity; false for any other key is left to the system.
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
		// Same cached-lookup pattern as onKeyDown, applied to activity_keyup.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing is raised for a pause that happens before afterFirstLayout created _activity, or
        // for an instance that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Dismisses any open message box so it does not outlive the paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (users) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (users) Pause event (activity is not paused). **");
        if (users.mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause false, the process is marked paused and mostCurrent is cleared until
        // onResume sets it again.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause that is not a finish is remembered so the next onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Dropped so a later onCreate does not try to finish a destroyed activity.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before the resume event is posted, so the posted event finds the
        // instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance only weakly. If that instance is no longer current when the message
      * runs, no resume event is raised.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
            users current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (users) Resume **");
		    // setActivityPaused may let queued events run; if those replaced mostCurrent, the
		    // resume event is skipped.
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwards the result to the BA so a pending chooser, such as _mediapicker, can raise its
		// event.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

/**
 * Raises one activity_permissionresult event per permission with a granted flag. It is sent from a
 * different thread path, so it is delivered through the message loop, and the method expects
 * grantResults to have the same length as permissions.
 */
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
            
}

/**
 * Builds the whole screen from top to bottom: the story strip over the top 30%x, the user list,
 * two shadow strips, the bottom bar from 92%y, and finally the splash over everything. It ends by
 * sending the first contacts request.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The strip's inner panel starts 200%x wide; _buildstorypanel resizes it to the tiles it places.
mostCurrent._scroll1.Initialize(mostCurrent.activityBA,Common.PerXToCurrent(200.0F,mostCurrent.activityBA),"");
mostCurrent._activity.AddView(mostCurrent._scroll1.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
mostCurrent._scroll1.setColor(Colors.RGB(250,250,250));
mostCurrent._activity.setColor(Colors.RGB(250,250,250));
mostCurrent._cachemap.Initialize();
mostCurrent._amir.Initializer(mostCurrent.activityBA,"Amir").ListView().Build();
// The list fills the space between the story strip and the bottom bar: its height is 92%y minus
// 30%x.
mostCurrent._activity.AddView(mostCurrent._amir.getObject(),0,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(92.0F,mostCurrent.activityBA)-Common.PerXToCurrent(30.0F,mostCurrent.activityBA));
// The swipe layout reuses the "Amir" prefix and the recycler, so it raises _amir_onrefresh.
mostCurrent._rvswiper._initialize(processBA,getObject(),"Amir",mostCurrent._amir);
mostCurrent._rvswiper._setprogressbackgroundcolor(Colors.White);
mostCurrent._rvswiper._setcolorschemecolors(new int[]{Colors.RGB(173,34,37)});
mostCurrent._shape3.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.ARGB(0,100,100,100),Colors.ARGB(240,30,30,30)});
// Starts send_service every time this screen is created.
Common.StartService(processBA,send_service.getObject());
_mbitmap.Initialize(File.getDirAssets(),"man.jpg");
_fbitmap.Initialize(File.getDirAssets(),"woman.jpg");
// Reads the signed-in user name from row 0 of login_user, so the table must already hold a row
// when this screen is created.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition(0);
_currentuser = _cur.GetString("user");
_cur.Close();
mostCurrent._mediapicker.Initialize("cc");
// The bottom bar is built here, before _loadunreadcount and _loadusers, which update its _countsms
// and _setingbadge labels.
_createbottombar();
mostCurrent._shape4.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.ARGB(250,250,250,250),Colors.ARGB(250,250,250,250)});
mostCurrent._shape4.setCornerRadius(Common.DipToCurrent(15));
// Each shadow strip gets a new GradientDrawable in _shape3. This one runs from faint grey at the
// top to transparent, giving a 1%x shadow under the story strip.
mostCurrent._shape3 = new GradientDrawable();
mostCurrent._shape3.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.ARGB(50,150,150,150),Colors.ARGB(0,0,0,0)});
LabelWrapper _sayelab = new LabelWrapper();
_sayelab.Initialize(mostCurrent.activityBA,"sayelab");
mostCurrent._activity.AddView(_sayelab.getObject(),0,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(1.0F,mostCurrent.activityBA));
_sayelab.setBackground(mostCurrent._shape3.getObject());
mostCurrent._shape3 = new GradientDrawable();
// Reversed gradient, transparent to grey, for the 1%x strip just above the bottom bar at 92%y.
mostCurrent._shape3.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.ARGB(0,0,0,0),Colors.ARGB(50,150,150,150)});
LabelWrapper _sayelab2 = new LabelWrapper();
_sayelab2.Initialize(mostCurrent.activityBA,"sayelab");
mostCurrent._activity.AddView(_sayelab2.getObject(),0,Common.PerYToCurrent(92.0F,mostCurrent.activityBA)-Common.PerXToCurrent(1.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(1.0F,mostCurrent.activityBA));
_sayelab2.setBackground(mostCurrent._shape3.getObject());
// 10000 ms interval; the timer stays off until _sendcontactsrequest enables it.
mostCurrent._timererror.Initialize(processBA,"timereror",10000L);
mostCurrent._splashview.Initialize(mostCurrent.activityBA,"splash");
// The splash is added last so it covers every other view until _loadusers hides it.
mostCurrent._activity.AddView(mostCurrent._splashview.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._splashview.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"e2.jpg").getObject());
mostCurrent._splashview.setGravity(Gravity.FILL);
_sendcontactsrequest();
return "";
}
/**
 * Back shows a two-button dialog. POSITIVE returns true, which consumes the key and keeps the app
 * open. Otherwise the search and message screens are asked to close if their open flags are 1, and
 * false is returned so the keypress handler finishes this activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
int _result = Common.Msgbox2(BA.ObjectToCharSequence("\u0622\u06cc\u0627 \u0645\u06cc\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f"),BA.ObjectToCharSequence(""),"\u062e\u06cc\u0631","","\u0628\u0644\u0647",Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
return true;
 };
// CallSubDelayed queues CloseActivity on those screens instead of running it now, because this
// code runs inside a modal dialog.
if (serch1._isopen==1) { 
Common.CallSubDelayed(processBA,serch1.getObject(),"CloseActivity");
 };
if (messag1._pagestate==1) { 
Common.CallSubDelayed(processBA,messag1.getObject(),"CloseActivity");
 };
 };
return false;
}
/**
 * Empty handler; nothing is saved when the screen pauses.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Empty on purpose: the permission result is consumed by the WaitFor inside Activity_Resume.
 */
public static void _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
public static void  _activity_resume() throws Exception{
// Each resume starts a new state machine; resume runs it until the end or until its first wait.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
// compiled form of the resumable Activity_Resume sub
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(com.calverix.chat.ehsan.users parent) {
this.parent = parent;
}
com.calverix.chat.ehsan.users parent;
String _permission = "";
boolean _resultr = false;

/**
 * States run in a loop until state -1. From 0 (refresh the badge) it goes to 1. With
 * _sendstoryflag 1 it goes through 3 and 4 to 6 when _pendingbitmap is ready, then 7, which clears
 * the flag. With the flag 0 it goes to 9 and rebuilds the strip. Both paths join at 10 (start
 * message_recieved), then 11 checks the notification permission.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_loadunreadcount();
break;

case 1:
this.state = 10;
if (_sendstoryflag==1) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
// When the bitmap is not initialized, state 7 still clears the flag, so that story is not sent on
// a later resume.
if (_pendingbitmap.IsInitialized()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The upload job targets message_recieved with the name "sendstory". It posts the file from the
// internal directory as up_story.php?FileName=<name>, and a non-cancelable progress dialog stays
// up until another sub hides it.
mostCurrent._storyjob._initialize(processBA,"sendstory",message_recieved.getObject());
mostCurrent._storyjob._postfile(main._baseurl+"up_story.php?FileName="+_storyfilename,File.getDirInternal(),_storyfilename);
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644 \u062a\u0635\u0648\u06cc\u0631"),false);
break;

case 7:
this.state = 10;
_sendstoryflag = 0;
break;

case 9:
this.state = 10;
_buildstorypanel();
break;

case 10:
this.state = 11;
Common.StartService(processBA,message_recieved.getObject());
break;

case 11:
this.state = 16;
// A granted permission goes straight to state 16 and the end. Otherwise state 15 requests it and
// waits.
if (mostCurrent._permissions.Check("android.permission.POST_NOTIFICATIONS")) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
// The state is set to 17 before returning, so the permission result event resumes this object
// there. Result[0] holds the permission and result[1] the granted flag.
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 17;
return;

case 16:
this.state = -1;
break;

case 17:
this.state = 16;
_permission = (String) result[0];
_resultr = (Boolean) result[1];
break;
            }
        }
    }
}
/**
 * Only subscribers (chat._vipdays above 0) can post a story, and only after _storyexpirytime has
 * passed. Non-subscribers get a message and are sent to seting1.
 */
public static String  _addmystory_click() throws Exception{
if (chat._vipdays>0) { 
if (_storyexpirytime<DateTime.getNow()) { 
Common.Msgbox(BA.ObjectToCharSequence(" \u0627\u0632 \u0622\u0646\u062c\u0627\u06cc\u06cc \u06a9\u0647 \u0627\u0633\u062a\u0648\u0631\u06cc \u0634\u0645\u0627 \u0628\u0631\u0627\u06cc \u062a\u0645\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u0645\u06cc\u0634\u0648\u062f \u0627\u06af\u0631 \u062a\u0635\u0648\u06cc\u0631 \u0627\u0633\u062a\u0648\u0631\u06cc \u0634\u0645\u0627 3 \u0628\u0627\u0631 \u06af\u0632\u0627\u0631\u0634 \u0646\u0627\u0645\u0646\u0627\u0633\u0628 \u0628\u0648\u062f\u0646 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0646\u062f \u062a\u0627 7 \u0631\u0648\u0632 \u0627\u0645\u06a9\u0627\u0646 \u0627\u0633\u062a\u0648\u0631\u06cc \u06af\u0630\u0627\u0634\u062a\u0646 \u0628\u0631\u0627\u06cc \u0634\u0645\u0627 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a \u0644\u0637\u0641\u0627 \u0627\u0632 \u062a\u0635\u0627\u0648\u06cc\u0631 \u0645\u0646\u0627\u0633\u0628 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0646\u06cc\u062f"),BA.ObjectToCharSequence("\u062a\u0648\u062c\u0647"),mostCurrent.activityBA);
// The storage permission request runs after the blocking message box and does not wait for an
// answer before the chooser opens.
mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
// The file name is the user name, "_story_" and the current time in milliseconds plus ".jpg". It
// is stored in _storyfilename so _cc_result and the upload step use the same name.
_storyfilename = _currentuser+"_story_"+BA.NumberToString(DateTime.getNow())+".jpg";
mostCurrent._mediapicker.Show(processBA,"image/*","\u0639\u06a9\u0633 \u0645\u0648\u0631\u062f \u0646\u0638\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
 }else {
// Remaining milliseconds become whole hours and leftover minutes. For example 5,400,000 ms gives
// 5,400,000/3,600,000 = 1 hour and 5,400,000/60,000 = 90, and 90 mod 60 = 30 minutes.
double _remaining = _storyexpirytime-DateTime.getNow();
Common.Msgbox(BA.ObjectToCharSequence("\u062f\u0631 \u0647\u0631 24 \u0633\u0627\u0639\u062a \u0641\u0642\u0637 \u06cc\u06a9\u0628\u0627\u0631 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0627\u0633\u062a\u0648\u0631\u06cc \u0628\u0632\u0627\u0631\u06cc\u062f (\u0632\u0645\u0627\u0646 \u0628\u0627\u0642\u06cc \u0645\u0627\u0646\u062f\u0647 \u0634\u0645\u0627 :"+BA.NumberToString((int) (_remaining/3.6E06))+"\u0633\u0627\u0639\u062a "+BA.NumberToString((int) (_remaining/60000.0%60.0))+"\u062f\u0642\u06cc\u0642\u0647)"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
 };
 }else {
Common.Msgbox(BA.ObjectToCharSequence("\u0628\u0631\u0627\u06cc \u06af\u0630\u0627\u0634\u062a\u0646 \u0627\u0633\u062a\u0648\u0631\u06cc \u0628\u0627\u06cc\u062f \u0627\u0634\u062a\u0631\u0627\u06a9 \u0641\u0639\u0627\u0644 \u062f\u0627\u0634\u062a\u0647  \u0628\u0627\u0634\u06cc\u062f"),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
Common.StartActivity(processBA,seting1.getObject());
 };
return "";
}
/**
 * Re-fetches the contact list and hides any progress dialog still shown.
 */
public static String  _addstory() throws Exception{
_sendcontactsrequest();
Common.ProgressDialogHide();
return "";
}
/**
 * The adapter's item count is the row count of the current users cursor, so it is only meaningful
 * after _loadusers has assigned that cursor and the adapter.
 */
public static int  _amir_getitemcount() throws Exception{
return mostCurrent._userlistcursor.getRowCount();
}
/**
 * Fills a recycled row for the given position. The cursor is moved to that position first, and
 * every GetString below reads from it.
 */
public static String  _amir_onbindviewholder(PanelWrapper _viewholder,int _position) throws Exception{
// Child 0 of the holder is the row panel that _amir_oncreateviewholder added.
PanelWrapper _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) _viewholder.GetView(0).getObject());
mostCurrent._userlistcursor.setPosition(_position);
// The row's ids value goes into the panel tag, and _panel_click reads it back when the row is
// tapped.
_pan2.setTag(mostCurrent._userlistcursor.GetString("ids"));
mostCurrent._imageview1 = new ImageViewWrapper();
// Child indexes follow the AddView order in _amir_oncreateviewholder: 0 picture, 1 overlay, 2
// name, 3 details, 4 divider. Reordering either method breaks the casts.
mostCurrent._imageview1 = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) _pan2.GetView(0).getObject());
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._namelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _pan2.GetView(2).getObject());
mostCurrent._sensall = new LabelWrapper();
mostCurrent._sensall = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView) _pan2.GetView(3).getObject());
// "00" and "11" select the bundled default avatars
if ((mostCurrent._userlistcursor.GetString("picpro")).equals("00")) { 
mostCurrent._imageview1.setBitmap(_fbitmap.getObject());
 }else if((mostCurrent._userlistcursor.GetString("picpro")).equals("11")) { 
mostCurrent._imageview1.setBitmap(_mbitmap.getObject());
 }else {
// Any other picture code is a file name appended to main._picbaseurl and loaded by Picasso into
// the row image.
Picasso _p = new Picasso();
_p.Initialize(processBA);
_p.LoadUrl(main._picbaseurl+mostCurrent._userlistcursor.GetString("picpro")).IntoImageView(mostCurrent._imageview1.getObject());
 };
mostCurrent._namelabel.setText(BA.ObjectToCharSequence(mostCurrent._userlistcursor.GetString("user")+" "+mostCurrent._userlistcursor.GetString("famil")));
mostCurrent._namelabel.setTextColor(Colors.Black);
mostCurrent._namelabel.setGravity(Gravity.RIGHT);
mostCurrent._namelabel.setTypeface(mostCurrent._boldfont.getObject());
// Fits the name between 22 and 20 sp. The label's left edge is then set so its right edge sits at
// 97%x.
_autofitlabeltext(mostCurrent._namelabel,mostCurrent._namelabel.getText(),22.0F,20.0F);
mostCurrent._namelabel.setLeft(Common.PerXToCurrent(97.0F,mostCurrent.activityBA)-mostCurrent._namelabel.getWidth());
String _taahol;
// taaholl arrives as a numeric string. A value above 0 adds its text plus a CR LF line; 0 adds
// nothing.
if (Double.parseDouble(mostCurrent._userlistcursor.GetString("taaholl"))>0.0) { 
_taahol = mycode._gettaahol_text(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._userlistcursor.GetString("taaholl")))+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
 }else {
_taahol = "";
 };
// Age is the current year from mycode._getsal_now minus the year mycode._getsal_text gives for the
// oldsal index, truncated to an int and followed by CR LF.
String _age = BA.NumberToString((int) (mycode._getsal_now(mostCurrent.activityBA)-Double.parseDouble(mycode._getsal_text(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._userlistcursor.GetString("oldsal"))))))+" \u0633\u0627\u0644\u0647"+BA.ObjectToString(Common.Chr(13))+BA.ObjectToString(Common.Chr(10));
mostCurrent._sensall.setTextColor(Colors.RGB(150,150,150));
mostCurrent._sensall.setGravity(Gravity.BOTTOM);
mostCurrent._sensall.setTypeface(mostCurrent._boldfont.getObject());
// The province lookup subtracts 1 from ostan. The city lookup gets ostan unchanged and shahr minus
// 1.
String _province = mycode._getprovince_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent._userlistcursor.GetString("ostan"))-1.0));
mostCurrent._sensall.setText(BA.ObjectToCharSequence(_age+_taahol+_province+" - "+mycode._getcity_name(mostCurrent.activityBA,(int) Double.parseDouble(mostCurrent._userlistcursor.GetString("ostan")),(int) (Double.parseDouble(mostCurrent._userlistcursor.GetString("shahr"))-1.0))));
// The detail text is fitted between 16 and 5 sp into its fixed-height label.
_autofitlabeltext(mostCurrent._sensall,mostCurrent._sensall.getText(),16.0F,5.0F);
_viewholder.setElevation(Common.DipToCurrent(4));
_clippaneltooutline(_pan2);
// Each bound row is forced to 40%x high, the same as the panel created for it.
_viewholder.setHeight(Common.PerXToCurrent(40.0F,mostCurrent.activityBA));
return "";
}
/**
 * Builds one row panel 100%x by 40%x, with the 36%x picture and overlay on the left and the name
 * and detail labels to the right.
 */
public static String  _amir_oncreateviewholder(PanelWrapper _parent,int _viewtype) throws Exception{
PanelWrapper _pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"Panel");
_parent.AddView(_pnl.getObject(),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(40.0F,mostCurrent.activityBA));
_pnl.setColor(Colors.White);
// Initialize creates a new view inside the shared wrapper, so every row gets its own view while
// the field keeps only the latest one.
mostCurrent._imageview1.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(mostCurrent._imageview1.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA));
mostCurrent._onview.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(mostCurrent._onview.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA),Common.PerXToCurrent(36.0F,mostCurrent.activityBA));
mostCurrent._onview.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject());
mostCurrent._onview.setGravity(Gravity.FILL);
mostCurrent._namelabel.Initialize(mostCurrent.activityBA,"");
_pnl.AddView(mostCurrent._namelabel.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(57.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA));
mostCurrent._sensall.Initialize(mostCurrent.activityBA,"sensal");
_pnl.AddView(mostCurrent._sensall.getObject(),Common.PerXToCurrent(40.0F,mostCurrent.activityBA),Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(57.0F,mostCurrent.activityBA),Common.PerXToCurrent(28.0F,mostCurrent.activityBA));
LabelWrapper _divider = new LabelWrapper();
// A 0.2%x grey line at 39.8%x acts as the row divider.
_divider.Initialize(mostCurrent.activityBA,"goda2");
_pnl.AddView(_divider.getObject(),Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(39.8F,mostCurrent.activityBA),Common.PerXToCurrent(96.0F,mostCurrent.activityBA),Common.PerXToCurrent(0.2F,mostCurrent.activityBA));
_divider.setColor(Colors.RGB(198,198,198));
return "";
}
/**
 * Pull-to-refresh re-arms the watchdog and sends a new request. The spinner stops when _loadusers
 * runs.
 */
public static String  _amir_onrefresh() throws Exception{
mostCurrent._timererror.setEnabled(true);
_sendcontactsrequest();
return "";
}
/**
 * Returns a wrapper around the sizing sub. It never waits, so the final font size is already
 * applied when this call returns.
 */
public static Common.ResumableSubWrapper  _autofitlabeltext(LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) throws Exception{
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_lbl,_txt,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// shrinks the label's font size until the text fits its height
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(com.calverix.chat.ehsan.users parent,LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
com.calverix.chat.ehsan.users parent;
LabelWrapper _lbl;
String _txt;
float _maxfontsize;
float _minfontsize;
float _fontsize = 0f;
int _height = 0;
StringUtils _stu = null;
Reflection _obj1 = null;

/**
 * Starts at the maximum size and, while the measured text height is above the label height and the
 * size is above the minimum, lowers it by 1 and measures again. With a maximum of 22, a minimum of
 * 20 and text that fits only at 21: 22 is too tall, 21 fits, and 21 is returned. At the minimum
 * the loop stops even if the text still does not fit.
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
_obj1 = new Reflection();
_obj1.Target = _lbl.getObject();
// Calls TextView.setLineSpacing through reflection with 0.1 extra and a 1.3 multiplier before
// measuring, so the height includes that spacing.
_obj1.RunMethod3("setLineSpacing",BA.NumberToString(0.1),"java.lang.float",BA.NumberToString(1.3),"java.lang.float");
// The typeface is always replaced by main._appfont here. A caller that wants another font has to
// set it after this call, as the bottom-bar icons do.
_lbl.setTypeface(main._appfont.getObject());
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_txt));
break;

case 1:
this.state = 4;
if (_height>_lbl.getHeight() && _fontsize>_minfontsize) {
this.state = 3;
}
break;

case 3:
this.state = 1;
_fontsize = _fontsize-1.0F;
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
 * Copies the picked image into the internal directory under _storyfilename. Files under 10000
 * bytes are rejected with a toast; otherwise the crop screen opens.
 */
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
File.Copy(_dir,_filename,File.getDirInternal(),_storyfilename);
if (File.Size(File.getDirInternal(),_storyfilename)<10000L) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0635\u0648\u06cc\u0631 \u0628\u0627 \u06a9\u06cc\u0641\u06cc\u062a \u062a\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"),true);
return "";
 };
if (File.Exists(File.getDirInternal(),_storyfilename)) { 
Common.StartActivity(processBA,cropstory.getObject());
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0637\u0641\u0627 \u062a\u0635\u0648\u06cc\u0631 \u06a9\u0645 \u062d\u062c\u0645 \u062a\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f"),false);
 };
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0634\u0645\u0627 \u062a\u0635\u0648\u06cc\u0631\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u0646\u06a9\u0631\u062f\u06cc\u0646"),false);
 };
return "";
}
/**
 * Finishes this screen; other screens call it through CallSubDelayed.
 */
public static String  _closeactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Click handler of the banner's close label, also called by _loadusers. Setting _vipclosed to 1
 * keeps the banner from coming back.
 */
public static String  _delpro_click() throws Exception{
_vipclosed = 1;
mostCurrent._provip.RemoveView();
mostCurrent._closevip.RemoveView();
return "";
}
/**
 * Runs on every activity creation before _activity_create and gives each instance new view and
 * helper wrappers. The counters are also reset, with a 30-second timeout value.
 */
public static String  _globals() throws Exception{
mostCurrent._userlistcursor = new SQL.CursorWrapper();
mostCurrent._storycursor2 = new SQL.CursorWrapper();
mostCurrent._storycursor = new SQL.CursorWrapper();
mostCurrent._httpjob = new httpjob();
mostCurrent._storyjob = new httpjob();
_loadattempts = 0;
_reloadflag = 0;
_loadstate = 0;
_vipclosed = 0;
_timeoutseconds = 30;
mostCurrent._splashview = new ImageViewWrapper();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._itemlist = new List();
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._permissions = new RuntimePermissions();
mostCurrent._boldfont = new TypefaceWrapper();
// The bold font is loaded from the asset irsansbold.ttf.
mostCurrent._boldfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),TypefaceWrapper.LoadFromAssets("irsansbold.ttf"));
mostCurrent._header = new LabelWrapper();
mostCurrent._del2 = new LabelWrapper();
mostCurrent._delpro = new LabelWrapper();
mostCurrent._sensall = new LabelWrapper();
mostCurrent._loadstory = new LabelWrapper();
_xui = new B4XViewWrapper.XUI();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._onview = new ImageViewWrapper();
mostCurrent._provip = new ImageViewWrapper();
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._countsms = new LabelWrapper();
mostCurrent._setingbadge = new LabelWrapper();
mostCurrent._closevip = new LabelWrapper();
mostCurrent._badge2 = new ButtonWrapper();
mostCurrent._sabtioneye = new ButtonWrapper();
mostCurrent._shape3 = new GradientDrawable();
mostCurrent._shape4 = new GradientDrawable();
mostCurrent._cachemap = new Map();
mostCurrent._croppedstoryimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._croppedbioimage = new CanvasWrapper.BitmapWrapper();
mostCurrent._croppedstoryimage2 = new CanvasWrapper.BitmapWrapper();
mostCurrent._croppedbioimage2 = new CanvasWrapper.BitmapWrapper();
mostCurrent._amir = new Amir_RecyclerView();
mostCurrent._amir_rvadapter = new Amir_RVAdapter();
mostCurrent._rvswiper = new ax_rvswiperefreshlayout();
mostCurrent._phone1 = new Phone();
mostCurrent._timeouttimer = new Timer();
mostCurrent._timererror = new Timer();
mostCurrent._scroll1 = new HorizontalScrollViewWrapper();
mostCurrent._mediapicker = new Phone.ContentChooser();
return "";
}
public static String  _imgvip_click() throws Exception{
Common.StartActivity(processBA,seting1.getObject());
return "";
}
/**
 * A successful job does nothing here. A failure shows a retry-or-exit dialog: POSITIVE resets the
 * counters and resends the request, and the other choice exits the app. The progress dialog is
 * hidden in both cases.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
 }else {
int _result = Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0634\u0645\u0627 \u0636\u0639\u06cc\u0641 \u06cc\u0627 \u0642\u0637\u0639 \u0645\u06cc \u0628\u0627\u0634\u062f"),BA.ObjectToCharSequence(""),"\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f","","\u0628\u0633\u062a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647",Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
_loadattempts = 0;
_timeoutseconds = 30;
_reloadflag = 0;
_sendcontactsrequest();
 }else {
Common.ExitApplication();
 };
 };
Common.ProgressDialogHide();
return "";
}
/**
 * Runs when fresh user data is in the database. It stops the watchdog, swaps in a new users
 * cursor, rebinds the list, refreshes the badges and the story strip, shows or removes the banner,
 * and hides the splash.
 */
public static String  _loadusers() throws Exception{
mostCurrent._timererror.setEnabled(false);
// The previous cursor is closed before a new one replaces it; the adapter is reset below so it
// does not read the closed cursor.
if (mostCurrent._userlistcursor.IsInitialized()) { 
mostCurrent._userlistcursor.Close();
 };
mostCurrent._userlistcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM users"));
mostCurrent._rvswiper._setrefreshing(false);
// A new adapter is built on each load and set on the list, so the rows are rebuilt from the new
// cursor.
mostCurrent._amir_rvadapter.Initialize(processBA,"Amir",mostCurrent._amir_rvadapter.LOOP_BOTTOM);
mostCurrent._amir.setAdapter((RecyclerView.Adapter) mostCurrent._amir_rvadapter.getObject());
_loadunreadcount();
if (chat._vipdays>0) { 
mostCurrent._setingbadge.setVisible(false);
 };
_buildstorypanel();
if (chat._vipdays==0) { 
// The banner is added only for non-subscribers who have not closed it and only once, because
// IsInitialized stays true after the first time.
if (_vipclosed==0 && !mostCurrent._provip.IsInitialized()) { 
mostCurrent._provip.Initialize(mostCurrent.activityBA,"imgvip");
mostCurrent._activity.AddView(mostCurrent._provip.getObject(),0,Common.PerXToCurrent(30.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerXToCurrent(40.0F,mostCurrent.activityBA));
Picasso _p = new Picasso();
_p.Initialize(processBA);
_p.LoadUrl(main._picbaseurl+"pop.jpg").Resize(mostCurrent._provip.getWidth(),mostCurrent._provip.getHeight()).CenterCrop().IntoImageView(mostCurrent._provip.getObject());
mostCurrent._closevip.Initialize(mostCurrent.activityBA,"delpro");
// The close label starts at -2%x and 28%x, so it overlaps the banner's top-left corner.
mostCurrent._activity.AddView(mostCurrent._closevip.getObject(),-Common.PerXToCurrent(2.0F,mostCurrent.activityBA),Common.PerXToCurrent(28.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA),Common.PerXToCurrent(15.0F,mostCurrent.activityBA));
mostCurrent._closevip.setText(BA.ObjectToCharSequence(Common.Chr(58825)));
mostCurrent._closevip.setTextColor(Colors.Black);
mostCurrent._closevip.setGravity(Gravity.CENTER);
_autofitlabeltext(mostCurrent._closevip,mostCurrent._closevip.getText(),65.0F,5.0F);
mostCurrent._closevip.setTypeface(TypefaceWrapper.getMATERIALICONS());
 };
 }else if (mostCurrent._provip.IsInitialized()) { 
_delpro_click();
 };
// The splash is hidden on the first successful load and stays hidden after later reloads.
if (mostCurrent._splashview.getVisible()) { 
mostCurrent._splashview.setVisible(false);
 };
return "";
}
/**
 * The caption labels under the bottom-bar icons forward to the same handlers as the icons.
 */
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
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Tiles are tagged with a story id, except the user's own frame, which is tagged "a" while there
 * is no story. Taps on that frame do nothing; any other tag is parsed as a number into
 * _selectedstoryid for storyviwe.
 */
public static String  _mystory_click() throws Exception{
ImageViewWrapper _img = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),(ImageView) Common.Sender(mostCurrent.activityBA));
if (!_img.getTag().equals("a")) { 
_selectedstoryid = (int) BA.ObjectToNumber(_img.getTag());
Common.StartActivity(processBA,storyviwe.getObject());
 };
return "";
}
/**
 * The tapped row's tag, its ids value, becomes chat._partnerid before the profile screen opens.
 */
public static String  _panel_click() throws Exception{
PanelWrapper _pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup) Common.Sender(mostCurrent.activityBA));
chat._partnerid = BA.ObjectToString(_pnl.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
/**
 * Builds the bar in the bottom 8%y. Five icon labels sit at 10, 30, 50, 70 and 90 %x minus 2%y,
 * each with a caption below, and two red badges. Each label's event name leads to the matching
 * _click sub.
 */
public static String  _createbottombar() throws Exception{
PanelWrapper _pans = new PanelWrapper();
_pans.Initialize(mostCurrent.activityBA,"pans");
mostCurrent._activity.AddView(_pans.getObject(),0,Common.PerYToCurrent(92.0F,mostCurrent.activityBA),Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(8.0F,mostCurrent.activityBA));
_pans.setColor(Colors.RGB(250,250,250));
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
_person.setTextColor(Colors.RGB(150,150,150));
_matnperson.setTextColor(Colors.RGB(150,150,150));
// Each icon is a 6%y square placed 0.5%y from the bar's top.
_pans.AddView(_person.getObject(),Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
// The caption starts 5%x left of its icon and is the icon width plus 10%x minus 2%y wide, sitting
// 4.5%y down with a height of 3%y.
_pans.AddView(_matnperson.getObject(),_person.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_person.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_person.setText(BA.ObjectToCharSequence(Common.Chr(59389)));
// Icons are fitted from 500 sp down to the label height and then switched to the Material Icons
// font, which replaces the app font set during fitting.
_autofitlabeltext(_person,_person.getText(),500.0F,5.0F);
_person.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnperson.setText(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
_matnperson.setGravity(Gravity.CENTER);
_autofitlabeltext(_matnperson,_matnperson.getText(),500.0F,5.0F);
_pans.AddView(_search.getObject(),Common.PerXToCurrent(30.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_search.setTextColor(Colors.RGB(150,150,150));
_matnsearch.setTextColor(Colors.RGB(150,150,150));
_pans.AddView(_matnsearch.getObject(),_search.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_search.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_search.setText(BA.ObjectToCharSequence(Common.Chr(59574)));
_autofitlabeltext(_search,_search.getText(),500.0F,5.0F);
_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnsearch.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648"));
_matnsearch.setGravity(Gravity.CENTER);
_autofitlabeltext(_matnsearch,_matnsearch.getText(),500.0F,5.0F);
_pans.AddView(_home.getObject(),Common.PerXToCurrent(50.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
// Home uses the accent colour and the other tabs grey, marking this screen as the active tab.
_home.setTextColor(Colors.RGB(173,34,37));
_matnhome.setTextColor(Colors.RGB(173,34,37));
_pans.AddView(_matnhome.getObject(),_home.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_home.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_home.setText(BA.ObjectToCharSequence(Common.Chr(59530)));
_autofitlabeltext(_home,_home.getText(),500.0F,5.0F);
_home.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnhome.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0647"));
_matnhome.setGravity(Gravity.CENTER);
_autofitlabeltext(_matnhome,_matnhome.getText(),500.0F,5.0F);
_pans.AddView(_messag.getObject(),Common.PerXToCurrent(70.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_messag.setTextColor(Colors.RGB(150,150,150));
_matnmessag.setTextColor(Colors.RGB(150,150,150));
_pans.AddView(_matnmessag.getObject(),_messag.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_messag.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_messag.setText(BA.ObjectToCharSequence(Common.Chr(57535)));
_autofitlabeltext(_messag,_messag.getText(),500.0F,5.0F);
_messag.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnmessag.setText(BA.ObjectToCharSequence("\u0686\u062a"));
_matnmessag.setGravity(Gravity.CENTER);
_autofitlabeltext(_matnmessag,_matnmessag.getText(),500.0F,5.0F);
// round red background shared by the badges
GradientDrawable _badgeshape = new GradientDrawable();
_badgeshape.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{Colors.Red,Colors.Red});
// A 50 dip corner radius on the small square label makes the badge round.
_badgeshape.setCornerRadius(Common.DipToCurrent(50));
mostCurrent._countsms.Initialize(mostCurrent.activityBA,"");
// The unread badge sits at 75%x over the top-right of the chat icon. It stays hidden until
// _loadunreadcount finds unread messages.
_pans.AddView(mostCurrent._countsms.getObject(),Common.PerXToCurrent(75.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
mostCurrent._countsms.setBackground(_badgeshape.getObject());
mostCurrent._countsms.setGravity(Gravity.CENTER);
mostCurrent._countsms.setTextSize(11.0F);
mostCurrent._countsms.setTextColor(Colors.White);
mostCurrent._countsms.setTypeface(main._appfont.getObject());
mostCurrent._countsms.setVisible(false);
_pans.AddView(_seting.getObject(),Common.PerXToCurrent(90.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA),Common.PerYToCurrent(6.0F,mostCurrent.activityBA));
_seting.setTextColor(Colors.RGB(150,150,150));
_matnseting.setTextColor(Colors.RGB(150,150,150));
_pans.AddView(_matnseting.getObject(),_seting.getLeft()-Common.PerXToCurrent(5.0F,mostCurrent.activityBA),Common.PerYToCurrent(4.5F,mostCurrent.activityBA),_seting.getWidth()+Common.PerXToCurrent(10.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(3.0F,mostCurrent.activityBA));
_seting.setText(BA.ObjectToCharSequence(Common.Chr(59576)));
_autofitlabeltext(_seting,_seting.getText(),500.0F,5.0F);
_seting.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnseting.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_matnseting.setGravity(Gravity.CENTER);
_autofitlabeltext(_matnseting,_matnseting.getText(),500.0F,5.0F);
mostCurrent._setingbadge.Initialize(mostCurrent.activityBA,"");
// The settings badge is fixed at "1" and sits at 95%x. _loadusers hides it for subscribers.
_pans.AddView(mostCurrent._setingbadge.getObject(),Common.PerXToCurrent(95.0F,mostCurrent.activityBA)-Common.PerYToCurrent(2.0F,mostCurrent.activityBA),Common.PerYToCurrent(0.5F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA),Common.PerYToCurrent(2.2F,mostCurrent.activityBA));
mostCurrent._setingbadge.setBackground(_badgeshape.getObject());
mostCurrent._setingbadge.setGravity(Gravity.CENTER);
mostCurrent._setingbadge.setTextSize(11.0F);
mostCurrent._setingbadge.setTextColor(Colors.White);
mostCurrent._setingbadge.setText(BA.ObjectToCharSequence("1"));
mostCurrent._setingbadge.setTypeface(main._appfont.getObject());
return "";
}
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,person1.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Process-wide values are reset once per process, before any activity global.
 */
public static String  _process_globals() throws Exception{
_currentuser = "";
_selectedid = "";
_pendingtext = "";
_sendstoryflag = 0;
_unreadcount = 0;
_retrycount = 0;
_selectedstoryid = 0;
_xui = new B4XViewWrapper.XUI();
_contactitem = new Map();
_storyexpirytime = 0L;
_storyfilename = "";
_profilepiccode = "";
_mbitmap = new CanvasWrapper.BitmapWrapper();
_fbitmap = new CanvasWrapper.BitmapWrapper();
_pendingbitmap = new CanvasWrapper.BitmapWrapper();
return "";
}
/**
 * Counts rows in mess with red=0 whose receiver is the current user. When rows are found, that
 * count is stored and shown; the badge is visible whenever _unreadcount is above 0.
 */
public static String  _loadunreadcount() throws Exception{
SQL.CursorWrapper _countcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM mess WHERE red=0 and reciver = ? ORDER by time DESC",new String[]{_currentuser}));
if (_countcursor.getRowCount()>0) { 
_unreadcount = _countcursor.getRowCount();
mostCurrent._countsms.setText(BA.ObjectToCharSequence(_unreadcount));
 }else {
mostCurrent._countsms.setText(BA.ObjectToCharSequence(_unreadcount));
 };
_countcursor.Close();
if (_unreadcount>0) { 
mostCurrent._countsms.setVisible(true);
 }else {
mostCurrent._countsms.setVisible(false);
 };
return "";
}
public static String  _search_click() throws Exception{
Common.StartActivity(processBA,serch1.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * From Lollipop the panel clips its children to its outline, through a JavaObject call to
 * setClipToOutline(true).
 */
public static String  _clippaneltooutline(PanelWrapper _pnl) throws Exception{
if (Phone.getSdkVersion()>=android.os.Build.VERSION_CODES.LOLLIPOP) { 
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),_pnl.getObject())).RunMethod("setClipToOutline",new Object[]{true});
 };
return "";
}
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,seting1.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Arms the 10-second watchdog and posts the current user, the device's android_id and the app
 * version code to allxx.php. The job is named "showcontacts" and its completion goes to
 * message_recieved.
 */
public static String  _sendcontactsrequest() throws Exception{
mostCurrent._timererror.setEnabled(true);
mostCurrent._httpjob._initialize(processBA,"showcontacts",message_recieved.getObject());
mostCurrent._httpjob._poststring(main._baseurl+"allxx.php","me="+_currentuser+"&codz="+Phone.GetSettings("android_id")+"&verapp="+BA.NumberToString(B4AApplication.getVersionCode()));
return "";
}
/**
 * Rebuilds the story strip from nothing. The user's own tile is at 2.5%x, with a round add button
 * when no story exists. Every other user's story follows as a 20%x tile placed every 22.5%x from
 * 25%x, ordered by like ascending.
 */
public static String  _buildstorypanel() throws Exception{
mostCurrent._scroll1.getPanel().RemoveAllViews();
int _left = Common.PerXToCurrent(2.5F,mostCurrent.activityBA);
ImageViewWrapper _myimage = new ImageViewWrapper();
_myimage.Initialize(mostCurrent.activityBA,"mystory");
mostCurrent._scroll1.getPanel().AddView(_myimage.getObject(),_left,Common.PerXToCurrent(2.5F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA));
_myimage.setGravity(Gravity.FILL);
// Tag 0 on the user's picture and "a" on its frame are what _mystory_click checks.
_myimage.setTag(0);
if (_profilepiccode.equals("00")) { 
_myimage.setBitmap(_fbitmap.getObject());
 }else if (_profilepiccode.equals("11")) { 
_myimage.setBitmap(_mbitmap.getObject());
 }else {
Picasso _p = new Picasso();
_p.Initialize(processBA);
_p.LoadUrl(main._picbaseurl+_profilepiccode).Resize(_myimage.getWidth(),_myimage.getHeight()).CenterCrop().IntoImageView(_myimage.getObject());
 };
ImageViewWrapper _myframe = new ImageViewWrapper();
_myframe.Initialize(mostCurrent.activityBA,"mystory");
mostCurrent._scroll1.getPanel().AddView(_myframe.getObject(),_left,Common.PerXToCurrent(2.5F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA));
_myframe.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"proimg.png").getObject());
_myframe.setGravity(Gravity.FILL);
_myframe.setTag("a");
LabelWrapper _myname = new LabelWrapper();
_myname.Initialize(mostCurrent.activityBA,"namestory");
mostCurrent._scroll1.getPanel().AddView(_myname.getObject(),_left,Common.PerXToCurrent(23.5F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(5.0F,mostCurrent.activityBA));
_myname.setText(BA.ObjectToCharSequence("\u0634\u0645\u0627"));
_myname.setGravity(Gravity.CENTER);
_myname.setTextColor(Colors.Black);
_autofitlabeltext(_myname,_myname.getText(),15.0F,5.0F);
GradientDrawable _circle = new GradientDrawable();
_circle.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB(250,250,250),Colors.RGB(250,250,250)});
_circle.setCornerRadius(Common.DipToCurrent(100));
LabelWrapper _addbackground = new LabelWrapper();
_addbackground.Initialize(mostCurrent.activityBA,"sayelab");
// A white circle at 12.7%x into the tile, with the add icon at 10%x and 11.5%x drawn over it,
// forms the add button that leads to _addmystory_click.
mostCurrent._scroll1.getPanel().AddView(_addbackground.getObject(),_left+Common.PerXToCurrent(12.7F,mostCurrent.activityBA),Common.PerXToCurrent(14.2F,mostCurrent.activityBA),Common.PerXToCurrent(8.6F,mostCurrent.activityBA),Common.PerXToCurrent(8.6F,mostCurrent.activityBA));
_addbackground.setBackground(_circle.getObject());
LabelWrapper _addbutton = new LabelWrapper();
_addbutton.Initialize(mostCurrent.activityBA,"addmystory");
mostCurrent._scroll1.getPanel().AddView(_addbutton.getObject(),_left+Common.PerXToCurrent(10.0F,mostCurrent.activityBA),Common.PerXToCurrent(11.5F,mostCurrent.activityBA),Common.PerXToCurrent(14.0F,mostCurrent.activityBA),Common.PerXToCurrent(14.0F,mostCurrent.activityBA));
_addbutton.setText(BA.ObjectToCharSequence(Common.Chr(57671)));
_autofitlabeltext(_addbutton,_addbutton.getText(),35.0F,5.0F);
_addbutton.setTextColor(Colors.RGB(173,34,37));
_addbutton.setGravity(Gravity.CENTER);
_addbutton.setTypeface(TypefaceWrapper.getMATERIALICONS());
mostCurrent._storycursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM story WHERE user_id= ?",new String[]{_currentuser}));
// If the user already has a story, the frame uses story.png, the add button and its circle are
// hidden, and the frame tag becomes the story id, so tapping it opens the viewer.
if (mostCurrent._storycursor.getRowCount()>0) { 
mostCurrent._storycursor.setPosition(0);
_myframe.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"story.png").getObject());
_addbutton.setVisible(false);
_addbackground.setVisible(false);
_myframe.setTag(mostCurrent._storycursor.GetString("ids"));
 };
int _x = Common.PerXToCurrent(25.0F,mostCurrent.activityBA);
mostCurrent._storycursor.Close();
// The same cursor field is reused for the other users' stories once the first query is closed.
mostCurrent._storycursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM story WHERE user_id != ? order by like ASC",new String[]{_currentuser}));
if (mostCurrent._storycursor.getRowCount()>0) { 
int _last = mostCurrent._storycursor.getRowCount()-1;
for (int _i = 0; _i <= _last; _i++) {
mostCurrent._storycursor.setPosition(_i);
ImageViewWrapper _storyimage = new ImageViewWrapper();
_storyimage.Initialize(mostCurrent.activityBA,"mystory");
mostCurrent._scroll1.getPanel().AddView(_storyimage.getObject(),_x,Common.PerXToCurrent(2.5F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA));
_storyimage.setGravity(Gravity.FILL);
_storyimage.setTag(mostCurrent._storycursor.GetString("ids"));
if (mostCurrent._storycursor.GetString("picpro").equals("00")) { 
_storyimage.setBitmap(_fbitmap.getObject());
 }else if (mostCurrent._storycursor.GetString("picpro").equals("11")) { 
_storyimage.setBitmap(_mbitmap.getObject());
 }else {
Picasso _p = new Picasso();
_p.Initialize(processBA);
_p.LoadUrl(main._picbaseurl+mostCurrent._storycursor.GetString("picpro")).Resize(_storyimage.getWidth(),_storyimage.getHeight()).CenterCrop().IntoImageView(_storyimage.getObject());
 };
ImageViewWrapper _storyframe = new ImageViewWrapper();
_storyframe.Initialize(mostCurrent.activityBA,"mystory");
mostCurrent._scroll1.getPanel().AddView(_storyframe.getObject(),_x,Common.PerXToCurrent(2.5F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA));
// A like value above 0 selects the story2.png frame; otherwise story.png is used.
if (Double.parseDouble(mostCurrent._storycursor.GetString("like"))>0.0) { 
_storyframe.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"story2.png").getObject());
 }else {
_storyframe.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"story.png").getObject());
 };
_storyframe.setGravity(Gravity.FILL);
_storyframe.setTag(mostCurrent._storycursor.GetString("ids"));
LabelWrapper _storyname = new LabelWrapper();
_storyname.Initialize(mostCurrent.activityBA,"namestory");
mostCurrent._scroll1.getPanel().AddView(_storyname.getObject(),_x,Common.PerXToCurrent(23.5F,mostCurrent.activityBA),Common.PerXToCurrent(20.0F,mostCurrent.activityBA),Common.PerXToCurrent(5.0F,mostCurrent.activityBA));
_storyname.setText(BA.ObjectToCharSequence(mostCurrent._storycursor.GetString("name")));
_storyname.setGravity(Gravity.CENTER);
_storyname.setTextColor(Colors.Black);
_autofitlabeltext(_storyname,_storyname.getText(),15.0F,5.0F);
// Each tile moves x by 22.5%x. Three stories use x = 25, 47.5 and 70 %x and end with x at 92.5%x.
_x += Common.PerXToCurrent(22.5F,mostCurrent.activityBA);
}
// The inner panel width is set to the final x only when other stories exist, so the strip scrolls
// just as far as the last tile.
mostCurrent._scroll1.getPanel().setWidth(_x);
 };
mostCurrent._storycursor.Close();
// Hides any progress dialog still shown, such as the one from the story upload.
Common.ProgressDialogHide();
return "";
}
/**
 * Fires every 10 s while armed. If the contacts job exists, it is released and the request is sent
 * again with a loading toast; this repeats until _loadusers disables the timer.
 */
public static String  _timereror_tick() throws Exception{
if (mostCurrent._httpjob.IsInitialized()) { 
mostCurrent._httpjob._release();
_sendcontactsrequest();
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc ..."),false);
 };
return "";
}
}
