/*
 * Small static helpers for joining strings, starting request parameter maps and checking whether a
 * file exists.
 */
package app.util;

import java.io.File;
import java.util.HashMap;

public class StringUtils {

    public static String concat(String prefix, int index) {
        // Plain concatenation: concat("item", 3) gives "item3", and a negative index keeps its
        // sign, so the result is "item-1".
        return prefix + index;
    }

    /**
     * Returns a mutable map holding one entry, so callers can add more parameters.
     */
    public static HashMap<String, Object> createParamMap(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static boolean isFileExists(String path) {
        // Any existing path returns true, whether it is a file or a directory.
        return new File(path).exists();
    }
}
