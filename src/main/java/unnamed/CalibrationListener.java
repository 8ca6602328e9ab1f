package unnamed;

/**
 * Receives what CalibrationDialogFragment saved: whether calibration is on and the offset in
 * degrees Celsius.
 */
public interface CalibrationListener {
    void onCalibrationChanged(boolean enabled, float offset);
}
