/*
 * Activity that sets the attainCallback layout and, only when enabled is set, runs main: it reads
 * a row count and a number triangle from standard input and prints the largest sum on a path from
 * apex to bottom row moving down or down-right.
 */
package belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate;

import android.app.Activity;
import android.os.Bundle;

import java.util.Scanner;

public class ownwardFluxnAct extends Activity {

    boolean enabled = false;

    private boolean isEnabled() {
        return enabled;
    }

    static int rowCount;
    static int[][] triangle;

    /**
     * Recurses into both children of (x, y) and adds the larger result, with the bottom row
     * returning its own value; rows 1 / 2 3 give 1 + 3 = 4.
     */
    private static int maxPathSum(int x, int y) {
        if (x == rowCount - 1) {
            return triangle[x][y];
        }
        int left = maxPathSum(x + 1, y);
        int right = maxPathSum(x + 1, y + 1);

        if (left > right) {
            return triangle[x][y] + left;
        } else {
            return triangle[x][y] + right;
        }
    }

    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        rowCount = scanner.nextInt();
        triangle = new int[rowCount][rowCount];

        for (int i = 0; i < triangle.length; i++) {
            for (int j = 0; j <= i; j++) {
                triangle[i][j] = scanner.nextInt();
            }
        }

        System.out.println(maxPathSum(0, 0));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.attainCallback);
    }
}
