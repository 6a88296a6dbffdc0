/*
 * Passes a row click to the adapter's performAction with code 3 and the position stored at
 * construction, so each instance serves exactly one row.
 */
package alrito.listeners;

import android.view.View;

import com.torrator.music.fb.adapter.AlriToAdapter;

public final class ItemOptionClickListener implements View.OnClickListener {
    public final AlriToAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.performAction(3, position);
    }

    public ItemOptionClickListener(AlriToAdapter alriToAdapter, int position) {
        this.adapter = alriToAdapter;
        this.position = position;
    }
}
