/*
 * An empty view model that RingListActivity obtains through provideViewModel; it adds nothing
 * beyond BaseViewModel's constructor.
 */
package com.torrator.music.fb.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class RingListViewModel extends BaseViewModel {
    public RingListViewModel(@NonNull Application application) {
        super(application);
    }
}
