/*
 * Command behind the Mine page's privacy entry. It launches from the Application context, hence
 * FLAG_ACTIVITY_NEW_TASK.
 */
package app.ui.listener;

import android.app.Application;
import android.content.Intent;

import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.WebViewActivity;
import com.torrator.music.fb.ui.mine.MineViewModel;

import binding.command.VoidAction;

/**
 * Mine page command: opens the server's privacy page in WebViewActivity.
 */
public final class OpenPrivacyAction implements VoidAction {
    public final MineViewModel viewModel;

    @Override
    public final void call() {
        Application app = viewModel.getApplication();
        // The url is the base_url string with privacy.html appended, so base_url must end in a
        // slash; the page title goes along as the title extra.
        app.startActivity(new Intent(app, WebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("title", "隐私政策").putExtra("url", app.getString(R.string.base_url) + "privacy.html"));
    }

    public OpenPrivacyAction(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
