package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands for the network between the app and its weather, map, place and wallpaper servers.
 * A loopback HTTP proxy: the app's JVM gets https.proxyHost/Port (and http.*) pointing here, so
 * HttpURLConnection, Volley and OkHttp send "CONNECT host:443"; the socket is spliced to an
 * HttpsServer on an ephemeral loopback port that ends TLS with the keytool certificate made by
 * gen-certs.sh (every stand-in host in its SAN, trusted by the app's JVM through
 * javax.net.ssl.trustStore). Plain "GET http://host/..." goes to a plain HttpServer. The URLs in
 * the app stay as written; nothing is resolved by DNS on the client side.
 */
public final class StandIn implements Closeable {

  /** One request as the routes see it: virtual host, path and decoded query parameters. */
  public static final class Req {
    public final String host, method, path, query;
    public final Map<String, String> params = new LinkedHashMap<>();

    Req(String host, String method, String path, String query) {
      this.host = host; this.method = method; this.path = path; this.query = query;
      if (query != null) {
        for (String pair : query.split("&")) {
          if (pair.isEmpty()) continue;
          int eq = pair.indexOf('=');
          String k = eq < 0 ? pair : pair.substring(0, eq);
          String v = eq < 0 ? "" : pair.substring(eq + 1);
          params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
      }
    }

    public String get(String name) { return params.get(name); }

    @Override public String toString() {
      return method + " https://" + host + path + (query == null ? "" : "?" + query);
    }
  }

  /** An answer: status, content type, body. */
  public static final class Resp {
    public final int status; public final String contentType; public final byte[] body;

    public Resp(int status, String contentType, byte[] body) {
      this.status = status; this.contentType = contentType; this.body = body;
    }

    public static Resp json(int status, String json) {
      return new Resp(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
  }

  public interface Handler { Resp handle(Req r) throws IOException; }

  /** Every request served, for tests to check what reached the stand-in. */
  public final List<String> seen = new CopyOnWriteArrayList<>();
  /** Set by a test only: answers first (an error path's reply); a null answer leaves it to the routes. */
  public volatile Handler override;
  private final Handler handler;
  private final HttpsServer https;
  private final HttpServer plain;
  private final ServerSocket proxy;
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t;
  });
  private volatile boolean closed;

  /** proxyPort 0 takes a free port. */
  public StandIn(String keyStore, char[] pass, int proxyPort, Handler handler) throws Exception {
    this.handler = handler;
    InetAddress lo = InetAddress.getLoopbackAddress();
    KeyStore ks = KeyStore.getInstance("PKCS12");
    try (InputStream in = new FileInputStream(keyStore)) { ks.load(in, pass); }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
    kmf.init(ks, pass);
    // Inside a Robolectric JVM Conscrypt is provider #1; SunJSSE's engine would then break for the
    // JVM's life (its NamedGroup init gets Conscrypt's EC parameters), so TLS ends in Conscrypt.
    // Started from a test's @BeforeClass, Robolectric may install Conscrypt only afterwards: take it
    // from the class path then, whenever it is there.
    Provider conscrypt = Security.getProvider("Conscrypt");
    if (conscrypt == null) {
      try {
        conscrypt = (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
      } catch (ReflectiveOperationException | LinkageError e) {
        conscrypt = null; // a plain JVM: SunJSSE
      }
    }
    String tls = System.getProperty("standin.tlsProvider");
    SSLContext ctx = tls != null ? SSLContext.getInstance("TLS", tls)
        : conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS", "SunJSSE");
    ctx.init(kmf.getKeyManagers(), null, null);

    https = HttpsServer.create(new InetSocketAddress(lo, 0), 64);
    https.setHttpsConfigurator(new HttpsConfigurator(ctx));
    https.createContext("/", this::serve);
    https.setExecutor(pool);
    https.start();
    plain = HttpServer.create(new InetSocketAddress(lo, 0), 64);
    plain.createContext("/", this::serve);
    plain.setExecutor(pool);
    plain.start();

    proxy = new ServerSocket();
    proxy.setReuseAddress(true);
    proxy.bind(new InetSocketAddress(lo, proxyPort), 64);
    pool.execute(this::acceptLoop);
  }

  public int proxyPort() { return proxy.getLocalPort(); }

  private void serve(HttpExchange ex) throws IOException {
    try (ex) {
      String host = ex.getRequestHeaders().getFirst("Host");
      if (host == null) host = ex.getRequestURI().getHost();
      if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
      ex.getRequestBody().readAllBytes();
      Req r = new Req(host, ex.getRequestMethod(), ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery());
      seen.add(r.toString());
      Resp resp;
      try {
        Handler first = override;
        resp = first == null ? null : first.handle(r);
        if (resp == null) resp = handler.handle(r);
      } catch (RuntimeException e) {
        resp = Resp.json(500, "{\"cod\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
      }
      ex.getResponseHeaders().set("Content-Type", resp.contentType);
      ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
      if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
    }
  }

  private void acceptLoop() {
    while (!closed) {
      try {
        Socket c = proxy.accept();
        pool.execute(() -> tunnel(c));
      } catch (IOException e) {
        if (!closed) e.printStackTrace();
      }
    }
  }

  // Reads the proxy request head, then splices bytes both ways to the TLS or the plain server.
  private void tunnel(Socket client) {
    try (client) {
      InputStream in = client.getInputStream();
      byte[] head = readHead(in);
      if (head == null) return;
      String first = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
      boolean connect = first.regionMatches(true, 0, "CONNECT ", 0, 8);
      int target = connect ? https.getAddress().getPort() : plain.getAddress().getPort();
      try (Socket up = new Socket(InetAddress.getLoopbackAddress(), target)) {
        OutputStream cout = client.getOutputStream();
        if (connect) {
          cout.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
          cout.flush();
        } else {
          up.getOutputStream().write(head);
        }
        pool.execute(() -> pipe(up, client));
        pipe(client, up);
      }
    } catch (IOException ignored) {
      // the client went away
    }
  }

  // Up to and including CRLFCRLF, byte by byte so no body bytes are consumed.
  private static byte[] readHead(InputStream in) throws IOException {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    int state = 0, c;
    while ((c = in.read()) >= 0) {
      b.write(c);
      state = (c == '\r' && (state == 0 || state == 2)) ? state + 1
          : (c == '\n' && (state == 1 || state == 3)) ? state + 1 : 0;
      if (state == 4) return b.toByteArray();
      if (b.size() > 65536) return null;
    }
    return null;
  }

  private static void pipe(Socket from, Socket to) {
    byte[] buf = new byte[16384];
    try {
      InputStream in = from.getInputStream();
      OutputStream out = to.getOutputStream();
      int n;
      while ((n = in.read(buf)) >= 0) { out.write(buf, 0, n); out.flush(); }
    } catch (IOException ignored) {
    } finally {
      try { to.shutdownOutput(); } catch (IOException ignored) { }
    }
  }

  @Override public void close() {
    closed = true;
    try { proxy.close(); } catch (IOException ignored) { }
    https.stop(0);
    plain.stop(0);
    pool.shutdownNow();
  }
}
