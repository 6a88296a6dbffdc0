/*
 * One page of the wallpaper pager. onCreateView reads the wallpaper and its like count from the
 * arguments, shows image, title and like state, and wires the buttons. A like tap sends resource
 * type 1 and MediaLikeCallback gets the reply. The four action buttons share one MediaAdActions,
 * which loads an ad through AdPreloader and hands MediaAdClickListener the pressed view.
 * handleMediaAction starts a WallpaperDownloader that downloads and applies the file once it
 * reports success.
 */
package com.torrator.music.fb.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.torrator.music.fb.R;
import com.torrator.music.fb.bean.MediaDetailsInfo;

import app.common.AdPreloader;
import app.media.AdLoader;
import app.media.DelegatingAdListener;
import app.media.WallpaperDownloader;
import app.ringtone.music.core.manager.PermissionHelper;
import app.ui.home.listener.MediaAdClickListener;
import app.ui.home.listener.MediaLikeCallback;
import helper.ApiHelper;

/**
 * One full-screen wallpaper with its like button and four actions; each action runs after the ad
 * gate through MediaAdClickListener.
 */
public class MediaChildAdFragment extends Fragment {
    public MediaDetailsInfo mediaInfo;
    public int position, type;
    public String likeCount;
    public View rootView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_media_child, container, false);
        Bundle args = requireArguments();
        // The "data" argument is required: without it mediaInfo is null and the image load below
        // throws.
        mediaInfo = (MediaDetailsInfo) args.getSerializable("data");
        position = args.getInt("position");
        type = args.getInt("type");
        likeCount = args.getString("likeCount");
        ApiHelper.loadImage(getContext(), 0, mediaInfo.getImgUrl(), rootView.findViewById(R.id.iv_media));
        ((TextView) rootView.findViewById(R.id.tv_media_title)).setText(mediaInfo.getTitle());
        ((TextView) rootView.findViewById(R.id.tv_like_count)).setText(likeCount);
        View like = rootView.findViewById(R.id.iv_media_like);
        like.setSelected(mediaInfo.isLike());
        // The value is taken at tap time: a liked wallpaper sends like false, an unliked one like
        // true.
        like.setOnClickListener(view -> ApiHelper.requestLike(mediaInfo.getId(), !mediaInfo.isLike(), 1, new MediaLikeCallback(this)));
        MediaAdActions actions = new MediaAdActions(this);
        // One listener serves all four buttons; the view passed on to MediaAdClickListener tells
        // them apart.
        for (int id : new int[]{R.id.tv_media_save, R.id.tv_media_live, R.id.tv_media_wallpaper, R.id.tv_media_more}) {
            rootView.findViewById(id).setOnClickListener(actions);
        }
        return rootView;
    }

    /**
     * Saving needs storage write access below Android 10; without it, it is asked for and the action
     * is dropped.
     */
    public boolean canOperate() {
        // Build.VERSION_CODES.Q is API 29, so on 29 and above this returns true at once. Below it,
        // without the grant, the permission is requested and false tells the caller to drop the
        // action.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && requireContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionHelper.requestCode);
            return false;
        }
        return true;
    }

    /**
     * Downloads the wallpaper (the video for type 0, else the image) and applies it as the code
     * says: 2 save, 4 live wallpaper, 6 set as wallpaper.
     */
    public static void handleMediaAction(MediaChildAdFragment fragment, MediaDetailsInfo info, int code, int position) {
        WallpaperDownloader downloader = new WallpaperDownloader(fragment.getActivity());
        // Only success is overridden: once the downloader reports it, the file is downloaded and
        // applied.
        downloader.listener = new DelegatingAdListener(AdLoader.getInstance(), null) {
            @Override
            public void success() {
                downloader.downloadAndApply();
            }
        };
        // Type 0 picks the visit URL and passes 0; any other type picks the image URL and passes
        // 1. So type 1 with code 6 fetches the image with code 6 and 1.
        downloader.start(info.getTitle(), fragment.type == 0 ? info.getVisitUrl() : info.getImgUrl(), code, fragment.type == 0 ? 0 : 1);
    }

    public static class MediaAdActions implements View.OnClickListener {
        public final MediaChildAdFragment fragment;

        public MediaAdActions(MediaChildAdFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // A new AdPreloader is built for each click.
            new AdPreloader(fragment.getActivity()).load(new MediaAdClickListener(this, view));
        }
    }
}
