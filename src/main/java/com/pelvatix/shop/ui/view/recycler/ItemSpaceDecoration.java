/*
 * Applies one fixed inset to all four sides of every item, whatever the item's position.
 */
package com.pelvatix.shop.ui.view.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves half of the given spacing (in pixels) on every side of each item, so neighbouring items
 * in a grid end up one full spacing apart.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public ItemSpaceDecoration(int spacing) {
        // Integer division drops an odd pixel. A spacing of 9 gives 4 per side, so neighbours end
        // up 8 apart and the outer edges get only 4.
        half = spacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}
