// Stand-in for the RecyclerView support library widget: creates and binds a holder for every item and shows them, scrolling, in the layout manager's orientation.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private LinearLayout content;
    private List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        content = null;
        fill();
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        holders.clear();
        fill();
    }

    /**
     * The flag is ignored in this stub; the library uses it to avoid laying itself out again when
     * only item contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Binds every item, reusing the holder that showed the same position with the same view type. */
    private void fill() {
        // Without a LinearLayoutManager, including when none is set, items are shown as a vertical
        // list here; the library's RecyclerView lays out nothing until a layout manager is set.
        boolean vertical = !(layoutManager instanceof LinearLayoutManager)
                || ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.VERTICAL;
        if (content == null) {
            content = new LinearLayout(getContext());
            content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            FrameLayout scroller = vertical ? new ScrollView(getContext()) : new HorizontalScrollView(getContext());
            scroller.addView(content);
            removeAllViews();
            addView(scroller, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        content.removeAllViews();
        if (adapter == null) {
            return;
        }
        int span = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).spanCount : 1;
        List<ViewHolder> bound = new ArrayList<>();
        LinearLayout line = null;
        // Every item is created and bound at once here, whereas the library binds only the items
        // in view and recycles holders as they scroll off.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.viewType != viewType) {
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.viewType = viewType;
            }
            bound.add(holder);
            adapter.onBindViewHolder(holder, position);
            View item = holder.itemView;
            if (item.getParent() != null) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            if (span <= 1) {
                content.addView(item);
                continue;
            }
            if (position % span == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(vertical ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                line.setWeightSum(span);
                content.addView(line, vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                        vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
            }
            ViewGroup.LayoutParams params = item.getLayoutParams();
            LinearLayout.LayoutParams cell = params instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) params)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (vertical) {
                cell.width = 0;
            } else {
                cell.height = 0;
            }
            cell.weight = 1;
            line.addView(item, cell);
        }
        holders = bound;
    }

    public abstract static class Adapter {
        private RecyclerView recyclerView;

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.fill();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int viewType;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
