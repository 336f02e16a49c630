/*
 * Starts one StubServer lazily and shares it with every test in the JVM. Its base URL goes into
 * the bizshop.server system property, which the app reads to find its server. register() and
 * logIn() are built on post(), which sends OkHttp form posts directly and fails on any answer code
 * other than 2000. logIn() then writes the token and yun_* keys into ConfigHelper, so it must run
 * before the screen under test makes its first authenticated request. waitFor() pumps the
 * Robolectric main looper while answers arrive from OkHttp's threads.
 */
package com.welderia.bizshop;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.stubserver.StubServer;

import java.util.HashMap;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The stand-in server for the app's tests: started once, with the app pointed at it through the
 * "bizshop.server" setting, and the steps that tests share.
 */
public final class TestServer {

    public static final String PASSWORD = "abc12345";
    public static final String PAY_PASSWORD = "123456";

    /**
     * Only get() assigns this, under the class lock, so the server is started at most once per
     * JVM.
     */
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                // A start failure is rethrown unchecked, so callers such as lambdas need no throws
                // clause.
                server = StubServer.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The property is set only after a successful start. The first get() must come before
            // the app's first request, or the app would not see this URL.
            System.setProperty("bizshop.server", server.baseUrl());
        }
        return server;
    }

    /** Runs the main looper until cond holds: the answers come back from OkHttp's threads. */
    public static void waitFor(BooleanSupplier cond) {
        // The 15 s deadline is wall-clock time. idle() runs queued callbacks without moving the
        // real clock, so the sleep below is what lets answers from other threads arrive.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Queued callbacks run before the check, so an answer already posted to the main
            // thread is seen in the same pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A phone number that no user has yet. */
    public static String newTel() {
        // nextInt(89999999) yields 0..89999998, so the suffix is 10000000..99999998 and always has
        // eight digits. For example, 0 gives 13910000000. The number is random, so a clash with an
        // existing user is unlikely but not ruled out.
        return "139" + (10000000 + new Random().nextInt(89999999));
    }

    /** Registers a user (area 37, +86) through the server's API, as the register screens do. */
    public static String register() {
        String tel = newTel();
        // The code is requested first because the register call reads it back from the server
        // through smsCode(tel, "register").
        post("api/v1/auth/sendsmscode", "", "area_id", "37", "tel", tel, "type", "register");
        post("api/v1/auth/register", "", "area_id", "37", "tel", tel, "password", PASSWORD,
                "payment_password", PAY_PASSWORD, "sms_code", get().smsCode(tel, "register"));
        return tel;
    }

    /** A new user, logged in: the token and the yun_* keys stored as LoginActivity stores them. */
    public static String logIn() {
        String tel = register();
        JsonObject data = post("api/v1/auth/login", "", "area_id", "37", "tel", tel, "password", PASSWORD)
                .getAsJsonObject("data");
        // post() has already checked code 2000. An answer without data.access_token would still
        // fail here with a NullPointerException.
        ConfigHelper.set("token", data.get("access_token").getAsString());
        ConfigHelper.set("yun_area_id", "37");
        ConfigHelper.set("yun_area_code", "86");
        ConfigHelper.set("yun_tel", tel);
        return tel;
    }

    /** The parameters of a request as the app's presenters take them. */
    public static HashMap<String, Object> map(String... keyValues) {
        HashMap<String, Object> map = new HashMap<>();
        // Each key is paired with the value after it. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** Posts a form to the server and returns its answer; fails unless the code is 2000. */
    public static JsonObject post(String path, String token, String... keyValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(get().baseUrl() + path)
                .header("Authorization", "Bearer " + token).post(form.build()).build();
        // A new client is built for every call, and try-with-resources closes the response.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The whole answer goes into the failure message, so the server's reason shows in the
            // test report.
            if (answer.get("code").getAsInt() != 2000) throw new AssertionError(path + ": " + answer);
            return answer;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
