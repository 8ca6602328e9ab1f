/*
 * Holds the views of the FAQ screen as public final fields, which the constructor sets once from
 * its arguments, one per parameter in declaration order. The seven questions share indices 0 to 6
 * across the row, answer, expand icon, helpful, yes, no and feedback groups, so code that handles
 * question n uses the fields ending in n. No lookup or null check happens here, and whatever views
 * the caller passes are stored as given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The views of activity_faq that FaqActivity keeps, found by id: the seven question rows, their
 * answers, expand icons, helpful rows with yes/no, the thank-you buttons, and the top actions.
 */
public final class ActivityFaqBinding {
    public final RelativeLayout root;
    /**
     * Index 0 is named answer0Layout, with the digit before Layout, while 1 to 6 use
     * answerLayoutN. A search for one pattern misses the other.
     */
    public final LinearLayout answer0Layout;
    public final LinearLayout answerLayout1;
    public final LinearLayout answerLayout2;
    public final LinearLayout answerLayout3;
    public final LinearLayout answerLayout4;
    public final LinearLayout answerLayout5;
    public final LinearLayout answerLayout6;
    /**
     * These views sit outside the seven indexed groups: backIv here, with faqSv,
     * feedbackSuggestionLl and fileIv further down.
     */
    public final ImageView backIv;
    /**
     * Expand icons, one per question, carry the same index as the answer layout they belong with.
     */
    public final ImageView expandIv0;
    public final ImageView expandIv1;
    public final ImageView expandIv2;
    public final ImageView expandIv3;
    public final ImageView expandIv4;
    public final ImageView expandIv5;
    public final ImageView expandIv6;
    /**
     * As with the answers, index 0 is faq0LL while 1 to 6 are faqLLN.
     */
    public final LinearLayout faq0LL;
    public final LinearLayout faqLL1;
    public final LinearLayout faqLL2;
    public final LinearLayout faqLL3;
    public final LinearLayout faqLL4;
    public final LinearLayout faqLL5;
    public final LinearLayout faqLL6;
    public final ScrollView faqSv;
    /**
     * The feedback buttons are spelled feedBackBtn with a capital B, unlike feedbackSuggestionLl
     * below.
     */
    public final AppCompatButton feedBackBtn0;
    public final AppCompatButton feedBackBtn1;
    public final AppCompatButton feedBackBtn2;
    public final AppCompatButton feedBackBtn3;
    public final AppCompatButton feedBackBtn4;
    public final AppCompatButton feedBackBtn5;
    public final AppCompatButton feedBackBtn6;
    public final LinearLayout feedbackSuggestionLl;
    public final ImageView fileIv;
    /**
     * Each helpful row goes with the yesBtn and noBtn of the same index.
     */
    public final LinearLayout helpfulLayout0;
    public final LinearLayout helpfulLayout1;
    public final LinearLayout helpfulLayout2;
    public final LinearLayout helpfulLayout3;
    public final LinearLayout helpfulLayout4;
    public final LinearLayout helpfulLayout5;
    public final LinearLayout helpfulLayout6;
    /**
     * The no buttons and the yes buttons after them cover indices 0 to 6 like the other groups.
     */
    public final AppCompatButton noBtn0;
    public final AppCompatButton noBtn1;
    public final AppCompatButton noBtn2;
    public final AppCompatButton noBtn3;
    public final AppCompatButton noBtn4;
    public final AppCompatButton noBtn5;
    public final AppCompatButton noBtn6;
    public final AppCompatButton yesBtn0;
    public final AppCompatButton yesBtn1;
    public final AppCompatButton yesBtn2;
    public final AppCompatButton yesBtn3;
    public final AppCompatButton yesBtn4;
    public final AppCompatButton yesBtn5;
    public final AppCompatButton yesBtn6;

    /**
     * Arguments come in the same order as the fields above. Many neighbours share a type, such as
     * the 21 AppCompatButton and 22 LinearLayout parameters, so passing two in the wrong order
     * still compiles and binds the wrong view.
     */
    public ActivityFaqBinding(RelativeLayout root, LinearLayout answer0Layout, LinearLayout answerLayout1, LinearLayout answerLayout2, LinearLayout answerLayout3, LinearLayout answerLayout4, LinearLayout answerLayout5, LinearLayout answerLayout6, ImageView backIv, ImageView expandIv0, ImageView expandIv1, ImageView expandIv2, ImageView expandIv3, ImageView expandIv4, ImageView expandIv5, ImageView expandIv6, LinearLayout faq0LL, LinearLayout faqLL1, LinearLayout faqLL2, LinearLayout faqLL3, LinearLayout faqLL4, LinearLayout faqLL5, LinearLayout faqLL6, ScrollView faqSv, AppCompatButton feedBackBtn0, AppCompatButton feedBackBtn1, AppCompatButton feedBackBtn2, AppCompatButton feedBackBtn3, AppCompatButton feedBackBtn4, AppCompatButton feedBackBtn5, AppCompatButton feedBackBtn6, LinearLayout feedbackSuggestionLl, ImageView fileIv, LinearLayout helpfulLayout0, LinearLayout helpfulLayout1, LinearLayout helpfulLayout2, LinearLayout helpfulLayout3, LinearLayout helpfulLayout4, LinearLayout helpfulLayout5, LinearLayout helpfulLayout6, AppCompatButton noBtn0, AppCompatButton noBtn1, AppCompatButton noBtn2, AppCompatButton noBtn3, AppCompatButton noBtn4, AppCompatButton noBtn5, AppCompatButton noBtn6, AppCompatButton yesBtn0, AppCompatButton yesBtn1, AppCompatButton yesBtn2, AppCompatButton yesBtn3, AppCompatButton yesBtn4, AppCompatButton yesBtn5, AppCompatButton yesBtn6) {
        // Each assignment copies its parameter unchanged. A new view needs a new field, parameter
        // and assignment, each in the same position.
        this.root = root;
        this.answer0Layout = answer0Layout;
        this.answerLayout1 = answerLayout1;
        this.answerLayout2 = answerLayout2;
        this.answerLayout3 = answerLayout3;
        this.answerLayout4 = answerLayout4;
        this.answerLayout5 = answerLayout5;
        this.answerLayout6 = answerLayout6;
        this.backIv = backIv;
        this.expandIv0 = expandIv0;
        this.expandIv1 = expandIv1;
        this.expandIv2 = expandIv2;
        this.expandIv3 = expandIv3;
        this.expandIv4 = expandIv4;
        this.expandIv5 = expandIv5;
        this.expandIv6 = expandIv6;
        this.faq0LL = faq0LL;
        this.faqLL1 = faqLL1;
        this.faqLL2 = faqLL2;
        this.faqLL3 = faqLL3;
        this.faqLL4 = faqLL4;
        this.faqLL5 = faqLL5;
        this.faqLL6 = faqLL6;
        this.faqSv = faqSv;
        this.feedBackBtn0 = feedBackBtn0;
        this.feedBackBtn1 = feedBackBtn1;
        this.feedBackBtn2 = feedBackBtn2;
        this.feedBackBtn3 = feedBackBtn3;
        this.feedBackBtn4 = feedBackBtn4;
        this.feedBackBtn5 = feedBackBtn5;
        this.feedBackBtn6 = feedBackBtn6;
        this.feedbackSuggestionLl = feedbackSuggestionLl;
        this.fileIv = fileIv;
        this.helpfulLayout0 = helpfulLayout0;
        this.helpfulLayout1 = helpfulLayout1;
        this.helpfulLayout2 = helpfulLayout2;
        this.helpfulLayout3 = helpfulLayout3;
        this.helpfulLayout4 = helpfulLayout4;
        this.helpfulLayout5 = helpfulLayout5;
        this.helpfulLayout6 = helpfulLayout6;
        this.noBtn0 = noBtn0;
        this.noBtn1 = noBtn1;
        this.noBtn2 = noBtn2;
        this.noBtn3 = noBtn3;
        this.noBtn4 = noBtn4;
        this.noBtn5 = noBtn5;
        this.noBtn6 = noBtn6;
        // The yes buttons are assigned last, matching their place at the end of the parameter
        // list.
        this.yesBtn0 = yesBtn0;
        this.yesBtn1 = yesBtn1;
        this.yesBtn2 = yesBtn2;
        this.yesBtn3 = yesBtn3;
        this.yesBtn4 = yesBtn4;
        this.yesBtn5 = yesBtn5;
        this.yesBtn6 = yesBtn6;
    }
}
