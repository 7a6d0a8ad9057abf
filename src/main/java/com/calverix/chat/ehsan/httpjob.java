/*
 * Holds one HTTP request and its outcome for a caller module. A caller runs _initialize with its
 * BA, a job name and the target module, then one of _download, _poststring or _postfile. Each of
 * these fills _url, _method, _data and _upload through _send and hands the job to
 * httputils2service._submitjob. That method later writes _success, _response and _errormessage and
 * raises JobDone(job) in the target. The same instance can be sent again after a new _initialize.
 */
package com.calverix.chat.ehsan;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

// Class module HttpJob: one HTTP request. httputils2service runs it and raises JobDone(job) in the
// module given to _initialize, also when the request fails (then _success is false).
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Filled from the first instance's loadHtSubs and then shared by every later httpjob, so the
     * sub table is loaded only once per process.
     */
    private static HashMap<String, Method> htSubs;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _jobname = "";
    public boolean _success = false;
    public String _errormessage = "";
    public Object _target = null;
    public BA _callerba = null;
    public String _url = "";
    public String _method = "";
    public byte[] _data = null;
    public java.io.File _upload = null;
    public String _response = "";

    private void innerInitialize(BA _ba) throws Exception {
        // Only the first _initialize of an instance builds its BA. Every call still raises
        // class_globals, which resets the request and result fields before _initialize sets the
        // caller, name and target.
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.calverix.chat.ehsan.httpjob");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(this.ba)) {
                this.ba.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.httpjob", this.ba);
                return;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _jobname = "";
        _success = false;
        _errormessage = "";
        _target = null;
        _url = "";
        _method = "";
        _data = null;
        _upload = null;
        _response = "";
        return "";
    }

    @Override
    public Object callSub(String subname, Object sender, Object[] args) throws Exception {
        // Every name reports SubNotFound; this class dispatches no subs by name itself.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    public String _initialize(BA _ba, String _name, Object _targetmodule) throws Exception {
        innerInitialize(_ba);
        _callerba = _ba;
        _jobname = _name;
        _target = _targetmodule;
        return "";
    }

    // GET
    public String _download(String _link) throws Exception {
        return _send("GET", _link, null, null);
    }

    // GET link?params
    public String _download(String _link, String _params) throws Exception {
        // Joins with & when the link already has a query: a.php?x=1 with params y=2 gives
        // a.php?x=1&y=2, while a.php gives a.php?y=2. _params goes in as given, with no encoding.
        return _send("GET", _link + (_link.contains("?") ? "&" : "?") + _params, null, null);
    }

    // POST of a form body (application/x-www-form-urlencoded), sent as written.
    public String _poststring(String _link, String _text) throws Exception {
        return _send("POST", _link, _text.getBytes("UTF-8"), null);
    }

    // POST of the raw file bytes; the file name also goes in the query as FileName.
    public String _postfile(String _link, String _dir, String _filename) throws Exception {
        // A link that already carries FileName= is left as it is. Otherwise the URL-encoded name
        // is appended with ? or &, as in _download.
        if (!_link.contains("FileName=")) {
            _link = _link + (_link.contains("?") ? "&" : "?") + "FileName=" + java.net.URLEncoder.encode(_filename, "UTF-8");
        }
        return _send("POST", _link, null, new java.io.File(_dir, _filename));
    }

    private String _send(String _m, String _link, byte[] _body, java.io.File _file) throws Exception {
        _url = _link;
        _method = _m;
        _data = _body;
        _upload = _file;
        // Returns at once. Until JobDone is raised, _response still holds its earlier value or the
        // empty string from class_globals.
        httputils2service._submitjob(this);
        return "";
    }

    public String _getstring() throws Exception {
        return _response;
    }

    public String _release() throws Exception {
        // Clears only the result fields; the URL, body, name and target stay, so the job can be
        // submitted again unchanged.
        _success = false;
        _response = "";
        _errormessage = "";
        return "";
    }

    public String _reset() throws Exception {
        return _release();
    }
}
