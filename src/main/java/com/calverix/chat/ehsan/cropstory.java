/*
 * Lets the user choose which part of a picture becomes a story. activity_create loads the file
 * named by users._storyfilename from internal storage, shows it scaled to fit the top 84% of the
 * screen, and lays a translucent frame with width to height 2:3 over it, which panel1_touch drags
 * within the picture. btnok_click maps the frame back to picture pixels through _scale, draws that
 * part into users._pendingbitmap at most 720 pixels wide, overwrites the same file as JPEG and
 * sets users._sendstoryflag to 1; cancel only finishes. Lifecycle events reach these subs through
 * processBA, and create runs only after the layout has a size.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;

// Activity cropstory: crops the picked story picture to the story's shape for users to upload.
public class cropstory extends Activity implements B4AActivity{
	/**
	 * The instance in front; the static subs reach every view through it, so they only work while
	 * it is set.
	 */
	public static cropstory mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	/**
	 * Filled by WaitForLayout with its measured size before activity_create builds views, which is
	 * why percent sizes there are valid.
	 */
	BALayout layout;
	/**
	 * One per process; onCreate creates it only while it is null, and the static subs raise and
	 * record exceptions through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak handle to an instance paused without finishing; a newly created different instance
     * finishes it.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	/**
	 * Screen pixels per picture pixel; dividing a frame coordinate by it gives the matching
	 * picture coordinate.
	 */
	public static float _scale = 0f;
	/**
	 * Touch position at ACTION_DOWN, in panel1 coordinates.
	 */
	public static float _downx = 0f;
	public static float _downy = 0f;
	/**
	 * Frame position at ACTION_DOWN; each move adds the finger's offset from the down point to it.
	 */
	public static int _startleft = 0;
	public static int _starttop = 0;
	public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
	public ImageViewWrapper _imageview1 = null;
	public PanelWrapper _panel1 = null;
	public PanelWrapper _frame = null;
	public ButtonWrapper _btnok = null;
	public ButtonWrapper _btncancel = null;

public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
       }
public static Class<?> getObject() {
		return cropstory.class;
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
        // Built only on the first creation in the process, on the application context, with the
        // density recorded once.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.cropstory");
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cropstory).");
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
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// Polls every 5 ms until the layout has a width, then fixes its measured size into its
			// layout params.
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
        // Skipped when a newer instance took over during the layout wait.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.cropstory");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.cropstory", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // globals runs before activity_create, so the wrapper fields exist when create initializes
        // them.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (cropstory) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Resume is skipped if activity_create already finished the screen and another instance is
		// current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cropstory) Resume **");
        processBA.raiseEvent(null, "activity_resume");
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
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Nothing here calls addMenuItem, so with no hook the method returns false and no menu is
		// shown.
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
			// On API 18 and later Back is posted and reported as consumed; activity_keypress,
			// which this screen does not define, then decides later.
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
        if (_activity == null)
            return;
        // Pause does nothing before create has built _activity or for a replaced instance.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (cropstory) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (cropstory) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is not finishing is remembered so a later onCreate can finish it.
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
        	// Resume is deferred by a posted message that acts only if this instance is still
        	// mostCurrent.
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
			cropstory current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cropstory) Resume **");
		    if (current != mostCurrent)
		        return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
	String permissions[], int[] grantResults) {
	// One activity_permissionresult event per permission with its granted flag; grantResults must
	// be as long as permissions.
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
int _areaw = 0;
int _areah = 0;
int _w = 0;
int _h = 0;
int _fw = 0;
// Black behind the picture fills the bands left where its shape differs from the area.
mostCurrent._activity.setColor(Colors.Black);
// the picture users._cc_result copied to the app's files
try {
mostCurrent._bmp = Common.LoadBitmap(File.getDirInternal(),users._storyfilename);
} catch (Exception e) {
// A missing or unreadable file records the exception, shows a toast and closes the screen before
// any view is built.
processBA.setLastException(e);
Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u0635\u0648\u06cc\u0631 \u0642\u0627\u0628\u0644 \u062e\u0648\u0627\u0646\u062f\u0646 \u0646\u06cc\u0633\u062a"),Common.False);
mostCurrent._activity.Finish();
return "";
}
// The area is the full width and the top 84% of the height; the rest holds the buttons.
_areaw = Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_areah = Common.PerYToCurrent((float) (84),mostCurrent.activityBA);
// the picture fits the area whole; _scale turns screen pixels back into picture pixels
_scale = (float) (Common.Min(_areaw/(double)mostCurrent._bmp.getWidth(),_areah/(double)mostCurrent._bmp.getHeight()));
// Example: a 1080 x 1680 area and a 3000 x 4000 picture give _scale min(0.36, 0.42) = 0.36, so
// 1080 x 1440 shown, placed at left (1080-1080)/2 = 0 and top (1680-1440)/2 = 120.
_w = (int) (mostCurrent._bmp.getWidth()*_scale);
_h = (int) (mostCurrent._bmp.getHeight()*_scale);
mostCurrent._imageview1.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((View)(mostCurrent._imageview1.getObject()),(int) ((_areaw-_w)/(double)2),(int) ((_areah-_h)/(double)2),_w,_h);
mostCurrent._imageview1.setGravity(Gravity.FILL);
mostCurrent._imageview1.setBitmap(mostCurrent._bmp.getObject());
mostCurrent._panel1.Initialize(mostCurrent.activityBA,"panel1");
// panel1 covers the image exactly, so touch points and frame positions share the image's origin
// and scale.
mostCurrent._activity.AddView((View)(mostCurrent._panel1.getObject()),mostCurrent._imageview1.getLeft(),mostCurrent._imageview1.getTop(),_w,_h);
// the story's shape (storyviwe shows it 100%x wide, 150%x high): width 2, height 3, as large as fits
_fw = (int) (Common.Min(_w,_h*2/(double)3));
// Example continued: _w 1080, _h 1440 give _fw min(1080, 960) = 960, so a 960 x 1440 frame at left
// (1080-960)/2 = 60 and top 0. It never exceeds the image in either direction.
mostCurrent._frame.Initialize(mostCurrent.activityBA,"");
mostCurrent._panel1.AddView((View)(mostCurrent._frame.getObject()),(int) ((_w-_fw)/(double)2),(int) ((_h-_fw*3/(double)2)/2),_fw,(int) (_fw*3/(double)2));
// Alpha 90 of 255 white: the picture stays visible through the frame.
mostCurrent._frame.setColor(Colors.ARGB((int) (90),(int) (255),(int) (255),(int) (255)));
mostCurrent._btnok.Initialize(mostCurrent.activityBA,"btnok");
// Both buttons share the band from 86% of the height, 10% high and 44% wide: OK on the right,
// cancel on the left, in the app font from main._appfont.
mostCurrent._activity.AddView((View)(mostCurrent._btnok.getObject()),Common.PerXToCurrent((float) (52),mostCurrent.activityBA),Common.PerYToCurrent((float) (86),mostCurrent.activityBA),Common.PerXToCurrent((float) (44),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btnok.setText(BA.ObjectToCharSequence("\u062a\u0627\u06cc\u06cc\u062f"));
mostCurrent._btnok.setTypeface(main._appfont.getObject());
mostCurrent._btncancel.Initialize(mostCurrent.activityBA,"btncancel");
mostCurrent._activity.AddView((View)(mostCurrent._btncancel.getObject()),Common.PerXToCurrent((float) (4),mostCurrent.activityBA),Common.PerYToCurrent((float) (86),mostCurrent.activityBA),Common.PerXToCurrent((float) (44),mostCurrent.activityBA),Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._btncancel.setText(BA.ObjectToCharSequence("\u0627\u0646\u0635\u0631\u0627\u0641"));
mostCurrent._btncancel.setTypeface(main._appfont.getObject());
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
// Cuts the frame's part of the picture, writes it over the picked copy and lets users upload it.
public static String  _btnok_click() throws Exception{
int _sl = 0;
int _st = 0;
int _sw = 0;
int _sh = 0;
int _ow = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _src = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _dest = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
File.OutputStreamWrapper _out = null;
// Example with _scale 0.36 and the frame at 60, 0, size 960 x 1440: _sl = 166, _st = 0, _sw =
// min(2666.67, 3000-166) = 2666, _sh = min(4000, 4000-0) = 4000.
_sl = (int) (mostCurrent._frame.getLeft()/(double)_scale);
_st = (int) (mostCurrent._frame.getTop()/(double)_scale);
// Min keeps the cut inside the picture's right and bottom edges, which dividing by _scale could
// push past.
_sw = (int) (Common.Min(mostCurrent._frame.getWidth()/(double)_scale,mostCurrent._bmp.getWidth()-_sl));
_sh = (int) (Common.Min(mostCurrent._frame.getHeight()/(double)_scale,mostCurrent._bmp.getHeight()-_st));
_src = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_src.Initialize(_sl,_st,(int) (_sl+_sw),(int) (_st+_sh));
// at most 720 x 1080; a smaller cut keeps its own size
_ow = (int) (Common.Min(720,_sw));
users._pendingbitmap.InitializeMutable(_ow,(int) (_ow*3/(double)2));
_dest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_dest.Initialize((int) (0),(int) (0),_ow,(int) (_ow*3/(double)2));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize2(users._pendingbitmap.getObject());
_cv.DrawBitmap(mostCurrent._bmp.getObject(),_src.getObject(),_dest.getObject());
// Opened without append, so the picked copy read in activity_create is replaced by the crop.
_out = File.OpenOutput(File.getDirInternal(),users._storyfilename,Common.False);
// Compressed as JPEG at quality 90; the stream is closed before the flag is set.
users._pendingbitmap.WriteToStream(_out.getObject(),(int) (90),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
// users._sendstoryflag is set only after the file has been fully written.
users._sendstoryflag = (int) (1);
mostCurrent._activity.Finish();
return "";
}
public static String  _btncancel_click() throws Exception{
// Leaves the picked copy on disk untouched and does not set the flag.
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
// Run from afterFirstLayout before activity_create, so each new instance gets fresh wrappers and
// zeroed drag state; without it activity_create would call Initialize on null fields.
mostCurrent._bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._imageview1 = new ImageViewWrapper();
mostCurrent._panel1 = new PanelWrapper();
mostCurrent._frame = new PanelWrapper();
mostCurrent._btnok = new ButtonWrapper();
mostCurrent._btncancel = new ButtonWrapper();
_scale = 0f;
_downx = 0f;
_downy = 0f;
_startleft = (int) (0);
_starttop = (int) (0);
return "";
}
// Drags the frame over the picture (case 0: ACTION_DOWN, case 1: ACTION_MOVE), never past its edges.
public static String  _panel1_touch(int _action,float _x,float _y) throws Exception{
// switchObjectToInt gives the index of the matching value, so ACTION_UP and every other action
// match no case and are ignored.
switch (BA.switchObjectToInt(_action,MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE)) {
case 0: {
_downx = _x;
_downy = _y;
_startleft = mostCurrent._frame.getLeft();
_starttop = mostCurrent._frame.getTop();
 break; }
case 1: {
// Example: a 960-wide frame in a 1080-wide panel, started at 60; a drag of +100 gives min(160,
// 120) = 120 and a drag of -100 gives max(0, -40) = 0. A frame as high as the panel has a vertical
// bound of 0, so it only slides sideways.
mostCurrent._frame.setLeft((int) (Common.Max(0,Common.Min(_startleft+_x-_downx,mostCurrent._panel1.getWidth()-mostCurrent._frame.getWidth()))));
mostCurrent._frame.setTop((int) (Common.Max(0,Common.Min(_starttop+_y-_downy,mostCurrent._panel1.getHeight()-mostCurrent._frame.getHeight()))));
 break; }
}
;
return "";
}
/**
 * The screen keeps no process globals; this sub only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
