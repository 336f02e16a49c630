/*
 * Builds the same request chain the models use against a MockWebServer and records which
 * subscriber callback fired and with what. Each test enqueues its reply before calling login,
 * which blocks until success, fail or error has run. setUp stores a token so that the interceptor
 * has one to send.
 */
package com.welderia.bizshop.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.welderia.bizshop.R;
import com.welderia.bizshop.api.ApiService;
import com.welderia.bizshop.entity.HttpResult;
import com.welderia.bizshop.entity.LoginEntity;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.library.net.DataThrowable;
import com.welderia.library.net.LifeCycleEvent;
import com.welderia.library.net.RetrofitFactory;

import io.reactivex.subjects.BehaviorSubject;

import java.net.InetAddress;
import java.util.HashMap;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The request path the models use: ApiService over RetrofitFactory with BasicInterceptor,
 * HttpFactory.request with the screen's lifecycle, and an RxTSubscriber, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

    /**
     * A new local server per test; setUp starts it and tearDown shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private Activity activity;

    /** What reached the subscriber. */
    private String successMsg, failMsg;
    /**
     * Only done is reset for each call, so these fields keep values from earlier calls in the same
     * test until a callback overwrites them.
     */
    private HttpResult<LoginEntity> successData;
    private Integer failCode;
    private Throwable error;
    private boolean done;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The interceptor reads this token; the first test expects it as "Bearer tok-42".
        ConfigHelper.set("token", "tok-42");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Builds the API as MyApplication does, with the local server as base URL, and sends login. */
    private void login() {
        ApiService api = new RetrofitFactory.Builder()
                .baseUrl(server.url("/").toString())
                .addInterceptor(new BasicInterceptor())
                .enableLog(false)
                .timeOut(15L)
                .create()
                .createClazz(ApiService.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", "13800000000");
        done = false;
        // onFail and onError call super so the base subscriber still shows its toast, which the
        // tests assert. onSuccess does not call super.
        HttpFactory.request(api.login(map), BehaviorSubject.<LifeCycleEvent>create(), new RxTSubscriber<HttpResult<LoginEntity>>(activity) {
            @Override
            public void onSuccess(String msg, HttpResult<LoginEntity> data) {
                successMsg = msg;
                successData = data;
                done = true;
            }

            @Override
            public void onFail(int code, String msg) {
                super.onFail(code, msg);
                failCode = code;
                failMsg = msg;
                done = true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error = e;
                done = true;
            }
        });
        // Callbacks are delivered through the main looper, so the loop idles it until a callback
        // sets done, for at most ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        assertTrue("no callback", done);
    }

    @Test
    public void answer2000ReachesOnSuccessWithBearerToken() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":2000,\"message\":\"登录成功\",\"data\":{\"access_token\":\"abc\"}}"));
        login();
        assertEquals("Bearer tok-42", server.takeRequest().getHeader("Authorization"));
        // The msg passed to onSuccess is the app's request_ok string; the server's own message
        // stays in the data's getMsg.
        assertEquals(activity.getString(R.string.request_ok), successMsg);
        assertEquals(2000, successData.getCode());
        assertEquals("登录成功", successData.getMsg());
        assertEquals("abc", successData.getData().getAccess_token());
        assertNull(failCode);
    }

    @Test
    public void failuresReachOnFailWithCodeAndToast() throws Exception {
        // codes and texts are parallel arrays: HTTP 404 must map to resource_not_fund and 500 to
        // service_inside_exception.
        int[] codes = {404, 500};
        int[] texts = {R.string.resource_not_fund, R.string.service_inside_exception};
        for (int i = 0; i < codes.length; i++) {
            server.enqueue(new MockResponse().setResponseCode(codes[i]).setBody("{}"));
            login();
            assertEquals(codes[i], (int) failCode);
            assertEquals(activity.getString(texts[i]), failMsg);
            assertEquals(failMsg, ShadowToast.getTextOfLatestToast());
        }
        // nothing listens any more: the connection is refused
        server.shutdown();
        login();
        assertEquals(HttpExceptionCode.SOCKET_EXCEPTION, (int) failCode);
        assertEquals(activity.getString(R.string.socket_exception), failMsg);
        assertEquals(failMsg, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyThatDoesNotFitGivesDataThrowableAndNoToast() throws Exception {
        // data is an array where a LoginEntity object is expected, so parsing fails. The error
        // carries the raw body, with neither onFail nor a toast.
        String body = "{\"code\":2000,\"message\":\"ok\",\"data\":[{\"access_token\":\"abc\"}]}";
        server.enqueue(new MockResponse().setBody(body));
        login();
        assertTrue(error instanceof DataThrowable);
        assertEquals(body, ((DataThrowable) error).getData());
        assertNull(failCode);
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
