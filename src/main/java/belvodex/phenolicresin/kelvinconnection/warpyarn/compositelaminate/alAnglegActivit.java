/*
 * Activity that sets the arrangeHolder layout and, when isEnabled holds, first runs main: a
 * breadth-first search that reads a directed graph from standard input and prints the fewest edges
 * from start to target. Sizes, adjacency matrix and visited marks live in static fields, so main
 * fills them in order: read sizes, allocate, initGrid, then read edges.
 */
package belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate;

import android.app.Activity;
import android.os.Bundle;

import java.util.LinkedList;
import java.util.Queue;
import java.util.Scanner;

public class alAnglegActivit extends Activity {

    static int nodeCount; // 节点数
    static int edgeCount; // 边数
    static int start; // 开始节点
    static int target; // 达到节点
    /**
     * Indexed 1..nodeCount with row and column 0 unused; -1 means no edge and 1 an edge from row
     * to column, which is why initGrid must run before the edges are read.
     */
    static int[][] adjacency; // 邻接矩阵表示
    static int[] visited; // 标记节点是否被访问

    long threshold = 91L;

    /**
     * BFS中保存节点自头节点到当前节点的距离
     */
    static class QueueNode {
        int node;
        int distance;

        public QueueNode(int node, int distance) {
            this.node = node;
            this.distance = distance;
        }
    }

    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        nodeCount = scanner.nextInt();
        edgeCount = scanner.nextInt();
        start = scanner.nextInt();
        target = scanner.nextInt();

        adjacency = new int[nodeCount + 1][nodeCount + 1];
        visited = new int[nodeCount + 1];

        initGrid();
        for (int i = 0; i < edgeCount; i++) {
            int from = scanner.nextInt();
            int to = scanner.nextInt();
            adjacency[from][to] = 1;
        }

        // BFS
        Queue<QueueNode> queue = new LinkedList<>();
        queue.add(new QueueNode(start, 0));
        // Nodes are marked when enqueued, not when polled, so each enters the queue at most once
        // and the first distance recorded for a node is its shortest.
        visited[start] = 1;

        boolean found = false;
        QueueNode v = null;
        QueueNode current;
        while ((current = queue.poll()) != null) {
            for (int i = 1; i <= nodeCount; i++) {
                if (adjacency[current.node][i] != -1 && visited[i] != 1) {
                    visited[i] = 1;
                    v = new QueueNode(i, current.distance + 1);
                    queue.add(v);
                    // Stopping as soon as target is enqueued is enough, e.g. edges 1 to 2 and 2 to
                    // 3 searched from 1 give target 3 distance 2 at the moment it is queued.
                    if (v.node == target) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                break;
            }
        }

        // Prints the distance to target: 0 when start is target, -1 when target cannot be reached.
        System.out.println(found ? v.distance : start == target ? 0 : -1);
    }

    /**
     * 邻接矩阵初始化
     */
    private static void initGrid() {
        for (int i = 0; i <= nodeCount; i++) {
            for (int j = 0; j <= nodeCount; j++) {
                adjacency[i][j] = -1;
            }
        }
    }

    private boolean isEnabled() {
        // threshold starts at 91, so this is false unless it is raised above 189.
        return threshold > 189L;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            main(null);
        }
        setContentView(R.layout.arrangeHolder);
    }
}
