package make.mark.holedensity.client;

import android.app.Activity;
import android.os.Bundle;

import java.util.Arrays;

/**
 * Activity with a backtracking permutation printer that runs only in debug.
 */
public class rLumenMethodsAc extends Activity {
    static int[] items; // The elements you want to arrange
    static boolean[] used; // To track used elements
    static int[] current; // The current permutation being built
    static int permCount = 0; // To count the number of permutations


    private boolean isDebugEnabled() {
        return false;
    }

    /**
     * items, used and current must be set to the same length before the call. It prints all n!
     * orderings, and permCount grows by one for each.
     */
    private static void permute(int index) {
        if (index >= items.length) {
            permCount++;
            System.out.println(Arrays.toString(current)); // Print the current permutation
            return;
        }

        for (int i = 0; i < items.length; i++) {
            if (!used[i]) {
                used[i] = true;
                current[index] = items[i];
                permute(index + 1); // Recurse to the next index
                // Resetting the flag lets the same element appear at later positions in other
                // branches.
                used[i] = false; // Backtrack
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebugEnabled()) {
            // permCount is 0 on the first call, so the recursion starts at position 0.
            permute(permCount);
        }
        setContentView(R.layout.activity_rl_umen_methods_ac);
    }
}
