/*
 * Holds the Mine screen's state and commands. durationText starts with the same fallback
 * MineFragment uses and is overwritten by the fragment on each resume. flagLiveData is a boolean
 * that starts false. Each ActionCommand wraps a separate action object built with this view model,
 * so the layout can bind clicks to these public fields.
 */
package com.torrator.music.fb.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.svkj.basemvvm.base.BaseViewModel;

import app.ui.listener.OpenAboutUsAction;
import app.ui.listener.OpenCollectAction;
import app.ui.listener.OpenContactUsAction;
import app.ui.listener.OpenPrivacyAction;
import app.ui.listener.OpenSuggestionAction;
import app.ui.listener.OpenVerifyCodeLoginAction;
import app.ui.listener.OpenWeiXinLoginAction;
import base.command.ActionCommand;

public class MineViewModel extends BaseViewModel {
    public MutableLiveData<String> durationText = new MutableLiveData<>("0分钟");
    /**
     * Starts as false.
     */
    public MutableLiveData<Boolean> flagLiveData = new MutableLiveData<>(Boolean.FALSE);

    /**
     * Field initializers run after super(application) returns, so each action object receives a
     * view model whose base part is already constructed.
     */
    public ActionCommand openWeiXinLogin = new ActionCommand(new OpenWeiXinLoginAction(MineViewModel.this));

    public ActionCommand openVerifyCodeLogin = new ActionCommand(new OpenVerifyCodeLoginAction(MineViewModel.this));

    public ActionCommand openCollect = new ActionCommand(new OpenCollectAction(MineViewModel.this));

    public ActionCommand openSuggestion = new ActionCommand(new OpenSuggestionAction(MineViewModel.this));

    public ActionCommand openContactUs = new ActionCommand(new OpenContactUsAction(MineViewModel.this));

    public ActionCommand openAboutUs = new ActionCommand(new OpenAboutUsAction(MineViewModel.this));

    public ActionCommand openPrivacy = new ActionCommand(new OpenPrivacyAction(MineViewModel.this));

    public MineViewModel(@NonNull Application application) {
        super(application);
    }
}
