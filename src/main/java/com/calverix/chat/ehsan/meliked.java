/*
 * Shows a screen listing the rows of the local table like whose red column is 1, newest time
 * first, with a title bar above and a five-entry bottom menu below. The Android lifecycle methods
 * create one process-wide BA, wait for the first layout, and then raise the globals,
 * activity_create and activity_resume subs in that order. _load queries the rows into _cursor and
 * adds one adapter item per row. The recycler calls _amir_oncreatelayout to build each row and
 * _amir_onbindlayout to fill it from the cursor row with the same index. Tapping a row copies its
 * id, names and picture into chat's static fields and opens biopro, while bottom-menu taps open
 * other activities and finish this one.
 */
package com.calverix.chat.ehsan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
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
import anywheresoftware.b4a.keywords.Regex;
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
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4a.student.PersianDate;
import anywheresoftware.b4j.object.JavaObject;

import com.aghajari.rv.Amir_RecyclerView;
import com.aghajari.rv.simplelist.Amir_RVSimpleAdapter;
import com.aghajari.rv.simplelist.SimpleItemData;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Android activity that forwards lifecycle, menu, key, focus and permission callbacks into event
 * subs raised through processBA. The static fields are shared by whichever instance is current.
 */
public class meliked  extends Activity implements B4AActivity{
	/**
	 * Instance that currently receives events: set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. The static subs below reach every view through it, so they
	 * need an instance to be current.
	 */
	public static meliked mostCurrent;
	/**
	 * Stays false until WaitForLayout sees a non-zero layout width. Once true, further polling
	 * stops, so afterFirstLayout runs once per onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised. It is passed to
	 * that sub as the first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun;
	BALayout layout;
	/**
	 * Created in the first onCreate of the process and kept across later instances, so event subs
	 * and hooks survive the activity being recreated.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA that is built in afterFirstLayout. It is null before that, which is why
	 * onResume tests it.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem in call order and turned into Menu entries by onCreateOptionsMenu.
     * When it is still null, no menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it is a different, still-living instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause, but it keeps mostCurrent and does not mark
     * the process as paused.
     */
    public static boolean dontPause;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is null only on the first creation in this process. Building it loads the
		// event subs of this class and records the display density that later dip conversions use.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.meliked");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			// A later creation finishes a leftover paused instance, so at most that one older
			// instance is closed here.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (meliked).");
				p.finish();
			}
		}
        // The process counts as paused until afterFirstLayout or ResumeMessage clears the flag, so
        // events raised during creation see a paused activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity reference until the new activityBA exists after layout.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the WaitForLayout below runs afterFirstLayout for this new instance.
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to startFromActivity. The 5 ms layout poll is posted here only when that
        // call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Polls every 5 ms until the layout has a width. It then fixes the layout params to the
	 * measured size and runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view has not been laid out yet, so the poll is posted again
			// instead of building views at zero size.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so later layout passes keep
			// exactly the size that was measured.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

	/**
	 * Builds activityBA and the activity wrapper, then raises globals, activity_create and
	 * activity_resume in that order. Menu items added during creation appear because the options
	 * menu is invalidated at the end.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was waiting. In that case
        // this stale instance builds nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.meliked");
		
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views that activity_create adds.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only on the first creation, and CREATE passes the
        // activity objects before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.meliked", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals are initialized through main before this activity's globals, so _globals
        // and activity_create can read process-wide values.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (meliked) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
		// activity_create runs arbitrary sub code that can change mostCurrent. If this instance is
		// no longer current, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (meliked) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu so that items added by activity_create are shown. A reflection
        // failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Creates the list on first use. Duplicates are kept, and call order becomes menu order.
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
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Any reflection error is printed and ignored.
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
		if (menuItems == null)
			return false;
		// Each item gets its title, an optional icon, show-if-room placement when addToBar is set,
		// and a listener that raises the item's event name in lower case.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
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
    // The home button raises activity_actionbarhomeclick. Every other item falls through to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
    // The result of the hook is ignored, and true is returned so the menu is shown.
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
       // Focus changes are raised only when the sub exists. Otherwise this only calls the default
       // handler.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises eventName followed by _click from the UI thread, with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// Always returns true, so Android does not process the click any further.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return meliked.class;
	}
    /**
     * Three-state cache for the activity_keypress lookup: null means not checked yet, and
     * afterwards the lookup is not repeated.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and above, Back is consumed at once and the keypress sub runs on a later
			// handler turn through HandleKeyDelayed.
			if (keyCode == KeyEvent.KEYCODE_BACK && 
                Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are raised synchronously. A false result lets Android handle the key.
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
		 * A sub result of null or true consumes the key. For example, false for KEYCODE_BACK
		 * finishes the activity and still returns true, while false for any other key returns
		 * false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
		// Same cache pattern as onKeyDown, here for activity_keyup. There is no special case for
		// Back.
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
		// Replaces the stored intent, so later getIntent calls in subs return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null when the pause comes before afterFirstLayout. In that case no pause
        // event is raised and the hook is not run.
        if (_activity == null)
            return;
        // A stale instance that is no longer current does not raise events.
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (meliked) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (meliked) Pause event (activity is not paused). **");
        // UserClosed is isFinishing(): true when the activity is going away, false when it is only
        // backgrounded.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the event has been raised, but the activity stays current and the
        // process stays unpaused.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the leftover reference, so a later onCreate has nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised directly, so it runs after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that activity is still the
     * current one when the message runs.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            meliked mc = mostCurrent;
			// Skips the resume when another instance became current, or none is current, between
			// posting and running.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (meliked) Resume **");
            // Checked again after setting the flag and logging, before the event is raised.
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
         // processBA receives the full result, including the data intent. The hook below gets only
         // the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which runs _globals to create this instance's wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // grantResults is read with the same index as permissions, so both arrays are expected to
        // have equal length. An empty array raises no events.
        for (int i = 0;i < permissions.length;i++) {
            // One event is raised per permission, in the order given.
            Object[] o = new Object[] {permissions[i], grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null,null,0, "activity_permissionresult", true, o);
        }
            
    }

public Common __c = null;
/**
 * These static fields live as long as the process. _process_globals resets some of them, and
 * _globals resets the paging values and lists again for each new instance.
 */
public static Map _cachemap = null;
public static String _pendingtext = "";
public static String _loginuser = "";
public static SQL _sqldb = null;
public static String _selectedid = "";
public static int _selectedindex = 0;
public static List _likelist = null;
public static List _userlist = null;
public static B4XViewWrapper.XUI _xui = null;
/**
 * _pagenumber, _scrolloffset and _refreshcount are set to 0, 0 and 20 by both _globals and
 * _activity_resume.
 */
public static int _pagenumber = 0;
public static int _refreshcount = 0;
/**
 * 1 after a pause with UserClosed true, and 0 again after each resume.
 */
public static int _closedbyuser = 0;
public static int _scrolloffset = 0;
public static int _tabindex = 0;
public httpjob _httpjob = null;
/**
 * Holds the like query from _load. _amir_onbindlayout moves it to each row index, so its row order
 * defines the list order.
 */
public SQL.CursorWrapper _cursor = null;
public PersianDate _persiandate = null;
/**
 * These label and image fields are reused as temporaries: create-layout initializes them and
 * bind-layout repoints them at the row views.
 */
public LabelWrapper _namelabel = null;
public LabelWrapper _locationlabel = null;
public LabelWrapper _datelabel = null;
public LabelWrapper _screentitle = null;
public JSONParser _jsonparser = null;
public List _itemlist = null;
public AppCompatBase _appcompat = null;
public PanelWrapper _toppanel = null;
public TypefaceWrapper _boldtypeface = null;
public LabelWrapper _headerlabel = null;
public LabelWrapper _titlelabel = null;
public LabelWrapper _countlabel = null;
public ImageViewWrapper _profileimage = null;
public ImageViewWrapper _statusimage = null;
public LabelWrapper _badgelabel = null;
public ButtonWrapper _likebutton = null;
public ButtonWrapper _backbutton = null;
public ButtonWrapper _settingbutton = null;
public Map _settingsmap = null;
public GradientDrawable _bottomredgradient = null;
public GradientDrawable _greengradient = null;
public GradientDrawable _redgradient = null;
public GradientDrawable _graygradient = null;
public InputDialog.CustomLayoutDialog _inputdialog = null;
public Timer _refreshtimer = null;
public Amir_RecyclerView _recyclerview = null;
public Amir_RVSimpleAdapter _listadapter = null;
public ax_rvswiperefreshlayout _swiperefresh = null;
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
 * Calls main's initializeProcessGlobals by reflection.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                // Any failure is rethrown unchecked, which aborts afterFirstLayout before globals
                // or activity_create run.
                throw new RuntimeException(e);
            }
    }

/**
 * Shrinks a label's text size one step at a time until the measured text height fits the label
 * height or the minimum size is reached. resume walks states 0, 1, 3 and 4 without waiting, so it
 * finishes in a single call.
 */
public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
public ResumableSub_SetLabelTextSize(meliked parent,LabelWrapper _label1,String _newtext,float _maxfontsize,float _minfontsize) {
this.parent = parent;
this._label1 = _label1;
this._newtext = _newtext;
this._maxfontsize = _maxfontsize;
this._minfontsize = _minfontsize;
}
meliked parent;
LabelWrapper _label1;
String _newtext;
float _maxfontsize;
float _minfontsize;
/**
 * Current candidate size. It starts at the maximum and is the value returned at state 4.
 */
float _fontsize = 0f;
StringUtils _su = null;
int _h = 0;

/**
 * Example: max 20, min 5, label 60 px tall, and text measuring 80 px at size 20, 70 at 19 and 58
 * at 18. State 0 measures at 20, and states 1 and 3 then try 19 and 18. At 18, 58 is not above 60,
 * so state 4 returns 18.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each pass runs one state and loops until a state returns.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
// Measures at the maximum size first, so text that already fits keeps that size.
this.state = 1;
_fontsize = _maxfontsize;
_h = 0;
_su = new StringUtils();
_label1.setTextSize(_fontsize);
_h = _su.MeasureMultilineTextHeight((TextView)(_label1.getObject()),BA.ObjectToCharSequence(_newtext));
break;

case 1:
// shrink the text while it is taller than the label and above the minimum size
this.state = 4;
if (_h>_label1.getHeight() && (_fontsize>_minfontsize)) {
this.state = 3;
}
break;

case 3:
this.state = 1;
// Steps down by 1, so sizes stay max minus whole numbers. With a whole-number gap to the minimum,
// the loop stops exactly at the minimum, for example at 5 when max is 500.
_fontsize = (float) (_fontsize-1);
_label1.setTextSize(_fontsize);
_h = _su.MeasureMultilineTextHeight((TextView)(_label1.getObject()),BA.ObjectToCharSequence(_newtext));
break;

// Reached when the text fits or when the size is no longer above the minimum. A label with height
// 0 and non-empty text therefore ends at the minimum.
case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,_fontsize);
return;

            }
        }
    }
}
/**
 * Builds the title bar in the top 8% of the height, the recycler in the next 84%, and the bottom
 * menu through _createbottommenu in the last 8%. It then reads the logged-in user and loads the
 * list.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
SQL.CursorWrapper _cur = null;
// Sets the process-wide DateTime format.
DateTime.setDateFormat("yyyy-MM-dd");
mostCurrent._bottomredgradient = new GradientDrawable();
// Both gradient colors are the same, so each drawable is a solid color. The 50 dip corner radius
// rounds its ends.
mostCurrent._bottomredgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{Colors.Red,Colors.Red});
mostCurrent._bottomredgradient.setCornerRadius((float) (Common.DipToCurrent((int) (50))));
mostCurrent._greengradient = new GradientDrawable();
mostCurrent._greengradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.Green,Colors.Green});
mostCurrent._greengradient.setCornerRadius((float) (Common.DipToCurrent((int) (50))));
mostCurrent._redgradient = new GradientDrawable();
mostCurrent._redgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{Colors.Red,Colors.Red});
mostCurrent._redgradient.setCornerRadius((float) (Common.DipToCurrent((int) (50))));
mostCurrent._screentitle.Initialize(mostCurrent.activityBA,"");
// The title spans the full width and 8% of the height at the top of the activity.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._screentitle.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._screentitle.setText(BA.ObjectToCharSequence("    \u0634\u0645\u0627 \u0644\u0627\u06cc\u06a9 \u06a9\u0631\u062f\u0647 \u0627\u06cc\u062f"));
mostCurrent._screentitle.setTextColor(Colors.Black);
mostCurrent._screentitle.setTextSize((float) (20));
mostCurrent._screentitle.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._screentitle.setColor(Colors.RGB((int) (250),(int) (250),(int) (250)));
mostCurrent._screentitle.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// The title text starts at size 20 and shrinks down to at least 5 until it fits the title height.
_setlabeltextsize(mostCurrent._screentitle,mostCurrent._screentitle.getText(),(float) (20),(float) (5));
// The event prefix Amir routes the recycler's create and bind callbacks to _amir_oncreatelayout
// and _amir_onbindlayout.
mostCurrent._recyclerview.Initializer(mostCurrent.activityBA,"Amir").ListView().Build();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._recyclerview.getObject()),(int) (0),Common.PerYToCurrent((float) (8),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (84),mostCurrent.activityBA));
// Wraps the recycler in a pull-to-refresh layout with the same prefix, so a pull runs
// _amir_onrefresh.
mostCurrent._swiperefresh._initialize(processBA,getObject(),"Amir",mostCurrent._recyclerview);
mostCurrent._swiperefresh._setprogressbackgroundcolor(Colors.White);
mostCurrent._swiperefresh._setcolorschemecolors(new int[]{Colors.RGB((int) (173),(int) (34),(int) (37))});
_cur = new SQL.CursorWrapper();
// Only the first row of login_user is read. Position 0 is set without a row-count check, so the
// table needs at least one row.
_cur = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._db.ExecQuery("SELECT * FROM login_user")));
_cur.setPosition((int) (0));
_loginuser = _cur.GetString("user");
_cur.Close();
// The bottom menu is built before the list is loaded.
_createbottommenu();
_load();
return "";
}
/**
 * A pause that is not a user close leaves _closedbyuser unchanged.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// mostCurrent._activity is the wrapper of the instance being paused, because onPause raises this
// event before it clears mostCurrent.
if (_userclosed) { 
mostCurrent._activity.Finish();
_closedbyuser = (int) (1);
 };
return "";
}
/**
 * Resets the paging values each time the activity returns to the foreground.
 */
public static String  _activity_resume() throws Exception{
_closedbyuser = (int) (0);
_pagenumber = (int) (0);
_scrolloffset = (int) (0);
_refreshcount = (int) (20);
return "";
}
/**
 * The row views are found by child index, in the order _amir_oncreatelayout added them: 0 picture,
 * 1 status image, 2 name, 3 location, 4 date.
 */
public static String  _amir_onbindlayout(int _index,SimpleItemData _data) throws Exception{
PanelWrapper _panel = null;
_panel = new PanelWrapper();
// The row panel is child 0 of the item's parent, as added in _amir_oncreatelayout.
_panel = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_data.getParent().GetView((int) (0)).getObject())));
// The adapter position is used as the cursor row, which relies on _load adding exactly one item
// per cursor row.
mostCurrent._cursor.setPosition(_index);
// the tag holds id, first name, last name and picture, read back in Panel_Click
_panel.setTag((Object)(mostCurrent._cursor.GetString("ids")+"@\u06af"+mostCurrent._cursor.GetString("user")+"@\u06af"+mostCurrent._cursor.GetString("famil")+"@\u06af"+mostCurrent._cursor.GetString("picpro")));
mostCurrent._profileimage = new ImageViewWrapper();
mostCurrent._profileimage = (ImageViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(), (ImageView)(_panel.GetView((int) (0)).getObject())));
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._namelabel = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (2)).getObject())));
mostCurrent._locationlabel = new LabelWrapper();
mostCurrent._locationlabel = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (3)).getObject())));
mostCurrent._datelabel = new LabelWrapper();
mostCurrent._datelabel = (LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_panel.GetView((int) (4)).getObject())));
mostCurrent._namelabel.setTextColor(Colors.Black);
mostCurrent._namelabel.setTextSize((float) (20));
mostCurrent._namelabel.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
mostCurrent._locationlabel.setTextSize((float) (19));
mostCurrent._locationlabel.setTextColor(Colors.ARGB((int) (100),(int) (50),(int) (50),(int) (50)));
mostCurrent._locationlabel.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
mostCurrent._datelabel.setTypeface((android.graphics.Typeface)(mostCurrent._boldtypeface.getObject()));
mostCurrent._datelabel.setTextColor(Colors.ARGB((int) (100),(int) (50),(int) (50),(int) (50)));
mostCurrent._namelabel.setGravity(Gravity.RIGHT);
mostCurrent._locationlabel.setGravity(Gravity.RIGHT);
mostCurrent._locationlabel.setSingleLine(Common.True);
mostCurrent._datelabel.setGravity(Gravity.LEFT);
// The time column is parsed as a number and used as DateTime ticks. Its year, month and day are
// converted with PersianDate and joined with slashes.
mostCurrent._datelabel.setText(BA.ObjectToCharSequence(mostCurrent._persiandate.getDate(DateTime.GetYear((long)(Double.parseDouble(mostCurrent._cursor.GetString("time")))),DateTime.GetMonth((long)(Double.parseDouble(mostCurrent._cursor.GetString("time")))),DateTime.GetDayOfMonth((long)(Double.parseDouble(mostCurrent._cursor.GetString("time")))),"/")));
mostCurrent._namelabel.setText(BA.ObjectToCharSequence(mostCurrent._cursor.GetString("user")+" "+mostCurrent._cursor.GetString("famil")));
// The province index is ostan minus 1, while mycode._getcity_name gets ostan unchanged and shahr
// minus 1. Example: ostan "3" and shahr "5" call mycode._getprovince_name(2) and
// mycode._getcity_name(3, 4).
mostCurrent._locationlabel.setText(BA.ObjectToCharSequence(mycode._getprovince_name(mostCurrent.activityBA,(int)((double)(Double.parseDouble(mostCurrent._cursor.GetString("ostan")))-1))+" - "+mycode._getcity_name(mostCurrent.activityBA,(int)(Double.parseDouble(mostCurrent._cursor.GetString("ostan"))),(int)((double)(Double.parseDouble(mostCurrent._cursor.GetString("shahr")))-1))));
// Each label is fitted from its own starting size, 20, 19 or 15, down to at least 5.
_setlabeltextsize(mostCurrent._namelabel,mostCurrent._namelabel.getText(),(float) (20),(float) (5));
_setlabeltextsize(mostCurrent._locationlabel,mostCurrent._locationlabel.getText(),(float) (19),(float) (5));
_setlabeltextsize(mostCurrent._datelabel,mostCurrent._datelabel.getText(),(float) (15),(float) (5));
// "00" and "11" stand for the default pictures, anything else is a picture on the server
if ((mostCurrent._cursor.GetString("picpro")).equals("00")) { 
mostCurrent._profileimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"woman.jpg").getObject()));
 }else 
{ 
if ((mostCurrent._cursor.GetString("picpro")).equals("11")) { 
mostCurrent._profileimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"man.jpg").getObject()));
 }else {
Picasso _picasso = new Picasso();
_picasso.Initialize(processBA);
// The URL is main._picbaseurl followed by the picpro value. Picasso resizes the picture to the
// image view's current size and center-crops it to fill the square.
_picasso.LoadUrl(main._picbaseurl+mostCurrent._cursor.GetString("picpro")).Resize(mostCurrent._profileimage.getWidth(),mostCurrent._profileimage.getHeight()).CenterCrop().IntoImageView((ImageView)(mostCurrent._profileimage.getObject()));
 }}
;
// The status image gets on.png for every row, whatever the row's data is.
mostCurrent._profileimage.setGravity(Gravity.FILL);
mostCurrent._statusimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject()));
mostCurrent._statusimage.setGravity(Gravity.FILL);
return "";
}
/**
 * Builds one empty row: a full-width panel 18.2% of the width tall, with a picture and status
 * image on the right, name and location labels, a date label on the left, and a divider line. All
 * positions are percentages of the width, so rows scale with screen width.
 */
public static String  _amir_oncreatelayout(SimpleItemData _data) throws Exception{
PanelWrapper _panel = null;
LabelWrapper _divider = null;
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"Panel");
// The panel's event name Panel routes taps on the row to _panel_click.
_data.getParent().AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerXToCurrent((float) (18.2),mostCurrent.activityBA));
mostCurrent._profileimage.Initialize(mostCurrent.activityBA,"");
// The picture is a 15% square, 83.5% from the left and 1.5% from the top.
_panel.AddView((android.view.View)(mostCurrent._profileimage.getObject()),Common.PerXToCurrent((float) (83.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._statusimage.Initialize(mostCurrent.activityBA,"");
// The status image takes the same position and size as the picture, and it is added after it, so
// it is drawn over the picture.
_panel.AddView((android.view.View)(mostCurrent._statusimage.getObject()),Common.PerXToCurrent((float) (83.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (1.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA),Common.PerXToCurrent((float) (15),mostCurrent.activityBA));
mostCurrent._statusimage.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmap(File.getDirAssets(),"on.png").getObject()));
mostCurrent._statusimage.setGravity(Gravity.FILL);
mostCurrent._namelabel.Initialize(mostCurrent.activityBA,"");
_panel.AddView((android.view.View)(mostCurrent._namelabel.getObject()),Common.PerXToCurrent((float) (10),mostCurrent.activityBA),Common.PerXToCurrent((float) (0),mostCurrent.activityBA),Common.PerXToCurrent((float) (72),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
mostCurrent._locationlabel.Initialize(mostCurrent.activityBA,"");
_panel.AddView((android.view.View)(mostCurrent._locationlabel.getObject()),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA),Common.PerXToCurrent((float) (62),mostCurrent.activityBA),Common.PerXToCurrent((float) (7.5),mostCurrent.activityBA));
mostCurrent._datelabel.Initialize(mostCurrent.activityBA,"");
_panel.AddView((android.view.View)(mostCurrent._datelabel.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),(int) (0),Common.PerXToCurrent((float) (20),mostCurrent.activityBA),Common.PerXToCurrent((float) (10),mostCurrent.activityBA));
_divider = new LabelWrapper();
// The divider label uses the event name goda2.
_divider.Initialize(mostCurrent.activityBA,"goda2");
// Sits 18% down in an 18.2% row and is 0.1% of the width thick, so it forms a thin line at the
// bottom of the row.
_panel.AddView((android.view.View)(_divider.getObject()),Common.PerXToCurrent((float) (2),mostCurrent.activityBA),Common.PerXToCurrent((float) (18),mostCurrent.activityBA),Common.PerXToCurrent((float) (96),mostCurrent.activityBA),Common.PerXToCurrent((float) (0.1),mostCurrent.activityBA));
_divider.setColor(Colors.RGB((int) (198),(int) (198),(int) (198)));
return "";
}
public static String  _amir_onrefresh() throws Exception{
// The spinner is stopped before the reload, and _load runs synchronously.
mostCurrent._swiperefresh._setrefreshing(Common.False);
_load();
return "";
}
/**
 * Creates fresh wrappers for the new instance and loads the bold typeface from irsansbold.ttf in
 * the assets.
 */
public static String  _globals() throws Exception{
mostCurrent._httpjob = new httpjob();
mostCurrent._cursor = new SQL.CursorWrapper();
mostCurrent._persiandate = new PersianDate();
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._locationlabel = new LabelWrapper();
mostCurrent._datelabel = new LabelWrapper();
mostCurrent._screentitle = new LabelWrapper();
mostCurrent._jsonparser = new JSONParser();
mostCurrent._itemlist = new List();
mostCurrent._appcompat = new AppCompatBase();
mostCurrent._toppanel = new PanelWrapper();
mostCurrent._boldtypeface = new TypefaceWrapper();
mostCurrent._boldtypeface = (TypefaceWrapper)(AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(), TypefaceWrapper.LoadFromAssets("irsansbold.ttf")));
mostCurrent._headerlabel = new LabelWrapper();
mostCurrent._titlelabel = new LabelWrapper();
mostCurrent._countlabel = new LabelWrapper();
_xui = new B4XViewWrapper.XUI();
mostCurrent._profileimage = new ImageViewWrapper();
mostCurrent._statusimage = new ImageViewWrapper();
mostCurrent._namelabel = new LabelWrapper();
mostCurrent._badgelabel = new LabelWrapper();
mostCurrent._likebutton = new ButtonWrapper();
mostCurrent._backbutton = new ButtonWrapper();
mostCurrent._settingbutton = new ButtonWrapper();
mostCurrent._settingsmap = new Map();
mostCurrent._bottomredgradient = new GradientDrawable();
mostCurrent._greengradient = new GradientDrawable();
mostCurrent._redgradient = new GradientDrawable();
mostCurrent._graygradient = new GradientDrawable();
mostCurrent._inputdialog = new InputDialog.CustomLayoutDialog();
// Resets the same paging values as _activity_resume, plus _closedbyuser and _tabindex.
_closedbyuser = (int) (0);
_tabindex = (int) (0);
_pagenumber = (int) (0);
_scrolloffset = (int) (0);
_refreshcount = (int) (20);
_likelist = new List();
_userlist = new List();
mostCurrent._refreshtimer = new Timer();
mostCurrent._recyclerview = new Amir_RecyclerView();
mostCurrent._listadapter = new Amir_RVSimpleAdapter();
mostCurrent._swiperefresh = new ax_rvswiperefreshlayout();
return "";
}
/**
 * Starts users, finishes this activity, and then sets the fade1 and fade2 transition.
 */
public static String  _home_click() throws Exception{
Common.StartActivity(processBA,(Object)(users.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
public static String  _load() throws Exception{
PanelWrapper _panel = null;
int _i = 0;
// A new adapter replaces the old one on each load, so earlier items are dropped instead of being
// appended to.
mostCurrent._listadapter.Initialize(processBA,"Amir");
mostCurrent._recyclerview.setAdapter((RecyclerView.Adapter)(mostCurrent._listadapter.getObject()));
// The previous query's cursor is closed before it is replaced.
if (mostCurrent._cursor.IsInitialized()) { 
mostCurrent._cursor.Close();
 };
// Rows of table like with red equal to 1, newest time first. This order becomes the list order.
mostCurrent._cursor = (SQL.CursorWrapper)(AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), main._db.ExecQuery("SELECT * FROM like WHERE red=1 ORDER by time DESC")));
_panel = new PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"Panel");
{
// Example: 3 rows give a limit of 2 and items 0, 1 and 2. With 0 rows the limit is -1 and the list
// stays empty.
final int limit5 = (int) (mostCurrent._cursor.getRowCount()-1);
// one list row per liked user
for (_i = (int) (0) ; _i <= limit5; _i++) {
// Each item uses view type 4 and a height of 18.2% of the width, matching the row panel from
// _amir_oncreatelayout. The same panel object is passed for every item.
mostCurrent._listadapter.AddCustomItem(4,_panel.getObject(),Common.PerXToCurrent((float) (18.2),mostCurrent.activityBA));
 }
};
return "";
}
/**
 * Each matn text handler calls its icon's handler, so a tap on the text under an icon does the
 * same as a tap on the icon.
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
 * Opens messag1 and finishes this activity, with the fade1 and fade2 transition.
 */
public static String  _messag_click() throws Exception{
Common.StartActivity(processBA,(Object)(messag1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Splits the tag written in _amir_onbindlayout and hands the parts to chat before opening biopro.
 * Part 0 goes to _partnerid, 1 to _partnername, 2 to _partnerfamily and 3 to _avatarid. A tag with
 * fewer than four parts makes the index-3 read throw. Unlike the bottom-menu handlers, this one
 * does not finish the activity, so leaving biopro returns here.
 */
public static String  _panel_click() throws Exception{
PanelWrapper _panel = null;
String[] _parts = null;
_panel = new PanelWrapper();
// The sender is the row panel that raised the click through the Panel event name.
_panel = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(Common.Sender(mostCurrent.activityBA))));
_parts = new String[(int) (0)];
Arrays.fill(_parts,"");
// Regex.Split treats the separator as a pattern. Both of its characters are literal in a pattern.
_parts = Regex.Split("@\u06af",BA.ObjectToString(_panel.getTag()));
chat._partnerid = _parts[(int) (0)];
chat._avatarid = _parts[(int) (3)];
chat._partnername = _parts[(int) (1)];
chat._partnerfamily = _parts[(int) (2)];
Common.StartActivity(processBA,(Object)(biopro.getObject()));
// This transition uses file3 and file4 instead of the fade pair used by the menu handlers.
mycode._setactivitytransition(mostCurrent.activityBA,"file3","file4");
return "";
}
/**
 * Opens person1 and finishes this activity, with the fade transition.
 */
public static String  _person_click() throws Exception{
Common.StartActivity(processBA,(Object)(person1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Runs once per process and resets the login user, selection state, cache map and lists.
 */
public static String  _process_globals() throws Exception{
_loginuser = "";
_sqldb = new SQL();
_selectedid = "";
_pendingtext = "";
_selectedindex = (int) (0);
_xui = new B4XViewWrapper.XUI();
_cachemap = new Map();
_likelist = new List();
_userlist = new List();
return "";
}
/**
 * Opens serch1 and finishes this activity, with the fade transition.
 */
public static String  _search_click() throws Exception{
Common.StartActivity(processBA,(Object)(serch1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Turns on outline clipping for a panel through reflection.
 */
public static String  _clippanelToOutline(PanelWrapper _panel) throws Exception{
Phone _phone = null;
JavaObject _jo = null;
_phone = new Phone();
// setClipToOutline exists from SDK 21 onward. On older versions the panel is left unchanged.
if (_phone.getSdkVersion()>=21) { 
_jo = new JavaObject();
_jo = (JavaObject)(AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _panel.getObject()));
_jo.RunMethod("setClipToOutline",new Object[]{(Object)(Common.True)});
 };
return "";
}
/**
 * Opens seting1 and finishes this activity, with the fade transition.
 */
public static String  _seting_click() throws Exception{
Common.StartActivity(processBA,(Object)(seting1.getObject()));
mostCurrent._activity.Finish();
mycode._setactivitytransition(mostCurrent.activityBA,"fade1","fade2");
return "";
}
/**
 * Builds the bottom bar from five icon and text pairs, plus an unread badge near the chat icon.
 * Each label's event name routes taps to the matching _click sub, for example home to _home_click.
 */
public static String  _createbottommenu() throws Exception{
PanelWrapper _pans = null;
LabelWrapper _home = null;
LabelWrapper _matnhome = null;
LabelWrapper _search = null;
LabelWrapper _matnsearch = null;
LabelWrapper _seting = null;
LabelWrapper _matnseting = null;
LabelWrapper _messag = null;
LabelWrapper _matnmessag = null;
LabelWrapper _person = null;
LabelWrapper _matnperson = null;
GradientDrawable _badge = null;
_pans = new PanelWrapper();
_pans.Initialize(mostCurrent.activityBA,"pans");
// The bar spans the full width and the last 8% of the height.
mostCurrent._activity.AddView((android.view.View)(_pans.getObject()),(int) (0),Common.PerYToCurrent((float) (92),mostCurrent.activityBA),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
_pans.setColor(Colors.RGB((int) (250),(int) (250),(int) (250)));
_home = new LabelWrapper();
_matnhome = new LabelWrapper();
_home.Initialize(mostCurrent.activityBA,"home");
_matnhome.Initialize(mostCurrent.activityBA,"matnhome");
_search = new LabelWrapper();
_matnsearch = new LabelWrapper();
_search.Initialize(mostCurrent.activityBA,"search");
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
// Icons sit at 10, 30, 50, 70 and 90% of the width, minus 2% of the height, and each is a square
// 6% of the height. For a 1080 by 1920 activity, the first icon is 70 px from the left, 9 px down
// and 115 px wide.
_pans.AddView((android.view.View)(_person.getObject()),(int) (Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)));
// The text sits under its icon: left of the icon minus 5% of the width, and icon width plus 10% of
// the width minus 2% of the height. In the same example that is 16 px from the left and 185 px
// wide, with a height of 57.
_pans.AddView((android.view.View)(_matnperson.getObject()),(int) (_person.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA)),(int) (_person.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
// The code point is drawn with the Material Icons typeface that is set after fitting.
_person.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe7fd))));
_person.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// The size is fitted from 500 down to 5 while the app font is still set, so the kept size comes
// from measuring with that font rather than the icon font.
_setlabeltextsize(_person,_person.getText(),(float) (500),(float) (5));
_person.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnperson.setText(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
_matnperson.setGravity(Gravity.CENTER);
_matnperson.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_matnperson,_matnperson.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_search.getObject()),(int) (Common.PerXToCurrent((float) (30),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)));
_search.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnsearch.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnsearch.getObject()),(int) (_search.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA)),(int) (_search.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_search.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe8b6))));
_search.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_search,_search.getText(),(float) (500),(float) (5));
_search.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnsearch.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648"));
_matnsearch.setGravity(Gravity.CENTER);
_matnsearch.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_matnsearch,_matnsearch.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_home.getObject()),(int) (Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)));
_home.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnhome.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnhome.getObject()),(int) (_home.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA)),(int) (_home.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_home.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe88a))));
_home.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_home,_home.getText(),(float) (500),(float) (5));
_home.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnhome.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0647"));
_matnhome.setGravity(Gravity.CENTER);
_matnhome.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_matnhome,_matnhome.getText(),(float) (500),(float) (5));
_pans.AddView((android.view.View)(_messag.getObject()),(int) (Common.PerXToCurrent((float) (70),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)));
_messag.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnmessag.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnmessag.getObject()),(int) (_messag.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA)),(int) (_messag.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_messag.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe0bf))));
_messag.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_messag,_messag.getText(),(float) (500),(float) (5));
_messag.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnmessag.setText(BA.ObjectToCharSequence("\u0686\u062a"));
_matnmessag.setGravity(Gravity.CENTER);
_matnmessag.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_matnmessag,_matnmessag.getText(),(float) (500),(float) (5));
_badge = new GradientDrawable();
_badge.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{Colors.Red,Colors.Red});
_badge.setCornerRadius((float) (Common.DipToCurrent((int) (50))));
mostCurrent._badgelabel.Initialize(mostCurrent.activityBA,"");
// A small square badge, 2.2% of the height, at 75% of the width near the top of the chat icon. The
// round red drawable gives it its look.
_pans.AddView((android.view.View)(mostCurrent._badgelabel.getObject()),(int) (Common.PerXToCurrent((float) (75),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (2.2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (2.2),mostCurrent.activityBA)));
mostCurrent._badgelabel.setBackground((android.graphics.drawable.Drawable)(_badge.getObject()));
mostCurrent._badgelabel.setGravity(Gravity.CENTER);
mostCurrent._badgelabel.setTextSize((float) (11));
mostCurrent._badgelabel.setTextColor(Colors.White);
mostCurrent._badgelabel.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
// Shows users._unreadcount as text. The condition below shows the badge only for counts above 0.
mostCurrent._badgelabel.setText(BA.ObjectToCharSequence(users._unreadcount));
// the badge is shown only when there is something to count
if (users._unreadcount>0) { 
mostCurrent._badgelabel.setVisible(Common.True);
 }else {
mostCurrent._badgelabel.setVisible(Common.False);
 };
_pans.AddView((android.view.View)(_seting.getObject()),(int) (Common.PerXToCurrent((float) (90),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (0.5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (6),mostCurrent.activityBA)));
_seting.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_matnseting.setTextColor(Colors.RGB((int) (150),(int) (150),(int) (150)));
_pans.AddView((android.view.View)(_matnseting.getObject()),(int) (_seting.getLeft()-Common.PerXToCurrent((float) (5),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (4.5),mostCurrent.activityBA)),(int) (_seting.getWidth()+Common.PerXToCurrent((float) (10),mostCurrent.activityBA)-Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),(int) (Common.PerYToCurrent((float) (3),mostCurrent.activityBA)));
_seting.setText(BA.ObjectToCharSequence(Common.Chr((int) (0xe8b8))));
_seting.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_seting,_seting.getText(),(float) (500),(float) (5));
_seting.setTypeface(TypefaceWrapper.getMATERIALICONS());
_matnseting.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
_matnseting.setGravity(Gravity.CENTER);
_matnseting.setTypeface((android.graphics.Typeface)(main._appfont.getObject()));
_setlabeltextsize(_matnseting,_matnseting.getText(),(float) (500),(float) (5));
return "";
}

/**
 * Runs the resumable sub synchronously. No caller reads the fitted size from the returned
 * wrapper. Parent is passed as null because resume never reads it.
 */
public static Common.ResumableSubWrapper _setlabeltextsize(LabelWrapper _label1,String _newtext,float _maxfontsize,float _minfontsize) throws Exception{
// resume never waits, so the text size is already set on the label when this call returns.
ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null,_label1,_newtext,_maxfontsize,_minfontsize);
rsub.resume(processBA, null);
// The wrapper is still returned so callers could read the fitted size.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
}
