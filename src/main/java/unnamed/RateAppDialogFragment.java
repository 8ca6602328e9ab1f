package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.lanbelor.interior.R;

/**
 * Five stars and a submit button. OptionClickListener handles the taps: kinds 0-4 pick 1-5
 * stars, 5 reports the rating to listener and closes, 6 closes.
 */
public final class RateAppDialogFragment extends DialogFragment {
    public static final int[] STAR_IDS = {R.id.rateStar1, R.id.rateStar2, R.id.rateStar3, R.id.rateStar4, R.id.rateStar5};

    public RatingListener listener;
    public int selectedRating = 0;
    public ImageView[] stars = new ImageView[5];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rate_app_dialog, container, false);
        for (int i = 0; i < 5; i++) {
            stars[i] = (ImageView) ViewBinder.find(STAR_IDS[i], root);
            stars[i].setOnClickListener(new OptionClickListener(this, i));
        }
        ViewBinder.find(R.id.rateSubmitTv, root).setOnClickListener(new OptionClickListener(this, 5));
        ViewBinder.find(R.id.rateCloseIv, root).setOnClickListener(new OptionClickListener(this, 6));
        return root;
    }

    /** Fills the stars up to rating; the ones above keep their state until clearStarsAbove. */
    public void selectRating(int rating) {
        selectedRating = rating;
        for (int i = 0; i < rating; i++) {
            stars[i].setImageResource(R.drawable.main_star_on);
        }
    }

    public void clearStarsAbove(int rating) {
        for (int i = rating; i < 5; i++) {
            stars[i].setImageResource(R.drawable.main_star_off);
        }
    }
}
