package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanbelor.interior.R;

/**
 * Weather layer picker of the radar screens. The layer shown now arrives under "current_key" and
 * is checked; picking a row tells the listener the layer's key and closes the sheet.
 */
public final class LayerPickerBottomSheet extends BottomSheetDialogFragment {
    public LayerSelectionListener listener;

    // Row ids and the layer keys they stand for, in the same order.
    public static final int[] ROW_IDS = {R.id.layerPrecipitation, R.id.layerWind, R.id.layerTemperature, R.id.layerClouds};
    public static final String[] LAYER_KEYS = {"precipitation_new", "wind_new", "temp_new", "clouds_new"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_layer_picker, container, false);
        String current = getArguments() != null ? getArguments().getString("current_key") : null;
        for (int i = 0; i < ROW_IDS.length; i++) {
            RadioButton row = (RadioButton) ViewBinder.find(ROW_IDS[i], view);
            String key = LAYER_KEYS[i];
            row.setChecked(key.equals(current));
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLayerChanged(key);
                }
                dismiss();
            });
        }
        return view;
    }
}
