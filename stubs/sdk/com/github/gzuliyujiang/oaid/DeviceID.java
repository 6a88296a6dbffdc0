package com.github.gzuliyujiang.oaid;

import android.content.Context;

/**
 * Stand-in for the OAID library's getter. A device here has no OAID service, so it answers
 * onOAIDGetError.
 */
public class DeviceID {
    /**
     * Always reports an error, unlike the library, which passes the OAID to onOAIDGetComplete on
     * devices that support it.
     */
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID service not available"));
    }
}
