/*
 * An empty view model that PlayActivity obtains through provideViewModel; it adds nothing beyond
 * BaseViewModel's constructor.
 */
package com.torrator.music.fb.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class PlayViewModel extends BaseViewModel {

    public PlayViewModel(@NonNull Application application) {
        super(application);
    }
}
