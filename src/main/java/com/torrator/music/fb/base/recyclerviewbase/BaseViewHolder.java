package com.torrator.music.fb.base.recyclerviewbase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseQuickAdapter: b finds a child view, c sets a child's text, a sends a child's
 * clicks to the adapter's itemChildClickListener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final BaseQuickAdapter adapter;

    public BaseViewHolder(View view, BaseQuickAdapter adapter) {
        super(view);
        this.adapter = adapter;
    }

    public View b(int viewId) {
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder c(int viewId, CharSequence text) {
        ((TextView) b(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder a(int viewId) {
        b(viewId).setOnClickListener(view -> {
            if (adapter.itemChildClickListener != null) {
                adapter.itemChildClickListener.onItemChildClick(adapter, view, getLayoutPosition());
            }
        });
        return this;
    }
}
