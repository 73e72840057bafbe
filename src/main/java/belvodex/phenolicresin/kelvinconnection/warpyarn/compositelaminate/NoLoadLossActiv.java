/*
 * Activity that only sets its chapters layout on creation; a Dijkstra-style shortest-path routine
 * sits beside it and runs from onCreate only when isEnabled holds, which needs threshold raised
 * above 110.
 */
package belvodex.phenolicresin.kelvinconnection.warpyarn.compositelaminate;

import android.app.Activity;
import android.os.Bundle;

public class NoLoadLossActiv extends Activity {

    static int infinity;

    static int threshold = 87;

    /**
     * Runs vertex rounds, each picking the unvisited vertex with the smallest dist below infinity,
     * marking it and lowering dist[k] through it for every edge weight under infinity; dist must
     * arrive prefilled with the source at zero.
     */
    private static void dijkstra(int vertex, int[][] graph, int[] dist, boolean[] visited) {
        int minDist = infinity;
        int minIndex = 0;

        for (int i = 0; i < vertex; i++) {
            minDist = infinity;
            for (int j = 0; j < vertex; j++) {
                if (!visited[j]) {
                    if (dist[j] < minDist) {
                        minDist = dist[j];
                        minIndex = j;
                    }
                }
            }
            visited[minIndex] = true;
            for (int k = 0; k < vertex; k++) {
                if (graph[minIndex][k] < infinity && dist[k] > dist[minIndex] + graph[minIndex][k]) {
                    dist[k] = dist[minIndex] + graph[minIndex][k];
                }
            }
        }
    }

    private boolean isEnabled() {
        return threshold > 110;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isEnabled()) {
            dijkstra(infinity, null, null, null);
        }
        setContentView(R.layout.chapters);
    }
}
