/*
 * A vertical wheel selector built from a RecyclerView inside this frame. The list is padded by two
 * rows above and below, and a LinearSnapHelper makes scrolling settle on a single row. setValues
 * refills the adapter's list in place and posts a ValuesChangedTask. selectValue clamps the index,
 * stores it in valueIndex at once and posts a SelectionRunnable, so the scroll happens on a later
 * frame. updateItemScales fades and shrinks each laid-out row according to its distance from the
 * center slot.
 */
package com.lanbelor.interior.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbelor.interior.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.EmptyList;
import unnamed.MathUtils;
import unnamed.OnValueChangedListener;
import unnamed.SelectionRunnable;
import unnamed.ValuesChangedTask;
import unnamed.WheelAdapter;
import unnamed.WheelScrollListener;

public final class WheelPicker extends FrameLayout {
    public final RecyclerView recycler;
    /**
     * 40 dp in pixels, for example 80 px at density 2.0; every other size here is a multiple of
     * it.
     */
    public final int itemSize = (int) (40.0F * getResources().getDisplayMetrics().density);
    /**
     * The distance, in rows, at which a row reaches its smallest scale and lowest alpha.
     */
    public final int visibleCount = 2;
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public OnValueChangedListener onValueChangedListener;
    public List<String> values;
    public int valueIndex;
    public static final int defaultIndex = 0;
    public final WheelAdapter adapter = new WheelAdapter(this);

    public final void updateItemScales() {
        // The center of the slot just below the top padding; with two rows of padding in a
        // five-row view this is the middle row, for example y = 200 when itemSize is 80.
        float center = this.recycler.getPaddingTop() + itemSize / 2.0F;

        for(int i = 0; i < this.recycler.getChildCount(); ++i) {
            View child = this.recycler.getChildAt(i);
            float childCenter = (child.getTop() + child.getBottom()) / 2.0F;
            float dist = Math.abs(childCenter - center) / (float)this.itemSize;
            float t = MathUtils.clamp(dist, (float)this.visibleCount) / (float)this.visibleCount;
            // t runs from 0 at the center upward; t = 0.5 gives scale 0.925 and alpha 0.625, and t
            // = 1 gives 0.85 and 0.25.
            float scale = (float)1 - 0.15F * t;
            float alpha = (float)1 - 0.75F * t;
            child.setAlpha(alpha);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }

    }

    public final int getValueIndex() {
        return this.valueIndex;
    }

    public final void setOnValueChangedListener(OnValueChangedListener listener) {
        this.onValueChangedListener = listener;
    }

    public final void setValues(List<String> value) {
        this.values = value;
        // The adapter's list must be an ArrayList or this cast throws; it is refilled in place,
        // and values keeps the caller's list reference itself.
        ArrayList items = (ArrayList) this.adapter.items;
        items.clear();
        items.addAll(value);
        this.adapter.notifyDataSetChanged();
        // Posting defers the follow-up until after the data-set change has been handled.
        this.post(new ValuesChangedTask(2, this, value));
    }

    public static void selectValue(WheelPicker wheelPicker, int index) {
        // An empty list gives -1, which is raised to 0 so the clamp never gets a negative bound.
        int last = wheelPicker.values.size() - 1;
        if (last < 0) {
            last = 0;
        }

        int clampedIndex = MathUtils.clampInt(index, last);
        wheelPicker.valueIndex = clampedIndex;
        wheelPicker.post(new SelectionRunnable(wheelPicker, clampedIndex, 6));
    }

    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starting empty lets selectValue run before setValues without a null list.
        this.values = (List)EmptyList.INSTANCE;
        LayoutInflater.from(context).inflate(R.layout.view_wheel_picker, this, true);
        View view = this.findViewById(R.id.wheelRecycler);
        this.recycler = (RecyclerView)view;
        // Orientation 1 is vertical, and the list is not reversed.
        this.recycler.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager(context, 1, false)));
        this.recycler.setAdapter((RecyclerView.Adapter)this.adapter);
        this.recycler.setHasFixedSize(true);
        // Mode 2 turns off the overscroll glow.
        this.recycler.setOverScrollMode(2);
        // Two rows of padding on each side let the first and last values scroll into the middle
        // slot.
        int padding = this.itemSize * 2;
        this.recycler.setPadding(0, padding, 0, padding);
        // Rows must still draw inside the padding, or the slots above and below the center would
        // look empty.
        this.recycler.setClipToPadding(false);
        this.snapHelper.attachToRecyclerView(this.recycler);
        this.recycler.addOnScrollListener(new WheelScrollListener(this, 1));
        ViewGroup.LayoutParams selfParams = this.getLayoutParams();
        if (selfParams == null) {
            // When no params are set yet, this falls back to wrap_content width (-2) and a height
            // of five rows, for example 400 px at density 2.0.
            selfParams = (ViewGroup.LayoutParams)(new LayoutParams(-2, this.itemSize * 5));
        }

        this.setLayoutParams(selfParams);
        this.setMinimumHeight(this.itemSize * 5);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public WheelPicker(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    /**
     * Bit 2 of the mask nulls attrs and bit 4 zeroes defStyleAttr, so mask 6 yields (context,
     * null, 0).
     */
    public WheelPicker(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
