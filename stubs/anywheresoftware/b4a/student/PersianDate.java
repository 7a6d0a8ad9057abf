// Stand-in for the B4A PersianDate library (anywheresoftware.b4a.student): written from the app's callers.
package anywheresoftware.b4a.student;

// Gregorian to Persian (Jalali) dates by day count and the 33-year cycle arithmetic.
public class PersianDate {
	private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

	// The Jalali date of the Gregorian year/month/day as year, month, day joined by separator.
	public String getDate(int year, int month, int day, String separator) {
		int[] j = toPersian(year, month, day);
		return j[0] + separator + j[1] + separator + j[2];
	}

	static int[] toPersian(int gy, int gm, int gd) {
		int gy2 = gm > 2 ? gy + 1 : gy;
		// days since the Jalali epoch, counted on the Gregorian calendar
		long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + gd + DAYS_BEFORE_MONTH[gm - 1];
		long jy = -1595 + 33 * (days / 12053);
		days %= 12053;
		jy += 4 * (days / 1461);
		days %= 1461;
		if (days > 365) {
			jy += (days - 1) / 365;
			days = (days - 1) % 365;
		}
		// six 31-day months, then 30-day months
		int jm, jd;
		if (days < 186) {
			jm = 1 + (int) days / 31;
			jd = 1 + (int) days % 31;
		} else {
			jm = 7 + (int) (days - 186) / 30;
			jd = 1 + (int) (days - 186) % 30;
		}
		return new int[] {(int) jy, jm, jd};
	}
}
