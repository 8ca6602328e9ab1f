package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.widget.WheelPicker;

/**
 * Scroll events of a WheelPicker (kind 1): rows are rescaled while it moves, and once it rests the
 * row the snap helper centred becomes the value and the listener is told.
 */
public final class WheelScrollListener extends RecyclerView.OnScrollListener {
    public final WheelPicker picker;
    public final int kind;

    public WheelScrollListener(WheelPicker picker, int kind) {
        this.picker = picker;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        picker.updateItemScales();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View centre = picker.snapHelper.findSnapView(recyclerView.getLayoutManager());
        int index = centre == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(centre);
        if (index != RecyclerView.NO_POSITION && index != picker.valueIndex) {
            picker.valueIndex = index;
            if (picker.onValueChangedListener != null) {
                picker.onValueChangedListener.onValueChanged(index);
            }
        }
    }
}
