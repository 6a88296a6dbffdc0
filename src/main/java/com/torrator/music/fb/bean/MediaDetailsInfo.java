/*
 * Serializable, so an instance can be put into an Intent or Bundle extra. Only like can change
 * after creation, through setLike.
 */
package com.torrator.music.fb.bean;

import java.io.Serializable;

/**
 * One wallpaper: an image (imgUrl) or a video (visitUrl), with its like count and state.
 */
public class MediaDetailsInfo implements Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private String visitUrl;
    /**
     * Kept as a string, so it is shown as received and never counted up here.
     */
    private String likeCount;
    /**
     * ahthorAvatar is spelled as it stands, and the getter uses the same spelling.
     */
    private String ahthorAvatar;
    private int layoutType;
    /**
     * Changed only on the client through setLike; nothing here sends the change anywhere.
     */
    private boolean like;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getAhthorAvatar() {
        return ahthorAvatar;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
