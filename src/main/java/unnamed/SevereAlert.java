package unnamed;

/**
 * One severe-weather alert from the app's alert service, as the weather worker filters, posts and
 * remembers it: severityRank orders the severities (minor 1, moderate 2, severe 3, extreme 4,
 * anything else 0); expires is the ISO-8601 end instant, null when the answer has none.
 */
public final class SevereAlert {
    public final String id;
    public final int severityRank;
    public final String event;
    public final String headline;
    public final String description;
    public final String expires;

    public SevereAlert(String id, int severityRank, String event, String headline, String description, String expires) {
        this.id = id;
        this.severityRank = severityRank;
        this.event = event;
        this.headline = headline;
        this.description = description;
        this.expires = expires;
    }
}
