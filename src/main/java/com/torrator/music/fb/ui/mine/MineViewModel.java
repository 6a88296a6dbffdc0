package com.torrator.music.fb.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.ui.listener.FifthTaskAction;
import app.ui.listener.FirstTaskAction;
import app.ui.listener.FourthTaskAction;
import app.ui.listener.SecondTaskAction;
import app.ui.listener.SeventhTaskAction;
import app.ui.listener.SixthTaskAction;
import app.ui.listener.ThirdTaskAction;
import base.command.ActionCommand;

/**
 * State for the mine page: the duration text, a boolean flag, and seven commands. Each command
 * wraps its own action bound to this view model.
 */
public class MineViewModel extends BaseViewModel {
    /**
     * Starts as "0分钟" so the view has text before MineFragment.onResume posts the computed
     * duration.
     */
    public MutableLiveData<String> durationText = new MutableLiveData<>("0分钟");
    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>(Boolean.FALSE);

    public ActionCommand firstTask = new ActionCommand(new FirstTaskAction(MineViewModel.this));

    public ActionCommand secondTask = new ActionCommand(new SecondTaskAction(MineViewModel.this));

    public ActionCommand thirdTask = new ActionCommand(new ThirdTaskAction(MineViewModel.this));

    public ActionCommand fourthTask = new ActionCommand(new FourthTaskAction(MineViewModel.this));

    public ActionCommand fifthTask = new ActionCommand(new FifthTaskAction(MineViewModel.this));

    public ActionCommand sixthTask = new ActionCommand(new SixthTaskAction(MineViewModel.this));

    public ActionCommand seventhTask = new ActionCommand(new SeventhTaskAction(MineViewModel.this));

    public MineViewModel(@NonNull Application application) {
        super(application);
    }
}
