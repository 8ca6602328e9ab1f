package unnamed;

import android.content.ClipData;
import android.database.Cursor;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;

import com.android.billingclient.api.Purchase;
import com.android.volley.Response;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.airqualitymeter.AirQualityMeterActivity;
import com.lanbelor.interior.location.ManualLocationActivity;
import com.lanbelor.interior.model.AqmResponse;
import com.lanbelor.interior.onboarding.OnboardingActivity;
import com.lanbelor.interior.weatherradar.MapTilerActivity;
import com.lanbelor.interior.weatherradar.WindParticleOverlayView;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves many single-method callbacks. `target` is cast in each method to the type that
 * callback expects, and `kind` picks the behaviour where one method serves several cases. A target
 * of the wrong type fails with ClassCastException only when the callback fires.
 */
public final class CallbackRouter implements u10, Response.Listener, s3, OnSuccessListener, hp2, SuccessContinuation, mc2, qc0, Continuation, q11, ee2, c41, vg3, vn1, is0, pc3, OnCompleteListener {
    public final int kind;
    public final Object target;

    public CallbackRouter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final Object runTask(Object obj) {
        List list = (List) this.target;
        final mv0 client = (mv0) obj;
        // briefly takes the queue lock before scheduling
        synchronized (client.d.a) {
        }
        // The caller gets the task at once. It completes only through the source handed to the
        // scheduled work.
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        client.d.b(new x6(client, list, taskCompletionSource, 13));
        return taskCompletionSource.getTask();
    }

    /**
     * Used by kind 16 of e(). The provider is checked while holding the component's monitor.
     */
    private final void checkResult(uo2 provider) {
        final zt0 component = (zt0) this.target;
        synchronized (component) {
            if (provider.get() == null) {
                component.O();
                throw null;
            }
            throw new ClassCastException();
        }
    }

    @Override
    public void onPurchasesUpdated(com.android.billingclient.api.BillingResult billingResult, List list) {
        BillingHelper billingHelper = (BillingHelper) this.target;
        billingResult.getClass();
        PurchaseEvent message = PurchaseEvent.PURCHASE_FAILED;
        int result = billingResult.getResponseCode();
        // Code 0 counts as success only with a non-null list. Each purchase is recorded as owned
        // before the whole list is acknowledged. Code 1 is a cancellation, and anything else stays
        // a failure.
        if (result == 0 && list != null) {
            for (Purchase purchase : (List<Purchase>) list) {
                purchase.getClass();
                billingHelper.addOwnedPurchase(purchase);
            }
            billingHelper.acknowledgePurchases(list);
            message = PurchaseEvent.PURCHASE_COMPLETE;
        } else if (result == 1) {
            message = PurchaseEvent.PURCHASE_CANCELLED;
        }
        BillingHelper.postEvent$default(billingHelper, message, billingResult.getDebugMessage(), billingResult.getResponseCode(), 8);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 12:
                return runTask(obj);
            default:
                final FirebaseFirestore firestore = (FirebaseFirestore) this.target;
                final rf asyncQueue = (rf) obj;
                mv0 client;
                // The settings fields are read under firestore.i so the client is built from one
                // consistent set.
                synchronized (firestore.i) {
                    aa0 databaseId = firestore.c;
                    String persistenceKey = firestore.d;
                    firestore.h.getClass();
                    firestore.h.getClass();
                    va databaseInfo = new va(19, databaseId, persistenceKey, false);
                    client = new mv0(firestore.b, databaseInfo, firestore.e, firestore.f, asyncQueue, firestore.j, (j00) firestore.a.apply(firestore.h));
                }
                return client;
        }
    }

    @Override
    public void b(Object obj) {
        WeatherAlertSettingsFragment weatherAlertSettingsFragment = (WeatherAlertSettingsFragment) this.target;
        // The flag is stored as the text "true" or "false". Turning it off also unchecks the
        // switch so it matches the stored state.
        if ((Boolean) obj) {
            LanbeLorApp app = LanbeLorApp.instance;
            Preferences preferences = Preferences.getInstance();
            preferences.setAlertsEnabled("true");
            weatherAlertSettingsFragment.scheduleWeatherWorker();
            return;
        }
        LanbeLorApp app = LanbeLorApp.instance;
        Preferences preferences = Preferences.getInstance();
        preferences.setAlertsEnabled("false");
        weatherAlertSettingsFragment.cancelWeatherWorkers();
        FragmentAlertSettingsBinding binding = weatherAlertSettingsFragment.binding;
        binding.getClass();
        binding.alertSwitch.setChecked(false);
    }

    @Override
    public void c(File file) {
        ArrayList ruleTasks = (ArrayList) this.target;
        file.getClass();
        Map modelNames = q62.m;
        HashMap tensors = null;
        if (!u50.a.contains(du3.class)) {
            try {
                InputStream fileInputStream = new FileInputStream(file);
                int available = fileInputStream.available();
                DataInputStream dataInputStream = new DataInputStream(fileInputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // A file shorter than its header, or one that fails to read or parse, leaves
                // tensors null.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        JSONObject shapes = new JSONObject(new String(bytes, 4, headerLength, zt.a));
                        JSONArray names = shapes.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int index = 0; index < length; index++) {
                            keys[index] = names.getString(index);
                        }
                        // Data is laid out in sorted key order, not JSON order. Changing this sort
                        // shifts every tensor offset.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap parsed = new HashMap();
                        boolean complete = true;
                        for (int index = 0; index < length; index++) {
                            String key = keys[index];
                            if (key != null) {
                                JSONArray shape = shapes.getJSONArray(key);
                                int dimensions = shape.length();
                                int[] shapeValues = new int[dimensions];
                                int count = 1;
                                for (int dimension = 0; dimension < dimensions; dimension++) {
                                    shapeValues[dimension] = shape.getInt(dimension);
                                    count *= shapeValues[dimension];
                                }
                                // Four bytes per float. An empty shape counts as one value, and a
                                // zero dimension gives zero bytes. An int overflow can give a
                                // negative length, which makes wrap throw, and the catch then
                                // leaves no tensors.
                                int byteCount = count * 4;
                                int end = offset + byteCount;
                                // One tensor that runs past the end of the file drops the whole
                                // map. With no model, none of the rule tasks run.
                                if (end > available) {
                                    complete = false;
                                    break;
                                }
                                ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                                data.order(ByteOrder.LITTLE_ENDIAN);
                                mw1 tensor = new mw1(shapeValues);
                                data.asFloatBuffer().get(tensor.c, 0, count);
                                parsed.put(key, tensor);
                                offset = end;
                            }
                        }
                        if (complete) {
                            tensors = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable e) {
                u50.a(du3.class, e);
            }
        }
        HashMap renamed = null;
        if (tensors != null) {
            renamed = new HashMap();
            Map nameMapping;
            // Names found in q62.m are replaced with their mapped names, and other names are kept.
            // A mapping to null drops the whole renamed map.
            if (!u50.a.contains(q62.class)) {
                try {
                    nameMapping = q62.m;
                } catch (Throwable e) {
                    u50.a(q62.class, e);
                    nameMapping = null;
                }
            } else {
                nameMapping = null;
            }
            for (Map.Entry entry : (Set<Map.Entry>) tensors.entrySet()) {
                String key = (String) entry.getKey();
                if (nameMapping.containsKey(entry.getKey())) {
                    key = (String) nameMapping.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        q62 model = null;
        if (renamed != null) {
            try {
                // A constructor failure also means no model and no rule processing.
                model = new q62(renamed);
            } catch (Exception e) {
                model = null;
            }
        }
        if (model != null) {
            int size = ruleTasks.size();
            int index = 0;
            while (index < size) {
                Object item = ruleTasks.get(index);
                index++;
                z62 task = (z62) item;
                StringBuilder builder = new StringBuilder().append(task.a).append('_');
                String fileName = r40.e(task.d, "_rule", builder);
                String ruleUri = task.c;
                q4 callback = new q4(17, task, model);
                File ruleFile = new File(du3.i(), fileName);
                // A download starts only when the task has a URI and the rule file is missing, and
                // the download is handed the callback. Otherwise the callback gets the file
                // directly, even one that does not exist when the URI is null.
                if (ruleUri != null && !ruleFile.exists()) {
                    new js0(ruleUri, ruleFile, callback).execute(new String[0]);
                    continue;
                }
                callback.c(ruleFile);
            }
        }
    }

    @Override
    public Object construct() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 7:
                final Constructor constructor = (Constructor) obj;
                try {
                    // A null argument array means the no-argument constructor is called.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    throw new RuntimeException("Failed to invoke constructor '" + lt2.b(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    o82.k("Failed to invoke constructor '" + lt2.b(constructor) + "' with no args", e.getCause());
                    return null;
                } catch (IllegalAccessException e) {
                    zb1 accessHelper = lt2.a;
                    o82.k("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                    return null;
                }
            default:
                // Other kinds create the instance through ss3.a and wrap any failure with a hint.
                Class cls = (Class) obj;
                try {
                    return ss3.a.a(cls);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    @Override
    public void d(final String str) {
        MapTilerActivity mapTilerActivity = (MapTilerActivity) this.target;
        mapTilerActivity.currentLayerKey = str;
        kotlinx.coroutines.Job animationJob = mapTilerActivity.animationJob;
        if (animationJob != null) {
            animationJob.cancel(null);
        }
        kotlinx.coroutines.Job playbackJob = mapTilerActivity.playbackJob;
        if (playbackJob != null) {
            playbackJob.cancel(null);
        }
        mapTilerActivity.detachCameraListener();
        mapTilerActivity.framesLoading = false;
        MapTilerBinding mapTilerBinding = mapTilerActivity.binding;
        if (mapTilerBinding == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        ((LinearLayout) mapTilerBinding.playbackBar).setVisibility(8);
        org.maplibre.android.maps.MapLibreMap map = mapTilerActivity.map;
        // Without a map or style this returns before the radar lists are cleared, so they still
        // name the old layers.
        if (map == null) {
            return;
        }
        final org.maplibre.android.maps.Style style = map.getStyle();
        if (style == null) {
            return;
        }
        // Each removal is guarded on its own, so a layer or source that is missing does not stop
        // the rest. A layer is removed before its source, because a source still used by a layer
        // cannot be removed.
        try {
            style.removeLayer("layer-weather");
        } catch (Throwable ignored) {
        }
        try {
            style.removeSource("src-weather");
        } catch (Throwable ignored) {
        }
        for (String layerId : (List<String>) mapTilerActivity.radarLayerIds) {
            try {
                style.removeLayer("layer-radar-" + layerId);
            } catch (Throwable ignored) {
            }
            try {
                style.removeSource("src-radar-" + layerId);
            } catch (Throwable ignored) {
            }
        }
        // The lists are cleared only after the loop above has used them to find old layers.
        EmptyList emptyList = EmptyList.INSTANCE;
        mapTilerActivity.radarLayerIds = emptyList;
        mapTilerActivity.radarFrames = emptyList;
        // "wind_new" shows the weather layer with the particle overlay. Every other key clears and
        // hides the overlay. A null key leaves the map with no weather or radar layer.
        if (BindingErrors.areEqual(str, "wind_new")) {
            mapTilerActivity.showWeatherLayer(style, "wind-10m:gfs");
            mapTilerActivity.attachWindOverlay();
            return;
        }
        MapTilerBinding mapTilerBinding2 = mapTilerActivity.binding;
        if (mapTilerBinding2 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        ((WindParticleOverlayView) mapTilerBinding2.windOverlay).clearTrails();
        MapTilerBinding mapTilerBinding3 = mapTilerActivity.binding;
        if (mapTilerBinding3 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        ((WindParticleOverlayView) mapTilerBinding3.windOverlay).setVisibility(8);
        if (str != null) {
            mapTilerActivity.showRadarLayers(style, str);
        }
    }

    @Override
    public void e(uo2 provider) {
        switch (this.kind) {
            case 9:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                return;
            case 15:
                // Only a provider that yields null returns normally. The check holds the target's
                // monitor.
                synchronized ((yt0) this.target) {
                    if (provider.get() != null) {
                        throw new ClassCastException();
                    }
                }
                return;
            case 16:
                checkResult(provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                return;
        }
    }

    @Override
    public boolean f() {
        BooleanRef keepCondition = (BooleanRef) this.target;
        int defaultFlag = OnboardingActivity.DEFAULT_FLAG;
        return keepCondition.value;
    }

    /**
     * Sends one gzip-compressed JSON body by POST and reduces the outcome to a status, an optional
     * redirect URL and a wait time.
     */
    public ps g(wc request) throws IOException {
        final qs backend = (qs) this.target;
        URL url = (URL) request.b;
        String tag = t31.w("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // Connect timeout of 30 000 ms (30 s). The read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = (String) request.d;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            try {
                final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    u4 encoderHolder = backend.a;
                    rh body = (rh) request.c;
                    BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    tj1 encoder = (tj1) encoderHolder.a;
                    ul1 jsonWriter = new ul1(bufferedWriter, encoder.a, encoder.b, encoder.c, encoder.d);
                    jsonWriter.h(body);
                    // The JSON is finished and the buffered writer flushed before the gzip stream
                    // closes. Closing writes the gzip trailer, and any text still buffered above
                    // it would be lost.
                    jsonWriter.j();
                    jsonWriter.b.flush();
                } catch (Throwable writeError) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable closeError) {
                        writeError.addSuppressed(closeError);
                    }
                    throw writeError;
                }
                gzipOutputStream.close();
            } catch (Throwable streamError) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        streamError.addSuppressed(closeError);
                    }
                }
                throw streamError;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            t31.k("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new ps(500, null, 0L);
        } catch (ll0 | IOException e) {
            t31.k("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new ps(400, null, 0L);
        }
        // Errors from reading the status are not mapped to a code and reach the caller.
        int responseCode = httpURLConnection.getResponseCode();
        Integer code = responseCode;
        String statusTag = t31.w("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", code));
        }
        t31.i("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        t31.i("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Redirects are not followed (see setInstanceFollowRedirects). 301, 302 and 307 are
        // returned with their Location so the caller can resend there. A missing Location makes
        // new URL throw, and that reaches the caller.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new ps(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new ps(responseCode, null, 0L);
        }
        InputStream inputStream = httpURLConnection.getInputStream();
        ps response;
        try {
            // The body is decompressed only when the response says it is gzip. The first value
            // parsed by li.a becomes the wait before the next request.
            InputStream bodyStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                long nextRequestWait = li.a(new BufferedReader(new InputStreamReader(bodyStream))).a;
                response = new ps(responseCode, null, nextRequestWait);
            } catch (Throwable readError) {
                if (bodyStream != null) {
                    try {
                        bodyStream.close();
                    } catch (Throwable closeError) {
                        readError.addSuppressed(closeError);
                    }
                }
                throw readError;
            }
            if (bodyStream != null) {
                bodyStream.close();
            }
        } catch (Throwable streamError) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    streamError.addSuppressed(closeError);
                }
            }
            throw streamError;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return response;
    }

    @Override
    public Object get() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 18:
                return new u83((com.bumptech.glide.a) obj);
            default:
                qf0 backfiller = (qf0) obj;
                pd1 localStoreHolder = (pd1) backfiller.e;
                n03 indexManager = (n03) localStoreHolder.b.e;
                HashSet processedCollections = new HashSet();
                int maxDocuments = backfiller.b;
                int remaining = maxDocuments;
                // Each pass takes the collection group at the head of the index queue. The loop
                // ends when the budget runs out, the queue is empty, or the head is a group
                // already handled in this call. It relies on the index rewrites below changing
                // which group is at the head.
                while (true) {
                    if (remaining > 0) {
                        vc2.q(indexManager.g, "IndexManager not started");
                        ci nextIndex = (ci) indexManager.f.peek();
                        String collectionGroup = nextIndex != null ? nextIndex.b : null;
                        if (collectionGroup != null && !processedCollections.contains(collectionGroup)) {
                            iv1.a("IndexBackfiller", "Processing collection: %s", collectionGroup);
                            n03 groupIndexManager = (n03) localStoreHolder.b.e;
                            wc documentsView = (wc) ((pd1) backfiller.f).b.f;
                            Collection indexes = groupIndexManager.b(collectionGroup);
                            vc2.q(!indexes.isEmpty(), "minOffset was called for collection without indexes");
                            vc2.q(!indexes.isEmpty(), "Found empty index group when looking for least recent index offset.");
                            Iterator indexIterator = indexes.iterator();
                            // The start offset is the smallest index offset but with the largest
                            // batch id of any index. For example, offsets (read time 5, key k1,
                            // batch 3) and (read time 2, key k9, batch 7) give (read time 2, key
                            // k9, batch 7).
                            di minOffset = ((ci) indexIterator.next()).d.b;
                            int maxBatchId = minOffset.c;
                            while (indexIterator.hasNext()) {
                                di indexOffset = ((ci) indexIterator.next()).d.b;
                                if (indexOffset.a(minOffset) < 0) {
                                    minOffset = indexOffset;
                                }
                                maxBatchId = Math.max(indexOffset.c, maxBatchId);
                            }
                            rb3 minReadTime = minOffset.a;
                            sg0 minDocumentKey = minOffset.b;
                            di startOffset = new di(minReadTime, minDocumentKey, maxBatchId);
                            au1 remoteDocuments = (au1) documentsView.b;
                            n03 parentIndexManager = (n03) remoteDocuments.d;
                            vc2.q(parentIndexManager.g, "IndexManager not started");
                            ArrayList parents = new ArrayList();
                            au1 parentQuery = parentIndexManager.a.g("SELECT parent FROM collection_parents WHERE collection_id = ?");
                            parentQuery.b(collectionGroup);
                            Cursor cursor = parentQuery.D();
                            try {
                                while (cursor.moveToNext()) {
                                    parents.add(gc.e(cursor.getString(0)));
                                }
                            } catch (Throwable readError) {
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            cursor.close();
                            ArrayList collectionPaths = new ArrayList(parents.size());
                            Iterator parentIterator = parents.iterator();
                            while (parentIterator.hasNext()) {
                                collectionPaths.add((tw2) ((tw2) parentIterator.next()).a(collectionGroup));
                            }
                            Map documents;
                            if (collectionPaths.isEmpty()) {
                                documents = Collections.EMPTY_MAP;
                            } else if (collectionPaths.size() * 9 < 900) {
                                documents = remoteDocuments.g(collectionPaths, startOffset, remaining, null, null);
                            } else {
                                HashMap merged = new HashMap();
                                int end;
                                for (int start = 0; start < collectionPaths.size(); start = end) {
                                    int size = collectionPaths.size();
                                    end = start + 100;
                                    merged.putAll(remoteDocuments.g(collectionPaths.subList(start, Math.min(size, end)), startOffset, remaining, null, null));
                                }
                                documents = merged;
                                h offsetComparator = di.e;
                                vd3 comparatorHelper = yt3.a;
                                // The chunked results can together exceed the budget. They are
                                // then ordered with vt3 over di.e, and only the first `remaining`
                                // entries are kept.
                                if (merged.size() > remaining) {
                                    ArrayList entries = new ArrayList(merged.entrySet());
                                    Collections.sort(entries, new vt3(offsetComparator));
                                    merged = new HashMap();
                                    documents = merged;
                                    for (int position = 0; position < remaining; position++) {
                                        merged.put(((Map.Entry) entries.get(position)).getKey(), ((Map.Entry) entries.get(position)).getValue());
                                    }
                                }
                            }
                            int missing = remaining - documents.size();
                            int largestBatchId = startOffset.c;
                            Map overlays;
                            // If there are fewer documents than the budget allows, the gap is
                            // filled with overlays whose batch id is above the start batch id. The
                            // overlays are ordered by batch, path and document, and limited to the
                            // gap.
                            if (missing > 0) {
                                au1 overlayCache = (au1) documentsView.d;
                                int overlayCount = remaining - documents.size();
                                overlayCache.getClass();
                                HashMap overlayMap = new HashMap();
                                String[] lastCollectionPath = new String[1];
                                String[] lastDocumentId = new String[1];
                                int[] lastBatchId = new int[1];
                                hj backgroundQueue = new hj();
                                s03 database = (s03) overlayCache.b;
                                au1 overlayQuery = database.g("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?");
                                overlayQuery.b((String) overlayCache.c, collectionGroup, largestBatchId, overlayCount);
                                f03 rowHandler = new f03(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, backgroundQueue, overlayMap);
                                overlays = overlayMap;
                                overlayQuery.d(rowHandler);
                                // The LIMIT can cut a batch in half. This query reads the rest of
                                // the last batch seen, past its last path and document, so that
                                // batch is always taken whole. It has no LIMIT, so one group can
                                // use more than the budget left.
                                if (lastCollectionPath[0] != null) {
                                    au1 remainderQuery = database.g("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?");
                                    String overlayUid = (String) overlayCache.c;
                                    String collectionPath = lastCollectionPath[0];
                                    remainderQuery.b(overlayUid, collectionGroup, collectionPath, collectionPath, lastDocumentId[0], lastBatchId[0]);
                                    Cursor overlayCursor = remainderQuery.D();
                                    try {
                                        while (overlayCursor.moveToNext()) {
                                            overlayCache.u(backgroundQueue, overlays, overlayCursor);
                                        }
                                    } catch (Throwable readError) {
                                        if (overlayCursor != null) {
                                            try {
                                                overlayCursor.close();
                                            } catch (Throwable closeError) {
                                                readError.addSuppressed(closeError);
                                            }
                                        }
                                        throw readError;
                                    }
                                    overlayCursor.close();
                                    backgroundQueue.a();
                                }
                            } else {
                                overlays = new HashMap();
                            }
                            int overlayBatchId = -1;
                            // An overlay for a document not yet loaded adds an entry. For oi2
                            // mutations the entry is read from the remote cache, otherwise it
                            // comes from d82.d. overlayBatchId stays -1 when there are no
                            // overlays.
                            for (ni overlay : (Collection<ni>) overlays.values()) {
                                if (!documents.containsKey(overlay.b.a)) {
                                    i82 mutation = overlay.b;
                                    sg0 mutationKey = mutation.a;
                                    documents.put(mutationKey, mutation instanceof oi2 ? ((au1) documentsView.b).e(mutationKey) : d82.d(mutationKey));
                                }
                                overlayBatchId = Math.max(overlayBatchId, overlay.a);
                            }
                            documentsView.P(overlays, documents.keySet());
                            ms1 nextDocuments = ms1.a(overlayBatchId, documentsView.s(documents, overlays, Collections.EMPTY_SET));
                            ya1 changedDocuments = nextDocuments.b;
                            groupIndexManager.d(changedDocuments);
                            // The offset moves forward to the latest changed document, and never
                            // moves back. The -1 batch id here is replaced when newOffset is
                            // built.
                            Iterator documentIterator = changedDocuments.iterator();
                            while (documentIterator.hasNext()) {
                                d82 document = (d82) ((Map.Entry) documentIterator.next()).getValue();
                                di noneOffset = di.d;
                                rb3 documentVersion = document.d;
                                sg0 documentKey = document.a;
                                di documentOffset = new di(documentVersion, documentKey, -1);
                                if (documentOffset.a(startOffset) > 0) {
                                    startOffset = documentOffset;
                                }
                            }
                            int newBatchId = Math.max(nextDocuments.a, largestBatchId);
                            di newOffset = new di(startOffset.a, startOffset.b, newBatchId);
                            iv1.a("IndexBackfiller", "Updating offset: %s", newOffset);
                            vc2.q(groupIndexManager.g, "IndexManager not started");
                            // The sequence number goes up once per group, and every index of the
                            // group gets the same number. Each index has its state row written
                            // before its in-memory copy is updated.
                            groupIndexManager.i += 1L;
                            for (ci index : (Collection<ci>) groupIndexManager.b(collectionGroup)) {
                                int indexId = index.a;
                                String indexGroup = index.b;
                                ArrayList segments = index.c;
                                long sequenceNumber = groupIndexManager.i;
                                ei indexState = new ei(sequenceNumber, newOffset);
                                ci updatedIndex = new ci(indexId, indexGroup, segments, indexState);
                                s03 indexDatabase = groupIndexManager.a;
                                Integer boxedIndexId = index.a;
                                String uid = groupIndexManager.c;
                                Long boxedSequenceNumber = groupIndexManager.i;
                                rb3 newReadTime = newOffset.a;
                                indexDatabase.b("REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)", boxedIndexId, uid, boxedSequenceNumber, newReadTime.a.a, newReadTime.a.b, gc.f(newOffset.b.a), newOffset.c);
                                groupIndexManager.c(updatedIndex);
                            }
                            // A group with no changed documents uses none of the budget but is
                            // still marked as done.
                            remaining -= changedDocuments.size();
                            processedCollections.add(collectionGroup);
                            continue;
                        }
                    }
                    // Returns the number of documents counted against the budget in this call.
                    return maxDocuments - remaining;
                }
        }
    }

    public boolean j(u4 inputContentInfo, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and above, flag bit 1 asks for read permission first, and a failed request
        // rejects the content. The info is added to a copy of the bundle, so the caller's bundle
        // is not changed.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((fe1) inputContentInfo.a).i();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((fe1) inputContentInfo.a).f();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        fe1 contentInfo = (fe1) inputContentInfo.a;
        ClipData clipData = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.g()));
        g30 builder;
        // API 31 and above use f30; older versions fill h30 with the same clip and the value 2.
        if (sdkInt >= 31) {
            builder = new f30(clipData, 2);
        } else {
            h30 compatBuilder = new h30();
            builder = compatBuilder;
            compatBuilder.b = clipData;
            compatBuilder.c = 2;
        }
        builder.b(contentInfo.j());
        builder.setExtras(bundle);
        // True only when iw3.j returns null.
        return iw3.j(appCompatEditText, builder.build()) == null;
    }

    @Override
    public void onComplete(Task task) {
        ConfigTask configTask = (ConfigTask) this.target;
        task.getClass();
        // configTask runs whether or not the fetch succeeded.
        Log.d("RemoteConfigManager", "fetchAndActivate success=" + task.isSuccessful() + " appOpenArm=" + (iu2.a() ? "on" : "off") + " sliderNative=" + iu2.c().a());
        configTask.invoke();
    }

    @Override
    public void onConsentInfoUpdateFailure(ay0 formError) {
        ((t4) this.target).a(formError);
    }

    @Override
    public void onResponse(Object obj) {
        final AirQualityMeterActivity airQualityMeterActivity = (AirQualityMeterActivity) this.target;
        final String str = (String) obj;
        AirQualityMeterBinding binding = airQualityMeterActivity.binding;
        if (binding == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        // Both loaders are stopped and hidden, and the result views are shown, before parsing. A
        // parse error therefore leaves the views visible without new values.
        binding.d.c();
        AirQualityMeterBinding binding2 = airQualityMeterActivity.binding;
        if (binding2 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding2.d.setVisibility(8);
        AirQualityMeterBinding binding3 = airQualityMeterActivity.binding;
        if (binding3 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding3.f.c();
        AirQualityMeterBinding binding4 = airQualityMeterActivity.binding;
        if (binding4 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding4.f.setVisibility(8);
        AirQualityMeterBinding binding5 = airQualityMeterActivity.binding;
        if (binding5 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding5.I.setVisibility(0);
        AirQualityMeterBinding binding6 = airQualityMeterActivity.binding;
        if (binding6 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding6.m.setVisibility(0);
        AirQualityMeterBinding binding7 = airQualityMeterActivity.binding;
        if (binding7 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding7.p.setVisibility(0);
        AirQualityMeterBinding binding8 = airQualityMeterActivity.binding;
        if (binding8 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding8.q.setVisibility(0);
        AirQualityMeterBinding binding9 = airQualityMeterActivity.binding;
        if (binding9 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding9.h.setVisibility(0);
        AirQualityMeterBinding binding10 = airQualityMeterActivity.binding;
        if (binding10 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding10.g.setVisibility(0);
        AirQualityMeterBinding binding11 = airQualityMeterActivity.binding;
        if (binding11 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding11.E.setVisibility(0);
        AirQualityMeterBinding binding12 = airQualityMeterActivity.binding;
        if (binding12 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding12.D.setVisibility(0);
        AirQualityMeterBinding binding13 = airQualityMeterActivity.binding;
        if (binding13 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding13.F.setVisibility(0);
        AirQualityMeterBinding binding14 = airQualityMeterActivity.binding;
        if (binding14 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding14.n.setVisibility(0);
        AirQualityMeterBinding binding15 = airQualityMeterActivity.binding;
        if (binding15 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding15.l.setVisibility(0);
        AirQualityMeterBinding binding16 = airQualityMeterActivity.binding;
        if (binding16 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding16.J.setVisibility(0);
        AirQualityMeterBinding binding17 = airQualityMeterActivity.binding;
        if (binding17 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding17.r.setVisibility(0);
        AirQualityMeterBinding binding18 = airQualityMeterActivity.binding;
        if (binding18 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding18.C.setVisibility(0);
        AirQualityMeterBinding binding19 = airQualityMeterActivity.binding;
        if (binding19 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding19.A.setVisibility(0);
        AirQualityMeterBinding binding20 = airQualityMeterActivity.binding;
        if (binding20 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding20.k.setVisibility(0);
        AirQualityMeterBinding binding21 = airQualityMeterActivity.binding;
        if (binding21 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding21.w.setVisibility(0);
        AirQualityMeterBinding binding22 = airQualityMeterActivity.binding;
        if (binding22 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding22.v.setVisibility(0);
        AirQualityMeterBinding binding23 = airQualityMeterActivity.binding;
        if (binding23 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding23.x.setVisibility(0);
        AirQualityMeterBinding binding24 = airQualityMeterActivity.binding;
        if (binding24 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding24.G.setVisibility(0);
        AirQualityMeterBinding binding25 = airQualityMeterActivity.binding;
        if (binding25 == null) {
            BindingErrors.throwUninitialized("binding");
            throw null;
        }
        binding25.s.setVisibility(0);
        Log.d("AirQualityMeterActivity", "Received Response: " + str);
        try {
            // lets the compiler accept the JSONException handler below
            if (false) {
                throw (JSONException) null;
            }
            AqmResponse aqmResponse = (AqmResponse) new JsonParser().fromJson(str, TypeToken.get(AqmResponse.class));
            Log.d("AirQualityMeterActivity", aqmResponse.toString());
            airQualityMeterActivity.showAqiResult(aqmResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("AirQualityMeterActivity", "JSON Parsing Error", e);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object receiver = this.target;
        switch (i) {
            case 3:
                a8.b((a8) receiver, (AppSetIdInfo) obj);
                return;
            case 21:
                AdapterHolder adapterHolder = (AdapterHolder) receiver;
                Location location = (Location) obj;
                MainActivity mainActivity = (MainActivity) adapterHolder.delegate;
                // Only the first location is used. A null location, or one arriving after latLong
                // is set, is ignored.
                if (location == null || !mainActivity.latLong.isEmpty()) {
                    return;
                }
                mainActivity.onLocationReceived(location);
                return;
            case 22:
                ManualLocationHandler manualLocationHandler = (ManualLocationHandler) receiver;
                int manualFlag = ManualLocationActivity.DEFAULT_FLAG;
                manualLocationHandler.invoke(obj);
                return;
            default:
                MapLocationHandler mapLocationHandler = (MapLocationHandler) receiver;
                int initialFrame = MapTilerActivity.INITIAL_FRAME;
                mapLocationHandler.invoke(obj);
                return;
        }
    }

    @Override
    public Object then(Task task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 10:
                // Kind 10 chains a Runnable; every other kind chains the target as a
                // SuccessContinuation.
                return CrashlyticsWorker.d((Runnable) obj, task);
            default:
                return CrashlyticsWorker.e((SuccessContinuation) obj, task);
        }
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
        ResultHandler resultHandler = (ResultHandler) this.target;
        view.getClass();
        // The insets are passed to the handler and returned unchanged.
        resultHandler.invoke(insets);
        return insets;
    }

    @Override
    public Task then(Object obj) {
        h00 settingsHolder = (h00) this.target;
        e00 settings = (e00) obj;
        // The settings value is ignored. The task is already complete and holds the target.
        return Tasks.forResult(settingsHolder);
    }
}
