/*
 * Builds the option lists for a set of profile pickers, turns a chosen index back into its text,
 * and holds two helpers: one reads the current Persian year and one applies an activity
 * transition. Each _get..._list call returns a new List. Most of these lists put a prompt entry
 * ending in ❓ at index 0 and the choices after it. Each _text getter rebuilds its list and reads
 * one index from it, so a stored picker index can be turned back into text later. The province
 * list has no prompt entry, so its index p matches case p+1 of _getshahr_list, whose case 0 is the
 * city prompt. The methods keep nothing between calls and build their results from literals, the
 * clock or reflection.
 */
package com.calverix.chat.ehsan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;

public class mycode {
	private static mycode mostCurrent = new mycode();
    /**
     * Every call throws, so this module is only used through its static methods.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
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
	 * Copies an eight-entry array (a prompt at index 0 and seven choices) into a new List in the
	 * same order, so list index and array index match.
	 */
	public static List  _getcarprice_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","","","","",""};
_options[(int) (0)] = ("وسیله نقلیه❓");
_options[(int) (1)] = ("ندارم");
_options[(int) (2)] = ("زیر 100 میلیون");
_options[(int) (3)] = ("بین 100 تا 500 میلیون");
_options[(int) (4)] = ("بین 500 میلیون تا 1 میلیارد");
_options[(int) (5)] = ("بین 1 تا 3 میلیارد");
_options[(int) (6)] = ("بین 3 تا 5 میلیارد");
_options[(int) (7)] = ("بالای 5 میلیارد");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step13 = 1;
final int limit13 = (int) ((Common.Round(8)-1));
_i = 0 ;
// The limit is Round(8)-1 = 7, so i runs 0 to 7 and all eight entries are added. The two-sided
// test is the general form for a step of either sign; with step 1 only the step > 0 half can be
// true.
for (;(step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13) ;_i = ((int)(0 + _i + step13))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Builds the whole list again on each call and reads one entry. The index goes to Get unchecked,
 * so callers must pass 0 to 7, where 0 gives the prompt text.
 */
public static String  _getcar_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getcarprice_list(ba).Get(_index));
}
/**
 * Holds 31 real entries with no prompt, so the valid indexes are 0 to 30. The city lists for entry
 * p are in case p+1 of _getshahr_list.
 */
public static List  _getprovince_list(anywheresoftware.b4a.BA ba) throws Exception{
return Common.ArrayToList(new Object[]{"آذربایجان شرقی","آذربایجان غربی","اردبیل","اصفهان","البرز","ایلام","بوشهر","تهران","چهار محال و بختیاری","خراسان جنوبی","خراسان رضوی","خراسان شمالی","خوزستان","زنجان","سمنان","سیستان و بلوچستان","فارس","قزوین","قم","کردستان","کرمان","کرمانشاه","کهگیلویه و بویر احمد","گلستان","گیلان","لرستان","مازندران","مرکزی","هرمزگان","همدان","یزد"});
}
/**
 * The index must be 0 to 30. Passing a province index from this list to _getcity_name needs 1
 * added first, because that method uses _getshahr_list numbering.
 */
public static String  _getprovince_name(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getprovince_list(ba).Get(_index));
}
/**
 * _index is in _getshahr_list numbering (0 is the prompt, 1 to 31 are provinces) and _shaher is a
 * position within that province's list. For example, (1, 5) reads the sixth city of case 1.
 */
public static String  _getcity_name(anywheresoftware.b4a.BA ba,int _index,int _shaher) throws Exception{
anywheresoftware.b4a.objects.collections.List _cities = null;
_cities = _getshahr_list(ba,_index);
// an unknown province index yields an uninitialized list
if (_cities== null || !_cities.IsInitialized()) {
return "";
 };
// Out-of-range city positions give "" instead of an exception. Case 19 has a single entry, so only
// _shaher = 0 returns a name there, and (19, 1) returns "".
if (_shaher>=0 && _shaher<_cities.getSize()) { 
return BA.ObjectToString(_cities.Get(_shaher));
 }else {
return "";
 }
}
/**
 * Nine entries this time: a prompt and eight choices. The loop limit is Round(9)-1 = 8, so every
 * array slot is copied.
 */
public static List  _getdaramad_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","","","","","",""};
_options[(int) (0)] = ("درآمد❓");
_options[(int) (1)] = ("بدون درآمد");
_options[(int) (2)] = ("بین 1 تا 10 میلیون  ");
_options[(int) (3)] = ("بین 10 تا 15 میلیون  ");
_options[(int) (4)] = ("بین 15 تا 25 میلیون  ");
_options[(int) (5)] = ("بین 25 تا 35 میلیون  ");
_options[(int) (6)] = ("بین 35 تا 50 میلیون  ");
_options[(int) (7)] = ("بین 50 تا 100 میلیون  ");
_options[(int) (8)] = ("بالای 100 میلیون ");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step15 = 1;
final int limit15 = (int) ((Common.Round(9)-1));
_i = 0 ;
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Valid indexes are 0 to 8, with 0 giving the prompt, and no range check is made before Get.
 */
public static String  _getdaramad_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getdaramad_list(ba).Get(_index));
}
/**
 * The literal array is wrapped by ArrayToList and then copied with AddAll into a separately
 * initialized list, which is the one returned. Each entry carries a trailing space, and some emoji
 * appear more than once, so two indexes can give the same text.
 */
public static List  _getemoji_list(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _emoji_list = null;
anywheresoftware.b4a.objects.collections.List _a = null;
_emoji_list = new anywheresoftware.b4a.objects.collections.List();
_emoji_list.Initialize();
_a = Common.ArrayToList(new String[]{"😀 ","😂 ","😍 ","😎 ","😢 ","😡 ","👍 ","👏 ","👌 ","🙌 ","😃 ","😄 ","😁 ","😆 ","😅 ","🤣 ","😇 ","🥰 ","😘 ","😗 ","😚 ","😙 ","😋 ","😛 ","😜 ","🤪 ","😝 ","🤑 ","🤗 ","🤭 ","🤫 ","🤔 ","🤐 ","🤨 ","😐 ","😑 ","😶 ","🙄 ","😏 ","😒 ","😞 ","😔 ","😟 ","😕 ","🙁 ","☹️ ","😣 ","😖 ","😫 ","😩 ","🥺 ","😢 ","😭 ","😤 ","😠 ","😡 ","🤬 ","🤯 ","😳 ","🥵 ","🥶 ","😱 ","😨 ","😰 ","😥 ","😓 ","🤗 ","🤔 ","🤫 ","🤐 ","🧐 ","🤓 ","😈 ","👿 ","💀 ","☠️ ","👽 "});
_emoji_list.AddAll(_a);
return _emoji_list;
}
/**
 * Index 0 is the prompt and every later index k holds the height 139 + k with a unit suffix. That
 * gives 71 values from 140 to 210 and 72 entries in all.
 */
public static List  _getheight_list(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
_a.Add((Object)("قد❓"));
{
final int step3 = 1;
final int limit3 = (int) (210);
_i = (int) (140) ;
// The plain ascending form is used because start, end and step are fixed, and the bound is
// inclusive, so 210 is added.
for (;_i <= limit3 ;_i = _i + step3 ) {
_a.Add((Object)(BA.NumberToString(_i)+" سانتی متر"));
 }
};
return _a;
}
/**
 * Index 31 gives 139 + 31 = 170 followed by the unit suffix. The index must be 0 to 71.
 */
public static String  _getghad_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getheight_list(ba).Get(_index));
}
/**
 * Fifteen entries: a prompt and fourteen choices. The limit Round(15)-1 = 14 copies all of them,
 * and no _text getter in this module reads this list.
 */
public static List  _getmakhebeperice_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","","","","","","","","","","","",""};
_options[(int) (0)] = ("گویش اول❓");
_options[(int) (1)] = ("پارسی");
_options[(int) (2)] = ("ترکی");
_options[(int) (3)] = ("کردی");
_options[(int) (4)] = ("لری");
_options[(int) (5)] = ("بلوچی");
_options[(int) (6)] = ("سیستانی");
_options[(int) (7)] = ("گیلکی");
_options[(int) (8)] = ("مازنی");
_options[(int) (9)] = ("ترکمنی");
_options[(int) (10)] = ("تالشی");
_options[(int) (11)] = ("سمنانی");
_options[(int) (12)] = ("قشقایی");
_options[(int) (13)] = ("افشار");
_options[(int) (14)] = ("عربی");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step17 = 1;
final int limit17 = (int) ((Common.Round(15)-1));
_i = 0 ;
for (;(step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17) ;_i = ((int)(0 + _i + step17))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Eleven entries: a prompt, a "none" choice, the digits 1 to 8 as strings at indexes 2 to 9, and a
 * final choice at index 10. Index k from 2 to 9 therefore shows the number k - 1.
 */
public static List  _getkids_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","","","","","","","",""};
_options[(int) (0)] = ("تعداد فرزندان❓");
_options[(int) (1)] = ("ندارم");
_options[(int) (2)] = ("1");
_options[(int) (3)] = ("2");
_options[(int) (4)] = ("3");
_options[(int) (5)] = ("4");
_options[(int) (6)] = ("5");
_options[(int) (7)] = ("6");
_options[(int) (8)] = ("7");
_options[(int) (9)] = ("8");
_options[(int) (10)] = ("بیش از 8 فرزند");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step21 = 1;
final int limit21 = (int) ((Common.Round(11)-1));
_i = 0 ;
for (;(step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21) ;_i = ((int)(0 + _i + step21))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Valid indexes are 0 to 10. Index 3, for example, returns the string "2".
 */
public static String  _getkids_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getkids_list(ba).Get(_index));
}
/**
 * Four entries, a prompt and three choices, copied by a loop that runs i = 0 to 3.
 */
public static List  _getmaskan_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","",""};
_options[(int) (0)] = ("مسکن❓");
_options[(int) (1)] = ("ندارم");
_options[(int) (2)] = ("اجاره نشین");
_options[(int) (3)] = ("صاحب ملک");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step24 = 1;
final int limit24 = (int) ((Common.Round(4)-1));
_i = 0 ;
for (;(step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24) ;_i = ((int)(0 + _i + step24))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Valid indexes are 0 to 3, unchecked here.
 */
public static String  _getmaskan_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getmaskan_list(ba).Get(_index));
}
/**
 * Four entries, a prompt and three choices, copied in order by the same loop pattern.
 */
public static List  _getmazhabi_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","",""};
_options[(int) (0)] = ("میزان مذهبی❓");
_options[(int) (1)] = ("مذهبی مقید");
_options[(int) (2)] = ("مذهبی معمولی");
_options[(int) (3)] = ("غیر مذهبی");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step27 = 1;
final int limit27 = (int) ((Common.Round(4)-1));
_i = 0 ;
for (;(step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27) ;_i = ((int)(0 + _i + step27))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Reads from _getmazhabi_list, with valid indexes 0 to 3.
 */
public static String  _getmazhab_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getmazhabi_list(ba).Get(_index));
}
/**
 * Three entries (a prompt and two choices) built straight from a literal array. No _text getter in
 * this module reads it.
 */
public static List  _getgender_list(anywheresoftware.b4a.BA ba) throws Exception{
return Common.ArrayToList(new Object[]{"جنسیت (غیرقابل تغییر)❓","مرد","زن"});
}
/**
 * Years are listed newest first: index 0 is the prompt and index k holds 1387 - k. Index 1 is 1386
 * and index 87 is 1300, which gives 88 entries.
 */
public static List  _getsal_list(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _g1 = null;
int _i = 0;
_g1 = new anywheresoftware.b4a.objects.collections.List();
_g1.Initialize();
_g1.Add((Object)("سال❓"));
{
final int step6 = -1;
final int limit6 = (int) (1300);
_i = (int) (1386) ;
// A negative step with a >= test is needed so that the descending run stops after adding 1300.
for (;_i >= limit6 ;_i = _i + step6 ) {
// Years are stored as Integer objects, not strings, unlike the height and weight entries. A caller
// reading Get directly receives a number.
_g1.Add((Object)(_i));
 }
};
return _g1;
}
/**
 * Thirteen entries: the prompt and then the twelve months in order, so index m is month m.
 */
public static List  _getmah_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","","","","","","","","","",""};
_options[(int) (0)] = ("ماه❓");
_options[(int) (1)] = ("فروردین");
_options[(int) (2)] = ("اردیبهشت");
_options[(int) (3)] = ("خرداد");
_options[(int) (4)] = ("تیر");
_options[(int) (5)] = ("مرداد");
_options[(int) (6)] = ("شهریور");
_options[(int) (7)] = ("مهر");
_options[(int) (8)] = ("آبان");
_options[(int) (9)] = ("آذر");
_options[(int) (10)] = ("دی");
_options[(int) (11)] = ("بهمن");
_options[(int) (12)] = ("اسفند");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step31 = 1;
final int limit31 = (int) ((Common.Round(13)-1));
_i = 0 ;
for (;(step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31) ;_i = ((int)(0 + _i + step31))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Valid indexes are 0 to 12; index 1 is the first month.
 */
public static String  _getmah_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getmah_list(ba).Get(_index));
}
/**
 * Index 0 is the prompt and index d holds the Integer d for days 1 to 31, so the index equals the
 * day number.
 */
public static List  _getrooz_list(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _g1 = null;
int _i = 0;
_g1 = new anywheresoftware.b4a.objects.collections.List();
_g1.Initialize();
_g1.Add((Object)("روز❓"));
{
final int step6 = 1;
final int limit6 = (int) (31);
_i = (int) (1) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_g1.Add((Object)(_i));
 }
};
return _g1;
}
/**
 * ObjectToString turns the stored Integer into its digits, so index 7 gives "7".
 */
public static String  _getrooz_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getrooz_list(ba).Get(_index));
}
/**
 * The stored Integer becomes its digits, so index 1 gives "1386". The index must be 0 to 87.
 */
public static String  _getsal_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getsal_list(ba).Get(_index));
}
public static int  _getsal_now(anywheresoftware.b4a.BA ba) throws Exception{
// Converts today's Gregorian year, month and day through PersianDate into a "/"-joined string,
// splits on "/" and parses field 0. If that field is not numeric, parseDouble throws a
// NumberFormatException.
long _now = anywheresoftware.b4a.keywords.DateTime.getNow();
// Today's Persian year, against which the callers count ages.
return (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Regex.Split("/",new anywheresoftware.b4a.student.PersianDate().getDate(anywheresoftware.b4a.keywords.DateTime.GetYear(_now),anywheresoftware.b4a.keywords.DateTime.GetMonth(_now),anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(_now),"/"))[(int) (0)]));
}
/**
 * Five entries, a prompt and four choices, copied with limit Round(5)-1 = 4.
 */
public static List  _getrangpost_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","",""};
_options[(int) (0)] = ("رنگ پوست❓");
_options[(int) (1)] = ("سفید");
_options[(int) (2)] = ("سبزه روشن");
_options[(int) (3)] = ("سبزه تیره");
_options[(int) (4)] = ("سیاه");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step36 = 1;
final int limit36 = (int) ((Common.Round(5)-1));
_i = 0 ;
for (;(step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36) ;_i = ((int)(0 + _i + step36))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Valid indexes are 0 to 4, unchecked here.
 */
public static String  _getrangpost_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getrangpost_list(ba).Get(_index));
}
/**
 * Three entries, a prompt and two choices, so the loop runs i = 0 to 2.
 */
public static List  _getsabk_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","",""};
_options[(int) (0)] = ("سبک زندگی❓");
_options[(int) (1)] = ("همراه با خانواده");
_options[(int) (2)] = ("مستقل");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step39 = 1;
final int limit39 = (int) ((Common.Round(3)-1));
_i = 0 ;
for (;(step39 > 0 && _i <= limit39) || (step39 < 0 && _i >= limit39) ;_i = ((int)(0 + _i + step39))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Reads from _getsabk_list, with valid indexes 0 to 2.
 */
public static String  _getsabkzendegi_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getsabk_list(ba).Get(_index));
}
/**
 * Four entries, a prompt and three choices, copied in order.
 */
public static List  _getsalamati_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","",""};
_options[(int) (0)] = ("وضعیت جسمی❓");
_options[(int) (1)] = ("سالم");
_options[(int) (2)] = ("بیماری خاص");
_options[(int) (3)] = ("نقص عضو");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step41 = 1;
final int limit41 = (int) ((Common.Round(4)-1));
_i = 0 ;
for (;(step41 > 0 && _i <= limit41) || (step41 < 0 && _i >= limit41) ;_i = ((int)(0 + _i + step41))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Valid indexes are 0 to 3, with 0 giving the prompt.
 */
public static String  _getsalamati_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getsalamati_list(ba).Get(_index));
}
// Cities of the province with the given index; 0 is the placeholder entry
public static List  _getshahr_list(anywheresoftware.b4a.BA ba,int _index) throws Exception{
// switchObjectToInt returns the position of _index among the listed values. These are 0 to 31 in
// order, so the case number equals _index, and any other value, including a negative one, lands in
// default. Case n holds the cities of _getprovince_list entry n-1. For example, Tehran is entry 7
// of that list and its cities are case 8.
switch (BA.switchObjectToInt(_index,(int) (0),(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (30),(int) (31))) {
// Case 0 holds only the city prompt, so the city picker shows just the prompt before a province is
// chosen, and _getcity_name(ba, 0, 0) returns that prompt.
case 0:
return Common.ArrayToList(new Object[]{"شهر❓"});
case 1:
return Common.ArrayToList(new Object[]{"آذرشهر","اسکو ","اهر ","بستان‌آباد","بناب","تبریز","جلفا","چاراویماق","سراب","شبستر","عجب‌شیر","کلیبر","مراغه","مرند","ملکان","میانه","ورزقان","هریس","هشترود"});
case 2:
return Common.ArrayToList(new Object[]{"ارومیه","اشنویه","بوکان","پیرانشهر","تکاب","چالدران","خوی","سردشت","سلماس","شاهین‌دژ","ماکو","مهاباد","میاندوآب","نقده"});
case 3:
return Common.ArrayToList(new Object[]{"اردبیل","بیله‌سوار","پارس‌آباد","خلخال","کوثر","گِرمی","مِشگین‌شهر","نَمین","نیر"});
case 4:
return Common.ArrayToList(new Object[]{"آران و بیدگل","اردستان","اصفهان","برخوار و میمه","تیران و کرون","چادگان","خمینی‌شهر","خوانسار","سمیرم","شهرضا","سمیرم سفلی","فریدن","فریدون\u200cشهر","فلاورجان","کاشان","گلپایگان","لنجان","مبارکه","نائین","نجف‌آباد","نطنز"});
case 5:
return Common.ArrayToList(new Object[]{"اشتهارد","ساوجبلاغ","طالقان","کرج","نظرآباد","فردیس"});
case 6:
return Common.ArrayToList(new Object[]{"آبدانان","ایلام","ایوان","دره\u200cشهر","دهلران","شیروان و چرداول","مهران"});
case 7:
return Common.ArrayToList(new Object[]{"بوشهر","تنگستان","جم","دشتستان","دشتی","دیر","دیلم","کنگان","گناوه"});
case 8:
return Common.ArrayToList(new Object[]{"اسلام‌شهر","پاکدشت","تهران","دماوند","رباط‌کریم","ری","ساوجبلاغ","شمیرانات","شهریار","فیروزکوه","کرج","نظرآباد","ورامین"});
case 9:
return Common.ArrayToList(new Object[]{"اردل","بروجن","شهرکرد","فارسان","کوهرنگ","لردگان"});
case 10:
return Common.ArrayToList(new Object[]{"بیرجند","درمیان","سرایان","سربیشه","فردوس","قائنات","نهبندان"});
case 11:
return Common.ArrayToList(new Object[]{"بردسکن","تایباد","تربت جام","تربت حیدریه","چناران","خلیل‌آباد","خواف","درگز","رشتخوار","سبزوار","سرخس","فریمان","قوچان","کاشمر","کلات","گناباد","مشهد","مه ولات","نیشابور"});
case 12:
return Common.ArrayToList(new Object[]{"اسفراین","بجنورد","جاجرم","شیروان","فاروج","مانه و سملقان"});
case 13:
return Common.ArrayToList(new Object[]{"آبادان","امیدیه","اندیمشک","اهواز","ایذه","باغ‌ملک","بندر ماهشهر","بهبهان","خرمشهر","دزفول","دشت آزادگان","رامشیر","رامهرمز","شادگان","شوش","شوشتر","گتوند","لالی","مسجد سلیمان","هندیجان"});
case 14:
return Common.ArrayToList(new Object[]{"ابهر","ایجرود","خدابنده","خرمدره","زنجان","طارم","ماه‌نشان"});
case 15:
return Common.ArrayToList(new Object[]{"دامغان","سمنان","شاهرود","گرمسار","مهدی‌شهر"});
case 16:
return Common.ArrayToList(new Object[]{"ایرانشهر","چابهار","خاش","دلگان","زابل","زاهدان","زهک","سراوان","سرباز","کنارک","نیک‌شهر"});
case 17:
return Common.ArrayToList(new Object[]{"آباده","ارسنجان","استهبان","اقلید","بوانات","پاسارگاد","جهرم","خرم‌بید","خنج","داراب","زرین‌دشت","سپیدان","شیراز","فراشبند","فسا","فیروزآباد","قیر و کارزین","کازرون","لارستان","لامِرد","مرودشت","ممسنی","مهر","نی‌ریز"});
case 18:
return Common.ArrayToList(new Object[]{"آبیک","البرز","بوئین‌زهرا","تاکستان","قزوین"});
case 19:
return Common.ArrayToList(new Object[]{"قم"});
case 20:
return Common.ArrayToList(new Object[]{"بانه","بیجار","دیواندره","سروآباد","سقز","سنندج","قروه","کامیاران","مریوان"});
case 21:
return Common.ArrayToList(new Object[]{"بافت","بردسیر","بم","جیرفت","راور","رفسنجان","رودبار جنوب","زرند","سیرجان","شهر بابک","عنبرآباد","قلعه گنج","کرمان","کوهبنان","کهنوج","منوجان"});
case 22:
return Common.ArrayToList(new Object[]{"اسلام‌آباد غرب","پاوه","ثلاث باباجانی","جوانرود","دالاهو","روانسر","سرپل ذهاب","سنقر","صحنه","قصر شیرین","کرمانشاه","کنگاور","گیلان غرب","هرسین"});
case 23:
return Common.ArrayToList(new Object[]{"بویراحمد","بهمئی","دنا","کهگیلویه","گچساران"});
case 24:
return Common.ArrayToList(new Object[]{"آزادشهر","آق‌قلا","بندر گز","ترکمن","رامیان","علی‌آباد","کردکوی","کلاله","گرگان","گنبد کاووس","مراوه‌تپه","مینودشت"});
case 25:
return Common.ArrayToList(new Object[]{"آستارا","آستانه اشرفیه","اَملَش","بندر انزلی","رشت","رضوانشهر","رودبار","رودسر","سیاهکل","شَفت","صومعه‌سرا","طوالش","فومَن","لاهیجان","لنگرود","ماسال"});
case 26:
return Common.ArrayToList(new Object[]{"ازنا","الیگودرز","بروجرد","پل‌دختر","خرم‌آباد","دورود","دلفان","سلسله","کوهدشت"});
case 27:
return Common.ArrayToList(new Object[]{"آمل","بابل","بابلسر","بهشهر","تنکابن","جویبار","چالوس","رامسر","ساری","سوادکوه","قائم‌شهر","گلوگاه","محمودآباد","نکا","نور","نوشهر"});
case 28:
return Common.ArrayToList(new Object[]{"آشتیان","اراک","تفرش","خمین","دلیجان","زرندیه","ساوه","شازند","کمیجان","محلات"});
case 29:
return Common.ArrayToList(new Object[]{"ابوموسی","بستک","بندر عباس","بندر لنگه","جاسک","حاجی‌آباد","شهرستان خمیر","رودان","قشم","گاوبندی","میناب"});
case 30:
return Common.ArrayToList(new Object[]{"اسدآباد","بهار","تویسرکان","رزن","کبودرآهنگ","ملایر","نهاوند","همدان"});
case 31:
return Common.ArrayToList(new Object[]{"ابرکوه","اردکان","بافق","تفت","خاتم","صدوق","طبس","مهریز","مِیبُد","یزد"});
default:
// Wraps Common.Null, giving a List whose IsInitialized is false. _getcity_name checks for exactly
// this and returns "" for such a province index.
return (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) Common.Null);
}
}
/**
 * Five entries, a prompt and four choices, copied by a loop over i = 0 to 4.
 */
public static List  _gettahol_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _options = null;
		anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_options = new String[]{"","","","",""};
_options[(int) (0)] = ("تاهل❓");
_options[(int) (1)] = ("مجرد");
_options[(int) (2)] = ("متاهل");
_options[(int) (3)] = ("همسر مرحوم");
_options[(int) (4)] = ("مطلقه");
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step48 = 1;
final int limit48 = (int) ((Common.Round(5)-1));
_i = 0 ;
for (;(step48 > 0 && _i <= limit48) || (step48 < 0 && _i >= limit48) ;_i = ((int)(0 + _i + step48))  ) {
_a.Add((Object)(_options[_i]));
}
};
return _a;
}
/**
 * Reads from _gettahol_list, with valid indexes 0 to 4.
 */
public static String  _gettaahol_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_gettahol_list(ba).Get(_index));
}
/**
 * Nine entries, a prompt and eight choices.
 */
public static List  _gettahsil_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _a = null;
		anywheresoftware.b4a.objects.collections.List _b = null;
int _i = 0;
_a = new String[]{"","","","","","","","",""};
_a[(int) (0)] = ("وضعیت تحصیلی❓");
_a[(int) (1)] = ("زیر دیپلم");
_a[(int) (2)] = ("دیپلم");
_a[(int) (3)] = ("فوق دیپلم");
_a[(int) (4)] = ("لیسانس");
_a[(int) (5)] = ("فوق لیسانس");
_a[(int) (6)] = ("دکترای عمومی");
_a[(int) (7)] = ("دکترای تخصصی");
_a[(int) (8)] = ("فوق تخصص");
_b = new anywheresoftware.b4a.objects.collections.List();
_b.Initialize();
{
final int step53 = 1;
// The limit is taken from the array length rather than a literal: 9 - 1 = 8, so resizing the array
// keeps the loop in step.
final int limit53 = (int) ((Common.Round(_a.length)-1));
_i = 0 ;
for (;(step53 > 0 && _i <= limit53) || (step53 < 0 && _i >= limit53) ;_i = ((int)(0 + _i + step53))  ) {
_b.Add((Object)(_a[_i]));
}
};
return _b;
}
/**
 * Valid indexes are 0 to 8.
 */
public static String  _gettahsilat_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_gettahsil_list(ba).Get(_index));
}
/**
 * Five entries, a prompt and four choices, and the loop bound is again taken from the array length
 * (5 - 1 = 4).
 */
public static List  _gettyprel_list(anywheresoftware.b4a.BA ba) throws Exception{
String[] _a = null;
		anywheresoftware.b4a.objects.collections.List _b = null;
int _i = 0;
_a = new String[]{"","","","",""};
_a[(int) (0)] = ("رابطه❓");
_a[(int) (1)] = ("رابطه دائم");
_a[(int) (2)] = ("رابطه موقت");
_a[(int) (3)] = ("دوستی");
_a[(int) (4)] = ("دوست اجتماعی");
_b = new anywheresoftware.b4a.objects.collections.List();
_b.Initialize();
{
final int step58 = 1;
final int limit58 = (int) ((Common.Round(_a.length)-1));
_i = 0 ;
for (;(step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58) ;_i = ((int)(0 + _i + step58))  ) {
_b.Add((Object)(_a[_i]));
}
};
return _b;
}
/**
 * Reads from _gettyprel_list, with valid indexes 0 to 4.
 */
public static String  _gettyperel_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_gettyprel_list(ba).Get(_index));
}
/**
 * Index 0 is the prompt and index k holds the weight 39 + k with a unit suffix. That gives 111
 * values from 40 to 150 and 112 entries.
 */
public static List  _getvazn_list(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _q = null;
int _i = 0;
_q = new anywheresoftware.b4a.objects.collections.List();
_q.Initialize();
_q.Add((Object)("وزن❓"));
{
final int step3 = 1;
final int limit3 = (int) (150);
_i = (int) (40) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_q.Add((Object)(BA.NumberToString(_i)+" کیلوگرم"));
 }
};
return _q;
}
/**
 * Index 31 gives 39 + 31 = 70 followed by the unit suffix. The index must be 0 to 111.
 */
public static String  _getvazn_text(anywheresoftware.b4a.BA ba,int _index) throws Exception{
return BA.ObjectToString(_getvazn_list(ba).Get(_index));
}
/**
 * Thirty-six single-character entries: 35 letters followed by a space as the last item.
 */
public static List  _get_persian_word_list(anywheresoftware.b4a.BA ba) throws Exception{
return Common.ArrayToList(new Object[]{"و","ن","م","ل","گ","ک","ق","غ","ع","ظ","ط","ض","ص","ش","س","ژ","ز","ر","ذ","د","خ","ح","چ","ج","ث","ت","ف","پ","ب","آ","ا","ئ","ی","ء","ه"," "});
}
/**
 * Starts with the same 36 entries as _get_persian_word_list and then appends punctuation and
 * symbols. Some characters occur twice, such as "\\", "÷", "?" and "°", so a character's first
 * index is not its only one.
 */
public static List  _get_persian_symbol_list(anywheresoftware.b4a.BA ba) throws Exception{
return Common.ArrayToList(new Object[]{"و","ن","م","ل","گ","ک","ق","غ","ع","ظ","ط","ض","ص","ش","س","ژ","ز","ر","ذ","د","خ","ح","چ","ج","ث","ت","ف","پ","ب","آ","ا","ئ","ی","ء","ه"," ",".",",","?","!",":",";","-","_","(",")","[","]","{","}","#","$","%","^","&","*","+","=","<", ">", "/", "\\", "|", "~", "`", "'", "\\", "¢", "€", "£", "¥", "•", "º", "ª", "¿", "¡", "§", "©", "®", "™", "∞", "≠", "≈", "≤", "≥", "±", "÷", "×", "¶", "÷", "°", "℃", "℉", "‰", "\u03a9", "\u00b5", "¤", "؟", "?", "³", "½", "¼", "،", "°"});
}
/**
 * Holds no globals and always returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
// Applies the named R.anim resources as the current activity's transition
public static String  _setactivitytransition(anywheresoftware.b4a.BA ba,String _enteranim,String _exitanim) throws Exception{
Reflection _r = null;
String _packagename = "";
int _enterid = 0;
int _exitid = 0;
_r = new Reflection();
// The app package name is read reflectively from BA.packageName, so the generated R class of that
// package can be found.
_packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// Resource ids are static int fields of the R$anim inner class. Both names must exist there as
// animation resources for the lookups to yield ids.
_enterid = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_enteranim)));
_exitid = (int)(BA.ObjectToNumber(_r.GetStaticField(_packagename+".R$anim",_exitanim)));
// Uses processBA when it is set, so the call also works from a BA that belongs to a process rather
// than directly to an activity.
_r.Target = _r.GetActivity(ba.processBA != null ? ba.processBA : ba);
// Android applies this pair only to the activity change that was just started or finished. The
// call therefore has to come right after StartActivity or finishing the activity, and the two ints
// are passed as enter and exit ids in that order.
_r.RunMethod4("overridePendingTransition",new Object[]{_enterid,_exitid},new String[]{"java.lang.int","java.lang.int"});
return "";
}
}
