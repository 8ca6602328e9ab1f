package unnamed;

/**
 * Which subscription offer a purchase asks for. A null offerId or basePlanId matches any. The int
 * is the mask of defaulted arguments: bit 0 set means no offerId was given.
 */
public final class TrialOffer {
    public final String offerId;
    public final String basePlanId;

    public TrialOffer(String offerId, int defaults) {
        this.offerId = (defaults & 1) != 0 ? null : offerId;
        this.basePlanId = null;
    }
}
