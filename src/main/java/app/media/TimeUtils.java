package app.media;

import android.os.Environment;

import java.io.File;

public class TimeUtils {

    public static final int ZERO = 0;

    public static int mode;

    static {
        //系统图库目录
        String DIR_SYSTEM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "";
        String DIR_SYSTEM1 = Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + "Camera";
        String DIR_SYSTEM2 = Environment.getExternalStorageDirectory() + File.separator + "DCIM";
        String DIR_SYSTEM3 = Environment.getExternalStorageDirectory() + File.separator + "相机";
    }

    /**
     * 将毫秒转换成正常的时间格式：00:00
     */
    public static String formatTime(int time) {
        // Takes milliseconds and drops the remainder, so 125999 gives "02:05". Minutes are not
        // capped at 59, so 3600000 gives "60:00".
        int seconds = time / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return (minutes < 10 ? "0" + minutes : minutes) +
                ":" + (seconds < 10 ? 0 + "" + seconds : seconds);
    }

}
