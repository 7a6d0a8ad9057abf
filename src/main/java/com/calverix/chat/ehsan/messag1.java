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
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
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
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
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

import uk.co.martinpearman.b4a.squareup.picasso.Picasso;

/**
 * Activity listing one row per conversation partner from lastmaseg, with multi-select deletion, a
 * bottom navigation bar and a server refresh on create, resume and pull.
 */
public class messag1 extends Activity implements B4AActivity {
    public static Map _datamap;
    public static String _pendingtext = "";
    public static String _currentuser = "";
    public static SQL _database;
    public static String _lastvalue = "";
    public static int _pendingcount;
    public static List _contactlist;
    public static List _messagelist;
    public static int _pagestate;
    public static B4XViewWrapper.XUI _xuihelper;
    public static int _pagenumber;
    public static int _loadlimit;
    public static int _selecteditem;
    public static boolean _ignorenextclick;
    public static String _idslist = "";
    static boolean afterFirstLayout;
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    static boolean isFirst = true;
    public static messag1 mostCurrent;
    public static WeakReference<Activity> previousOne;
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    ArrayList<B4AMenuItem> menuItems;
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public Picasso _picasso = null;
    public httpjob _httpjob = null;
    public SQL.CursorWrapper _lastmasegcursor = null;
    public PersianDate _persiandate = null;
    public LabelWrapper _namelabel = null;
    public LabelWrapper _messagelabel = null;
    public LabelWrapper _timelabel = null;
    public LabelWrapper _badgelabel = null;
    public LabelWrapper _arrowlabel = null;
    public LabelWrapper _loadinglabel = null;
    public JSONParser _jsonparser = null;
    public List _userlist = null;
    public AppCompatBase _appcompat = null;
    public PanelWrapper _headerpanel = null;
    public TypefaceWrapper _boldfont = null;
    public LabelWrapper _titlelabel = null;
    public LabelWrapper _subtitlelabel = null;
    public ImageViewWrapper _avatarimage = null;
    public ImageViewWrapper _statusimage = null;
    public LabelWrapper _countlabel = null;
    public LabelWrapper _setingbadgelabel = null;
    public LabelWrapper _trashlabel = null;
    public ButtonWrapper _panelbuttonone = null;
    public ButtonWrapper _panelbuttontwo = null;
    public ButtonWrapper _panelbuttonthree = null;
    public Map _settingsmap = null;
    public GradientDrawable _redgradient = null;
    public GradientDrawable _greengradient = null;
    public GradientDrawable _altredgradient = null;
    public GradientDrawable _bluegradient = null;
    public InputDialog.CustomLayoutDialog _customdialog = null;
    public CanvasWrapper.BitmapWrapper _malebitmap = null;
    public CanvasWrapper.BitmapWrapper _femalebitmap = null;
    public Amir_RecyclerView _recyclerview = null;
    public Amir_RVSimpleAdapter _listadapter = null;
    public List _selectedids = null;
    public List _selectedpositions = null;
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

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // processBA is created once per process. Later creations reuse it and finish any earlier
        // instance still held in previousOne.
        mostCurrent = this;
        if (processBA == null) {
            (processBA = new BA(getApplicationContext(), null, null, "com.calverix.chat.ehsan",
                    "com.calverix.chat.ehsan.messag1")).loadHtSubs(getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            if (previousOne != null) {
                Activity activity = previousOne.get();
                if (activity != null && activity != this) {
                    BA.LogInfo("Killing previous instance (messag1).");
                    activity.finish();
                }
            }
        }
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
        setContentView(this.layout = new BALayout(this));
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait runnable is scheduled here only when startFromActivity returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
            BA.handler.postDelayed(wl, 5L);
        }
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one before layout finished. The stale one then
        // does nothing.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, messag1.processBA, "com.calverix.chat.ehsan",
                "com.calverix.chat.ehsan.messag1");
        messag1.processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(messag1.processBA)) {
            if (isFirst) {
                messag1.processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.messag1", processBA, activityBA,
                    _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (messag1) Create " + (isFirst ? "(first time)" : "") + " **");
        messag1.processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may start another instance and replace mostCurrent, in which case resume
        // is skipped for this one.
        if (this != mostCurrent) {
            return;
        }
        messag1.processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (messag1) Resume **");
        messag1.processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called through reflection so menu items added during activity_create appear in
                // the options menu.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem item : menuItems) {
            MenuItem menuItem = menu.add(item.title);
            if (item.drawable != null) {
                menuItem.setIcon(item.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (item.addToBar) {
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(menuItem, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            menuItem.setOnMenuItemClickListener(new B4AMenuItemsClickListener(item.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    public static Class<?> getObject() {
        return messag1.class;
    }

    @Override
    public boolean onKeyDown(int kc, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{kc, event})) {
            return true;
        }
        // The lookup result is cached once per instance.
        if (onKeySubExist == null) {
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            // On API 18 and above, back is posted to the handler and always reported as consumed.
            // The event then runs after onKeyDown returns.
            if (kc == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed delayed = new HandleKeyDelayed();
                delayed.kc = kc;
                BA.handler.post(delayed);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(kc)) {
                return true;
            }
        }
        return super.onKeyDown(kc, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean handled = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A null result from the event counts as handled.
            if (handled == null || handled) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before the first layout there is no activity wrapper, so nothing is raised.
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        // With dontPause set, this instance stays mostCurrent and is not marked paused.
        if (!dontPause) {
            BA.LogInfo("** Activity (messag1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        } else {
            BA.LogInfo("** Activity (messag1) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing()) {
            previousOne = new WeakReference<>(this);
        }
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
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Before the first layout activityBA is null, and afterFirstLayout raises activity_resume
        // itself.
        if (activityBA != null) {
            ResumeMessage message = new ResumeMessage(mostCurrent);
            BA.handler.post(message);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int index = 0; index < permissions.length; index++) {
            // One event is raised per requested permission.
            Object[] args = {permissions[index], grantResults[index] == android.content.pm.PackageManager.PERMISSION_GRANTED};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, args);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Any failure of this reflective call is rethrown as RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, null);
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String _activity_create(boolean _firsttime) throws Exception {
        // The date format is set process-wide, so it affects DateTime formatting in every
        // activity.
        DateTime.setDateFormat("yyyy-MM-dd");
        int[] _redcolors = {Colors.Red, Colors.Red};
        // This drawable is used as the unread badge background in every row. The 50 dip corner
        // radius makes the small badge round.
        mostCurrent._redgradient = new GradientDrawable();
        mostCurrent._redgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "BOTTOM_TOP"), _redcolors);
        mostCurrent._redgradient.setCornerRadius(Common.DipToCurrent(50));
        int[] _greencolors = {Colors.Green, Colors.Green};
        mostCurrent._greengradient = new GradientDrawable();
        mostCurrent._greengradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _greencolors);
        mostCurrent._greengradient.setCornerRadius(Common.DipToCurrent(50));
        _pagestate = 1;
        // The Picasso object itself is created in _globals, which runs before activity_create.
        mostCurrent._picasso.Initialize(processBA);
        int[] _altredcolors = {Colors.Red, Colors.Red};
        mostCurrent._altredgradient = new GradientDrawable();
        mostCurrent._altredgradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _altredcolors);
        mostCurrent._altredgradient.setCornerRadius(Common.DipToCurrent(50));
        mostCurrent._malebitmap.Initialize(File.getDirAssets(), "man.jpg");
        mostCurrent._femalebitmap.Initialize(File.getDirAssets(), "woman.jpg");
        mostCurrent._selectedids.Initialize();
        mostCurrent._selectedpositions.Initialize();
        mostCurrent._loadinglabel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._activity.AddView(mostCurrent._loadinglabel.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
        mostCurrent._loadinglabel.setText(BA.ObjectToCharSequence("    \u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc..."));
        mostCurrent._loadinglabel.setTextColor(Colors.Black);
        mostCurrent._loadinglabel.setTextSize(20.0F);
        mostCurrent._loadinglabel.setGravity(Gravity.CENTER_VERTICAL);
        mostCurrent._loadinglabel.setColor(Colors.RGB(250, 250, 250));
        mostCurrent._loadinglabel.setTypeface(main._appfont.getObject());
        _setlabeltextsize(mostCurrent._loadinglabel, mostCurrent._loadinglabel.getText(), 20.0F, 5.0F);
        mostCurrent._recyclerview.Initializer(mostCurrent.activityBA, "Amir").ListView().Build();
        mostCurrent._activity.AddView(mostCurrent._recyclerview.getObject(), 0,
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(84.0F, mostCurrent.activityBA));
        mostCurrent._swiperefresh._initialize(processBA, getObject(), "Amir", mostCurrent._recyclerview);
        mostCurrent._swiperefresh._setprogressbackgroundcolor(Colors.White);
        mostCurrent._swiperefresh._setcolorschemecolors(new int[]{Colors.RGB(173, 34, 37)});
        // Shadow below the top bar
        int[] _topshadowcolors = {Colors.ARGB(50, 150, 150, 150), Colors.ARGB(0, 0, 0, 0)};
        // Reuses the _greengradient field. After activity_create, it holds the bottom shadow
        // drawable, and the green drawable built above is no longer referenced by it.
        mostCurrent._greengradient = new GradientDrawable();
        mostCurrent._greengradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _topshadowcolors);
        LabelWrapper _sayelab = new LabelWrapper();
        _sayelab.Initialize(mostCurrent.activityBA, "sayelab");
        // The list occupies 8% to 92% of height. The top shadow overlaps the list's top edge by 1%
        // of width.
        mostCurrent._activity.AddView(_sayelab.getObject(), 0,
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA));
        _sayelab.setBackground(mostCurrent._greengradient.getObject());
        // Shadow above the bottom bar
        int[] _bottomshadowcolors = {Colors.ARGB(0, 0, 0, 0), Colors.ARGB(50, 150, 150, 150)};
        mostCurrent._greengradient = new GradientDrawable();
        mostCurrent._greengradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _bottomshadowcolors);
        LabelWrapper _sayelab2 = new LabelWrapper();
        _sayelab2.Initialize(mostCurrent.activityBA, "sayelab");
        // The bottom shadow ends exactly at 92% of height, where the bottom bar starts.
        mostCurrent._activity.AddView(_sayelab2.getObject(), 0,
                Common.PerYToCurrent(92.0F, mostCurrent.activityBA)
                - Common.PerXToCurrent(1.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(1.0F, mostCurrent.activityBA));
        _sayelab2.setBackground(mostCurrent._greengradient.getObject());
        mostCurrent._trashlabel.Initialize(mostCurrent.activityBA, "trash");
        mostCurrent._activity.AddView(mostCurrent._trashlabel.getObject(),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(12.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(12.0F, mostCurrent.activityBA));
        mostCurrent._trashlabel.setText(BA.ObjectToCharSequence(Common.Chr(59506)));
        mostCurrent._trashlabel.setTextColor(Colors.Black);
        mostCurrent._trashlabel.setGravity(Gravity.CENTER);
        _setlabeltextsize(mostCurrent._trashlabel, mostCurrent._trashlabel.getText(), 55.0F, 5.0F);
        mostCurrent._trashlabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        // The trash icon is visible only in selection mode. Back, an empty selection and
        // _trash_click all hide it again.
        mostCurrent._trashlabel.setVisible(false);
        SQL.CursorWrapper _usercursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._db.ExecQuery("SELECT * FROM login_user"));
        // Expects login_user to hold at least one row. On an empty table the cursor has no row 0
        // and GetString throws.
        _usercursor.setPosition(0);
        _currentuser = _usercursor.GetString("user");
        _usercursor.Close();
        // Must run before _load, because _load calls _refreshunreadcount, which writes to
        // _countlabel, and _countlabel is initialized here.
        _buildbottombar();
        // This cursor is replaced by the query in _load, which runs at the end of this method.
        mostCurrent._lastmasegcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._db.ExecQuery("SELECT * FROM lastmaseg ORDER by time DESC"));
        int[] _bluecolors = {Colors.ARGB(200, 64, 144, 217), Colors.ARGB(200, 64, 144, 217)};
        mostCurrent._bluegradient.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _bluecolors);
        mostCurrent._bluegradient.setCornerRadius(Common.DipToCurrent(15));
        _load();
        _fetchmessages();
        return "";
    }

    /**
     * Returning true consumes the key. Returning false lets HandleKeyDelayed finish the activity
     * on back.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        // Back key leaves selection mode first
        if (_keycode == KeyEvent.KEYCODE_BACK && mostCurrent._trashlabel.getVisible()) {
            mostCurrent._trashlabel.setVisible(false);
            // _load also clears the selection lists and row highlights, which hiding the icon
            // alone would not do.
            _load();
            return true;
        }
        return false;
    }

    /**
     * The page state is reset to 0 only when the user closes the activity, not when another page
     * covers it.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (_userclosed) {
            mostCurrent._activity.Finish();
            _pagestate = 0;
        }
        return "";
    }

    /**
     * Rebinds only the last clicked or long-clicked row, so it reflects changes made in the chat.
     * The full list refreshes through _fetchmessages.
     */
    public static String _activity_resume() throws Exception {
        _refreshunreadcount();
        mostCurrent._recyclerview.getAdapter2().NotifyItemChanged(_selecteditem);
        _fetchmessages();
        return "";
    }

    /**
     * Binds list row _index from _lastmasegcursor. This relies on the cursor's row order (lastmaseg
     * ORDER by time DESC) matching the order in which _load added items, so the two queries must
     * stay identical.
     */
    public static String _amir_onbindlayout(int _index, SimpleItemData _data) throws Exception {
        PanelWrapper _row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _data.getParent().GetView(0).getObject());
        mostCurrent._lastmasegcursor.setPosition(_index);
        // Tag holds ids, name, famil, img and tik separated by "@\u06af"
        _row.setTag(mostCurrent._lastmasegcursor.GetString("ids") + "@\u06af"
                + mostCurrent._lastmasegcursor.GetString("name") + "@\u06af"
                + mostCurrent._lastmasegcursor.GetString("famil") + "@\u06af"
                + mostCurrent._lastmasegcursor.GetString("img") + "@\u06af"
                + mostCurrent._lastmasegcursor.GetString("tik"));
        // GetView indices 0 to 6 follow the AddView order in _amir_oncreatelayout: avatar, status,
        // name, message, time, badge, arrow. Reordering or inserting views there breaks these
        // casts.
        mostCurrent._avatarimage = new ImageViewWrapper();
        mostCurrent._avatarimage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _row.GetView(0).getObject());
        mostCurrent._statusimage = new ImageViewWrapper();
        mostCurrent._statusimage = (ImageViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ImageViewWrapper(),
                (ImageView) _row.GetView(1).getObject());
        mostCurrent._namelabel = new LabelWrapper();
        mostCurrent._namelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row.GetView(2).getObject());
        mostCurrent._messagelabel = new LabelWrapper();
        mostCurrent._messagelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row.GetView(3).getObject());
        mostCurrent._timelabel = new LabelWrapper();
        mostCurrent._timelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row.GetView(4).getObject());
        mostCurrent._badgelabel = new LabelWrapper();
        mostCurrent._badgelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row.GetView(5).getObject());
        mostCurrent._arrowlabel = new LabelWrapper();
        mostCurrent._arrowlabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                (TextView) _row.GetView(6).getObject());
        // "00" and "11" select woman.jpg and man.jpg under the main._picbaseurl prefix. Any other
        // value is appended to that prefix as the image name.
        if (mostCurrent._lastmasegcursor.GetString("img").equals("00")) {
            mostCurrent._picasso.LoadUrl(main._picbaseurl + "woman.jpg")
                    .Resize(mostCurrent._avatarimage.getWidth(), mostCurrent._avatarimage.getHeight()).CenterCrop()
                    .IntoImageView(mostCurrent._avatarimage.getObject());
        } else if (mostCurrent._lastmasegcursor.GetString("img").equals("11")) {
            mostCurrent._picasso.LoadUrl(main._picbaseurl + "man.jpg")
                    .Resize(mostCurrent._avatarimage.getWidth(), mostCurrent._avatarimage.getHeight()).CenterCrop()
                    .IntoImageView(mostCurrent._avatarimage.getObject());
        } else {
            mostCurrent._picasso.LoadUrl(main._picbaseurl + mostCurrent._lastmasegcursor.GetString("img"))
                    .Resize(mostCurrent._avatarimage.getWidth(), mostCurrent._avatarimage.getHeight()).CenterCrop()
                    .IntoImageView(mostCurrent._avatarimage.getObject());
        }
        mostCurrent._namelabel.setTextColor(Colors.Black);
        mostCurrent._namelabel.setTextSize(20.0F);
        mostCurrent._namelabel.setTypeface(main._appfont.getObject());
        mostCurrent._namelabel.setGravity(Gravity.RIGHT);
        mostCurrent._namelabel.setText(BA.ObjectToCharSequence(mostCurrent._lastmasegcursor.GetString("name")
                + " " + mostCurrent._lastmasegcursor.GetString("famil")));
        _setlabeltextsize(mostCurrent._namelabel, mostCurrent._namelabel.getText(), 22.0F, 18.0F);
        _fitlabelwidth(mostCurrent._namelabel);
        // Right-aligns the name at 82% of screen width after _fitlabelwidth has set its width. On
        // 1080 px, a 300 px name gets left 885 - 300 = 585.
        mostCurrent._namelabel.setLeft(Common.PerXToCurrent(82.0F, mostCurrent.activityBA)
                - mostCurrent._namelabel.getWidth());
        mostCurrent._messagelabel.setTextSize(19.0F);
        mostCurrent._messagelabel.setTextColor(Colors.ARGB(100, 50, 50, 50));
        mostCurrent._messagelabel.setTypeface(main._appfont.getObject());
        mostCurrent._messagelabel.setGravity(Gravity.RIGHT);
        mostCurrent._messagelabel.setSingleLine(true);
        // Matches both directions of the conversation with newest ids first. Only row 0 is used,
        // as the preview and the tick source.
        SQL.CursorWrapper _messagesc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._db.ExecQuery2("SELECT * FROM mess WHERE (sender = ? and reciver = ? Or sender = ? and reciver = ?) ORDER by ids DESC",
                new String[]{String.valueOf(_currentuser), String.valueOf(mostCurrent._lastmasegcursor.GetString("ids")),
                String.valueOf(mostCurrent._lastmasegcursor.GetString("ids")), String.valueOf(_currentuser)}));
        // 99: last message was received, otherwise the read flag of the sent message
        int _tickstate;
        if (_messagesc.getRowCount() > 0) {
            _messagesc.setPosition(0);
            String _preview = _messagesc.GetString("text");
            if (_messagesc.GetString("sender").equals(_currentuser)) {
                // The read flag is stored as text and parsed through double, so "1" and "1.0" both
                // give 1. A non-numeric value throws NumberFormatException.
                _tickstate = (int) Double.parseDouble(_messagesc.GetString("red"));
            } else {
                // Only received texts are Base64 decoded. A message whose sender is the current
                // user is shown as stored.
                _preview = _decodetext(_preview);
                _tickstate = 99;
            }
            // The check matches the substring anywhere in the text, so any message containing
            // ".jpg" or ".wav" is replaced by the fixed caption.
            if (_preview.contains(".jpg")) {
                _preview = "\u062a\u0635\u0648\u06cc\u0631";
            } else if (_preview.contains(".wav")) {
                _preview = "\u067e\u06cc\u0627\u0645 \u0635\u0648\u062a\u06cc";
            }
            // The width budget is the message label width minus 20% of screen width. On a 1080 px
            // wide screen that is about 669 - 216 = 453 px, measured at size 12. A preview cut to
            // that width ends in "...".
            if (_trimtextwidth(_preview, main._appfont, 12, mostCurrent._messagelabel.getWidth()
                    - Common.PerXToCurrent(20.0F, mostCurrent.activityBA)).length() < _preview.length()) {
                mostCurrent._messagelabel.setText(BA.ObjectToCharSequence(_trimtextwidth(_preview,
                        main._appfont, 12,
                        mostCurrent._messagelabel.getWidth()
                        - Common.PerXToCurrent(20.0F, mostCurrent.activityBA)) + "..."));
            } else {
                mostCurrent._messagelabel.setText(BA.ObjectToCharSequence(_trimtextwidth(_preview,
                        main._appfont, 12,
                        mostCurrent._messagelabel.getWidth()
                        - Common.PerXToCurrent(20.0F, mostCurrent.activityBA))));
            }
            mostCurrent._timelabel.setTypeface(mostCurrent._boldfont.getObject());
            mostCurrent._timelabel.setTextColor(Colors.ARGB(100, 50, 50, 50));
            mostCurrent._timelabel.setGravity(Gravity.LEFT);
            // The time column holds epoch milliseconds, possibly with a decimal part. Year, month
            // and day are taken in the device time zone and passed to PersianDate, joined with
            // "/".
            int _year = DateTime.GetYear((long) Double.parseDouble(_messagesc.GetString("time")));
            int _month = DateTime.GetMonth((long) Double.parseDouble(_messagesc.GetString("time")));
            mostCurrent._timelabel.setText(BA.ObjectToCharSequence(mostCurrent._persiandate.getDate(_year, _month,
                    DateTime.GetDayOfMonth((long) Double.parseDouble(_messagesc.GetString("time"))), "/")));
        } else {
            // With no messages, the tick state is 99, so no arrow is shown, and the time label is
            // cleared.
            mostCurrent._messagelabel.setText(BA.ObjectToCharSequence(""));
            mostCurrent._timelabel.setText(BA.ObjectToCharSequence(""));
            _tickstate = 99;
        }
        _messagesc.Close();
        _setlabeltextsize(mostCurrent._messagelabel, mostCurrent._messagelabel.getText(), 20.0F, 18.0F);
        _setlabeltextsize(mostCurrent._timelabel, mostCurrent._timelabel.getText(), 15.0F, 5.0F);
        _fitlabelwidth(mostCurrent._timelabel);
        mostCurrent._badgelabel.setBackground(mostCurrent._redgradient.getObject());
        mostCurrent._badgelabel.setGravity(Gravity.CENTER);
        mostCurrent._badgelabel.setTextSize(15.0F);
        mostCurrent._badgelabel.setTextColor(Colors.White);
        mostCurrent._badgelabel.setTypeface(main._appfont.getObject());
        // Counts only unread messages from this partner to the current user. The badge shows that
        // count and is hidden at zero.
        SQL.CursorWrapper _countc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._db.ExecQuery2("SELECT * FROM mess WHERE red=0 and reciver = ? and sender = ? ORDER by ids DESC",
                new String[]{String.valueOf(_currentuser), String.valueOf(mostCurrent._lastmasegcursor.GetString("ids"))}));
        if (_countc.getRowCount() == 0) {
            mostCurrent._badgelabel.setVisible(false);
        } else {
            mostCurrent._badgelabel.setVisible(true);
            mostCurrent._badgelabel.setText(BA.ObjectToCharSequence(_countc.getRowCount()));
        }
        _countc.Close();
        // Places the arrow just right of the time text. For example, a time width of 150 px plus
        // 4% of 1080 px (43) gives left 193.
        mostCurrent._arrowlabel.setLeft(mostCurrent._timelabel.getWidth()
                + Common.PerXToCurrent(4.0F, mostCurrent.activityBA));
        mostCurrent._arrowlabel.setTextColor(Colors.RGB(108, 166, 90));
        // Tick values other than 0 and 1 (received, or a pending send with red 3 to 7) hide the
        // arrow.
        if (_tickstate == 99) {
            mostCurrent._arrowlabel.setVisible(false);
        } else if (_tickstate == 0) {
            mostCurrent._arrowlabel.setVisible(true);
            mostCurrent._arrowlabel.setText(BA.ObjectToCharSequence(Common.Chr(59510)));
        } else if (_tickstate == 1) {
            mostCurrent._arrowlabel.setVisible(true);
            mostCurrent._arrowlabel.setText(BA.ObjectToCharSequence(Common.Chr(59511)));
        } else {
            mostCurrent._arrowlabel.setVisible(false);
        }
        _setlabeltextsize(mostCurrent._arrowlabel, mostCurrent._arrowlabel.getText(), 20.0F, 5.0F);
        mostCurrent._arrowlabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        // The online column is parsed as a number. Any value above zero shows on.png, and zero or
        // below shows off.png.
        if (Double.parseDouble(mostCurrent._lastmasegcursor.GetString("online")) > 0.0) {
            mostCurrent._statusimage.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "on.png").getObject());
        } else {
            mostCurrent._statusimage.SetBackgroundImageNew(Common.LoadBitmap(File.getDirAssets(), "off.png").getObject());
        }
        mostCurrent._statusimage.setGravity(Gravity.FILL);
        return "";
    }

    /**
     * Builds the row template. The 18.2%-of-width height must match the item height passed to
     * AddCustomItem in _load.
     */
    public static String _amir_oncreatelayout(SimpleItemData _data) throws Exception {
        PanelWrapper _row = new PanelWrapper();
        _row.Initialize(mostCurrent.activityBA, "Panel");
        _data.getParent()
                .AddView(_row.getObject(), 0, 0, Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(18.2F, mostCurrent.activityBA));
        mostCurrent._avatarimage.Initialize(mostCurrent.activityBA, "");
        _row.AddView(mostCurrent._avatarimage.getObject(),
                Common.PerXToCurrent(83.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA));
        mostCurrent._statusimage.Initialize(mostCurrent.activityBA, "");
        // The status image occupies the same rectangle as the avatar. Because it is added after
        // the avatar, it draws on top.
        _row.AddView(mostCurrent._statusimage.getObject(),
                Common.PerXToCurrent(83.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(1.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(15.0F, mostCurrent.activityBA));
        mostCurrent._namelabel.Initialize(mostCurrent.activityBA, "");
        // The name label spans 10% to 82% of the width. _amir_onbindlayout uses the same 82% as
        // the right edge after resizing the label.
        _row.AddView(mostCurrent._namelabel.getObject(),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(0.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(72.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(7.5F, mostCurrent.activityBA));
        mostCurrent._messagelabel.Initialize(mostCurrent.activityBA, "");
        _row.AddView(mostCurrent._messagelabel.getObject(),
                Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(7.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(62.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(7.5F, mostCurrent.activityBA));
        mostCurrent._timelabel.Initialize(mostCurrent.activityBA, "");
        _row.AddView(mostCurrent._timelabel.getObject(),
                Common.PerXToCurrent(2.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(20.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA));
        mostCurrent._badgelabel.Initialize(mostCurrent.activityBA, "");
        _row.AddView(mostCurrent._badgelabel.getObject(),
                Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(7.5F, mostCurrent.activityBA),
                Common.PerXToCurrent(6.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(6.0F, mostCurrent.activityBA));
        mostCurrent._arrowlabel.Initialize(mostCurrent.activityBA, "");
        _row.AddView(mostCurrent._arrowlabel.getObject(),
                Common.PerXToCurrent(4.0F, mostCurrent.activityBA), 0,
                Common.PerXToCurrent(8.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(8.0F, mostCurrent.activityBA));
        LabelWrapper _goda2 = new LabelWrapper();
        _goda2.Initialize(mostCurrent.activityBA, "goda2");
        // The divider is 0.1% of width thick at 18% of width from the row top, just inside the
        // 18.2% row height.
        _row.AddView(_goda2.getObject(), Common.PerXToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(18.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(96.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(0.1F, mostCurrent.activityBA));
        _goda2.setColor(Colors.RGB(198, 198, 198));
        return "";
    }

    public static String _amir_onitemclick(PanelWrapper _view, int _position) throws Exception {
        // A long click is followed by a click event that must be skipped
        if (_ignorenextclick) {
            _ignorenextclick = false;
            return "";
        }
        PanelWrapper _row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _view.GetView(0).getObject());
        // The tag is split back into ids, name, famil, img and tik at indices 0 to 4.
        String[] _parts = Regex.Split("@\u06af", BA.ObjectToString(_row.getTag()));
        _selecteditem = _position;
        // Outside selection mode, a click opens the chat with this row's fields. Inside selection
        // mode, it toggles the row's selection.
        if (!mostCurrent._trashlabel.getVisible()) {
            chat._partnerid = _parts[0];
            chat._avatarid = _parts[3];
            chat._partnername = _parts[1];
            chat._partnerfamily = _parts[2];
            Common.StartActivity(processBA, chat.getObject());
            mycode._setactivitytransition(mostCurrent.activityBA, "file3", "file4");
        } else if (mostCurrent._selectedids.IndexOf(_parts[0]) == -1) {
            _view.setColor(Colors.ARGB(100, 173, 34, 37));
            mostCurrent._selectedids.Add(_parts[0]);
            mostCurrent._selectedpositions.Add(_position);
        } else {
            // The position is looked up by value and then removed by index, so the order of
            // entries in the list does not matter.
            mostCurrent._selectedpositions.RemoveAt(mostCurrent._selectedpositions.IndexOf(_position));
            mostCurrent._selectedids.RemoveAt(mostCurrent._selectedids.IndexOf(_parts[0]));
            _view.setColor(android.graphics.Color.TRANSPARENT);
            // Removing the last selected row leaves selection mode without calling _load. Each
            // row's colour has already been reset individually.
            if (mostCurrent._selectedids.getSize() == 0) {
                mostCurrent._trashlabel.setVisible(false);
            }
        }
        return "";
    }

    /**
     * A long click always toggles selection and enters selection mode when it adds a row. The flag
     * makes the click event that follows return without toggling again.
     */
    public static String _amir_onitemlongclick(PanelWrapper _view, int _position) throws Exception {
        _ignorenextclick = true;
        _selecteditem = _position;
        PanelWrapper _row = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) _view.GetView(0).getObject());
        String[] _parts = Regex.Split("@\u06af", BA.ObjectToString(_row.getTag()));
        if (mostCurrent._selectedids.IndexOf(_parts[0]) == -1) {
            _view.setColor(Colors.ARGB(100, 173, 34, 37));
            mostCurrent._selectedids.Add(_parts[0]);
            mostCurrent._selectedpositions.Add(_position);
            mostCurrent._trashlabel.setVisible(true);
        } else {
            mostCurrent._selectedpositions.RemoveAt(mostCurrent._selectedpositions.IndexOf(_position));
            mostCurrent._selectedids.RemoveAt(mostCurrent._selectedids.IndexOf(_parts[0]));
            _view.setColor(android.graphics.Color.TRANSPARENT);
            if (mostCurrent._selectedids.getSize() == 0) {
                mostCurrent._trashlabel.setVisible(false);
            }
        }
        return "";
    }

    public static String _amir_onrefresh() throws Exception {
        mostCurrent._loadinglabel.setText(BA.ObjectToCharSequence("    \u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc..."));
        _fetchmessages();
        return "";
    }

    public static String _closeactivity() throws Exception {
        mostCurrent._activity.Finish();
        return "";
    }

    /**
     * Base64 bytes are decoded as UTF-16. Java's UTF-16 decoder honours a byte order mark and
     * assumes big-endian without one.
     */
    public static String _decodetext(String _s) throws Exception {
        byte[] _bytes = new StringUtils().DecodeBase64(_s);
        return Common.BytesToString(_bytes, 0, _bytes.length, "UTF-16");
    }

    /**
     * Runs each time an instance is created, from afterFirstLayout. It replaces all per-activity
     * objects, so labels and selection lists start empty for the new instance.
     */
    public static String _globals() throws Exception {
        mostCurrent._picasso = new Picasso();
        _ignorenextclick = false;
        mostCurrent._httpjob = new httpjob();
        mostCurrent._lastmasegcursor = new SQL.CursorWrapper();
        mostCurrent._persiandate = new PersianDate();
        mostCurrent._namelabel = new LabelWrapper();
        mostCurrent._messagelabel = new LabelWrapper();
        mostCurrent._timelabel = new LabelWrapper();
        mostCurrent._badgelabel = new LabelWrapper();
        mostCurrent._arrowlabel = new LabelWrapper();
        mostCurrent._loadinglabel = new LabelWrapper();
        mostCurrent._jsonparser = new JSONParser();
        mostCurrent._userlist = new List();
        mostCurrent._appcompat = new AppCompatBase();
        mostCurrent._headerpanel = new PanelWrapper();
        mostCurrent._boldfont = new TypefaceWrapper();
        mostCurrent._boldfont = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.LoadFromAssets("irsansbold.ttf"));
        mostCurrent._titlelabel = new LabelWrapper();
        mostCurrent._subtitlelabel = new LabelWrapper();
        _xuihelper = new B4XViewWrapper.XUI();
        mostCurrent._avatarimage = new ImageViewWrapper();
        mostCurrent._statusimage = new ImageViewWrapper();
        mostCurrent._namelabel = new LabelWrapper();
        mostCurrent._countlabel = new LabelWrapper();
        mostCurrent._setingbadgelabel = new LabelWrapper();
        mostCurrent._trashlabel = new LabelWrapper();
        mostCurrent._panelbuttonone = new ButtonWrapper();
        mostCurrent._panelbuttontwo = new ButtonWrapper();
        mostCurrent._panelbuttonthree = new ButtonWrapper();
        mostCurrent._settingsmap = new Map();
        _idslist = "";
        mostCurrent._redgradient = new GradientDrawable();
        mostCurrent._greengradient = new GradientDrawable();
        mostCurrent._altredgradient = new GradientDrawable();
        mostCurrent._bluegradient = new GradientDrawable();
        mostCurrent._customdialog = new InputDialog.CustomLayoutDialog();
        mostCurrent._malebitmap = new CanvasWrapper.BitmapWrapper();
        mostCurrent._femalebitmap = new CanvasWrapper.BitmapWrapper();
        _pagenumber = 0;
        _selecteditem = 0;
        _loadlimit = 20;
        mostCurrent._recyclerview = new Amir_RecyclerView();
        mostCurrent._listadapter = new Amir_RVSimpleAdapter();
        mostCurrent._selectedids = new List();
        mostCurrent._selectedpositions = new List();
        mostCurrent._swiperefresh = new ax_rvswiperefreshlayout();
        return "";
    }

    public static String _home_click() throws Exception {
        Common.StartActivity(processBA, users.getObject());
        _pagestate = 1;
        mycode._setactivitytransition(mostCurrent.activityBA, "fade1", "fade2");
        return "";
    }

    /**
     * switchObjectToInt returns the matching index, and only "delchat" (index 0) is acted on, by
     * logging. On failure, the user chooses between retrying and closing the app.
     */
    public static String _jobdone(httpjob _job) throws Exception {
        if (_job._success) {
            if (BA.switchObjectToInt(_job._jobname, "delchat", "showcontacts", "showlast") == 0) {
                Common.LogImpl("715335429", "del", 0);
            }
        } else {
            int _result = Common.Msgbox2(
                    BA.ObjectToCharSequence("\u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0634\u0645\u0627 \u0636\u0639\u06cc\u0641 \u06cc\u0627 \u0642\u0637\u0639 \u0645\u06cc \u0628\u0627\u0634\u062f"),
                    BA.ObjectToCharSequence(""), "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f", "",
                    "\u0628\u0633\u062a\u0646 \u0628\u0631\u0646\u0627\u0645\u0647",
                    Common.LoadBitmap(File.getDirAssets(), "profob.png").getObject(), mostCurrent.activityBA);
            // The positive button is retry
            if (_result == DialogResponse.POSITIVE) {
                // Retry resets the paging fields to the same values _globals sets (0, 0, 20)
                // before fetching again.
                _pagenumber = 0;
                _selecteditem = 0;
                _loadlimit = 20;
                Common.ProgressDialogShow2(mostCurrent.activityBA,
                        BA.ObjectToCharSequence("\u062f\u0631\u062d\u0627\u0644 \u0628\u0627\u0631\u06af\u0632\u0627\u0631\u06cc"),
                        false);
                _fetchmessages();
            } else {
                // Any answer other than retry ends the whole application, not just this activity.
                Common.ExitApplication();
            }
        }
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Rebuilds the list from lastmaseg. It clears the selection, re-queries, and attaches a fresh
     * adapter, so every row is bound again and all highlight colours are dropped.
     */
    public static String _load() throws Exception {
        mostCurrent._selectedpositions.Clear();
        mostCurrent._selectedids.Clear();
        if (mostCurrent._lastmasegcursor.IsInitialized()) {
            mostCurrent._lastmasegcursor.Close();
        }
        mostCurrent._lastmasegcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._db.ExecQuery("SELECT * FROM lastmaseg ORDER by time DESC"));
        mostCurrent._listadapter.Initialize(processBA, "Amir");
        mostCurrent._recyclerview.setAdapter((RecyclerView.Adapter) mostCurrent._listadapter.getObject());
        _idslist = "";
        PanelWrapper _rowpanel = new PanelWrapper();
        _rowpanel.Initialize(mostCurrent.activityBA, "Panel");
        int _last = mostCurrent._lastmasegcursor.getRowCount() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            mostCurrent._lastmasegcursor.setPosition(_i);
            // Prepending gives the ids in reverse cursor order with a trailing comma. For example,
            // rows with ids 5, 3, 8 give "8,3,5,".
            _idslist = mostCurrent._lastmasegcursor.GetString("ids") + "," + _idslist;
            // Adds one item per cursor row, so the item count always equals the cursor's row
            // count, which _amir_onbindlayout relies on.
            mostCurrent._listadapter.AddCustomItem(4, _rowpanel.getObject(),
                    Common.PerXToCurrent(18.2F, mostCurrent.activityBA));
        }
        Common.ProgressDialogHide();
        _refreshunreadcount();
        return "";
    }

    public static String _loadmessag() throws Exception {
        if (_pagestate == 2) {
            _pagestate = 1;
            _load();
        }
        mostCurrent._loadinglabel.setText(BA.ObjectToCharSequence("    \u067e\u06cc\u0627\u0645 \u0647\u0627"));
        Common.ProgressDialogHide();
        mostCurrent._swiperefresh._setrefreshing(false);
        return "";
    }

    public static String _matnhome_click() throws Exception {
        _home_click();
        return "";
    }

    public static String _matnperson_click() throws Exception {
        _person_click();
        return "";
    }

    public static String _matnsearch_click() throws Exception {
        _search_click();
        return "";
    }

    public static String _matnseting_click() throws Exception {
        _seting_click();
        return "";
    }

    /**
     * Builds the bottom bar. Tabs are centred near 10, 30, 50, 70 and 90% of width. Each icon is a
     * square 6% of height wide, shifted left by 2% of height. On 1080x1920, home's icon is 115 px
     * at left 540 - 38 = 502.
     */
    public static String _buildbottombar() throws Exception {
        PanelWrapper _pans = new PanelWrapper();
        _pans.Initialize(mostCurrent.activityBA, "pans");
        mostCurrent._activity.AddView(_pans.getObject(), 0,
                Common.PerYToCurrent(92.0F, mostCurrent.activityBA),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(8.0F, mostCurrent.activityBA));
        _pans.setColor(Colors.RGB(250, 250, 250));
        LabelWrapper _homelabel = new LabelWrapper();
        LabelWrapper _matnhome = new LabelWrapper();
        _homelabel.Initialize(mostCurrent.activityBA, "home");
        _matnhome.Initialize(mostCurrent.activityBA, "matnhome");
        LabelWrapper _searchlabel = new LabelWrapper();
        LabelWrapper _matnsearch = new LabelWrapper();
        _searchlabel.Initialize(mostCurrent.activityBA, "search");
        _matnsearch.Initialize(mostCurrent.activityBA, "matnsearch");
        LabelWrapper _setinglabel = new LabelWrapper();
        LabelWrapper _matnseting = new LabelWrapper();
        _setinglabel.Initialize(mostCurrent.activityBA, "seting");
        _matnseting.Initialize(mostCurrent.activityBA, "matnseting");
        LabelWrapper _messaglabel = new LabelWrapper();
        LabelWrapper _matnmessag = new LabelWrapper();
        _messaglabel.Initialize(mostCurrent.activityBA, "messag");
        _matnmessag.Initialize(mostCurrent.activityBA, "matnmessag");
        LabelWrapper _personlabel = new LabelWrapper();
        LabelWrapper _matnperson = new LabelWrapper();
        _personlabel.Initialize(mostCurrent.activityBA, "person");
        _matnperson.Initialize(mostCurrent.activityBA, "matnperson");
        _personlabel.setTextColor(Colors.RGB(150, 150, 150));
        _matnperson.setTextColor(Colors.RGB(150, 150, 150));
        _pans.AddView(_personlabel.getObject(),
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
        // Reads the icon's left and width right after AddView, which returns the values just
        // passed. The caption starts 5% of width left of the icon and is icon width + 10% of width
        // - 2% of height wide. For example, 115 + 108 - 38 = 185 px.
        _pans.AddView(_matnperson.getObject(),
                _personlabel.getLeft() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(4.5F, mostCurrent.activityBA),
                _personlabel.getWidth() + Common.PerXToCurrent(10.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
        _personlabel.setText(BA.ObjectToCharSequence(Common.Chr(59389)));
        // Starting at 500 lets _setlabeltextsize shrink the text to the largest size whose height
        // fits the 6%-of-height label.
        _setlabeltextsize(_personlabel, _personlabel.getText(), 500.0F, 5.0F);
        _personlabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _matnperson.setText(BA.ObjectToCharSequence("\u067e\u0631\u0648\u0641\u0627\u06cc\u0644"));
        _matnperson.setGravity(Gravity.CENTER);
        _setlabeltextsize(_matnperson, _matnperson.getText(), 500.0F, 5.0F);
        _pans.AddView(_searchlabel.getObject(),
                Common.PerXToCurrent(30.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
        _searchlabel.setTextColor(Colors.RGB(150, 150, 150));
        _matnsearch.setTextColor(Colors.RGB(150, 150, 150));
        _pans.AddView(_matnsearch.getObject(),
                _searchlabel.getLeft() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(4.5F, mostCurrent.activityBA),
                _searchlabel.getWidth() + Common.PerXToCurrent(10.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
        _searchlabel.setText(BA.ObjectToCharSequence(Common.Chr(59574)));
        _setlabeltextsize(_searchlabel, _searchlabel.getText(), 500.0F, 5.0F);
        _searchlabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _matnsearch.setText(BA.ObjectToCharSequence("\u062c\u0633\u062a\u062c\u0648"));
        _matnsearch.setGravity(Gravity.CENTER);
        _setlabeltextsize(_matnsearch, _matnsearch.getText(), 500.0F, 5.0F);
        _pans.AddView(_homelabel.getObject(),
                Common.PerXToCurrent(50.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
        _homelabel.setTextColor(Colors.RGB(150, 150, 150));
        _matnhome.setTextColor(Colors.RGB(150, 150, 150));
        _pans.AddView(_matnhome.getObject(),
                _homelabel.getLeft() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(4.5F, mostCurrent.activityBA),
                _homelabel.getWidth() + Common.PerXToCurrent(10.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
        _homelabel.setText(BA.ObjectToCharSequence(Common.Chr(59530)));
        _setlabeltextsize(_homelabel, _homelabel.getText(), 500.0F, 5.0F);
        _homelabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _matnhome.setText(BA.ObjectToCharSequence("\u062e\u0627\u0646\u0647"));
        _matnhome.setGravity(Gravity.CENTER);
        _setlabeltextsize(_matnhome, _matnhome.getText(), 500.0F, 5.0F);
        _pans.AddView(_messaglabel.getObject(),
                Common.PerXToCurrent(70.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
        // The current page is highlighted
        _messaglabel.setTextColor(Colors.RGB(173, 34, 37));
        _matnmessag.setTextColor(Colors.RGB(173, 34, 37));
        _pans.AddView(_matnmessag.getObject(),
                _messaglabel.getLeft() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(4.5F, mostCurrent.activityBA),
                _messaglabel.getWidth() + Common.PerXToCurrent(10.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
        _messaglabel.setText(BA.ObjectToCharSequence(Common.Chr(57535)));
        _setlabeltextsize(_messaglabel, _messaglabel.getText(), 500.0F, 5.0F);
        _messaglabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _matnmessag.setText(BA.ObjectToCharSequence("\u0686\u062a"));
        _matnmessag.setGravity(Gravity.CENTER);
        _setlabeltextsize(_matnmessag, _matnmessag.getText(), 500.0F, 5.0F);
        // One drawable is shared as the background of both the count badge and the settings badge.
        int[] _clr = {Colors.Red, Colors.Red};
        GradientDrawable _grd = new GradientDrawable();
        _grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "BOTTOM_TOP"), _clr);
        _grd.setCornerRadius(Common.DipToCurrent(50));
        mostCurrent._countlabel.Initialize(mostCurrent.activityBA, "");
        // The count badge sits at 75% of width, over the chat icon's upper right. Its text and
        // visibility come from _refreshunreadcount.
        _pans.AddView(mostCurrent._countlabel.getObject(),
                Common.PerXToCurrent(75.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(2.2F, mostCurrent.activityBA),
                Common.PerYToCurrent(2.2F, mostCurrent.activityBA));
        mostCurrent._countlabel.setBackground(_grd.getObject());
        mostCurrent._countlabel.setGravity(Gravity.CENTER);
        mostCurrent._countlabel.setTextSize(11.0F);
        mostCurrent._countlabel.setTextColor(Colors.White);
        mostCurrent._countlabel.setTypeface(main._appfont.getObject());
        mostCurrent._countlabel.setVisible(false);
        _pans.AddView(_setinglabel.getObject(),
                Common.PerXToCurrent(90.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(6.0F, mostCurrent.activityBA));
        _setinglabel.setTextColor(Colors.RGB(150, 150, 150));
        _matnseting.setTextColor(Colors.RGB(150, 150, 150));
        _pans.AddView(_matnseting.getObject(),
                _setinglabel.getLeft() - Common.PerXToCurrent(5.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(4.5F, mostCurrent.activityBA),
                _setinglabel.getWidth() + Common.PerXToCurrent(10.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(3.0F, mostCurrent.activityBA));
        _setinglabel.setText(BA.ObjectToCharSequence(Common.Chr(59576)));
        _setlabeltextsize(_setinglabel, _setinglabel.getText(), 500.0F, 5.0F);
        _setinglabel.setTypeface(TypefaceWrapper.getMATERIALICONS());
        _matnseting.setText(BA.ObjectToCharSequence("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a"));
        _matnseting.setGravity(Gravity.CENTER);
        _setlabeltextsize(_matnseting, _matnseting.getText(), 500.0F, 5.0F);
        mostCurrent._setingbadgelabel.Initialize(mostCurrent.activityBA, "");
        _pans.AddView(mostCurrent._setingbadgelabel.getObject(),
                Common.PerXToCurrent(95.0F, mostCurrent.activityBA)
                - Common.PerYToCurrent(2.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(0.5F, mostCurrent.activityBA),
                Common.PerYToCurrent(2.2F, mostCurrent.activityBA),
                Common.PerYToCurrent(2.2F, mostCurrent.activityBA));
        mostCurrent._setingbadgelabel.setVisible(false);
        mostCurrent._setingbadgelabel.setBackground(_grd.getObject());
        mostCurrent._setingbadgelabel.setGravity(Gravity.CENTER);
        mostCurrent._setingbadgelabel.setTextSize(11.0F);
        mostCurrent._setingbadgelabel.setTextColor(Colors.White);
        // The settings badge always reads "1" and is shown only while chat._vipdays is 0.
        mostCurrent._setingbadgelabel.setText(BA.ObjectToCharSequence("1"));
        mostCurrent._setingbadgelabel.setTypeface(main._appfont.getObject());
        if (chat._vipdays == 0) {
            mostCurrent._setingbadgelabel.setVisible(true);
        }
        return "";
    }

    public static String _person_click() throws Exception {
        Common.StartActivity(processBA, person1.getObject());
        _pagestate = 1;
        mycode._setactivitytransition(mostCurrent.activityBA, "fade1", "fade2");
        return "";
    }

    /**
     * Runs once per process, so these static values survive across instances of this activity.
     */
    public static String _process_globals() throws Exception {
        _currentuser = "";
        _database = new SQL();
        _lastvalue = "";
        _pendingtext = "";
        _pendingcount = 0;
        _xuihelper = new B4XViewWrapper.XUI();
        _datamap = new Map();
        _contactlist = new List();
        _messagelist = new List();
        _pagestate = 0;
        return "";
    }

    /**
     * Counts unread messages to the current user from all partners. It stores the total in
     * users._unreadcount, where the other activity can also read it.
     */
    public static String _refreshunreadcount() throws Exception {
        SQL.CursorWrapper _countc = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                main._db.ExecQuery2("SELECT * FROM mess WHERE red=0 and reciver = ? ORDER by time DESC",
                new String[]{String.valueOf(_currentuser)}));
        users._unreadcount = _countc.getRowCount();
        _countc.Close();
        mostCurrent._countlabel.setText(BA.ObjectToCharSequence(users._unreadcount));
        if (users._unreadcount > 0) {
            mostCurrent._countlabel.setVisible(true);
        } else {
            mostCurrent._countlabel.setVisible(false);
        }
        return "";
    }

    public static String _search_click() throws Exception {
        Common.StartActivity(processBA, serch1.getObject());
        _pagestate = 1;
        mycode._setactivitytransition(mostCurrent.activityBA, "fade1", "fade2");
        return "";
    }

    /**
     * setClipToOutline exists only from API 21, so older devices skip the call.
     */
    public static String _setcliptooutline(PanelWrapper _panel) throws Exception {
        if (Phone.getSdkVersion() >= 21) {
            ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _panel.getObject()))
                    .RunMethod("setClipToOutline", new Object[]{true});
        }
        return "";
    }

    public static String _seting_click() throws Exception {
        Common.StartActivity(processBA, seting1.getObject());
        _pagestate = 1;
        mycode._setactivitytransition(mostCurrent.activityBA, "fade1", "fade2");
        return "";
    }

    public static Common.ResumableSubWrapper _setlabeltextsize(LabelWrapper _label, String _text, float _maxfontsize,
            float _minfontsize) throws Exception {
        ResumableSub_SetLabelTextSize rsub = new ResumableSub_SetLabelTextSize(null, _label, _text, _maxfontsize,
                _minfontsize);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Sets the width to the measured single-line text width with no padding, using the label's
     * current typeface and size.
     */
    public static String _fitlabelwidth(LabelWrapper _lbl) throws Exception {
        CanvasWrapper _cvs = new CanvasWrapper();
        _cvs.Initialize(mostCurrent._activity.getObject());
        _lbl.setWidth((int) _cvs.MeasureStringWidth(_lbl.getText(), _lbl.getTypeface(), _lbl.getTextSize()));
        return "";
    }

    /**
     * Sends a form body built by string concatenation. The result goes to message_recieved under
     * the job name "masseg", not to _jobdone here. idsload is _idslist as left by the last _load,
     * or "" before the first one.
     */
    public static String _fetchmessages() throws Exception {
        // A job of its own each time: create and resume both ask at once, and one shared job hands
        // both answers the last body, losing the messages of the first.
        httpjob _job = new httpjob();
        _job._initialize(processBA, "masseg", message_recieved.getObject());
        _job._poststring(main._baseurl + "showmessagexx.php",
                "me=" + _currentuser + "&poshid=" + main._pushid + "&idsload=" + _idslist);
        return "";
    }

    /**
     * For each selected id, deletes the summary row and the whole conversation in both directions.
     * Each statement runs separately, and _load then clears the selection.
     */
    public static String _trash_click() throws Exception {
        mostCurrent._trashlabel.setVisible(false);
        int _last = mostCurrent._selectedids.getSize() - 1;
        for (int _i = 0; _i <= _last; _i++) {
            main._db.ExecNonQuery2("DELETE FROM lastmaseg WHERE ids = ?",
                    Common.ArrayToList(new Object[]{BA.ObjectToString(mostCurrent._selectedids.Get(_i))}));
            main._db.ExecNonQuery2("DELETE FROM mess WHERE sender = ? and reciver = ? Or sender = ? and reciver = ?",
                    Common.ArrayToList(new Object[]{_currentuser,
                    BA.ObjectToString(mostCurrent._selectedids.Get(_i)),
                    BA.ObjectToString(mostCurrent._selectedids.Get(_i)),
                    _currentuser}));
        }
        _load();
        return "";
    }

    public static String _trimtextwidth(String _originaltext, TypefaceWrapper _font, int _fontsize,
            int _maxwidth) throws Exception {
        CanvasWrapper _cvs = new CanvasWrapper();
        _cvs.Initialize(mostCurrent._activity.getObject());
        String _acttext = _originaltext;
        int _width = (int) _cvs.MeasureStringWidth(_acttext, _font.getObject(), _fontsize);
        if (_width >= _maxwidth) {
            // Drops one trailing character per pass until the measured width falls below
            // _maxwidth. A text 500 px wide with a 453 px limit loses characters until it measures
            // under 453.
            for (; _width >= _maxwidth; _width = (int) _cvs.MeasureStringWidth(_acttext, _font.getObject(), _fontsize)) {
                _acttext = _acttext.substring(0, _acttext.length() - 1);
            }
        }
        return _acttext;
    }

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (messag1.afterFirstLayout) {
                return;
            }
            if (messag1.mostCurrent == null) {
                return;
            }
            // A width of 0 means the layout has not been measured yet, so this retries every 5 ms.
            if (messag1.mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Pins the layout to its first measured size.
            messag1.mostCurrent.layout.getLayoutParams().height = messag1.mostCurrent.layout.getHeight();
            messag1.mostCurrent.layout.getLayoutParams().width = messag1.mostCurrent.layout.getWidth();
            messag1.afterFirstLayout = true;
            messag1.mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            messag1.processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean handled = (Boolean) messag1.processBA.raiseEvent2(messag1.this._activity, false, "activity_keypress",
                    false, keyCode);
            // Only an explicit false returns control. Back then finishes this activity, and other
            // keys fall through to default handling.
            if (handled != null && !handled) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    messag1.this.finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            messag1 current = messag1.mostCurrent;
            // Runs only if the instance that posted this message is still mostCurrent. The weak
            // reference does not keep a replaced activity alive.
            if (current != null && current == activity.get()) {
                messag1.processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (messag1) Resume **");
                if (current != messag1.mostCurrent) {
                    return;
                }
                messag1.processBA.raiseEvent(current._activity, "activity_resume", null);
            }
        }
    }

    public static class ResumableSub_SetLabelTextSize extends BA.ResumableSub {
        float fontSize = 0.0F;
        int textHeight = 0;
        StringUtils stringUtils = null;
        Reflection reflection = null;
        messag1 parent;
        LabelWrapper label;
        String text;
        float maxFontSize;
        float minFontSize;

        public ResumableSub_SetLabelTextSize(messag1 parent, LabelWrapper label, String text, float maxFontSize,
                float minFontSize) {
            this.parent = parent;
            this.label = label;
            this.text = text;
            this.maxFontSize = maxFontSize;
            this.minFontSize = minFontSize;
        }

        // Shrinks the text size until the text fits the label height or the minimum size is reached
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // No state in this loop waits, so resume runs to completion inside _setlabeltextsize.
            // The label's final size is set before the caller's next line runs.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        fontSize = maxFontSize;
                        textHeight = 0;
                        stringUtils = new StringUtils();
                        (reflection = new Reflection()).Target = label.getObject();
                        // setLineSpacing(add 0.1, multiplier 1.3) is applied before measuring, so
                        // the measured height already includes this spacing.
                        reflection.RunMethod3("setLineSpacing", BA.NumberToString(0.1), "java.lang.float",
                                BA.NumberToString(1.3), "java.lang.float");
                        // The typeface is forced to main._appfont here, so a caller that wants an
                        // icon font must set it after this call returns. The trash, arrow and tab
                        // icon labels in this class do exactly that.
                        label.setTypeface(main._appfont.getObject());
                        label.setTextSize(fontSize);
                        textHeight = stringUtils.MeasureMultilineTextHeight(label.getObject(),
                                BA.ObjectToCharSequence(text));
                        break;
                    case 1:
                        this.state = 4;
                        // Each pass shrinks the font by 1. With max 22 and min 18 there are at
                        // most 4 passes, and the loop stops at 18 even if the text still
                        // overflows. The bottom bar calls this with 500 and 5, which can take up
                        // to 495 passes.
                        if (textHeight > label.getHeight() && fontSize > minFontSize) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 1;
                        fontSize -= 1.0F;
                        label.setTextSize(fontSize);
                        textHeight = stringUtils.MeasureMultilineTextHeight(label.getObject(),
                                BA.ObjectToCharSequence(text));
                        break;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, fontSize);
                        return;
                }
            }
        }
    }
}
