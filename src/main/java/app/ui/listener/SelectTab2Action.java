/*
 * Sets the main view model's currentTab to 2 when called; the tab 0, 1 and 3 actions do the same
 * with their own index.
 */
package app.ui.listener;

import com.torrator.music.fb.ui.MainActivityViewModel;

import binding.command.VoidAction;

public final class SelectTab2Action implements VoidAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        viewModel.currentTab.setValue(2);
    }

    public SelectTab2Action(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
