package standin;

import java.io.File;

/**
 * Starts the stand-in servers (see StandIn for how the app reaches them).
 * From a test: StandInMain.start() once per JVM; it takes the proxy port from -Dhttps.proxyPort or
 * a free one, and sets https/http.proxyHost/Port for the JVM (read on every connection). The JVM
 * must already trust the certificate: -Djavax.net.ssl.trustStore=target/standin/trust.p12
 * -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12.
 * As a process: java -cp target/test-classes standin.StandInMain [port] (default 18443); it prints
 * the JVM flags the app's JVM needs.
 * Certificates: -Dstandin.keystore (default target/standin/server.p12); when missing they are made
 * by stubs/server/gen-certs.sh (keytool) next to it.
 */
public final class StandInMain {
  private static StandIn running;

  public static synchronized StandIn start() throws Exception {
    if (running != null) return running;
    String ks = keystore();
    Integer fixed = Integer.getInteger("https.proxyPort");
    running = new StandIn(ks, "changeit".toCharArray(), fixed == null ? 0 : fixed, new Routes());
    String p = String.valueOf(running.proxyPort());
    System.setProperty("https.proxyHost", "127.0.0.1");
    System.setProperty("https.proxyPort", p);
    System.setProperty("http.proxyHost", "127.0.0.1");
    System.setProperty("http.proxyPort", p);
    return running;
  }

  static String keystore() throws Exception {
    String ks = System.getProperty("standin.keystore", "target/standin/server.p12");
    if (!new File(ks).isFile()) {
      String script = System.getProperty("standin.home", "stubs/server") + "/gen-certs.sh";
      Process pr = new ProcessBuilder("sh", script, new File(ks).getParent()).inheritIO().start();
      if (pr.waitFor() != 0) throw new IllegalStateException("gen-certs.sh failed");
    }
    return ks;
  }

  public static void main(String[] args) throws Exception {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 18443;
    String ks = keystore();
    StandIn s = new StandIn(ks, "changeit".toCharArray(), port, new Routes());
    String trust = new File(new File(ks).getParent(), "trust.p12").getAbsolutePath();
    System.out.println("stand-in ready proxy=127.0.0.1:" + s.proxyPort());
    System.out.println("JVM flags: -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + s.proxyPort()
        + " -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.proxyPort()
        + " -Djavax.net.ssl.trustStore=" + trust + " -Djavax.net.ssl.trustStorePassword=changeit -Djavax.net.ssl.trustStoreType=PKCS12");
    Thread.currentThread().join();
  }
}
