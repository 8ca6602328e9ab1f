/*
 * Collects HTTP client settings with fixed defaults: interceptor lists, a dispatcher, a connection
 * pool, redirect and retry flags, proxy, cookie, DNS, pinning and socket-factory defaults,
 * connection specs, protocols and timeouts. Most fields are final, so only the non-final ones can
 * change after construction. The two setters convert a duration and store it as the connect or
 * read timeout.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;

public final class ClientBuilder {
    public AnalyticsTracker cache;
    public final ArrayList networkInterceptors;
    public final ArrayList interceptors = new ArrayList();
    public RequestDispatcher dispatcher = new RequestDispatcher();
    public final ZipErrors connectionPool = new ZipErrors(6);
    public final boolean followRedirects = true;
    public final boolean followSslRedirects = true;
    public final AuthHandler authenticator = AuthHandler.NONE;
    public boolean retryOnConnectionFailure = true;
    public boolean fastFallback = true;
    public final PathFactory proxy = PathFactory.DEFAULT;
    public final CookiePolicy cookieJar = CookiePolicy.EMPTY;
    public CacheStore internalCache = null;
    /**
     * Reads authenticator, so that field must stay declared above this one; both hold
     * AuthHandler.NONE.
     */
    public final AuthHandler proxyAuthenticator = authenticator;
    public final SocketFactory socketFactory = SocketFactory.getDefault();
    public RouteHistory routeDatabase = null;
    public final List connectionSpecs = HttpClientConfig.DEFAULT_CONNECTION_SPECS;
    public final List protocols = HttpClientConfig.DEFAULT_PROTOCOLS;
    public final HostResolver dns = HostResolver.DEFAULT;
    public final PinningPolicy certificatePinner = PinningPolicy.DEFAULT;
    /**
     * All three timeouts start at 10000; the write timeout is final and has no setter.
     */
    public int connectTimeout = 10000;
    public int readTimeout = 10000;
    public final int writeTimeout = 10000;

    public ClientBuilder() {
        TimeZone utc = InternalUtils.UTC;
        this.networkInterceptors = new ArrayList();
    }

    // Timeout is given in seconds.
    public final void setConnectTimeout(long j) {
        this.connectTimeout = InternalUtils.durationToMillis(j);
    }

    // Timeout is given in seconds.
    public final void setReadTimeout(long j) {
        this.readTimeout = InternalUtils.durationToMillis(j);
    }
}
