/*
 * Runs one of two blocking HTTP lookups for a latitude and longitude as a coroutine body, chosen
 * by kind. Kind 0 requests weather alerts through the AdsInitializer's OkHttp client and parses
 * the JSON with AdsInitializer.parseAlerts, falling back to an empty list on any failure. Kind 1
 * queries a weather-models endpoint, decodes the body with Gson and caches the model list per
 * rounded location in the WeatherModelsClient's cache map. create copies the job with a new
 * continuation and scope, and invoke runs that copy's body.
 */
package unnamed;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class WeatherFetchJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double lat;
    public final double lon;
    /**
     * 0 for the alerts fetch and any other value for the models fetch, fixed by which constructor
     * built the job.
     */
    public final int kind;
    public Object scope;
    /**
     * An AdsInitializer for kind 0 and a WeatherModelsClient otherwise; create and invokeSuspend
     * cast it according to kind.
     */
    public final Object target;

    public WeatherFetchJob(double d, double d2, AdsInitializer adsInitializer, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 0;
        this.lat = d;
        this.lon = d2;
        this.target = adsInitializer;
    }

    public WeatherFetchJob(WeatherModelsClient modelsClient, double d, double d2, Continuation continuation2) {
        super(2, continuation2);
        this.kind = 1;
        this.target = modelsClient;
        this.lat = d;
        this.lon = d2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both branches run a fresh copy built by create, so the receiving instance's own
                // scope is left untouched.
                return ((WeatherFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((WeatherFetchJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (this.kind) {
            case 0:
                WeatherFetchJob weatherFetchJob = new WeatherFetchJob(this.lat, this.lon, (AdsInitializer) this.target, continuation2);
                weatherFetchJob.scope = obj;
                return weatherFetchJob;
            default:
                WeatherFetchJob weatherFetchJob2 = new WeatherFetchJob((WeatherModelsClient) this.target, this.lat, this.lon, continuation2);
                weatherFetchJob2.scope = obj;
                return weatherFetchJob2;
        }
    }

    /** Runs the body at once (it never suspends), for the Kotlin callers that want the result directly. */
    public final Object run() {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // returned whenever the alerts can't be fetched or parsed
                Object emptyList = EmptyList.INSTANCE;
                CoroutineScope scope = (CoroutineScope) this.scope;
                // A failure carried in the resume value is rethrown here, before any network work
                // starts.
                ResultKt.throwOnFailure(obj);
                AdsInitializer adsInitializer = (AdsInitializer) this.target;
                Object result;
                try {
                    // The coordinates are concatenated as plain doubles, so lat 52.5 and lon 13.4
                    // put "lat=52.5&lon=13.4" in the query.
                    Request iv = new Request.Builder().url("https://first-host.example/alerts?lat=" + this.lat + "&lon=" + this.lon).get().build();
                    OkHttpClient b1 = (OkHttpClient) adsInitializer.client;
                    b1.getClass();
                    // execute blocks the calling thread until the response arrives.
                    Response fx = b1.newCall(iv).execute();
                    try {
                        // An unsuccessful status, a missing body or a null body string all give
                        // the empty list without parsing.
                        if (fx.isSuccessful()) {
                            ResponseBody g = fx.body();
                            if (g != null) {
                                String s = g.string();
                                if (s != null) {
                                    result = AdsInitializer.parseAlerts(adsInitializer, new JSONObject(s));
                                } else {
                                    result = emptyList;
                                }
                            } else {
                                result = emptyList;
                            }
                        } else {
                            result = emptyList;
                        }
                    } catch (Throwable e2) {
                        // On any throwable while reading or parsing, the response is closed first
                        // and the throwable is rethrown to the outer catch.
                        CloseableKt.closeFinally(fx, e2);
                        throw e2;
                    }
                    fx.close();
                } catch (Throwable e1) {
                    // Failures from building, executing, reading and parsing are all wrapped here
                    // instead of escaping to the caller.
                    result = new ThrowableResult(e1);
                }
                // When getFailure finds a failure, the empty list is returned instead of the
                // wrapper.
                return ResultWrapper.getFailure(result) == null ? result : emptyList;
            }
            default: {
                CoroutineScope scope = (CoroutineScope) this.scope;
                ResultKt.throwOnFailure(obj);
                double d = this.lat;
                double d2 = this.lon;
                WeatherModelsClient modelsClient = (WeatherModelsClient) this.target;
                StringBuilder sb = new StringBuilder();
                // The cache key rounds each coordinate to the nearest quarter degree: lat 52.37
                // becomes roundToInt(209.48) = 209, then 52.25, and lon 13.41 becomes 54 / 4 =
                // 13.5, giving "52.25,13.5,true", so nearby points share an entry.
                sb.append(MathKt.roundToInt(d * 4.0d) / 4.0d);
                sb.append(',');
                sb.append(MathKt.roundToInt(d2 * 4.0d) / 4.0d);
                sb.append(",true");
                String sb2 = sb.toString();
                LinkedHashMap c = (LinkedHashMap) modelsClient.cache;
                CachedModels p = (CachedModels) c.get(sb2);
                // cached entries stay valid for one hour
                if (p != null) {
                    // An expired entry is not removed here; it is only replaced if the new fetch
                    // returns a list.
                    if (System.currentTimeMillis() - p.timestamp < 3600000L) {
                        return p.models;
                    }
                }
                String concat = StringBuilderUtils.trimEnd("https://second-host.example", '/') + "/weather-models";
                HttpUrl q = null;
                try {
                    // An unparseable URL makes HttpUrl.get throw IllegalArgumentException; q then
                    // stays null and the method returns null without sending a request.
                    q = HttpUrl.get(concat);
                } catch (IllegalArgumentException unused) {
                }
                List list = null;
                if (q != null) {
                    HttpUrl.Builder g2 = q.newBuilder();
                    // The request carries the unrounded coordinates even though the cache key uses
                    // the rounded ones.
                    g2.addQueryParameter("lat", String.valueOf(d));
                    g2.addQueryParameter("lon", String.valueOf(d2));
                    g2.addQueryParameter("onlyLocal", "true");
                    HttpUrl req = g2.build();
                    Request httpReq = new Request.Builder().url(req).get().build();
                    Object result;
                    try {
                        OkHttpClient b12 = modelsClient.client;
                        b12.getClass();
                        Response fx2 = b12.newCall(httpReq).execute();
                        try {
                            // A non-2xx status is logged with its code and the full URL and yields
                            // null.
                            if (!fx2.isSuccessful()) {
                                Log.w("WeatherModelsApi", "fetchModels HTTP " + fx2.code() + " for " + req);
                                result = null;
                            } else {
                                ResponseBody g3 = fx2.body();
                                if (g3 != null) {
                                    String s2 = g3.string();
                                    if (s2 != null) {
                                        WeatherModelsResponse cfg = new Gson().fromJson(s2, TypeToken.get(WeatherModelsResponse.class));
                                        if (cfg != null) {
                                            result = cfg.getModels();
                                        } else {
                                            result = null;
                                        }
                                    } else {
                                        result = null;
                                    }
                                } else {
                                    result = null;
                                }
                            }
                        } catch (Throwable e2) {
                            CloseableKt.closeFinally(fx2, e2);
                            throw e2;
                        }
                        fx2.close();
                    } catch (Throwable e1) {
                        result = new ThrowableResult(e1);
                    }
                    // A failure is logged with its message; the instanceof test below then turns
                    // the wrapper into null.
                    Throwable b = ResultWrapper.getFailure(result);
                    if (b != null) {
                        Log.w("WeatherModelsApi", "fetchModels failed: " + b.getMessage());
                    }
                    list = (List) (!(result instanceof ThrowableResult) ? result : null);
                    // -1 in the log marks a null result, keeping it apart from an empty list of 0
                    // models.
                    int size = list != null ? list.size() : -1;
                    Log.i("WeatherModelsApi",
                            new StringBuilder("fetchModels lat=").append(d).append(" lon=").append(d2).append(" onlyLocal=true → ")
                            .append(size).append(" models").toString());
                    // Any non-null list is cached, an empty one included, so an empty answer also
                    // serves that key for the next hour.
                    if (list != null) {
                        c.put(sb2, new CachedModels(System.currentTimeMillis(), list));
                    }
                }
                // null comes back when the URL does not parse, the request fails, the status is
                // unsuccessful or the body is missing or decodes to null.
                return list;
            }
        }
    }
}
