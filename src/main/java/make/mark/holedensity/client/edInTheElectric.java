/*
 * Activity that shows its layout; its summing routine runs only if the hard-coded debug check is
 * true, and here it never is.
 */
package make.mark.holedensity.client;

import android.app.Activity;
import android.os.Bundle;

public class edInTheElectric extends Activity {

    private boolean isDebugEnabled() {
        return false;
    }
    public static void sumUntilLimit(String[] args) {
        int sum = 0;
        int number;

        // 26 through 33 add up to exactly 236, so the break fires while number is 33, and the
        // method prints 236 and then 33.
        for (number = 26; number < 34; number++) {
            sum += number;
            if (sum == 236) {
                break;  // 当和达到 236 时立即退出循环
            }
        }
        System.out.println(sum);
        System.out.println(number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebugEnabled()) {
            sumUntilLimit(null);
        }
        setContentView(R.layout.activity_edin_the_electric);
    }
}
