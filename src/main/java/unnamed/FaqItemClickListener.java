package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A tap on FAQ question row `index`: its answer opens, or closes when it is open, and the expand
 * icon turns to show which. The lists are parallel, indexed like the questions.
 */
public final class FaqItemClickListener implements View.OnClickListener {
    public final List answerLayouts;
    public final int index;
    public final List expandIcons;
    public final List faqLayouts;

    public FaqItemClickListener(List answerLayouts, int index, List expandIcons, List faqLayouts) {
        this.answerLayouts = answerLayouts;
        this.index = index;
        this.expandIcons = expandIcons;
        this.faqLayouts = faqLayouts;
    }

    @Override
    public void onClick(View view) {
        LinearLayout answer = (LinearLayout) answerLayouts.get(index);
        boolean open = answer.getVisibility() != View.VISIBLE;
        answer.setVisibility(open ? View.VISIBLE : View.GONE);
        ((ImageView) expandIcons.get(index)).setRotation(open ? 90f : 0f);
    }
}
