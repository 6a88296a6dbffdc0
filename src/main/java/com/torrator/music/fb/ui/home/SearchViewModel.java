/*
 * An empty view model that SearchActivity obtains through provideViewModel; it adds nothing beyond
 * BaseViewModel's constructor.
 */
package com.torrator.music.fb.ui.home;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class SearchViewModel extends BaseViewModel {
    public SearchViewModel(@NonNull Application application) {
        super(application);
    }
}
