/*
 * Sets the main view model's currentTab to 1 when called; the tab 0, 2 and 3 actions do the same
 * with their own index.
 */
package app.ui.listener;

import com.torrator.music.fb.ui.MainActivityViewModel;

import binding.command.VoidAction;

public final class SelectTab1Action implements VoidAction {
    public final MainActivityViewModel viewModel;

    @Override
    public final void call() {
        viewModel.currentTab.setValue(1);
    }

    public SelectTab1Action(MainActivityViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
