/*
 * Receives Firebase Cloud Messaging intents as an Android broadcast receiver and shows a
 * notification for an incoming message while the chat screen is not open. onReceive sets up
 * processBA once per process and raises receiver_receive. That handler passes the intent to the
 * shared FirebaseMessageWrapper, which raises the fm_ events handled by _fm_messagearrived and
 * _fm_tokenrefresh. The static handlers reach the chat and main modules through mostCurrent, which
 * points at the latest receiver instance. The static firebaseMessage and notification fields are
 * created in _process_globals.
 */
package com.calverix.chat.ehsan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

public class firebasemessaging extends BroadcastReceiver{
	public static FirebaseNotificationsService.FirebaseMessageWrapper firebaseMessage;
private ReceiverHelper _receiver;
public static NotificationWrapper notification;
public static BA processBA;
static firebasemessaging mostCurrent;
public Common common = null;
public ReceiverHelper receiverHelper = null;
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
public com.calverix.chat.ehsan.users _users = null;
public com.calverix.chat.ehsan.message_recieved _message_recieved = null;
public com.calverix.chat.ehsan.seting1 _seting1 = null;
public com.calverix.chat.ehsan.meliked _meliked = null;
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
public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// This is set before any event is raised, so the static handlers read the module fields of
		// the instance now receiving.
		mostCurrent = this;
		// First receive in this process: create the process BA and load the process globals.
	    if (processBA == null) {
		    processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "com.calverix.chat.ehsan.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
				// Process globals are loaded reflectively through main. Any failure is rethrown
				// unchecked, so the broadcast is not handled.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Registers this class's subs with processBA before the first event is raised by name.
			processBA.loadHtSubs(this.getClass());
		}
		_receiver = new ReceiverHelper(this);
		if (BA.isShellModeRuntimeCheck(processBA)) processBA.raiseEvent2(null, true, "CREATE", true, "com.calverix.chat.ehsan.firebasemessaging", processBA, _receiver, Common.Density);
		firebasemessaging.processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (firebasemessaging) Receive " + (firstTime ? "(first time)" : "") + " ***");
		IntentWrapper wrapper = new IntentWrapper();
		wrapper.setObject(intent);
		// The event gets the current flag before it is cleared below, so receiver_receive sees
		// true exactly once per process.
		processBA.raiseEvent(null, "receiver_receive", firstTime, wrapper);
		firstTime = false;
	}
	/**
	 * The flag is static, so it resets only when the process is recreated.
	 */
	private static boolean firstTime = true;
	public static String _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _messagearrived) throws Exception{
Common.LogImpl("722609921","Message data: "+Common.SmartStringFormatter("",_messagearrived.GetData().getObject()),0);
// A notification is built only while the chat screen is not open; otherwise the message is only logged.
if (mostCurrent._chat._isopen==0) { 
// A missing title key turns into the text "null". In that case a fixed title and body are shown
// instead of the message's own text.
if (BA.ObjectToString(_messagearrived.GetData().Get((Object)("title"))).equals("null")) { 
notification.Initialize2(android.app.NotificationManager.IMPORTANCE_HIGH);
notification.setIcon("icon");
notification.SetInfoNew(processBA,BA.ObjectToCharSequence("هم دل"),BA.ObjectToCharSequence("شما یک پیام جدید دارید"),(Object)(mostCurrent._main.getObject()));
// Both branches use id 1, so each new notification replaces the one already shown.
notification.Notify((int) (1));
 }else {
notification.Initialize2(android.app.NotificationManager.IMPORTANCE_HIGH);
notification.setIcon("icon");
// Both title and body come from the message's data map, not from a notification payload.
notification.SetInfoNew(processBA,BA.ObjectToCharSequence(_messagearrived.GetData().Get((Object)("title"))),BA.ObjectToCharSequence(_messagearrived.GetData().Get((Object)("body"))),(Object)(mostCurrent._main.getObject()));
notification.Notify((int) (1));
 };
 };
return "";
}
public static String  _fm_tokenrefresh(String _newtoken) throws Exception{
// The new token is only stored in main's _pushid; nothing here sends it anywhere.
mostCurrent._main._pushid = _newtoken;
return "";
}
public static String  _process_globals() throws Exception{
firebaseMessage = new FirebaseNotificationsService.FirebaseMessageWrapper();
notification = new NotificationWrapper();
return "";
}
public static String  _receiver_receive(boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_firsttime) { 
// The wrapper is initialized only on the first receive, with the event prefix fm, which routes its
// events to the _fm_ handlers above. Later receives reuse the same wrapper.
firebaseMessage.Initialize(processBA,"fm");};
firebaseMessage.HandleIntent(_intent.getObject());
return "";
}
public static String  _subscribetotopics(Object[] _additionaltopics) throws Exception{
{
final int step2 = 1;
// The loop runs from 0 to length-1 inclusive. An empty array gives a limit of -1, so the loop does
// not run and nothing is subscribed. A null array throws.
final int limit2 = (int) (_additionaltopics.length-1);
int _i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
firebaseMessage.SubscribeToTopic(BA.ObjectToString(_additionaltopics[_i]));
 }
};
return "";
}
}
