package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import com.lanbelor.interior.R;
import com.lanbelor.interior.widget.WheelPicker;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Indoor sensor calibration: a switch that turns calibration on and a wheel of offsets from -10
 * to +10 degrees Celsius in half degrees. Save hands both to the listener; cancel keeps what is
 * stored.
 */
public final class CalibrationDialogFragment extends DialogFragment {
    /** The indoor reading the settings screen was opened with (Celsius). */
    public float value;
    public CalibrationListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_calibration, container, false);
        SwitchCompat enableSw = (SwitchCompat) ViewBinder.find(R.id.calibrationSw, root);
        WheelPicker wheel = (WheelPicker) ViewBinder.find(R.id.calibrationWheel, root);
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i <= 40; i++) {
            labels.add(String.format(Locale.US, "%+.1f°", offsetAt(i)));
        }
        SharedPreferences prefs = PreferenceStore.getStore().prefs;
        enableSw.setChecked(prefs.getBoolean("IS_CALIBRATED_TEMP_ENABLED_CODE_KEY", false));
        wheel.setValues(labels);
        // The stored offset is preselected; index 20 is an offset of 0.
        WheelPicker.selectValue(wheel, Math.round(PreferenceStore.getStore().getCalibrationOffset() * 2f) + 20);
        ViewBinder.find(R.id.calibrationCancelBtn, root).setOnClickListener(v -> dismiss());
        ViewBinder.find(R.id.calibrationSaveBtn, root).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCalibrationChanged(enableSw.isChecked(), offsetAt(wheel.getValueIndex()));
            }
            dismiss();
        });
        return root;
    }

    /** The offset of wheel row i: row 0 is -10, each row adds half a degree. */
    public static float offsetAt(int i) {
        return i / 2f - 10f;
    }
}
