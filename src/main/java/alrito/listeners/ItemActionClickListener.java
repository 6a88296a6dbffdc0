/*
 * Forwards a click on one list row to the adapter as action code 4, together with the row position
 * fixed when the listener was made.
 */
package alrito.listeners;

import android.view.View;

import com.torrator.music.fb.adapter.AlriToAdapter;

public final class ItemActionClickListener implements View.OnClickListener {
    public final AlriToAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        adapter.performAction(4, position);
    }

    public ItemActionClickListener(AlriToAdapter alriToAdapter, int position) {
        this.adapter = alriToAdapter;
        this.position = position;
    }
}
