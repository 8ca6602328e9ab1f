package unnamed;

/**
 * Receives the stars chosen in RateAppDialogFragment. The dialog reports whole stars
 * (onRatingSelected); listeners take them as a rating value (onRating).
 */
public interface RatingListener {
    void onRating(float rating);

    default void onRatingSelected(int stars) {
        onRating(stars);
    }
}
