/*
 * Command behind the Mine page's suggestion entry. It starts from the Application context, which
 * cannot launch an activity into an existing task, so FLAG_ACTIVITY_NEW_TASK must stay on the
 * intent.
 */
package app.ui.listener;

import android.content.Intent;

import com.torrator.music.fb.ui.mine.MineViewModel;
import com.torrator.music.fb.ui.mine.SuggestionActivity;

import binding.command.VoidAction;

/**
 * Mine page command: opens SuggestionActivity.
 */
public final class OpenSuggestionAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        viewModel.getApplication().startActivity(new Intent(viewModel.getApplication(), SuggestionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OpenSuggestionAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
