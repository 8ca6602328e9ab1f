package unnamed;

/**
 * Receives the button picked in AppReviewDialogFragment: 0 = yes, 1 = no.
 */
public interface DialogOptionListener {
    void onOption(int id);
}
