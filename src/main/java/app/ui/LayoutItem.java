package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One item of layout work that SortComparator kind 1 orders (RecyclerView's prefetch task, which is
 * not public): the RecyclerView it belongs to, whether it is pinned, its position and its order.
 */
public final class LayoutItem {
    public RecyclerView recyclerView;
    public boolean pinned;
    public int position;
    public int order;
}
