/*
 * Broadcast receiver that does nothing on receive unless its debug check is true, and here it
 * never is. Its helper prints every four-digit string of the digits 1 to 4 in which no digit
 * repeats.
 */
package valvoria.highside.node.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class udoColorLEDPane extends BroadcastReceiver {

    private boolean isDebugEnabled() {
        return false;
    }
    public static void printLedCombinations(String[] args) {
        // Of the 4^4 = 256 digit tuples, only the 4! = 24 orderings of 1 to 4 have no repeat, so
        // count ends at 24.
        int count = 0;

        // 遍历由数字1到4组成的所有四位组合
        for (int d1 = 1; d1 < 5; d1++) {
            for (int d2 = 1; d2 < 5; d2++) {
                for (int d3 = 1; d3 < 5; d3++) {
                    for (int d4 = 1; d4 < 5; d4++) {
                        // 统计每个数字出现的次数
                        int[] frequency = new int[5];
                        boolean isValid = true;
                        // 下标0不使用
                        int[] word = {0, d1, d2, d3, d4};

                        // 统计每个数字出现的次数
                        for (int i=1; i< word.length; i++) {
                            // frequency is indexed by digit value, so it needs length 5. Example:
                            // 1213 is rejected when the second 1 raises its count to 2, while 1234
                            // passes.
                            frequency[word[i]]++;
                            // 如果重复的数字出现超过一次，认为是无效的
                            if (frequency[word[i]] > 1) {
                                isValid = false;
                            }
                        }

                        // 如果组合有效，打印它
                        if (isValid) {
                            // The empty string forces string concatenation; without it, word[1] +
                            // word[2] would be added as numbers first.
                            System.out.println(word[1] + "" + word[2] + word[3] + word[4]);
                            count++;
                        }

                    }
                }
            }
        }

        // 输出结果的总数
        System.out.println("total count:" + count);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isDebugEnabled()) {
            printLedCombinations(null);
        }
    }
}
