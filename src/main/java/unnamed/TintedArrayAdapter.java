/*
 * Array adapter for a DropdownTextView's list that highlights every row whose text equals the
 * field's current text. updateColors caches two ColorStateLists built from the field's colorStates
 * and tintColor, and getView uses them to build each row's background. The constructor calls
 * updateColors once, so later colour changes on the field take effect only after updateColors runs
 * again.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.WeakHashMap;

public final class TintedArrayAdapter extends ArrayAdapter {
    public final DropdownTextView config;
    public ColorStateList rippleColor;
    public ColorStateList textColor;

    public TintedArrayAdapter(DropdownTextView dropdownTextView, Context context, int i, String[] strArr) {
        super(context, i, strArr);
        this.config = dropdownTextView;
        updateColors();
    }

    public final void updateColors() {
        int[][] iArr;
        int[] iArr2;
        DropdownTextView dropdownTextView = this.config;
        ColorStateList colorStateList = dropdownTextView.colorStates;
        ColorStateList colorStateList2 = null;
        int[] pressedState = {android.R.attr.state_pressed};
        // The ripple uses the field's pressed colour while pressed and transparent 0 in every
        // other state. It is null when the field has no colorStates.
        this.rippleColor = colorStateList != null ? new ColorStateList(new int[][]{pressedState, new int[0]}, new int[]{colorStateList.getColorForState(pressedState, 0), 0}) : null;
        // Built only when there is both a non-zero tint and colorStates; otherwise textColor stays
        // null.
        if (dropdownTextView.tintColor != 0 && dropdownTextView.colorStates != null) {
            // Android takes the first matching state set, and a negative attribute matches only
            // while that state is off. A selected or hovered row that is not pressed therefore
            // gets a blended colour, while a pressed row falls through to the empty set and gets
            // the plain tint. The empty set must stay last.
            int[][] iArr3 = {new int[]{android.R.attr.state_selected, -android.R.attr.state_pressed}, new int[]{android.R.attr.state_hovered, -android.R.attr.state_pressed}, new int[0]};
            int colorForState = dropdownTextView.colorStates.getColorForState(iArr3[0], 0);
            int colorForState2 = dropdownTextView.colorStates.getColorForState(iArr3[1], 0);
            int i = dropdownTextView.tintColor;
            int blend = ColorMath.blend(colorForState, i);
            int blend2 = ColorMath.blend(colorForState2, i);
            iArr2 = new int[]{blend, blend2, i};
            iArr = iArr3;
            colorStateList2 = new ColorStateList(iArr, iArr2);
        }
        this.textColor = colorStateList2;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = super.getView(i, view, viewGroup);
        if (view2 instanceof TextView) {
            TextView textView = (TextView) view2;
            DropdownTextView dropdownTextView = this.config;
            // Rows are matched by text, so duplicate entries with the same text are all
            // highlighted.
            boolean contentEquals = dropdownTextView.getText().toString().contentEquals(textView.getText());
            Drawable drawable = null;
            // A tintColor of 0 turns highlighting off, leaving drawable null.
            if (contentEquals && dropdownTextView.tintColor != 0) {
                ColorDrawable colorDrawable = new ColorDrawable(dropdownTextView.tintColor);
                if (this.rippleColor != null) {
                    // rippleColor is non-null only when colorStates exists, and tintColor is
                    // non-zero here, so textColor has been built as well.
                    DrawableTints.setTintList(colorDrawable, this.textColor);
                    drawable = new RippleDrawable(this.rippleColor, colorDrawable, null);
                } else {
                    drawable = colorDrawable;
                }
            }
            WeakHashMap weakHashMap = ViewTagStore.tags;
            // Non-matching rows get a null background, so a recycled view that was highlighted
            // before does not keep its highlight.
            textView.setBackground(drawable);
        }
        return view2;
    }
}
