/*
 * Runs as an Android service that a broadcast receiver or a direct start can launch, and its
 * lifecycle callbacks raise named events through one process-wide BA to the static subs at the
 * bottom. Its main work happens in _jobdone: when an httpjob finishes, the job name picks a case
 * that parses the JSON body, rewrites rows in main._db tables and calls a load sub in the module
 * that shows that data. The JSON parser, _rows and _currentrow are static and shared by every
 * case. _loginuser is read from login_user on create and on start, and it tags stored messages and
 * the add-story post.
 */
package com.calverix.chat.ehsan;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

/**
 * An Android Service, never bound. Each start runs the service_start flow, and finished HTTP jobs
 * arrive through the static _jobdone.
 */
public class message_recieved extends Service {
	/**
	 * Forwards every broadcast to message_recieved. When the received intent is not null, it is
	 * put on the new intent as the extra "b4a_internal_intent".
	 */
	public static class message_recieved_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (message_recieved) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, message_recieved.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no instance is alive.
     */
    static message_recieved mostCurrent;
	/**
	 * Shared by the whole process. It is built only on the first onCreate; later instances reuse
	 * it and only repoint its service field.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return message_recieved.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this; 
        if (processBA == null) {
		processBA = new BA(this, null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.message_recieved");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
            // Calls main.initializeProcessGlobals by reflection so static state exists before any
            // event runs. Any failure is rethrown unchecked and aborts onCreate.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
        
        // Registers this class's subs by name. raiseEvent and the htSubs lookup in handleStart
        // depend on that table.
        processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
        }
        // A new helper for each instance, even when processBA is reused. handleStart passes it
        // along with the start intent.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.message_recieved", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When the helper allows it, service_create is raised here. Otherwise the deferred
        // runnable in onStartCommand raises it just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (message_recieved) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
    @Override
	public void onStart(android.content.Intent intent, int startId) {
		// Older start entry point; it passes zero for both flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper accepts the runnable, it takes over running handleStart. If not, the
    	// queued runnable below raises service_create first and then starts, so _service_create
    	// runs before _service_start.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
                handleStart(intent);
			}
		}))
			;
		else
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (message_recieved) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    // Clears the wait entry only after create and start have both run inside this
                    // runnable.
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY lets the system recreate the service after it is killed. Android may then
		// deliver a null intent.
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    /**
     * Raises service_start only when such a sub is registered. When that sub takes a parameter, it
     * gets the start intent wrapped by the helper. _service_start takes one, so the wrapped path
     * is the one used.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (message_recieved) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onTimeout(int startId) {
    	BA.LogInfo("** Service (message_recieved) Timeout **");
    	Map m = new Map();
	    m.Initialize();
	    
	    m.Put("StartId", startId);
	    processBA.raiseEvent(null, "service_timeout", m);
    }
    @Override
	public void onDestroy() {
        // Raises service_destroy while processBA.service still points here, then clears the
        // references and marks the BA paused.
        super.onDestroy();
    	BA.LogInfo("** Service (message_recieved) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}


public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * When reinitialized in case 8, it carries the job name "addstory", so its result comes back to
 * _jobdone as case 7.
 */
public static httpjob _addstoryjob = null;
public static anywheresoftware.b4a.objects.Timer _timer = null;
public static httpjob _mainjob = null;
public static anywheresoftware.b4a.objects.collections.JSONParser _jsonparser = null;
public static anywheresoftware.b4a.objects.collections.Map _currentrow = null;
public static anywheresoftware.b4a.objects.collections.Map _currentuser = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _notification = null;
public static anywheresoftware.b4a.sql.SQL _sql = null;
/**
 * User id taken from the first login_user row. It is sent as "me" in the add-story post and stored
 * as the receiver of incoming messages.
 */
public static String _loginuser = "";
public static String _statusa = "";
/**
 * The response strings keep the raw body of their job, set just before the matching load sub is
 * called. The failure branch sets four of them to "eror".
 */
public static String _fastchatresponse = "";
public static String _messageresponse = "";
public static String _vergenresponse = "";
public static String _usersresponse = "";
public static String _searchresponse = "";
public static String _viewsresponse = "";
public static String _likedresponse = "";
public static String _vipresponse = "";
public static anywheresoftware.b4a.objects.collections.List _rows = null;
public static anywheresoftware.b4a.phone.Phone _phone = null;
public tarakonesh _tarakonesh = null;
public zarrin _zarrin = null;
public main _main = null;
public liked _liked = null;
public viweprofile _viweprofile = null;
public messag1 _messag1 = null;
public cropimg _cropimg = null;
public users _users = null;
public seting1 _seting1 = null;
public meliked _meliked = null;
public test _test = null;
public cropstory _cropstory = null;
public firebasemessaging _firebasemessaging = null;
public mycode _mycode = null;
public serch1 _serch1 = null;
public storyviwe _storyviwe = null;
public person1 _person1 = null;
public send_service _send_service = null;
public chat _chat = null;
public starter _starter = null;
public httputils2service _httputils2service = null;
public biopro _biopro = null;
public contacts1 _contacts1 = null;
public directory _directory = null;
 
/**
 * Handles each finished httpjob. switchObjectToInt maps _jobname to its position in the list: for
 * example "search" gives 4 and "vergen" gives 12. A name not in the list falls to default and does
 * nothing. Every path returns an empty string.
 */
public static String  _jobdone(com.calverix.chat.ehsan.httpjob _job) throws Exception{
if (_job._success /*boolean*/ ==Common.True) { 
switch (BA.switchObjectToInt(_job._jobname /*String*/ ,"storyblack","showviwe","showliked","vip","search","showcontacts","person","addstory","sendstory","storydel","fastchat","masseg","vergen")) {
case 0: {
// Only notifies storyviwe; the body is not read.
Common.CallSubNew(processBA,storyviwe.getObject(),"storyblack");
 break; }
case 1: {
// Each returned profile view is upserted into viwe: rows with the same ids are deleted, then one
// row is inserted, so fetching again replaces entries instead of duplicating them. The third value
// is 0 here, where the like table gets 1.
_viewsresponse = _job._getstring /*String*/ ();
Common.LogImpl("718415623",_viewsresponse,0);
// A body containing uyuyuyuy skips parsing and the table writes, but viweprofile.load is still
// called below.
if (_viewsresponse.contains("uyuyuyuy")==Common.False) { 
_jsonparser.Initialize(_viewsresponse);
_rows = _jsonparser.NextArray();
{
final int step31 = 1;
final int limit31 = (int) (_rows.getSize()-1);
// The upper bound is size-1, so an empty array gives -1 and the loop runs zero times. With 3 rows,
// i runs 0, 1, 2.
for (int i = (int) (0) ; (step31 > 0 && i <= limit31) || (step31 < 0 && i >= limit31); i = ((int)(0 + i + step31)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
// The id is converted to a string for the ids match.
main._db.ExecNonQuery2("DELETE FROM viwe WHERE ids = ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentrow.Get((Object)("id")))}));
main._db.ExecNonQuery2("INSERT INTO viwe VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("picpro")),(Object)(0),_currentrow.Get((Object)("time")),_currentrow.Get((Object)("user")),_currentrow.Get((Object)("famil")),_currentrow.Get((Object)("id")),_currentrow.Get((Object)("online")),(Object)(0),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr"))}));
 }
};
 };
Common.CallSubNew(processBA,viweprofile.getObject(),"load");
 break; }
case 2: {
_likedresponse = _job._getstring /*String*/ ();
if (_likedresponse.contains("uyuyuyuy")==Common.False) { 
_jsonparser.Initialize(_likedresponse);
_rows = _jsonparser.NextArray();
{
final int step44 = 1;
final int limit44 = (int) (_rows.getSize()-1);
for (int i = (int) (0) ; (step44 > 0 && i <= limit44) || (step44 < 0 && i >= limit44); i = ((int)(0 + i + step44)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
// Deletes only rows with old=1 for this id. A row with another old value and the same ids stays,
// and the new row is added beside it.
main._db.ExecNonQuery2("DELETE FROM like WHERE old=1 and ids = ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentrow.Get((Object)("id")))}));
main._db.ExecNonQuery2("INSERT INTO like VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("picpro")),(Object)(1),_currentrow.Get((Object)("time")),_currentrow.Get((Object)("user")),_currentrow.Get((Object)("famil")),_currentrow.Get((Object)("id")),_currentrow.Get((Object)("online")),(Object)(0),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr"))}));
 }
};
 };
Common.CallSubNew(processBA,liked.getObject(),"load");
 break; }
case 3: {
_vipresponse = _job._getstring /*String*/ ();
// The body is stored raw, with no marker check or parsing. seting1.loadvip reads it from there.
Common.CallSubNew(processBA,seting1.getObject(),"loadvip");
 break; }
case 4: {
_searchresponse = _job._getstring /*String*/ ();
if (_searchresponse.contains("uyuyuyuy")==Common.False) { 
_jsonparser.Initialize(_searchresponse);
_rows = _jsonparser.NextArray();
// search is emptied once before the loop, so a good response replaces the whole previous result.
// When the marker is found, the table is left as it was.
main._db.ExecNonQuery("DELETE FROM search");
{
final int step65 = 1;
final int limit65 = (int) (_rows.getSize()-1);
for (int i = (int) (0) ; (step65 > 0 && i <= limit65) || (step65 < 0 && i >= limit65); i = ((int)(0 + i + step65)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
// 37 values. Only id, picpro, user, famil, oldsal, ostan, shahr, time, online, taaholl and tik
// come from the JSON; the others are 0.
main._db.ExecNonQuery2("INSERT INTO search VALUES (?,?, ?, ?,?,?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("id")),_currentrow.Get((Object)("picpro")),_currentrow.Get((Object)("user")),_currentrow.Get((Object)("famil")),(Object)(0),_currentrow.Get((Object)("oldsal")),(Object)(0),(Object)(0),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr")),_currentrow.Get((Object)("time")),_currentrow.Get((Object)("online")),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),_currentrow.Get((Object)("taaholl")),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),_currentrow.Get((Object)("tik")),(Object)(0),(Object)(0)}));
 }
};
 };
Common.CallSubNew(processBA,serch1.getObject(),"load");
 break; }
case 5: {
_usersresponse = _job._getstring /*String*/ ();
// On the marker, only the message text is set. No table is touched and users.loadusers is not
// called, because that call sits in the else branch.
if (_usersresponse.contains("uyuyuyuy")==Common.True) { 
_usersresponse = "اتصال برقرار نشد";
 }else {
_jsonparser.Initialize(_usersresponse);
// Expects a JSON object with the arrays "users", "story" and "viwestory".
Map _tempmap = _jsonparser.NextObject();
_rows.Initialize();
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tempmap.Get((Object)("users")));
// The first entry of "users" alone supplies vipdays and the three users fields. An empty list
// gives no entry at index 0. All entries, the first included, are then written to the users table.
_currentuser = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get((int) (0)));
chat._vipdays /*int*/  = (int) (BA.ObjectToNumber(_currentuser.Get((Object)("vip"))));
users._profilepiccode /*String*/  = BA.ObjectToString(_currentuser.Get((Object)("picpro0")));
users._unreadcount /*int*/  = (int) (BA.ObjectToNumber(_currentuser.Get((Object)("redmess"))));
users._storyexpirytime /*long*/  = BA.ObjectToLongNumber(_currentuser.Get((Object)("oldlogin")));
// No WHERE clause, so nazar from the first user is written to every login_user row.
main._db.ExecNonQuery2("UPDATE login_user SET nazar = ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentuser.Get((Object)("nazar")))}));
// users is cleared and then refilled from the array in server order.
main._db.ExecNonQuery("DELETE FROM users");
{
final int step83 = 1;
final int limit83 = (int) (_rows.getSize()-1);
for (int i = (int) (0) ; (step83 > 0 && i <= limit83) || (step83 < 0 && i >= limit83); i = ((int)(0 + i + step83)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
main._db.ExecNonQuery2("INSERT INTO users VALUES (?,?, ?, ?,?,?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("id")),_currentrow.Get((Object)("picpro")),_currentrow.Get((Object)("user")),_currentrow.Get((Object)("famil")),_currentrow.Get((Object)("men")),_currentrow.Get((Object)("oldsal")),(Object)(1),(Object)(1),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr")),(Object)(1),_currentrow.Get((Object)("online")),(Object)(1),_currentrow.Get((Object)("vip")),(Object)(0),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),_currentrow.Get((Object)("taaholl")),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),(Object)(1),_currentrow.Get((Object)("poshid")),_currentrow.Get((Object)("bio")),_currentrow.Get((Object)("tik")),(Object)(1),(Object)(1)}));
 }
};
// This is a string comparison, so a numeric 0 from the JSON would not match. When it matches, the
// login_user fields are zeroed, users is asked to close and main is started. Nothing below runs
// then.
if ((_currentuser.Get((Object)("black"))).equals((Object)("0"))) { 
main._db.ExecNonQuery("UPDATE login_user SET user = 0,name=0,mobile=0");
Common.CallSubDelayed(processBA,users.getObject(),"CloseActivity");
Common.StartActivity(processBA,main.getObject());
return "";
 };
// The story rows are written only when the black check above did not return.
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tempmap.Get((Object)("story")));
main._db.ExecNonQuery("DELETE FROM story");
{
final int step104 = 1;
final int limit104 = (int) (_rows.getSize()-1);
for (int i = (int) (0) ; (step104 > 0 && i <= limit104) || (step104 < 0 && i >= limit104); i = ((int)(0 + i + step104)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
main._db.ExecNonQuery2("INSERT INTO story VALUES (?,?, ?, ?,?,?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("user_id")),_currentrow.Get((Object)("pic")),_currentrow.Get((Object)("name")),_currentrow.Get((Object)("famil")),_currentrow.Get((Object)("picpro")),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr")),_currentrow.Get((Object)("old")),_currentrow.Get((Object)("online")),(Object)(0),_currentrow.Get((Object)("time")),_currentrow.Get((Object)("id"))}));
 }
};
// The "viwestory" array fills the likestory table, which is cleared first.
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tempmap.Get((Object)("viwestory")));
main._db.ExecNonQuery("DELETE FROM likestory");
{
final int step111 = 1;
final int limit111 = (int) (_rows.getSize()-1);
for (int i = (int) (0) ; (step111 > 0 && i <= limit111) || (step111 < 0 && i >= limit111); i = ((int)(0 + i + step111)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
main._db.ExecNonQuery2("INSERT INTO likestory VALUES (?,?, ?, ?,?,?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("picpro")),(Object)(0),(Object)(0),_currentrow.Get((Object)("name")),_currentrow.Get((Object)("famil")),_currentrow.Get((Object)("user_id")),(Object)(0),(Object)(0),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr")),_currentrow.Get((Object)("like"))}));
 }
};
// Reached only after users, story and likestory have all been rebuilt.
Common.CallSubNew(processBA,users.getObject(),"loadusers");
 };
 break; }
case 6: {
// No marker check here. The body is parsed as an array and only its first element is used.
_jsonparser.Initialize(_job._getstring /*String*/ ());
_rows.Initialize();
_rows = _jsonparser.NextArray();
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get((int) (0)));
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main._db.ExecQuery2("SELECT * FROM users WHERE ids = ?", new String[]{BA.ObjectToString(_currentrow.Get((Object)("id")))}));
// A user already stored under this ids is updated in place. Otherwise a full row is inserted, and
// its column list differs from the one case 5 writes.
if (_cur.getRowCount()>0) { 
// All 32 values go through ObjectToString, and the id closes the list for the WHERE clause.
main._db.ExecNonQuery2("UPDATE users SET user = ?,famil = ?,bio = ?,picpro = ?,ostan = ?,shahr = ?,men = ?,oldsal = ?,oldmah = ?,oldroz = ?,typerel = ?,tik = ?,ghad = ?,time = ?,online = ?,vazn = ?,rangpost = ?,salamati = ?,taaholl = ?,likenot = ?,viewnot = ?,payamnot = ?,poshid = ?,tahsilat = ?,kids = ?,shoghl = ?,sabkzendegi = ?,daramad = ?,mazhab = ?,car = ?,maskan = ?,mahale = ? WHERE ids = ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentrow.Get((Object)("user"))),BA.ObjectToString(_currentrow.Get((Object)("famil"))),BA.ObjectToString(_currentrow.Get((Object)("bio"))),BA.ObjectToString(_currentrow.Get((Object)("picpro"))),BA.ObjectToString(_currentrow.Get((Object)("ostan"))),BA.ObjectToString(_currentrow.Get((Object)("shahr"))),BA.ObjectToString(_currentrow.Get((Object)("men"))),BA.ObjectToString(_currentrow.Get((Object)("oldsal"))),BA.ObjectToString(_currentrow.Get((Object)("oldmah"))),BA.ObjectToString(_currentrow.Get((Object)("oldroz"))),BA.ObjectToString(_currentrow.Get((Object)("typerel"))),BA.ObjectToString(_currentrow.Get((Object)("tik"))),BA.ObjectToString(_currentrow.Get((Object)("ghad"))),BA.ObjectToString(_currentrow.Get((Object)("time"))),BA.ObjectToString(_currentrow.Get((Object)("online"))),BA.ObjectToString(_currentrow.Get((Object)("vazn"))),BA.ObjectToString(_currentrow.Get((Object)("rangpost"))),BA.ObjectToString(_currentrow.Get((Object)("salamati"))),BA.ObjectToString(_currentrow.Get((Object)("taaholl"))),BA.ObjectToString(_currentrow.Get((Object)("likenot"))),BA.ObjectToString(_currentrow.Get((Object)("viewnot"))),BA.ObjectToString(_currentrow.Get((Object)("payamnot"))),BA.ObjectToString(_currentrow.Get((Object)("poshid"))),BA.ObjectToString(_currentrow.Get((Object)("tahsilat"))),BA.ObjectToString(_currentrow.Get((Object)("kids"))),BA.ObjectToString(_currentrow.Get((Object)("shoghl"))),BA.ObjectToString(_currentrow.Get((Object)("sabkzendegi"))),BA.ObjectToString(_currentrow.Get((Object)("daramad"))),BA.ObjectToString(_currentrow.Get((Object)("mazhab"))),BA.ObjectToString(_currentrow.Get((Object)("car"))),BA.ObjectToString(_currentrow.Get((Object)("maskan"))),BA.ObjectToString(_currentrow.Get((Object)("mahale"))),BA.ObjectToString(_currentrow.Get((Object)("id")))}));
 }else {
main._db.ExecNonQuery2("INSERT INTO users VALUES (?,?, ?, ?,?,?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("id")),_currentrow.Get((Object)("picpro")),_currentrow.Get((Object)("user")),_currentrow.Get((Object)("famil")),_currentrow.Get((Object)("men")),_currentrow.Get((Object)("oldsal")),_currentrow.Get((Object)("oldmah")),_currentrow.Get((Object)("oldroz")),_currentrow.Get((Object)("ostan")),_currentrow.Get((Object)("shahr")),_currentrow.Get((Object)("time")),_currentrow.Get((Object)("online")),_currentrow.Get((Object)("likenot")),_currentrow.Get((Object)("vip")),_currentrow.Get((Object)("market")),_currentrow.Get((Object)("typerel")),_currentrow.Get((Object)("ghad")),_currentrow.Get((Object)("vazn")),_currentrow.Get((Object)("rangpost")),_currentrow.Get((Object)("salamati")),_currentrow.Get((Object)("oldlogin")),_currentrow.Get((Object)("taaholl")),_currentrow.Get((Object)("tahsilat")),_currentrow.Get((Object)("kids")),_currentrow.Get((Object)("shoghl")),_currentrow.Get((Object)("sabkzendegi")),_currentrow.Get((Object)("daramad")),_currentrow.Get((Object)("mazhab")),_currentrow.Get((Object)("car")),_currentrow.Get((Object)("maskan")),_currentrow.Get((Object)("mahale")),_currentrow.Get((Object)("poshid")),_currentrow.Get((Object)("bio")),_currentrow.Get((Object)("tik")),_currentrow.Get((Object)("viewnot")),_currentrow.Get((Object)("payamnot"))}));
 };
// The cursor is closed before biopro.loadbio runs.
_cur.Close();
Common.CallSubNew(processBA,biopro.getObject(),"loadbio");
 break; }
case 7: {
if (_job._getstring /*String*/ ().contains("uyuyuyuy")) { 
Common.ToastMessageShow(BA.ObjectToCharSequence("خطا در اتصال"),Common.True);
Common.ProgressDialogHide();
 }else {
Common.CallSubNew(processBA,users.getObject(),"addstory");
 };
 break; }
case 8: {
// Rebinds the reused job to this service under the name "addstory". Its result then returns here
// as case 7.
_addstoryjob._initialize(processBA,"addstory",message_recieved.getObject());
// Posts three form fields: me (_loginuser), link (users._storyfilename) and codz (the device
// android_id setting).
_addstoryjob._poststring(main._baseurl+"addstoryz.php","me="+_loginuser+"&link="+users._storyfilename /*String*/ +"&codz="+Phone.GetSettings("android_id"));
 break; }
case 9: {
// Only notifies storyviwe; the body is not read.
Common.CallSubNew(processBA,storyviwe.getObject(),"storydel");
 break; }
case 10: {
// Stored raw for chat.loadfast to read.
_fastchatresponse = _job._getstring /*String*/ ();
Common.CallSubNew(processBA,chat.getObject(),"loadfast");
 break; }
case 11: {
// The user may have logged in since this service started: read it for the rows below.
SQL.CursorWrapper _lu = new SQL.CursorWrapper();
_lu = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_lu, main._db.ExecQuery("SELECT * FROM login_user"));
// Requires at least one login_user row; the first row supplies the user.
_lu.setPosition((int) (0));
_loginuser = _lu.GetString("user");
_lu.Close();
Common.LogImpl("718415790",_job._getstring /*String*/ (),0);
_messageresponse = _job._getstring /*String*/ ();
// On the marker, the parsing is skipped, but messag1.loadmessag is still called below.
if (_messageresponse.contains("uyuyuyuy")) { 
_messageresponse = "اتصال برقرار نشد";
 }else {
_jsonparser.Initialize(_messageresponse);
Map _tempmap = _jsonparser.NextObject();
_rows.Initialize();
// The body must be a JSON object with "message", "lastmass" and "online_status" arrays, handled in
// that order.
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tempmap.Get((Object)("message")));
{
final int step138 = 1;
final int limit138 = (int) (_rows.getSize()-1);
for (int e = (int) (0) ; (step138 > 0 && e <= limit138) || (step138 < 0 && e >= limit138); e = ((int)(0 + e + step138)) ) {
// Set on each pass, so it becomes 2 only when at least one message arrived.
messag1._pagestate /*int*/  = (int) (2);
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(e));
main._db.ExecNonQuery2("DELETE FROM mess WHERE ids = ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentrow.Get((Object)("id")))}));
// Upserted by server id. The sender and text come from the JSON, _loginuser is the receiver, and
// the six middle columns start at 0.
main._db.ExecNonQuery2("INSERT INTO mess VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("sender")),_loginuser,_currentrow.Get((Object)("text")),_currentrow.Get((Object)("time")),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),(Object)(0),_currentrow.Get((Object)("id"))}));
 }
};
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tempmap.Get((Object)("lastmass")));
{
final int step148 = 1;
final int limit148 = (int) (_rows.getSize()-1);
for (int q = (int) (0) ; (step148 > 0 && q <= limit148) || (step148 < 0 && q >= limit148); q = ((int)(0 + q + step148)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(q));
main._db.ExecNonQuery2("DELETE FROM lastmaseg WHERE ids = ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentrow.Get((Object)("id")))}));
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
// newest message exchanged with this contact
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main._db.ExecQuery2("SELECT * FROM mess WHERE (sender = ? and reciver = ? Or sender = ? and reciver = ?) ORDER by ids DESC", new String[]{String.valueOf(_loginuser),BA.ObjectToString(_currentrow.Get((Object)("id"))),BA.ObjectToString(_currentrow.Get((Object)("id"))),String.valueOf(_loginuser)}));
// Stays "0" when no message exists with this contact. Otherwise it takes the time of the first
// row, which has the highest ids.
String _lasttim = BA.NumberToString(0);
if (_cur.getRowCount()>0) { 
_cur.setPosition((int) (0));
_lasttim = _cur.GetString("time");
 };
_cur.Close();
// The contact id fills both the second and third columns.
main._db.ExecNonQuery2("INSERT INTO lastmaseg VALUES (?,?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?)",Common.ArrayToList(new Object[]{Common.Null,_currentrow.Get((Object)("id")),_currentrow.Get((Object)("id")),(Object)(0),_lasttim,_currentrow.Get((Object)("user")),_currentrow.Get((Object)("famil")),(Object)(1),_currentrow.Get((Object)("picpro")),_currentrow.Get((Object)("online")),(Object)(0),_currentrow.Get((Object)("tik"))}));
 }
};
_rows = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _tempmap.Get((Object)("online_status")));
{
final int step166 = 1;
final int limit166 = (int) (_rows.getSize()-1);
for (int i = (int) (0) ; (step166 > 0 && i <= limit166) || (step166 < 0 && i >= limit166); i = ((int)(0 + i + step166)) ) {
_currentrow.Initialize();
_currentrow = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _rows.Get(i));
// This runs after lastmaseg is rebuilt, so online_status overrides the online value just copied
// from lastmass. An id with no lastmaseg row changes nothing.
main._db.ExecNonQuery2("UPDATE lastmaseg SET online=? WHERE ids= ?",Common.ArrayToList(new Object[]{BA.ObjectToString(_currentrow.Get((Object)("online"))),BA.ObjectToString(_currentrow.Get((Object)("id")))}));
 }
};
 };
// Called on both the success and the marker path.
Common.CallSubNew(processBA,messag1.getObject(),"loadmessag");
 break; }
case 12: {
_vergenresponse = _job._getstring /*String*/ ();
// Stored raw for main.loadvergen to read.
Common.CallSubNew(processBA,main.getObject(),"loadvergen");
 break; }
default: {
 break; }
}
;
 }else {
// A failed job of any name sets these four fields to "eror" and wakes only main.loadvergen and
// messag1.loadmessag. The other modules are not called.
_statusa = "eror";
_fastchatresponse = "eror";
_messageresponse = "eror";
_vergenresponse = "eror";
Common.CallSubNew(processBA,main.getObject(),"loadvergen");
Common.CallSubNew(processBA,messag1.getObject(),"loadmessag");
 };
return "";
}
/**
 * Builds a fresh wrapper for every static field and resets the strings. It must run before
 * _jobdone, which uses _jsonparser, _rows and _currentrow without creating them.
 */
public static String  _process_globals() throws Exception{
_addstoryjob = new com.calverix.chat.ehsan.httpjob();
_timer = new anywheresoftware.b4a.objects.Timer();
_mainjob = new com.calverix.chat.ehsan.httpjob();
_jsonparser = new anywheresoftware.b4a.objects.collections.JSONParser();
_currentrow = new anywheresoftware.b4a.objects.collections.Map();
_currentuser = new anywheresoftware.b4a.objects.collections.Map();
_notification = new anywheresoftware.b4a.objects.NotificationWrapper();
_sql = new anywheresoftware.b4a.sql.SQL();
_loginuser = "";
_statusa = "";
_fastchatresponse = "";
_messageresponse = "";
_vergenresponse = "";
_usersresponse = "";
_searchresponse = "";
_viewsresponse = "";
_likedresponse = "";
_vipresponse = "";
_rows = new anywheresoftware.b4a.objects.collections.List();
_phone = new anywheresoftware.b4a.phone.Phone();
return "";
}
/**
 * Runs once per service_create event. It requires at least one login_user row, since it reads
 * position 0.
 */
public static String  _service_create() throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main._db.ExecQuery("SELECT * FROM login_user"));
// _loginuser comes from the first login_user row (read again in _service_start). It is later sent
// as "me" in the add-story post and stored as the receiver of incoming mess rows.
_cur.setPosition((int) (0));
_loginuser = _cur.GetString("user");
_cur.Close();
return "";
}
/**
 * Has no body. onDestroy does its own cleanup after raising this event.
 */
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Ignores the intent. It reads the login user again on each start, so a login made since create is
 * seen before the next job is handled.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
SQL.CursorWrapper _cur = new SQL.CursorWrapper();
_cur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(_cur, main._db.ExecQuery("SELECT * FROM login_user"));
_cur.setPosition((int) (0));
_loginuser = _cur.GetString("user");
_cur.Close();
return "";
}
}
