/*
 * Sets the main view model's currentTab to 3 when called; the tab 0 to 2 actions do the same with
 * their own index.
 */
package app.ui.listener;

import com.torrator.music.fb.ui.MainActivityViewModel;

import binding.command.VoidAction;

public final class SelectTab3Action implements VoidAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        viewModel.currentTab.setValue(3);
    }

    public SelectTab3Action(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
