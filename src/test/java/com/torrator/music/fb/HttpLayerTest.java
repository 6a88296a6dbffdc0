/*
 * Runs the network layer against StubServer. The first test logs in twice through
 * LaunchTest.launch and reads the headers StubServer recorded for the latest request. The second
 * test sends a like request that is answered with an error envelope. The third feeds raw JSON to
 * ApiConverterFactory. sentToken ties the token stored after a login to the authorization header
 * the server last saw.
 */
package com.torrator.music.fb;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Looper;

import com.torrator.music.fb.bean.MusicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Map;

import app.net.client.ResultCallback;
import helper.ApiHelper;
import network.factory.ApiConverterFactory;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import server.StubServer;

/** Headers and token reach the server; errors reach onError on the main thread; nulls read "". */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * Reads the saved token, then waits until StubServer's last authorization header list equals
     * exactly that one value. The checks that follow therefore see a request sent after this
     * login.
     */
    static String sentToken(Context context) {
        String token = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getString("token", "");
        Waits.until(() -> List.of(token).equals(StubServer.lastHeaders.get("authorization")));
        return token;
    }

    @Test
    public void requestsCarryTheHeadersAndTheTokenOfTheLatestLogin() {
        String first = sentToken(LaunchTest.launch());
        Map<String, List<String>> h = StubServer.lastHeaders;
        for (String name : "version time androidversioncode androidsysversion".split(" ")) {
            assertTrue(name, h.containsKey(name));
        }
        // Concatenating the four header lists' string forms checks all four values in one
        // comparison. A missing header would show up as null in the joined text.
        assertEquals("[Android][5][7][com.torrator.music.fb]", "" + h.get("platform") + h.get("type") + h.get("channel") + h.get("packagename"));
        assertTrue(ShadowLog.getLogsForTag("Retrofit").stream().anyMatch(l -> l.msg.equals("authorization: " + first)));

        // A second launch logs in again. A different token shows that requests carry the newest
        // login's token.
        String second = sentToken(LaunchTest.launch());
        assertNotEquals(first, second);
    }

    @Test
    public void anErrorEnvelopeReachesOnErrorOnTheMainThread() {
        Waits.server();
        String[] seen = {null};
        ApiHelper.requestLike(1, true, 2, new ResultCallback() {
            public void onSuccess(Object result) {
                seen[0] = "success";
            }

            public void onError(String errorCode, String message, String source) {
                // Packing the code, the message and the main-thread check into one string lets a
                // single assertion cover all three.
                seen[0] = errorCode + message + Looper.getMainLooper().isCurrentThread();
            }
        });
        assertEquals("401用户不存在true", Waits.until(() -> seen[0]));
    }

    @Test
    public void jsonNullStringsReadAsEmpty() throws Exception {
        String json = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"muTitle\":null,\"signer\":\"s\"}}";
        MusicBean bean = (MusicBean) new ApiConverterFactory().responseBodyConverter(MusicBean.class, null, null)
                .convert(ResponseBody.create(MediaType.parse("application/json"), json));
        // A JSON null in a String field is read as an empty string, while a present value passes
        // through unchanged.
        assertEquals("", bean.getMuTitle());
        assertEquals("s", bean.getSigner());
    }
}
