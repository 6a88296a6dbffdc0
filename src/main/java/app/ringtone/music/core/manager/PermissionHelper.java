/*
 * One shared request code, so the permission result can be matched to these requests.
 */
package app.ringtone.music.core.manager;

/**
 * Request code of the ringtone flow's permission requests.
 */
public class PermissionHelper {
    public static int requestCode = 10001;
}
