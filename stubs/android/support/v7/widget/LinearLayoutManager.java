// Stand-in for the Android support library's LinearLayoutManager: RecyclerView lays its rows out in a vertical line.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Empty, unlike the library, whose constructor sets a vertical layout; this stub's
     * RecyclerView is always vertical.
     */
    public LinearLayoutManager(Context context) {
    }
}
