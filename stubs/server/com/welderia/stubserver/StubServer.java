package com.welderia.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the wallet's backend (the calls of api/ApiService): a small HTTP server on the JDK's
 * com.sun.net.httpserver and Gson, state kept in memory and seeded from stubs/server/seed.json.
 * It is not the real service. SMS codes are printed on the console instead of being sent to a phone;
 * chain transfers out of the server are only recorded, and deposit() stands in for a chain deposit.
 * Start alone: java -cp <classes>:<gson.jar> com.welderia.stubserver.StubServer PORT [SEED_FILE]
 */
public class StubServer {

    private static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String SEED = "stubs/server/seed.json";
    private static final BigDecimal DAYS_YEAR = new BigDecimal(365);

    private final HttpServer http;
    private final String base;
    private final JsonObject seed;
    private final long started = now();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, BiFunction<Map<String, String>, User, Object>> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>();          // tel|type -> {area_id, code}
    private final Map<String, User> users = new LinkedHashMap<>();      // area_id|tel -> user
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Asset> addresses = new HashMap<>();
    private final Map<Integer, BigDecimal> ieoLeft = new HashMap<>();   // IEO id -> supply left
    private final List<JsonObject> ieoOrders = new ArrayList<>();
    private final List<Fin> fins = new ArrayList<>();
    private int seq = 1000;
    private String token;

    class User {
        int id = ++seq;
        String area, tel, pwd, pay, invite, created = date(now());
        long vipUntil;
        final Map<Integer, Asset> assets = new LinkedHashMap<>();
        final List<JsonObject> records = new ArrayList<>(), rewards = new ArrayList<>();
    }

    class Asset {
        int id = ++seq, show;
        User u;
        JsonObject c;
        BigDecimal amount = BigDecimal.ZERO;
        String address;
    }

    class Fin {
        int id = ++seq;
        User u;
        JsonObject plan;
        BigDecimal amount;
        String renew;
        long time = now();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public StubServer(int port, String seedFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seedFile)), UTF_8).replace("{base}", base)).getAsJsonObject();
        for (JsonObject i : list("ieos")) {
            i.addProperty("start_time", started + i.get("start_offset").getAsLong());
            ieoLeft.put(i.get("id").getAsInt(), new BigDecimal(i.get("total").getAsString()));
        }
        routes();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free loopback port, seeded from stubs/server/seed.json (relative to the working directory). */
    public static StubServer start() throws IOException {
        return new StubServer(0, SEED);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : SEED);
        System.out.println("stub server at " + s.baseUrl());
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to tel for type (register, forget, payment_password), or null. */
    public synchronized String smsCode(String tel, String type) {
        String[] s = sms.get(tel + "|" + type);
        return s == null ? null : s[1];
    }

    /** Stand-in for a chain deposit: credits a registered user (by tel) with amount of currency code. */
    public synchronized void deposit(String tel, String code, String amount) {
        User u = users.values().stream().filter(x -> x.tel.equals(tel)).findFirst().orElseThrow();
        Asset a = asset(u, find("currencies", "code", code));
        a.amount = a.amount.add(new BigDecimal(amount));
        a.show = 1;
        record(u, a.c, 1, amount, 3, "", address(a), hex(32), BigDecimal.ZERO, "");
    }

    /** For tests: moves the financing orders of tel seconds back, as if bought then (interest accrues by whole days). */
    public synchronized void backdate(String tel, long seconds) {
        for (Fin f : fins) {
            if (f.u.tel.equals(tel)) f.time -= seconds;
        }
    }

    /** For tests: the Android version ("x.y.z") that the update check (config key app_version) answers. */
    public synchronized void setAppVersion(String android) {
        seed.getAsJsonObject("config").getAsJsonObject("app_version").addProperty("android", android);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath().substring(1);
        Map<String, String> p = new HashMap<>();
        form(x.getRequestURI().getRawQuery(), p);
        String type = x.getRequestHeaders().getFirst("Content-Type");
        byte[] body = x.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, UTF_8), p);
        }
        int status = 200;
        byte[] out;
        if (path.startsWith("img/")) {
            out = png(path);
            type = "image/png";
        } else if (path.equals("units/v1/config") && "url".equals(p.get("action")) || path.startsWith("dapp/")) {
            // DApp pages sit on a path without a query: for an authorised DApp on this server the app appends "?a=" and the encoded "Bearer <token>"
            JsonArray page = seed.getAsJsonObject("pages").getAsJsonArray(path.startsWith("dapp/") ? path.replace('/', '_') : String.valueOf(p.get("keys")));
            String t = page == null ? "Not found" : page.get(0).getAsString();
            status = page == null ? 404 : 200;
            out = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                    + "</h1><p>" + (page == null ? "" : page.get(1).getAsString()) + "</p></body></html>").getBytes(UTF_8);
            type = "text/html; charset=utf-8";
        } else {
            JsonObject r = new JsonObject();
            try {
                Object data = call(x.getRequestMethod() + " " + path, p, x.getRequestHeaders().getFirst("Authorization"));
                r.addProperty("code", 2000);
                r.addProperty("message", "成功");
                r.add("data", G.toJsonTree(data));
            } catch (Fail f) {
                status = f.code == 404 ? 404 : 200;
                r.addProperty("code", f.code);
                r.addProperty("message", f.getMessage());
                r.add("data", null);
            } catch (RuntimeException e) {
                e.printStackTrace();
                r.addProperty("code", 4000);
                r.addProperty("message", "参数错误");
                r.add("data", null);
            }
            out = G.toJson(r).getBytes(UTF_8);
            type = "application/json; charset=utf-8";
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(out);
        }
    }

    private synchronized Object call(String route, Map<String, String> p, String auth) {
        BiFunction<Map<String, String>, User, Object> h = routes.get(route);
        if (h == null) throw new Fail(404, "接口不存在");
        token = auth == null ? "" : auth.replaceFirst("^Bearer ?", "").trim();
        User u = tokens.get(token);
        if (u == null && !open.get(route)) throw new Fail(4001, "登录已失效，请重新登录");
        settle();
        return h.apply(p, u);
    }

    private void on(String route, boolean isOpen, BiFunction<Map<String, String>, User, Object> h) {
        routes.put(route, h);
        open.put(route, isOpen);
    }

    // ---------------------------------------------------------------- the calls

    private void routes() {
        // 公共接口（无需登录）
        on("GET units/v1/config", true, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (String k : req(p, "keys").split(",")) {
                if (seed.getAsJsonObject("config").has(k)) l.add(o("key", k, "value", seed.getAsJsonObject("config").get(k)));
            }
            return l;
        });
        on("POST units/v1/rates", true, (p, u) -> o("rates", o("CNY", seed.get("rate_cny"), "USD", 1)));
        on("POST api/v1/auth/areas", true, (p, u) -> seed.get("areas"));
        on("POST api/v1/auth/sendsmscode", true, (p, u) -> {
            String area = area(p).get("id").getAsString(), tel = req(p, "tel"), type = req(p, "type");
            boolean known = users.containsKey(area + "|" + tel);
            if (!List.of("register", "forget", "payment_password").contains(type)) throw fail("验证码类型错误");
            if (type.equals("register") && known) throw fail("该手机号已注册");
            if (!type.equals("register") && !known) throw fail("该手机号未注册");
            String code = String.format("%06d", rnd.nextInt(1000000));
            sms.put(tel + "|" + type, new String[]{area, code});
            System.out.println("[sms] +" + area(p).get("code").getAsString() + " " + tel + " " + type + ": " + code);
            return null;
        });
        on("POST api/v1/auth/checksmscode", true, (p, u) -> {
            checkSms(area(p).get("id").getAsString(), req(p, "tel"), req(p, "type"), p.get("sms_code"));
            return null;
        });
        on("POST api/v1/auth/register", true, (p, u) -> {
            String area = area(p).get("id").getAsString(), tel = req(p, "tel");
            checkSms(area, tel, "register", p.get("sms_code"));
            if (users.containsKey(area + "|" + tel)) throw fail("该手机号已注册");
            if (req(p, "password").length() < 8) throw fail("登录密码至少8位");
            if (!req(p, "payment_password").matches("\\d{6}")) throw fail("支付密码须为6位数字");
            String invite = p.get("invite_code");
            User inviter = invite == null || invite.isEmpty() ? null
                    : users.values().stream().filter(x -> x.invite.equals(invite)).findFirst().orElseThrow(() -> fail("邀请码无效"));
            User n = new User();
            n.area = area;
            n.tel = tel;
            n.pwd = p.get("password");
            n.pay = p.get("payment_password");
            n.invite = hex(3).toUpperCase();
            for (JsonObject c : list("currencies")) {
                if (c.has("default")) asset(n, c).show = 1;
            }
            users.put(area + "|" + tel, n);
            sms.remove(tel + "|register");
            if (inviter != null) {
                JsonObject rule = seed.getAsJsonObject("invite_reward");
                inviter.rewards.add(0, o("created_at", n.created, "amount", rule.get("amount_1").getAsString(), "status", 1,
                        "expired_at", date(now() + 30 * 86400L), "source", o("tel_mask", tel.replaceAll("(?<=.{3}).(?=.{4})", "*")),
                        "currency", o("code", rule.get("code"))));
            }
            return null;
        });
        on("POST api/v1/auth/login", true, (p, u) -> {
            User x = users.get(area(p).get("id").getAsString() + "|" + req(p, "tel"));
            if (x == null || !x.pwd.equals(p.get("password"))) throw fail("手机号或密码错误");
            String t = hex(20);
            tokens.put(t, x);
            return o("access_token", t, "token_type", "Bearer");
        });
        on("POST api/v1/auth/forget", true, (p, u) -> {
            String area = area(p).get("id").getAsString(), tel = req(p, "tel");
            checkSms(area, tel, "forget", p.get("sms_code"));
            User x = users.get(area + "|" + tel);
            if (x == null) throw fail("该手机号未注册");
            if (req(p, "password").length() < 8) throw fail("登录密码至少8位");
            x.pwd = p.get("password");
            tokens.values().removeIf(v -> v == x);
            sms.remove(tel + "|forget");
            return null;
        });
        on("GET api/v1/find", true, (p, u) -> {
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject c : list("categories")) {
                List<JsonObject> l = dapps(d -> d.get("dapp_category_id").equals(c.get("id")) && has(d, "category_recommend"));
                if (!l.isEmpty()) rec.add(o("id", c.get("id"), "name", c.get("name"), "dapp", l));
            }
            return o("banner", dapps(d -> has(d, "banner")), "recommend_banner", dapps(d -> has(d, "recommend_banner")),
                    "recommend", dapps(d -> has(d, "recommend")), "latest", dapps(d -> has(d, "latest")),
                    "category", seed.get("categories"), "category_recommend", rec);
        });
        on("POST api/v1/find/dapp", true, (p, u) -> {
            JsonObject c = find("categories", "id", req(p, "category_id"));
            return dapps(d -> d.get("dapp_category_id").equals(c.get("id")));
        });
        on("POST api/v1/ieos", true, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject i : list("ieos")) l.add(ieo(i));
            l.sort(Comparator.comparing((JsonObject i) -> i.get("start_time").getAsLong()).reversed());
            return o("data", page(l, p));
        });
        on("POST api/v1/financing/currencyplan/banners", true, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject b : list("banners")) {
                l.add(o("id", b.get("id"), "image", base + "img/banner" + b.get("id") + ".png", "type", b.get("type"),
                        "url", b.get("url"), "financing_id", b.get("financing_id")));
            }
            return o("data", l);
        });
        on("POST api/v1/financing/currencyplan", true, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject pl : list("plans")) {
                if (!p.containsKey("type") || pl.get("type").getAsString().equals(p.get("type"))) l.add(plan(pl, null));
            }
            return o("data", page(l, p));
        });

        // 账户
        on("POST api/v1/auth/logout", false, (p, u) -> {
            tokens.remove(token);
            return null;
        });
        on("POST api/v1/auth/me", false, (p, u) -> {
            boolean vip = u.vipUntil > now();
            return o("id", u.id, "is_vip", vip, "vip_msg", vip ? "VIP会员，有效期至" + date(u.vipUntil).substring(0, 10) : "开通VIP会员，可参与IEO托管和VIP专属理财",
                    "is_set_payment_password", u.pay == null ? 0 : 1, "area", find("areas", "id", u.area), "tel", u.tel,
                    "created_at", u.created, "code", o("code", u.invite));
        });
        on("POST api/v1/auth/updatepayment", false, (p, u) -> {
            checkSms(u.area, u.tel, "payment_password", p.get("sms_code"));
            if (!req(p, "payment_password").matches("\\d{6}")) throw fail("支付密码须为6位数字");
            u.pay = p.get("payment_password");
            sms.remove(u.tel + "|payment_password");
            return null;
        });
        on("GET api/v1/invite/msg", false, (p, u) -> List.of(o("key", "user_invite_reward_1", "value", seed.get("invite_reward"))));
        on("GET api/v1/user/rewardlist", false, (p, u) -> page(u.rewards, p));
        on("GET api/v1/notice/index", false, (p, u) -> notices());
        on("POST api/v1/notice/list", false, (p, u) -> page(notices(), p));

        // 资产
        on("POST api/v1/asset/assetList", false, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (Asset a : u.assets.values()) {
                if (a.show == 1) l.add(o("id", a.id, "amount", s(a.amount), "currency", cur(a.c)));
            }
            return l;
        });
        on("POST api/v1/asset/assetAll", false, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : list("currencies")) {
                JsonObject j = cur(c);
                Asset a = u.assets.get(c.get("id").getAsInt());
                j.addProperty("show", a == null ? 0 : a.show);
                l.add(j);
            }
            return l;
        });
        on("POST api/v1/asset/append", false, (p, u) -> {
            asset(u, find("currencies", "id", req(p, "currency_id"))).show = 1;
            return null;
        });
        on("POST api/v1/asset/remove", false, (p, u) -> {
            asset(u, find("currencies", "id", req(p, "currency_id"))).show = 0;
            return null;
        });
        on("POST api/v1/asset/assetItem", false, (p, u) -> {
            Asset a = p.containsKey("protocol") ? asset(u, find("currencies", "protocol", p.get("protocol")))
                    : u.assets.values().stream().filter(x -> String.valueOf(x.id).equals(p.get("id"))).findFirst().orElseThrow(() -> fail("该币种暂无详情"));
            return o("id", a.id, "currency_id", a.c.get("id"), "amount", s(a.amount), "currency", cur(a.c));
        });
        on("POST api/v1/asset/receive", false, (p, u) -> {
            Asset a = asset(u, find("currencies", "id", req(p, "currency_id")));
            return o("chain_code", a.c.get("chain_code"), "address", address(a), "address_tag", a.c.has("memo") ? String.valueOf(u.id) : "",
                    "currency", cur(a.c));
        });
        on("POST api/v1/asset/transactFee", false, (p, u) -> {
            JsonObject c = find("currencies", "id", req(p, "currency_id"));
            String addr = p.get("address");
            boolean inside = addr != null && (addresses.containsKey(addr) || c.has("memo") && addr.equals(c.get("address").getAsString()));
            return inside ? o("fee", "0", "fee_currency", null) : o("fee", c.get("fee"), "fee_currency", cur(c));
        });
        on("POST api/v1/asset/transact", false, (p, u) -> {
            checkPay(u, p.get("payment_password"));
            Asset from = asset(u, find("currencies", "id", req(p, "currency_id")));
            JsonObject c = from.c;
            BigDecimal amount = amount(p.get("amount"));
            String addr = req(p, "address"), tag = p.getOrDefault("tag", "");
            Asset to;
            if (c.has("memo") && addr.equals(c.get("address").getAsString())) {
                to = users.values().stream().filter(x -> String.valueOf(x.id).equals(tag)).findFirst()
                        .map(x -> asset(x, c)).orElseThrow(() -> fail("请填写正确的备注(Memo)"));
            } else {
                to = addresses.get(addr);
                if (to != null && to.c != c) throw fail("收款地址与币种不符");
            }
            if (to != null && to.u == u) throw fail("不能向自己的地址转账");
            BigDecimal fee = to == null ? new BigDecimal(c.get("fee").getAsString()) : BigDecimal.ZERO;
            if (from.amount.compareTo(amount.add(fee)) < 0) throw fail("余额不足");
            from.amount = from.amount.subtract(amount.add(fee));
            String tx = hex(32);
            record(u, c, 2, "-" + s(amount), to == null ? 1 : 3, address(from), addr, tx, fee, tag);
            if (to != null) {
                to.amount = to.amount.add(amount);
                to.show = 1;
                record(to.u, c, 1, s(amount), 3, address(from), addr, tx, fee, tag);
            }
            return null;
        });
        on("POST api/v1/asset/recordList", false, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject r : u.records) {
                if (r.get("currency_id").getAsString().equals(req(p, "currency_id"))) l.add(r);
            }
            return page(l, p);
        });
        on("GET api/v1/asset/recordItem", false, (p, u) -> u.records.stream()
                .filter(r -> r.get("id").getAsString().equals(p.get("id"))).findFirst().orElseThrow(() -> fail("该交易记录暂无详情")));

        // VIP
        on("GET api/v1/vip/msg", false, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject w : list("pay_ways")) {
                JsonObject c = cur(find("currencies", "code", w.get("code").getAsString()));
                l.add(o("id", w.get("id"), "code", w.get("code"), "icon", c.get("icon"), "price_usd", c.get("price_usd"),
                        "month_count", w.get("month_count"), "month_discount", w.get("month_discount"),
                        "year_count", w.get("year_count"), "year_discount", w.get("year_discount")));
            }
            return l;
        });
        on("POST api/v1/vip/recharge", false, (p, u) -> {
            checkPay(u, p.get("password"));
            JsonObject w = find("pay_ways", "id", req(p, "id"));
            String k = "1".equals(p.get("type")) ? "month" : "2".equals(p.get("type")) ? "year" : null;
            if (k == null) throw fail("请选择开通方式");
            String off = w.get(k + "_discount").getAsString();
            BigDecimal price = new BigDecimal(w.get(k + "_count").getAsString()).subtract(off.isEmpty() ? BigDecimal.ZERO : new BigDecimal(off).max(BigDecimal.ZERO));
            pay(asset(u, find("currencies", "code", w.get("code").getAsString())), price);
            u.vipUntil = Math.max(now(), u.vipUntil) + (k.equals("month") ? 30 : 365) * 86400L;
            return null;
        });

        // IEO
        on("POST api/v1/ieos/show", false, (p, u) -> ieo(find("ieos", "id", req(p, "id"))));
        on("POST api/v1/ieos/orders/store", false, (p, u) -> {
            checkPay(u, p.get("password"));
            JsonObject i = find("ieos", "id", req(p, "ieos_id"));
            Asset a = asset(u, find("currencies", "code", req(p, "currency").toUpperCase()));
            BigDecimal amount = amount(p.get("amount"));
            long start = i.get("start_time").getAsLong(), t = now();
            boolean vip = u.vipUntil > t;
            String type = req(p, "type");
            BigDecimal usd = amount.multiply(a.c.get("price_usd").getAsBigDecimal());
            if (type.equals("1")) {
                if (t < start || t > start + i.get("delayed").getAsLong()) throw fail("不在抢购时间内");
                if (!vip && usd.compareTo(new BigDecimal(i.get("not_vip_max_usd").getAsString())) > 0) throw fail("超出普通用户购买上限");
            } else if (type.equals("2")) {
                if (t >= start) throw fail("托管已截止");
                if (!vip) throw fail("托管仅限VIP会员");
            } else {
                throw fail("购买类型错误");
            }
            pay(a, amount);
            JsonObject ord = o("id", ++seq, "users_id", u.id, "ieos_id", i.get("id"), "ieo_currency", i.get("currency"),
                    "purchase_currency", a.c.get("code"), "purchase_amount", s(amount),
                    "exchange_amount", s(usd.divide(i.get("price_usd").getAsBigDecimal(), 8, RoundingMode.DOWN)),
                    "winning_amount", "0", "refund_amount", "0", "type", Integer.parseInt(type), "status", 0,
                    "status_string", "待成交", "type_string", type.equals("1") ? "抢购" : "托管", "created_at", date(t), "updated_at", date(t));
            ieoOrders.add(ord);
            settle();
            return o("ordersId", ord.get("id"));
        });
        on("POST api/v1/ieos/orders", false, (p, u) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject ord : ieoOrders) {
                if (ord.get("users_id").getAsInt() == u.id && (!p.containsKey("type") || ord.get("type").getAsString().equals(p.get("type")))) {
                    JsonObject j = ord.deepCopy();
                    j.add("ieos_info", ieo(find("ieos", "id", ord.get("ieos_id").getAsString())));
                    l.add(0, j);
                }
            }
            return o("data", page(l, p));
        });
        on("POST api/v1/ieos/orders/show", false, (p, u) -> {
            JsonObject ord = ieoOrders.stream().filter(x -> x.get("users_id").getAsInt() == u.id && x.get("id").getAsString().equals(p.get("orderId")))
                    .findFirst().orElseThrow(() -> fail("订单不存在")).deepCopy();
            JsonObject i = find("ieos", "id", ord.get("ieos_id").getAsString());
            ord.add("duobao", dapp(find("dapps", "id", i.get("duobao").getAsString())));
            return ord;
        });

        // 理财
        on("POST api/v1/financing/currencyplan/show", false, (p, u) -> plan(find("plans", "id", req(p, "id")), u));
        on("POST api/v1/financing/currencyplan/buy", false, (p, u) -> {
            checkPay(u, p.get("password"));
            JsonObject pl = find("plans", "id", req(p, "financingId"));
            BigDecimal amount = amount(p.get("amount")), left = new BigDecimal(pl.get("surplus_amount").getAsString());
            if (pl.get("vip").getAsInt() == 1 && u.vipUntil <= now()) throw fail("该理财仅限VIP会员");
            if (amount.compareTo(new BigDecimal(pl.get("lowhest").getAsString())) < 0) throw fail("低于最低起投金额");
            if (amount.compareTo(left) > 0) throw fail("超出剩余额度");
            pay(asset(u, find("currencies", "code", pl.get("currency").getAsString())), amount);
            pl.addProperty("surplus_amount", s(left.subtract(amount)));
            Fin f = new Fin();
            f.u = u;
            f.plan = pl;
            f.amount = amount;
            f.renew = "1".equals(p.get("renew")) ? "1" : "0";
            fins.add(0, f);
            return null;
        });
        on("POST api/v1/financing/currencyplan/orders", false, (p, u) -> {
            BigDecimal usd = BigDecimal.ZERO, profitUsd = BigDecimal.ZERO;
            List<JsonObject> l = new ArrayList<>();
            for (Fin f : fins) {
                if (f.u != u) continue;
                JsonObject c = find("currencies", "code", f.plan.get("currency").getAsString());
                BigDecimal price = c.get("price_usd").getAsBigDecimal(), profit = daily(f).multiply(new BigDecimal(days(f)));
                usd = usd.add(f.amount.multiply(price));
                profitUsd = profitUsd.add(profit.multiply(price));
                l.add(o("id", f.id, "amount", s(f.amount), "profit", s(profit), "currency", c.get("code"), "renew", f.renew,
                        "created_at", date(f.time), "currency_info", cur(c), "currency_plan", o("id", f.plan.get("id"),
                        "title", f.plan.get("title"), "end_string", endDate(f.plan, f.time), "yield", f.plan.get("yield"))));
            }
            BigDecimal btc = find("currencies", "code", "BTC").get("price_usd").getAsBigDecimal();
            return o("total_amount_btc", s(usd.divide(btc, 8, RoundingMode.DOWN)), "total_amount_usd", s(usd.setScale(2, RoundingMode.DOWN)),
                    "total_profit_btc", s(profitUsd.divide(btc, 8, RoundingMode.DOWN)), "total_profit_usd", s(profitUsd.setScale(2, RoundingMode.DOWN)),
                    "data", page(l, p));
        });
        on("POST api/v1/financing/currencyplan/records", false, (p, u) -> {
            long from = p.containsKey("month") ? now() - Long.parseLong(p.get("month")) * 30 * 86400 : 0;
            List<JsonObject> l = new ArrayList<>();
            for (Fin f : fins) {
                for (long d = 1; f.u == u && d <= days(f); d++) {
                    long t = f.time + d * 86400;
                    if (t >= from) l.add(o("type", 1, "profit", s(daily(f)), "currency", f.plan.get("currency"), "created_at", date(t), "time", t));
                }
            }
            l.sort(Comparator.comparing((JsonObject r) -> r.get("time").getAsLong()).reversed());
            return o("data", page(l, p));
        });
        on("POST api/v1/financing/currencyplan/orders/show", false, (p, u) -> {
            Fin f = fins.stream().filter(x -> x.u == u && String.valueOf(x.id).equals(p.get("orderId"))).findFirst().orElseThrow(() -> fail("订单不存在"));
            return o("content", List.of(o("type", "+", "amount", s(f.amount), "date", date(f.time))));
        });
    }

    // ---------------------------------------------------------------- rules and shapes

    private void checkSms(String area, String tel, String type, String code) {
        String[] s = sms.get(tel + "|" + type);
        if (s == null || !s[0].equals(area) || !s[1].equals(code)) throw fail("验证码错误");
    }

    private void checkPay(User u, String pwd) {
        if (u.pay == null) throw fail("请先设置支付密码");
        if (!u.pay.equals(pwd)) throw fail("支付密码错误");
    }

    private void pay(Asset a, BigDecimal amount) {
        if (a.amount.compareTo(amount) < 0) throw fail("余额不足");
        a.amount = a.amount.subtract(amount);
    }

    private JsonObject area(Map<String, String> p) {
        return find("areas", "id", req(p, "area_id"));
    }

    private Asset asset(User u, JsonObject c) {
        return u.assets.computeIfAbsent(c.get("id").getAsInt(), k -> {
            Asset a = new Asset();
            a.u = u;
            a.c = c;
            return a;
        });
    }

    /** Deposit address of the asset: a shared depot address (tag = user id) on memo chains, else one of its own. */
    private String address(Asset a) {
        if (a.c.has("memo")) return a.c.get("address").getAsString();
        if (a.address == null) {
            a.address = a.c.get("address").getAsString() + hex(20);
            addresses.put(a.address, a);
        }
        return a.address;
    }

    private void record(User u, JsonObject c, int type, String amount, int status, String from, String to, String tx, BigDecimal fee, String tag) {
        u.records.add(0, o("id", ++seq, "currency_id", c.get("id"), "type", type, "amount", amount, "status", status,
                "created_at", date(now()), "tx_id", tx, "tx_explorer", c.get("explorer").getAsString() + tx,
                "from", List.of(from), "to", List.of(to), "currency", cur(c),
                "rest", o("confirmation", status == 3 ? "12/12" : "0/12", "tag", tag, "block", "", "fee", s(fee), "fee_unit", c.get("code"))));
    }

    /** Fills due IEO orders from the supply left: 托管 orders when the sale starts, 抢购 orders at once; the rest is refunded. */
    private void settle() {
        for (JsonObject ord : ieoOrders) {
            JsonObject i = find("ieos", "id", ord.get("ieos_id").getAsString());
            if (ord.get("status").getAsInt() != 0 || now() < i.get("start_time").getAsLong()) continue;
            User u = users.values().stream().filter(x -> x.id == ord.get("users_id").getAsInt()).findFirst().orElseThrow();
            BigDecimal want = new BigDecimal(ord.get("exchange_amount").getAsString()), left = ieoLeft.get(i.get("id").getAsInt());
            BigDecimal got = want.min(left), paid = new BigDecimal(ord.get("purchase_amount").getAsString());
            BigDecimal refund = want.signum() == 0 ? paid : paid.subtract(paid.multiply(got).divide(want, 8, RoundingMode.UP)).max(BigDecimal.ZERO);
            ieoLeft.put(i.get("id").getAsInt(), left.subtract(got));
            Asset a = asset(u, find("currencies", "code", ord.get("purchase_currency").getAsString()));
            a.amount = a.amount.add(refund);
            for (JsonObject c : list("currencies")) {
                if (c.get("code").equals(i.get("currency"))) asset(u, c).amount = asset(u, c).amount.add(got);
            }
            ord.addProperty("winning_amount", s(got));
            ord.addProperty("refund_amount", s(refund));
            ord.addProperty("status", 1);
            ord.addProperty("status_string", "已完成");
            ord.addProperty("updated_at", date(now()));
        }
    }

    private JsonObject cur(JsonObject c) {
        JsonArray plans = new JsonArray();
        for (JsonObject pl : list("plans")) {
            if (pl.get("currency").equals(c.get("code"))) plans.add(o("id", pl.get("id"), "yield", pl.get("yield")));
        }
        String icon = base + "img/" + c.get("code").getAsString().toLowerCase() + ".png";
        return o("id", c.get("id"), "code", c.get("code"), "name", c.get("name"), "name_cn", c.get("name_cn"), "icon", icon,
                "icon_small", icon, "price_usd", c.get("price_usd"), "fee", c.get("fee"), "fee_unit", c.get("code"),
                "protocol", c.get("protocol"), "chain_code", c.get("chain_code"), "plan", plans);
    }

    private JsonObject dapp(JsonObject d) {
        return o("id", d.get("id"), "dapp_category_id", d.get("dapp_category_id"), "name", d.get("name"), "desc", d.get("desc"),
                "logo", base + "img/dapp" + d.get("id") + ".png", "banner", base + "img/dappbanner" + d.get("id") + ".png",
                "url", d.get("url"), "is_auth", d.get("is_auth"), "currency", cur(find("currencies", "code", d.get("currency").getAsString())));
    }

    private List<JsonObject> dapps(Predicate<JsonObject> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject d : list("dapps")) {
            if (f.test(d)) l.add(dapp(d));
        }
        return l;
    }

    private static boolean has(JsonObject d, String flag) {
        return d.getAsJsonArray("on").contains(new JsonPrimitive(flag));
    }

    private JsonObject ieo(JsonObject i) {
        long start = i.get("start_time").getAsLong(), end = start + i.get("delayed").getAsLong();
        JsonObject coin = o("code", i.get("currency"), "name", i.get("currency"), "price_usd", i.get("price_usd"));
        return o("id", i.get("id"), "title", i.get("title"), "source", i.get("source"), "cover", base + "img/ieo" + i.get("id") + ".png",
                "abstract", i.get("abstract"), "content", i.get("content"), "currency", i.get("currency"), "total", i.get("total"),
                "start", date(start), "end", date(end), "start_time", start, "delayed", i.get("delayed"), "end_time", end,
                "not_vip_max_usd", i.get("not_vip_max_usd"), "created_at", date(Math.min(start, started) - 86400),
                "currency_bnb_info", coin, "currency_info", coin);
    }

    /** A plan as listed, or with u its detail including u's balance in the plan currency. */
    private JsonObject plan(JsonObject pl, User u) {
        JsonObject c = find("currencies", "code", pl.get("currency").getAsString());
        boolean soldOut = new BigDecimal(pl.get("surplus_amount").getAsString()).signum() <= 0;
        JsonObject j = o("id", pl.get("id"), "type", pl.get("type"), "title", pl.get("title"), "yield", pl.get("yield"),
                "status", soldOut ? 2 : 1, "vip", pl.get("vip"), "label", pl.get("label"), "currency", pl.get("currency"),
                "currency_info", cur(c));
        if (u == null) return j;
        long t = now();
        for (String k : new String[]{"risk", "end", "lowhest", "surplus_amount", "regulation", "bright_spot"}) j.add(k, pl.get(k));
        j.addProperty("buy_string", date(t).substring(0, 10));
        j.addProperty("start_string", date(t + 86400).substring(0, 10));
        j.addProperty("end_string", endDate(pl, t));
        j.add("currency_amount", o("amount", s(asset(u, c).amount)));
        return j;
    }

    private static String endDate(JsonObject pl, long bought) {
        return date(bought + (1 + pl.get("end").getAsLong()) * 86400).substring(0, 10);
    }

    /** Whole days of interest so far; a fixed-term (type 2) plan stops at its end. */
    private static long days(Fin f) {
        long d = (now() - f.time) / 86400;
        return f.plan.get("type").getAsInt() == 2 ? Math.min(d, f.plan.get("end").getAsLong()) : d;
    }

    private static BigDecimal daily(Fin f) {
        return f.amount.multiply(f.plan.get("yield").getAsBigDecimal()).divide(DAYS_YEAR, 8, RoundingMode.DOWN);
    }

    private List<JsonObject> notices() {
        List<JsonObject> l = list("notices");
        l.sort(Comparator.comparing((JsonObject n) -> n.get("id").getAsInt()).reversed());
        return l;
    }

    // ---------------------------------------------------------------- helpers

    /** One page (page 1-based, size from take or limit, else 10); without page and size, all rows. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        String size = p.getOrDefault("take", p.get("limit"));
        if (p.get("page") == null && size == null) return all;
        int n = size == null ? 10 : Integer.parseInt(size), from = (p.get("page") == null ? 0 : Integer.parseInt(p.get("page")) - 1) * n;
        return new ArrayList<>(all.subList(Math.min(Math.max(from, 0), all.size()), Math.min(Math.max(from, 0) + n, all.size())));
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject j : list(name)) {
            if (j.has(key) && j.get(key).getAsString().equals(value)) return j;
        }
        throw fail("数据不存在");
    }

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static String req(Map<String, String> p, String k) {
        String v = p.get(k);
        if (v == null || v.isEmpty()) throw fail("缺少参数" + k);
        return v;
    }

    private static BigDecimal amount(String v) {
        try {
            BigDecimal d = new BigDecimal(v.trim());
            if (d.signum() > 0) return d;
        } catch (RuntimeException ignored) {
        }
        throw fail("请输入正确的金额");
    }

    private static Fail fail(String msg) {
        return new Fail(4000, msg);
    }

    private static String s(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long sec) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(sec * 1000));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String kv : text.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** A 32x32 square of one colour per name, for the image fields. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) img.setRGB(i % 32, i / 32, name.hashCode() & 0x7f7f7f | 0x404040);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
