/*
 * Holder with getters only: while its fields are unset, getId returns 0 and getName returns null.
 */
package com.torrator.music.fb.bean;

/**
 * A wallpaper category.
 */
public class CategoryBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
