/*
 * Sends session events through an event transport: each report gets the factory from the stored
 * provider, builds a JSON-encoded transport with a transformer tied to this reporter, and
 * schedules the event at default priority.
 */
package unnamed;

public final class AppQualitySessionReporter {
    public final TransportProvider transformerProvider;

    public AppQualitySessionReporter(TransportProvider bVar) {
        this.transformerProvider = bVar;
    }

    public final void reportSessionEvent(SessionEvent sessionEvent) {
        // The factory is fetched and the transport rebuilt on every call; the later cast throws
        // ClassCastException if the provider returns another factory type.
        EventTransportFactory factory = (EventTransportFactory) transformerProvider.get();
        PayloadEncoding encoding = new PayloadEncoding("json");
        SessionEventTransformer transformer = new SessionEventTransformer(this);
        ((EventTransportFactoryImpl) factory).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
                .schedule(new TransportEvent(sessionEvent, EventPriority.DEFAULT, null), new TransportCallback(8));
    }
}
