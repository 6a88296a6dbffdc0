/*
 * Command behind the Mine page's collection entry. The launch goes through the Application
 * context, which has no task of its own, so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to
 * succeed.
 */
package app.ui.listener;

import android.content.Intent;

import com.torrator.music.fb.ui.mine.MineViewModel;
import com.torrator.music.fb.ui.mine.MyCollectActivity;

import binding.command.VoidAction;

/**
 * Mine page command: opens MyCollectActivity.
 */
public final class OpenCollectAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        viewModel.getApplication().startActivity(new Intent(viewModel.getApplication(), MyCollectActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OpenCollectAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
