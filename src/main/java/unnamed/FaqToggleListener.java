/*
 * One click listener whose behaviour is chosen by mode. Modes 0 and 1 serve FAQ feedback buttons:
 * they hide the response row at position, show the button at the same index, then log a yes or no
 * answer keyed by question index. Any other mode selects a saved location in a ToggleAdapter.
 * container and views hold different types per mode and are cast in onClick, so pairing the wrong
 * constructor arguments with a mode fails with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.lanbelor.interior.faq.FaqActivity;

import java.util.List;

public final class FaqToggleListener implements View.OnClickListener {
    /**
     * 0 logs yes, 1 logs no, any other value takes the location path; the location constructor
     * fixes it at 2.
     */
    public final int mode;
    public final Object container;
    public final int position;
    public final Object views;


    /**
     * container holds the adapter, views the SavedLocation, position the row index.
     */
    public FaqToggleListener(ToggleAdapter adapter, SavedLocation location, int position) {
        this.mode = 2;
        this.container = adapter;
        this.views = location;
        this.position = position;
    }

    /**
     * container is the list of response layouts and views the list of buttons, both read at index;
     * the activity argument is not stored.
     */
    public FaqToggleListener(List responseTexts, int index, List buttons, FaqActivity faqActivity, int mode) {
        this.mode = mode;
        this.container = responseTexts;
        this.position = index;
        this.views = buttons;
    }


    @Override
    public final void onClick(View view) {

        switch (mode) {

            case 0:

                // "Yes" button listener
                List<LinearLayout> responseTexts = (List<LinearLayout>) container;
                List<AppCompatButton> buttons = (List<AppCompatButton>) views;
                int index = position;

                // Both lists need an entry at index, or get throws IndexOutOfBoundsException. An
                // index outside 0–6 still toggles the views but logs nothing.
                responseTexts.get(index).setVisibility(View.GONE);
                buttons.get(index).setVisibility(View.VISIBLE);

                switch (index) {
                    case 0:
                        FaqActivity.logFeedback("how_thermometer_works", "yes");
                        break;
                    case 1:
                        FaqActivity.logFeedback("indoor_temp_not_accurate", "yes");
                        break;
                    case 2:
                        FaqActivity.logFeedback("outdoor_temp_not_accurate", "yes");
                        break;
                    case 3:
                        FaqActivity.logFeedback("location_permission_needed", "yes");
                        break;
                    case 4:
                        FaqActivity.logFeedback("location_permission_needed", "yes");
                        break;
                    case 5:
                        FaqActivity.logFeedback("switch_units", "yes");
                        break;
                    case 6:
                        FaqActivity.logFeedback("switch_units", "yes");
                        break;
                }
                break;

            case 1:
                // "No" button listener
                List<LinearLayout> responseTexts2 = (List<LinearLayout>) container;
                List<AppCompatButton> buttons2 = (List<AppCompatButton>) views;
                int index2 = position;

                // Same view toggling as the yes path; only the logged answer differs.
                responseTexts2.get(index2).setVisibility(View.GONE);
                buttons2.get(index2).setVisibility(View.VISIBLE);

                switch (index2) {
                    case 0:
                        FaqActivity.logFeedback("how_thermometer_works", "no");
                        break;
                    case 1:
                        FaqActivity.logFeedback("indoor_temp_not_accurate", "no");
                        break;
                    case 2:
                        FaqActivity.logFeedback("outdoor_temp_not_accurate", "no");
                        break;
                    case 3:
                        FaqActivity.logFeedback("location_permission_needed", "no");
                        break;
                    case 4:
                        FaqActivity.logFeedback("location_permission_needed", "no");
                        break;
                    case 5:
                        FaqActivity.logFeedback("switch_units", "no");
                        break;
                    case 6:
                        FaqActivity.logFeedback("switch_units", "no");
                        break;
                }
                break;

            default:
                // Location select listener
                ToggleAdapter adapter = (ToggleAdapter) container;
                SavedLocation savedLocation = (SavedLocation) views;
                // While the adapter is locked, taps are ignored: no callback and no selection
                // change.
                if (!adapter.locked) {
                    adapter.callback.invoke(savedLocation);
                    // Both the old and the new row are refreshed so the previous highlight clears.
                    // For example, moving from row 1 to row 3 rebinds rows 1 and 3.
                    int previousSelected = adapter.selected;
                    adapter.selected = position;
                    adapter.notifyItemChanged(previousSelected);
                    adapter.notifyItemChanged(adapter.selected);
                }
                break;
        }
    }
}
