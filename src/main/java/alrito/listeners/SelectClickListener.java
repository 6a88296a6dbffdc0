/*
 * Toggles single-row selection in the adapter, where -1 means none, redrawing only the rows whose
 * selected state changes.
 */
package alrito.listeners;

import android.view.View;

import com.torrator.music.fb.adapter.AlriToAdapter;

public final class SelectClickListener implements View.OnClickListener {
    public final AlriToAdapter adapter;
    public final int position;

    public SelectClickListener(AlriToAdapter alriToAdapter, int position) {
        this.adapter = alriToAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int previous = adapter.selectedPosition;
        // A second click on the row that is already selected clears the selection.
        if (previous == position) {
            adapter.selectedPosition = -1;
            adapter.notifyItemChanged(position);
        } else {
            // Example: moving from row 2 to row 5 redraws both rows; with nothing selected before,
            // only row 5 is redrawn.
            if (previous != -1) {
                adapter.notifyItemChanged(previous);
            }
            adapter.selectedPosition = position;
            adapter.notifyItemChanged(position);
        }
    }
}
