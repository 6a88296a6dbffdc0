/*
 * Formats milliseconds as minutes:seconds. For example, 125500 gives 02:05; minutes are not capped
 * at 59, so 3600000 gives 60:00.
 */
package app.media;

public class TimeUtils {

    /**
     * 将毫秒转换成正常的时间格式：00:00
     */
    public static String formatTime(int time) {
        int seconds = time / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return (minutes < 10 ? "0" + minutes : minutes) +
                ":" + (seconds < 10 ? 0 + "" + seconds : seconds);
    }

}
