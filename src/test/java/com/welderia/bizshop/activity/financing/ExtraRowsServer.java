/*
 * Builds a second StubServer from an edited copy of stubs/server/seed.json, written to a temp file
 * and started once per JVM. use() saves the current bizshop.server value and points the app at
 * this server; restore() puts the saved value back, or clears the property if there was none.
 * logIn() repeats the register-and-login steps against this server but stores only the token and
 * yun_tel. Its post() returns answers unchecked, so a failing step shows up only where a field is
 * read.
 */
package com.welderia.bizshop.activity.financing;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welderia.bizshop.TestServer;
import com.welderia.bizshop.helper.ConfigHelper;
import com.welderia.stubserver.StubServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A second stand-in server, for the tests that need rows the shared seed does not hold: more 活期
 * plans and IEOs than one page (13 each), the added plans with one or three labels in turn, the
 * last plan sold out, an open IEO (id 200) with no supply left, and no financing banners. use()
 * points the app at it for one test, restore() points it back.
 */
public final class ExtraRowsServer {

    private static StubServer server;
    /**
     * Holds the property value from before use(). If restore() runs without use() having run,
     * saved is null and the property is cleared.
     */
    private static String saved;

    private ExtraRowsServer() {
    }

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            // The path is relative to the working directory, so the tests must run from the module
            // root.
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8)).getAsJsonObject();
            JsonArray plans = seed.getAsJsonArray("plans"), ieos = seed.getAsJsonArray("ieos");
            for (int i = 1; i <= 12; i++) {
                // deepCopy keeps edits off the first plan, which stays in the array. The copies
                // get ids 101 to 112.
                JsonObject plan = plans.get(0).getAsJsonObject().deepCopy();
                plan.addProperty("id", 100 + i);
                plan.addProperty("title", "活期 " + i);
                // Only i = 12 gets a surplus of 0. Even i get one label and odd i get three, so
                // plan 101 has three labels and plan 112 has one.
                plan.addProperty("surplus_amount", i == 12 ? "0" : "1000");
                plan.add("label", JsonParser.parseString(i % 2 == 0 ? "[\"活期\"]" : "[\"活期\",\"随存随取\",\"按日计息\"]"));
                plans.add(plan);
            }
            for (int i = 1; i <= 9; i++) {
                // Copies of the third seed IEO get ids 101 to 109.
                JsonObject ieo = ieos.get(2).getAsJsonObject().deepCopy();
                ieo.addProperty("id", 100 + i);
                // Each copy's offset is 3600 lower than the one before: i = 1 gives -172800 - 3600
                // = -176400, and i = 9 gives -205200.
                ieo.addProperty("start_offset", -172800 - i * 3600);
                ieos.add(ieo);
            }
            JsonObject none = ieos.get(0).getAsJsonObject().deepCopy();
            none.addProperty("id", 200);
            none.addProperty("title", "已售罄");
            // Based on the first seed IEO, with id 200, a total of 0 and an offset of -300.
            none.addProperty("total", "0");
            none.addProperty("start_offset", -300);
            ieos.add(none);
            // Replaces the banner list with an empty array.
            seed.add("banners", new JsonArray());
            Path file = Files.createTempFile("seed", ".json");
            // The file is removed when the JVM exits; until then the server reads its seed from
            // this path.
            file.toFile().deleteOnExit();
            Files.write(file, seed.toString().getBytes(UTF_8));
            // Built with the constructor, taking the temp seed's path, instead of
            // StubServer.start() as in TestServer.
            server = new StubServer(0, file.toString());
        }
        return server;
    }

    /** Points the app at this server; call before the app's first request in the test. */
    public static void use() throws IOException {
        saved = System.getProperty("bizshop.server");
        System.setProperty("bizshop.server", get().baseUrl());
    }

    public static void restore() {
        // A null saved value means the property was unset before use(), so it is cleared again.
        if (saved == null) System.clearProperty("bizshop.server");
        else System.setProperty("bizshop.server", saved);
    }

    /** A new user on this server, logged in as LoginActivity stores it; returns the phone. */
    public static String logIn() throws IOException {
        String tel = TestServer.newTel();
        // The code must be requested before register, which reads it back through smsCode().
        post("api/v1/auth/sendsmscode", "", "area_id", "37", "tel", tel, "type", "register");
        post("api/v1/auth/register", "", "area_id", "37", "tel", tel, "password", TestServer.PASSWORD,
                "payment_password", TestServer.PAY_PASSWORD, "sms_code", get().smsCode(tel, "register"));
        String token = post("api/v1/auth/login", "", "area_id", "37", "tel", tel, "password", TestServer.PASSWORD)
                .getAsJsonObject("data").get("access_token").getAsString();
        ConfigHelper.set("token", token);
        ConfigHelper.set("yun_tel", tel);
        return tel;
    }

    /**
     * Unlike TestServer.post(), the answer is returned without checking its code.
     */
    private static JsonObject post(String path, String token, String... keyValues) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keyValues.length; i += 2) form.add(keyValues[i], keyValues[i + 1]);
        Request request = new Request.Builder().url(get().baseUrl() + path)
                .header("Authorization", "Bearer " + token).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
