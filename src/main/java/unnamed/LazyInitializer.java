package unnamed;

import java.util.LinkedHashSet;

/**
 * Values computed once on first use. Kind 1: the ids of the built-in global providers, which the
 * data provider screen tells apart from the local models by.
 */
public final class LazyInitializer implements ResultSupplier {
    public final int kind;

    public LazyInitializer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        LinkedHashSet ids = new LinkedHashSet();
        for (WeatherProvider provider : FontTypefaceHelper.Companion.defaultWeatherProviders()) {
            ids.add(provider.id);
        }
        return ids;
    }
}
