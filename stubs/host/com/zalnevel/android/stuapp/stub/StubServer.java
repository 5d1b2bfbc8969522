/*
 * Stand-in for the app's HTTP server (not part of the app): https://api.example/ and the other
 * http://….example/ addresses the app loads avatars, pages and the update from. It holds its state
 * in memory, seeded from seed.json (test classpath root, i.e. stubs/host/seed.json), and answers
 * by path whatever the host, as the app reaches it as an HTTP proxy (http.proxyHost/Port) and, for
 * https, as an HTTPS proxy (https.proxyHost/Port) that tunnels to its TLS side. The API answers over
 * https only; its key and certificate (api.example) are made by the JDK's keytool at start.
 * Seed passwords are PasswordEncryptor's form (lowercase MD5 hex) of "123456".
 */
package com.zalnevel.android.stuapp.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    // whole numbers read back as Long in user(phone)'s map
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** A 16x16 green PNG served for avatars and covers nobody uploaded. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mNQv7+AJMQwqmFUw/DVAADf26YQOGQqlgAAAABJRU5ErkJggg==");

    private static final int APK_SIZE = 256 * 1024;

    private final HttpServer server;
    private HttpsServer secure;
    private ServerSocket tunnel;
    private final Random random = new Random();

    // state, rebuilt from the seed by reset()
    private List<JsonObject> users, teachers, classes, courses, tasks, results, messages, credits;
    private JsonObject version;
    private final Map<String, Integer> tokens = new HashMap<>();      // token -> user id
    private final Map<String, String> codes = new HashMap<>();        // phone -> last SMS code made
    private final Map<String, byte[]> uploads = new HashMap<>();      // path -> uploaded avatar bytes
    private int nextUserId;
    private long loadedAt;
    private volatile boolean downloadFails;
    private volatile boolean apiFails;

    private StubServer(HttpServer server) {
        this.server = server;
    }

    /** Binds 127.0.0.1 on free ports, loads the seed, and points the JVM's HTTP and HTTPS proxies at it. */
    public static StubServer start() {
        try {
            InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
            HttpServer http = HttpServer.create(loopback, 0);
            StubServer stub = new StubServer(http);
            stub.reset();
            http.createContext("/", stub::handle);
            http.start();
            stub.secure = HttpsServer.create(loopback, 0);
            stub.secure.setHttpsConfigurator(new HttpsConfigurator(keyForApiHost()));
            stub.secure.createContext("/", stub::handle);
            stub.secure.start();
            stub.tunnel = tunnelTo(stub.secure.getAddress().getPort());
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(stub.port()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(stub.tunnel.getLocalPort()));
            return stub;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
    }

    /** The TLS side's key and a self-signed certificate for api.example, made by the JDK's keytool. */
    private static SSLContext keyForApiHost() throws Exception {
        File store = File.createTempFile("stub-key", ".p12");
        store.delete();
        store.deleteOnExit();
        char[] password = "stubkey".toCharArray();
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", new String(password),
                "-alias", "api", "-keyalg", "RSA", "-dname", "CN=api.example", "-ext", "SAN=dns:api.example", "-validity", "30")
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        // sets the JDK's TLS up now: once Robolectric puts Conscrypt first, it no longer can
        context.createSSLEngine();
        return context;
    }

    /** The HTTPS proxy: answers each CONNECT, whatever the host, and joins the connection to the TLS side's port. */
    private static ServerSocket tunnelTo(int port) throws IOException {
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> join(client, port));
                } catch (IOException closed) {
                    // stop()
                }
            }
        });
        return proxy;
    }

    private static void join(Socket client, int port) {
        try (Socket app = client; Socket tls = new Socket(InetAddress.getLoopbackAddress(), port)) {
            InputStream in = app.getInputStream();
            // the CONNECT request ends with an empty line
            for (int b, last = 0; (b = in.read()) >= 0 && !(b == '\n' && last == '\n'); ) {
                if (b != '\r') last = b;
            }
            app.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            Thread up = daemon(() -> pipe(in, tls));
            pipe(tls.getInputStream(), app);
            up.join();
        } catch (IOException | InterruptedException ignored) {
            // either side went away
        }
    }

    private static void pipe(InputStream in, Socket to) {
        try {
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // either side went away
        }
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Drops all changes and reloads the seed. */
    public synchronized void reset() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) throw new IllegalStateException("seed.json not on the classpath");
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        loadedAt = now();
        users = list(seed, "users");
        teachers = list(seed, "teachers");
        classes = list(seed, "classes");
        courses = list(seed, "courses");
        tasks = list(seed, "tasks");
        results = list(seed, "results");
        messages = list(seed, "messages");
        credits = list(seed, "credits");
        version = seed.getAsJsonObject("version");
        tokens.clear();
        codes.clear();
        uploads.clear();
        downloadFails = false;
        apiFails = false;
        nextUserId = 1;
        for (JsonObject u : users) {
            tokens.put(str(u, "token"), num(u, "id"));
            nextUserId = Math.max(nextUserId, num(u, "id") + 1);
        }
        // seed times are relative to now, so deadlines and dates keep their state whenever it runs
        for (JsonObject t : tasks) t.addProperty("deadline", loadedAt + 3600L * num(t, "deadlineInHours"));
        for (JsonObject m : messages) m.addProperty("sendTime", loadedAt - 60L * num(m, "minutesAgo"));
        for (JsonObject c : credits) c.addProperty("timeTaken", loadedAt - 86400L * num(c, "daysAgo"));
    }

    // ---- read-only accessors for tests ----

    /** The last SMS code made for a phone (sign-up or reset), or null. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * The stored user with that phone as a map, or null: id, phone, pwd (the stored digest), token (the
     * fixed seed token), realName, sex, avatar, credit, classIds, defClassId (0: no class), ...
     */
    public synchronized Map<String, Object> user(String phone) {
        JsonObject u = userByPhone(phone);
        Type type = new TypeToken<Map<String, Object>>() { }.getType();
        return u == null ? null : GSON.fromJson(u, type);
    }

    public synchronized boolean isTokenValid(String token) {
        return tokens.containsKey(token);
    }

    /** Sets the version application/getnewestversion answers. */
    public synchronized void setVersion(int verCode) {
        version.addProperty("verCode", verCode);
    }

    /** Makes downloads of the update file fail (HTTP 404) until reset(). */
    public void failDownloads() {
        downloadFails = true;
    }

    /** Makes the API's answers fail (HTTP 500) until reset(). */
    public void failApi() {
        apiFails = true;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "" : path.replaceFirst("^/+", "");
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), params, files);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), params);
            }
            String lower = path.toLowerCase();
            byte[] upload;
            synchronized (this) {
                upload = uploads.get(path);
            }
            if (upload != null) {
                send(ex, 200, "image/jpeg", upload);
            } else if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
                send(ex, 200, "image/png", PLACEHOLDER_PNG);
            } else if (lower.endsWith(".apk") && downloadFails) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (lower.endsWith(".apk")) {
                byte[] apk = new byte[APK_SIZE];
                random.nextBytes(apk);
                send(ex, 200, "application/vnd.android.package-archive", apk);
            } else {
                JsonObject answer;
                synchronized (this) {
                    answer = api(path, params, files);
                }
                if (answer != null && !(ex instanceof HttpsExchange)) {
                    send(ex, 403, "text/plain", "https only".getBytes(StandardCharsets.UTF_8));
                } else if (answer != null && apiFails) {
                    send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
                } else if (answer != null) {
                    send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", htmlPage(ex.getRequestURI().getHost(), path).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    /** multipart/form-data: text parts go to params, parts with a filename to files. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF after the delimiter
            int headersEnd = indexOf(body, headerEnd, start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
            Matcher name = Pattern.compile("[;\\s]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    files.put(name.group(1), data);
                } else {
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Any non-API path: a small page; course pages can go back through the app's zhiniuApp.goback(). */
    private synchronized String htmlPage(String host, String path) {
        String title = "知牛学习";
        String body = "<p>" + host + "/" + path + "</p>";
        if (path.startsWith("course/")) {
            for (JsonObject c : courses) {
                if (path.equals("course/" + num(c, "id"))) {
                    title = str(c, "wkName");
                    body = "<p>老师：" + str(c, "wkCreatorName") + "</p>";
                }
            }
            body += "<a id=\"back\" href=\"javascript:zhiniuApp.goback()\">返回</a>"
                    + "<script>function onPageUnbind(){}</script>";
        } else if (path.startsWith("feedback")) {
            title = "意见反馈";
            body = "<form><textarea name=\"content\"></textarea><button>提交</button></form>";
        } else if (path.startsWith("about")) {
            title = "关于我们";
            body = "<p>知牛学习 学生版</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    // ---- API ----

    /** The JSON answer for an API path, or null when the path is not an API one. */
    private JsonObject api(String path, Map<String, String> p, Map<String, byte[]> files) {
        switch (path) {
            case "login/do": {
                JsonObject u = userByPhone(p.get("userName"));
                if (u == null) return fail("107", "用户不存在");
                if (!str(u, "pwd").equals(p.get("pwd"))) return fail("105", "密码错误");
                return ok(userData(u, newToken(u)));
            }
            case "register/validatephone": {
                String phone = p.get("phone");
                if (!isMobile(phone)) return fail("105", "手机号码错误");
                if (userByPhone(phone) != null) return fail("101", "手机号已被使用");
                return ok(map("code", newCode(phone)));
            }
            case "register/do": {
                String phone = p.get("phone");
                if (userByPhone(phone) != null) return fail("101", "手机号已被使用");
                if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) return fail("103", "验证码不正确");
                JsonObject u = new JsonObject();
                int id = nextUserId++;
                u.addProperty("id", id);
                u.addProperty("phone", phone);
                u.addProperty("pwd", p.get("pwd"));
                u.addProperty("realName", "");
                u.addProperty("sex", 1);
                u.addProperty("znnumber", String.valueOf(10000000 + id));
                u.addProperty("credit", 0);
                u.addProperty("defClassId", 0);
                u.add("classIds", new JsonArray());
                users.add(u);
                return ok(userData(u, newToken(u)));
            }
            case "user/sendsmscode": {
                String phone = p.get("phone");
                if (!isMobile(phone)) return fail("105", "手机号码错误");
                // a phone is known once registered, or once a sign-up code was asked for it
                if (userByPhone(phone) == null && !codes.containsKey(phone)) return fail("107", "手机号未注册");
                return ok(map("code", newCode(phone)));
            }
            case "user/checksmscode": {
                String phone = p.get("phone");
                if (userByPhone(phone) == null) return fail("107", "手机号未注册");
                if (p.get("code") == null || !p.get("code").equals(codes.get(phone))) return fail("103", "验证码不正确");
                return ok(map("phone", phone));
            }
            case "user/setnewpwd": {
                JsonObject u = userByPhone(p.get("phone"));
                if (u == null) return fail("105", "手机号未注册");
                u.addProperty("pwd", p.get("newpwd"));
                return ok(map("userId", str(u, "id")));
            }
            case "application/getnewestversion":
                return ok(map("verCode", str(version, "verCode"), "description", str(version, "description"),
                        "downloadUrl", str(version, "downloadUrl")));
            default:
                break;
        }
        if (!isSignedApi(path)) return null;
        String token = p.get("token");
        JsonObject u = token == null ? null : userById(tokens.getOrDefault(token, -1));
        if (u == null) return fail("401", "请重新登录");
        int uid = num(u, "id");
        switch (path) {
            case "logout/do":
                tokens.remove(token);
                return ok(map("userId", String.valueOf(uid)));
            case "user/modifypwd":
                if (!str(u, "pwd").equals(p.get("pwd"))) return fail("108", "原密码错误");
                u.addProperty("pwd", p.get("newpwd"));
                return ok(map("userId", String.valueOf(uid)));
            case "user/getinfo":
                return ok(userData(u, token));
            case "user/saveinfo":
                u.addProperty("realName", p.get("realName"));
                u.addProperty("sex", parseInt(p.get("sex")));
                return ok(map("realName", str(u, "realName"), "sex", str(u, "sex")));
            case "useravatar/upload": {
                byte[] image = files.get("avatar");
                if (image == null || image.length == 0) return fail("400", "没有图片");
                String thumb = "upload/avatar/" + uid + "_" + UUID.randomUUID().toString().substring(0, 8) + ".jpg";
                uploads.put(thumb, image);
                u.addProperty("avatar", thumb);
                return ok(map("thumbPath", thumb));
            }
            case "messages":
                return page(messagesOf(uid), p);
            case "message/getlastone": {
                // the newest unread message, else the newest one
                JsonObject last = null;
                for (JsonObject m : messagesOf(uid)) {
                    if (last == null || (num(m, "isChecked") == 0 && num(last, "isChecked") != 0)) last = m;
                }
                return last == null ? result("empty") : ok(message(last));
            }
            case "message/getunreadcount": {
                return ok(map("count", String.valueOf(unreadCount(uid))));
            }
            case "message/setchecked": {
                for (JsonObject m : messages) {
                    if (num(m, "userId") == uid && String.valueOf(num(m, "msgId")).equals(p.get("msgId"))) {
                        m.addProperty("isChecked", 1);
                        return ok(map("msgId", str(m, "msgId")));
                    }
                }
                return fail("404", "消息不存在");
            }
            case "user/getcreditdetails": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject c : credits) {
                    if (num(c, "userId") == uid) list.add(pick(c, "timeTaken", "descripts"));
                }
                list.sort(Comparator.comparingLong((JsonObject c) -> c.get("timeTaken").getAsLong()).reversed());
                return page(list, p);
            }
            default:
                return learnTaskOrClassApi(path, p, u);
        }
    }

    private static boolean isSignedApi(String path) {
        return path.startsWith("user/") || path.startsWith("useravatar/") || path.startsWith("message")
                || path.startsWith("logout/") || path.startsWith("learntask/") || path.startsWith("weike/")
                || path.startsWith("class/");
    }

    private JsonObject learnTaskOrClassApi(String path, Map<String, String> p, JsonObject u) {
        int uid = num(u, "id");
        int classId = num(u, "defClassId");
        switch (path) {
            case "learntask/getremind": {
                if (classId == 0) return result("notjoinclass");
                List<JsonObject> all = tasksOf(classId, uid);
                if (all.isEmpty()) return result("empty");
                JsonArray open = new JsonArray();
                int reward = 0;
                for (JsonObject t : all) {
                    if (num(t, "progress") < 100) open.add(t);
                    reward += num(t, "creditAcquired");
                }
                if (open.size() == 0) {
                    JsonObject answer = result("complete");
                    answer.add("data", map("reward", String.valueOf(reward)));
                    return answer;
                }
                JsonObject answer = result("ok");
                answer.add("dataList", open);
                return answer;
            }
            case "learntask/list":
                return page(tasksOf(classId, uid), p);
            case "learntask/getcmpstatus": {
                List<JsonObject> all = tasksOf(classId, uid);
                int open = 0;
                for (JsonObject t : all) if (num(t, "progress") < 100) open++;
                return ok(map("total", String.valueOf(all.size()), "uncompletedNum", String.valueOf(open)));
            }
            case "learntask/getbyid": {
                for (JsonObject t : tasks) {
                    if (String.valueOf(num(t, "id")).equals(p.get("learnTaskId"))) {
                        JsonObject task = task(t, uid);
                        JsonArray contents = new JsonArray();
                        for (JsonElement cid : t.getAsJsonArray("courseIds")) {
                            contents.add(course(courseById(cid.getAsInt()), t, uid));
                        }
                        task.add("contents", contents);
                        return ok(task);
                    }
                }
                return fail("404", "任务不存在");
            }
            case "weike/list": {
                List<JsonObject> list = new ArrayList<>();
                List<Integer> seen = new ArrayList<>();
                for (JsonObject t : tasks) {
                    if (num(t, "classId") != classId) continue;
                    for (JsonElement cid : t.getAsJsonArray("courseIds")) {
                        if (seen.contains(cid.getAsInt())) continue;
                        seen.add(cid.getAsInt());
                        list.add(course(courseById(cid.getAsInt()), t, uid));
                    }
                }
                return page(list, p);
            }
            default:
                return classApi(path, p, u);
        }
    }

    private JsonObject classApi(String path, Map<String, String> p, JsonObject u) {
        int uid = num(u, "id");
        JsonArray mine = u.getAsJsonArray("classIds");
        switch (path) {
            case "class/join": {
                JsonObject c = null;
                for (JsonObject each : classes) {
                    if (str(each, "code").equals(p.get("classCode"))) c = each;
                }
                if (c == null) return fail("201", "班级码不存在");
                if (!contains(mine, num(c, "id"))) mine.add(num(c, "id"));
                // the first class joined becomes the default one
                if (num(u, "defClassId") == 0) u.addProperty("defClassId", num(c, "id"));
                return ok(map("id", str(c, "id"), "name", str(c, "name"), "code", str(c, "code")));
            }
            case "class/setdefault": {
                JsonObject c = classById(parseInt(p.get("classId")));
                if (c == null || !contains(mine, num(c, "id"))) return fail("202", "不是该班级成员");
                u.addProperty("defClassId", num(c, "id"));
                return ok(map("id", str(c, "id"), "name", str(c, "name"), "code", str(c, "code")));
            }
            case "class/getmyclasses": {
                JsonArray list = new JsonArray();
                for (JsonElement id : mine) {
                    JsonObject c = pick(classById(id.getAsInt()), "id", "name", "code");
                    c.addProperty("isDefault", id.getAsInt() == num(u, "defClassId") ? 1 : 0);
                    list.add(c);
                }
                if (list.size() == 0) return result("empty");
                JsonObject answer = result("ok");
                answer.add("dataList", list);
                return answer;
            }
            case "class/getmembers": {
                JsonObject c = classById(parseInt(p.get("classId")));
                if (c == null) return fail("201", "班级不存在");
                JsonObject data = pick(c, "id", "name", "code");
                data.addProperty("isDefault", num(c, "id") == num(u, "defClassId") ? 1 : 0);
                JsonArray teacherList = new JsonArray();
                for (JsonElement tid : c.getAsJsonArray("teacherIds")) {
                    JsonObject t = pick(teacherById(tid.getAsInt()), "realName", "subjects");
                    t.addProperty("avatar", url(str(teacherById(tid.getAsInt()), "avatar")));
                    t.addProperty("isCreator", tid.getAsInt() == num(c, "creatorId") ? 1 : 0);
                    teacherList.add(t);
                }
                data.add("teachers", teacherList);
                data.add("students", toArray(studentsOf(num(c, "id"))));
                return ok(data);
            }
            case "class/getcredittop": {
                JsonObject c = classById(parseInt(p.get("classId")));
                if (c == null) return fail("201", "班级不存在");
                List<JsonObject> ranking = studentsOf(num(c, "id"));
                ranking.sort(Comparator.comparingInt((JsonObject s) -> num(s, "credit")).reversed());
                int own = classCredit(num(c, "id"), uid), others = 0, passed = 0;
                for (JsonObject s : ranking) {
                    if (num(s, "id") == uid) continue;
                    others++;
                    if (num(s, "credit") < own) passed++;
                }
                JsonObject data = map("total", String.valueOf(own), "exceedRate", String.valueOf(others == 0 ? 100 : passed * 100 / others));
                data.add("ranking", toArray(ranking));
                return ok(data);
            }
            default:
                return null;
        }
    }

    // ---- records as the app reads them ----

    private JsonObject userData(JsonObject u, String token) {
        JsonObject data = pick(u, "id", "phone", "realName", "sex", "avatar", "znnumber", "schoolName", "grade", "credit", "defClassId");
        JsonObject c = classById(num(u, "defClassId"));
        data.addProperty("classId", c == null ? 0 : num(c, "id"));
        data.addProperty("className", c == null ? "" : str(c, "name"));
        data.addProperty("unreadCount", unreadCount(num(u, "id")));
        data.addProperty("token", token);
        return data;
    }

    /** The class's students; credit is the coins each got from that class's tasks. */
    private List<JsonObject> studentsOf(int classId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : users) {
            if (contains(s.getAsJsonArray("classIds"), classId)) {
                JsonObject student = pick(s, "id", "realName", "sex");
                student.addProperty("avatar", url(str(s, "avatar")));
                student.addProperty("credit", classCredit(classId, num(s, "id")));
                list.add(student);
            }
        }
        return list;
    }

    private int classCredit(int classId, int uid) {
        int sum = 0;
        for (JsonObject t : tasks) {
            JsonObject r = resultOf(uid, num(t, "id"));
            if (num(t, "classId") == classId && r != null) sum += num(r, "creditAcquired");
        }
        return sum;
    }

    /** The class's tasks with the student's own progress, newest deadline first. */
    private List<JsonObject> tasksOf(int classId, int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : tasks) {
            if (classId != 0 && num(t, "classId") == classId) list.add(task(t, uid));
        }
        list.sort(Comparator.comparingLong((JsonObject t) -> t.get("deadline").getAsLong()).reversed());
        return list;
    }

    private JsonObject task(JsonObject t, int uid) {
        JsonObject data = pick(t, "id", "name", "subjectName", "aim", "reward", "deadline");
        JsonObject r = resultOf(uid, num(t, "id"));
        int progress = r == null ? 0 : num(r, "progress");
        data.addProperty("progress", progress);
        data.addProperty("remaintime", progress == 100 ? 0 : t.get("deadline").getAsLong() - now());
        for (String key : new String[] {"creditAcquired", "aheadOfTime", "exceedRate", "extraCredits"}) {
            data.addProperty(key, r == null || !r.has(key) ? 0 : r.get(key).getAsLong());
        }
        data.addProperty("comments", r == null ? "" : str(r, "comments"));
        JsonObject teacher = teacherById(num(t, "creatorId"));
        data.addProperty("creatorName", str(teacher, "realName"));
        data.addProperty("creatorAvatar", url(str(teacher, "avatar")));
        return data;
    }

    private JsonObject course(JsonObject c, JsonObject task, int uid) {
        JsonObject data = pick(c, "wkName", "wkCreatorName", "coverPath", "playUrl");
        JsonObject r = resultOf(uid, num(task, "id"));
        JsonObject done = r == null ? null : r.getAsJsonObject("courseProgress");
        String key = str(c, "id");
        data.addProperty("progress", done != null && done.has(key) ? done.get(key).getAsInt() : 0);
        data.addProperty("learnTaskName", str(task, "name"));
        return data;
    }

    private List<JsonObject> messagesOf(int uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (num(m, "userId") == uid) list.add(message(m));
        }
        list.sort(Comparator.comparingLong((JsonObject m) -> m.get("sendTime").getAsLong()).reversed());
        return list;
    }

    private static JsonObject message(JsonObject m) {
        return pick(m, "msgId", "msgType", "msgContent", "msgParams", "sendTime", "isChecked");
    }

    private int unreadCount(int uid) {
        int count = 0;
        for (JsonObject m : messages) {
            if (num(m, "userId") == uid && num(m, "isChecked") == 0) count++;
        }
        return count;
    }

    // ---- lookups ----

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) if (str(u, "phone").equals(phone)) return u;
        return null;
    }

    private JsonObject userById(int id) {
        return byId(users, "id", id);
    }

    private JsonObject teacherById(int id) {
        return byId(teachers, "id", id);
    }

    private JsonObject classById(int id) {
        return byId(classes, "id", id);
    }

    private JsonObject courseById(int id) {
        return byId(courses, "id", id);
    }

    private JsonObject resultOf(int uid, int taskId) {
        for (JsonObject r : results) {
            if (num(r, "userId") == uid && num(r, "taskId") == taskId) return r;
        }
        return null;
    }

    private static JsonObject byId(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) if (num(o, key) == id) return o;
        return null;
    }

    private String newToken(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, num(u, "id"));
        return token;
    }

    private String newCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    // ---- envelope and JSON helpers ----

    private static JsonObject result(String result) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        return o;
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject o = result("ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(String errcode, String errmsg) {
        JsonObject o = result("fail");
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        return o;
    }

    /** Page p (from 1) of size s: ok with dataList, or empty past the end. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> p) {
        int page = Math.max(1, parseInt(p.get("p")));
        int size = Math.max(1, parseInt(p.get("s")));
        int from = (page - 1) * size;
        if (from >= all.size()) return result("empty");
        JsonObject o = result("ok");
        o.add("dataList", toArray(all.subList(from, Math.min(all.size(), from + size))));
        return o;
    }

    /** A map of string values, as the app reads maps. */
    private static JsonObject map(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) o.add(key, from.get(key).deepCopy());
        }
        return o;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        for (JsonObject o : list) array.add(o);
        return array;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) list.add(e.getAsJsonObject().deepCopy());
        return list;
    }

    private static boolean contains(JsonArray ids, int id) {
        for (JsonElement e : ids) if (e.getAsInt() == id) return true;
        return false;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** Other people's avatars go out as full addresses (the app only completes the user's own). */
    private static String url(String path) {
        return path.isEmpty() || path.startsWith("http://") ? path : "http://api.example/" + path;
    }

    private static boolean isMobile(String phone) {
        return phone != null && phone.matches("^(13|14|15|17|18)\\d{9}$");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
