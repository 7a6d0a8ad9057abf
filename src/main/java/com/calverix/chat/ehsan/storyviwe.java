/*
 * Shows one story in full screen: a picture with the poster's name, age, place and profile image,
 * a ten-second progress bar, and tap zones on the left and right of the picture. Android lifecycle
 * callbacks forward to the processBA dispatcher, which calls the static underscore-prefixed subs
 * such as _activity_create. Those subs reach every view, timer and cursor through the static
 * mostCurrent instance and the static fields. _show_story loads the story whose ids equals
 * users._selectedstoryid from the local story table and works out the neighbouring ids. timer1,
 * taps and the menu change users._selectedstoryid and slide the scroll view out and back in with
 * two translate animations. For the viewer's own story it lists who viewed it, fed from the
 * likestory table; for other posters it sends a view notice to the server and offers like and
 * report.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import com.aghajari.rv.Amir_RVAdapter;
import com.aghajari.rv.Amir_RecyclerView;

import flm.b4a.animationplus.AnimationPlusWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Each instance registers itself in the static mostCurrent. The static subs below reach views and
 * timers only through that field, so they act on whichever instance was created or resumed last.
 */
public class storyviwe extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
	 * ResumeMessage and afterFirstLayout compare against it so that work meant for a replaced
	 * instance is dropped.
	 */
	public static storyviwe mostCurrent;
	/**
	 * Reset to false in each onCreate; WaitForLayout stops polling once it is true, so the create
	 * path runs once per created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; it is passed as
	 * the firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, built on the first onCreate and kept across instances; events and
	 * hooks in this class are raised through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<anywheresoftware.b4a.B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Set in onPause when the instance is not finishing, so that a later onCreate can finish that
     * older instance; cleared in onDestroy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process marked running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

    /**
     * Time base of the current story's progress. Touch releases move it forward by the length of
     * each hold, so held time is not counted.
     */
    public static long _starttime;
    /**
     * Y position of the viewer list, computed in _updatelikeslist from the picture height.
     */
    public static int _listtop;
    /**
     * Story ids (from the ids column) that a forward or back tap, or a time-out, moves to;
     * _show_story fills both of them.
     */
    public static int _nextstoryid;
    public static int _previousstoryid;
    /**
     * When the current press or menu opening began; _ispressed records that such a press is still
     * open.
     */
    public static long _pressstarttime;
    public static long _elapsedmillis;
    /**
     * How long one story shows before it advances on its own; _globals sets it to 10000 ms.
     */
    public static long _durationmillis;
    public static boolean _ispressed;
    public Common common = null;
    /**
     * These wrappers stay null until _globals creates them; _activity_create then initializes the
     * views and places them.
     */
    public ImageViewWrapper _img = null;
    public ImageViewWrapper profileImage1 = null;
    public ImageViewWrapper profileImage2 = null;
    public ImageViewWrapper statusImage = null;
    public ImageViewWrapper menuIconImage = null;
    public SQL.CursorWrapper likesCursor = null;
    public SQL.CursorWrapper storyCursor = null;
    public LabelWrapper nameLabel = null;
    public LabelWrapper makanLabel = null;
    public LabelWrapper likeLabel = null;
    /**
     * Shared by every request. Each post first re-initializes it with a job name and
     * message_recieved as the target, so each reply goes there tagged with that job name.
     */
    public httpjob httpJob = null;
    public Picasso picasso = null;
    public InputDialog.CustomLayoutDialog customDialog = null;
    public ListViewWrapper _listview1 = null;
    public ScrollViewWrapper scrollView = null;
    public B4XViewWrapper.XUI xui = null;
    public LabelWrapper viewerNameLabel = null;
    public LabelWrapper locationLabel = null;
    public ProgressBarWrapper storyProgressBar = null;
    public LabelWrapper heartLabel = null;
    public ImageViewWrapper avatarImage = null;
    public ImageViewWrapper avatarFrameImage = null;
    public Timer timer1 = null;
    public Timer timer2 = null;
    public PanelWrapper touchPanel = null;
    public PanelWrapper backTouchPanel = null;
    public AnimationPlusWrapper anim1 = null;
    public AnimationPlusWrapper anim2 = null;
    public Amir_RecyclerView recyclerView = null;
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
    public tarakonesh _tarakonesh = null;
    public test _test = null;
    public zarrin _zarrin = null;
    public httputils2service _httputils2service = null;

public storyviwe() {
}

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that WaitForLayout and the static subs see this instance.
        mostCurrent = this;
		// The first creation in the process builds processBA, loads this class's subs for dispatch
		// and sets the layout scale from the display density. Later creations instead finish an
		// older instance that previousOne still holds.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.storyviwe");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (storyviwe).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised activity_create and
        // resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Android requires window features to be requested before setContentView adds content.
		// fullScreen and includeTitle are constants, so this always removes the title bar and sets
		// full screen.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Cleared so that nothing uses the old instance's activity BA before afterFirstLayout
        // stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// The new layout has no size yet; WaitForLayout polls until it has one.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width. It then pins the layout params to the
	 * measured size, so later percentage-based placement has fixed bounds, and runs
	 * afterFirstLayout once. It stops early if the flag is already set or no instance is current.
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
	 * Builds the per-instance BA over the laid-out root, then runs process globals, globals,
	 * activity_create and activity_resume in that order. _globals must come before
	 * _activity_create, because _activity_create initializes the wrappers that _globals creates.
	 */
	private void afterFirstLayout() {
        // Skips an instance that was replaced while the layout poll was pending.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.storyviwe");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the id counter used for views created from code.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Shell mode only: raises the extra SHELL and CREATE events and reinitializes the activity
        // wrapper before the normal path runs.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.storyviwe", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // initializeProcessGlobals delegates to main's method by reflection, and any failure there
        // is rethrown as a RuntimeException.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (storyviwe) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish the activity (for example when _show_story finds no story
		// row), and another instance can take over. Resume is raised only if this instance is
		// still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (storyviwe) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection so that the menu is rebuilt with items
        // added during create; errors are only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects menu items in the order they are added; onCreateOptionsMenu turns them into
	 * platform items.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) {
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
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are shown in the action bar when there is room.
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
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
 public boolean onOptionsItemSelected(MenuItem item) {
    // The home button raises activity_actionbarhomeclick; all other items go to the platform
    // default.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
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
 * The event is raised only when an activity_windowfocuschanged sub exists.
 */
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return storyviwe.class;
	}
    /**
     * These cache whether the activity_keypress and activity_keyup subs exist; each is looked up
     * once, on the first key event of that kind.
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
		public boolean runDirectly(int keyCode) {
			// A null or true result consumes the key. A false result for Back finishes the
			// activity here, and for other keys lets the platform handle them. _activity_keypress
			// in this class always returns false, so Back ends in finish() after the timers are
			// stopped.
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
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (storyviwe) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (storyviwe) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared. A
        // pending ResumeMessage or layout poll then does nothing for this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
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
    /**
     * activity_resume is posted rather than raised here, so it runs after the platform has
     * finished resuming. ResumeMessage drops it if another instance has become current by then.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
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
            // mostCurrent is read once and checked twice: before the process is marked resumed and
            // again just before the event is raised.
            storyviwe mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (storyviwe) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }

    /**
     * Results go to processBA, which dispatches them; the hook receives only the two codes, not
     * the data.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to create this activity's wrapper objects.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // grantResults is read at the same index as permissions, so both arrays must have the same
    // length.
    for (int i = 0;i < permissions.length;i++) {
        // One event per permission.
        Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED}; 
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        
    }
    
}
 /**
  * Any lookup or call failure becomes an unchecked exception, which stops the create path.
  */
 public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
 }
/**
 * Builds the whole screen in code. Sizes are percentages of the screen: PerXToCurrent(15) on a
 * 1080 px wide screen is 162 px. A full-screen scroll view holds everything. Its panel gets, in
 * order, a 0.5%x tall progress bar, the profile image pair, the name and place labels, the menu
 * icon, the story picture (20%x down, 150%x tall), two touch panels over the picture and the like
 * label under it. The viewer list starts at 100%y, below the visible area, until _updatelikeslist
 * moves it.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The scroll panel starts 100%y tall; _updatelikeslist makes it taller when the viewer list is
// shown.
mostCurrent.scrollView.Initialize(mostCurrent.activityBA,Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((View)(mostCurrent.scrollView.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent.storyProgressBar.Initialize(mostCurrent.activityBA,"seektime");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.storyProgressBar.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (0.5),mostCurrent.activityBA));
mostCurrent.storyProgressBar.setColor(Colors.White);
// timer1 advances the progress every 100 ms and starts enabled; _show_story stops it again for the
// viewer's own story. timer2 is a 300 ms one-shot: _timer2_tick disables it, so a press released
// while timer2 is still enabled counts as a tap.
mostCurrent.timer1.Initialize(processBA,"Timer1",(long) (100));
mostCurrent.timer1.setEnabled(Common.True);
mostCurrent.timer2.Initialize(processBA,"Timer2",(long) (300));
// Progress counts from this moment; _anim2_animationend resets the count for each following story.
_starttime = DateTime.getNow();
mostCurrent.profileImage1.Initialize(mostCurrent.activityBA,"profile1");
mostCurrent.profileImage2.Initialize(mostCurrent.activityBA,"profile2");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.profileImage1.getObject()),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.profileImage2.getObject()),Common.PerXToCurrent((float) (80),mostCurrent.activityBA),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent.profileImage2.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"profil2.png").getObject());
mostCurrent.profileImage2.setGravity(Gravity.FILL);
mostCurrent.picasso.Initialize(processBA);
mostCurrent.nameLabel.Initialize(mostCurrent.activityBA,"name");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.nameLabel.getObject()),(int) (0),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerXToCurrent((float) (75),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
mostCurrent.nameLabel.setTextColor(Colors.White);
mostCurrent.nameLabel.setTypeface(main._appfont.getObject());
mostCurrent.makanLabel.Initialize(mostCurrent.activityBA,"makan");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.makanLabel.getObject()),(int) (0),Common.PerXToCurrent((float) (12.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (75),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
mostCurrent.makanLabel.setTextColor(Colors.White);
mostCurrent.makanLabel.setTypeface(main._appfont.getObject());
// The menu icon's event name makes a click on it run _menu_click.
mostCurrent.menuIconImage.Initialize(mostCurrent.activityBA,"menu");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.menuIconImage.getObject()),Common.PerXToCurrent((float) (3),mostCurrent.activityBA),Common.PerXToCurrent((float) (4),mostCurrent.activityBA),Common.PerXToCurrent((float) (7),mostCurrent.activityBA),Common.PerXToCurrent((float) (7),mostCurrent.activityBA));
mostCurrent.menuIconImage.setGravity(Gravity.FILL);
mostCurrent.menuIconImage.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject());
mostCurrent._img.Initialize(mostCurrent.activityBA,"img");
mostCurrent._activity.setColor(Colors.Black);
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent._img.getObject()),(int) (0),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (150),mostCurrent.activityBA));
// The forward panel covers the right three quarters of the picture (25%x to 100%x) and raises
// TouchPanel_Touch. The back panel covers the left quarter and raises TouchPanel0_Touch.
mostCurrent.touchPanel.Initialize(mostCurrent.activityBA,"TouchPanel");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.touchPanel.getObject()),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (75),mostCurrent.activityBA),Common.PerXToCurrent((float) (150),mostCurrent.activityBA));
mostCurrent.backTouchPanel.Initialize(mostCurrent.activityBA,"TouchPanel0");
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.backTouchPanel.getObject()),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (25),mostCurrent.activityBA),Common.PerXToCurrent((float) (150),mostCurrent.activityBA));
mostCurrent.likeLabel.Initialize(mostCurrent.activityBA,"like");
// Placed directly below the story picture, using the bounds just given to _img.
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.likeLabel.getObject()),Common.PerXToCurrent((float) (85),mostCurrent.activityBA),(int) (mostCurrent._img.getHeight()+mostCurrent._img.getTop()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent.likeLabel.setGravity(Gravity.FILL);
// 0xe87e: outlined heart in the Material Icons font
mostCurrent.likeLabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87e))));
mostCurrent.likeLabel.setTextColor(Colors.White);
mostCurrent.likeLabel.setGravity(Gravity.CENTER);
// Sized before the icon typeface is applied, because _setlabeltextsize switches the label to the
// app font. Setting the Material Icons face afterwards keeps the heart glyph.
_setlabeltextsize(mostCurrent.likeLabel,mostCurrent.likeLabel.getText(),(float) (25),(float) (5));
mostCurrent.likeLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
// The event prefix Amir ties the recycler view to _amir_getitemcount, _amir_oncreateviewholder and
// _amir_onbindviewholder.
mostCurrent.recyclerView.Initializer(mostCurrent.activityBA,"Amir").ListView().Build();
mostCurrent.scrollView.getPanel().AddView((View)(mostCurrent.recyclerView.getObject()),(int) (0),Common.PerYToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (70),mostCurrent.activityBA));
// Fills the widgets from the selected story, so every view above must already exist; it may finish
// the activity if the story row is missing.
_show_story();
return "";
}
/**
 * Back stops both timers and finishes. Returning false means onKeyDown's handler also calls
 * finish() for Back and lets other keys reach the platform.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
mostCurrent.timer2.setEnabled(Common.False);
mostCurrent.timer1.setEnabled(Common.False);
mostCurrent._activity.Finish();
 };
return false;
}
/**
 * Stops both timers so that no tick or auto-advance runs while the screen is away.
 * _activity_resume does not restart them; the next touch release or story change does.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
mostCurrent.timer2.setEnabled(Common.False);
mostCurrent.timer1.setEnabled(Common.False);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Returns the row count of likesCursor, which _updatelikeslist loads before it attaches the
 * adapter.
 */
public static int  _amir_getitemcount() throws Exception{
return mostCurrent.likesCursor.getRowCount();
}
/**
 * Binds one viewer row. It moves likesCursor to the position and tags the inner panel with the
 * viewer's ids, so _panel_click can open that profile. It then points the shared avatarImage,
 * viewerNameLabel, locationLabel and heartLabel fields at this row's child views before filling
 * them.
 */
public static String  _amir_onbindviewholder(PanelWrapper _panel,int _position) throws Exception{
PanelWrapper _p = null;
_p = new PanelWrapper();
// The inner panel is child 0 of the holder panel, as added by _amir_oncreateviewholder.
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_panel.GetView((int) (0)).getObject()));
mostCurrent.likesCursor.setPosition(_position);
_p.setTag(mostCurrent.likesCursor.GetString("ids"));
mostCurrent.avatarImage = new ImageViewWrapper();
mostCurrent.avatarImage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_p.GetView((int) (0)).getObject()));
mostCurrent.viewerNameLabel = new LabelWrapper();
mostCurrent.viewerNameLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (2)).getObject()));
// The child indexes 0, 2, 3 and 4 follow the order in which _amir_oncreateviewholder adds views to
// the inner panel: avatar, avatar frame, viewer name, location, heart, divider. Changing that order breaks
// this lookup.
mostCurrent.locationLabel = new LabelWrapper();
mostCurrent.locationLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (3)).getObject()));
mostCurrent.heartLabel = new LabelWrapper();
mostCurrent.heartLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p.GetView((int) (4)).getObject()));
// "00" and "11" are codes for built-in avatars. Any other value is treated as a path appended to
// main._picbaseurl and loaded over the network.
if ((mostCurrent.likesCursor.GetString("picpro")).equals("00")) { 
mostCurrent.avatarImage.setBitmap(Common.LoadBitmap(File.getDirAssets(),"woman.jpg").getObject());
 }else if((mostCurrent.likesCursor.GetString("picpro")).equals("11")) { 
mostCurrent.avatarImage.setBitmap(Common.LoadBitmap(File.getDirAssets(),"man.jpg").getObject());
 }else {
// A new Picasso instance is created for each avatar loaded over the network.
mostCurrent.picasso = new Picasso();
mostCurrent.picasso.Initialize(processBA);
mostCurrent.picasso.LoadUrl(main._picbaseurl+mostCurrent.likesCursor.GetString("picpro")).IntoImageView((ImageView)(mostCurrent.avatarImage.getObject()));
 };
mostCurrent.viewerNameLabel.setText(BA.ObjectToCharSequence(mostCurrent.likesCursor.GetString("user")+" "+mostCurrent.likesCursor.GetString("famil")));
mostCurrent.viewerNameLabel.setTextColor(Colors.White);
mostCurrent.viewerNameLabel.setTypeface(main._appfont.getObject());
_setlabeltextsize(mostCurrent.viewerNameLabel,mostCurrent.viewerNameLabel.getText(),(float) (20),(float) (15));
mostCurrent.locationLabel.setTextColor(Colors.ARGB((int) (200),(int) (200),(int) (200),(int) (200)));
mostCurrent.viewerNameLabel.setGravity(Gravity.RIGHT);
// The heart is shown only when the like column holds the text "1", which is what NumberToString(1)
// gives.
if ((mostCurrent.likesCursor.GetString("like")).equals(BA.NumberToString(1))) { 
mostCurrent.heartLabel.setVisible(Common.True);
// 0xe87d: filled heart in the Material Icons font
mostCurrent.heartLabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87d))));
_setlabeltextsize(mostCurrent.heartLabel,mostCurrent.heartLabel.getText(),(float) (35),(float) (20));
mostCurrent.heartLabel.setTextColor(Colors.Red);
mostCurrent.heartLabel.setGravity(Gravity.CENTER);
mostCurrent.heartLabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
 }else {
mostCurrent.heartLabel.setVisible(Common.False);
 };
mostCurrent.locationLabel.setTextColor(Colors.ARGB((int) (200),(int) (200),(int) (200),(int) (200)));
mostCurrent.locationLabel.setGravity(Gravity.RIGHT);
// The province is looked up with ostan minus 1, and the city with ostan as it is and shahr minus
// 1. Example: ostan "3" and shahr "2" give _getprovince_name(2) and _getcity_name(3, 1). Both
// values are parsed as doubles and truncated, so non-numeric text throws.
mostCurrent.locationLabel.setText(BA.ObjectToCharSequence(mycode._getprovince_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent.likesCursor.GetString("ostan"))-1))+" - "+mycode._getcity_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent.likesCursor.GetString("ostan"))),(int) (Double.parseDouble(mostCurrent.likesCursor.GetString("shahr"))-1))));
_setlabeltextsize(mostCurrent.locationLabel,mostCurrent.locationLabel.getText(),(float) (19),(float) (14));
// A 4 dip elevation together with outline clipping draws the row as a raised card whose children
// are clipped to its outline.
_p.setElevation((float) (Common.DipToCurrent((int) (4))));
_clippaneltooutline(_p);
// Every row is 18%x tall, matching the inner panel height set in _amir_oncreateviewholder.
_panel.setHeight(Common.PerXToCurrent((float) (18),mostCurrent.activityBA));
return "";
}
/**
 * Builds one row's views inside an inner black panel, 100%x by 18%x, whose event name Panel sends
 * clicks to _panel_click. It initializes the shared wrapper fields to new views, so after each
 * call they point at the newest row; _amir_onbindviewholder points them at the right row before
 * use. The divider is added last, as child 5, 96%x wide and 0.2%x tall.
 */
public static String  _amir_oncreateviewholder(PanelWrapper _panel,int _viewtype) throws Exception{
PanelWrapper _p = null;
LabelWrapper _divider = null;
_p = new PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"Panel");
_panel.AddView((View)(_p.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA));
_p.setColor(Colors.Black);
// Empty event names mean these views raise no events.
mostCurrent.avatarImage.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(mostCurrent.avatarImage.getObject()),Common.PerXToCurrent((float) (83.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent.avatarFrameImage.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(mostCurrent.avatarFrameImage.getObject()),Common.PerXToCurrent((float) (83.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent.avatarFrameImage.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(),"profil2.png").getObject());
mostCurrent.avatarFrameImage.setGravity(Gravity.FILL);
mostCurrent.viewerNameLabel.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(mostCurrent.viewerNameLabel.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (72),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
mostCurrent.locationLabel.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(mostCurrent.locationLabel.getObject()),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (62),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
mostCurrent.heartLabel.Initialize(mostCurrent.activityBA,"");
_p.AddView((View)(mostCurrent.heartLabel.getObject()),Common.PerXToCurrent((float) (82.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (11.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (8),mostCurrent.activityBA),Common.PerXToCurrent((float) (8),mostCurrent.activityBA));
_divider = new LabelWrapper();
_divider.Initialize(mostCurrent.activityBA,"goda2");
_p.AddView((View)(_divider.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),Common.PerXToCurrent((float) (0.2),mostCurrent.activityBA));
_divider.setColor(Colors.RGB((int) (198),(int) (198),(int) (198)));
return "";
}
/**
 * anim1 was initialized with the event name Anim1, so this runs when the slide-out ends. It loads
 * the story now stored in users._selectedstoryid while the scroll view is off screen, then anim2
 * slides it back in.
 */
public static String  _anim1_animationend() throws Exception{
_show_story();
mostCurrent.anim2.Start((View)(mostCurrent.scrollView.getObject()));
return "";
}
public static String  _anim2_animationend() throws Exception{
// Only another member's story, whose progress bar _show_story shows, counts down to the next one.
mostCurrent.timer1.setEnabled(mostCurrent.storyProgressBar.getVisible());
// Progress for the new story restarts from zero at this moment.
_starttime = DateTime.getNow();
mostCurrent.storyProgressBar.setProgress((int) (0));
return "";
}
public static String  _closeactivity() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Creates every wrapper that the create path and the subs use, and resets the ids and timing. It
 * runs through the globals event before activity_create, and it only creates the wrappers;
 * _activity_create initializes and places the views.
 */
public static String  _globals() throws Exception{
mostCurrent._img = new ImageViewWrapper();
mostCurrent.profileImage1 = new ImageViewWrapper();
mostCurrent.profileImage2 = new ImageViewWrapper();
mostCurrent.statusImage = new ImageViewWrapper();
mostCurrent.menuIconImage = new ImageViewWrapper();
mostCurrent.likesCursor = new SQL.CursorWrapper();
mostCurrent.storyCursor = new SQL.CursorWrapper();
mostCurrent.nameLabel = new LabelWrapper();
mostCurrent.makanLabel = new LabelWrapper();
mostCurrent.likeLabel = new LabelWrapper();
_listtop = (int) (0);
_nextstoryid = (int) (0);
_previousstoryid = (int) (0);
mostCurrent.httpJob = new httpjob();
mostCurrent.picasso = new Picasso();
mostCurrent.customDialog = new InputDialog.CustomLayoutDialog();
mostCurrent._listview1 = new ListViewWrapper();
mostCurrent.scrollView = new ScrollViewWrapper();
mostCurrent.xui = new B4XViewWrapper.XUI();
mostCurrent.viewerNameLabel = new LabelWrapper();
mostCurrent.locationLabel = new LabelWrapper();
mostCurrent.storyProgressBar = new ProgressBarWrapper();
mostCurrent.heartLabel = new LabelWrapper();
mostCurrent.avatarImage = new ImageViewWrapper();
mostCurrent.avatarFrameImage = new ImageViewWrapper();
mostCurrent.timer1 = new Timer();
mostCurrent.timer2 = new Timer();
_starttime = 0L;
_pressstarttime = 0L;
_elapsedmillis = 0L;
// Each story lasts 10 s; _timer1_tick divides the elapsed time by this value.
_durationmillis = (long) (10000);
mostCurrent.touchPanel = new PanelWrapper();
mostCurrent.backTouchPanel = new PanelWrapper();
_ispressed = false;
mostCurrent.anim1 = new AnimationPlusWrapper();
mostCurrent.anim2 = new AnimationPlusWrapper();
mostCurrent.recyclerView = new Amir_RecyclerView();
return "";
}
/**
 * Toggles the like on the current story by comparing the label's glyph with the outline heart.
 * From the outline heart, the row goes from like 1 to 2, the heart turns filled and red, and
 * likestory.php is told. From the filled heart, the row goes back from 2 to 1 and the heart turns
 * white; no request is sent in this direction.
 */
public static String  _like_click() throws Exception{
LabelWrapper _label = null;
_label = new LabelWrapper();
// The clicked label is taken from the event sender.
_label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
if ((_label.getText()).equals(BA.ObjectToString(Common.Chr((int) (0xe87e))))) { 
main._db.ExecNonQuery("UPDATE story SET like = 2 WHERE like=1 and ids= '"+BA.NumberToString(users._selectedstoryid)+"'");
_label.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87d))));
_label.setTextColor(Colors.Red);
mostCurrent.httpJob._initialize(processBA,"likestory",message_recieved.getObject());
mostCurrent.httpJob._poststring(main._baseurl+"likestory.php","me="+users._currentuser+"&idstory="+BA.NumberToString(users._selectedstoryid));
 }else {
_label.setTextColor(Colors.White);
_label.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87e))));
main._db.ExecNonQuery("UPDATE story SET like = 1 WHERE like=2 and ids= '"+BA.NumberToString(users._selectedstoryid)+"'");
 };
return "";
}
/**
 * Shows the audience of the viewer's own story. It adds a label with the row count of likestory
 * (rows ordered by like, highest first) under the picture. When there are rows, it moves the
 * recycler view to _listtop and attaches a new adapter. Example: with _img 1620 px tall on a 1080
 * px wide screen, the count label sits at 1620 + 216 = 1836 px and the list at 1620 + 378 = 1998
 * px.
 */
public static String  _updatelikeslist() throws Exception{
LabelWrapper _viewcountlabel = null;
Amir_RVAdapter _adapter = null;
_viewcountlabel = new LabelWrapper();
_viewcountlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent.scrollView.getPanel().AddView((View)(_viewcountlabel.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),(int) (mostCurrent._img.getHeight()+Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
_viewcountlabel.setTextColor(Colors.White);
_viewcountlabel.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent.likesCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._db.ExecQuery("SELECT * FROM likestory ORDER by like DESC")));
_viewcountlabel.setText(BA.ObjectToCharSequence(BA.NumberToString(mostCurrent.likesCursor.getRowCount())+" نفر استوری شما را بازدید کرده"));
_setlabeltextsize(_viewcountlabel,_viewcountlabel.getText(),(float) (20),(float) (5));
_listtop = (int) (mostCurrent._img.getHeight()+Common.PerXToCurrent((float) (35),mostCurrent.activityBA));
if (mostCurrent.likesCursor.getRowCount()>0) { 
mostCurrent.recyclerView.setTop(_listtop);
// The scroll panel grows to hold the list: _listtop plus 70%y.
mostCurrent.scrollView.getPanel().setHeight((int) (_listtop+Common.PerYToCurrent((float) (70),mostCurrent.activityBA)));
_adapter = new Amir_RVAdapter();
_adapter.Initialize(processBA,"Amir",_adapter.LOOP_NEVER);
mostCurrent.recyclerView.setAdapter((RecyclerView.Adapter)(_adapter.getObject()));
};
return "";
}
/**
 * Handles the choice made in the options dialog. The dialog is closed first, then the chosen text
 * selects a report post (storyblack=1) or a delete post (storydel=1) to likestory.php for the
 * selected story. The compared strings must match exactly the ones added in
 * ResumableSub_menu_click; any other value only closes the dialog.
 */
public static String  _listview1_itemclick(int _position,Object _value) throws Exception{
mostCurrent.customDialog.CloseDialog(mostCurrent.activityBA,0);
if (_value.equals((Object)("گزارش تصویر نامناسب"))) { 
mostCurrent.httpJob._initialize(processBA,"storyblack",message_recieved.getObject());
mostCurrent.httpJob._poststring(main._baseurl+"likestory.php","me="+users._currentuser+"&storyblack="+BA.NumberToString(1)+"&idstory="+BA.NumberToString(users._selectedstoryid));
 }else if(_value.equals((Object)("حذف استوری"))) { 
mostCurrent.httpJob._initialize(processBA,"storydel",message_recieved.getObject());
mostCurrent.httpJob._poststring(main._baseurl+"likestory.php","me="+users._currentuser+"&storydel="+BA.NumberToString(1)+"&idstory="+BA.NumberToString(users._selectedstoryid));
 };
return "";
}
/**
 * A tag of "a" marks the viewer's own story, as set by _show_story. Any other tag is the poster's
 * user id, which is stored in chat._partnerid before biopro starts.
 */
public static String  _makan_click() throws Exception{
LabelWrapper _label = null;
_label = new LabelWrapper();
_label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
if ((_label.getTag()).equals((Object)("a")) == false) { 
chat._partnerid = BA.ObjectToString(_label.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
 };
return "";
}
// Pauses the story and shows the options dialog.
public static void  _menu_click() throws Exception{
ResumableSub_menu_click rsub = new ResumableSub_menu_click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the menu. State 0 freezes progress as a press would, shows the dialog and
 * waits for dialog_ready. State 7 receives the dialog panel and adds the list. States 1, 3 and 5
 * add the delete item for the viewer's own story and the report item otherwise. State 6 styles the
 * rows and ends at -1.
 */
public static class ResumableSub_menu_click extends BA.ResumableSub {
public ResumableSub_menu_click(storyviwe parent) {
this.parent = parent;
}
storyviwe parent;
Object _sf = null;
PanelWrapper _pnl = null;
LabelWrapper _label1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// Like a touch press, this stops timer1 and sets _ispressed. The next touch release therefore adds
// the whole time since the menu opened to _starttime and restarts timer1.
_pressstarttime = DateTime.getNow();
mostCurrent.timer1.setEnabled(Common.False);
_ispressed = Common.True;
mostCurrent.timer2.setEnabled(Common.True);
_sf = mostCurrent.customDialog.ShowAsync("","","","",mostCurrent.activityBA,Common.LoadBitmap(File.getDirAssets(),"munu.png").getObject(),Common.True);
mostCurrent.customDialog.SetSize(Common.PerXToCurrent((float) (90),mostCurrent.activityBA),Common.PerYToCurrent((float) (11),mostCurrent.activityBA));
// The sub returns at this point and continues in state 7 once the dialog is ready.
Common.WaitFor("dialog_ready", processBA, this, _sf);
this.state = 7;
return;

case 7:
this.state = 1;
// result[0] is the dialog's content panel, delivered with the ready event.
_pnl = (PanelWrapper) result[0];
mostCurrent._listview1.Initialize(mostCurrent.activityBA,"ListView1");
_pnl.AddView((View)(mostCurrent._listview1.getObject()),Common.PerXToCurrent((float) (5),mostCurrent.activityBA),Common.PerYToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (70),mostCurrent.activityBA),Common.PerYToCurrent((float) (37),mostCurrent.activityBA));
break;

case 1:
// The owner check compares the current user with the story's user_id from storyCursor, which
// _show_story left on row 0.
if (users._currentuser.equals(mostCurrent.storyCursor.GetString("user_id"))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("حذف استوری"));
break;

case 5:
this.state = 6;
mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("گزارش تصویر نامناسب"));
break;

case 6:
this.state = -1;
// Rows are 7%y tall, and the label width of 70%x matches the list width.
mostCurrent._listview1.getSingleLineLayout().setItemHeight(Common.PerYToCurrent((float) (7),mostCurrent.activityBA));
_label1 = new LabelWrapper();
_label1 = mostCurrent._listview1.getSingleLineLayout().Label;
_label1.setWidth(Common.PerXToCurrent((float) (70),mostCurrent.activityBA));
_label1.setTextSize((float) (18));
_label1.setTextColor(Colors.Black);
_label1.setGravity(Gravity.CENTER);
_label1.setTypeface(main._appfont.getObject());
break;
            }
        }
    }
}
/**
 * Same tag rule as _makan_click.
 */
public static String  _name_click() throws Exception{
LabelWrapper _label = null;
_label = new LabelWrapper();
_label = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
if ((_label.getTag()).equals((Object)("a")) == false) { 
chat._partnerid = BA.ObjectToString(_label.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
 };
return "";
}
/**
 * Opens the profile of the viewer whose ids _amir_onbindviewholder stored on the tapped row; this
 * handler has no "a" check.
 */
public static String  _panel_click() throws Exception{
PanelWrapper _panel = null;
_panel = new PanelWrapper();
_panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA)));
chat._partnerid = BA.ObjectToString(_panel.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Same tag rule as _makan_click.
 */
public static String  _profile1_click() throws Exception{
ImageViewWrapper _iv = null;
_iv = new ImageViewWrapper();
_iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(Common.Sender(mostCurrent.activityBA)));
if ((_iv.getTag()).equals((Object)("a")) == false) { 
chat._partnerid = BA.ObjectToString(_iv.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
 };
return "";
}
public static String  _profile2_click() throws Exception{
ImageViewWrapper _iv = null;
_iv = new ImageViewWrapper();
_iv = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(Common.Sender(mostCurrent.activityBA)));
if ((_iv.getTag()).equals((Object)("a")) == false) { 
chat._partnerid = BA.ObjectToString(_iv.getTag());
Common.StartActivity(processBA,biopro.getObject());
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
 };
return "";
}
public static void  _dialog_ready(PanelWrapper _pnl) throws Exception{
}
/**
 * On Android 5.0 (API 21) and later, calls View.setClipToOutline(true) by reflection so the
 * panel's children are clipped to its outline; on older versions the panel is left unchanged.
 */
public static String  _clippaneltooutline(PanelWrapper _pnl) throws Exception{
Phone _phone = null;
JavaObject _jo = null;
_phone = new Phone();
if (_phone.getSdkVersion()>=Build.VERSION_CODES.LOLLIPOP) { 
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), (View)(_pnl.getObject()));
_jo.RunMethod("setClipToOutline",new Object[]{(Object)(Common.True)});
 };
return "";
}
/**
 * Runs the resizing state machine at once. It never waits, so the label already has its final size
 * when this returns. The returned wrapper carries the chosen size, which the callers in this class
 * ignore.
 */
public static Common.ResumableSubWrapper  _setlabeltextsize(LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) throws Exception{
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_lbl,_txt,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Shrinks the label's text size from max to min until the text fits its height.
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(storyviwe parent,LabelWrapper _lbl,String _txt,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._lbl = _lbl;
this._txt = _txt;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
storyviwe parent;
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
_height = (int) (0);
_stu = new StringUtils();
// This also switches the typeface to the app font, so a caller that needs another face must set it
// after this call.
_lbl.setTypeface(main._appfont.getObject());
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
break;

case 1:
this.state = 4;
if (_height>_lbl.getHeight() && _fontsize>_minfontsize) {
this.state = 3;
}
break;

case 3:
this.state = 1;
_fontsize = (float) (_fontsize-1);
_lbl.setTextSize(_fontsize);
_height = _stu.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_txt));
break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,_fontsize);
return;
            }
        }
    }
}
/**
 * Loads the story whose ids equals users._selectedstoryid and fills the screen from it; if no such
 * row exists, it finishes the activity. Neighbours are found through the id column: the rows with
 * id one higher and one lower supply the next and previous ids. Example: a story with ids 57 and
 * id 4 takes next from the row with id 5 and previous from the row with id 3. The row is then
 * marked shown, and the code branches on whether the current user posted it.
 */
public static String  _show_story() throws Exception{
SQL.CursorWrapper _nextcursor = null;
SQL.CursorWrapper _previouscursor = null;
int _age = 0;
if (mostCurrent.storyCursor.IsInitialized()) { 
// The previous story's cursor is closed before it is replaced; the like, menu and owner checks
// later read the new one.
mostCurrent.storyCursor.Close();
 };
mostCurrent.storyCursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._db.ExecQuery("SELECT * FROM story WHERE ids= '"+BA.NumberToString(users._selectedstoryid)+"'")));
if (mostCurrent.storyCursor.getRowCount()>0) { 
mostCurrent.storyCursor.setPosition((int) (0));
// id is read as text, parsed as a double and truncated to an int.
_nextstoryid = (int) (Double.parseDouble(mostCurrent.storyCursor.GetString("id"))+1);
_nextcursor = new SQL.CursorWrapper();
_nextcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._db.ExecQuery("SELECT * FROM story WHERE id= '"+BA.NumberToString(_nextstoryid)+"'")));
if (_nextcursor.getRowCount()>0) { 
_nextcursor.setPosition((int) (0));
_nextstoryid = (int) (Double.parseDouble(_nextcursor.GetString("ids")));
 }else {
// If no such row exists, the fallback is selectedstoryid + 1 (previous: selectedstoryid - 1).
_nextstoryid = (int) (users._selectedstoryid+1);
 };
_nextcursor.Close();
_previousstoryid = (int) (Double.parseDouble(mostCurrent.storyCursor.GetString("id"))-1);
_previouscursor = new SQL.CursorWrapper();
_previouscursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), (android.database.Cursor)(main._db.ExecQuery("SELECT * FROM story WHERE id= '"+BA.NumberToString(_previousstoryid)+"'")));
if (_previouscursor.getRowCount()>0) { 
_previouscursor.setPosition((int) (0));
_previousstoryid = (int) (Double.parseDouble(_previouscursor.GetString("ids")));
 }else {
_previousstoryid = (int) (users._selectedstoryid-1);
 };
_previouscursor.Close();
// Example: in 1405, if _getsal_text returns "1380", the displayed number is 1405 - 1380 = 25.
_age = (int) (mycode._getsal_now(mostCurrent.activityBA)-Double.parseDouble(mycode._getsal_text(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent.storyCursor.GetString("old"))))));
mostCurrent.nameLabel.setText(BA.ObjectToCharSequence(mostCurrent.storyCursor.GetString("name")+" "+mostCurrent.storyCursor.GetString("famil")+" "+BA.NumberToString(_age)+" ساله"));
_setlabeltextsize(mostCurrent.nameLabel,mostCurrent.nameLabel.getText(),(float) (25),(float) (5));
mostCurrent.makanLabel.setText(BA.ObjectToCharSequence(mycode._getprovince_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent.storyCursor.GetString("ostan"))-1))+" - "+mycode._getcity_name(mostCurrent.activityBA,(int) (Double.parseDouble(mostCurrent.storyCursor.GetString("ostan"))),(int) (Double.parseDouble(mostCurrent.storyCursor.GetString("shahr"))-1))));
_setlabeltextsize(mostCurrent.makanLabel,mostCurrent.makanLabel.getText(),(float) (25),(float) (5));
// The picture is resized to _img's bounds and center-cropped, so it fills the frame without
// stretching.
mostCurrent.picasso.LoadUrl(main._picturestory+mostCurrent.storyCursor.GetString("pic")).Resize((int) (mostCurrent._img.getWidth()),(int) (mostCurrent._img.getHeight())).CenterCrop().IntoImageView((ImageView)(mostCurrent._img.getObject()));
mostCurrent.likeLabel.setVisible(Common.True);
if ((mostCurrent.storyCursor.GetString("like")).equals(BA.NumberToString(2))) { 
mostCurrent.likeLabel.setTextColor(Colors.Red);
mostCurrent.likeLabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87d))));
 }else {
mostCurrent.likeLabel.setTextColor(Colors.White);
mostCurrent.likeLabel.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe87e))));
 };
// like column states as used in this class: 0 not yet shown, 1 shown, 2 liked, 3 set by
// _storyblack from any lower state. The other UPDATEs apply only from the expected previous state,
// so repeating them is harmless.
main._db.ExecNonQuery("UPDATE story SET like = 1 WHERE like=0 and ids= '"+BA.NumberToString(users._selectedstoryid)+"'");
// Owner branch: shows the user's own picture and the viewer list, stops timer1, and hides the
// progress bar, the tap panels and the like label. The tags are set to "a", so the name, place and
// profile clicks do nothing.
if (users._currentuser.equals(mostCurrent.storyCursor.GetString("user_id"))) { 
if (users._profilepiccode.equals("00")) { 
mostCurrent.profileImage1.setBitmap(users._fbitmap.getObject());
 }else if(users._profilepiccode.equals("11")) { 
mostCurrent.profileImage1.setBitmap(users._mbitmap.getObject());
 }else {
mostCurrent.picasso.LoadUrl(main._picbaseurl+users._profilepiccode).Resize((int) (mostCurrent.profileImage1.getWidth()),(int) (mostCurrent.profileImage1.getHeight())).CenterCrop().IntoImageView((ImageView)(mostCurrent.profileImage1.getObject()));
 };
mostCurrent.profileImage1.setGravity(Gravity.FILL);
_updatelikeslist();
mostCurrent.storyProgressBar.setVisible(Common.False);
mostCurrent.timer1.setEnabled(Common.False);
mostCurrent.touchPanel.setVisible(Common.False);
mostCurrent.backTouchPanel.setVisible(Common.False);
mostCurrent.likeLabel.setVisible(Common.False);
mostCurrent.profileImage1.setTag((Object)("a"));
mostCurrent.profileImage2.setTag((Object)("a"));
mostCurrent.nameLabel.setTag((Object)("a"));
mostCurrent.makanLabel.setTag((Object)("a"));
 }else {
// Other posters: the tags carry the poster's user_id for the profile clicks, the progress bar and
// tap panels are shown, and a view notice for this story is posted to viwestory.php.
mostCurrent.profileImage1.setTag((Object)(mostCurrent.storyCursor.GetString("user_id")));
mostCurrent.profileImage2.setTag((Object)(mostCurrent.storyCursor.GetString("user_id")));
mostCurrent.nameLabel.setTag((Object)(mostCurrent.storyCursor.GetString("user_id")));
mostCurrent.makanLabel.setTag((Object)(mostCurrent.storyCursor.GetString("user_id")));
mostCurrent.storyProgressBar.setVisible(Common.True);
mostCurrent.touchPanel.setVisible(Common.True);
mostCurrent.backTouchPanel.setVisible(Common.True);
mostCurrent.httpJob._initialize(processBA,"viwestory",message_recieved.getObject());
mostCurrent.httpJob._poststring(main._baseurl+"viwestory.php","me="+users._currentuser+"&idstory="+BA.NumberToString(users._selectedstoryid));
// "00" and "11" select the shared built-in bitmaps held in users; any other value is a path loaded
// under main._picbaseurl.
if ((mostCurrent.storyCursor.GetString("picpro")).equals("00")) { 
mostCurrent.profileImage1.setBitmap(users._fbitmap.getObject());
 }else if((mostCurrent.storyCursor.GetString("picpro")).equals("11")) { 
mostCurrent.profileImage1.setBitmap(users._mbitmap.getObject());
 }else {
mostCurrent.picasso.LoadUrl(main._picbaseurl+mostCurrent.storyCursor.GetString("picpro")).Resize((int) (mostCurrent.profileImage1.getWidth()),(int) (mostCurrent.profileImage1.getHeight())).CenterCrop().IntoImageView((ImageView)(mostCurrent.profileImage1.getObject()));
 };
 };
 }else {
// With no row, the activity closes, for example after a tap or time-out moved to an id that is not
// stored.
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Shows a toast and sets the story's like column to 3 if it is lower.
 */
public static String  _storyblack() throws Exception{
Common.ToastMessageShow(BA.ObjectToCharSequence("گزارش ارسال شد"),Common.False);
main._db.ExecNonQuery("UPDATE story SET like = 3 WHERE like<3 and ids= '"+BA.NumberToString(users._selectedstoryid)+"'");
// After a report, the view moves to the next story found by _show_story and shows it.
users._selectedstoryid = _nextstoryid;
_show_story();
return "";
}
/**
 * Finishes the activity and deletes the story row from the local table by its ids.
 */
public static String  _storydel() throws Exception{
mostCurrent._activity.Finish();
main._db.ExecNonQuery("DELETE FROM story WHERE ids= '"+BA.NumberToString(users._selectedstoryid)+"'");
return "";
}
/**
 * Runs every 100 ms while a story plays. The fraction is the elapsed time over _durationmillis:
 * 4500 ms of 10000 gives 0.45 and progress 45. At 1 or more, the bar is set full, timer1 stops and
 * the scroll view slides one screen width to the left over 300 ms. The end of anim1 then loads the
 * next story, and anim2 slides it in from the right.
 */
public static String  _timer1_tick() throws Exception{
float _fraction = 0f;
Common.LogImpl("732702465",BA.NumberToString(0),0);
// Held time is left out, because touch releases move _starttime forward.
_elapsedmillis = (long) (DateTime.getNow()-_starttime);
_fraction = (float) (_elapsedmillis/(double)_durationmillis);
if (_fraction>=1) { 
mostCurrent.storyProgressBar.setProgress((int) (100));
mostCurrent.timer1.setEnabled(Common.False);
// Auto-advance takes the next story found by _show_story, as a tap does.
users._selectedstoryid = _nextstoryid;
// anim1 moves from 0 to -100%x. anim2 starts at +100%x and ends at 0, so the new story enters from
// the right edge.
mostCurrent.anim1.InitializeTranslate(mostCurrent.activityBA,"Anim1",(float) (0),(float) (0),(-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(float) (0));
mostCurrent.anim2.InitializeTranslate(mostCurrent.activityBA,"Anim2",Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent.anim1.setDuration((long) (300));
mostCurrent.anim2.setDuration((long) (300));
mostCurrent.anim1.Start((View)(mostCurrent.scrollView.getObject()));
 }else {
mostCurrent.storyProgressBar.setProgress((int) (_fraction*100));
 };
return "";
}
/**
 * Fires once, 300 ms after a press, and turns itself off; a release after that point is a hold,
 * not a tap.
 */
public static String  _timer2_tick() throws Exception{
mostCurrent.timer2.setEnabled(Common.False);
return "";
}
// A touch released while timer2 is still running counts as a tap and moves to the next story.
public static String  _touchpanel_touch(int _action,float _x,float _y) throws Exception{
long _elapsedtime = 0L;
// Only a press (ACTION_DOWN) and a release (ACTION_UP) are handled. Any other action, such as a
// move, falls through and changes nothing.
switch (BA.switchObjectToInt(_action,MotionEvent.ACTION_DOWN,MotionEvent.ACTION_UP)) {
case 0: {
// On a press the story freezes: timer1 stops and timer2 opens the 300 ms tap window.
_pressstarttime = DateTime.getNow();
mostCurrent.timer1.setEnabled(Common.False);
_ispressed = Common.True;
mostCurrent.timer2.setEnabled(Common.True);
 break; }
case 1: {
if (_ispressed) { 
// On release, the hold length is added to _starttime, so progress resumes where it stopped.
// Example: with _starttime 1000, a press at 4000 and a release at 6000, 2000 ms were held and
// _starttime becomes 3000. At 6000 the story then counts 3000 ms, the same as at the press.
_elapsedtime = (long) (DateTime.getNow()-_pressstarttime);
_starttime = (long) (_starttime+_elapsedtime);
mostCurrent.timer1.setEnabled(Common.True);
_ispressed = Common.False;
// If timer2 is still enabled, the release came within 300 ms of the press, so it counts as a tap.
if (mostCurrent.timer2.getEnabled()) { 
mostCurrent.timer2.setEnabled(Common.False);
// A tap jumps to the id found by _show_story.
users._selectedstoryid = _nextstoryid;
mostCurrent.anim1.InitializeTranslate(mostCurrent.activityBA,"Anim1",(float) (0),(float) (0),(-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(float) (0));
mostCurrent.anim2.InitializeTranslate(mostCurrent.activityBA,"Anim2",Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0),(float) (0),(float) (0));
mostCurrent.anim1.setDuration((long) (300));
mostCurrent.anim2.setDuration((long) (300));
mostCurrent.anim1.Start((View)(mostCurrent.scrollView.getObject()));
 };
 };
 break; }
}
;
return "";
}
// Same as _touchpanel_touch, but a tap moves to the previous story.
public static String  _touchpanel0_touch(int _action,float _x,float _y) throws Exception{
long _elapsedtime = 0L;
switch (BA.switchObjectToInt(_action,MotionEvent.ACTION_DOWN,MotionEvent.ACTION_UP)) {
case 0: {
_pressstarttime = DateTime.getNow();
mostCurrent.timer1.setEnabled(Common.False);
_ispressed = Common.True;
mostCurrent.timer2.setEnabled(Common.True);
 break; }
case 1: {
if (_ispressed) { 
_elapsedtime = (long) (DateTime.getNow()-_pressstarttime);
_starttime = (long) (_starttime+_elapsedtime);
mostCurrent.timer1.setEnabled(Common.True);
_ispressed = Common.False;
if (mostCurrent.timer2.getEnabled()) { 
mostCurrent.timer2.setEnabled(Common.False);
// A tap here moves to _previousstoryid instead.
users._selectedstoryid = _previousstoryid;
// The directions are mirrored: anim1 slides the current story right to +100%x, and anim2 brings
// the previous one in from -100%x.
mostCurrent.anim1.InitializeTranslate(mostCurrent.activityBA,"Anim1",(float) (0),(float) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(float) (0));
mostCurrent.anim2.InitializeTranslate(mostCurrent.activityBA,"Anim2",(-Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(float) (0),(float) (0),(float) (0));
mostCurrent.anim1.setDuration((long) (300));
mostCurrent.anim2.setDuration((long) (300));
mostCurrent.anim1.Start((View)(mostCurrent.scrollView.getObject()));
 };
 };
 break; }
}
;
return "";
}
}
