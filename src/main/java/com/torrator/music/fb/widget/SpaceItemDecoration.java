/*
 * Gives every RecyclerView item the same margin of space pixels on all four sides.
 */
package com.torrator.music.fb.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given space, in pixels, around every item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Margins add up between neighbours: with space 8, items are 16 pixels apart and 8 from
        // the list's edges.
        outRect.set(space, space, space, space);
    }
}
