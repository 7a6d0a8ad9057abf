// Stand-in for the B4A runtime's DateTime keyword: written from its callers in this app.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// Ticks are milliseconds since 1970 (UTC); fields are read in the device's time zone.
public class DateTime {
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);

	public static long getNow() { return System.currentTimeMillis(); }

	public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern, Locale.US); }

	public static long DateParse(String date) throws ParseException { return dateFormat.parse(date).getTime(); }

	public static int GetYear(long ticks) { return field(ticks, Calendar.YEAR); }
	public static int GetMonth(long ticks) { return field(ticks, Calendar.MONTH) + 1; }
	public static int GetDayOfMonth(long ticks) { return field(ticks, Calendar.DAY_OF_MONTH); }
	public static int GetDayOfYear(long ticks) { return field(ticks, Calendar.DAY_OF_YEAR); }
	public static int GetHour(long ticks) { return field(ticks, Calendar.HOUR_OF_DAY); }
	public static int GetMinute(long ticks) { return field(ticks, Calendar.MINUTE); }

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}
}
