/*
 * Shows activity_weekday. Only when the static enabled flag is true does it first run
 * countWeekdays, which tallies which weekday the 13th of each month falls on and prints the dates,
 * the weekday names and the totals.
 */
package from.directionallighting.radiantflux.thermosettingresin.switched;

import android.app.Activity;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class WeekdayActivity extends Activity {

	static boolean enabled;

	private boolean isEnabled() {
		return enabled;
	}

	public static void countWeekdays(String[] args) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		int[] weekDayCounts = new int[7];
		// The outer loop runs once, with i = 0, so only the year 1900 is checked.
		for (int i = 0; i < 1; i++) {
			for (int m = 1; m <= 12; m++) {

				// For example, m = 3 gives "1900-3-13". The single-digit month still parses,
				// because MM accepts one digit when parsing.
				String string = (1900 + i) + "-" + m + "-13";
				System.out.println(string);
				Date parse = sdf.parse(string);
				// Names are formatted in Locale.CHINA so that they match the case labels below,
				// which count Monday at index 0 through Sunday at index 6.
				SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE", Locale.CHINA);
				String weekString = sdf2.format(parse);
				System.out.println(weekString);
				switch (weekString){
				case "星期一":
					weekDayCounts[0]++;
					break;
				case "星期二":
					weekDayCounts[1]++;
					break;
				case "星期三":
					weekDayCounts[2]++;
					break;
				case "星期四":
					weekDayCounts[3]++;
					break;
				case "星期五":
					weekDayCounts[4]++;
					break;
				case "星期六":
					weekDayCounts[5]++;
					break;
				case "星期日":
					weekDayCounts[6]++;
					break;
				}
			}
			// Printed once per year: seven counts that add up to 12.
			System.out.println(Arrays.toString(weekDayCounts));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (isEnabled())
			try {
				countWeekdays(null);
			} catch (ParseException e) {
			}
		setContentView(R.layout.activity_weekday);
	}

}
