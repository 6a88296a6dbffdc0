/*
 * A RecyclerView LayoutManager that places items left to right and wraps to a new row when the
 * next item would pass the content width, with vertical scrolling. onLayoutChildren measures every
 * adapter item, stores its frame in itemRects and groups items into Line objects. commitLine then
 * centres shorter items vertically within their line. layoutItems attaches views at the stored
 * frames shifted up by scrollOffset. scrollVerticallyBy clamps the offset to 0..totalHeight minus
 * the usable height before laying out again.
 */
package com.torrator.music.fb.adapter;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled from the top, kept between 0 and totalHeight - getUsableHeight() by
     * scrollVerticallyBy.
     */
    public int scrollOffset = 0;
    public int totalHeight = 0; //数据内容的总高度
    public int viewWidth;
    /**
     * Width minus left and right padding; the limit a row's summed item widths may reach before
     * wrapping.
     */
    public int contentWidth;

    public int paddingTop;
    public int paddingLeft;
    public int paddingRight;

    public Line currentLine = new Line(); //当前行锁管理的所有item
    public List<Line> lines = new ArrayList<>(); //所有的行管理器

    /**
     * Frames keyed by adapter position, in unscrolled content coordinates whose tops already
     * include the top padding.
     */
    public SparseArray<Rect> itemRects = new SparseArray<>();

    public FlowLayoutManager() {
        super();
        setAutoMeasureEnabled(true);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: totalHeight 1000, usable 600, scrollOffset 350, dy 100 gives 450 > 400, so
        // travel is 50 and the offset becomes 400. From there, dy -500 gives travel -400.
        int travel = dy;
        if (scrollOffset + dy < 0) {
            travel = -scrollOffset;
        } else if (scrollOffset + dy > totalHeight - getUsableHeight()) {
            travel = totalHeight - getUsableHeight() - scrollOffset;
        }

        scrollOffset += travel;
        // Children move opposite to the content offset. The returned travel tells RecyclerView how
        // much of dy was used, which is less than dy at either edge.
        offsetChildrenVertical(-travel);

        layoutItems(state);

        return travel;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each layout pass rebuilds every line and frame from scratch.
        totalHeight = 0;
        int parentLeft = 0;
        int parentTop = getPaddingTop();

        currentLine = new Line();
        lines.clear();
        itemRects.clear();
        removeAllViews();

        int itemCount = getItemCount();
        // An empty adapter scraps the views and resets scrolling, so a later refill starts at the
        // top.
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler);
            scrollOffset = 0;
            return;
        }

        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }

        detachAndScrapAttachedViews(recycler);
        if (getChildCount() == 0) {
            viewWidth = getWidth();
            paddingLeft = getPaddingLeft();
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();

            contentWidth = viewWidth - paddingLeft - paddingRight;
        }

        int parentHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            if (View.GONE == view.getVisibility()) continue;

            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);

            // parentLeft is the x position inside the content area, excluding paddingLeft.
            // Example: contentWidth 300 and widths 120, 120, 100: the first two fit at 0 and 120,
            // and the third (240 + 100 = 340) wraps.
            if (parentLeft + width <= contentWidth) {
                int childLeft = parentLeft + paddingLeft;

                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }

                frame.set(childLeft, parentTop, childLeft + width, parentTop + height);
                itemRects.put(i, frame);

                // The line's height is its tallest item so far.
                parentHeight = Math.max(parentHeight, height);

                parentLeft += width;

                currentLine.items.add(new Item(height, view, frame));
                currentLine.top = parentTop;
                currentLine.height = parentHeight;
            } else {
                // Wrapping closes the open line, moves down by its height and starts a new line
                // with this item at the left edge. If the very first item is wider than
                // contentWidth, an empty line of height 0 is committed before it.
                commitLine();

                parentTop += parentHeight;
                totalHeight += parentHeight;

                parentHeight = height;

                Rect frame = itemRects.get(i);
                if (frame == null) {
                    frame = new Rect();
                }

                frame.set(paddingLeft, parentTop, paddingLeft + width, parentTop + height);
                itemRects.put(i, frame);

                currentLine.items.add(new Item(height, view, frame));
                currentLine.top = parentTop;
                currentLine.height = parentHeight;

                // The wrapped item sits at content x 0, so the next item starts after its width.
                parentLeft = width;
            }
        }

        // After the last item, even a GONE one, the final line is closed and its height added to
        // the total.
        commitLine();

        totalHeight += parentHeight;

        // Keeping the total at least the usable height keeps the scroll range totalHeight - usable
        // from going negative.
        totalHeight = Math.max(totalHeight, getUsableHeight());

        layoutItems(state);
    }

    /**
     * Centres each item in the open line: its target top is line.top + (line.height - item.height)
     * / 2, and an item is moved only when it sits above that. Example: line top 100, height 60,
     * item height 40 gives target 110, so the frame becomes 110..150. The open line is then
     * appended to lines and replaced with an empty one.
     */
    public final void commitLine() {
        List<Item> items = currentLine.items;
        for (int j = 0; j < items.size(); j++) {
            Item item = items.get(j);
            int position = getPosition(item.view);
            // The item's frame is found through its view's adapter position, matching the keys
            // used in onLayoutChildren.
            float rectTop = itemRects.get(position).top;
            if (rectTop < currentLine.top + (currentLine.height - items.get(j).height) / 2.0f) {
                Rect frame = itemRects.get(position);
                if (frame == null) {
                    frame = new Rect();
                }

                frame.set(itemRects.get(position).left,
                        (int) (currentLine.top + (currentLine.height - items.get(j).height) / 2.0f),
                        itemRects.get(position).right,
                        (int) (currentLine.top + (currentLine.height - items.get(j).height) / 2.0f + getDecoratedMeasuredHeight(item.view)));
                itemRects.put(position, frame);

                items.get(j).rect = frame;
                item.rect = frame;
                items.set(j, item);
            }
        }

        currentLine.items = items;
        lines.add(currentLine);
        currentLine = new Line();
    }

    /**
     * Skipped during pre-layout and for an empty adapter. Otherwise it adds every item of every
     * line and positions it at its stored frame minus scrollOffset.
     */
    public final void layoutItems(RecyclerView.State state) {
        if (state.isPreLayout() || getItemCount() == 0) {
            return;
        }

        Rect displayFrame = new Rect(getPaddingLeft(),
                getPaddingTop() + scrollOffset,
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() + scrollOffset);

        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);

            float lineTop = line.top;
            List<Item> items = line.items;
            for (int j = 0; j < items.size(); j++) {
                View view = items.get(j).view;
                measureChildWithMargins(view, 0, 0);
                addView(view);

                Rect frame = items.get(j).rect;
                layoutDecoratedWithMargins(view, frame.left, frame.top - scrollOffset, frame.right, frame.bottom - scrollOffset);
            }
        }
    }

    /**
     * The view height inside the top and bottom padding; the visible window used for scroll
     * clamping.
     */
    public final int getUsableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    /**
     * One row. top is its content y, and height is its tallest item's decorated height.
     */
    public class Line {
        public float height;
        public float top;
        public List<Item> items = new ArrayList<>();
    }

    /**
     * One placed view. height is its decorated measured height, and rect is the same Rect object
     * stored in itemRects.
     */
    public class Item {
        public int height;
        public View view;
        public Rect rect;

        public Item(int height, View view, Rect rect) {
            this.height = height;
            this.view = view;
            this.rect = rect;
        }
    }
}
