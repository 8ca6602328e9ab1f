package unnamed;

/**
 * The section each provider row shows, one per tab of the data provider screen, in tab order.
 */
public enum ForecastMode {
    OVERVIEW,
    HOURLY,
    DAILY
}
