/*
 * Holder with getters only for two strings; each getter returns null while its field is unset.
 */
package com.torrator.music.fb.bean;

/**
 * The server's answer to a login: the token to send as authorization, and the user id.
 */
public class LoginNewBean {
    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
