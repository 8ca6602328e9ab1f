/*
 * At class load, builds the USER_AGENT string from the package name, version name and code, the
 * library tag, the Android SDK level and the first supported ABI. It also builds REQUEST_CONFIG, a
 * client configuration whose dispatcher has maxRequests set to 20. Both are static and shared by
 * every user of the class.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.maplibre.android.MapLibre;

public final class UserAgentProvider implements ClientProvider {

    public static final String USER_AGENT;

    public static final HttpClientConfig REQUEST_CONFIG;

    public HttpCall settings;

    static {
        Context applicationContext = MapLibre.getApplicationContext();
        String appInfo;
        try {
            PackageInfo packageInfo = applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0);
            appInfo = applicationContext.getPackageName() + "/" + packageInfo.versionName + " (" + packageInfo.versionCode
                    + ")";
        } catch (Exception e) {
            ErrorReporter.report(e);
            appInfo = "";
        }
        String userAgent = appInfo + " MapLibre Android/11.12.0 (f457c2e0193) Android/" + Build.VERSION.SDK_INT + " ("
                + Build.SUPPORTED_ABIS[0] + ")";
        // Characters outside printable ASCII are replaced with '?'
        int length = userAgent.length();
        int i = 0;
        // Nothing is copied while every code point is in 32 to 126. At the first one outside that
        // range, the prefix is copied and the rest is rebuilt code point by code point, so a
        // surrogate pair such as an emoji becomes a single '?'.
        while (i < length) {
            int codePoint = userAgent.codePointAt(i);
            if (codePoint > 31 && codePoint < 127) {
                i += Character.charCount(codePoint);
                continue;
            }
            TextBuffer buffer = new TextBuffer();
            buffer.writeUtf8(0, i, userAgent);
            int nextCodePoint;
            for (; i < length; i += Character.charCount(nextCodePoint)) {
                nextCodePoint = userAgent.codePointAt(i);
                buffer.writeCodePoint(nextCodePoint > 31 && nextCodePoint < 127 ? nextCodePoint : 63);
            }
            userAgent = buffer.readUtf8();
            break;
        }
        USER_AGENT = userAgent;
        ClientBuilder builder = new ClientBuilder();
        RequestDispatcher dispatcher = new RequestDispatcher();
        synchronized (dispatcher) {
            dispatcher.maxRequests = 20;
        }
        RequestDispatcher.update(dispatcher, null, null, null, 7);
        builder.dispatcher = dispatcher;
        REQUEST_CONFIG = new HttpClientConfig(builder);
    }
}
