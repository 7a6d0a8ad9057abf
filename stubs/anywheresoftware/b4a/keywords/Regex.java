// Stand-in for the B4A runtime's Regex keyword: written from its callers in this app.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
	// Splits text around matches of pattern; trailing empty parts are dropped.
	public static String[] Split(String pattern, String text) { return Pattern.compile(pattern).split(text); }
}
