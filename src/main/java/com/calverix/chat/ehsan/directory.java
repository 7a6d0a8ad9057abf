/*
 * Builds full paths to the app's user storage folders under the XUI default folder. Each getter
 * creates its folder on demand, so callers can write into the returned path at once. The static
 * xui field is set only by _process_globals. Every getter dereferences xui, so _process_globals
 * must run before any of them.
 */
package com.calverix.chat.ehsan;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class directory {
	private static directory mostCurrent = new directory();
	public static B4XViewWrapper.XUI xui;
	public static Object getObject() {
		// The module cannot hand out an instance, so any call to this method throws a
		// RuntimeException.
		throw new RuntimeException("Code module does not support this method.");
	}
	// Each folder getter creates the folder under the default folder if needed and returns its full path.
	public static String getInformationFolder(BA ba) throws Exception{
		Common.File.MakeDir(xui.getDefaultFolder(),"User/Information");
		return xui.getDefaultFolder()+"/User/Information";
	}
	public static String getLastUserFolder(BA ba) throws Exception{
		// The folder name contains a space, which is kept as is. For a default folder of
		// /data/app, this returns /data/app/User/Information/Last User.
		Common.File.MakeDir(xui.getDefaultFolder(),"User/Information/Last User");
		return xui.getDefaultFolder()+"/User/Information/Last User";
	}
	public static String getMessagesFolder(BA ba) throws Exception{
		Common.File.MakeDir(xui.getDefaultFolder(),"User/Messages");
		return xui.getDefaultFolder()+"/User/Messages";
	}
	public static String getMessagesFilesFolder(BA ba) throws Exception{
		Common.File.MakeDir(xui.getDefaultFolder(),"User/Messages/Files");
		return xui.getDefaultFolder()+"/User/Messages/Files";
	}
	public static String _process_globals() throws Exception{
		// xui stays null until this runs, and each getter would then fail with a
		// NullPointerException.
		xui = new B4XViewWrapper.XUI();
		return "";
	}
	/**
	 * None of these module references is assigned in this class.
	 */
	public anywheresoftware.b4a.keywords.Common common = null;
	public com.calverix.chat.ehsan.main _main = null;
	public com.calverix.chat.ehsan.biopro _biopro = null;
	public com.calverix.chat.ehsan.chat _chat = null;
	public com.calverix.chat.ehsan.contacts1 _contacts1 = null;
	public com.calverix.chat.ehsan.cropimg _cropimg = null;
	public com.calverix.chat.ehsan.cropstory _cropstory = null;
	public com.calverix.chat.ehsan.liked _liked = null;
	public com.calverix.chat.ehsan.viweprofile _viweprofile = null;
	public com.calverix.chat.ehsan.messag1 _messag1 = null;
	public com.calverix.chat.ehsan.users _users = null;
	public com.calverix.chat.ehsan.message_recieved _message_recieved = null;
	public com.calverix.chat.ehsan.seting1 _seting1 = null;
	public com.calverix.chat.ehsan.meliked _meliked = null;
	public com.calverix.chat.ehsan.firebasemessaging _firebasemessaging = null;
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
}
