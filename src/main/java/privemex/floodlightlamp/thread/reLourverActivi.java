/*
 * Activity that sets the archiveHolder layout and, when isEnabled holds, first runs main, which
 * tallies the weekday of the 13th of each month of 1900, printing each date, its weekday name and
 * the counts. threshold starts at 97, so isEnabled is false unless it is raised above 153; a
 * ParseException from main is swallowed in onCreate.
 */
package privemex.floodlightlamp.thread;

import android.app.Activity;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class reLourverActivi extends Activity {

    static long threshold = 97L;

    private boolean isEnabled() {
        return threshold > 153L;
    }

    /**
     * 统计1900年每月13日分别为星期一、星期二、 ... 、星期日的次数
     */
    public static void main(String[] args) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // 星期一、星期二、... 星期日
        int[] weeks = new int[7];

        // Runs once, for 1900 only; a wider bound would add later years to the same counts,
        // printed cumulatively after each year.
        for (int i = 0; i < 1; i++) {
            for (int j = 1; j <= 12; j++) {
                String str = (1900 + i) + "-" + j + "-13";
                System.out.println(str);
                Date d = sdf.parse(str);
                // Weekday names are formatted in the Chinese locale so the switch below can match
                // them; weeks holds Monday at index 0 through Sunday at 6, and a name matching no
                // case is ignored.
                SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE", Locale.CHINA);
                String weekday = dateFormat.format(d);

                System.out.println(weekday);
                switch (weekday) {
                    case "星期一":
                        weeks[0]++;
                        break;
                    case "星期二":
                        weeks[1]++;
                        break;
                    case "星期三":
                        weeks[2]++;
                        break;
                    case "星期四":
                        weeks[3]++;
                        break;
                    case "星期五":
                        weeks[4]++;
                        break;
                    case "星期六":
                        weeks[5]++;
                        break;
                    case "星期日":
                        weeks[6]++;
                        break;
                    default:
                        break;
                }
            }
            System.out.println(Arrays.toString(weeks));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (isEnabled()) {
            try {
                main(null);
            } catch (ParseException e) {

            }
        }

        setContentView(R.layout.archiveHolder);
    }
}
