package unnamed;

/**
 * Told which entry of a WheelPicker settled in the centre row after a scroll.
 */
public interface OnValueChangedListener {
    void onValueChanged(int index);
}
