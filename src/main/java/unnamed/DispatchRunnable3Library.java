// Out of the build: the DispatchRunnable3 kinds that do not serve the app, moved here verbatim from
// DispatchRunnable3.run's switch, with the two constructors that create only such kinds (23 and 18).
// No app code creates them, and each runs library internals with no public API: Vungle's SDK error
// logger (0), InMobi (3, 5, 17, 19, 21, 22, default), work-runtime's CancelWorkRunnable, Processor
// and WorkLauncherImpl (4, 20, 26), Crashlytics core (7), androidx fragment's obfuscated transition
// and state-manager classes (9, 10), emoji2's font loader (11), Firebase messaging (12), the
// Firestore client's local write pipeline (13), the Facebook SDK's in-app purchase tracking and
// login handlers (14, 15, 16, 27, 28), Mintegral mediation init (18), an ad WebView bridge (23, 24)
// and library callback relays (1, 2, 6, 8). DispatchRunnable3 keeps kind 25, MainActivity's
// registration of the device location for weather alerts in Firestore.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.facebook.FacebookRequestError;
import com.facebook.login.CustomTabLoginMethodHandler;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.B6;
import com.inmobi.media.Ca;
import com.inmobi.media.Cd;
import com.inmobi.media.Mc;
import com.inmobi.media.Pc;
import com.inmobi.media.Q0;
import com.inmobi.media.Q5;
import com.inmobi.media.Ya;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.lanbelor.interior.MainActivity;
import com.lanbelor.interior.LanbeLorApp;
import com.vungle.ads.internal.protos.Sdk$SDKError;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * A single Runnable that carries one tagged operation: caseId picks the arm of the switch in run,
 * and target, argA and argB hold that arm's operands as plain Objects. Each arm casts them back,
 * so the values a constructor stores must match the types the chosen arm expects, or run throws
 * ClassCastException. Only two constructors are shown, and they set caseId to 23 or 18.
 */
final class DispatchRunnable3Library implements Runnable /* was part of DispatchRunnable3 */ {
    /**
     * The three operand slots have no fixed meaning; for example, argA is a String for case 4, a
     * Throwable for case 7 and a Handler for case 24.
     */
    public final Object argA;
    public final Object argB;
    public final int caseId;
    public final Object target;

    /**
     * The script is stored in argA and the WebView in argB, the reverse of the parameter order;
     * case 23 in run reads them back in that same swapped order, so a change to one side must be
     * made on the other as well.
     */
    public DispatchRunnable3Library(WebViewBridge bridge, WebView webView, String script) {
        this.caseId = 23;
        this.target = bridge;
        this.argB = webView;
        this.argA = script;
    }

    /**
     * The configuration map becomes target, the context becomes argA and the completion callback
     * becomes argB, which is the order that case 18 in run casts them.
     */
    public DispatchRunnable3Library(MintegralMediationAdapter this_with, Map _configuration_signals$inlined, Context _context$inlined, InitializationCompleteCallback _onComplete$inlined) {
        this.caseId = 18;
        this.target = _configuration_signals$inlined;
        this.argA = _context$inlined;
        this.argB = _onComplete$inlined;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every arm ends in return, so exactly one arm runs per call and none falls through. Any
        // caseId without its own arm, including 25 and anything outside 0 to 28, lands in default.
        switch (this.caseId) {
            case 0:
                // Passes target, argA and argB straight through in that order; nothing is checked
                // or caught here, so any exception from the call leaves run.
                SdkErrorLogger.logError((Sdk$SDKError.b) this.target, (String) this.argA, (ErrorLogContext) this.argB);
                return;
            case 1:
                AsyncCallbackTask.deliver((CallbackOwner) this.target, (AsyncCallbackTask) this.argA, (CallbackListener) this.argB);
                return;
            case 2:
                EventDispatcher$Delivery.deliver((EventDispatcher) this.target, (CallbackOwner) this.argA, (DispatchListener) this.argB);
                return;
            case 3:
                // Cases 3, 5, 17, 19, 21, 22 and default only forward the slots to a static method
                // of the imported library. The slot-to-parameter order differs per case; for
                // example, case 5 passes target first as the cache config and argA second.
                Ca.a((Ca) this.target, (B6) this.argA, (JSONObject) this.argB);
                return;
            case 4:
                // The String in argA is the second argument, between the database in target and
                // the WorkManagerImpl in argB.
                CancelWorkRunnable.a((WorkDatabase) this.target, (String) this.argA, (WorkManagerImpl) this.argB);
                return;
            case 5:
                Cd.a((AdConfig.WebAssetCacheConfig) this.target, (Cd) this.argA, (Context) this.argB);
                return;
            case 6:
                ((BiConsumer) this.target).accept((String) this.argA, (ResultValue) this.argB);
                return;
            case 7:
                CrashlyticsCore.i((CrashlyticsCore) this.target, (Throwable) this.argA, (Map) this.argB);
                return;
            case 8:
                TransferOperation$Step.advance((TransferOperation) this.target, (TransferRequest) this.argA, (TransferObserver) this.argB);
                return;
            case 9:
                ViewGroup container = (ViewGroup) this.target;
                View viewToAnimate = (View) this.argA;
                androidx.fragment.app.c fragmentStateManager = (androidx.fragment.app.c) this.argB;
                // Calling getClass throws NullPointerException on a null container, so a missing
                // container fails here, before any transition state is touched.
                container.getClass();
                // endViewTransition lets the ViewGroup finish handling a view it had kept attached
                // for an animation; it runs before the state manager is handed on.
                container.endViewTransition(viewToAnimate);
                fragmentStateManager.c.a.c(fragmentStateManager);
                return;
            case 10:
                androidx.fragment.app.a0 this_run = (androidx.fragment.app.a0) this.target;
                androidx.fragment.app.a0 $operation = (androidx.fragment.app.a0) this.argA;
                androidx.fragment.app.g controller = (androidx.fragment.app.g) this.argB;
                Fragment fragment = this_run.c;
                Fragment $inDirectoryPath = $operation.c;
                boolean isPop = controller.o;
                TransitionImpl impl = TransitionHelper.platformImpl;
                // Both getClass calls fail fast with NullPointerException if either fragment is
                // null, even though only one of them is read below.
                fragment.getClass();
                $inDirectoryPath.getClass();
                // The pop flag from argB chooses the fragment: when isPop is true the callback is
                // read from the fragment of argA's operation, otherwise from the fragment of
                // target.
                if (isPop) {
                    $inDirectoryPath.getEnterTransitionCallback();
                } else {
                    fragment.getEnterTransitionCallback();
                }
                return;
            case 11:
                EmojiLoaderTask emojiLoader = (EmojiLoaderTask) this.target;
                ImageLoader $outputDirectoryPath = (ImageLoader) this.argA;
                ThreadPoolExecutor $workerExecutor = (ThreadPoolExecutor) this.argB;
                try {
                    // A null config means no emoji font provider was found; the throw that follows
                    // is caught below, so that case and any other failure take the same path.
                    EmojiFontConfig config = HourlyWidgetRefresher.createEmojiConfig(emojiLoader.context);
                    if (config != null) {
                        FontMetadataLoader fontLoader = (FontMetadataLoader) config.metadataLoader;
                        // The worker executor is set on the font loader under its lock, before
                        // load is called, so the loader already has it when loading begins.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = $workerExecutor;
                        }
                        ((MetadataLoader) config.metadataLoader).load(new LoaderCallbackRelay($outputDirectoryPath, $workerExecutor));
                    } else {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                } catch (Throwable t) {
                    // On any failure the outcome is reported through argA and the executor is shut
                    // down; on success neither happens here, and the executor is passed on to
                    // LoaderCallbackRelay.
                    $outputDirectoryPath.fail(t);
                    $workerExecutor.shutdown();
                }
                return;
            case 12:
                FirebaseMessagingService this_runCatching = (FirebaseMessagingService) this.target;
                Intent $intent = (Intent) this.argA;
                TaskCompletionSource $fis = (TaskCompletionSource) this.argB;
                try {
                    // The finally block sets the completion source's result to null whether or not
                    // handling the intent throws; an exception from b still leaves run once the
                    // result is set.
                    this_runCatching.b($intent);
                } finally {
                    $fis.setResult(null);
                }
                return;
            case 13:
                FirestoreClientCore client = (FirestoreClientCore) this.target;
                List $mutations = (List) this.argA;
                TaskCompletionSource callback = (TaskCompletionSource) this.argB;
                PremiumBinding remoteStore = client.engine;
                // assertCallback is called before anything else, so its check runs ahead of any
                // local write.
                remoteStore.assertCallback("writeMutations");
                ManualLocationBinding localStore = (ManualLocationBinding) remoteStore.store;
                // One timestamp is taken for the whole batch, so every mutation in the list shares
                // the same local write time.
                Timestamp localWriteTime = new Timestamp(new Date());
                HashSet keys = new HashSet();
                // Collecting keys into a HashSet removes duplicates; two mutations on the same
                // document add one key.
                for (DocumentMutation mutation : (List<DocumentMutation>) $mutations) {
                    keys.add(mutation.key);
                }
                WriteResult batch = (WriteResult) ((TransactionRunner) localStore.persistence).runTransaction("Locally write mutations", new LocalWriteTask(localStore, keys, $mutations, localWriteTime));
                int batchId = batch.batchId;
                HashMap userCallbacks = (HashMap) remoteStore.callbacksByUser;
                // The per-user map is created on the first write for that user; later writes reuse
                // it.
                if (((Map) userCallbacks.get((UserIdentity) remoteStore.user)) == null) {
                    userCallbacks.put((UserIdentity) remoteStore.user, new HashMap());
                }
                ((Map) userCallbacks.get((UserIdentity) remoteStore.user)).put(Integer.valueOf(batchId), callback);
                remoteStore.emitSnapshots();
                ((WritePipeline) remoteStore.pipeline).fill();
                return;
            case 14:
                ObjectRef eventListener = (ObjectRef) this.target;
                PurchaseEventSink it = (PurchaseEventSink) this.argA;
                Context $context = (Context) this.argB;
                // When InAppPurchaseTracker is in the blacklist set the whole query is skipped;
                // otherwise any Throwable from it is passed to handleThrowable instead of leaving
                // run.
                if (!ReflectionBlacklist.blacklisted.contains(InAppPurchaseTracker.class)) {
                    try {
                        ((PurchaseHistoryClient) eventListener.element).queryHistory(BillingProductType.SUBS, new PurchaseHistoryListener(it, $context, 1));
                    } catch (Throwable t) {
                        ReflectionBlacklist.handleThrowable(InAppPurchaseTracker.class, t);
                    }
                }
                return;
            case 15:
                BillingClientBridge bridge = (BillingClientBridge) this.target;
                BillingProductType type = (BillingProductType) this.argA;
                Runnable postProcess = (Runnable) this.argB;
                if (!ReflectionBlacklist.blacklisted.contains(BillingClientBridge.class)) {
                    try {
                        Class<?> cls = bridge.historyListenerClass;
                        // getClass throws NullPointerException on a null type before the proxy is
                        // built, and that exception is also caught and sent to handleThrowable.
                        type.getClass();
                        // The proxy uses the listener class's own loader, so the interface
                        // resolves in the class loader the billing library was loaded from; calls
                        // on the proxy go to HistoryResponseHandler with the bridge, type and
                        // postProcess.
                        ClassLoader classLoader = cls.getClassLoader();
                        Object newProcClientProxy = Proxy.newProxyInstance(classLoader, new Class[] {cls}, new HistoryResponseHandler(bridge, type, postProcess));
                        // The history method is invoked reflectively on the billing client with
                        // the type's name and the proxy as its listener.
                        ZipWidgetCoroutineUtils.invokeMethod(bridge.clientClass, bridge.historyMethod, bridge.getBillingClient(), type.getTypeName(), newProcClientProxy);
                    } catch (Throwable t) {
                        ReflectionBlacklist.handleThrowable(BillingClientBridge.class, t);
                    }
                }
                return;
            case 16:
                BillingClientBridgeV2 bridgeV2 = (BillingClientBridgeV2) this.target;
                BillingProductType $skuType = (BillingProductType) this.argA;
                Runnable onQueried = (Runnable) this.argB;
                if (!ReflectionBlacklist.blacklisted.contains(BillingClientBridgeV2.class)) {
                    try {
                        Class<?> cls = bridgeV2.purchasesListenerClass;
                        $skuType.getClass();
                        ClassLoader classLoader = cls.getClassLoader();
                        // The type and onQueried are packed into an Object array for
                        // ProxyCallbackHandler, and toSkuType converts the type before the
                        // reflective call, unlike case 15, which passes getTypeName.
                        Object newPurchaseListenerProxy = Proxy.newProxyInstance(classLoader, new Class[] {cls}, new ProxyCallbackHandler(bridgeV2, new Object[] {$skuType, onQueried}, 1));
                        ZipWidgetCoroutineUtils.invokeMethod(bridgeV2.clientClass, bridgeV2.queryPurchasesMethod, bridgeV2.getBillingClient(), bridgeV2.toSkuType($skuType), newPurchaseListenerProxy);
                    } catch (Throwable t) {
                        ReflectionBlacklist.handleThrowable(BillingClientBridgeV2.class, t);
                    }
                }
                return;
            case 17:
                Mc.a((Q0) this.target, (Mc) this.argA, (InMobiAdRequestStatus) this.argB);
                return;
            case 18:
                Map configuration = (Map) this.target;
                Context mintegralContext = (Context) this.argA;
                InitializationCompleteCallback onComplete = (InitializationCompleteCallback) this.argB;
                // init receives the configuration map, the context and a wrapper around
                // onComplete; the wrapper is built with tag 18 and the same context.
                MintegralMediationAdapter.b.init(configuration, mintegralContext, new InitCallbackAdapter(18, mintegralContext, onComplete));
                return;
            case 19:
                Pc.b((InMobiUnifiedIdInterface) this.target, (JSONObject) this.argA, (Error) this.argB);
                return;
            case 20:
                Processor.c((Processor) this.target, (WorkIdentifier) this.argA, (WorkerWrapper) this.argB);
                return;
            case 21:
                Q0.a((Q0) this.target, (ResultSupplier) this.argA, (ResultCallback) this.argB);
                return;
            case 22:
                Q5.a((Q5) this.target, (Ya) this.argA, (Context) this.argB);
                return;
            case 23:
                // WebView comes from argB and the script from argA, matching the swapped storage
                // in the case-23 constructor.
                WebViewBridge.loadScript((WebViewBridge) this.target, (WebView) this.argB, (String) this.argA);
                return;
            case 24:
                // Unlike case 23, the Handler is read from argA and the WebView from argB.
                WebViewBridge.postCallback((WebViewBridge) this.target, (Handler) this.argA, (WebView) this.argB);
                return;
            case 26:
                WorkLauncherImpl.a((WorkLauncherImpl) this.target, (StartStopToken) this.argA, (WorkRuntimeInfo) this.argB);
                return;
            case 27:
                CustomTabLoginMethodHandler handler = (CustomTabLoginMethodHandler) this.target;
                LoginClient.Request request = (LoginClient.Request) this.argA;
                Bundle extras = (Bundle) this.argB;
                try {
                    // If i or p throws com.facebook.m, p is called again with null extras and the
                    // exception, so the failure is reported through the same method as the result.
                    handler.i(extras, request);
                    handler.p(request, extras, null);
                    return;
                } catch (com.facebook.m ex) {
                    handler.p(request, null, ex);
                    return;
                }
            case 28:
                NativeAppLoginMethodHandler nativeHandler = (NativeAppLoginMethodHandler) this.target;
                LoginClient.Request nativeRequest = (LoginClient.Request) this.argA;
                Bundle result = (Bundle) this.argB;
                try {
                    // Two kinds of failure are reported through n: for com.facebook.t, values
                    // taken from its request error, the last converted to text with
                    // String.valueOf; for any other com.facebook.m, only the message.
                    nativeHandler.i(result, nativeRequest);
                    nativeHandler.o(result, nativeRequest);
                    return;
                } catch (com.facebook.t serviceException) {
                    FacebookRequestError error = serviceException.b;
                    nativeHandler.n(nativeRequest, error.d, error.a(), String.valueOf(error.b));
                    return;
                } catch (com.facebook.m facebookException) {
                    nativeHandler.n(nativeRequest, null, facebookException.getMessage(), null);
                    return;
                }
            default:
                com.inmobi.media.d8.a((com.inmobi.media.d8) this.target, (com.inmobi.media.j8) this.argA, (ViewGroup) this.argB);
                return;
        }
    }
}
