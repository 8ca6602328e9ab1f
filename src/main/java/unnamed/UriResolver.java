/*
 * The three supported calls each launch a coroutine on the default dispatcher. Each passes this
 * resolver and its arguments to a suspend lambda and turns the resulting job into a FutureResult
 * with FutureConverter. The four request-object variants throw on every call.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

// 把 delegate 上的挂起调用在后台协程中执行，并包装成 future 返回；其余请求未实现。
public final class UriResolver extends UriHandler {
    public final ViewBinder delegate;

    public FutureResult deleteRegistrationsAsync(DeletionRequest request) {
        throw null;
    }

    public FutureResult registerSourcesAsync(SourceRegistrationRequest request) {
        throw null;
    }

    public FutureResult registerWebSourceAsync(WebSourceRequest request) {
        throw null;
    }

    public FutureResult registerWebTriggerAsync(WebTriggerRequest request) {
        throw null;
    }

    @Override
    public FutureResult registerTriggerAsync(Uri uri) {
        // A null uri throws NullPointerException here, before any coroutine is launched.
        uri.getClass();
        // The launch is not awaited: the caller gets the future at once, and the work runs on the
        // default dispatcher.
        return FutureConverter.toFuture(AppUtils.launchCoroutine(ColorUtils.coroutineScope(DispatcherProvider.defaultDispatcher), null, new MultiSuspendLambda(this, uri, null, 9), 3));
    }

    @Override
    public FutureResult registerSourceAsync(Uri uri, InputEvent inputEvent) {
        uri.getClass();
        // Both uri and inputEvent are captured for the suspend lambda; only uri is null-checked.
        return FutureConverter.toFuture(AppUtils.launchCoroutine(ColorUtils.coroutineScope(DispatcherProvider.defaultDispatcher), null, new MultiStageSuspendContinuation(this, uri, inputEvent, null, 11), 3));
    }

    @Override
    public FutureResult statusAsync() {
        // Takes no arguments, so the lambda captures only this resolver.
        return FutureConverter.toFuture(AppUtils.launchCoroutine(ColorUtils.coroutineScope(DispatcherProvider.defaultDispatcher), null, new RadarFrameLoader(this, null, 3), 3));
    }

    public UriResolver(ViewBinder delegate) {
        this.delegate = delegate;
    }
}
