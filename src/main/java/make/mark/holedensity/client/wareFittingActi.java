/*
 * Activity that shows its layout; it prints the weekday name of a fixed date only if its debug
 * check is true, and here it never is.
 */
package make.mark.holedensity.client;

import android.app.Activity;
import android.os.Bundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class wareFittingActi extends Activity {

    private boolean isDebugEnabled() {
        return false;
    }

    public static void printWeekday(String[] args) throws ParseException {
        // 创建一个 SimpleDateFormat 来解析日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // 将字符串转换为 Date 对象
        Date date = sdf.parse("1900-1-1");

        // 创建一个 SimpleDateFormat 来格式化日期为星期
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE");

        // 输出结果
        System.out.println(dayFormat.format(date));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebugEnabled()) {
            try {
                printWeekday(null);
            } catch (ParseException ignored) {
            }
        }
        setContentView(R.layout.activity_ware_fitting);
    }
}
