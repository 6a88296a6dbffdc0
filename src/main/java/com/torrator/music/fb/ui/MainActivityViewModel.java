/*
 * Holds the main screen's tab state for data binding. currentTab is what MainActivity observes,
 * and each of the four commands wraps an action that receives this view model.
 */
package com.torrator.music.fb.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.ui.listener.SelectTab0Action;
import app.ui.listener.SelectTab1Action;
import app.ui.listener.SelectTab2Action;
import app.ui.listener.SelectTab3Action;
import base.command.ActionCommand;

/**
 * The main screen's current tab and the four commands its tab views run.
 */
public class MainActivityViewModel extends BaseViewModel {
    /**
     * Starts at 0, so the ringtone tab is shown as soon as MainActivity begins observing.
     */
    public MutableLiveData<Integer> currentTab = new MutableLiveData<>(0);

    public ActionCommand tab0Command = new ActionCommand(new SelectTab0Action(this));
    public ActionCommand tab1Command = new ActionCommand(new SelectTab1Action(this));
    public ActionCommand tab2Command = new ActionCommand(new SelectTab2Action(this));
    public ActionCommand tab3Command = new ActionCommand(new SelectTab3Action(this));

    public MainActivityViewModel(@NonNull Application application) {
        super(application);
    }
}
