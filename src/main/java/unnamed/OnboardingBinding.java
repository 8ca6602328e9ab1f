/*
 * Holds the eight views as final Objects, each set once in the constructor; callers cast each one
 * to its real view type.
 */
package unnamed;

/**
 * The views of fragment_onboarding, bound by id.
 */
public final class OnboardingBinding {
    public final Object root, iconImg, introBgImg, introSubTitleTv, introTitleTv, nextBtn, policyTv, spacer;

    /**
     * Each argument is stored in the order given, with no checks, so a null view is kept as null.
     */
    public OnboardingBinding(Object root, Object iconImg, Object introBgImg, Object introSubTitleTv, Object introTitleTv,
            Object nextBtn, Object policyTv, Object spacer) {
        this.root = root;
        this.iconImg = iconImg;
        this.introBgImg = introBgImg;
        this.introSubTitleTv = introSubTitleTv;
        this.introTitleTv = introTitleTv;
        this.nextBtn = nextBtn;
        this.policyTv = policyTv;
        this.spacer = spacer;
    }
}
