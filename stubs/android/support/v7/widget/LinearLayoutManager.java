// Stand-in for RecyclerView's LinearLayoutManager: tells the RecyclerView stand-in to lay items out in one vertical or horizontal line.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    /**
     * reverseLayout is ignored here; the library lays items out from the end.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
