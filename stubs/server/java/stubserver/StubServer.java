/*
 * Runs one loopback HTTP server per JVM and routes the JVM's plain and https traffic to it by
 * setting the proxy and trust-store system properties; start creates the server on its first call
 * only but sets the HTTP proxy properties on every call, and post calls start before each request.
 * Each handled request is logged to requests as host/path plus its form, with body fields
 * overriding query fields of the same name, and is then answered by answer, which runs
 * synchronized over the shared written map. That lookup takes, in order, a JSON held in written
 * under this host and path (or path.json), the file itself, the file with .json, and the zipped
 * folder for a .zip path. A path containing .., an IOException or no match ends in 404 with no
 * body. reset clears the held JSON and the request log but leaves the server running.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for every host the app talks to: the app's server, the template resource server and
 * the image host. It listens on loopback and is reached as the JVM's HTTP proxy, so it answers
 * each request by its host and path from stubs/server/data/&lt;host&gt;/&lt;path&gt; (or
 * &lt;path&gt;.json). A request for X.zip where the folder X exists gets that folder zipped. A
 * route with a &lt;path&gt;.writes file ("&lt;target file&gt; &lt;key&gt;") merges its posted
 * form fields into that key ("." for the top) of the target's JSON, kept in memory until reset.
 */
public class StubServer {
    private static HttpServer server;
    private static final File DATA = new File(System.getProperty("stub.data", "stubs/server/data"));
    private static final Map<String, JsonObject> written = new HashMap<>();
    private static final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::handle);
            server.start();
            startTls();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("http.nonProxyHosts", "");
        return port;
    }

    /**
     * https:// URLs (the image host) come as CONNECT to a second port: the tunnel is ended here
     * with a certificate made for the hosts in the data folder, which the JVM is set to trust,
     * and the plain requests inside go on to the HTTP server. The certificate is made once per
     * JVM, since the JVM's default trust is read once.
     */
    private static void startTls() throws IOException {
        String made = System.getProperty("stub.keystore");
        File store = made != null ? new File(made) : new File(System.getProperty("java.io.tmpdir"), "stubserver-" + System.nanoTime() + ".p12");
        try {
            if (made == null) {
                StringBuilder names = new StringBuilder("SAN=dns:localhost");
                File[] hosts = DATA.listFiles(File::isDirectory);
                for (File host : hosts == null ? new File[0] : hosts) names.append(",dns:").append(host.getName());
                Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                        "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=stub", "-ext", names.toString(),
                        "-validity", "3650", "-storetype", "PKCS12", "-keystore", store.getPath(),
                        "-storepass", "stubpass", "-keypass", "stubpass").redirectErrorStream(true).start();
                readAll(keytool.getInputStream());
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
                store.deleteOnExit();
                System.setProperty("stub.keystore", store.getPath());
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store.toPath())) {
                keys.load(in, "stubpass".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "stubpass".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            ServerSocket tunnels = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "stubpass");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("https.proxyHost", tunnels.getInetAddress().getHostAddress());
            System.setProperty("https.proxyPort", String.valueOf(tunnels.getLocalPort()));
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket client = tunnels.accept();
                        new Thread(() -> tunnel(client, tls)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "stubserver-tls");
            accept.setDaemon(true);
            accept.start();
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private static void tunnel(Socket client, SSLContext tls) {
        try {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c == -1) throw new IOException("tunnel closed");
                head.append((char) c);
            }
            String[] target = head.toString().split(" ")[1].split(":");
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket inside = (SSLSocket) tls.getSocketFactory().createSocket(client, target[0], Integer.parseInt(target[1]), true);
            inside.setUseClientMode(false);
            Socket plain = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
            Thread back = new Thread(() -> pump(plain, inside));
            back.setDaemon(true);
            back.start();
            pump(inside, plain);
        } catch (IOException | RuntimeException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void pump(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        }
        try {
            from.close();
            to.close();
        } catch (IOException ignored) {
        }
    }

    public static synchronized void reset() {
        written.clear();
        requests.clear();
    }

    public static List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** A test's or a run's own call, through the proxy like the app's. */
    public static String post(String url, Map<String, String> form) throws IOException {
        start();
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (body.length() > 0) body.append('&');
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceAll(":\\d+$", "");
        String path = uri.getPath().replaceAll("^/+|/+$", "");
        Map<String, String> form = parseForm(uri.getRawQuery());
        form.putAll(parseForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
        requests.add(host + "/" + path + (form.isEmpty() ? "" : "?" + form));
        byte[] body;
        try {
            body = answer(host, path, form);
        } catch (IOException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static synchronized byte[] answer(String host, String path, Map<String, String> form) throws IOException {
        File dir = new File(DATA, host);
        if (path.contains("..")) return null;
        File writes = new File(dir, path + ".writes");
        if (writes.isFile()) {
            String[] target = new String(Files.readAllBytes(writes.toPath()), StandardCharsets.UTF_8).trim().split("\\s+");
            JsonObject json = json(dir, target[0]);
            JsonElement into = target[1].equals(".") ? json : json.get(target[1]);
            if (into == null || !into.isJsonObject()) json.add(target[1], into = new JsonObject());
            for (Map.Entry<String, String> e : form.entrySet()) into.getAsJsonObject().addProperty(e.getKey(), e.getValue());
        }
        String key = host + "/" + path;
        if (written.containsKey(key)) return written.get(key).toString().getBytes(StandardCharsets.UTF_8);
        if (written.containsKey(key + ".json")) return written.get(key + ".json").toString().getBytes(StandardCharsets.UTF_8);
        File file = new File(dir, path);
        if (file.isFile()) return Files.readAllBytes(file.toPath());
        File jsonFile = new File(dir, path + ".json");
        if (jsonFile.isFile()) return Files.readAllBytes(jsonFile.toPath());
        File folder = new File(dir, path.replaceAll("\\.zip$", ""));
        if (path.endsWith(".zip") && folder.isDirectory()) return zip(folder);
        return null;
    }

    private static JsonObject json(File dir, String target) throws IOException {
        String key = dir.getName() + "/" + target;
        JsonObject json = written.get(key);
        if (json == null) {
            json = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, target).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            written.put(key, json);
        }
        return json;
    }

    private static byte[] zip(File folder) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            addToZip(zip, folder, "");
        }
        return bytes.toByteArray();
    }

    private static void addToZip(ZipOutputStream zip, File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) return;
        java.util.Arrays.sort(files);
        for (File f : files) {
            if (f.isDirectory()) {
                addToZip(zip, f, prefix + f.getName() + "/");
            } else {
                zip.putNextEntry(new ZipEntry(prefix + f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
    }

    private static Map<String, String> parseForm(String raw) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return form;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Runs the server on its own and prints the port; the start command uses it in-process. */
    public static void main(String[] args) throws Exception {
        System.out.println("stub server on port " + start());
        Thread.currentThread().join();
    }
}
