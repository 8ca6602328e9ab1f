/*
 * A two-argument suspend lambda whose body is chosen by kind, which create copies into each fresh
 * instance. Kind 0 reads saved-locations JSON from PreferenceStore, parses it with Gson and
 * returns each SavedLocation localized, in order. Kind 1 downloads a JSON list of weather
 * variables over HTTP and returns a map from variable id to RadarFrame list, or an empty map on
 * any failure. Other kinds only rethrow a failed result and return Unit.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbelor.interior.LanbeLorApp;
import com.lanbelor.interior.location.AllSavedLocationsListType;
import com.lanbelor.interior.weatherradar.MapTilerActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WeatherDataLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;


public WeatherDataLoader(int i,Continuation ls,int i2) {
        super(i,ls);this.kind = i2;
        }


@Override
public final Continuation create(Object obj,Continuation ls) {
        // Arity 2 matches Function2; keeping kind makes invoke run the same body.
        switch(this.kind){
default:return new WeatherDataLoader(2,ls,2);
    case 0:return new WeatherDataLoader(2,ls,0);
    case 1:return new WeatherDataLoader(2,ls,1);
}
        }

@Override
public final Object invoke(Object obj,Object obj2) {
        switch (this.kind) {
            case 0:
                return ((WeatherDataLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((WeatherDataLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                // This branch drops invokeSuspend's value and returns Unit; kinds 0 and 1 return
                // their list or map directly.
                WeatherDataLoader x = (WeatherDataLoader) create((FlowCollector) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                x.invokeSuspend(unit);
                return unit;
        }

        }

@Override
public final Object invokeSuspend(Object obj) {
switch(this.kind){
// throwOnFailure rethrows when obj is a failed Result, so the failure reaches the caller.
default:ResultKt.throwOnFailure(obj);
    return Unit.INSTANCE;
    case 0:{ResultKt.throwOnFailure(obj);
    TypeToken token = new AllSavedLocationsListType();
    LanbeLorApp companion = LanbeLorApp.instance;
    String json = PreferenceStore.getInstance().getSavedLocationsJson();
    List list = new Gson().fromJson(json, token.getType());
    // A null parse result, such as from absent stored JSON, becomes an empty list rather than
    // failing.
    Iterable iterable = (Iterable) (list == null ? new ArrayList<>() : list);
    ArrayList locations = new ArrayList<>();
    // Elements are cast to SavedLocation unchecked; a wrong element type throws ClassCastException
    // here.
    for (SavedLocation location : (Iterable<SavedLocation>) iterable) {
        locations.add(LocalizedLocationKt.localizedLocation(location));
    }
    return locations;}
    case 1:{ResultKt.throwOnFailure(obj);
    Map map;
    try {
        URLConnection connection = new URL("https://api.maptiler.com/weather/latest.json?key=YOUR_MAPTILER_API_KEY")
                .openConnection();
        connection.getClass();
        HttpURLConnection httpConnection = (HttpURLConnection) connection;
        // Connecting waits at most 10 s and reading at most 15 s; a timeout throws and ends in the
        // empty map below.
        httpConnection.setConnectTimeout(10000);
        httpConnection.setReadTimeout(15000);
        String body;
        try {
            InputStream inputStream = httpConnection.getInputStream();
            inputStream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(inputStream, charset);
            // The whole body is read as UTF-8 text; the finally block disconnects even when
            // reading throws.
            body = TextStreamsKt.readText(new BufferedReader(reader, 8192));
        } finally {
            httpConnection.disconnect();
        }
        // LinkedHashMap keeps variables in response order; a repeated variable_id overwrites the
        // earlier list.
        map = new LinkedHashMap<>();
        JSONArray variables = new JSONObject(body).getJSONArray("variables");
        int length = variables.length();
        for (int index = 0; index < length; index++) {
            JSONObject variable = variables.getJSONObject(index);
            // A missing key anywhere on this path throws JSONException, discarding all variables
            // parsed so far.
            String variableId = variable.getJSONObject("metadata").getJSONObject("weather_variable")
                    .getString("variable_id");
            JSONArray keyframes = variable.getJSONArray("keyframes");
            IntRange range = RangesKt.until(0, keyframes.length());
            // This is only an initial capacity; the list grows to hold every keyframe.
            int capacity = CollectionsKt.collectionSizeOrDefault(range, 10);
            ArrayList frames = new ArrayList<>(capacity);
            Iterator iterator = range.iterator();
            while (iterator.hasNext()) {
                JSONObject keyframe = keyframes.getJSONObject(((IntIterator) iterator).nextInt());
                String id = keyframe.getString("id");
                id.getClass();
                String timestamp = keyframe.getString("timestamp");
                timestamp.getClass();
                // Each keyframe's id fills both the first and third RadarFrame arguments, with
                // timestamp between; e.g. 3 keyframes give that variable a list of 3 frames.
                frames.add(new RadarFrame(id, timestamp, id));
            }
            map.put(variableId, frames);
        }
    } catch (Exception e) {
        // Every exception, from network, cast or JSON, yields an empty map instead of propagating,
        // so callers cannot tell failure from no data.
        map = MapsKt.emptyMap();
    }
    return map;}
    }
        }
        }
