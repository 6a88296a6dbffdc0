/*
 * Forwards each click to the play activity's handleAction with the fixed code 4, as the mode 2 and
 * 3 listeners do with theirs.
 */
package app.ui.home.listener;

import android.view.View;

import com.torrator.music.fb.ui.home.PlayActivity;

public final class PlayMode4ClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.handleAction(4);
    }

    public PlayMode4ClickListener(PlayActivity activity) {
        this.activity = activity;
    }
}
