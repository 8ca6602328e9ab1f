package unnamed;

import com.lanbelor.interior.widget.WheelPicker;

import java.util.List;

/**
 * Posted by WheelPicker.setValues (kind 2) once the new rows are laid out: the current index is
 * selected again, clamped to the new list.
 */
public final class ValuesChangedTask implements Runnable {
    public final int kind;
    public final WheelPicker picker;
    public final List values;

    public ValuesChangedTask(int kind, WheelPicker picker, List values) {
        this.kind = kind;
        this.picker = picker;
        this.values = values;
    }

    @Override
    public void run() {
        WheelPicker.selectValue(picker, picker.valueIndex);
    }
}
