/*
 * Reads a character grid and a start cell from standard input, then finds the open cell reachable
 * from the start that sees the most 'G' cells along its row and column before a '#' wall.
 * readAndSolve fills the shared static arrays and seeds the best result with the start cell.
 * floodFill then walks depth-first through '.' cells, scoring each one with countKills and
 * updating the static best fields. The activity runs the solver only when the static debug flag is
 * true.
 */
package make.mark.holedensity.client;

import android.app.Activity;
import android.os.Bundle;

import java.util.Scanner;

public class PlasticFittingC extends Activity {
    static char[][] grid;
    static int[][] visited;
    static int rowCount;
    static int colCount;
    static int maxKills;
    static int bestRow;
    static int bestCol;
    // 四个方向的偏移量
    static int[][] directions = {{-1, 0}, {1, 0}, {0, -1}, {0, 1}};
    static boolean debugMode;

    private boolean isDebugEnabled() {
        return debugMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isDebugEnabled()) {
            readAndSolve(null);
        }
        setContentView(R.layout.activity_plastic_fitting_c);
    }

    public static void readAndSolve(String[] args) {
        Scanner scanner = new Scanner(System.in);

        // 读取输入
        rowCount = scanner.nextInt();
        colCount = scanner.nextInt();
        int startRow = scanner.nextInt();
        int startCol = scanner.nextInt();
        // nextInt leaves the rest of the header line in the buffer; without this skip, the first
        // grid row would be read as that empty remainder.
        scanner.nextLine();  // 忽略换行符

        grid = new char[rowCount][colCount];
        visited = new int[rowCount][colCount];

        for (int i = 0; i < rowCount; i++) {
            // Each row becomes the line's own characters, so the input must give rows of full
            // width or later indexing goes out of range.
            grid[i] = scanner.nextLine().toCharArray();
        }
        // 设置初始最大消灭敌人数
        maxKills = countKills(startRow, startCol);
        bestRow = startRow;
        bestCol = startCol;
        // The start cell is not marked visited, so a neighbour can step back into it once; that
        // only recomputes the same count.
        floodFill(startRow, startCol);
        System.out.println("(" + bestRow + "," + bestCol + ")");
        System.out.println("消灭敌人的个数为：" + maxKills);
    }

    public static void floodFill(int row, int col) {
        int kills = countKills(row, col);

        // 更新最大消灭敌人数的位置
        if (kills > maxKills) {
            maxKills = kills;
            bestRow = row;
            bestCol = col;
        }

        // 向四个方向扩展
        for (int i = 0; i < directions.length; i++) {
            int nextRow = row + directions[i][0];
            int nextCol = col + directions[i][1];
            // 检查边界和是否访问过
            if (nextRow >= 0 && nextRow < rowCount && nextCol >= 0 && nextCol < colCount &&
                    visited[nextRow][nextCol] == 0 && grid[nextRow][nextCol] == '.') {
                visited[nextRow][nextCol] = 1;
                floodFill(nextRow, nextCol);
            }
        }
    }

    private static int countKills(int row, int col) {
        int kills = 0;

        // 向上方向扩展
        for (int i = row; i >= 0 && grid[i][col] != '#'; i--) {
            if (grid[i][col] == 'G') {
                kills++;
            }
        }

        // 向下方向扩展
        for (int i = row; i < rowCount && grid[i][col] != '#'; i++) {
            if (grid[i][col] == 'G') {
                kills++;
            }
        }

        // 向左方向扩展
        for (int i = col; i >= 0 && grid[row][i] != '#'; i--) {
            if (grid[row][i] == 'G') {
                kills++;
            }
        }

        // 向右方向扩展
        for (int i = col; i < colCount && grid[row][i] != '#'; i++) {
            if (grid[row][i] == 'G') {
                kills++;
            }
        }

        return kills;
    }
}
