package unnamed;

/**
 * Whether a forecast model covers one region at fine resolution or the whole world.
 */
public enum ProviderCoverage {
    LOCAL,
    GLOBAL
}
