/*
 * Builds each onboarding page as a new OnboardingFragment whose arguments carry the page's
 * background, icons, title, subtitle and button position. The text and position come from three
 * tables indexed by the pager position, and the page count is taken from the titles table, so all
 * three tables must keep the same length.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.lanbelor.interior.R;

/**
 * The four onboarding pages. Button position 0 and 1 are "next" pages (1 asks for location on the
 * second page), 2 is the last page's start button.
 */
public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    private static final int[] TITLES = {R.string.onboard_title_1, R.string.onboard_title_2, R.string.onboard_title_3, R.string.onboard_title_4};
    private static final int[] SUB_TITLES = {R.string.onboard_sub_title_1, R.string.onboard_sub_title_2, R.string.onboard_sub_title_3, R.string.onboard_sub_title_4};
    /**
     * Pager positions 1 and 2 both get button position 1, and position 3 gets 2.
     */
    private static final int[] BUTTON_POSITIONS = {0, 1, 1, 2};

    private final FragmentActivity activity;

    public OnboardingPagerAdapter(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // If a page is added to TITLES without matching entries in SUB_TITLES and
        // BUTTON_POSITIONS, createFragment throws ArrayIndexOutOfBoundsException for that
        // position.
        return TITLES.length;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putInt("intro_bg", R.drawable.onboarding_bg);
        args.putInt("intro_front", R.drawable.onboarding_icon);
        args.putInt("intro_front_icon", R.drawable.onboarding_icon);
        // The strings are resolved when the page is created, so each page shows them in the
        // language the activity has at that moment.
        args.putString("intro_title", this.activity.getString(TITLES[position]));
        args.putString("intro_sub_title", this.activity.getString(SUB_TITLES[position]));
        args.putInt("intro_btn_position", BUTTON_POSITIONS[position]);
        OnboardingFragment fragment = new OnboardingFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
