/*
 * Consumes every long press on a row: returning true tells Android the event is handled, so the
 * view does not also perform a click after the press.
 */
package quickadapter.listeners;

import android.view.View;

import com.torrator.music.fb.base.recyclerviewbase.BaseQuickAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseQuickAdapter adapter;
    public final BaseViewHolder holder;

    public ItemLongClickListener(BaseQuickAdapter baseQuickAdapter, BaseViewHolder baseViewHolder) {
        this.adapter = baseQuickAdapter;
        this.holder = baseViewHolder;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
