/*
 * Covers the mine tab and the screens it opens, through shared helpers. mine clicks the tab and
 * returns the fragment's binding. open clicks a row and builds the activity from the intent that
 * click started. confirm presses a button on the newest dialog. login goes through the WeChat
 * login screen, and assertBackAtTheStart checks that the login was cleared. The tests cover the
 * cache size and clearing, the install duration, suggestions, contact, the account actions that
 * appear only after a login, and the web view's navigation.
 */
package com.torrator.music.fb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.hhjz.adlib.HHADSDK;
import com.torrator.music.fb.databinding.ActivityMainBinding;
import com.torrator.music.fb.databinding.FragmentMineBinding;
import com.torrator.music.fb.ui.HomeSplashActivity;
import com.torrator.music.fb.ui.MainActivity;
import com.torrator.music.fb.ui.WebViewActivity;
import com.torrator.music.fb.ui.mine.AboutUsActivity;
import com.torrator.music.fb.ui.mine.ContactUsActivity;
import com.torrator.music.fb.ui.mine.LoginByVerifyCodeActivity;
import com.torrator.music.fb.ui.mine.LoginByWeiXinActivity;
import com.torrator.music.fb.ui.mine.MineFragment;
import com.torrator.music.fb.ui.mine.MyCollectActivity;
import com.torrator.music.fb.ui.mine.SuggestionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import server.StubServer;

/** The mine page and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /** Lifecycle's factory keeps the first test's application in a static. */
    @Before
    public void forgetTheLastTestsApplication() throws Exception {
        // sInstance is a private static, so it is reached by reflection and set to null. The
        // factory's next lookup then builds a fresh instance for the current application.
        Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The mine fragment is at index 3 of main.fragments. Clicking its tab first ensures it exists
     * before its binding is read.
     */
    static FragmentMineBinding mine(MainActivity main) {
        ((ActivityMainBinding) main.binding).tvTabMine.performClick();
        Waits.until(() -> true);
        return ((MineFragment) main.fragments[3]).binding;
    }

    static <T extends Activity> T open(View row, Class<T> type) {
        row.performClick();
        // Rows start their screens through the application context, so the intent is read from the
        // application's shadow. An application-context start needs FLAG_ACTIVITY_NEW_TASK, which
        // is why the flag is asserted.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the activity from the captured intent passes that intent's extras into the
        // opened screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void confirm(boolean yes) {
        // Acts on the latest dialog shown, so it must follow the click that opened that dialog.
        // yes presses the positive button; otherwise the negative one is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(yes ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        Waits.until(() -> true);
    }

    /** Logout and cancel account clear the login and start the splash. */
    static void assertBackAtTheStart(Activity about) {
        // The token is checked for null, not for empty, so logging out must remove the key rather
        // than store an empty value.
        assertNull(about.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("token", null));
        assertNull(MyApplication.getUserId());
        assertTrue(HHADSDK.getUserInfo(about).isVisitor());
        // The screen itself starts the splash and finishes, leaving the app at a fresh launch.
        assertEquals(HomeSplashActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        assertTrue(about.isFinishing());
    }

    @Test
    public void minePageCountsAndClearsTheCacheShowsTheDurationAndOpensItsScreens() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getExternalFilesDir(null);
        // a.mp3 sits at the top of the external files directory. b.mp3 sits in a subdirectory, and
        // only a.mp3's 1536 bytes are expected in the shown size.
        Files.write(new File(dir, "a.mp3").toPath(), new byte[1536]);
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "sub/b.mp3").toPath(), new byte[4096]);
        MainActivity main = LaunchTest.launch();
        // Set after launch but before the mine tab opens, so the duration is computed from this
        // value. 86461000 ms is 86400000 for one day plus 60000 for one minute plus 1000, so the
        // text reads one day, one minute and a seconds count that grows while the test runs.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 86461000L;
        FragmentMineBinding b = mine(main);
        assertEquals(Formatter.formatFileSize(app, 1536), b.tvCacheSize.getText().toString());
        String duration = b.tvDuration.getText().toString();
        assertTrue(duration, duration.matches("1天1分钟\\d+秒"));
        assertEquals(View.GONE, b.extraItem.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("HHADSDK").stream().anyMatch(l -> l.msg.startsWith("loadFeed xxl2 ")));

        b.clearCacheItem.performClick();
        // The size reads 0B right after the click, so clearing and recounting finish within the
        // click handler. The subdirectory's file survives the clearing.
        assertEquals("0B", b.tvCacheSize.getText().toString());
        assertFalse(new File(dir, "a.mp3").exists());
        assertTrue(new File(dir, "sub/b.mp3").exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());

        open(b.tvLoginWx, LoginByWeiXinActivity.class);
        open(b.tvLoginCode, LoginByVerifyCodeActivity.class);
        open(b.tvMyCollect, MyCollectActivity.class);
        open(b.tvSuggestion, SuggestionActivity.class);
        open(b.tvContactUs, ContactUsActivity.class);
        open(b.tvAboutUs, AboutUsActivity.class);
        // The privacy row opens WebViewActivity; the web view test below checks what that screen
        // loads.
        open(b.tvPrivacy, WebViewActivity.class);
    }

    @Test
    public void suggestionSendsTheChosenTypeAndContentRefusesEmptyOnesAndBackCloses() {
        FragmentMineBinding b = mine(LaunchTest.launch());
        SuggestionActivity s = open(b.tvSuggestion, SuggestionActivity.class);
        s.binding.etContent.setText("铃声太少");
        // Content without a chosen type is refused first, with the type prompt.
        s.binding.tvSubmit.performClick();
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());
        s.binding.feedbackTypeSecond.performClick();
        // Selecting another type deselects the previous one, so only one type is ever sent.
        s.binding.feedbackTypeThird.performClick();
        assertFalse(s.binding.feedbackTypeSecond.isSelected());
        assertTrue(s.binding.feedbackTypeThird.isSelected());
        s.binding.etContent.setText("  ");
        // Whitespace-only content leaves the submit button unselected, and submitting it is
        // refused with the content prompt. Content is therefore judged after trimming.
        assertFalse(s.binding.tvSubmit.isSelected());
        s.binding.tvSubmit.performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        s.binding.etContent.setText("铃声太少");
        assertTrue(s.binding.tvSubmit.isSelected());
        s.binding.tvSubmit.performClick();
        // Success is detected by the screen finishing. The last feedback StubServer recorded must
        // carry the third type's label, the content and the current user id.
        Waits.until(s::isFinishing);
        assertEquals(Map.of("type", "其他", "content", "铃声太少", "userId", MyApplication.getUserId()),
                StubServer.feedbacks.get(StubServer.feedbacks.size() - 1));

        // A fresh screen is opened to check that back finishes it without submitting anything.
        s = open(b.tvSuggestion, SuggestionActivity.class);
        s.binding.ivBack.performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void contactUsShowsAndCopiesTheQqGroupAndBackCloses() {
        ContactUsActivity c = open(mine(LaunchTest.launch()).tvContactUs, ContactUsActivity.class);
        String number = c.getString(R.string.text_tencent_qq_number);
        // The shown text is a fixed prefix plus the group number from resources. Clicking it
        // copies only the number to the clipboard.
        assertEquals("QQ群：" + number, c.binding.tvQqGroup.getText().toString());
        c.binding.tvQqGroup.performClick();
        assertEquals(number, c.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ群号已复制", ShadowToast.getTextOfLatestToast());
        c.binding.ivBack.performClick();
        assertTrue(c.isFinishing());
    }

    static void login(FragmentMineBinding b) {
        LoginByWeiXinActivity wx = open(b.tvLoginWx, LoginByWeiXinActivity.class);
        // Child 0 of the login layout must be the launcher icon, checked by the resource the
        // drawable was created from. The last child is the control whose click completes the
        // login.
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) wx.layout.getChildAt(0)).getDrawable()).getCreatedFromResId());
        wx.layout.getChildAt(wx.layout.getChildCount() - 1).performClick();
        assertTrue(wx.isFinishing());
        // After that click the SDK user is no longer a visitor, and that is what makes the about
        // screen show the account actions.
        assertFalse(HHADSDK.getUserInfo(wx).isVisitor());
    }

    @Test
    public void aboutUsShowsTheVersionAndTheAccountActionsOnlyAfterALoginAndLogoutReturnsToTheStart() {
        FragmentMineBinding b = mine(LaunchTest.launch());
        AboutUsActivity a = open(b.tvAboutUs, AboutUsActivity.class);
        assertEquals("版本号：1.7", a.binding.tvVersion.getText().toString());
        // A visitor sees neither logout nor cancel account.
        assertEquals(View.GONE, a.binding.tvLogout.getVisibility());
        assertEquals(View.GONE, a.binding.tvCancelAccount.getVisibility());
        a.binding.ivBack.performClick();
        assertTrue(a.isFinishing());

        LoginByVerifyCodeActivity code = open(b.tvLoginCode, LoginByVerifyCodeActivity.class);
        // The verify-code screen is only opened and its icon checked; the login itself goes
        // through login(b).
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) code.layout.getChildAt(0)).getDrawable()).getCreatedFromResId());
        login(b);

        a = open(b.tvAboutUs, AboutUsActivity.class);
        assertEquals(View.VISIBLE, a.binding.tvLogout.getVisibility());
        a.binding.tvLogout.performClick();
        // Declining the dialog leaves the screen open. Only the positive button logs out.
        confirm(false);
        assertFalse(a.isFinishing());
        a.binding.tvLogout.performClick();
        confirm(true);
        assertBackAtTheStart(a);
    }

    @Test
    public void cancelAccountAsksTheServerToDropTheUserOrShowsItsRefusal() {
        FragmentMineBinding b = mine(LaunchTest.launch());
        String userId = MyApplication.getUserId();
        login(b);
        AboutUsActivity a = open(b.tvAboutUs, AboutUsActivity.class);
        // Two about screens are opened on the same login, so the second can try cancel account
        // after the first has already removed the user.
        AboutUsActivity second = open(b.tvAboutUs, AboutUsActivity.class);
        a.binding.tvCancelAccount.performClick();
        confirm(true);
        Waits.until(a::isFinishing);
        // The user id captured before login(b) must be gone from StubServer after the
        // cancellation.
        assertFalse(StubServer.hasUser(userId));
        assertBackAtTheStart(a);

        second.binding.tvCancelAccount.performClick();
        confirm(true);
        // The second request finds no such user, so StubServer's refusal message appears as a
        // toast and the screen stays open.
        Waits.until(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
    }

    @Test
    public void webViewLoadsThePageKeepsLinksInsideAndBackGoesBack() {
        WebViewActivity web = open(mine(LaunchTest.launch()).tvPrivacy, WebViewActivity.class);
        // The agreement URL is derived by replacing privacy with agreement in the privacy URL;
        // both sit under the base_url resource.
        String privacy = web.getString(R.string.base_url) + "privacy.html", agreement = privacy.replace("privacy", "agreement");
        assertEquals(privacy, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // shouldOverrideUrlLoading returns true and loads the link in the same web view, so links
        // open inside the screen.
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, agreement));
        assertEquals(agreement, shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(web.webView).pushEntryToHistory(privacy); // Robolectric's WebView keeps none
        // With two history entries pushed, the first back press can go back instead of finishing.
        shadowOf(web.webView).pushEntryToHistory(agreement);
        View back = web.findViewById(R.id.iv_back);
        back.performClick();
        // The first back press goes back to the privacy page. The second, with no earlier entry
        // left, finishes the activity.
        assertEquals(privacy, web.webView.getOriginalUrl());
        assertFalse(web.isFinishing());
        back.performClick();
        assertTrue(web.isFinishing());
    }
}
