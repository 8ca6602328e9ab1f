package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanbelor.interior.widget.WheelPicker;

/**
 * Posted by WheelPicker.selectValue (kind 6): scrolls the chosen row into the centre row, which
 * the top padding of two rows makes the first visible slot.
 */
public final class SelectionRunnable implements Runnable {
    public final WheelPicker picker;
    public final int index;
    public final int kind;

    public SelectionRunnable(WheelPicker picker, int index, int kind) {
        this.picker = picker;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((LinearLayoutManager) picker.recycler.getLayoutManager()).scrollToPositionWithOffset(index, 0);
        picker.recycler.post(picker::updateItemScales);
    }
}
