/*
 * Builds the two parts of the default Object.toString text: the class name and the identity hash
 * in hex.
 */
package app.support.debug.format.text.util;

public class DebugStrings {

    public static String classNameOf(Object object) {
        return object.getClass().getName();
    }

    public static String hexAddressOf(Object object) {
        return Integer.toHexString(System.identityHashCode(object));
    }
}
