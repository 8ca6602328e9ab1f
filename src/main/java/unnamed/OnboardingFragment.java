/*
 * Shows one onboarding page. onAttach requires the host context to implement OnboardingListener,
 * and onCreate copies the page's images, texts and button position from the arguments.
 * onCreateView then inflates the layout, checks that every required view exists, fills the views,
 * makes two ranges of the policy text clickable and wires the next button. The binding lives only
 * between onCreateView and onDestroyView, and the listener only between onAttach and onDetach.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.lanbelor.interior.R;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment extends Fragment {
    public OnboardingBinding binding;
    public int backgroundRes;
    public int buttonPosition;
    public int frontIconRes;
    public OnboardingListener listener;
    public String subTitle;
    public String title;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A host without OnboardingListener fails at attach with ClassCastException, not later
        // when the listener is used.
        if (context instanceof OnboardingListener) {
            this.listener = (OnboardingListener) context;
            return;
        }
        throw new ClassCastException(context + " must implement OnboardingItemClickListener");
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments every field keeps its default of 0 or null; a missing key likewise
        // gives 0 from getInt and null from getString.
        if (arguments != null) {
            this.backgroundRes = arguments.getInt("intro_bg");
            arguments.getInt("intro_front");
            this.frontIconRes = arguments.getInt("intro_front_icon");
            this.title = arguments.getString("intro_title");
            this.subTitle = arguments.getString("intro_sub_title");
            this.buttonPosition = arguments.getInt("intro_btn_position");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework adds the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_onboarding, viewGroup, false);
        // i always holds the ID being looked up, so when a lookup returns null the nesting stops
        // and the error below names that view; for example, a missing iconImg leaves i at
        // R.id.iconImg.
        int i = R.id.bottomLayout;
        // bottomLayout and topLayout are only checked for presence; neither goes into the binding.
        if (((LinearLayout) ViewBinder.find(R.id.bottomLayout, inflate)) != null) {
            i = R.id.iconImg;
            ImageView imageView = (ImageView) ViewBinder.find(R.id.iconImg, inflate);
            if (imageView != null) {
                i = R.id.introBgImg;
                ImageView imageView2 = (ImageView) ViewBinder.find(R.id.introBgImg, inflate);
                if (imageView2 != null) {
                    i = R.id.introSubTitleTv;
                    TextView textView = (TextView) ViewBinder.find(R.id.introSubTitleTv, inflate);
                    if (textView != null) {
                        i = R.id.introTitleTv;
                        TextView textView2 = (TextView) ViewBinder.find(R.id.introTitleTv, inflate);
                        if (textView2 != null) {
                            i = R.id.nextBtn;
                            AppCompatButton appCompatButton = (AppCompatButton) ViewBinder.find(R.id.nextBtn, inflate);
                            if (appCompatButton != null) {
                                // The inflated root becomes the binding root and must be a
                                // ConstraintLayout.
                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                i = R.id.policyTv;
                                TextView textView3 = (TextView) ViewBinder.find(R.id.policyTv, inflate);
                                if (textView3 != null) {
                                    i = R.id.spacer;
                                    View spacer = ViewBinder.find(R.id.spacer, inflate);
                                    if (spacer != null) {
                                        i = R.id.topLayout;
                                        if (((LinearLayout) ViewBinder.find(R.id.topLayout, inflate)) != null) {
                                            this.binding = new OnboardingBinding(constraintLayout, imageView, imageView2, textView, textView2, appCompatButton, textView3, spacer);
                                            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                            // Sized to the screen's pixel width and height so the
                                            // background is decoded at display size rather than at
                                            // the resource's full size.
                                            Glide.with(this).load(Integer.valueOf(this.backgroundRes)).override(displayMetrics.widthPixels, displayMetrics.heightPixels).into((ImageView) this.binding.introBgImg);
                                            Glide.with(this).load(Integer.valueOf(this.frontIconRes)).into((ImageView) this.binding.iconImg);
                                            ((TextView) this.binding.introTitleTv).setText(this.title);
                                            ((TextView) this.binding.introSubTitleTv).setText(this.subTitle);
                                            // Position 2 gets the start label and hides the policy
                                            // line. INVISIBLE keeps its space, so the layout
                                            // does not shift.
                                            if (this.buttonPosition == 2) {
                                                ((AppCompatButton) this.binding.nextBtn).setText(getResources().getString(R.string.onboard_start));
                                                ((TextView) this.binding.policyTv).setVisibility(View.INVISIBLE);
                                            }
                                            TextView textView4 = (TextView) this.binding.policyTv;
                                            // The spans are built over the text already in
                                            // policyTv, so they apply to whatever string the
                                            // layout sets.
                                            CharSequence text = textView4.getText();
                                            SpannableString spannableString = new SpannableString(text);
                                            PolicyLinkSpan secondLinkSpan = new PolicyLinkSpan(this, 1);
                                            // Fixed ranges with exclusive ends: 47 to 61 covers 14
                                            // characters and 66 to 71 covers 5. They line up with
                                            // only one wording of the text, and text shorter than
                                            // 71 characters makes setSpan throw
                                            // IndexOutOfBoundsException. The spans are applied
                                            // even when the policy line was made invisible above.
                                            spannableString.setSpan(new PolicyLinkSpan(this, 0), 47, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            spannableString.setSpan(secondLinkSpan, 66, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                            textView4.setText(spannableString);
                                            // Without LinkMovementMethod the TextView does not
                                            // pass taps to clickable spans; the transparent
                                            // highlight hides the tint normally drawn on a tapped
                                            // span.
                                            textView4.setMovementMethod(LinkMovementMethod.getInstance());
                                            textView4.setHighlightColor(Color.TRANSPARENT);
                                            ((AppCompatButton) this.binding.nextBtn).setOnClickListener(new ClickHandler(this, 9));
                                            return (ConstraintLayout) this.binding.root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing: throwJavaNpe throws a NullPointerException
        // carrying the resource name of i, so the return below never runs.
        Intrinsics.throwJavaNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding keeps the destroyed hierarchy's views from outliving it; the next
        // onCreateView builds a new one.
        this.binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        super.onDetach();
        // Set again by onAttach; a view made again while attached keeps it.
        this.listener = null;
    }
}
