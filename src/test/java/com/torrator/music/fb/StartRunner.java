/*
 * Clicks the launched MainActivity's four tab buttons in order and saves a PNG of the window after
 * each click. The tabs and names arrays share the index i with main.fragments, so the shot and the
 * log line for tab i both belong to fragments[i]. Nothing is asserted, so only a thrown exception,
 * such as an IOException from a write, ends the run early.
 */
package com.torrator.music.fb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torrator.music.fb.databinding.ActivityMainBinding;
import com.torrator.music.fb.ui.HomeSplashActivity;
import com.torrator.music.fb.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start (README): runs the app in Robolectric against the stand-in server, from
 * HomeSplashActivity into MainActivity and through its four tabs, and writes a screenshot of each
 * screen reached to target/screen-*.png. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartRunner {

    @Test
    public void start() throws IOException {
        MainActivity main = LaunchTest.launch();
        System.out.println("reached " + HomeSplashActivity.class.getSimpleName() + " -> " + MainActivity.class.getSimpleName());
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        View[] tabs = {binding.tvTabHome, binding.tvTabCategory, binding.tvTabMedia, binding.tvTabMine};
        String[] names = {"home", "category", "media", "mine"};
        for (int i = 0; i < 4; i++) {
            tabs[i].performClick();
            // Waits.until with an always-true condition returns after one idle of the main looper.
            // This loop therefore keeps running posted work for 1.5 s of wall time, so server
            // answers can arrive and bind before the shot.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                Waits.until(() -> true);
            }
            Fragment page = main.fragments[i];
            screenshot(main, names[i]);
            System.out.println("reached tab " + i + ": " + page.getClass().getSimpleName());
        }
    }

    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist because FileOutputStream does not create parent folders.
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}
