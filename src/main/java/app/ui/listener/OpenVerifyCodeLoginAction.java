/*
 * Implements VoidAction: when called, it opens the verify-code login page using the view model's
 * application context instead of an activity.
 */
package app.ui.listener;

import android.content.Intent;

import com.torrator.music.fb.ui.mine.MineViewModel;
import com.torrator.music.fb.ui.mine.LoginByVerifyCodeActivity;

import binding.command.VoidAction;

/**
 * Mine page command: opens LoginByVerifyCodeActivity.
 */
public final class OpenVerifyCodeLoginAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context
        // such as the application, so the flag must stay.
        viewModel.getApplication().startActivity(new Intent(viewModel.getApplication(), LoginByVerifyCodeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OpenVerifyCodeLoginAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
