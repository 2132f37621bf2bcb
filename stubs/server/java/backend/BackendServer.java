// Stand-in for the app's backend servers (app.trade.example/projectInterface, userinterface.example,
// api.example, cms.example and the img.*.example image hosts), which can't be had here. The app keeps
// its URLs and reaches this server as its HTTP proxy (http.proxyHost/http.proxyPort), so requests
// arrive in absolute form and are dispatched on the Host header and the path. HTTPS comes through the
// same proxy (https.proxyHost/https.proxyPort) as a CONNECT tunnel, answered with a certificate keytool
// makes for each run; useAsProxy has this JVM trust it. Data comes from stubs/server/data (or the
// folder named by -Dbackend.data); see Catalog and Accounts.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class BackendServer {

    /** A refusal: answered in the host's failure style with the reason as msg. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(String reason) {
            this(200, reason);
        }

        Fail(int status, String reason) {
            super(reason, null, false, false);
            this.status = status;
        }
    }

    /** A success whose msg the app shows (sendSMS). */
    private static final class Said {
        final String msg;

        Said(String msg) {
            this.msg = msg;
        }
    }

    /** A body that is not JSON. */
    private static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static final String TRADE = "app.trade.example", USER = "userinterface.example", NEWS = "api.example",
            CMS = "cms.example", TRADE_PATH = "/projectInterface";
    private static final Object NOTHING = new Object();
    private static final Pattern ENCODED = Pattern.compile("%(25|2B|20|2F|3F|23|26|3D)");

    private final Catalog catalog;
    private final Accounts accounts;
    private final HttpServer http;
    private final ServerSocket front;
    private final SSLContext tls;
    private final ExecutorService workers = Executors.newFixedThreadPool(8, BackendServer::daemon);
    private final ExecutorService relays = Executors.newCachedThreadPool(BackendServer::daemon);
    private final SecureRandom random = new SecureRandom();
    private volatile byte[] apk;

    private BackendServer(int port, Path data) throws IOException {
        catalog = new Catalog(data);
        accounts = new Accounts(catalog, data.resolve("users.json"));
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(workers);
        http.start();
        tls = tls(Files.createTempDirectory("backend").resolve("tls.p12"));
        front = new ServerSocket(port, 50, loopback);
        relays.execute(this::accept);
    }

    /** Starts the stand-in on the port (0 = any free one), data from -Dbackend.data or stubs/server/data. */
    public static BackendServer start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        return new BackendServer(port, Paths.get(System.getProperty("backend.data", "stubs/server/data")));
    }

    public int port() {
        return front.getLocalPort();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        http.stop(0);
        workers.shutdownNow();
        relays.shutdownNow();
    }

    /**
     * Points this JVM's HTTP and HTTPS traffic (HttpURLConnection, so Volley and Glide) at the
     * stand-in, and has HTTPS trust its certificate (as a phone would with its CA installed).
     */
    public void useAsProxy() {
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }

    /** The code drawn in the captcha image last served for that token, or null. */
    public String captchaCode(String token) {
        return accounts.captcha(token);
    }

    /** Serves dValue as the Android app's latest version from now on (for tests of the update check). */
    public void setAppVersion(String dValue) {
        catalog.version("Android").put("dValue", dValue);
        apk = null;
    }

    /** The SMS code sent last, or null. */
    public String lastSmsCode() {
        return accounts.lastSms();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.port());
    }

    /** Keys and trust for USER over TLS: a key pair and self-signed certificate keytool makes in store. */
    private static SSLContext tls(Path store) throws IOException {
        char[] password = "backend".toCharArray();
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", new String(password),
                    "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365", "-dname", "CN=" + USER,
                    "-ext", "san=dns:" + USER).redirectErrorStream(true).start();
            readAll(keytool.getInputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the stand-in's certificate");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keys.load(in, password);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("backend", keys.getCertificate("backend"));
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, password);
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
            trustManagers.init(trust);
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "backend");
        t.setDaemon(true);
        return t;
    }

    // ---- front relay ----
    // The JDK server refuses a request line whose URI is not strictly valid, and the app sends some
    // GET values raw (Chinese project names, spaces). The relay percent-encodes such bytes in the
    // request line and passes everything else through unchanged (request bodies by Content-Length).
    // A CONNECT opens a tunnel: the relay answers it, takes the client's TLS as the host, and relays
    // what comes through it the same way, marked X-Forwarded-Proto: https.

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                relays.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        relay(client, false);
    }

    private void relay(Socket client, boolean secure) {
        try (Socket c = client; Socket up = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            c.setTcpNoDelay(true);
            up.setTcpNoDelay(true);
            relays.execute(() -> pipe(up, c));
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = up.getOutputStream();
            String head;
            while ((head = readHead(in)) != null) {
                if (!secure && head.startsWith("CONNECT ")) {
                    c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    relay(tls.getSocketFactory().createSocket(c, in, true), true);
                    return;
                }
                if (secure) {
                    head = head.substring(0, head.length() - 2) + "X-Forwarded-Proto: https\r\n\r\n";
                }
                int eol = head.indexOf("\r\n");
                out.write((escapeRequestLine(eol < 0 ? head : head.substring(0, eol)) + (eol < 0 ? "" : head.substring(eol)))
                        .getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                long length = 0;
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-length:")) {
                        length = Long.parseLong(line.substring(15).trim());
                    }
                }
                byte[] buffer = new byte[8192];
                for (int n; length > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, length))) > 0; length -= n) {
                    out.write(buffer, 0, n);
                }
                out.flush();
            }
        } catch (IOException | RuntimeException ignored) {
            // the client or the server went away
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.close();
        } catch (IOException ignored) {
            // the other side closed
        }
    }

    /** The request head up to and including the blank line, bytes as ISO-8859-1 chars; null at end of stream. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b, tail = 0;
        while ((b = in.read()) >= 0) {
            if (head.size() == 0 && (b == '\r' || b == '\n')) {
                continue;
            }
            head.write(b);
            tail = tail << 8 | b;
            if (tail == 0x0D0A0D0A) {
                return new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    static String escapeRequestLine(String line) {
        int from = line.indexOf(' '), to = line.lastIndexOf(' ');
        if (from < 0 || to <= from) {
            return line;
        }
        String uri = line.substring(from + 1, to);
        StringBuilder out = new StringBuilder(line.substring(0, from + 1));
        for (int i = 0; i < uri.length(); i++) {
            char c = uri.charAt(i);
            boolean escape = c == '%' ? i + 2 >= uri.length() || hex(uri.charAt(i + 1)) < 0 || hex(uri.charAt(i + 2)) < 0
                    : c <= ' ' || c >= 0x7F || "\"<>\\^`{|}".indexOf(c) >= 0;
            out.append(escape ? String.format("%%%02X", (int) c & 0xFF) : String.valueOf(c));
        }
        return out.append(line.substring(to)).toString();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        host = (host == null ? String.valueOf(ex.getRequestURI().getHost()) : host).replaceAll(":\\d+$", "").toLowerCase();
        String path = ex.getRequestURI().getPath();
        boolean secure = "https".equals(ex.getRequestHeaders().getFirst("X-Forwarded-Proto"));
        try {
            Map<String, String> q = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), q);
            Map<String, String> form = new HashMap<>();
            try (InputStream body = ex.getRequestBody()) {
                parse(new String(readAll(body), StandardCharsets.ISO_8859_1), form);
            }
            for (Map.Entry<String, String> e : form.entrySet()) {
                // Volley form-encodes what EncodeUtils had already escaped, so these get one more decode.
                boolean escaped = e.getKey().matches("filter_projectName|projectName|leaveWords");
                q.put(e.getKey(), escaped ? unescape(e.getValue()) : e.getValue());
            }
            if (Boolean.getBoolean("backend.verbose")) {
                System.out.println("[backend] " + ex.getRequestMethod() + " " + host + path + " " + q);
            }
            Object answer;
            if (host.startsWith("img.") && host.endsWith(".example")) {
                byte[] png = catalog.image(path);
                if (png == null) {
                    throw new Fail(404, "图片不存在");
                }
                answer = new Raw("image/png", png);
            } else if (host.equals(TRADE) && path.startsWith(TRADE_PATH + "/")) {
                answer = trade(path.substring(TRADE_PATH.length()), q);
            } else if (host.equals(USER) || host.equals(NEWS)) {
                answer = user(path, "POST".equals(ex.getRequestMethod()), secure, q);
            } else if (host.equals(CMS)) {
                answer = cms(path, q);
            } else {
                throw new Fail(404, "未知的主机或路径");
            }
            if (answer instanceof Raw) {
                send(ex, 200, ((Raw) answer).type, ((Raw) answer).body);
            } else {
                json(ex, 200, wrap(host, answer));
            }
        } catch (Fail f) {
            json(ex, f.status, failure(host, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, failure(host, "服务器内部错误"));
        }
    }

    private Object wrap(String host, Object answer) {
        String msg = answer instanceof Said ? ((Said) answer).msg : "";
        Object payload = answer instanceof Said || answer == NOTHING ? null : answer;
        JSONObject out = new JSONObject(true);
        if (host.equals(TRADE)) {
            out.put("flag", "T");
            out.put("msg", msg);
            out.put("result", payload);
        } else if (host.equals(USER) || host.equals(NEWS)) {
            out.put("result", "success");
            out.put("msg", msg);
            out.put("entity", payload);
        } else {
            return answer;
        }
        return out;
    }

    private static Object failure(String host, String reason) {
        JSONObject out = new JSONObject(true);
        if (host.equals(TRADE)) {
            out.put("flag", "F");
        } else if (host.equals(USER) || host.equals(NEWS)) {
            out.put("result", "fail");
        }
        out.put("msg", reason);
        return out;
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8",
                JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- routes ----

    /** app.trade.example/projectInterface: flag style. */
    private Object trade(String path, Map<String, String> q) {
        switch (path) {
            case "/project/recommend/listProjects":
                return catalog.recommended();
            case "/project/listProjects":
                return catalog.list(q);
            case "/project/showCaaeData":
                return catalog.totals();
            case "/project/gzProjectsStatistics":
                return catalog.statistics(q);
            case "/project/viewProject":
                return catalog.detail(q.get("pid"));
            case "/project/availableUrl":
                return catalog.available(q);
            case "/project/initData":
                return catalog.levelOne();
            case "/project/initDataz":
                return catalog.capitalIndustries();
            case "/project/initDataTwo":
                return catalog.levelTwo(q.get("dataType"));
            case "/project/initOrgData":
                return catalog.organs();
            case "/operation/collection/query":
                return accounts.collected(q.get("userName"), q.get("projectId"));
            case "/operation/add":
                if ("1".equals(q.get("operType"))) {
                    accounts.collect(q.get("userName"), q.get("projectId"));
                } else if ("3".equals(q.get("operType"))) {
                    accounts.leave(q.get("userName"), q.get("projectId"), q.get("realName"), q.get("leaveWords"));
                } else {
                    throw new Fail("不支持的操作类型");
                }
                return NOTHING;
            case "/operation/cancle":
                accounts.cancel(q.get("userName"), q.get("projectId"));
                return NOTHING;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** userinterface.example and api.example: Y style. Passwords are taken over HTTPS only. */
    private Object user(String path, boolean post, boolean secure, Map<String, String> q) {
        String[] part = path.split("/");
        if (!secure && path.matches("/app/login|/app/register|/repwd|/app/repwd/[^/]+")) {
            throw new Fail("请使用HTTPS连接");
        }
        if (path.matches("/app/channel/[^/]+/contents")) {
            return catalog.news(part[3], q);
        } else if (path.matches("/app/user/[^/]+")) {
            if (!post) {
                return accounts.profile(part[3]);
            }
            accounts.saveProfile(part[3], q);
            return NOTHING;
        } else if (path.matches("/app/repwd/[^/]+")) {
            accounts.changePassword(part[3], q.get("origPasswd"), q.get("passwd"));
            return NOTHING;
        } else if (path.matches("/user/[^/]+/collections")) {
            return accounts.collections(part[2], q);
        } else if (path.matches("/user/[^/]+/messages")) {
            return accounts.messages(part[2], q);
        }
        switch (path) {
            case "/introduces":
                return catalog.exchangePage(q);
            case "/guest/introduce":
                return catalog.introduction(q.get("instCode"), q.get("instName"));
            case "/credits":
                return catalog.credits(q);
            case "/serialnum":
                return accounts.serial();
            case "/sendSMS":
                return new Said(accounts.sendSms(q.get("phonenum"), q.get("serialnum")));
            case "/checkSMS":
                accounts.checkSms(q.get("code"), q.get("serialnum"));
                return NOTHING;
            case "/app/register":
                accounts.register(q.get("username"), q.get("password"), q.get("phone"), q.get("vcode"), q.get("serialnum"));
                return NOTHING;
            case "/app/authCode":
                return new Raw("image/png", Pictures.captcha(accounts.newCaptcha(q.get("token")), random));
            case "/app/login":
                return accounts.login(q.get("username"), q.get("password"), q.get("token"), q.get("authCode"));
            case "/app/logout":
                accounts.logout(q.get("username"));
                return NOTHING;
            case "/repwd":
                accounts.resetPassword(q.get("phone"), q.get("passwd"));
                return NOTHING;
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    /** cms.example: bare payloads, the apk named by the app version, and the projects' source pages. */
    private Object cms(String path, Map<String, String> q) {
        switch (path) {
            case "/api/ad/getByType.jspx":
                return catalog.banners(q.get("type"));
            case "/projectList/appConfig/selectByType":
                return catalog.version(q.get("dPhone"));
            default:
                break;
        }
        JSONObject version = catalog.version("Android");
        if (path.equals(String.valueOf(version.getString("dAddress")).replaceFirst("^http://cms\\.example", ""))) {
            if (apk == null) {
                apk = Pictures.apk(version.getString("dValue"));
            }
            return new Raw("application/vnd.android.package-archive", apk);
        }
        byte[] page = path.matches("/project/[^/]+\\.html") ? catalog.sourcePage(path.substring(9, path.length() - 5)) : null;
        if (page == null) {
            throw new Fail(404, "页面不存在");
        }
        return new Raw("text/html; charset=utf-8", page);
    }

    // ---- parameters ----

    /**
     * Adds the pairs of a query string or form body. Values are %-decoded as UTF-8 bytes and '+' is
     * a space (URLEncoder's form); raw non-ASCII arrives as one char per byte and is taken as UTF-8.
     */
    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        boolean oneBytePerChar = s.chars().allMatch(c -> c < 0x100);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c == '+') {
                bytes.write(' ');
            } else if (oneBytePerChar) {
                bytes.write(c);
            } else {
                int cp = s.codePointAt(i);
                byte[] utf8 = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
                bytes.write(utf8, 0, utf8.length);
                i += Character.charCount(cp) - 1;
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Undoes EncodeUtils.encodeProjectName (% + space / ? # & = as %XX). */
    static String unescape(String s) {
        Matcher m = ENCODED.matcher(s);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        return m.appendTail(out).toString();
    }

    private static int hex(char c) {
        return Character.digit(c, 16);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static int number(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
