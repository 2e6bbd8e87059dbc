package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import cn.com.alledex.baselibrary.net.UrlInterface;

/**
 * Stand-in for the app's backend (the *.php endpoints under UrlInterface.baseUrl, its pictures, the
 * update package and the web pages the app opens). It listens on 127.0.0.1 as the proxy of the JVM
 * proxy settings (http.proxyHost/Port, https.proxyHost/Port): it answers absolute-form http requests,
 * and a CONNECT to the API host with TLS of its own (the key tools/backend-tls.sh makes, a
 * certificate for that host alone) around the same requests. CONNECT to other hosts is refused.
 */
public class BackendServer {

    private static final String TLS_PASSWORD = "stand-in";

    private final HttpServer server;
    private final ServerSocket proxy;
    private final SSLContext tls;
    private final ExecutorService executor;
    private final ExecutorService pipes;
    final BackendApi api;
    private final JsonObject seed;
    // pictures served under /img/: placeholders (made on first request), uploads and QR codes
    private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
    private final Map<String, Integer> placeholderColors = new HashMap<>();
    private int uploadCount;

    private BackendServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        in.close();
        collectPictureNames(seed, new HashSet<Integer>());
        api = new BackendApi(this, seed);
        tls = tlsContext();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        executor = Executors.newFixedThreadPool(4, r -> daemon(r, "backend"));
        pipes = Executors.newCachedThreadPool(r -> daemon(r, "backend-proxy"));
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        pipes.execute(this::acceptConnections);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.parseInt(args[0]));
        System.out.println("backend listening on 127.0.0.1:" + s.port());
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return proxy.getLocalPort();
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
        executor.shutdownNow();
        pipes.shutdownNow();
    }

    /** The last SMS code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (api) {
            String[] c = api.smsCodes.get(phone);
            return c == null ? null : c[0];
        }
    }

    // Read access to the stored state (copies; JSON keys as the endpoints take them).
    public List<JsonObject> members() {
        synchronized (api) {
            return new ArrayList<>(api.members);
        }
    }

    public List<JsonObject> messages() {
        synchronized (api) {
            return new ArrayList<>(api.messages);
        }
    }

    public List<JsonObject> signUps() {
        synchronized (api) {
            return new ArrayList<>(api.signUps);
        }
    }

    public List<JsonObject> feedback() {
        synchronized (api) {
            return new ArrayList<>(api.feedback);
        }
    }

    /** Profiles (register.php) by member_id. */
    public Map<String, JsonObject> profiles() {
        synchronized (api) {
            return new LinkedHashMap<>(api.profiles);
        }
    }

    /** Followed brand ids (jump_id) by member_id. */
    public Map<String, List<String>> follows() {
        synchronized (api) {
            Map<String, List<String>> copy = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : api.follows.entrySet()) {
                copy.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            return copy;
        }
    }

    // ---------- the proxy in front of the server ----------

    private static SSLContext tlsContext() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/tls.p12")) {
            if (in == null) {
                throw new IOException("no backend/tls.p12 on the class path (tools/backend-tls.sh makes it in the build)");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, TLS_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, TLS_PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            // sets up the TLS classes now: the JDK's cannot set up their EC groups once Robolectric has
            // made Conscrypt the first security provider (as in the start, which runs this before it)
            context.createSSLEngine();
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private void acceptConnections() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pipes.execute(() -> proxy(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** Hands a client's connection to the server: as it comes, or inside TLS after a CONNECT to the API host. */
    private void proxy(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String line = readLine(in);
            if (line.startsWith("CONNECT ")) {
                while (!readLine(in).isEmpty()) {
                    // the CONNECT request's headers
                }
                boolean apiHost = line.split(" ")[1].equals(URI.create(UrlInterface.baseUrl).getHost() + ":443");
                client.getOutputStream().write((apiHost ? "HTTP/1.1 200 Connection established\r\n\r\n"
                        : "HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                if (!apiHost) {
                    client.close();
                    return;
                }
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client,
                        client.getInetAddress().getHostAddress(), client.getPort(), true);
                secure.setUseClientMode(false);
                pipe(secure, new byte[0]);
            } else {
                pipe(client, (line + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException e) {
            close(client);
        }
    }

    /** Copies the client's bytes (after the ones already read) to the server and its answers back. */
    private void pipe(Socket client, byte[] read) throws IOException {
        Socket inner = new Socket();
        inner.connect(server.getAddress());
        inner.getOutputStream().write(read);
        pipes.execute(() -> copy(inner, client));
        copy(client, inner);
    }

    private static void copy(Socket from, Socket to) {
        byte[] chunk = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(chunk)) > 0; ) {
                out.write(chunk, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.append((char) c);
            }
        }
        return line.toString();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getPath() == null ? "/" : uri.getPath();
            String last = path.substring(path.lastIndexOf('/') + 1);
            if (path.startsWith("/img/") && pictureBytes(last) != null) {
                send(ex, 200, contentType(last), pictureBytes(last));
            } else if (path.startsWith("/download/") && last.equals(BackendApi.s(seed.getAsJsonObject("app_version"), "file"))) {
                // an empty zip archive stands in for the package
                send(ex, 200, "application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
            } else if (BackendApi.ENDPOINTS.contains(last)) {
                Map<String, String> params = new HashMap<>();
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> fileNames = new HashMap<>();
                parseForm(uri.getRawQuery(), params);
                readBody(ex, params, files, fileNames);
                JsonObject answer;
                synchronized (api) {
                    answer = api.call(last, params, files, fileNames);
                }
                send(ex, 200, "application/json;charset=utf-8", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && !path.startsWith("/img/") && !path.startsWith("/download/")) {
                send(ex, 200, "text/html;charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private String page(String path) {
        String key = path.contains("/yh/") ? "yh" : path.contains("/ys/") ? "ys" : "default";
        JsonObject p = seed.getAsJsonObject("pages").getAsJsonObject(key);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + BackendApi.s(p, "title") + "</title></head><body><h3>"
                + BackendApi.s(p, "title") + "</h3><p>" + BackendApi.s(p, "body") + "</p></body></html>";
    }

    // ---------- request parsing ----------

    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files, Map<String, String> fileNames) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        byte[] body = buf.toByteArray();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            parseMultipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), params, files, fileNames);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseMultipart(byte[] body, byte[] delim, Map<String, String> params, Map<String, byte[]> files, Map<String, String> fileNames) {
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = headers.indexOf(";" + key + "=\"");
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------- pictures ----------

    /** Full URL of a picture on the API host. */
    static String pictureUrl(String name) {
        return name == null || name.isEmpty() ? "" : UrlInterface.baseUrl + "img/" + name;
    }

    private void collectPictureNames(JsonElement e, Set<Integer> used) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectPictureNames(m.getValue(), used);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collectPictureNames(c, used);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().endsWith(".png") && !placeholderColors.containsKey(e.getAsString())) {
            // a distinct colour per picture name
            int i = placeholderColors.size();
            int rgb;
            do {
                rgb = java.awt.Color.HSBtoRGB((i * 0.618034f) % 1f, 0.45f + 0.15f * (i % 3), 0.95f - 0.12f * ((i / 3) % 4)) & 0xffffff;
                i += 7;
            } while (!used.add(rgb));
            placeholderColors.put(e.getAsString(), rgb);
        }
    }

    private byte[] pictureBytes(String name) {
        byte[] b = pictures.get(name);
        Integer rgb = placeholderColors.get(name);
        if (b == null && rgb != null) {
            boolean square = name.startsWith("logo") || name.startsWith("industry");
            BufferedImage img = new BufferedImage(square ? 120 : 360, square ? 120 : 200, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    img.setRGB(x, y, rgb);
                }
            }
            b = png(img);
            pictures.put(name, b);
        }
        return b;
    }

    private static byte[] png(BufferedImage img) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        return n.endsWith(".png") ? "image/png" : n.endsWith(".gif") ? "image/gif" : n.endsWith(".webp") ? "image/webp"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    /** Stores an uploaded picture and returns its URL. */
    String storeUpload(byte[] data, String fileName) {
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = "upload_" + (++uploadCount) + ext;
        pictures.put(name, data);
        return pictureUrl(name);
    }

    /** Draws a QR code of the text as a PNG under the name and returns its URL. */
    String storeQr(String name, String text) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, hints);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < m.getHeight(); y++) {
                for (int x = 0; x < m.getWidth(); x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
                }
            }
            pictures.put(name, png(img));
            return pictureUrl(name);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    /** URL of the update package. */
    static String downloadUrl(String file) {
        return UrlInterface.baseUrl + "download/" + file;
    }
}
