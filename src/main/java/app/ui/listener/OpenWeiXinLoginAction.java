/*
 * Implements VoidAction: when called, it opens the WeiXin login page from the view model's
 * application context.
 */
package app.ui.listener;

import android.content.Intent;

import com.torrator.music.fb.ui.mine.MineViewModel;
import com.torrator.music.fb.ui.mine.LoginByWeiXinActivity;

import binding.command.VoidAction;

/**
 * Mine page command: opens LoginByWeiXinActivity.
 */
public final class OpenWeiXinLoginAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is required here
        // for the start to be accepted.
        viewModel.getApplication().startActivity(new Intent(viewModel.getApplication(), LoginByWeiXinActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public OpenWeiXinLoginAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
