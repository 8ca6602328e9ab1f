/*
 * Holds the ten views of the promotion dialog as final fields, each set once by the constructor
 * and never reassigned. Nothing here inflates the layout or looks views up, so the caller must
 * find every view and pass it in the constructor's order. The countdown is split over two text
 * views, minutes and seconds, and the prices over three.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The views of fragment_promotion_dialog, bound by id.
 */
public final class PromotionDialogBinding {
    public final FrameLayout root;
    public final TextView actualPriceTv;
    public final TextView afterDiscountPriceTv;
    public final ImageView closeImg;
    public final TextView discountedPriceTv;
    public final View lineSeparator;
    public final FrameLayout rootLayout;
    public final AppCompatButton startPlanBtn;
    public final TextView timerMinutesValue;
    public final TextView timerSecondsValue;

    /**
     * Arguments map to fields strictly by position, and several share a type (TextView,
     * FrameLayout), so swapping two of them still compiles but binds the wrong view.
     */
    public PromotionDialogBinding(FrameLayout root, TextView actualPriceTv, TextView afterDiscountPriceTv, ImageView closeImg,
            TextView discountedPriceTv, View lineSeparator, FrameLayout rootLayout, AppCompatButton startPlanBtn,
            TextView timerMinutesValue, TextView timerSecondsValue) {
        this.root = root;
        this.actualPriceTv = actualPriceTv;
        this.afterDiscountPriceTv = afterDiscountPriceTv;
        this.closeImg = closeImg;
        this.discountedPriceTv = discountedPriceTv;
        this.lineSeparator = lineSeparator;
        this.rootLayout = rootLayout;
        this.startPlanBtn = startPlanBtn;
        this.timerMinutesValue = timerMinutesValue;
        this.timerSecondsValue = timerSecondsValue;
    }
}
