/*
 * Sets the main view model's currentTab to 0 when called; the tab 1 to 3 actions do the same with
 * their own index.
 */
package app.ui.listener;

import com.torrator.music.fb.ui.MainActivityViewModel;

import binding.command.VoidAction;

public final class SelectTab0Action implements VoidAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        viewModel.currentTab.setValue(0);
    }

    public SelectTab0Action(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
