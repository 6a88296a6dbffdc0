/*
 * A ViewPager2 FragmentStateAdapter that makes a MediaChildAdFragment for each MediaDetailsInfo,
 * passing the item, its position, type, currentPosition, avatar URL and like count as arguments.
 * Item ids are each item's hashCode, recorded in itemIds, so containsItem reports an id only after
 * getItemId has produced it. Created fragments are cached by position and returned on later
 * createFragment calls.
 */
package com.torrator.music.fb.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torrator.music.fb.bean.MediaDetailsInfo;
import com.torrator.music.fb.ui.home.MediaChildAdFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaAdFragmentAdapter extends FragmentStateAdapter {

    public ArrayList<MediaDetailsInfo> mediaItems;
    public HashMap<Integer, MediaChildAdFragment> fragmentCache;
    public int currentPosition = -1;
    public ArrayList<Long> itemIds;

    public int type;

    public MediaAdFragmentAdapter(Context context, @NonNull Fragment fragment, ArrayList<MediaDetailsInfo> list, int type) {
        super(fragment);
        // Non-null defaults, so a null list gives zero pages instead of a NullPointerException.
        mediaItems = new ArrayList<>();
        fragmentCache = new HashMap<>();
        itemIds = new ArrayList<>();
        //将数据传入
        if (list != null) {
            // Keeps the caller's list object, so the page count follows that list.
            mediaItems = list;
        }
        this.type = type;
    }

    @Override
    public long getItemId(int position) {
        long id = mediaItems.get(position).hashCode();
        // Every call appends, so the list can hold the same id many times; contains still answers
        // correctly.
        itemIds.add(id);
        return id;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Before any id has been produced, no item counts as present.
        if (itemIds == null || itemIds.size() <= 0) {
            return false;
        }
        return itemIds.contains(itemId);
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A cached fragment for this position is returned as is, with the arguments it was first
        // created with.
        if (fragmentCache.containsKey(position) && fragmentCache.get(position) != null) {
            return fragmentCache.get(position);
        }

        MediaChildAdFragment mediaChildAdFragment = new MediaChildAdFragment();
        Bundle data = new Bundle();
        data.putSerializable("data", mediaItems.get(position));
        data.putInt("position", position);
        data.putInt("type", type);
        // Read once at creation, so later changes to currentPosition never reach fragments already
        // cached.
        data.putInt("currentPosition", currentPosition);
        data.putString("iconUrl", mediaItems.get(position).getAhthorAvatar()); // 头像
        data.putString("likeCount", mediaItems.get(position).getLikeCount()); // 点赞数
        mediaChildAdFragment.setArguments(data);
        fragmentCache.put(position, mediaChildAdFragment);
        return mediaChildAdFragment;
    }
}
