/*
 * On success, flips the media item's like flag, moves the fragment's string like count by one and
 * updates the like icon and count label. On error it only shows a failure toast and leaves all
 * state unchanged.
 */
package app.ui.home.listener;

import android.widget.TextView;

import com.torrator.music.fb.R;
import com.torrator.music.fb.ui.home.MediaChildAdFragment;

import app.net.client.ResultCallback;

import helper.ApiHelper;

import java.math.BigInteger;

public class MediaLikeCallback implements ResultCallback {
    public final MediaChildAdFragment fragment;

    @Override
    public void onSuccess(Object result) {
        // The flag is flipped before the count changes, so the branch below reads the new state:
        // liked adds one, unliked subtracts one.
        this.fragment.mediaInfo.setLike(!this.fragment.mediaInfo.isLike());
        if (this.fragment.mediaInfo.isLike()) {
            // BigInteger keeps the count exact as a string of any length, e.g. "99" becomes "100";
            // a non-numeric likeCount throws NumberFormatException here.
            this.fragment.likeCount = (new BigInteger(this.fragment.likeCount)).add(BigInteger.ONE).toString();
        } else {
            this.fragment.likeCount = (new BigInteger(this.fragment.likeCount)).subtract(BigInteger.ONE).toString();
        }
        ApiHelper.showToast(this.fragment.getActivity(), "点赞成功！");
        this.fragment.rootView.findViewById(R.id.iv_media_like).setSelected(this.fragment.mediaInfo.isLike());
        ((TextView) this.fragment.rootView.findViewById(R.id.tv_like_count)).setText(this.fragment.likeCount);
    }

    @Override
    public void onError(String errorCode, String message, String source) {
        ApiHelper.showToast(this.fragment.getActivity(), "操作失败！");
    }

    public MediaLikeCallback(MediaChildAdFragment fragment) {
        this.fragment = fragment;
    }
}
