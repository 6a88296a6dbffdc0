/*
 * Row holder that keeps a reference to its adapter, so a child's click reaches the listener the
 * adapter holds when the click happens, not at bind time.
 */
package com.torrator.music.fb.base.recyclerviewbase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseQuickAdapter: getView finds a child view, setText sets a child's text,
 * addOnClickListener sends a child's clicks to the adapter's itemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final BaseQuickAdapter adapter;

    public BaseViewHolder(View view, BaseQuickAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    public View getView(int viewId) {
        // Searches the row on every call, with no caching; an id missing from the row yields null.
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        // Returns this, so calls can be chained on one holder.
        return this;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        // Both the listener and getLayoutPosition are read on click, so a listener set later still
        // works and the position matches where the row now sits.
        getView(viewId).setOnClickListener(view -> {
            if (adapter.itemChildClickListener != null) {
                adapter.itemChildClickListener.onItemChildClick(adapter, view, getLayoutPosition());
            }
        });
        return this;
    }
}
