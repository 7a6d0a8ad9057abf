/*
 * Runs an Android background service that polls a local SQLite table every second and sends
 * pending outgoing chat rows to a web server, one at a time. Each tick of the poll timer reads the
 * lowest-id pending row and stops both the poll timer and the chat screen's refresh timer. It then
 * starts one HTTP job chosen by the row's red value: a delete request, a text send, an image
 * upload or a voice upload. When the job finishes, _jobdone updates or removes that row, found
 * through the shared _currentmessageid, and re-enables both timers, so the next row is not read
 * until the current job has answered. The lifecycle methods pass create, start, timeout and
 * destroy on as events raised through processBA.
 */
package com.calverix.chat.ehsan;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.Map;

//Service
public class send_service extends android.app.Service {
	/**
	 * Set in onCreate and cleared in onDestroy; _jobdone and _t1_tick reach the database, the chat
	 * screen and the other modules through this instance's fields.
	 */
	static send_service mostCurrent;
	/**
	 * Created on the first onCreate of the process and kept after destroy, so later creations skip
	 * the process-wide setup; every event is raised through it.
	 */
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return send_service.class;
    }

    /**
     * Forwards a broadcast to this service, attaching the received intent as the extra
     * "b4a_internal_intent" so the start handling can recover it.
     */
    public static class send_service_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (send_service) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, send_service.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The first creation builds the BA and calls main's initializeProcessGlobals by
        // reflection; any failure there is rethrown unchecked and aborts creation. It then indexes
        // this class's event subs, which handleStart later looks up in htSubs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.send_service");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.send_service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the starter helper allows it; otherwise
        // onStartCommand raises it later, just before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (send_service) Create ***");
                processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not take the runnable, create and start run together later from the
    	// wait-for-layout queue, and the queue entry is removed only after handleStart.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                public void run() {
                    handleStart(intent);
                }
            }))
	        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
	            public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (send_service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
	            }
	        });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to recreate the service after the process is killed, which
		// calls onStartCommand again, possibly with a null intent.
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (send_service) Start **");
    	// _service_start takes one parameter, so the start intent is wrapped by the helper and
    	// passed to it; a sub with no parameters would be raised bare.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper w = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", w);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
    @Override
    public void onTimeout(int startId) {
    	BA.LogInfo("** Service (send_service) Timeout **");
        // The timeout event receives the startId in a Map under the key StartId.
        Map params = new Map();
        params.Initialize();
        params.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", params);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (send_service) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so its
		// handler can still reach this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only ever started.
        return null;
    }

/**
 * Fires t1_tick every 1000 ms once enabled. It is disabled while a job runs, and re-enabled by
 * _jobdone or by the early-return and error paths of _t1_tick.
 */
public static anywheresoftware.b4a.objects.Timer _polltimer = null;
/**
 * A single job object is reused for every request and is initialized again for each row, with the
 * job name that _jobdone switches on.
 */
public static httpjob _httpjob = null;
/**
 * Id of the row being sent. _jobdone uses it to find the row to update or delete, so it must not
 * change until the job answers.
 */
public static int _currentmessageid = 0;
/**
 * Kept between ticks so it can be closed at the start of the next one.
 */
public static anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor1 = null;
public anywheresoftware.b4a.keywords.Common __c = null;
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
public serch1 _serch1 = null;
public starter _starter = null;
public storyviwe _storyviwe = null;
public tarakonesh _tarakonesh = null;
public test _test = null;
public zarrin _zarrin = null;
public httputils2service _httputils2service = null;
/**
 * A null value becomes the empty string, giving an empty form field instead of an exception; UTF-8
 * form encoding turns "a b&c" into "a+b%26c".
 */
private static String _urlencode(String _value) throws Exception{
return java.net.URLEncoder.encode(_value == null ? "" : _value, "UTF-8");
}
/**
 * Java's "UTF-16" encoder writes a big-endian byte-order mark first, so "A" becomes the bytes FE
 * FF 00 41 and the Base64 text "/v8AQQ==".
 */
public static String  _encodebase64(String _thetext) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_su = new anywheresoftware.b4a.objects.StringUtils();
return _su.EncodeBase64(_thetext.getBytes("UTF-16"));
}
/**
 * A failed job of any kind deletes the row, so it is not retried.
 */
public static String  _jobdone(com.calverix.chat.ehsan.httpjob _job) throws Exception{
if (_job._success==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._db.ExecNonQuery("DELETE FROM mess WHERE id= '"+BA.NumberToString(_currentmessageid)+"'");
}else {
// The names map to cases 0 to 3 in the order listed, and an unknown name matches no case and
// leaves the row as it is. A successful image or voice upload sets red to 5, which the next tick
// sends as a text row.
switch (BA.switchObjectToInt(_job._jobname,"delete","sendimg","sendvoice","sendchat")) {
case 0: {
mostCurrent._main._db.ExecNonQuery("DELETE FROM mess WHERE id= '"+BA.NumberToString(_currentmessageid)+"'");
 break; }
case 1: {
mostCurrent._main._db.ExecNonQuery("UPDATE mess SET red=5 WHERE id= '"+BA.NumberToString(_currentmessageid)+"'");
 break; }
case 2: {
mostCurrent._main._db.ExecNonQuery("UPDATE mess SET red=5 WHERE id= '"+BA.NumberToString(_currentmessageid)+"'");
 break; }
case 3: {
// A reply of exactly "no" drops the message; any other reply is stored in ids with red 0, which
// takes the row out of the pending set 3 to 7. For example, the reply "123" gives ids='123' and
// red=0.
if (_job._getstring().equals("no")) { 
mostCurrent._main._db.ExecNonQuery("DELETE FROM mess WHERE id= '"+BA.NumberToString(_currentmessageid)+"'");
 }else {
mostCurrent._main._db.ExecNonQuery2("UPDATE mess SET red=0,ids=? WHERE id= '"+BA.NumberToString(_currentmessageid)+"'",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_job._getstring()}));
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._chat.getObject()),"refchat");
 };
 break; }
}
;
 };
// Both timers are restarted on every outcome, so polling resumes after this job.
if (_polltimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._chat._refreshtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._chat._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The timer created here is initialized in _service_create with the prefix t1, which routes its
 * ticks to _t1_tick.
 */
public static String  _process_globals() throws Exception{
_polltimer = new anywheresoftware.b4a.objects.Timer();
_httpjob = new com.calverix.chat.ehsan.httpjob();
_currentmessageid = 0;
_cursor1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
return "";
}
public static String  _service_create() throws Exception{
_polltimer.Initialize(processBA,"t1",(long) (1000));
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Enabling the timer is all a start does, so repeated starts only re-enable a timer that is
 * already running.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Sends the oldest pending outgoing row (red 3 to 7) of the mess table to the server.
public static String  _t1_tick() throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsn = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsn2 = null;
anywheresoftware.b4a.objects.collections.Map _mp2 = null;
String _notifjson = "";
String _encodemessage = "";
String _content = "";
String _action = "";
String _voicefile = "";
String _voiceurl = "";
// Only the oldest pending row is taken on each tick, so outgoing items go out in id order and one
// at a time. The cursor of the tick before is closed first.
if (_cursor1.IsInitialized()) { 
_cursor1.Close();
 };
try { _cursor1 = (anywheresoftware.b4a.sql.SQL.CursorWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), (android.database.Cursor)(mostCurrent._main._db.ExecQuery("SELECT * FROM mess WHERE (red=3 or red=4 or red=5 or red=6 or red=7) order by id limit 1")));
if (_cursor1.getRowCount()>0==anywheresoftware.b4a.keywords.Common.True) { 
_cursor1.setPosition((int) (0));
// Both timers stop before any request, so no new tick or chat refresh runs while this row is in
// flight.
if (_polltimer.getEnabled()) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._chat._refreshtimer.getEnabled()) { 
mostCurrent._chat._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// The id is parsed through a double, so "42" and "42.0" both give 42.
_currentmessageid = (int)(Double.parseDouble(_cursor1.GetString("id")));
// For red 6 a delete request is sent and the local row is removed at once; the "delete" case of
// _jobdone then runs the same delete on that id again.
if (_cursor1.GetString("red").equals(BA.NumberToString(6))) { 
_httpjob._initialize(processBA,"delete",send_service.getObject());
_httpjob._poststring(mostCurrent._main._baseurl+"deletchat2.php","sender1="+_urlencode(_cursor1.GetString("sender"))+"&reciver1="+_urlencode(_cursor1.GetString("reciver"))+"&text1="+_urlencode(_cursor1.GetString("text")));
mostCurrent._main._db.ExecNonQuery("DELETE FROM mess WHERE id= '"+BA.NumberToString(_currentmessageid)+"'");
 }else if(_cursor1.GetString("red").equals(BA.NumberToString(5))==anywheresoftware.b4a.keywords.Common.True || _cursor1.GetString("red").equals(BA.NumberToString(3))==anywheresoftware.b4a.keywords.Common.True) { 
// Text message, or an uploaded file whose chat entry is still to be sent
_content = _cursor1.GetString("text");
// The notification shows a fixed text instead of an image or voice file name
if (_content.contains(".jpg")) { 
_content = "\u06cc\u06a9 \u062a\u0635\u0648\u06cc\u0631 \u0641\u0631\u0633\u062a\u0627\u062f\u0647 \u0627\u0633\u062a";
 }else if(_content.contains(".wav")) { 
_content = "\u06cc\u06a9 \u0641\u0627\u06cc\u0644 \u0635\u0648\u062a\u06cc \u0641\u0631\u0633\u062a\u0627\u062f\u0647 \u0627\u0633\u062a";
 };
_jsn = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
// The action map is pretty-printed with an indent of 2 and then nested as a string value inside
// the notification JSON.
_mp.Put((Object)("url"),(Object)(""));
_mp.Put((Object)("action_type"),(Object)("A"));
_jsn.Initialize(_mp);
_action = _jsn.ToPrettyString((int) (2));
_jsn2 = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_mp2 = new anywheresoftware.b4a.objects.collections.Map();
_mp2.Initialize();
_mp2.Put((Object)("title"),(Object)(mostCurrent._main._mynowusername));
_mp2.Put((Object)("content"),(Object)(_content));
_mp2.Put((Object)("icon"),(Object)(mostCurrent._main._picbaseurl+mostCurrent._users._profilepiccode));
_mp2.Put((Object)("image"),(Object)(mostCurrent._main._picbaseurl+mostCurrent._users._profilepiccode));
_mp2.Put((Object)("action"),(Object)(_action));
_jsn2.Initialize(_mp2);
// The notification JSON is pretty-printed with an indent of 5 before it is URL-encoded into the
// form body.
_notifjson = _jsn2.ToPrettyString((int) (5));
_httpjob._initialize(processBA,"sendchat",send_service.getObject());
// The Base64 of the original text is posted, not the replaced notification text; the date column
// goes as notif and the device's android_id as codz.
_encodemessage = _encodebase64(_cursor1.GetString("text"));
_httpjob._poststring(mostCurrent._main._baseurl+"send2.php","sender1="+_urlencode(_cursor1.GetString("sender"))+"&reciver1="+_urlencode(_cursor1.GetString("reciver"))+"&text1="+_urlencode(_encodemessage)+"&notif="+_urlencode(_cursor1.GetString("date"))+"&jsonnotif="+_urlencode(_notifjson)+"&codz="+_urlencode(mostCurrent._main._phone.GetSettings("android_id")));
 }else if(_cursor1.GetString("red").equals(BA.NumberToString(4))) { 
// For red 4 the text column holds the name of an image file in the internal directory, and it is
// stored in person1 for the upload.
mostCurrent._person1._filename = _cursor1.GetString("text");
// With no file to upload, no job is started and _jobdone will never run. So matching rows are
// removed here and both timers are restarted directly.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._person1._filename)==anywheresoftware.b4a.keywords.Common.False) { 
// This removes every red 4 row with the same sender, receiver and ids, not only the current id.
mostCurrent._main._db.ExecNonQuery2("DELETE FROM mess WHERE sender = ? and reciver = ? and red=4 and ids= ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_cursor1.GetString("sender"),_cursor1.GetString("reciver"),_cursor1.GetString("ids")}));
if (_polltimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._chat._refreshtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._chat._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
 };
// The upload posts the file itself, and on success _jobdone sets red to 5.
_httpjob._initialize(processBA,"sendimg",send_service.getObject());
_httpjob._postfile(mostCurrent._main._baseurl+"uploadimgchat.php?FileName="+_urlencode(mostCurrent._person1._filename),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._person1._filename);
 }else if(_cursor1.GetString("red").equals(BA.NumberToString(7))==anywheresoftware.b4a.keywords.Common.True) { 
_voicefile = _cursor1.GetString("text");
_voiceurl = mostCurrent._main._baseurl+"chat_voice/";
// For red 7 the text may hold a full URL; stripping baseurl plus "chat_voice/" leaves the local
// file name, so baseurl+"chat_voice/a.wav" gives "a.wav".
_voicefile = _voicefile.replace(_voiceurl,"");
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_voicefile)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._main._db.ExecNonQuery2("DELETE FROM mess WHERE sender = ? and reciver = ? and red=7 and ids= ?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {_cursor1.GetString("sender"),_cursor1.GetString("reciver"),_cursor1.GetString("ids")}));
if (_polltimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._chat._refreshtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._chat._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
 };
_httpjob._initialize(processBA,"sendvoice",send_service.getObject());
_httpjob._postfile(mostCurrent._main._baseurl+"uploadvoice.php?FileName="+_urlencode(_voicefile),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_voicefile);
 };
 };
 } 
       catch (Exception e210) {
			// Any exception, including a failed query, is recorded and logged, and both timers are
			// restarted so polling resumes on the next second.
			processBA.setLastException(e210);
if (_polltimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_polltimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._chat._refreshtimer.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._chat._refreshtimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
anywheresoftware.b4a.keywords.Common.LogImpl("729032527",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
return "";
}
}
