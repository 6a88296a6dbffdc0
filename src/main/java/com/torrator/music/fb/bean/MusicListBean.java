/*
 * Holder for one page with getters only; getList returns null while the list field is unset.
 */
package com.torrator.music.fb.bean;

import java.util.List;

/**
 * One page of tracks; lastPage is true on the final page.
 */
public class MusicListBean {
    private List<MusicBean> list;
    private boolean lastPage;

    public List<MusicBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
