/*
 * Points the app's HTTP layer at a local MockWebServer, started before each test and shut down
 * after, then presses the test screen's home button and waits for the master list or an error
 * message to appear. Two more tests check the networking the Application sets up in onCreate and
 * the null checks in ApiClient.
 */
package com.evlevio.userblankcard_android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.evlevio.userblankcard_android.R;
import com.evlevio.userblankcard_android.config.AppConfig;
import com.evlevio.userblankcard_android.config.api.ApiService;
import com.evlevio.userblankcard_android.net.api.ApiClient;
import com.evlevio.userblankcard_android.net.config.HttpConfig;
import com.evlevio.userblankcard_android.net.manager.HttpManager;
import com.zhy.http.okhttp.a_2;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The test screen's master list over Retrofit, from a local server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAppAtLocalServer() throws Exception {
        server.start();
        // Cache off, so every click reaches the server and consumes the queued response.
        HttpManager.init(new HttpConfig(RuntimeEnvironment.getApplication()).baseUrl(server.url("/").toString())
                .enableInterceptors(true).enableParamsInterceptors(true).enableCache(false));
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void homeButtonShowsMasterList() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[\"a\",\"b\"],\"msg\":\"ok\"}"));
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.btn_home).performClick();
        EditText data = (EditText) activity.findViewById(R.id.ed_data);
        // The reply is awaited by polling while idling the looper; the field shows the list the
        // way List.toString prints it.
        ScannerTest.waitFor(() -> "[a, b]".equals(data.getText().toString()));
        assertEquals("/master_list.json", server.takeRequest().getPath());
    }

    @Test
    public void errorsReachTheScreenAsMessages() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Pairs of server reply and expected toast: an error code in the body shows its msg, an
        // HTTP 503 shows the status, and an unparsable body and a closed server each have their
        // own message. The closed-server case comes last because nothing can be queued after
        // shutdown.
        String[][] cases = {{"{\"code\":\"500\",\"msg\":\"busy\"}", "busy"}, {"503", "网络错误(503)"}, {"not json", "解析错误"}, {null, "连接失败"}};
        for (String[] c : cases) {
            if (c[0] == null) {
                server.shutdown();
            } else {
                server.enqueue(c[0].equals("503") ? new MockResponse().setResponseCode(503) : new MockResponse().setBody(c[0]));
            }
            activity.findViewById(R.id.btn_home).performClick();
            ScannerTest.waitFor(() -> c[1].equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    @Test
    public void applicationSetsUpNetworking() throws Exception {
        OkHttpClient client = a_2.b;
        assertEquals(10000, client.connectTimeoutMillis());
        assertEquals(10000, client.readTimeoutMillis());
        assertTrue(client.cookieJar() instanceof com.zhy.http.okhttp.cookie.a);

        // Swapped only around onCreate and restored in finally, so later tests keep the configured
        // value.
        String placeholder = AppConfig.baseUrl;
        AppConfig.baseUrl = server.url("/").toString();
        try {
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            AppConfig.baseUrl = placeholder;
        }
        server.enqueue(new MockResponse().setBody("{\"code\":\"200\",\"data\":[],\"msg\":\"ok\"}"));
        HttpManager.with(RuntimeEnvironment.getApplication()).build().createService(ApiService.class).getMasterList().toBlocking().first();
        // The query parameters come from the setup onCreate installed: the same call after the
        // @Before setup alone asks for the bare path.
        assertEquals("/master_list.json?clientType=2&version=1", server.takeRequest().getPath());
    }

    @Test
    public void apiClientChecksItsArguments() {
        // The messages are collected into an array so the assertions fail with null when a call
        // does not throw.
        String[] messages = new String[2];
        try {
            new ApiClient(null, new OkHttpClient()).createService(ApiService.class);
        } catch (RuntimeException e) {
            messages[0] = e.getMessage();
        }
        try {
            new ApiClient(server.url("/").toString(), new OkHttpClient()).createService(null);
        } catch (RuntimeException e) {
            messages[1] = e.getMessage();
        }
        assertEquals("baseUrl is null!", messages[0]);
        assertEquals("api Service is null!", messages[1]);
    }
}
