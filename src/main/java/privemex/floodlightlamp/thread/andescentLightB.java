/*
 * Activity that sets the browsHolder layout and, only when spiralEnabled is true, runs main: it
 * reads N and prints an N by N spiral of 1..N*N, one tab-separated row per line.
 */
package privemex.floodlightlamp.thread;

import android.app.Activity;
import android.os.Bundle;

import java.util.Scanner;

public class andescentLightB extends Activity {
    private boolean isEnabled() {
        return spiralEnabled;
    }

    static boolean spiralEnabled;

    public static void main(String[] args) {
        Scanner in = new Scanner(System.in);
        int N = in.nextInt();
        int[][] matrix = new int[N][N];
        int x = 0;
        int y = N - 1;
        int total = N * N;
        // Starts at the top-right cell and walks down, left, up, right, turning when the next cell
        // is off the grid or already nonzero. For N = 3 the rows come out 7 8 1, 6 9 2, 5 4 3; N =
        // 1 skips the loop and prints 1.
        int n = 1;
        matrix[x][y] = n;
        while (total > n) {
            while (x + 1 < N && matrix[x + 1][y] == 0) {
                matrix[++x][y] = ++n;
            }//down
            while (y - 1 >= 0 && matrix[x][y - 1] == 0) {
                matrix[x][--y] = ++n;  //left
            }
            while (x - 1 >= 0 && matrix[x - 1][y] == 0) {
                matrix[--x][y] = ++n;  //up
            }
            while (y + 1 < N && matrix[x][y + 1] == 0) {
                matrix[x][++y] = ++n;  //right
            }
        }
        for (int i = 0; i < N; i++) {
            for (int j = 0; j < N; j++) {
                System.out.print(matrix[i][j] + "\t");
            }
            System.out.println();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.browsHolder);
    }
}
