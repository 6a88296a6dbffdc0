/*
 * Covers the home list, a category's list, the collection and search against StubServer. The
 * helpers wait for rows to be laid out, reach the home binding, and trigger pull-to-refresh by
 * calling the swipe layout's listener directly. offline swaps the shared API client for one that
 * fails every call and counts the attempts, so paging and refreshing can be exercised through
 * errors. Any test that calls offline(true) must call offline(false) before it expects data again.
 */
package com.torrator.music.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torrator.music.fb.adapter.AlriToAdapter;
import com.torrator.music.fb.adapter.RingAdapter;
import com.torrator.music.fb.databinding.ActivityMyCollectBinding;
import com.torrator.music.fb.databinding.ActivityRingListBinding;
import com.torrator.music.fb.databinding.ActivitySearchBinding;
import com.torrator.music.fb.databinding.FragmentHomeBinding;
import com.torrator.music.fb.ui.MainActivity;
import com.torrator.music.fb.ui.home.HomeFragment;
import com.torrator.music.fb.ui.home.PlayActivity;
import com.torrator.music.fb.ui.home.RingListActivity;
import com.torrator.music.fb.ui.home.SearchActivity;
import com.torrator.music.fb.ui.mine.MyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.net.ServiceHolder;
import app.net.client.ResultCallback;
import helper.ApiHelper;
import okhttp3.OkHttpClient;
import server.StubServer;

/** Home rows and track rows, a category's list, search and its history, my collection. */
@RunWith(RobolectricTestRunner.class)
public class RingtoneTest {

    /**
     * Waits for a bound holder at that adapter position, because findViewHolderForAdapterPosition
     * returns null until the row is laid out.
     */
    static View row(RecyclerView list, int position) {
        return Waits.until(() -> list.findViewHolderForAdapterPosition(position)).itemView;
    }

    /** The texts of view id in the rows shown, once there are that many. */
    static List<String> texts(RecyclerView list, int id, int rows) {
        // Returns null, which keeps the wait going, until exactly rows children are laid out. With
        // rows 0 it waits for the list to empty.
        return Waits.until(() -> {
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
            }
            return texts.size() == rows ? texts : null;
        });
    }

    static FragmentHomeBinding home(MainActivity main) {
        return (FragmentHomeBinding) ((HomeFragment) main.fragments[0]).binding;
    }

    static RecyclerView firstRowTracks(MainActivity main) {
        // The first home row holds a nested track list. The three names StubServer sends for it
        // are checked in order.
        RecyclerView tracks = row(home(main).recyclerView, 0).findViewById(R.id.rv_order);
        assertEquals(List.of("夏天的风", "夏天的歌", "月光"), texts(tracks, R.id.tv_music_name, 3));
        return tracks;
    }

    static void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in the private mListener field, so it is read by
        // reflection. setRefreshing(true) puts the layout into the state a real pull would before
        // onRefresh is called directly.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Counts the calls the offline client rejected. It is static so the interceptor lambda and the
     * tests share it.
     */
    static final AtomicInteger failures = new AtomicInteger();

    static void offline(boolean offline) {
        failures.set(0);
        // Online sets the client to null. Offline sets a client whose interceptor counts each call
        // and throws IOException before any request is sent. service is cleared in both cases
        // alongside the client.
        ServiceHolder.apiService.client = !offline ? null : new OkHttpClient.Builder().addInterceptor(chain -> {
            failures.incrementAndGet();
            throw new IOException("offline");
        }).build();
        ServiceHolder.apiService.service = null;
    }

    static void loadMoreOffline(RecyclerView list) {
        offline(true);
        // Scrolling to position 12 reaches the end of a first page of 12 rows, which asks for the
        // next page.
        list.scrollToPosition(12);
        // More than three rejected calls shows the load-more path kept trying while offline. The
        // network is then restored so that a later attempt succeeds.
        Waits.until(() -> failures.get() > 3);
        offline(false);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void homeRowsAndTheirTracks() {
        MainActivity main = LaunchTest.launch();
        FragmentHomeBinding home = home(main);
        RingAdapter rows = (RingAdapter) home.recyclerView.getAdapter();
        Object tracks = firstRowTracks(main).getAdapter();
        assertTrue(ShadowLog.getLogsForTag("HHADSDK").stream().anyMatch(log -> log.msg.equals("loadFeed xxl1 首页铃声列表信息流")));

        // Rebinding row 0 gives its nested list a new adapter that still holds the same list
        // object from childMusicMap.
        rows.notifyItemChanged(0);
        Waits.until(() -> true);
        RecyclerView again = row(home.recyclerView, 0).findViewById(R.id.rv_order);
        assertNotSame(tracks, again.getAdapter());
        assertSame(rows.childMusicMap.get(0), ((AlriToAdapter) again.getAdapter()).musicList);
        // Each pair is the index of the track whose play icon is tapped and the index expected to
        // show the selected mark. Tapping 0 selects 0, tapping 1 moves the mark to 1, and tapping
        // 1 again clears it, which -1 stands for.
        for (int[] tap : new int[][]{{0, 0}, {1, 1}, {1, -1}}) {
            row(again, tap[0]).findViewById(R.id.iv_play).performClick();
            Waits.until(() -> true);
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tap[1] ? View.VISIBLE : View.GONE, row(again, i).findViewById(R.id.iv_selected).getVisibility());
            }
        }
        row(again, 2).findViewById(R.id.cl_content).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // assertSame holds because the intent is never parcelled here, so the extra is the very
        // track object that was put in.
        assertSame(rows.childMusicMap.get(0).get(2), play.getSerializableExtra("data"));

        // All five home rows must be loaded before scrolling to row 3 moves the tab bar's
        // selection to tab 3.
        Waits.until(() -> rows.childMusicMap.size() == 5);
        home.recyclerView.scrollToPosition(3);
        Waits.until(() -> home.tabLayout.getTabAt(3).view.isSelected());
        home.ivSearch.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row(home.recyclerView, 3).findViewById(R.id.line0).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(RingListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("搞笑铃声", more.getStringExtra("title"));
        // Row 3's more link opens the list with that row's title and id 3.
        assertEquals(3, more.getIntExtra("id", -1));
    }

    @Test
    public void categoryListPagesToTheEndAndRefreshesThroughErrors() throws Exception {
        MainActivity main = LaunchTest.launch();
        row(home(main).recyclerView, 0).findViewById(R.id.line0).performClick();
        RingListActivity list = Robolectric.buildActivity(RingListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ActivityRingListBinding binding = (ActivityRingListBinding) list.binding;
        // The first page holds 12 tracks. A load-more that fails offline and then succeeds brings
        // the list to 24.
        Waits.until(() -> list.musicList.size() == 12);
        loadMoreOffline(binding.recyclerView);
        Waits.until(() -> list.musicList.size() == 24);
        binding.recyclerView.scrollToPosition(24);
        // Loading the last page gives 26 tracks and 26 adapter items, so no extra row is shown
        // once nothing is left.
        Waits.until(() -> list.adapter.getItemCount() == 26);

        binding.recyclerView.scrollToPosition(0);
        offline(true);
        // A refresh that fails offline stops the spinner but keeps all 26 loaded tracks.
        pull(binding.refreshLayout);
        Waits.until(() -> !binding.refreshLayout.isRefreshing());
        assertEquals(26, list.musicList.size());
        offline(false);
        pull(binding.refreshLayout);
        // Back online, a refresh replaces the list with the first page.
        Waits.until(() -> list.musicList.size() == 12 && !binding.refreshLayout.isRefreshing());
        // 12 tracks show as 13 items, one row beyond the tracks while more pages remain.
        assertEquals(13, list.adapter.getItemCount());
    }

    @Test
    public void collectionPagesTheLikedTracks() throws Exception {
        MainActivity main = LaunchTest.launch();
        RecyclerView tracks = firstRowTracks(main);
        // Tracks 0 and 2 are liked through their icons, waiting each time until the icon shows as
        // selected.
        for (int i : new int[]{0, 2}) {
            row(tracks, i).findViewById(R.id.iv_like).performClick();
            Waits.until(() -> row(tracks, i).findViewById(R.id.iv_like).isSelected());
        }
        AtomicInteger liked = new AtomicInteger();
        // Eleven more likes, ids 5 to 15, go through ApiHelper directly. With the two above, the
        // collection holds 13 tracks, one more than a page of 12.
        for (int id = 5; id <= 15; id++) {
            ApiHelper.requestLike(id, true, 2, new ResultCallback() {
                public void onSuccess(Object o) {
                    liked.incrementAndGet();
                }

                public void onError(String code, String msg, String rsp) {
                }
            });
        }
        Waits.until(() -> liked.get() == 11);

        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ActivityMyCollectBinding binding = (ActivityMyCollectBinding) collect.binding;
        Waits.until(() -> collect.musicList.size() == 12);
        loadMoreOffline(binding.recyclerView);
        // The second page adds a single track, so 13 tracks show as 13 items, with no extra row
        // once nothing is left.
        Waits.until(() -> collect.adapter.getItemCount() == 13 && collect.musicList.size() == 13);

        binding.recyclerView.scrollToPosition(0);
        pull(binding.refreshLayout);
        // A refresh goes back to the first page of 12.
        Waits.until(() -> collect.musicList.size() == 12 && !binding.refreshLayout.isRefreshing());
    }

    static String saved(Context context) {
        // History is saved as one comma-joined string under SearchHistory in the account
        // preferences, newest first.
        return context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("SearchHistory", null);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void searchShowsMatchesAndKeepsAHistory() {
        MainActivity main = LaunchTest.launch();
        home(main).ivSearch.performClick();
        ActivitySearchBinding binding = (ActivitySearchBinding) Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get().binding;
        binding.etSearch.setText("夏天");
        // Enter is sent as a down event and an up event, the pair a real key press produces.
        binding.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        binding.etSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(List.of("夏天的风", "夏天的歌", "夏天来了", "夏天的约定", "夏天夜晚"), texts(binding.rvResult, R.id.tv_music_name, 5));
        // After settle runs on the shared client, the result adapter must still hold the five
        // tracks shown.
        TrackActionsTest.settle(ServiceHolder.apiService.client);
        assertEquals(5, ((AlriToAdapter) binding.rvResult.getAdapter()).musicList.size());
        binding.etSearch.setText("林");
        binding.btnSearch.performClick();
        assertEquals(List.of("海边", "夜空"), texts(binding.rvResult, R.id.tv_music_name, 2));
        // History lists the newest term first.
        assertEquals(List.of("林", "夏天"), texts(binding.rvHistory, R.id.text_his_and_drama_item, 2));
        View second = binding.rvHistory.getChildAt(1);
        // History items sit side by side: the second starts at or beyond the first's right edge.
        assertTrue(second.getLeft() >= binding.rvHistory.getChildAt(0).getRight());
        // Tapping a history entry fills the search box and searches again, bringing back the five
        // results.
        second.performClick();
        assertEquals("夏天", binding.etSearch.getText().toString());
        texts(binding.rvResult, R.id.tv_music_name, 5);

        // A new SearchActivity reads the same history back from preferences.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ActivitySearchBinding after = (ActivitySearchBinding) again.binding;
        assertEquals(List.of("林", "夏天"), texts(after.rvHistory, R.id.text_his_and_drama_item, 2));
        after.btnClearHistory.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        texts(after.rvHistory, R.id.text_his_and_drama_item, 0);
        // Clearing stores an empty string rather than removing the key. A second clear with
        // nothing left only shows the empty-history toast.
        assertEquals("", saved(again));
        after.btnClearHistory.performClick();
        assertEquals("当前无历史记录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void blankIsRefusedAndHistoryKeepsTenNewestOnce() throws Exception {
        Waits.server();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ActivitySearchBinding binding = (ActivitySearchBinding) search.binding;
        // lastHeaders is cleared so that any request the blank search sent would show up.
        StubServer.lastHeaders = null;
        binding.etSearch.setText("  ");
        binding.btnSearch.performClick();
        // Both the button and the editor's search action are tried, and each shows the blank-input
        // toast, hence two toasts.
        binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The 300 ms pause gives a stray request time to reach StubServer before checking that
        // none did.
        Thread.sleep(300);
        assertNull(StubServer.lastHeaders);
        // historyList stays null because nothing was saved.
        assertNull(search.historyList);

        // Thirteen saves: t0 to t11, then t5 again. The repeat is neither added again nor moved,
        // so t5 keeps its place. Of the 12 distinct terms, only the ten newest, t11 down to t2,
        // are kept.
        for (String term : "t0 t1 t2 t3 t4 t5 t6 t7 t8 t9 t10 t11 t5".split(" ")) {
            binding.etSearch.setText(term);
            // saveSearchHistory is called directly and takes the term from the search box.
            search.saveSearchHistory();
        }
        assertEquals(10, search.historyList.size());
        assertEquals("t11,t10,t9,t8,t7,t6,t5,t4,t3,t2", saved(search));
    }
}
