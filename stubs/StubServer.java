// Stands in for the app's servers, reached as an HTTP proxy: the kindergarten API (api.host.example
// /kindergarten/app/*), the update check (updates.example/up/v2/app/version) and the files they name
// (/files/<name>). State is read from <dataDir>/data.json (default stubs/data) and kept in memory.
// Run: java stubs/StubServer.java <port> [dataDir]; in-process: StubServer.start(port, dataDir).
package stubs;

import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.charset.*;
import java.nio.file.Files;
import java.security.*;
import java.util.*;
import java.util.concurrent.*;

public class StubServer {
    static final Charset UTF8 = StandardCharsets.UTF_8;
    static final List<String> OPS = List.of("login", "personMessage", "querySource", "scanEWM", "lookSource", "updateUserHistory");
    final HttpServer http;
    final File dir;
    final String base;
    final Map<String, Object> accounts, books, qrcodes, wares, ver;
    final Map<String, String> owner = new HashMap<>(), current = new HashMap<>();
    final Set<String> replaced = new HashSet<>(), files = new HashSet<>();
    final SecureRandom rnd = new SecureRandom();
    /** Update check: latest versionCode, minimum supported one, and the versions it knows (tests may change them). */
    public volatile int latestVersion, minVersion;
    public final Set<Integer> knownVersions = ConcurrentHashMap.newKeySet();

    StubServer(int port, File dataDir) throws IOException {
        dir = dataDir != null ? dataDir : new File(new File("stubs/data").isDirectory() ? "stubs/data" : "data");
        Map<String, Object> d = m(new Json(new String(Files.readAllBytes(new File(dir, "data.json").toPath()), UTF8)).all());
        base = (String) d.get("fileBase");
        accounts = m(d.get("accounts")); books = m(d.get("books")); qrcodes = m(d.get("qrcodes"));
        wares = m(d.get("coursewares")); ver = m(d.get("version"));
        latestVersion = num(ver.get("latest")); minVersion = num(ver.get("minimum"));
        for (Object v : list(ver.get("known"))) knownVersions.add(num(v));
        files.add((String) ver.get("apk"));
        for (Object a : accounts.values()) files.add((String) m(a).get("head_portrait"));
        for (Object b : books.values()) files.add((String) m(b).get("book_pic"));
        for (Object c : wares.values()) { files.add((String) m(c).get("song_path")); files.add((String) m(c).get("source_path")); }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        http.start();
    }

    public static StubServer start(int port, File dataDir) throws IOException { return new StubServer(port, dataDir); }
    public int port() { return http.getAddress().getPort(); }
    public void stop() { http.stop(0); ((ExecutorService) http.getExecutor()).shutdownNow(); }
    /** Sets latest and minimum versionCode of the update check; both become known versions. */
    public void setVersions(int latest, int minimum) {
        latestVersion = latest; minVersion = minimum; knownVersions.add(latest); knownVersions.add(minimum);
    }

    /** The account's play history as held, newest first (tests may take a courseware out of it). */
    public synchronized List<Object> history(String account) { return list(m(accounts.get(account)).get("history")); }

    public static void main(String[] a) throws IOException {
        System.out.println("stub listening on " + start(Integer.parseInt(a[0]), a.length > 1 ? new File(a[1]) : null).port());
    }

    void handle(HttpExchange x) throws IOException {
        try {
            String p = x.getRequestURI().getPath(), how = x.getRequestMethod();
            if (p.startsWith("/files/") && how.matches("GET|HEAD")) { file(x, p.substring(7)); return; }
            boolean upd = p.equals("/up/v2/app/version");
            if (!how.equals("POST") || !upd && !p.startsWith("/kindergarten/app/")) { send(x, 404, "text/plain", "not found"); return; }
            Object body;
            try { body = new Json(new String(x.getRequestBody().readAllBytes(), UTF8)).all(); } catch (RuntimeException e) { body = null; }
            Map<String, Object> b = body instanceof Map ? m(body) : null, r;
            synchronized (this) { r = upd ? version(b) : api(p.substring(18), b); }
            send(x, 200, "application/json; charset=utf-8", Json.write(r));
        } catch (RuntimeException e) {
            send(x, 500, "text/plain", String.valueOf(e));
        }
    }

    void file(HttpExchange x, String name) throws IOException {
        File f = new File(dir, name);
        if (name.contains("/") || !files.contains(name) || !f.isFile()) { send(x, 404, "text/plain", "not found"); return; }
        String type = switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "lrc" -> "text/plain; charset=utf-8"; case "png" -> "image/png"; case "wav" -> "audio/wav";
            case "mp4" -> "video/mp4"; case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream"; };
        send(x, 200, type, Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange x, int code, String type, Object data) throws IOException {
        byte[] d = data instanceof byte[] ? (byte[]) data : ((String) data).getBytes(UTF8);
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(code, head ? -1 : d.length);
        if (!head) x.getResponseBody().write(d);
        x.close();
    }

    Map<String, Object> version(Map<String, Object> b) {
        int v = b == null ? Integer.MIN_VALUE : num(b.get("version")), last = latestVersion;
        int status = v == last ? 1 : v > last || !knownVersions.contains(v) ? 0 : v >= minVersion ? 2 : 3;
        return obj("status", status, "url", base + ver.get("apk"), "version", last,
                "remark", URLEncoder.encode(((String) ver.get("remark")).replace("{v}", "" + last), UTF8));
    }

    Map<String, Object> api(String op, Map<String, Object> b) {
        boolean known = OPS.contains(op);
        if (b == null) return state(known ? "101" : "100");
        if (op.equals("login")) {
            Object acc = b.get("account"), pw = b.get("password");
            if (!(acc instanceof String) || !(pw instanceof String)) return state("101");
            Map<String, Object> a = m(accounts.get(acc));
            if (a == null) return state("104");
            if (!md5((String) a.get("password")).equalsIgnoreCase((String) pw)) return state("105");
            byte[] r = new byte[16];
            rnd.nextBytes(r);
            String code = hex(r), old = current.put((String) acc, code);
            if (old != null) replaced.add(old);
            owner.put(code, (String) acc);
            return obj("state", "100", "is_complete", a.getOrDefault("is_complete", 1), "loginCode", code);
        }
        Object code = b.get("loginCode");
        if (replaced.contains(code)) return state("112");
        String who = owner.get(code);
        if (who == null) return code == null && !known ? state("100") : state("108");
        Map<String, Object> a = m(accounts.get(who));
        List<Object> mine = list(a.get("books")), hist = list(a.get("history")), out = new ArrayList<>();
        switch (op) {
            case "personMessage":
                return obj("state", "100", "user", obj("nick", a.get("nick"), "kindergarten", a.get("kindergarten"),
                        "head_portrait", base + a.get("head_portrait"), "user_type", a.get("user_type")));
            case "querySource":
                for (Object id : mine) {
                    Map<String, Object> k = m(books.get(id));
                    out.add(obj("book_id", id, "book_name", k.get("book_name"), "book_pic", base + k.get("book_pic")));
                }
                return obj("state", "100", "list", out);
            case "scanEWM":
                Object book = qrcodes.get(b.get("ewm"));
                if (book == null) return state("106");
                if (!mine.contains(book)) mine.add(book);
                return obj("state", "100", "user_type", a.get("user_type"));
            case "lookSource":
                for (Object id : hist) {
                    Map<String, Object> c = m(wares.get(id)), e = obj("courseware_id", id);
                    for (String k : List.of("courseware_name", "courseware_type", "node_name", "remark")) e.put(k, c.get(k));
                    String song = (String) c.get("song_path");
                    e.put("song_path", song.isEmpty() ? "" : base + song);
                    e.put("source_path", base + c.get("source_path"));
                    out.add(e);
                }
                return obj("state", "100", "list", out);
            case "updateUserHistory":
                Object id = b.get("courseware_id");
                if (!wares.containsKey(id)) return state("106");
                hist.remove(id);
                hist.add(0, id);
        }
        return state("100");
    }

    static Map<String, Object> state(String s) { return obj("state", s); }
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }
    @SuppressWarnings("unchecked") static Map<String, Object> m(Object o) { return (Map<String, Object>) o; }
    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return (List<Object>) o; }
    static int num(Object o) {
        try { return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim()); }
        catch (NumberFormatException e) { return Integer.MIN_VALUE; }
    }
    static String hex(byte[] d) { return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d)); }
    static String md5(String s) {
        try { return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(UTF8))); }
        catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    /** Minimal JSON reader and writer. */
    static final class Json {
        final String s;
        int i;
        Json(String s) { this.s = s; }
        Object all() { Object v = val(); if (ws() != 0) throw err(); return v; }
        RuntimeException err() { return new IllegalArgumentException("bad json at " + i); }
        char ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }
        boolean eat(char c) { if (ws() != c) return false; i++; return true; }
        void need(char c) { if (!eat(c)) throw err(); }
        Object val() {
            char c = ws();
            if (eat('{')) {
                Map<String, Object> o = new LinkedHashMap<>();
                if (!eat('}')) {
                    do { if (ws() != '"') throw err(); String k = str(); need(':'); o.put(k, val()); } while (eat(','));
                    need('}');
                }
                return o;
            }
            if (eat('[')) {
                List<Object> l = new ArrayList<>();
                if (!eat(']')) { do l.add(val()); while (eat(',')); need(']'); }
                return l;
            }
            if (c == '"') return str();
            for (String w : List.of("true", "false", "null"))
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int st = i;
            while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            try { return Long.valueOf(n); } catch (NumberFormatException e) { return Double.valueOf(n); }
        }
        String str() {
            StringBuilder b = new StringBuilder();
            for (i++; ; ) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') { b.append(c); continue; }
                c = s.charAt(i++);
                int k = "nrtbf".indexOf(c);
                if (c == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(k >= 0 ? "\n\r\t\b\f".charAt(k) : c);
            }
        }
        static String write(Object o) {
            StringJoiner j = new StringJoiner(",", o instanceof Map ? "{" : "[", o instanceof Map ? "}" : "]");
            if (o instanceof Map<?, ?> mp) mp.forEach((k, v) -> j.add(write(String.valueOf(k)) + ":" + write(v)));
            else if (o instanceof Collection<?> c) c.forEach(e -> j.add(write(e)));
            else if (o instanceof String str) {
                StringBuilder b = new StringBuilder("\"");
                for (char c : str.toCharArray())
                    b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
                return b.append('"').toString();
            } else return String.valueOf(o);
            return j.toString();
        }
    }
}
