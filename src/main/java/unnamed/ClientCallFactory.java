/*
 * Creates calls for a managed channel that it reaches through a ChannelHolder. For each call it
 * takes an executor, a tracer factory, a timer service and a time source from the channel, builds
 * a CallImpl from them and copies the channel's timeout onto it.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

public final class ClientCallFactory extends MathUtils {

    public final ChannelHolder channelHolder;

    public ClientCallFactory(ChannelHolder channelHolder) {
        this.channelHolder = channelHolder;
    }

    @Override
    public ClientCall newCall(Source method, Options callOptions) {
        Object clientCall = CallImpl.NO_CONTEXT;
        ManagedChannelImpl managedChannelImpl = this.channelHolder.impl;
        Logger logger = ManagedChannelImpl.logger;
        Executor executor = callOptions.executor;
        // An executor set in the call options takes priority; without one, the channel's default
        // executor is used.
        Executor callExecutorCopy = executor == null ? managedChannelImpl.defaultExecutor : executor;
        CallTracerFactory callTracerFactory = managedChannelImpl.callTracerFactory;
        ScheduledExecutorService scheduledExecutor;

        // After the channel is shut down, the call is built with a null scheduled executor instead
        // of the transport's timer service.
        if (!managedChannelImpl.isShutdown) {
            scheduledExecutor = this.channelHolder.impl.transports.delegate.timerService;
        } else {
            scheduledExecutor = null;
        }

        CallImpl call = new CallImpl(method,
                callExecutorCopy,
                callOptions,
                callTracerFactory,
                scheduledExecutor,
                this.channelHolder.impl.timeProvider);
        // The timeout is copied when the call is created, so later reassignment of the channel's
        // field does not affect calls already made.
        call.callTimeout = this.channelHolder.impl.timeout;
        return call;
    }
}
