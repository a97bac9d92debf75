/*
 * Serves the app's backend from one process: a MockWebServer whose dispatch() routes each request
 * by path, a UDP loop that answers only txt.example with a TXT record holding the HTTP address, a
 * node socket that accepts and closes connections, and a thread that every 500 ms pushes
 * package_info exp=true once to each lapsed user. The HTTP routes, WebSocket callbacks, test hooks
 * and expiry thread share the user, session, order and socket maps, and touch them only under the
 * Backend lock. A user's devices map keeps login order, so a third device evicts the oldest, marks
 * it kicked (its next login gets 4012) and pushes logout to that token's sockets.
 */
package standin;

/*
 * STAND-IN for the app's backend, a server that can't be had on this machine: its HTTP API
 * (api/v1/...), the WebSocket /ws, the DNS TXT record "txt.example" that A.queryA reads, the proxy
 * node that the real ping reaches, and the pages and files the app opens or downloads.
 * It listens on 127.0.0.1 only (random ports) and keeps users, sessions, visitors and orders in
 * memory while it runs. Billing is not rebuilt: an order stays unpaid until a test calls
 * markPaid/setOrderStatus. Start: standin.Backend.start(), which also sets the System property
 * ralvanix.dns = "127.0.0.1:<udpPort>" that points the app's TXT lookup (and so every address) here.
 */

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xbill.DNS.*;

public final class Backend extends Dispatcher {
    static final String KEY = "0001020304050607", UPDATE_KEY = "08090a0b0c0d0e0f";
    static final long MIN = 60_000L, DAY = 86_400_000L;
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    static final String[] LINES = {"美国", "日本", "香港", "新加坡"};
    /** itemIndex, vipType, days, price, event price, original price, USDT price, discount, super. */
    static final Object[][] PLANS = {
            {1, "月卡", 30, "15", "12", "20", "2.2", "7.5折", false},
            {2, "季卡", 90, "40", "32", "60", "5.8", "6.7折", false},
            {3, "年卡", 365, "128", "99", "240", "18", "5.3折", false},
            {4, "超级月卡", 30, "30", "24", "40", "4.3", "7.5折", true},
            {5, "超级季卡", 90, "80", "64", "120", "11.5", "6.7折", true},
            {6, "超级年卡", 365, "258", "199", "480", "36.9", "5.4折", true}};

    static final class User {
        String name, pwd;
        long exp;
        int type;
        boolean expSent;
        final LinkedHashMap<String, String> devices = new LinkedHashMap<>(); // device id -> token, oldest first
        final Set<String> kicked = new HashSet<>(); // devices logged out by a newer device's login
    }

    static final class Order {
        String no, user, channel;
        int plan, status; // 0 unpaid, 1 processing, 2 paid, 5 amount mismatch
    }

    private static Backend instance;
    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer http = new MockWebServer();
    public final String base;
    public final int dnsPort;
    /** Every upload the app made, as "path body" (log, install record, node data, error reports). */
    public final List<String> uploads = Collections.synchronizedList(new ArrayList<>());
    private final DatagramSocket dns;
    private final ServerSocket node;
    private final int deadPort;
    private final long started = System.currentTimeMillis();
    private boolean nodesUp = true, mandatory;
    private String update; // the published newer version; null: the app is up to date
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>(); // token -> user
    private final Map<String, String> guests = new HashMap<>(); // visitor device id -> token
    private final Map<String, Long> guestSince = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, List<WebSocket>> sockets = new HashMap<>(); // token -> open sockets
    private final JSONArray messages = new JSONArray();
    private int seq;

    /** Starts the stand-in once (later calls return the same instance) and sets ralvanix.dns. */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("ralvanix.dns", "127.0.0.1:" + instance.dnsPort);
        return instance;
    }

    private Backend() throws IOException {
        QUIET.setLevel(Level.WARNING);
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        http.setDispatcher(this);
        http.start(lo, 0);
        base = "http://127.0.0.1:" + http.getPort() + "/";
        node = new ServerSocket(0, 50, lo);
        try (ServerSocket s = new ServerSocket(0, 1, lo)) {
            deadPort = s.getLocalPort();
        }
        dns = new DatagramSocket(0, lo);
        dnsPort = dns.getLocalPort();
        addMessage("系统通知", "欢迎使用，新用户注册即送30分钟会员。");
        daemon(() -> {
            while (true) try (Socket s = node.accept()) {
                s.getOutputStream().flush();
            } catch (IOException e) {
                if (node.isClosed()) return;
            }
        });
        daemon(this::serveDns);
        daemon(() -> {
            while (true) {
                synchronized (this) {
                    for (User u : users.values()) {
                        if (u.exp <= System.currentTimeMillis() && !u.expSent) {
                            u.expSent = true;
                            for (String t : u.devices.values())
                                push(t, obj("action", "package_info", "msg", obj("exp", true).toString()));
                        }
                    }
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "standin-backend");
        t.setDaemon(true);
        t.start();
    }

    // ---- test hooks ----

    public synchronized void markPaid(String orderNo) {
        setOrderStatus(orderNo, 2);
    }

    /** Sets an order's status; 2 (paid) adds the plan's days to its user's membership. */
    public synchronized void setOrderStatus(String orderNo, int status) {
        Order o = orders.get(orderNo);
        if (o.status != 2 && status == 2) {
            Object[] plan = PLANS[o.plan - 1];
            User u = users.get(o.user);
            if (u != null) {
                u.exp = Math.max(u.exp, System.currentTimeMillis()) + (int) plan[2] * DAY;
                if ((boolean) plan[8]) u.type = 1;
                u.expSent = false;
            }
        }
        o.status = status;
    }

    public synchronized String lastOrderNo() {
        String last = null;
        for (String no : orders.keySet()) last = no;
        return last;
    }

    /** Lets a user's membership run out now (the WebSocket then pushes package_info exp=true). */
    public synchronized void expire(String username) {
        users.get(username).exp = System.currentTimeMillis() - 1000;
    }

    /** Another device logs in as this user (a third one logs the oldest out). Returns its token. */
    public synchronized String loginElsewhere(String username, String deviceId) {
        return session(users.get(username), deviceId);
    }

    /** false: the nodes point at a port nobody listens on, so the real ping fails. */
    public synchronized void setNodesReachable(boolean up) {
        nodesUp = up;
    }

    /** Publishes a newer version: the update info then offers it (and the file at download/app.apk). */
    public synchronized void publishUpdate(String version, boolean isMandatory) {
        update = version;
        mandatory = isMandatory;
    }

    public synchronized void addMessage(String title, String content) {
        messages.put(obj("message_title", title, "message_content", content, "message_type", "1",
                "created_at", now(System.currentTimeMillis())));
    }

    // ---- DNS ----

    private String txt() {
        return obj("A", base, "B", "127.0.0.1:" + http.getPort(), "isUpdate", false, "C", 0).toString();
    }

    private void serveDns() {
        byte[] buf = new byte[1500];
        while (true) try {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            dns.receive(p);
            Message q = new Message(Arrays.copyOf(buf, p.getLength()));
            Message r = new Message(q.getHeader().getID());
            r.getHeader().setFlag(Flags.QR);
            r.getHeader().setFlag(Flags.AA);
            if (q.getHeader().getFlag(Flags.RD)) r.getHeader().setFlag(Flags.RD);
            org.xbill.DNS.Record question = q.getQuestion();
            r.addRecord(question, Section.QUESTION);
            if (!question.getName().equals(Name.fromString("txt.example."))) {
                r.getHeader().setRcode(Rcode.NXDOMAIN);
            } else if (question.getType() == Type.TXT || question.getType() == Type.ANY) {
                r.addRecord(new TXTRecord(question.getName(), DClass.IN, 60, txt()), Section.ANSWER);
            }
            byte[] out = r.toWire(65535);
            dns.send(new DatagramPacket(out, out.length, p.getSocketAddress()));
        } catch (Exception e) {
            if (dns.isClosed()) return;
        }
    }

    // ---- HTTP ----

    @Override
    public MockResponse dispatch(RecordedRequest rq) {
        try {
            synchronized (this) {
                return route(rq);
            }
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse route(RecordedRequest rq) throws Exception {
        HttpUrl url = rq.getRequestUrl();
        String path = url.encodedPath(), body = rq.getBody().readUtf8(), full = rq.getPath();
        String raw = body.isEmpty() ? full.substring(full.indexOf('?') + 1) : body; // what a sign covers
        Map<String, String> p = new HashMap<>();
        for (String k : url.queryParameterNames()) p.put(k, url.queryParameter(k));
        for (String kv : body.split("&")) { // the form body
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"),
                    URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        String auth = rq.getHeader("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        User me = token == null ? null : sessions.get(token);
        long now = System.currentTimeMillis();
        switch (path) {
            case "/ws":
                return ws(token);
            case "/api/v1/auth/register": {
                String name = p.get("username"), pwd = p.get("password");
                if (name == null || name.isEmpty() || pwd == null || pwd.isEmpty())
                    return answer(4001, "账号或密码不能为空", null);
                if (users.containsKey(name)) return answer(4002, "账号已存在", null);
                User u = new User();
                u.name = name;
                u.pwd = pwd;
                u.exp = now + 30 * MIN;
                users.put(name, u);
                return answer(1000, "注册成功，已赠送30分钟会员", null);
            }
            case "/api/v1/auth/login": {
                User u = users.get(p.get("username"));
                String device = p.get("device_id");
                if (u == null) return answer(5000, "账号不存在", null);
                if (!u.pwd.equals(p.get("password"))) return answer(4014, "密码错误", null);
                if (u.kicked.remove(device)) return answer(4012, "账号已在别处登录", null);
                String t = session(u, device);
                JSONArray devices = new JSONArray();
                for (String d : u.devices.keySet()) devices.put(obj("device_id", d));
                return answer(1000, "登录成功", enc(obj("token", t, "package_type", u.type,
                        "expired_time", now(u.exp), "name", u.name, "password", u.pwd, "phase", "1", "devices", devices,
                        "member_desc", desc(), "excess_time", Math.max(0, (u.exp - now) / 1000))));
            }
            case "/api/v1/auth/device_login": {
                String device = p.get("device_id");
                if (device == null || device.isEmpty()) return answer(4001, "缺少设备号", null);
                String t = guests.computeIfAbsent(device, d -> "v" + token());
                long since = guestSince.computeIfAbsent(device, d -> now);
                return answer(1000, "成功", enc(obj("token", t, "device_id", device,
                        "expired_time", now(since), "member_desc", desc(), "package_type", 0, "phase", "1")));
            }
            case "/api/v1/user/logout":
                if (me == null) return answer(4001, "未登录", null);
                me.devices.values().remove(token);
                drop(token);
                return answer(1000, "退出成功", null);
            case "/api/v1/user/modify_password":
                if (me == null) return answer(4001, "未登录", null);
                if (p.getOrDefault("password", "").isEmpty()) return answer(4001, "密码不能为空", null);
                me.pwd = p.get("password");
                return answer(1000, "修改成功", null);
            case "/api/v1/user/delete":
                if (me == null) return answer(4001, "未登录", null);
                if (!me.pwd.equals(p.get("password"))) return answer(4014, "密码错误", null);
                users.remove(me.name);
                for (String t : new ArrayList<>(me.devices.values())) drop(t);
                return answer(1000, "注销成功", null);
            case "/api/v1/node/query":
                return answer(1000, "成功", enc(obj("NodeUrlAll", base + "api/v1/node/all?",
                        "NodeUrlCountry", base + "api/v1/node/country?", "NodeAllName", base + "api/v1/?",
                        "NodeUploadUrl", base + "api/v1/node/upload?",
                        "NodeTransfer", base + "api/v1/node/transfer?")));
            case "/api/v1/": {
                if (!signed(raw, "GetCountries", p)) return answer(4003, "签名错误", null);
                JSONArray a = new JSONArray();
                for (String l : LINES) a.put(obj("language", l));
                return answer(1000, "成功", a);
            }
            case "/api/v1/node/all":
            case "/api/v1/node/country": {
                if (!signed(raw, "GetNodes", p)) return answer(4003, "签名错误", null);
                if (me == null) return answer(4001, "未登录", null);
                if (me.exp <= now) return answer(4005, "用户已过期", null);
                String line = p.getOrDefault("language", "");
                JSONArray a = new JSONArray();
                for (String l : LINES) {
                    if (!line.isEmpty() && !line.equals("智能选择") && !line.equals(l)) continue;
                    for (int i = 1; i <= 2; i++) {
                        String link = "vless://" + UUID.nameUUIDFromBytes((l + i).getBytes(StandardCharsets.UTF_8))
                                + "@127.0.0.1:" + (nodesUp ? node.getLocalPort() : deadPort)
                                + "?type=tcp&security=none#" + java.net.URLEncoder.encode(l + i, "UTF-8");
                        a.put(obj("content", nodeContent(link), "porxy", l + "-" + i, "host", "127.0.0.1",
                                "language", l));
                    }
                }
                return answer(1000, "成功", obj("data", a));
            }
            case "/api/v1/node/transfer":
                if (!signed(raw, "GetTransfer", p)) return answer(4003, "签名错误", null);
                if (me == null) return answer(4001, "未登录", null);
                return answer(1000, "成功", new JSONArray().put(obj("server", "127.0.0.1:" + node.getLocalPort())));
            case "/api/v1/node/upload":
            case "/api/v1/auth/log":
            case "/api/v1/auth/install":
            case "/api/v1/auth/upload_txt":
            case "/api/v1/auth/upload_cloud":
                if (path.endsWith("upload") && !signed(raw, "UploadNode", p)) return answer(4003, "签名错误", null);
                if (path.endsWith("log") && p.getOrDefault("log", "").isEmpty()) return answer(4001, "日志为空", null);
                uploads.add(path + " " + body);
                return answer(1000, "成功", null);
            case "/api/v1/auth/recharge/packages": {
                JSONArray a = new JSONArray();
                for (Object[] v : PLANS) a.put(obj("itemIndex", v[0], "vipType", v[1], "days", v[2], "price", v[3],
                        "cnyCurPrice", v[4], "originalPrice", v[5], "uPrice", v[6], "discount", v[7],
                        "isSuperVip", v[8]));
                return answer(1000, "成功", enc(a));
            }
            case "/api/v1/order/create": {
                if (me == null) return answer(4001, "请先登录", null);
                int plan = Integer.parseInt(p.getOrDefault("item_index", "0"));
                if (plan < 1 || plan > PLANS.length) return answer(4004, "套餐不存在", null);
                Order o = new Order();
                o.no = String.format("SD%d%04d", now, ++seq);
                o.user = me.name;
                o.plan = plan;
                String type = p.getOrDefault("pay_type", "");
                o.channel = type.equals("U支付") ? "UPay" : type.equals("微信") ? "WechatPay" : "Alipay";
                orders.put(o.no, o);
                String payUrl = o.channel.equals("UPay")
                        ? "T" + sha256(o.no).substring(0, 33) : base + "pay/" + o.no;
                return answer(1000, "下单成功", enc(obj("order_number", o.no, "pay_url", payUrl,
                        "pay_channel", o.channel)));
            }
            case "/api/v1/order/status": {
                Order o = orders.get(p.get("order_id"));
                if (o == null) return answer(4004, "订单不存在", null);
                return answer(1000, "成功", enc(obj("order_number", o.no, "order_status", o.status)));
            }
            case "/api/v1/user/message":
                return answer(1000, "成功", enc(messages));
            case "/api/v1/auth/question": {
                JSONArray a = new JSONArray();
                a.put(obj("question", "连接不上怎么办？", "answer", "请切换线路或重新连接，仍不行请联系在线客服。"));
                a.put(obj("question", "一个账号能登录几台设备？", "answer", "最多两台，第三台登录时最早的设备下线。"));
                a.put(obj("question", "购买后多久到账？", "answer", "通常立即到账，偶尔有1-2分钟延迟。"));
                return answer(1000, "成功", enc(a));
            }
            case "/api/v1/user/events":
                return answer(1000, "成功", enc(new JSONArray() // the running event and one that is over
                        .put(obj("title", "会员折扣活动", "message", "活动期间购买会员享受折扣价。",
                                "start", now(started - DAY), "end", now(started + 7 * DAY)))
                        .put(obj("title", "国庆活动", "message", "国庆活动已结束。",
                                "start", now(started - 10 * DAY), "end", now(started - 3 * DAY)))));
            case "/api/v1/auth/event":
                return answer(1000, "成功", enc(obj("is_new_event", true, "message", "会员折扣活动进行中",
                        "page_message", "活动期间购买会员享受折扣价。")));
            case "/api/v1/auth/official_uri":
                return json(obj("code", 1000, "customer_url", base + "service/", "website_link", base + "site/",
                        "play_url", base + "play/", "server_url", base + "service/"));
            case "/api/v1/auth/query/ad":
                return answer(1000, "成功", enc(obj("shendu_ad_img", obj("show", 1, "url", base + "ad/1.png",
                        "intent_url", base + "site/", "url_2", base + "ad/2.png", "intent_url_2", base + "play/"))));
            case "/api/v1/app/version":
                return new MockResponse().setBody(encrypt(obj("message", update != null, "data", update == null
                        ? null : obj("version", update, "update_content", "版本 " + update + "：修复已知问题。",
                        "download_link", base + "download/app.apk", "is_mandatory", mandatory ? 1 : 0)).toString(),
                        UPDATE_KEY));
            case "/download/app.apk":
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(new byte[48 * 1024]));
            case "/ad/1.png":
            case "/ad/2.png":
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().write(png(path.equals("/ad/1.png") ? 0xFF2196F3 : 0xFFFF9800)));
            default:
                if (path.startsWith("/service/") || path.startsWith("/site/") || path.startsWith("/play/")
                        || path.startsWith("/pay/")) {
                    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body><h1>" + path + "</h1></body></html>");
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    /** The node's content as Utils.decode reads it. */
    private static String nodeContent(String link) {
        return Base64.getEncoder().encodeToString(link.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Checks the sign Requests.hashSignUrl puts on a node request ("<form>&time=<s>&sign=<sha256 hex of
     * form&time + KEY>"), its act and that its time is at most 5 minutes off.
     */
    private static boolean signed(String raw, String act, Map<String, String> p) throws Exception {
        int i = raw.lastIndexOf("&sign=");
        long t = Long.parseLong(p.getOrDefault("time", "0"));
        return act.equals(p.get("act")) && i > 0 && Math.abs(System.currentTimeMillis() / 1000 - t) < 300
                && raw.substring(i + 6).equals(sha256(raw.substring(0, i) + KEY));
    }

    private String session(User u, String device) {
        String t = u.devices.get(device);
        if (t != null) return t;
        if (u.devices.size() >= 2) {
            String oldest = u.devices.keySet().iterator().next();
            u.kicked.add(oldest);
            drop(u.devices.remove(oldest));
        }
        t = token();
        u.devices.put(device, t);
        sessions.put(t, u);
        return t;
    }

    /** Ends a session and tells its open sockets. */
    private void drop(String t) {
        sessions.remove(t);
        push(t, obj("action", "logout", "msg", "账号已在别处登录或已退出"));
    }

    private void push(String t, JSONObject msg) {
        for (WebSocket ws : sockets.getOrDefault(t, List.of())) ws.send(msg.toString());
    }

    private MockResponse ws(String token) {
        String t = token == null ? "" : token;
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response r) {
                synchronized (Backend.this) {
                    sockets.computeIfAbsent(t, k -> new ArrayList<>()).add(ws);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                // The app sends {"action":"ping"} every 5 s; nothing to answer.
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(1000, null);
                gone(ws);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable e, Response r) {
                gone(ws);
            }

            private void gone(WebSocket ws) {
                synchronized (Backend.this) {
                    sockets.getOrDefault(t, new ArrayList<>()).remove(ws);
                }
            }
        });
    }

    private static String desc() {
        return "即日起，购买季卡及以上的会员，额外赠送15%的时长。";
    }

    private static String now(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis));
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A JSON object of key/value pairs (null values left out). */
    static JSONObject obj(Object... kv) {
        JSONObject j = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) j.put((String) kv[i], kv[i + 1]);
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return j;
    }

    private static MockResponse answer(int code, String msg, Object data) {
        return json(obj("code", code, "msg", msg, "data", data));
    }

    private static MockResponse json(JSONObject j) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(j.toString());
    }

    private static String enc(Object data) {
        return encrypt(data.toString(), KEY);
    }

    /** Encrypts as AESCrypto.decrypt reads it: AES/ECB/PKCS5Padding, key's UTF-8 bytes, Base64. */
    public static String encrypt(String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sha256(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)))
            sb.append(String.format("%02x", x));
        return sb.toString();
    }

    /** A plain placeholder image: one solid colour. */
    private static byte[] png(int argb) throws IOException {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 180; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
