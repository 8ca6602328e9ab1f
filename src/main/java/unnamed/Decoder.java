/*
 * Declares a single decode from source, type and options.
 */
package unnamed;

public interface Decoder extends BaseCodec {
    Resource decode(Source source, ResourceType prompt, Options request, WeatherWorkScheduler[] weatherWorkSchedulerArr);
}
