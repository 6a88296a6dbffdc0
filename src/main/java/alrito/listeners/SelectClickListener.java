package alrito.listeners;

import android.view.View;

import com.torrator.music.fb.adapter.AlriToAdapter;

/**
 * Keeps at most one selected row, where -1 means none. Tapping the selected row clears the
 * selection.
 */
public final class SelectClickListener implements View.OnClickListener {
    public final AlriToAdapter adapter;
    public final int position;

    public SelectClickListener(AlriToAdapter alriToAdapter, int i) {
        this.adapter = alriToAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        AlriToAdapter adapter = this.adapter;
        int i = this.position;
        int previous = adapter.selectedPosition;
        if (previous == i) {
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(i);
        } else {
            // Redraws the old row so it loses its selected look before the new row is marked.
            if (previous != -1) {
                adapter.notifyItemChanged(previous);
            }
            adapter.selectedPosition = i;
            adapter.notifyItemChanged(i);
        }
    }
}
