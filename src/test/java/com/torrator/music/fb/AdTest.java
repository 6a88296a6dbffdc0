/*
 * Checks that each page's ad requests reach the log under the HHADSDK tag and that nothing gets
 * shown. The first test opens the main activity, moves through its tabs and the category pager,
 * and then sets up several activities directly. It then compares the logged load lines with the
 * expected feed and interstitial loads. The second test drives AdPreloader with no ad arriving and
 * checks that skip runs the gated action exactly once.
 */
package com.torrator.music.fb;

import static org.junit.Assert.*;

import android.app.Activity;

import com.torrator.music.fb.databinding.ActivityMainBinding;
import com.torrator.music.fb.ui.MainActivity;
import com.torrator.music.fb.ui.home.*;
import com.torrator.music.fb.ui.mine.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import app.common.AdPreloader;

/** Pages' ad calls reach the SDK stand-in, which shows none; gated actions run once. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Returns the messages logged under the HHADSDK tag, in order. ShadowLog is reset between
     * Robolectric tests, so each test sees only its own loads.
     */
    static List<String> adLog() {
        return ShadowLog.getLogsForTag("HHADSDK").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void eachPageAsksTheSdkForItsAdAndShowsNone() {
        MainActivity main = LaunchTest.launch();
        Waits.until(() -> adLog().contains("loadFeed xxl1 首页铃声列表信息流"));
        ActivityMainBinding tabs = (ActivityMainBinding) main.binding;
        tabs.tvTabCategory.performClick();
        CategoryFragment category = (CategoryFragment) main.fragments[1];
        // Waits for the categories to load so that setCurrentItem(1) has a second page to move to.
        Waits.until(() -> !category.categories.isEmpty());
        category.viewPager.setCurrentItem(1);
        tabs.tvTabMine.performClick();
        Waits.until(() -> true);
        // The feed load was logged, but no view was added to the mine page's ad container.
        assertEquals(0, ((MineFragment) main.fragments[3]).binding.adContainer.getChildCount());
        for (Class<? extends Activity> page : List.of(RingListActivity.class, SearchActivity.class, AboutUsActivity.class,
                ContactUsActivity.class, MyCollectActivity.class, SuggestionActivity.class)) {
            Robolectric.buildActivity(page).setup();
        }
        assertTrue(adLog().containsAll(List.of("loadInner cp7 壁纸分类tab切换插屏", "loadFeed xxl2 '我的'页面信息流",
                "loadInner cp10 音乐列表页插屏", "loadInner cp10 音乐搜索页插屏", "loadInner cp11 关于我们页插屏",
                "loadInner cp12 联系我们页插屏", "loadInner cp13 我的收藏页插屏", "loadInner cp14 意见建议页插屏")));
    }

    @Test
    public void anAdGatedActionRunsOnceWhenNoAdComes() {
        int[] runs = {0};
        AdPreloader preloader = new AdPreloader(Robolectric.setupActivity(Activity.class));
        preloader.load(() -> runs[0]++);
        preloader.skip();
        assertEquals(1, runs[0]);
        // The log holds exactly this one line, so skip did not start another load.
        assertEquals(List.of("loadInner jl1 操作前广告"), adLog());
    }
}
