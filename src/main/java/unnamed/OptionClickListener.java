/*
 * Click handler for the rating dialog: kinds 0 to 4 are the stars for ratings 1 to 5, kind 5 sends
 * the chosen rating to the listener and closes, and any other kind just closes.
 */
package unnamed;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int kind;
    public final RateAppDialogFragment owner;

    public OptionClickListener(RateAppDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                // A lower star clears the ones above it before selecting; with rating 4, tapping
                // kind 1 calls clearStarsAbove(2) and then selectRating(2).
                if (this.owner.selectedRating > 1) {
                    this.owner.clearStarsAbove(1);
                }
                this.owner.selectRating(1);
                return;
            case 1:
                if (this.owner.selectedRating > 2) {
                    this.owner.clearStarsAbove(2);
                }
                this.owner.selectRating(2);
                return;
            case 2:
                if (this.owner.selectedRating > 3) {
                    this.owner.clearStarsAbove(3);
                }
                this.owner.selectRating(3);
                return;
            case 3:
                if (this.owner.selectedRating > 4) {
                    this.owner.clearStarsAbove(4);
                }
                this.owner.selectRating(4);
                return;
            case 4:
                this.owner.selectRating(5);
                return;
            case 5:
                RatingListener ratingListener = this.owner.listener;
                // The listener is optional; the dialog is dismissed whether or not one is set.
                if (ratingListener != null) {
                    ratingListener.onRatingSelected(this.owner.selectedRating);
                }
                this.owner.dismiss();
                return;
            default:
                this.owner.dismiss();
        }
    }
}
