/*
 * Serializable track holder that can be passed in Intent extras; apart from like, every field is
 * read-only.
 */
package com.torrator.music.fb.bean;

import java.io.Serializable;

/**
 * One track as the server sends it.
 */
public class MusicBean implements Serializable {
    private int id;
    private String muTitle;
    /**
     * signer is used as it stands.
     */
    private String signer;
    /**
     * A string, not a number, so it is shown exactly as the server sends it.
     */
    private String listenCount;
    private String muImg;
    private String audioUrl;
    /**
     * setLike changes only this local copy; any request to the server happens elsewhere.
     */
    private boolean like;

    public int getId() {
        return id;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public String getSigner() {
        return signer;
    }

    public String getListenCount() {
        return listenCount;
    }

    public String getMuImg() {
        return muImg;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
