/*
 * Builds the screen in code in activity_create: a top bar, a ScrollView of bubbles and an input
 * bar. _load fills it from mess, and the same pass marks received rows read and keeps lastmaseg
 * current. Sending never touches the server directly: text, a chosen picture or a recording only
 * become mess rows with a red state through _queue, followed by a redraw. While the screen is
 * resumed, _isopen is 1 and a 3-second timer posts fastchat.php jobs. Their answers reach
 * _loadfast, which stores the rows, updates the read marks and status line, and redraws only on
 * change. The rest forwards lifecycle, key, menu and permission events once the first layout
 * exists.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;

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
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;

/**
 * Activity chat: one conversation with chat._partnerid from the local mess table. Outgoing
 * messages are queued as mess rows for send_service; fastchat.php (through message_recieved)
 * brings the partner's new messages and how far they have read mine while the screen is open.
 */
public class chat extends Activity implements B4AActivity{
	/**
	 * The instance on screen; the static subs reach their views through it. Set in onCreate and
	 * onResume, and cleared in onPause unless dontPause is set.
	 */
	public static chat mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero width. onCreate resets it, so each new instance
	 * waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process, which receives it as FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Process-wide context shared by every instance. activityBA belongs to a single instance and
	 * exists only after its first layout.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so an older paused chat screen does not stay alive beside the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark
     * processBA paused.
     */
    public static boolean dontPause;
    /**
     * Filled on the first key event, so subExists is asked once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * This file assigns the partner fields only in _process_globals, where it clears them.
	 * activity_create and every query read them, so they must hold the partner before the screen
	 * opens.
	 */
	public static String _partnerid = "";
	public static String _avatarid = "";
	public static String _partnername = "";
	public static String _partnerfamily = "";
	public static int _vipdays = 0;
	/**
	 * 1 from activity_resume until activity_pause.
	 */
	public static int _isopen = 0;
	/**
	 * Static, so one timer serves every instance. activity_resume enables it and activity_pause
	 * disables it.
	 */
	public static anywheresoftware.b4a.objects.Timer _refreshtimer = null;
	public static String _currentuser = "";
	/**
	 * Last "seen" id that _loadfast applied. activity_create resets it to 0, so any non-zero seen
	 * in the first answer is applied.
	 */
	public static long _seenid = 0L;
	/**
	 * File name of the latest recording. _mic_click uses it to queue the file; _stopvoice deletes
	 * it.
	 */
	public static String _voicename = "";
	/**
	 * Non-null only while a recording runs; _mic_click uses it to choose between starting and
	 * stopping.
	 */
	public static android.media.MediaRecorder _recorder = null;
	public static android.media.MediaPlayer _player = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panbala = null;
	public anywheresoftware.b4a.objects.LabelWrapper _back = null;
	public anywheresoftware.b4a.objects.LabelWrapper _delchat = null;
	public anywheresoftware.b4a.objects.LabelWrapper _block = null;
	public anywheresoftware.b4a.objects.ImageViewWrapper _imgpartner = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblname = null;
	public anywheresoftware.b4a.objects.LabelWrapper _lblstatus = null;
	public anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
	public anywheresoftware.b4a.objects.PanelWrapper _panpayin = null;
	public anywheresoftware.b4a.objects.EditTextWrapper _edittext1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _button1 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _button2 = null;
	public anywheresoftware.b4a.objects.LabelWrapper _mic = null;
	public anywheresoftware.b4a.phone.Phone.ContentChooser _cc = null;
	public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
	public uk.co.martinpearman.b4a.squareup.picasso.Picasso _picasso = null;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
	public com.calverix.chat.ehsan.httpjob _blockjob = null;
	public anywheresoftware.b4a.student.PersianDate _pd = null;

/**
 * Runs main's process globals through reflection; any failure is rethrown unchecked.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public static Class<?> getObject() {
		return chat.class;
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
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.chat");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (chat).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size, so views added by percentage use the real screen size.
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
	 * Returns if another instance has become current. Otherwise it builds activityBA, resets the
	 * view id counter and raises globals, then activity_create, then activity_resume, in that
	 * order. Views therefore exist before create code uses them, and resume always follows create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.chat");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.chat", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (chat) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs app code; if it replaced the current instance, resume is skipped
		// for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (chat) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu, so items added during activity_create appear.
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
        // A hook returning true takes over the menu. Otherwise each added item gets a listener
        // that raises <event>_click with the item title as sender.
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
    // The action bar home button raises activity_actionbarhomeclick instead of the default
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
	/**
	 * A null or true result from activity_keypress consumes the key. A false result on Back
	 * finishes the activity; any other key falls through to the system.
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
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, Back is consumed at once and activity_keypress runs from the
			// handler after onKeyDown returns. Other keys run directly and reach super only when
			// the sub returns false.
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
        // Does nothing before the first layout created _activity, or when another instance is
        // already current. activity_pause gets isFinishing as UserClosed.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (chat) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (chat) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // Kept only when not finishing, so a later onCreate can finish this instance.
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
			// Dropped if another instance became current, or this one paused, between posting and
			// running.
			chat current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (chat) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwarded to processBA so results of activities it started, such as the picture chooser,
		// reach their event.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
	String permissions[], int[] grantResults) {
	// One activity_permissionresult per permission, carrying its name and whether it was granted.
	for (int i = 0;i < permissions.length;i++) {
		Object[] o;
		if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
			o = new Object[] {permissions[i], true};
		else
			o = new Object[] {permissions[i], false};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
}

public static String  _activity_create(boolean _firsttime) throws Exception{
// The current user comes from the first row of login_user.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition((int) (0));
_currentuser = _cur.GetString("user");
_cur.Close();
_seenid = 0L;
// send_service sends the rows this screen queues in mess
Common.StartService(processBA,(Object)(send_service.getObject()));
mostCurrent._activity.setColor(Colors.RGB((int) (236),(int) (229),(int) (221)));
mostCurrent._cvs.Initialize((android.view.View)(mostCurrent._activity.getObject()));
mostCurrent._picasso.Initialize(processBA);
// top bar: back, delete conversation, block, name and status, picture
mostCurrent._panbala.Initialize(mostCurrent.activityBA,"");
// Heights split the screen: top bar 0–9%, conversation 9–90%, input bar 90–100% of the activity
// height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panbala.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (9),mostCurrent.activityBA));
mostCurrent._panbala.setColor(Colors.RGB((int) (250),(int) (250),(int) (250)));
mostCurrent._back.Initialize(mostCurrent.activityBA,"back");
mostCurrent._delchat.Initialize(mostCurrent.activityBA,"delchat");
mostCurrent._block.Initialize(mostCurrent.activityBA,"block");
// Each bar icon is 11% wide, so the three start at 1%, 13% and 25% of the width, leaving 37%
// onward for the name and status.
_icon(mostCurrent._panbala,mostCurrent._back,Common.PerXToCurrent((float) (1),mostCurrent.activityBA),0xe5c4,Colors.Black);
_icon(mostCurrent._panbala,mostCurrent._delchat,Common.PerXToCurrent((float) (13),mostCurrent.activityBA),0xe872,Colors.Black);
_icon(mostCurrent._panbala,mostCurrent._block,Common.PerXToCurrent((float) (25),mostCurrent.activityBA),0xe14b,Colors.RGB((int) (173),(int) (34),(int) (37)));
mostCurrent._lblname.Initialize(mostCurrent.activityBA,"");
mostCurrent._panbala.AddView((android.view.View)(mostCurrent._lblname.getObject()),Common.PerXToCurrent((float) (37),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (43),mostCurrent.activityBA),Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA));
mostCurrent._lblname.setText(BA.ObjectToCharSequence(_partnername+" "+_partnerfamily));
mostCurrent._lblname.setTextColor(Colors.Black);
mostCurrent._lblname.setTextSize((float) (17));
mostCurrent._lblname.setTypeface(main._appfont.getObject());
mostCurrent._lblname.setGravity((int) (Gravity.RIGHT+Gravity.CENTER_VERTICAL));
mostCurrent._lblname.setSingleLine(Common.True);
mostCurrent._lblstatus.Initialize(mostCurrent.activityBA,"");
mostCurrent._panbala.AddView((android.view.View)(mostCurrent._lblstatus.getObject()),Common.PerXToCurrent((float) (37),mostCurrent.activityBA),Common.PerYToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (43),mostCurrent.activityBA),Common.PerYToCurrent((float) (3.5),mostCurrent.activityBA));
mostCurrent._lblstatus.setTextColor(Colors.ARGB((int) (150),(int) (50),(int) (50),(int) (50)));
mostCurrent._lblstatus.setTextSize((float) (12));
mostCurrent._lblstatus.setTypeface(main._appfont.getObject());
mostCurrent._lblstatus.setGravity((int) (Gravity.RIGHT+Gravity.CENTER_VERTICAL));
mostCurrent._imgpartner.Initialize(mostCurrent.activityBA,"");
// The picture is a square of 7% of the height on both sides.
mostCurrent._panbala.AddView((android.view.View)(mostCurrent._imgpartner.getObject()),Common.PerXToCurrent((float) (82),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA),Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
// "00" woman, "11" man (bundled pictures), else a picture of the server
if (_avatarid.equals("00")) { 
mostCurrent._imgpartner.setBitmap(Common.LoadBitmap(File.getDirAssets(),"woman.jpg").getObject());
 }else if(_avatarid.equals("11")) { 
mostCurrent._imgpartner.setBitmap(Common.LoadBitmap(File.getDirAssets(),"man.jpg").getObject());
 }else {
mostCurrent._picasso.LoadUrl(main._picbaseurl+_avatarid).Resize(mostCurrent._imgpartner.getWidth(),mostCurrent._imgpartner.getHeight()).CenterCrop().IntoImageView(mostCurrent._imgpartner.getObject());
 };
// the conversation
mostCurrent._scv.Initialize(mostCurrent.activityBA,(int) (0));
// The inner panel starts with height 0; _load sets it to the height of the bubbles it adds.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._scv.getObject()),(int) (0),Common.PerYToCurrent((float) (9),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (81),mostCurrent.activityBA));
// input bar: voice, picture, text, send
mostCurrent._panpayin.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._panpayin.getObject()),(int) (0),Common.PerYToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._panpayin.setColor(Colors.White);
mostCurrent._mic.Initialize(mostCurrent.activityBA,"mic");
mostCurrent._button2.Initialize(mostCurrent.activityBA,"button2");
mostCurrent._button1.Initialize(mostCurrent.activityBA,"button1");
_icon(mostCurrent._panpayin,mostCurrent._mic,Common.PerXToCurrent((float) (1),mostCurrent.activityBA),0xe029,Colors.RGB((int) (150),(int) (150),(int) (150)));
_icon(mostCurrent._panpayin,mostCurrent._button2,Common.PerXToCurrent((float) (12),mostCurrent.activityBA),0xe3f4,Colors.RGB((int) (150),(int) (150),(int) (150)));
_icon(mostCurrent._panpayin,mostCurrent._button1,Common.PerXToCurrent((float) (87),mostCurrent.activityBA),0xe163,Colors.RGB((int) (173),(int) (34),(int) (37)));
mostCurrent._edittext1.Initialize(mostCurrent.activityBA,"edittext1");
mostCurrent._panpayin.AddView((android.view.View)(mostCurrent._edittext1.getObject()),Common.PerXToCurrent((float) (24),mostCurrent.activityBA),Common.PerYToCurrent((float) (1),mostCurrent.activityBA),Common.PerXToCurrent((float) (62),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._edittext1.setHint("\u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f");
mostCurrent._edittext1.setTextSize((float) (16));
mostCurrent._edittext1.setTypeface(main._appfont.getObject());
mostCurrent._edittext1.setGravity((int) (Gravity.RIGHT+Gravity.CENTER_VERTICAL));
// asks the server for this conversation's new messages (fastchat.php) while the screen is open
_refreshtimer.Initialize(processBA,"refreshtimer",(long) (3000));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// With _isopen at 0, other modules treat the conversation as closed. Stopping voice here drops an
// unfinished recording.
_isopen = (int) (0);
_refreshtimer.setEnabled(Common.False);
_stopvoice();
return "";
}
public static String  _activity_resume() throws Exception{
// firebasemessaging does not notify while the conversation is on screen
_isopen = (int) (1);
// Redraws first, then asks the server once at once rather than waiting the 3 s of the first tick,
// then enables the timer.
_load();
_refreshtimer_tick();
_refreshtimer.setEnabled(Common.True);
return "";
}
// One round icon label of the bars (Material Icons font).
public static String  _icon(PanelWrapper _parent,LabelWrapper _lbl,int _left,int _code,int _color) throws Exception{
// Every icon gets the same 11% by 6% box at 1.5% from the top; only the left edge and colour vary.
_parent.AddView((android.view.View)(_lbl.getObject()),_left,Common.PerYToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (11),mostCurrent.activityBA),Common.PerYToCurrent((float) (6),mostCurrent.activityBA));
_lbl.setText(BA.ObjectToCharSequence(Common.Chr(_code)));
_lbl.setTypeface(TypefaceWrapper.getMATERIALICONS());
_lbl.setTextSize((float) (26));
_lbl.setTextColor(_color);
_lbl.setGravity(Gravity.CENTER);
return "";
}
// Received texts are Base64 of UTF-16, as messag1 shows them.
public static String  _decodetext(String _s) throws Exception{
// Text that is not Base64, or fails to decode, is returned unchanged after the exception is
// recorded, so plain text still shows. Only received texts come here, because own rows hold the
// plain text that _queue stored.
try {
byte[] _b = new StringUtils().DecodeBase64(_s);
return Common.BytesToString(_b,(int) (0),_b.length,"UTF-16");
} catch (Exception e5) {
processBA.setLastException(e5);
return _s;
}
}
// Shows the conversation from mess; received messages on screen are read (red 1) and leave home's unread count.
public static String  _load() throws Exception{
SQL.CursorWrapper _unread = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM mess WHERE red=0 and sender = ? and reciver = ?",new String[]{_partnerid,_currentuser}));
users._unreadcount = (int) (Common.Max(0,users._unreadcount-_unread.getRowCount()));
_unread.Close();
main._db.ExecNonQuery2("UPDATE mess SET red=1 WHERE red=0 and sender = ? and reciver = ?",Common.ArrayToList(new Object[]{(Object)(_partnerid),(Object)(_currentuser)}));
PanelWrapper _pnl = mostCurrent._scv.getPanel();
_pnl.RemoveAllViews();
// Both directions of the conversation, without red 6 delete requests, ordered by time and then by
// id, so rows with equal times keep insertion order.
SQL.CursorWrapper _cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM mess WHERE (sender = ? and reciver = ? Or sender = ? and reciver = ?) and red<>6 ORDER by time, id",new String[]{_currentuser,_partnerid,_partnerid,_currentuser}));
int _top = Common.PerXToCurrent((float) (2),mostCurrent.activityBA);
{
final int limit5 = (int) (_cur.getRowCount()-1);
for (int _i = 0; _i <= limit5; _i++) {
_cur.setPosition(_i);
// Each bubble starts below the previous one plus a 2% gap. On a 1000 px wide screen the gap is 20
// px: the first top is 20, and a 100 px bubble moves the next top to 20 + 100 + 20 = 140.
_top = (int) (_top+_addbubble(_pnl,_top,_cur)+Common.PerXToCurrent((float) (2),mostCurrent.activityBA));
}
};
// The panel height becomes the total, so the ScrollView can reach the end; scrolling to that total
// shows the newest message.
_pnl.setHeight(_top);
mostCurrent._scv.setScrollPosition(_top);
// messag1 lists conversations by their newest message; one begun here (biopro) is listed at once
if (_cur.getRowCount()>0) { 
// The last row in time order is the newest message, and its time goes into lastmaseg.
_cur.setPosition((int) (_cur.getRowCount()-1));
SQL.CursorWrapper _lm = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),main._db.ExecQuery2("SELECT * FROM lastmaseg WHERE ids = ?",new String[]{_partnerid}));
if (_lm.getRowCount()==0) { 
// The new row holds the partner id in the first two data positions, then the newest time, name,
// family and avatar, with the remaining values constant.
main._db.ExecNonQuery2("INSERT INTO lastmaseg VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,(Object)(_partnerid),(Object)(_partnerid),(Object)(0),(Object)(_cur.GetString("time")),(Object)(_partnername),(Object)(_partnerfamily),(Object)(1),(Object)(_avatarid),(Object)(0),(Object)(0),(Object)(0)}));
 }else {
main._db.ExecNonQuery2("UPDATE lastmaseg SET time = ? WHERE ids = ?",Common.ArrayToList(new Object[]{(Object)(_cur.GetString("time")),(Object)(_partnerid)}));
 };
_lm.Close();
 };
_cur.Close();
return "";
}
// One message: mine on the right with time and tick, the partner's on the left. Returns its height.
public static int  _addbubble(PanelWrapper _pnl,int _top,SQL.CursorWrapper _cur) throws Exception{
// A row is mine when its sender is the current user. Mine goes on the right with a green
// background and a tick; the partner's goes on the left in white.
boolean _mine = _cur.GetString("sender").equals(_currentuser);
String _text = _cur.GetString("text");
if (_mine==Common.False) { 
_text = _decodetext(_text);
 };
// Read through Double, so numbers stored as text such as "1.0" parse as well as "1".
int _red = (int) (Double.parseDouble(_cur.GetString("red")));
long _time = (long) (Double.parseDouble(_cur.GetString("time")));
int _pad = Common.PerXToCurrent((float) (2),mostCurrent.activityBA);
int _foot = Common.PerXToCurrent((float) (5),mostCurrent.activityBA);
int _w = 0;
int _h = 0;
PanelWrapper _bubble = new PanelWrapper();
_bubble.Initialize(mostCurrent.activityBA,"");
if (_text.contains(".jpg")) { 
// picture: my own copy while it is here, else the server's
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_w = Common.PerXToCurrent((float) (55),mostCurrent.activityBA);
_h = _w;
_bubble.AddView((android.view.View)(_img.getObject()),_pad,_pad,_w,_h);
String _url = main._baseurl+"chat_img/"+_text;
if (_mine && File.Exists(File.getDirInternal(),_text)) { 
_url = "file://"+File.getDirInternal()+"/"+_text;
 };
_img.setTag((Object)(_url));
mostCurrent._picasso.LoadUrl(_url).Resize(_w,_h).CenterCrop().IntoImageView(_img.getObject());
 }else if(_text.contains(".wav")) { 
// voice: tap plays it (my own file while it is here, else <base>chat_voice/<name>)
LabelWrapper _voice = new LabelWrapper();
_voice.Initialize(mostCurrent.activityBA,"voice");
_w = Common.PerXToCurrent((float) (45),mostCurrent.activityBA);
_h = Common.PerXToCurrent((float) (10),mostCurrent.activityBA);
_bubble.AddView((android.view.View)(_voice.getObject()),_pad,_pad,_w,_h);
// Own voice rows hold the full URL that _mic_click queued, so the replace strips <base>chat_voice/
// back to the bare name. A text that is only the name stays unchanged, and both cases end with the
// same tag rules.
String _name = _text.replace(main._baseurl+"chat_voice/","");
if (_mine && File.Exists(File.getDirInternal(),_name)) { 
_voice.setTag((Object)(File.getDirInternal()+"/"+_name));
 }else {
_voice.setTag((Object)(main._baseurl+"chat_voice/"+_name));
 };
_voice.setText(BA.ObjectToCharSequence("\u25b6  \u067e\u06cc\u0627\u0645 \u0635\u0648\u062a\u06cc"));
_voice.setTextSize((float) (16));
_voice.setTextColor(Colors.RGB((int) (173),(int) (34),(int) (37)));
_voice.setTypeface(main._appfont.getObject());
_voice.setGravity(Gravity.CENTER_VERTICAL);
 }else {
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// Text width is the measured width at size 16 plus 2%, capped at 66% of the screen. The label is
// first added 8% tall, then set to the multiline height at that width, so long text wraps and the
// bubble grows.
_w = (int) (Common.Min(mostCurrent._cvs.MeasureStringWidth(_text,main._appfont.getObject(),(float) (16))+Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (66),mostCurrent.activityBA)));
_bubble.AddView((android.view.View)(_lbl.getObject()),_pad,_pad,_w,Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (16));
_lbl.setTextColor(Colors.Black);
_lbl.setTypeface(main._appfont.getObject());
_lbl.setGravity(Gravity.RIGHT);
_h = new StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_text));
_lbl.setHeight(_h);
 };
// At least 22% wide, so the 12% time slot, the 5% tick slot and both paddings fit: with 22%
// content the time label still starts at 7% inside the bubble.
_w = (int) (Common.Max(_w,Common.PerXToCurrent((float) (22),mostCurrent.activityBA)));
// Bubble size adds padding around the content and a footer below it. On 1000 px, pad 20 and foot
// 50, content 300 × 80 gives a 340 × 150 bubble.
int _bw = (int) (_w+2*_pad);
int _bh = (int) (_h+_pad+_foot);
GradientDrawable _gd = new GradientDrawable();
if (_mine) { 
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.RGB((int) (220),(int) (248),(int) (198)),Colors.RGB((int) (220),(int) (248),(int) (198))});
// Mine ends at 97% of the width, so the 340 px bubble above starts at 970 − 340 = 630; the
// partner's starts at 3%.
_pnl.AddView((android.view.View)(_bubble.getObject()),(int) (Common.PerXToCurrent((float) (97),mostCurrent.activityBA)-_bw),_top,_bw,_bh);
 }else {
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.White,Colors.White});
_pnl.AddView((android.view.View)(_bubble.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),_top,_bw,_bh);
 };
_gd.setCornerRadius(Common.DipToCurrent((int) (10)));
_bubble.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
LabelWrapper _lbltime = new LabelWrapper();
_lbltime.Initialize(mostCurrent.activityBA,"");
// The footer sits under the content at pad + h. The time ends one tick slot plus pad before the
// right edge, so it lines up in both bubble kinds even where no tick is drawn.
_bubble.AddView((android.view.View)(_lbltime.getObject()),(int) (_bw-_pad-_foot-Common.PerXToCurrent((float) (12),mostCurrent.activityBA)),(int) (_pad+_h),Common.PerXToCurrent((float) (12),mostCurrent.activityBA),_foot);
// Hour and minute of the stored milliseconds, each padded to two digits, so 9:05 shows as 09:05.
_lbltime.setText(BA.ObjectToCharSequence(Common.NumberFormat(DateTime.GetHour(_time),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetMinute(_time),(int) (2),(int) (0))));
_lbltime.setTextSize((float) (11));
_lbltime.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_lbltime.setGravity((int) (Gravity.RIGHT+Gravity.CENTER_VERTICAL));
if (_mine) { 
// 1 read (double tick), 0 sent (tick), 3 to 7 waiting for send_service (clock)
LabelWrapper _tick = new LabelWrapper();
_tick.Initialize(mostCurrent.activityBA,"");
_bubble.AddView((android.view.View)(_tick.getObject()),(int) (_bw-_pad-_foot),(int) (_pad+_h),_foot,_foot);
if (_red==1) { 
_tick.setText(BA.ObjectToCharSequence(Common.Chr((int) (59511))));
_tick.setTextColor(Colors.RGB((int) (64),(int) (144),(int) (217)));
 }else if(_red==0) { 
_tick.setText(BA.ObjectToCharSequence(Common.Chr((int) (59510))));
_tick.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
 }else {
_tick.setText(BA.ObjectToCharSequence(Common.Chr((int) (59573))));
_tick.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
 };
_tick.setTypeface(TypefaceWrapper.getMATERIALICONS());
_tick.setTextSize((float) (13));
_tick.setGravity(Gravity.CENTER);
 };
return _bh;
}
// Queues an outgoing row for send_service: red 3 text, 4 picture, 7 voice, 6 delete the conversation.
public static String  _queue(int _red,String _text) throws Exception{
// Stores 12 values: auto id, me, partner, the plain text, now in milliseconds, the red state, the
// PersianDate date joined with "/", and zeros. The last value is 0 where _loadfast stores the
// server id, so queued rows fall outside its "ids > 0" update.
long _now = DateTime.getNow();
String _date = mostCurrent._pd.getDate(DateTime.GetYear(_now),DateTime.GetMonth(_now),DateTime.GetDayOfMonth(_now),"/");
main._db.ExecNonQuery2("INSERT INTO mess VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,(Object)(_currentuser),(Object)(_partnerid),(Object)(_text),(Object)(_now),(Object)(_red),(Object)(_date),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0)}));
return "";
}
public static String  _button1_click() throws Exception{
// Trimmed first, so whitespace-only input is not sent, and the trimmed text is what gets queued.
String _msg = mostCurrent._edittext1.getText().trim();
// an empty message is not sent
if (_msg.equals("")) { 
return "";
 };
_queue((int) (3),_msg);
mostCurrent._edittext1.setText(BA.ObjectToCharSequence(""));
_load();
return "";
}
public static String  _button2_click() throws Exception{
// Image picker whose answer arrives in _cc_result through the "cc" event name.
mostCurrent._cc.Initialize("cc");
mostCurrent._cc.Show(processBA,"image/*","\u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0635\u0648\u06cc\u0631");
return "";
}
public static String  _cc_result(boolean _success,String _dir,String _filename) throws Exception{
if (_success) { 
// send_service uploads File.DirInternal/<name> (uploadimgchat.php)
String _name = _currentuser+"_"+BA.NumberToString(DateTime.getNow())+".jpg";
// Copied under <user>_<now ms>.jpg. The ".jpg" makes _addbubble draw it as a picture, and the copy
// in the internal folder lets my own bubble load from the device.
File.Copy(_dir,_filename,File.getDirInternal(),_name);
_queue((int) (4),_name);
_load();
 };
return "";
}
// First tap records to File.DirInternal, the second stops and queues it (uploadvoice.php).
public static String  _mic_click() throws Exception{
// Without the permission, this tap only requests it; recording starts on a later tap once the
// permission is granted.
if (_recorder==null) { 
if (mostCurrent._rp.Check("android.permission.RECORD_AUDIO")==Common.False) { 
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.RECORD_AUDIO");
return "";
 };
_voicename = _currentuser+"_"+BA.NumberToString(DateTime.getNow())+".wav";
try {
_recorder = new android.media.MediaRecorder();
_recorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
// The output is 3GPP with AMR-NB even though the name ends in .wav; the ".wav" is what _addbubble
// uses to draw a voice bubble.
_recorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.THREE_GPP);
_recorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AMR_NB);
_recorder.setOutputFile(File.getDirInternal()+"/"+_voicename);
_recorder.prepare();
_recorder.start();
mostCurrent._mic.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe047))));
mostCurrent._mic.setTextColor(Colors.Red);
} catch (Exception e14) {
processBA.setLastException(e14);
// On any setup failure _recorder goes back to null, so the next tap starts over instead of trying
// to stop.
_recorder = null;
Common.ToastMessageShow(BA.ObjectToCharSequence("\u0636\u0628\u0637 \u0635\u062f\u0627 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a"),Common.False);
}
 }else {
boolean _ok = Common.True;
try {
// stop throws when nothing was captured; the recorder is still released and the icon reset, but
// nothing is queued.
_recorder.stop();
} catch (Exception e22) {
processBA.setLastException(e22);
// too short: nothing was recorded
_ok = Common.False;
}
_recorder.release();
_recorder = null;
mostCurrent._mic.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe029))));
mostCurrent._mic.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
// The full URL is queued as red 7 text; _addbubble strips it back to the file name.
if (_ok && File.Exists(File.getDirInternal(),_voicename)) { 
_queue((int) (7),main._baseurl+"chat_voice/"+_voicename);
_load();
 };
 };
return "";
}
public static String  _voice_click() throws Exception{
// The sender is the tapped voice label, whose tag _addbubble set to a local path or a server URL.
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(android.widget.TextView)(Common.Sender(mostCurrent.activityBA)));
try {
// Releasing the previous player stops earlier playback, so only one message plays at a time.
if (_player!=null) { 
_player.release();
 };
_player = new android.media.MediaPlayer();
_player.setDataSource(BA.ObjectToString(_lbl.getTag()));
_player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
public void onPrepared(android.media.MediaPlayer _mp) { _mp.start(); }
});
// Prepared asynchronously and started in onPrepared, so loading a server URL does not hold the UI
// thread.
_player.prepareAsync();
} catch (Exception e9) {
processBA.setLastException(e9);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u067e\u062e\u0634 \u0645\u0645\u06a9\u0646 \u0646\u06cc\u0633\u062a"),Common.False);
}
return "";
}
// Leaving the screen drops a recording in progress and stops playing.
public static String  _stopvoice() throws Exception{
if (_recorder!=null) { 
try {
_recorder.stop();
} catch (Exception e4) {
processBA.setLastException(e4);
}
_recorder.release();
_recorder = null;
// The unfinished file is deleted, so it is never queued.
File.Delete(File.getDirInternal(),_voicename);
mostCurrent._mic.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe029))));
mostCurrent._mic.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
 };
if (_player!=null) { 
_player.release();
_player = null;
 };
return "";
}
public static String  _back_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
// Deletes the conversation here and (red 6 row, deletchat2.php with an empty text) on the server.
public static String  _delchat_click() throws Exception{
int _result = Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u06af\u0641\u062a\u06af\u0648 \u062d\u0630\u0641 \u0634\u0648\u062f\u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
// Deletes both directions locally before queuing; in the reverse order the DELETE would also
// remove the new red 6 request row.
main._db.ExecNonQuery2("DELETE FROM mess WHERE sender = ? and reciver = ? Or sender = ? and reciver = ?",Common.ArrayToList(new Object[]{(Object)(_currentuser),(Object)(_partnerid),(Object)(_partnerid),(Object)(_currentuser)}));
main._db.ExecNonQuery2("DELETE FROM lastmaseg WHERE ids = ?",Common.ArrayToList(new Object[]{(Object)(_partnerid)}));
_queue((int) (6),"");
// messag1, open behind this screen, rebuilds its list after its next answer (as message_recieved asks)
if (messag1._pagestate==1) { 
messag1._pagestate = (int) (2);
 };
mostCurrent._activity.Finish();
 };
return "";
}
// block.php (me, block=<id>); the server then refuses messages between the two.
public static String  _block_click() throws Exception{
int _result = Common.Msgbox2(BA.ObjectToCharSequence("\u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0645\u0633\u062f\u0648\u062f \u0634\u0648\u062f\u061f"),BA.ObjectToCharSequence(""),"\u0628\u0644\u0647","","\u062e\u06cc\u0631",(android.graphics.Bitmap)(Common.Null),mostCurrent.activityBA);
if (_result==DialogResponse.POSITIVE) { 
// The job is named "block" and reports to this activity's _jobdone.
mostCurrent._blockjob._initialize(processBA,"block",chat.getObject());
mostCurrent._blockjob._poststring(main._baseurl+"block.php","me="+_currentuser+"&block="+_partnerid);
 };
return "";
}
public static String  _jobdone(com.calverix.chat.ehsan.httpjob _job) throws Exception{
if (_job._jobname.equals("block")) { 
// Success requires the body to be exactly "ok". Any other body, or a failed job, shows the error
// toast and leaves the screen open.
if (_job._success && _job._getstring().equals("ok")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("\u06a9\u0627\u0631\u0628\u0631 \u0645\u0633\u062f\u0648\u062f \u0634\u062f"),Common.False);
mostCurrent._activity.Finish();
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644"),Common.False);
 };
 };
return "";
}
// The answer goes to message_recieved (job "fastchat"), which calls loadfast.
public static String  _refreshtimer_tick() throws Exception{
com.calverix.chat.ehsan.httpjob _job = new com.calverix.chat.ehsan.httpjob();
// A new job every tick. It reports to message_recieved, not to this activity's _jobdone.
_job._initialize(processBA,"fastchat",message_recieved.getObject());
_job._poststring(main._baseurl+"fastchat.php","me="+_currentuser+"&user="+_partnerid);
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each activity instance; activity_create initializes and places each one.
mostCurrent._panbala = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._back = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._delchat = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._block = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgpartner = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblname = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblstatus = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._panpayin = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edittext1 = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._mic = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._cc = new anywheresoftware.b4a.phone.Phone.ContentChooser();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._picasso = new uk.co.martinpearman.b4a.squareup.picasso.Picasso();
mostCurrent._cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._blockjob = new com.calverix.chat.ehsan.httpjob();
mostCurrent._pd = new anywheresoftware.b4a.student.PersianDate();
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process, so partner fields, recorder and player start empty.
_partnerid = "";
_avatarid = "";
_partnername = "";
_partnerfamily = "";
_vipdays = 0;
_isopen = 0;
// initialized with this screen's processBA in activity_create; send_service turns it off and on
_refreshtimer = new anywheresoftware.b4a.objects.Timer();
_currentuser = "";
_seenid = 0L;
_voicename = "";
_recorder = null;
_player = null;
return "";
}
// message_recieved: a "fastchat" answer is in message_recieved._fastchatresponse:
// {"message":[{id,sender,text,time}],"seen":<id>,"online":n,"time":<ms>} or the marker.
public static String  _loadfast() throws Exception{
String _res = message_recieved._fastchatresponse;
// The marker answer or "eror" returns without touching mess or the status line.
if (_res.contains("uyuyuyuy") || _res.equals("eror")) { 
return "";
 };
anywheresoftware.b4a.objects.collections.JSONParser _jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(_res);
Map _mp = _jp.NextObject();
List _rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List)(_mp.Get((Object)("message"))));
boolean _changed = _rows.getSize()>0;
{
final int limit9 = (int) (_rows.getSize()-1);
for (int _i = 0; _i <= limit9; _i++) {
Map _row = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map)(_rows.Get(_i)));
// Deleting by server id before inserting makes a repeated answer replace its row instead of
// duplicating it. Received rows get me as receiver, red 0 and the server id last, so the following
// _load counts them and marks them read.
main._db.ExecNonQuery2("DELETE FROM mess WHERE ids = ?",Common.ArrayToList(new Object[]{(Object)(BA.ObjectToString(_row.Get((Object)("id"))))}));
main._db.ExecNonQuery2("INSERT INTO mess VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_row.Get((Object)("sender")),(Object)(_currentuser),_row.Get((Object)("text")),_row.Get((Object)("time")),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),_row.Get((Object)("id"))}));
}
};
// my messages up to "seen" have been read by the partner
long _seen = BA.ObjectToLongNumber(_mp.Get((Object)("seen")));
if (_seen!=_seenid) { 
// Applied only when seen changed. With _seenid 0 and seen 57, my red 0 rows with ids 1 to 57
// become 1; rows still at ids 0, as _queue writes them, are not matched.
main._db.ExecNonQuery2("UPDATE mess SET red=1 WHERE red=0 and sender = ? and reciver = ? and ids > 0 and ids <= ?",Common.ArrayToList(new Object[]{(Object)(_currentuser),(Object)(_partnerid),(Object)(_seen)}));
_seenid = _seen;
_changed = Common.True;
 };
// A positive online count shows the first status text. Otherwise the status shows the second text
// with the hour and minute of "time".
if (BA.ObjectToNumber(_mp.Get((Object)("online")))>0) { 
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("\u0622\u0646\u0644\u0627\u06cc\u0646"));
 }else {
long _t = BA.ObjectToLongNumber(_mp.Get((Object)("time")));
mostCurrent._lblstatus.setText(BA.ObjectToCharSequence("\u0622\u062e\u0631\u06cc\u0646 \u0628\u0627\u0632\u062f\u06cc\u062f "+Common.NumberFormat(DateTime.GetHour(_t),(int) (2),(int) (0))+":"+Common.NumberFormat(DateTime.GetMinute(_t),(int) (2),(int) (0))));
 };
// _load rebuilds every bubble, so it runs only for new rows or a seen change; the status line
// above is set on every answer.
if (_changed) { 
_load();
 };
return "";
}
// send_service: send2.php stored a message
public static String  _refchat() throws Exception{
// Redraws from mess, so whatever send_service changed there is shown.
_load();
return "";
}
}
