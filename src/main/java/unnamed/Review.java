package unnamed;

/**
 * One user review shown on the premium screen.
 */
public final class Review {
    public final String date;
    public final String userName;
    public final String content;

    public Review(String date, String userName, String content) {
        this.date = date;
        this.userName = userName;
        this.content = content;
    }
}
