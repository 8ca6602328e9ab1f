// Out of the build: the cases of MultiSuspendLambda that the app of this version never launches,
// moved here verbatim (R8 merged many suspend lambdas into this one class). Cases 0, 1, 2, 4, 5, 14:
// kotlinx.coroutines flow/channel and DataStore migration internals; 9: the ad-services measurement
// manager (UriResolver, itself unreached); 10-13: Firebase Sessions internals. Cases 6, 7, 8, 15, 16
// are app code of another version (model preview adapter, location state, place search, weather
// service, a Volley forecast request) with no caller in this one. The kept cases, 3 (the data
// provider screen's models) and 17 (the radar's wind field), are in MultiSuspendLambda.kt.
// The class is renamed MultiSuspendLambdaLibrary here only so that it never clashes with the kept one.
package unnamed

import android.content.SharedPreferences
import android.graphics.PointF
import android.net.Uri
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.View
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber
import com.lanbelor.interior.dataprovider.DataProviderActivity
import com.lanbelor.interior.forecast.WeatherForecastActivity
import com.lanbelor.interior.location.ManualLocationActivity
import com.lanbelor.interior.model.LatLng
import com.lanbelor.interior.weatherradar.WindParticleOverlayView
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.geometry.VisibleRegion

/**
 * One coroutine body for several unrelated suspend blocks, chosen by caseIndex; value and captured
 * hold each block's inputs, and invokeSuspend runs the chosen case as a resumable state machine
 * that returns COROUTINE_SUSPENDED whenever a call suspends and continues from label when resumed
 * with that call's result.
 */
class MultiSuspendLambdaLibrary(
    @JvmField var value: Any?,
    @JvmField val captured: Any?,
    additionalComletion: Continuation<Any?>?,
    @JvmField val caseIndex: Int
) : SuspendLambdaBase(2, additionalComletion), (Any?, Any?) -> Any? {
    /**
     * Resume point of the state machine: 0 before the first run, then the step whose result the
     * next invokeSuspend receives. Each case sets it before its suspending call, so a resume
     * enters the branch that checks and uses that call's result.
     */
    @JvmField var label = 0

    /**
     * Starts with value set to null; create uses this for cases 12 and 13, which fill value
     * themselves while they run.
     */
    constructor(captured: Any?, additionalComletion: Continuation<Any?>?, caseIndex: Int) :
        this(null, captured, additionalComletion, caseIndex)

    /**
     * Builds a fresh instance for each start, so label begins at 0 every time. Cases 14, 0, 2, 1
     * and 5 take the argument as their new value; 12 and 13 start with value null; every other
     * case copies this instance's value, so the argument is dropped.
     */
    override fun create(value: Any?, comletion: Continuation<Any?>): Continuation<Any?> {
        return when (caseIndex) {
            14 -> return MultiSuspendLambdaLibrary(value, captured, comletion, caseIndex)
            0 -> return MultiSuspendLambdaLibrary(value, captured, comletion, caseIndex)
            2 -> return MultiSuspendLambdaLibrary(value, captured, comletion, caseIndex)
            1 -> return MultiSuspendLambdaLibrary(value, captured, comletion, caseIndex)
            5 -> return MultiSuspendLambdaLibrary(value, captured, comletion, caseIndex)
            12, 13 -> return MultiSuspendLambdaLibrary(captured, comletion, caseIndex)
            else -> return MultiSuspendLambdaLibrary(this.value, captured, comletion, caseIndex)

        }
    }

    /**
     * Calling the block always goes through create, so one instance is never run twice; the Unit
     * passed to invokeSuspend is only the first-run result, which label 0 checks with
     * throwOnFailure and otherwise ignores.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as MultiSuspendLambdaLibrary).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                when (label) {
                    0 -> {
                        // A failed result passed to the first run is rethrown here before anything
                        // starts.
                        ResultChecks.throwOnFailure(result)
                        val scope = value as ProducerHandle
                        val source = captured as ChannelFlowSource

                        // Set before the call, so if collectTo suspends, the resume lands in label
                        // 1, which only rethrows a failure.
                        label = 1
                        val emitResult = source.collectTo(scope, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    // Resumed after collectTo finished; a failure is rethrown here, otherwise the
                    // case completes with Unit.
                    1 -> ResultChecks.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            1 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val collector = value as FlowSink
                        val operator = captured as FlowOperator

                        label = 1
                        // Collection of the operator's upstream flow goes into the collector held
                        // in value; this case adds no processing of its own.
                        val emitResult = operator.flow.collect(collector, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val api = value as InitializerHandle
                        val migrations = captured as List<*>

                        label = 1
                        // The migrations list from captured and the handle in value are passed
                        // unchanged to MigrationRunner; this case only waits for it to finish.
                        val emitResult = MigrationRunner.runMigrations(migrations, api, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            4 ->
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        @Suppress("UNCHECKED_CAST")
                        val block = value as (Any?, Any?) -> Any?
                        val holder = captured as ValueHolder

                        label = 1
                        // Unlike cases 0 to 3, whatever the block returns becomes this coroutine's
                        // result, both when it finishes at once and when it resumes later through
                        // label 1.
                        val emitResult = block.invoke(holder.value, this)
                        return if (emitResult == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else emitResult
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

            5 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val scope = value as ScopeHandle
                        val source = captured as ProducerSource

                        label = 1
                        // Same shape as case 0, but through the static ProducerSource.collectInto
                        // with the source passed first.
                        val emitResult = ProducerSource.collectInto(source, scope, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            6 -> {
                val model = captured as AvailableModel
                val adapter = value as ModelPreviewAdapter
                val emitResult: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val api = ForecastApi.Companion.getInstance()
                        val latitude = adapter.latitude
                        val longitude = adapter.longitude
                        val modelId = model.modelId()

                        label = 1
                        // The preview request runs on IoDispatcher; a null model id or coordinates
                        // are passed through unchanged, and the request itself decides what comes
                        // back.
                        emitResult = ContextRunner.withContext(
                            IoDispatcher.INSTANCE,
                            ForecastPreviewRequest(latitude, longitude, 1, null, api, modelId),
                            this
                        )
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        emitResult = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null preview leaves both the cache and the list as they were, so a failed
                // fetch shows nothing new.
                val cached = emitResult as ForecastPreview?
                if (cached != null) {
                    adapter.previews.put(model.modelId(), cached)

                    // The row is found again by model id because the list can change while the
                    // request is running; when the model is gone, indexOfFirst gives -1 and no row
                    // is refreshed.
                    val index = adapter.models.indexOfFirst { it.modelId() == model.modelId() }
                    if (index >= 0) {
                        adapter.notifyItemChanged(index)
                    }
                }
                return Unit
            }

            7 -> {
                val state = value as LocationState
                val emitResult: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val apiService = ModelApi.Companion.getInstance()

                        // Both coordinates are read from the state once, before the request, so a
                        // later change of location does not affect this fetch.
                        val currentLatitude = (state.latitude.value as Number).toDouble()
                        val currentLongitude = (state.longitude.value as Number).toDouble()

                        label = 1
                        emitResult = ContextRunner.withContext(
                            IoDispatcher.INSTANCE,
                            ModelListRequest(apiService, currentLatitude, currentLongitude, null),
                            this
                        )
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        emitResult = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null answer empties the list rather than keeping the old models, and
                // notifyDataSetChanged redraws every row because the whole content was replaced.
                @Suppress("UNCHECKED_CAST")
                val models = emitResult as List<AvailableModel>? ?: emptyList()

                val adapter = captured as ModelPreviewAdapter
                adapter.models.clear()
                adapter.models.addAll(models)
                adapter.notifyDataSetChanged()

                return Unit
            }

            8 ->
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val activity = value as ManualLocationActivity
                        val place = captured as PlaceSuggestion

                        label = 1
                        // Whatever selectPlace returns, now or on resume through label 1, is
                        // passed back as this coroutine's result.
                        val emitResult = ManualLocationActivity.selectPlace(activity, place, this)
                        return if (emitResult == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else emitResult
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

            9 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val bleSensorManager = (value as SensorViewModel).sensorManager
                        val uri = captured as Uri

                        label = 1
                        // The Uri from captured is handed to the sensor manager held by the view
                        // model; the case ends with Unit once that call completes.
                        val emitResult = bleSensorManager.handleUri(uri, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            10 -> {
                // Set only when an IOException is caught, either while starting the update or when
                // the resumed result carries one; either way the case ends by logging it below.
                var failure: IOException? = null
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        try {
                            val dataStore = (value as SessionRepository).dataStore
                            val sessionId = captured as String
                            // The writer carries the session id into the preferences update;
                            // updateData runs it inside the data store's own transaction.
                            val writer = SessionIdWriter(sessionId, null, 9)

                            label = 1
                            val emitResult = dataStore.updateData(PreferencesEditor(writer, null, 1), this)
                            if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            // Reached only when the update finished without suspending; a
                            // suspended update ends through label 1 instead.
                            return Unit
                        } catch (ioe: IOException) {
                            failure = ioe
                        }
                    }

                    1 -> {
                        try {
                            ResultChecks.throwOnFailure(result)
                            return Unit
                        } catch (ioe: IOException) {
                            // A failed write is caught here as well, so an IOException never
                            // leaves this case; any other exception still propagates.
                            failure = ioe
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The failure is only logged; the session id is not written and the caller still
                // gets Unit.
                Log.w("FirebaseSessionsRepo", "Failed to update session Id: $failure")
                return Unit
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val messages = captured as ArrayList<Message>
                val client = value as MessageDispatcher
                val emitResult: Any?
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)

                        label = 1
                        emitResult = SessionsDependencies.INSTANCE.getRegisteredSubscribers(this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        emitResult = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Without registered subscribers nothing is sent at all, and when none has data
                // collection enabled the messages are skipped too; only the branch below delivers
                // them.
                val subscribers = emitResult as Map<*, *>
                if (subscribers.isEmpty()) {
                    Log.d("SessionLifecycleClient", "Sessions SDK did not have any dependent SDKs register as dependencies. Events will not be sent.")
                } else if (subscribers.values.any { (it as CrashlyticsAppQualitySessionsSubscriber).isDataCollectionEnabled() }) {
                    // At most two messages, the ones latestByCode picks for codes 2 and 1; missing
                    // ones are dropped, and sorting by the message's when field sends the earlier
                    // one first.
                    val sessionEvents = listOf(
                        MessageDispatcher.latestByCode(client, messages, 2),
                        MessageDispatcher.latestByCode(client, messages, 1)
                    ).filterNotNull().sortedBy { it.`when` }
                    for (message in sessionEvents) {
                        // With no messenger yet, the message is queued instead of sent; a
                        // RemoteException while sending also puts it back in the queue, so no
                        // message is lost by either path.
                        if (client.handler as Messenger? != null) {
                            try {
                                Log.d("SessionLifecycleClient", "Sending lifecycle ${message.what} to service")
                                (client.handler as Messenger?)?.send(message)
                            } catch (e: RemoteException) {
                                Log.w("SessionLifecycleClient", "Unable to deliver message: ${message.what}", e)
                                client.queueMessage(message)
                            }
                        } else {
                            client.queueMessage(message)
                        }
                    }
                } else {
                    Log.d("SessionLifecycleClient", "Data Collection is disabled for all subscribers. Skipping this Event")
                }
                return Unit
            }

            12 -> {
                // The cache must survive a suspension, so it is kept in value while the data store
                // is read; locals are lost once this method returns.
                val cache: SettingsCache
                val emitResult: Any?
                when (label) {
                    1 -> {
                        cache = value as SettingsCache
                        ResultChecks.throwOnFailure(result)
                        emitResult = result
                    }

                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        cache = captured as SettingsCache
                        val data = cache.dataStore.data
                        value = cache

                        label = 1
                        // firstValue suspends until the data store emits its first snapshot; the
                        // case reads only that one and does not follow later changes.
                        emitResult = ModelCatalog.firstValue(data, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val map = (emitResult as PreferencesSnapshot).asMap()
                // The snapshot's map is copied into a new LinkedHashMap before updateConfigs gets
                // it, so that call cannot change the data store's own map.
                SettingsCache.updateConfigs(cache, PreferencesSnapshot(LinkedHashMap(map), true))
                return Unit
            }

            13 -> {
                val dispatcher = captured as MessageDispatcher
                // Number of messages still to hand over; each message delivered subtracts one, and
                // the case ends when it reaches 0. With 3 pending, the loop receives and hands on
                // three messages, then returns Unit.
                val pending = (dispatcher.pendingCount as ValueRef).value as AtomicInteger
                when (label) {
                    1 -> {
                        // The consumer stored before receive suspended; it is cleared from value
                        // before being called so the instance does not keep it.
                        val consumer = value as MultiSuspendLambda
                        ResultChecks.throwOnFailure(result)
                        value = null

                        label = 2
                        if (consumer.invoke(result, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        // When the count is still above 0 after this message, control falls
                        // through into the loop below for the next one.
                        if (pending.decrementAndGet() == 0) return Unit
                    }

                    2 -> {
                        ResultChecks.throwOnFailure(result)
                        if (pending.decrementAndGet() == 0) return Unit
                    }

                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        // The case must only be started with at least one message pending,
                        // otherwise the loop would wait for a message that is never counted.
                        if (pending.get() <= 0) {
                            throw IllegalStateException("Check failed.")
                        }
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

                // Hands queued messages to the consumer until no pending message is left
                while (true) {
                    // Throws as soon as the dispatcher's scope is cancelled, so the loop stops
                    // between messages instead of waiting on the channel.
                    CoroutineUtils.ensureActive((dispatcher.scope as TaskScope).context())
                    val consumer = dispatcher.handler as MultiSuspendLambda
                    // The consumer is read again for every message and stored in value, because a
                    // suspended receive resumes through label 1 without this local.
                    value = consumer

                    label = 1
                    val receiveResult = (dispatcher.queue as MessageChannel).receive(this)
                    if (receiveResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED

                    value = null
                    label = 2
                    // The consumer is called with this instance as its continuation, so its own
                    // suspension resumes this loop at label 2, which only decrements the count.
                    if (consumer.invoke(receiveResult, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    if (pending.decrementAndGet() == 0) return Unit
                }
            }

            14 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val t = value
                        val collector = captured as FlowSink

                        label = 1
                        // The single element held in value is passed to the collector; the case
                        // ends with Unit once emit returns.
                        val emitResult = collector.emit(t, this)
                        if (emitResult == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> ResultChecks.throwOnFailure(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            15 ->
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val apiService = WeatherService.Companion.getInstance()
                        val lat = value as Double
                        val lon = captured as Double

                        label = 1
                        // Runs the weather request on IoDispatcher with the coordinates from value
                        // and captured; its answer, now or after resuming, becomes the coroutine's
                        // result.
                        val emitResult = ContextRunner.withContext(
                            IoDispatcher.INSTANCE,
                            WeatherServiceTask(apiService, lat, lon, null, 1),
                            this
                        )
                        return if (emitResult == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else emitResult
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

            16 ->
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(result)
                        val activity = value as WeatherForecastActivity
                        val url = captured as String

                        label = 1
                        // The Volley listeners resume this call with the response or the error
                        val call = SuspendedCall(1, this.intercepted())
                        call.initCancellability()
                        val request = StringRequest(
                            Request.Method.GET,
                            url,
                            ForecastResponseListener(activity, call),
                            ForecastErrorListener(call)
                        )
                        // getInstance is called first and its return value is dropped; the static
                        // add comes after it, so keep this order.
                        RequestQueueHolder.getInstance(activity)
                        RequestQueueHolder.add(request)

                        // Gives COROUTINE_SUSPENDED until a listener resumes the call; a value
                        // that is already there is returned at once instead.
                        val emitResult = call.getResult()
                        return if (emitResult == COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else emitResult
                    }

                    1 -> {
                        ResultChecks.throwOnFailure(result)
                        return result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }

            else -> throw IllegalStateException("Unknown case index $caseIndex")
        }
    }
}
