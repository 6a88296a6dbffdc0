/*
 * Command behind the Mine page's contact entry. An Application context is not an Activity, so
 * without FLAG_ACTIVITY_NEW_TASK this startActivity call would throw.
 */
package app.ui.listener;

import android.content.Intent;

import com.torrator.music.fb.ui.mine.MineViewModel;
import com.torrator.music.fb.ui.mine.ContactUsActivity;

import binding.command.VoidAction;

/**
 * Mine page command: opens ContactUsActivity.
 */
public final class OpenContactUsAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        viewModel.getApplication().startActivity(new Intent(viewModel.getApplication(), ContactUsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OpenContactUsAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
