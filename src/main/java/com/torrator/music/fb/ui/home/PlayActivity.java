/*
 * Plays one track passed in through the intent and shows its title, singer, listen count and like
 * state over a shuffled, slowly cross-fading background. initView must run first: it reads the
 * track, builds the background flipper, creates the MusicPlayer, wires the buttons and seek bar,
 * and then calls startPlayback. The player's callbacks drive the seek bar and the play button's
 * selected state. The player's paused, prepared and finished flags are shared with the lifecycle
 * methods, which pause, resume or release it. Download, ringtone and share actions run from
 * handleAction once the AdPreloader calls back.
 */
package com.torrator.music.fb.ui.home;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.torrator.music.fb.R;
import com.torrator.music.fb.bean.MusicBean;
import com.torrator.music.fb.databinding.ActivityPlayBinding;
import com.svkj.basemvvm.base.BaseViewModel;
import com.svkj.basemvvm.base.MvvmActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import helper.ApiHelper;
import app.util.StringUtils;
import app.common.AdPreloader;
import app.common.ConfirmDialog;
import app.common.DownloadTask;
import app.media.AdLoader;
import app.media.MusicPlayer;
import app.media.PlayerPrepareObserver;
import app.media.MusicDownloader;
import app.ui.home.listener.LikeClickListener;
import app.ringtone.music.core.ui.listener.ManageStoragePermissionListener;
import app.ringtone.music.core.ui.listener.MediaStoragePermissionListener;
import app.ringtone.music.core.ui.listener.PlayDownloadListener;
import app.ui.home.listener.PlayMode2ClickListener;
import app.ui.home.listener.PlayMode3ClickListener;
import app.ui.home.listener.PlayMode4ClickListener;
import app.ui.home.listener.PlayPauseClickListener;
import app.ringtone.music.core.ui.listener.RingtoneDownloadListener;
import app.ringtone.music.core.ui.listener.ShareDownloadListener;
import app.ringtone.music.core.ui.listener.WriteSettingsPermissionListener;

public class PlayActivity extends MvvmActivity {

    /**
     * Track read from the "data" extra; it stays null when the intent has no extras, and then
     * bindMusicInfo does nothing and startPlayback only shows a toast.
     */
    public MusicBean musicBean;
    /**
     * Created in initView before startPlayback, which reads it; onPause, onResume and onDestroy
     * check it for null because they can run without it.
     */
    public MusicPlayer player;

    @Override
    public int getLayoutId() {
        return R.layout.activity_play;
    }

    @Override
    public int getBindingVariable() {
        return 5;
    }

    @Override
    public BaseViewModel initViewModel() {
        return provideViewModel(PlayViewModel.class);
    }

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            musicBean = (MusicBean) getIntent().getExtras().get("data");
            bindMusicInfo();
        }

        // Add the 13 background images to the flipper in random order
        List<Integer> hasIndex = new ArrayList<>();
        // Draws indices 0 to 12 and retries repeats, so the loop ends only after each of the 13
        // values has been drawn once; the number of draws varies.
        int added = 0;
        while (added < 13) {
            Random random = new Random();
            int index = random.nextInt(13);
            if (!hasIndex.contains(index)) {
                hasIndex.add(index);
                added++;
                ImageView imageView = new ImageView(PlayActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The drawable is looked up by a name built by StringUtils.concat from the prefix
                // and the index; getIdentifier returns 0 when no drawable has that name.
                imageView.setImageResource(getResources().getIdentifier(StringUtils.concat("ic_play_bg_", index), "drawable", getPackageName()));
                ((ActivityPlayBinding) binding).viewFlipper.addView(imageView);
            }
        }

        //将show的动画加入到ViewFlipper中
        AlphaAnimation animationShow = new AlphaAnimation(0.0f, 1.0f);
        // The fade lasts as long as the flip interval below, so each image fades in over its whole
        // display time; setFillAfter keeps the final alpha when the fade ends.
        animationShow.setDuration(1000 * 10);
        animationShow.setFillAfter(true);

        //将hide的动画加入到ViewFlipper中
        AlphaAnimation animationHide = new AlphaAnimation(1.0f, 0.0f);
        animationHide.setDuration(1000 * 10);// 设置动画执行时间，单位是ms，这里表示10s
        animationHide.setFillAfter(true);

        ((ActivityPlayBinding) binding).viewFlipper.setInAnimation(animationShow);
        ((ActivityPlayBinding) binding).viewFlipper.setOutAnimation(animationHide);
        ((ActivityPlayBinding) binding).viewFlipper.setAutoStart(true);
        ((ActivityPlayBinding) binding).viewFlipper.setFlipInterval(10 * 1000);
        ((ActivityPlayBinding) binding).viewFlipper.startFlipping();

        // The play button's selected state is set to true when playback ends or fails, and reset
        // to false on each progress tick.
        player = new MusicPlayer(this, new MusicPlayer.PlayerCallback() {
            @Override
            public void onPlayComplete() {
                ((ActivityPlayBinding) binding).ivPlay.setSelected(true);
            }

            @Override
            public void onProgress(int currentTime, int duration) {
                ((ActivityPlayBinding) binding).seekBar.setMax(duration);
                ((ActivityPlayBinding) binding).seekBar.setProgress(currentTime);
                ((ActivityPlayBinding) binding).ivPlay.setSelected(false);
            }

            @Override
            public void onPlayError(String msg) {
                ApiHelper.showToast(PlayActivity.this, "该条音频资源未授权，请更换其它铃声播放");
                ((ActivityPlayBinding) binding).ivPlay.setSelected(true);
            }
        });

        ((ActivityPlayBinding) binding).ivLike.setOnClickListener(new LikeClickListener(this));

        ((ActivityPlayBinding) binding).ivPlay.setOnClickListener(new PlayPauseClickListener(this));

        ((ActivityPlayBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger is lifted, not while dragging, and always restarts
                // playback and progress updates; it does nothing if the player has no MediaPlayer
                // yet.
                MusicPlayer musicPlayer = player;
                int progress = seekBar.getProgress();
                MediaPlayer mediaPlayer = musicPlayer.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    musicPlayer.mediaPlayer.start();
                    musicPlayer.updateProgress();
                }
            }
        });

        ((ActivityPlayBinding) binding).btnMode2.setOnClickListener(new PlayMode2ClickListener(this));
        ((ActivityPlayBinding) binding).btnMode3.setOnClickListener(new PlayMode3ClickListener(this));
        ((ActivityPlayBinding) binding).btnMode4.setOnClickListener(new PlayMode4ClickListener(this));

        // Must follow the player's creation, because startPlayback reads player's fields.
        startPlayback();

        AdLoader.getInstance().loadInnerAd(this, 9, "音乐详情播放页插屏", null);
    }

    /**
     * Index 2 downloads the track, 3 sets it as ringtone and 4 downloads it for sharing; any other
     * index does nothing. Each action reads musicBean's audio URL only when the ad preloader calls
     * onAction.
     */
    public void handleAction(int index) {
        new AdPreloader(this).load(new AdPreloader.AdPreloaderCallback() {
            @Override
            public void onAction() {
                switch (index) {
                    case 2:
                        new DownloadTask(PlayActivity.this, musicBean.getAudioUrl(), new PlayDownloadListener(PlayActivity.this));
                        break;
                    case 3:
                        PlayActivity.this.setRingtone();
                        break;
                    case 4:
                        new DownloadTask(PlayActivity.this, musicBean.getAudioUrl(), new ShareDownloadListener(PlayActivity.this));
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player may be null if onDestroy runs before initView has finished. finished stops
        // the progress timer, which would otherwise read the released player.
        if (player != null) {
            // Set before the release, so nothing that checks finished touches the released
            // MediaPlayer.
            player.finished = true;
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a prepared, playing player (not one paused by the button or at the end), and
        // sets paused so onResume knows to restart it.
        if (player != null && player.prepared && !player.paused && !player.finished) {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                player.paused = true;
                mediaPlayer.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only when paused is set and the source is prepared; paused is also set by
        // startPlayback, so it can restart a source prepared after the activity came back.
        if (player != null && player.paused && player.prepared) {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.start();
                player.updateProgress();
            }
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Title and singer replace the layout's text only when non-empty; the listen count and like
     * state are always applied.
     */
    public final void bindMusicInfo() {
        if (musicBean != null) {
            if (!TextUtils.isEmpty(musicBean.getMuTitle())) {
                ((ActivityPlayBinding) binding).tvTitle.setText(musicBean.getMuTitle());
            }
            if (!TextUtils.isEmpty(musicBean.getSigner())) {
                ((ActivityPlayBinding) binding).tvSigner.setText(musicBean.getSigner());
            }
            ((ActivityPlayBinding) binding).tvListenCount.setText(musicBean.getListenCount());
            ((ActivityPlayBinding) binding).ivLike.setSelected(musicBean.isLike());
        }
    }

    /**
     * Needs player to be non-null, so it can only run after initView has created it. While
     * prepared is false, onPause and onResume leave the player alone until something sets it
     * again.
     */
    public final void startPlayback() {
        if (musicBean != null && !TextUtils.isEmpty(musicBean.getAudioUrl())) {
            MusicPlayer musicPlayer = player;
            String audioUrl = musicBean.getAudioUrl();
            // Drop the previous player and prepare the new source off the main thread
            musicPlayer.paused = true;
            MediaPlayer mediaPlayer = musicPlayer.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            musicPlayer.prepared = false;
            // MusicDownloader runs as the Observable's source on an IO thread, and
            // PlayerPrepareObserver gets its result on the main thread.
            Observable.create(new MusicDownloader(musicPlayer, audioUrl)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new PlayerPrepareObserver(musicPlayer));
        } else {
            // Reached when there is no track or its audio URL is empty.
            ApiHelper.showToast(this, "该条音频资源未授权，请更换其它铃声播放");
        }
    }

    /**
     * Asks for the write-settings and storage permissions, then downloads the audio to set it as ringtone.
     */
    private void setRingtone() {
        // The write-settings check comes first; when it fails, a dialog is shown and storage
        // permissions are not checked in this call.
        boolean canWrite = Settings.System.canWrite(this);
        if (!canWrite) {
            new ConfirmDialog(this).show("温馨提示",
                    "设置铃声需要先同意修改系统设置权限",
                    new WriteSettingsPermissionListener(this));
            return;
        }
        boolean granted = false;
        // On API 30 and above, all-files access is required. Below 30, the else-if needs both
        // storage permissions, because && binds tighter than ||; on API 30+ that branch is reached
        // only with access already granted, so it succeeds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            new ConfirmDialog(this).show("温馨提示",
                    "请先同意修改文件管理权限，用于应用内设置铃声等操作",
                    new ManageStoragePermissionListener(this));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            granted = true;
        } else {
            new ConfirmDialog(this).show("温馨提示",
                    "请先同意媒体文件读写权限，用于应用内设置铃声等操作",
                    new MediaStoragePermissionListener(this));
        }
        if (granted) {
            // When any dialog was shown, granted stays false and no download starts in this call.
            new DownloadTask(PlayActivity.this, musicBean.getAudioUrl(), new RingtoneDownloadListener(this));
        }
    }
}
