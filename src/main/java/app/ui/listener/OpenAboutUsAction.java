/*
 * Command behind the Mine page's about-us entry. It starts the page from the Application context,
 * which is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required or startActivity throws.
 */
package app.ui.listener;

import android.content.Intent;

import com.torrator.music.fb.ui.mine.MineViewModel;
import com.torrator.music.fb.ui.mine.AboutUsActivity;

import binding.command.VoidAction;

/**
 * Mine page command: opens AboutUsActivity.
 */
public final class OpenAboutUsAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        viewModel.getApplication().startActivity(new Intent(viewModel.getApplication(), AboutUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OpenAboutUsAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
