/*
 * Clickable text span on the onboarding screen. Kind 0 opens the privacy-policy page and any other
 * kind opens the terms-of-use page, both through the fragment's activity. Every kind draws black,
 * fake-bold, underlined text.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class PolicyLinkSpan extends ClickableSpan {

    public final int kind;

    /**
     * The fragment must be attached when clicked; requireActivity throws IllegalStateException
     * otherwise.
     */
    public final OnboardingFragment host;

    public PolicyLinkSpan(OnboardingFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.host = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The getClass calls act as null checks on the clicked view.
                view.getClass();
                AppUtils.openUrl(this.host.requireActivity(), "https://app.example/privacy-policy");
                break;
            default:
                view.getClass();
                AppUtils.openUrl(this.host.requireActivity(), "https://app.example/terms-of-use");
                break;
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Both branches apply the same style, so the kind does not change how the link looks.
        switch (this.kind) {
            case 0:
                ds.getClass();
                ds.setColor(Color.BLACK);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
                break;
            default:
                ds.getClass();
                ds.setColor(Color.BLACK);
                ds.setFakeBoldText(true);
                ds.setUnderlineText(true);
                break;
        }
    }
}
