/*
 * Fills one horizontal LinearLayout inside a HorizontalScrollView with a view from the adapter for
 * every item, with no recycling. A DataSetObserver rebuilds the whole row on any data change, and
 * each item's click reports its position and item id. setAdapter moves the observer from the old
 * adapter to the new one before refilling.
 */
package com.pelvatix.base.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Horizontally scrolling row of its adapter's items (all of them, rebuilt when the data changes);
 * a tap on one goes to the item click listener with its position.
 */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's changes from rebuilding this row.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Scrolls so the item at this position is at the left edge. */
    public void setSelection(int position) {
        // Out-of-range positions are ignored; before the first layout getLeft is 0, so the scroll
        // goes to the start.
        if (position >= 0 && position < row.getChildCount()) smoothScrollTo(row.getChildAt(position).getLeft(), 0);
    }

    private void fill() {
        row.removeAllViews();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy, so each click reports its own position.
            final int position = i;
            View item = adapter.getView(i, null, row);
            item.setOnClickListener(v -> {
                // The parent argument is null, since this is not an AdapterView.
                if (onItemClickListener != null) onItemClickListener.onItemClick(null, v, position, adapter.getItemId(position));
            });
            row.addView(item);
        }
    }
}
