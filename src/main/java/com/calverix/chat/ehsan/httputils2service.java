/*
 * Runs the network side of httpjob and hosts the Android service lifecycle that the B4A runtime
 * expects. _submitjob reads the job's request fields and maps the URL through _serverurl, then
 * performs the request on a daemon worker thread with HttpURLConnection. It posts the outcome back
 * to the main thread, where _completejob writes it into the job and queues JobDone in the job's
 * target through the caller's BA. The service callbacks create the shared processBA once per
 * process and raise service_create, service_start and service_destroy.
 */
package com.calverix.chat.ehsan;

import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//Service
// Service httputils2service: runs the requests of httpjob and raises JobDone in the job's target.
public class httputils2service extends android.app.Service {
	static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

    public static Class<?> getObject() {
        return httputils2service.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static, so this block runs once per process even if the service is created
        // again; it also runs main's process globals before the subs are loaded.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.calverix.chat.ehsan", "com.calverix.chat.ehsan.httputils2service");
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
            processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.httputils2service", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
				processBA.setActivityPaused(false);
                BA.LogInfo("*** Service (httputils2service) Create ***");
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
    	// When the runtime cannot start at once, the start is deferred until layout, and the
    	// deferred run raises service_create before handling the start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                public void run() {
                    handleStart(intent);
                }
            }))
	        ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
	            public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (httputils2service) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
	            }
	        });
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks the system to recreate the service after it is killed.
		return android.app.Service.START_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (httputils2service) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The intent is wrapped and passed only when the service_start sub declares a
    		// parameter; otherwise the event is raised without arguments.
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
    public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
		processBA.setActivityPaused(true);
		processBA.runHook("ondestroy", this, null);
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
// The fixed config address; the system property ehsan.server (e.g. http://127.0.0.1:18080) replaces it.
public static String  _serverurl(String _link) throws Exception{
String _server = System.getProperty("ehsan.server");
// Both the property and the prefix must match, or the link comes back unchanged. The prefix check
// includes the trailing slash but the cut length does not, so the path keeps its leading slash:
// the prefix followed by x.php becomes the property value followed by /x.php.
if (_server != null && _server.length() > 0 && _link.startsWith("https://app-server.example/")) {
return _server + _link.substring("https://app-server.example".length());
}
return _link;
}
// Runs the job's request on a worker thread; the result goes back to the main thread.
public static String  _submitjob(final httpjob _job) throws Exception{
// The request fields are read here on the calling thread, so the worker never touches the job
// until its result is posted back.
final String _link = _serverurl(_job._url);
final String _method = _job._method;
final byte[] _data = _job._data;
final java.io.File _upload = _job._upload;
Thread _worker = new Thread(new Runnable() {
public void run() {
boolean _ok = false;
String _text = "";
String _error = "";
try {
HttpURLConnection _con = (HttpURLConnection) new URL(_link).openConnection();
_con.setConnectTimeout(30000);
_con.setReadTimeout(30000);
_con.setRequestMethod(_method);
// A file upload is read fully into memory and wins over _data. With neither, no body is written
// and no Content-Type is set.
byte[] _body = _upload != null ? _readall(new FileInputStream(_upload)) : _data;
if (_body != null) {
_con.setDoOutput(true);
_con.setRequestProperty("Content-Type", _upload != null ? "application/octet-stream" : "application/x-www-form-urlencoded");
// Fixed-length mode sends the exact byte count as Content-Length instead of chunking the body.
_con.setFixedLengthStreamingMode(_body.length);
OutputStream _out = _con.getOutputStream();
_out.write(_body);
_out.close();
}
int _code = _con.getResponseCode();
// Only 2xx counts as success. For other codes the error stream is read; if it is empty or absent,
// the message becomes the code and reason, for example HTTP 404 Not Found.
_ok = _code >= 200 && _code < 300;
InputStream _in = _ok ? _con.getInputStream() : _con.getErrorStream();
String _answer = _in == null ? "" : new String(_readall(_in), "UTF-8");
if (_ok) _text = _answer; else _error = _answer.length() > 0 ? _answer : "HTTP " + _code + " " + _con.getResponseMessage();
_con.disconnect();
} catch (Exception e) {
_ok = false;
_error = e.toString();
}
final boolean _success = _ok;
final String _response = _text;
final String _errormessage = _error;
// Posting to BA.handler moves the writes into the job and the JobDone call onto the main thread.
BA.handler.post(new Runnable() {
public void run() {
try {
_completejob(_job, _success, _response, _errormessage);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
});
}
});
// A daemon thread does not keep the process alive. The two 30-second timeouts bound the connect
// and each read.
_worker.setDaemon(true);
_worker.start();
return "";
}
public static String  _completejob(httpjob _job, boolean _success, String _response, String _errormessage) throws Exception{
_job._success = _success;
_job._response = _response;
_job._errormessage = _errormessage;
// CallSubDelayed2 queues JobDone in the target through the caller's BA instead of calling it
// inline.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(_job._callerba, _job._target, "JobDone", _job);
return "";
}
private static byte[] _readall(InputStream _in) throws java.io.IOException {
ByteArrayOutputStream _buf = new ByteArrayOutputStream();
byte[] _b = new byte[8192];
int _n;
while ((_n = _in.read(_b)) != -1) _buf.write(_b, 0, _n);
_in.close();
return _buf.toByteArray();
}
}
