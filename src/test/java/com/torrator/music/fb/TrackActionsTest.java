/*
 * Every test launches the app and waits for the first track of the first home row. It then acts
 * either through that row's buttons or through a PlayActivity built from the intent that a tap on
 * the row starts. Results are read from files, toasts, dialogs, started intents and the shadowed
 * MediaPlayer. Server answers arrive off the main thread, so each check goes through Waits.until
 * or settle, which idle the main looper until the expected state appears. Files in the external
 * files folder persist between steps of one test, which is why download is deleted between passes.
 */
package com.torrator.music.fb;

import static android.app.AppOpsManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.base.recyclerviewbase.BaseViewHolder;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.databinding.ActivityPlayBinding;
import com.torrator.music.fb.databinding.ActivityRingListBinding;
import com.torrator.music.fb.ui.MainActivity;
import com.torrator.music.fb.ui.home.HomeFragment;
import com.torrator.music.fb.ui.home.PlayActivity;
import com.torrator.music.fb.ui.home.RingListActivity;
import com.torrator.music.fb.ui.mine.MyCollectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.media.HttpClientHolder;
import app.media.MusicPlayer;
import app.net.ServiceHolder;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;

/** Like, download, ringtone and share of a track from a home row and from the player; the player. */
@RunWith(RobolectricTestRunner.class)
public class TrackActionsTest {
    /**
     * Toast text that the player must show when a track has no audio or its audio download fails.
     */
    static final String DENIED = "该条音频资源未授权，请更换其它铃声播放";
    /**
     * Byte length of the server's audio file, read relative to the working directory. Every
     * downloaded, cached or shared copy of the track is compared with it.
     */
    static final long TONE = new File("stubs/server/media/tone.wav").length();
    MainActivity main;
    BaseViewHolder row;
    File download;

    /** Launches the app and waits for the first track row of the first home row. */
    @Before
    public void openRow() {
        // Gives the app external storage, so getExternalFilesDir at the end of this setup returns
        // a folder for downloads.
        ShadowEnvironment.addExternalDir("sdcard");
        // Every data source the shadow MediaPlayer opens reports a 2000 ms duration and no
        // preparation delay. The seek bar checks below rely on this duration (max 2000).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        main = LaunchTest.launch();
        RecyclerView rows = ((HomeFragment) main.fragments[0]).binding.recyclerView;
        // The home list is nested: its first item holds an rv_order list. Both levels bind only
        // after the server answers and layout runs, so the lambda returns null until the inner
        // first holder exists.
        RecyclerView list = Waits.until(() -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
            RecyclerView r = h == null ? null : h.itemView.findViewById(R.id.rv_order);
            return r != null && r.findViewHolderForAdapterPosition(0) != null ? r : null;
        });
        row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        // The path where both download actions are expected to write: tone.wav in the app's
        // external files folder.
        download = new File(main.getExternalFilesDir(null), "tone.wav");
    }

    /** The player as the row's cl_content opens it. */
    ActivityController<PlayActivity> player() {
        row.getView(R.id.cl_content).performClick();
        // The row's click only records the start intent. The activity is built from that intent,
        // and setup takes it through create, start and resume.
        return Robolectric.buildActivity(PlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Builds a player straight from a MusicBean parsed from JSON. This lets a test play tracks
     * that the server's lists do not offer, such as id 0 or a bean without audioUrl.
     */
    static PlayActivity player(String json) {
        Intent intent = new Intent().putExtra("data", new Gson().fromJson(json, MusicBean.class));
        return Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
    }

    static ActivityPlayBinding binding(PlayActivity play) {
        return (ActivityPlayBinding) play.binding;
    }

    /** Waits until the client has no call running, then runs what its callbacks posted. */
    static void settle(OkHttpClient client) {
        // The first wait ends once OkHttp's dispatcher has no running call. The second idles the
        // looper once more, so the main-thread work that the callback posted runs before any
        // assertion.
        Waits.until(() -> client.dispatcher().runningCallsCount() == 0);
        Waits.until(() -> true);
    }

    static void toast(String text) {
        Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the shadow's record means a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    @Test
    public void rowLikeWaitsForTheServerWhichKeepsItInTheCollection() {
        MusicBean track = ((AlriToAdapter) row.getBindingAdapter()).musicList.get(0);
        row.getView(R.id.iv_like).performClick();
        // The click must not change isLike at once; the flag turns true only after the server
        // answers.
        assertFalse(track.isLike());
        Waits.until(track::isLike);
        // The collection screen loads from the server, so this only passes if the server kept
        // exactly this track as liked.
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        Waits.until(() -> collect.musicList.size() == 1 && collect.musicList.get(0).getId() == track.getId());
        row.getView(R.id.iv_like).performClick();
        Waits.until(() -> !track.isLike());
    }

    @Test
    public void playerLikeFlipsTheButtonAndAnErrorLeavesIt() {
        View like = binding(player().get()).ivLike;
        like.performClick();
        Waits.until(like::isSelected);
        // Id 0 is a track the server does not know, so the like request fails. After settle,
        // neither the bean nor the button may have changed.
        PlayActivity unknown = player("{\"id\":0}");
        binding(unknown).ivLike.performClick();
        settle(ServiceHolder.apiService.client);
        assertFalse(unknown.musicBean.isLike() || binding(unknown).ivLike.isSelected());
    }

    @Test
    public void downloadAfterTheAdGateLandsInTheFilesDirectory() {
        row.getView(R.id.iv_download).performClick();
        toast("下载成功");
        assertEquals(TONE, download.length());
        // The ad gate asks HHADSDK for slot jl1 first. That SDK answers with an error at once, and
        // the download still goes on.
        assertTrue(ShadowLog.getLogsForTag("HHADSDK").stream().anyMatch(log -> log.msg.startsWith("loadInner jl1")));
        // Deleted so the player's download below has to write the file again rather than find it.
        download.delete();
        binding(player().get()).btnMode2.performClick();
        toast("下载成功");
        assertEquals(TONE, download.length());
    }

    /** Taps, checks the dialog, confirms it and returns what the confirmation started. */
    static Intent confirm(View button, String message, Activity host) {
        button.performClick();
        // The latest dialog is the one this tap opened. If the tap opened none, an older dialog or
        // null would be checked.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Waits.until(() -> true);
        // Null when the confirmation started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    void mode(String op, int mode) {
        // Sets the app-op mode for this app's own uid and package, which is what the app's
        // permission checks read.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(op, Process.myUid(), main.getPackageName(), mode);
    }

    @Test
    public void ringtoneAsksForEachPermissionThenSetsTheTitledTrack() throws Exception {
        PlayActivity play = player().get();
        // Index 0 is the home row's option button with main as host; index 1 is the player's
        // button with the player as host.
        View[] buttons = {row.getView(R.id.iv_option), binding(play).btnMode3};
        Activity[] hosts = {main, play};
        for (int i = 0; i < 2; i++) {
            // Clears the current ringtone so the check at the end of the pass cannot pass on a
            // value left by the previous pass.
            Settings.System.putString(main.getContentResolver(), Settings.System.RINGTONE, null);
            // With both ops errored, the first tap must ask for the write-settings permission.
            // With that one allowed, the second tap must ask for all-files access.
            mode(OPSTR_WRITE_SETTINGS, MODE_ERRORED);
            mode(OPSTR_MANAGE_EXTERNAL_STORAGE, MODE_ERRORED);
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, confirm(buttons[i], "修改系统设置", hosts[i]).getAction());
            mode(OPSTR_WRITE_SETTINGS, MODE_ALLOWED);
            assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, confirm(buttons[i], "文件管理", hosts[i]).getAction());
            mode(OPSTR_MANAGE_EXTERNAL_STORAGE, MODE_ALLOWED);
            buttons[i].performClick(); // all-files access is enough from Android 11
            toast("设置铃声成功");
            // The ringtone entry must carry the track's title, and its content must equal the
            // downloaded file byte for byte, so setting the ringtone also downloads the track.
            Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE);
            Cursor cursor = main.getContentResolver().query(ringtone, new String[]{"title"}, null, null, null);
            assertTrue(cursor.moveToFirst());
            assertEquals(play.musicBean.getMuTitle(), cursor.getString(0));
            assertArrayEquals(Files.readAllBytes(download.toPath()), main.getContentResolver().openInputStream(ringtone).readAllBytes());
            // Removing the file makes the second pass download it again.
            download.delete();
        }
    }

    @Test
    public void downloadOfACategoryTrackWithoutAudioFailsQuietly() {
        RingtoneTest.row(((HomeFragment) main.fragments[0]).binding.recyclerView, 0).findViewById(R.id.line0).performClick();
        RingListActivity list = Robolectric.buildActivity(RingListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View silent = RingtoneTest.row(((ActivityRingListBinding) list.binding).recyclerView, 1);
        // Row 1 of the category list has an empty audioUrl; tapping its download must write
        // nothing and end without an exception.
        assertEquals("", list.musicList.get(1).getAudioUrl());
        silent.findViewById(R.id.iv_download).performClick();
        // Settles the media download client rather than the API client, because that client would
        // carry the download.
        settle(HttpClientHolder.getInstance().client);
        assertEquals(0, main.getExternalFilesDir(null).list().length);
    }

    @Test
    public void shareHandsTheDownloadedFileToAChooser() {
        PlayActivity play = player().get();
        View[] buttons = {row.getView(R.id.tv_set_to), binding(play).btnMode4};
        Activity[] hosts = {main, play};
        for (int i = 0; i < 2; i++) {
            buttons[i].performClick();
            Activity host = hosts[i];
            Intent chooser = Waits.until(() -> shadowOf(host).getNextStartedActivity());
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real ACTION_SEND intent, whose stream extra is a FileProvider
            // content URI for the downloaded tone.wav.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content://com.torrator.music.fb.fileprovider/files/tone.wav", file.toString());
            assertEquals(TONE, download.length());
        }
    }

    @Test
    public void playerShowsEachBackgroundOncePlaysPausesSeeksAndReleases() throws InterruptedException {
        ActivityController<PlayActivity> controller = player();
        PlayActivity play = controller.get();
        ActivityPlayBinding b = binding(play);
        Set<Integer> backgrounds = new HashSet<>();
        // Collects the resource id that each flipper child's drawable was created from. Thirteen
        // distinct ids across thirteen children means each background appears exactly once.
        for (int i = 0; i < b.viewFlipper.getChildCount(); i++) {
            backgrounds.add(shadowOf(((ImageView) b.viewFlipper.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(13, backgrounds.size());
        assertEquals(13, b.viewFlipper.getChildCount());
        // Returns the MediaPlayer only once it exists and is playing, so mp below is the playing
        // instance.
        MediaPlayer mp = Waits.until(() -> play.player.mediaPlayer != null && play.player.mediaPlayer.isPlaying() ? play.player.mediaPlayer : null);
        // The audio is cached as mediafile in the cache folder before playback.
        assertEquals(TONE, new File(play.getCacheDir(), "mediafile").length());
        shadowOf(mp).setCurrentPosition(700);
        // The seek bar's max must equal the 2000 ms duration, and its progress must track the
        // player's position from 700 onward.
        Waits.until(() -> b.seekBar.getMax() == 2000 && b.seekBar.getProgress() >= 700 && b.seekBar.getProgress() == mp.getCurrentPosition());
        b.ivPlay.performClick();
        // A user pause must survive a lifecycle pause and resume. A selected ivPlay is the paused
        // look.
        controller.pause().resume();
        assertFalse(mp.isPlaying());
        assertTrue(b.ivPlay.isSelected());
        b.ivPlay.performClick();
        assertTrue(mp.isPlaying());
        Waits.until(() -> !b.ivPlay.isSelected());
        b.seekBar.setProgress(1500);
        // Calls the listener directly, because setProgress alone does not seek. Only
        // onStopTrackingTouch must move the player to 1500.
        shadowOf(b.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(b.seekBar);
        Waits.until(() -> mp.getCurrentPosition() >= 1500 && mp.isPlaying());
        // A lifecycle pause sets player.paused, and resume restarts playback and clears it.
        controller.pause();
        assertFalse(mp.isPlaying());
        assertTrue(play.player.paused);
        controller.resume();
        assertTrue(mp.isPlaying());
        assertFalse(play.player.paused);
        int[] ticks = {0};
        Waits.until(() -> true);
        // Counts onProgress calls over the next 1.1 s. The bound of 3 fails if earlier pause and
        // resume cycles left more than one progress timer running.
        play.player.callback = new MusicPlayer.PlayerCallback() {
            public void onPlayComplete() {}
            public void onProgress(int currentTime, int duration) { ticks[0]++; }
            public void onPlayError(String message) {}
        };
        Thread.sleep(1100);
        Waits.until(() -> true);
        assertTrue("one progress timer", ticks[0] <= 3);
        // From here, any MediaPlayer call made in an invalid state, such as after release, fails
        // the test instead of being ignored.
        shadowOf(mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        List<Throwable> errors = new ArrayList<>();
        // Collects errors that RxJava would otherwise route to the thread's handler. The 600 ms
        // sleep gives any timer left after destroy a chance to fire.
        RxJavaPlugins.setErrorHandler(errors::add);
        controller.pause().stop().destroy();
        Thread.sleep(600);
        Waits.until(() -> true);
        RxJavaPlugins.reset();
        assertEquals(List.of(), errors);
        // END is the state that release leaves, so destroy must have released the player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
    }

    @Test
    public void playerWithoutAudioOrWithAFailedDownloadSaysUnauthorised() {
        // A bean without audioUrl never creates a MediaPlayer and only shows the toast.
        assertNull(player("{\"id\":1}").player.mediaPlayer);
        toast(DENIED);
        // A URL on the server that has no file makes the download fail. The player still ends
        // prepared and in the paused look, with no MediaPlayer.
        PlayActivity failed = player("{\"id\":1,\"audioUrl\":\"" + main.getString(R.string.base_url) + "media/none.wav\"}");
        toast(DENIED);
        assertTrue(failed.player.prepared && binding(failed).ivPlay.isSelected());
        assertNull(failed.player.mediaPlayer);
    }
}
