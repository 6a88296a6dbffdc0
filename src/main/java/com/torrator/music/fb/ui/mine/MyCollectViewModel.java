/*
 * Empty view model for the collection screen; MyCollectActivity obtains it through
 * provideViewModel but keeps its paging state in its own fields.
 */
package com.torrator.music.fb.ui.mine;

import android.app.Application;

import androidx.annotation.NonNull;

import com.svkj.basemvvm.base.BaseViewModel;

public class MyCollectViewModel extends BaseViewModel {
    public MyCollectViewModel(@NonNull Application application) {
        super(application);
    }
}
