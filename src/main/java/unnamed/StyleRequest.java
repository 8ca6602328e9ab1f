package unnamed;

/**
 * The views of a screen's layout, bound by id. The last argument says which layout: 2 is the
 * language screen (header image, content, list, ad frame, button), 3 the onboarding screen (ad
 * slot, top and bottom native templates, root, pager). root is the layout's root in both.
 */
public final class StyleRequest {
    public Object root;
    public Object headerImage, contentLayout, recyclerView, adFrame, actionButton;
    public Object adContainer, templateTop, templateBottom, rootLayout, viewPager;

    public StyleRequest(Object root, Object a, Object b, Object c, Object d, Object e, int kind) {
        this.root = root;
        switch (kind) {
            case 2:
                this.headerImage = a;
                this.contentLayout = b;
                this.recyclerView = c;
                this.adFrame = d;
                this.actionButton = e;
                return;
            default:
                this.adContainer = a;
                this.templateTop = b;
                this.templateBottom = c;
                this.rootLayout = d;
                this.viewPager = e;
        }
    }
}
