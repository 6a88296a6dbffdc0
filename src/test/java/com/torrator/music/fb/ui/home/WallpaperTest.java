/*
 * Opens the category or media tab of a launched MainActivity and drives wallpaper pages through
 * their fragments' fields. The helpers chain: viewer pages category 1's grid to its end and taps
 * its last item to get the MediaFragment that replaces the content frame; page waits for one
 * cached page of a MediaFragment; feed waits for the media tab's first page. Server answers and
 * file writes finish off the main thread, so every result is awaited through Waits.until or a
 * toast check.
 */
package com.torrator.music.fb.ui.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.showedToast;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;
import com.torrator.music.fb.LaunchTest;
import com.torrator.music.fb.R;
import com.torrator.music.fb.Waits;
import com.torrator.music.fb.adapter.CategoryAdapter;
import com.torrator.music.fb.adapter.CategoryChildListKtAdapter;
import com.torrator.music.fb.bean.MediaDetailsInfo;
import com.torrator.music.fb.databinding.ActivityMainBinding;
import com.torrator.music.fb.service.VideoLiveWallpaper;
import com.torrator.music.fb.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.ui.home.listener.MediaRefreshListener;

/** Wallpaper categories, the feed and the actions on a wallpaper page. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Set by open, which every test calls first; the file and intent checks read the app through
     * it.
     */
    MainActivity main;

    <T> T open(int tab) {
        main = LaunchTest.launch();
        ActivityMainBinding binding = (ActivityMainBinding) main.binding;
        (tab == 1 ? binding.tvTabCategory : binding.tvTabMedia).performClick();
        return (T) main.fragments[tab];
    }

    /** Category 1's grid, paged to its end; a tap on its last wallpaper opens the viewer. */
    MediaFragment viewer(CategoryFragment categories) {
        Waits.until(() -> categories.tabLayout.getTabCount() == 3);
        // The adapter's first fragment is the grid of the first category tab.
        CategoryChildFragment grid = (CategoryChildFragment) ((CategoryAdapter) categories.viewPager.getAdapter()).fragments.get(0);
        // The first page holds 6 wallpapers; scrolling to the bottom fetches the second, giving 8
        // items, after which noMoreData is set.
        Waits.until(() -> grid.list.size() == 6);
        RecyclerView rv = (RecyclerView) grid.getView();
        rv.scrollBy(0, 5000);
        Waits.until(() -> grid.list.size() == 8 && grid.noMoreData);
        // A second scroll brings the footer into view at position 8, just after the 8 items, with
        // its no-more-data text.
        rv.scrollBy(0, 5000);
        assertEquals("没有更多数据啦", ((CategoryChildListKtAdapter.FooterHolder) rv.findViewHolderForAdapterPosition(8)).getTvLoad().getText().toString());
        rv.findViewHolderForAdapterPosition(7).itemView.performClick();
        Waits.until(() -> true);
        // The viewer replaces the activity's content frame, so it is found by android.R.id.content
        // rather than inside the grid.
        return (MediaFragment) main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static MediaChildAdFragment page(MediaFragment media, int position) {
        return Waits.until(() -> {
            // Pages are cached by position, and a page counts as ready only once its rootView has
            // been built.
            MediaChildAdFragment page = media.adapter.fragmentCache.get(position);
            return page != null && page.rootView != null ? page : null;
        });
    }

    MediaFragment feed() {
        MediaFragment feed = open(2);
        // The feed's first page holds 3 items.
        Waits.until(() -> feed.mediaList.size() == 3);
        return feed;
    }

    static String look(CategoryFragment categories, int position) {
        View tab = categories.tabLayout.getTabAt(position).getCustomView();
        TextView title = tab.findViewById(R.id.tv_tab_title);
        // Gives "title size visibility", with the size in pixels as getTextSize reports it. The
        // selected tab shows, for example, 16.0 and 0 (VISIBLE indicator); an unselected one shows
        // 14.0 and 4 (INVISIBLE).
        return title.getText() + " " + title.getTextSize() + " " + tab.findViewById(R.id.iv_tab_indicator).getVisibility();
    }

    static void tap(MediaChildAdFragment page, int id) {
        page.rootView.findViewById(id).performClick();
    }

    @Test
    public void categoryTabsAndPagerFollowEachOtherAndATapOpensTheViewer() {
        CategoryFragment categories = open(1);
        Waits.until(() -> categories.tabLayout.getTabCount() == 3);
        assertEquals("风景 16.0 0", look(categories, 0));
        // Selecting tab 2 must move the pager, restyle tab 0 as unselected and request an
        // interstitial ad; moving the pager back must select tab 0 again.
        categories.tabLayout.getTabAt(2).select();
        assertEquals(2, categories.viewPager.getCurrentItem());
        assertEquals("风景 14.0 4", look(categories, 0));
        assertTrue(ShadowLog.getLogsForTag("HHADSDK").stream().anyMatch(l -> l.msg.equals("loadInner cp7 壁纸分类tab切换插屏")));
        categories.viewPager.setCurrentItem(0);
        assertEquals(0, categories.tabLayout.getSelectedTabPosition());

        MediaFragment viewer = viewer(categories);
        page(viewer, 7);
        // A refresh in a viewer opened from a category stops the spinner and keeps the 8 items
        // already loaded.
        viewer.swipeRefreshLayout.setRefreshing(true);
        new MediaRefreshListener(viewer).onRefresh();
        assertFalse(viewer.swipeRefreshLayout.isRefreshing());
        assertEquals(8, viewer.mediaList.size());
    }

    @Test
    public void feedLoadsTheNextPageNearTheEndAndRefreshesFromPageOne() {
        MediaFragment feed = feed();
        ViewPager2 pager = feed.getView().findViewById(R.id.view_pager2);
        // Moving to page 1 already triggers the next request; the second page brings the list to 5
        // and ends the data.
        pager.setCurrentItem(1);
        Waits.until(() -> feed.mediaList.size() == 5 && feed.noMoreData);
        pager.setCurrentItem(4);
        // Reaching the last page after noMoreData must not request a page 3.
        assertEquals(2, feed.page);
        pager.setCurrentItem(0, false);
        feed.swipeRefreshLayout.setRefreshing(true);
        new MediaRefreshListener(feed).onRefresh();
        // A drag started while page one reloads must not keep the spinner running or leave extra
        // items; the list returns to 3 and noMoreData is reset.
        pager.beginFakeDrag(); // a swipe while it reloads
        pager.fakeDragBy(-300);
        Waits.until(() -> feed.mediaList.size() == 3 && !feed.swipeRefreshLayout.isRefreshing());
        assertFalse(feed.noMoreData);
    }

    @Test
    public void likeAndUnlikeMoveTheCountAndTheIconAndAFailedLikeChangesNothing() {
        MediaChildAdFragment page = page(feed(), 0);
        TextView like = page.rootView.findViewById(R.id.iv_media_like), shown = page.rootView.findViewById(R.id.tv_like_count);
        assertEquals("喜欢", like.getText().toString());
        String count = page.likeCount;
        like.performClick();
        Waits.until(like::isSelected);
        // The shown count is the page's likeCount plus one after a like and equals it again after
        // the unlike.
        assertEquals(String.valueOf(Integer.parseInt(count) + 1), shown.getText().toString());
        assertTrue(showedToast("点赞成功！"));
        like.performClick();
        Waits.until(() -> !like.isSelected());
        assertEquals(count, shown.getText().toString());

        // Gson's lenient parsing accepts the unquoted name. Id 9999 makes the server refuse the
        // like, so the failure toast appears and likeCount is unchanged.
        page.mediaInfo = new Gson().fromJson("{id:9999}", MediaDetailsInfo.class);
        like.performClick();
        Waits.until(() -> showedToast("操作失败！"));
        assertEquals(count, page.likeCount);
    }

    @Test
    public void videoActionsSaveAndSetTheLiveWallpaperThatTheEnginePlays() {
        MediaChildAdFragment page = page(feed(), 0);
        // video is where save writes the download; copy is the file that both wallpaper actions
        // place in the external cache for the live wallpaper.
        File video = new File(main.getExternalFilesDir(null), "video.mp4"), copy = new File(main.getExternalCacheDir(), "wallpaper.mp4");
        tap(page, R.id.tv_media_save);
        Waits.until(() -> showedToast("下载成功！"));
        // The saved video must have been passed to the media scanner by path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));
        for (int id : new int[]{R.id.tv_media_live, R.id.tv_media_wallpaper}) {
            // Deleting the copy first means each action must copy the video again before the live
            // wallpaper chooser opens.
            copy.delete();
            tap(page, id);
            Intent chooser = Waits.until(() -> shadowOf(main).getNextStartedActivity());
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
            assertEquals(new ComponentName(main, VideoLiveWallpaper.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
            assertEquals(video.length(), copy.length());
        }
        video.delete();
        tap(page, R.id.tv_media_more);
        // With the saved video deleted, the more action downloads it again, its length must match
        // the copy, and it starts no activity.
        Waits.until(() -> video.length() == copy.length());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Registers a 1000 ms media entry for the copy's path so the engine's player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoLiveWallpaper.VideoEngine engine = (VideoLiveWallpaper.VideoEngine) Robolectric.setupService(VideoLiveWallpaper.class).onCreateEngine();
        // Creating the surface must start playback of the copied video.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        assertTrue(engine.mediaPlayer.isPlaying());
    }

    @Test
    public void imageActionsSaveToTheGalleryAndSetTheWallpaperAndBadUrlsAreRefused() {
        MediaChildAdFragment page = page(viewer(open(1)), 7);
        tap(page, R.id.tv_media_save);
        Waits.until(() -> showedToast("下载成功！"));
        // An image save announces the file with a scan broadcast, and it is the first broadcast
        // this app sent.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(main.getApplication()).getBroadcastIntents().get(0).getAction());
        tap(page, R.id.tv_media_wallpaper);
        Waits.until(() -> showedToast("设置壁纸成功！"));
        assertNotNull(shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Type 0 is refused at once with a toast, before any download.
        page.type = 0;
        tap(page, R.id.tv_media_save);
        assertTrue(showedToast("资源有误"));
        // Port 1 on the loopback address refuses the connection, so the wallpaper action reports a
        // failed download.
        page.mediaInfo = new Gson().fromJson("{imgUrl:'http://127.0.0.1:1/a.png'}", MediaDetailsInfo.class);
        page.type = 1;
        tap(page, R.id.tv_media_wallpaper);
        Waits.until(() -> showedToast("下载失败！"));
        // Reset so the next wait needs a new failure toast instead of the one just shown.
        ShadowToast.reset();
        // A server path with no file must also fail and leave no none.png behind.
        page.mediaInfo = new Gson().fromJson("{imgUrl:'" + main.getString(R.string.base_url) + "media/none.png'}", MediaDetailsInfo.class);
        tap(page, R.id.tv_media_wallpaper);
        Waits.until(() -> showedToast("下载失败！"));
        assertFalse(new File(main.getExternalFilesDir(null), "none.png").exists());
    }
}
