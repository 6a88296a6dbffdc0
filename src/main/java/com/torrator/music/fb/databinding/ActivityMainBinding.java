/*
 * Binding for the main screen: a content frame plus four tab views. setVariable wires each tab to
 * one of the view model's commands and keeps exactly one tab selected by observing currentTab.
 */
package com.torrator.music.fb.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.MainActivityViewModel;

/** Hand-written equivalent of the generated binding for layout/activity_main.xml. */
public class ActivityMainBinding extends SimpleBinding {
    public final FrameLayout flContent;
    public final TextView tvTabHome;
    public final TextView tvTabCategory;
    public final TextView tvTabMedia;
    public final TextView tvTabMine;

    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        flContent = root.findViewById(R.id.fl_content);
        tvTabHome = root.findViewById(R.id.tv_tab_home);
        tvTabCategory = root.findViewById(R.id.tv_tab_category);
        tvTabMedia = root.findViewById(R.id.tv_tab_media);
        tvTabMine = root.findViewById(R.id.tv_tab_mine);
    }

    /** Variable 1 is the MainActivityViewModel: tabs run its commands and follow currentTab. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id or value type is refused with false, and the views are left untouched.
        if (variableId != 1 || !(value instanceof MainActivityViewModel)) {
            return false;
        }
        MainActivityViewModel vm = (MainActivityViewModel) value;
        // Each command is read from vm when the tab is clicked, not when it is bound.
        tvTabHome.setOnClickListener(v -> vm.tab0Command.execute());
        tvTabCategory.setOnClickListener(v -> vm.tab1Command.execute());
        tvTabMedia.setOnClickListener(v -> vm.tab2Command.execute());
        tvTabMine.setOnClickListener(v -> vm.tab3Command.execute());
        // Array order matches the command numbers, so index 0 is home, 1 is category, 2 is media
        // and 3 is mine.
        TextView[] tabs = {tvTabHome, tvTabCategory, tvTabMedia, tvTabMine};
        // observeForever needs no lifecycle owner, so this observer stays attached until removed;
        // calling setVariable again adds another observer.
        vm.currentTab.observeForever(index -> {
            for (int i = 0; i < tabs.length; i++) {
                // Example: index 2 selects the media tab and clears the other three; an index
                // outside 0..3 leaves all four unselected.
                tabs[i].setSelected(index == i);
            }
        });
        return true;
    }
}
