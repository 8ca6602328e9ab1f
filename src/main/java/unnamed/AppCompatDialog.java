/*
 * Routes a dialog's content, title, menu and key handling through one lazily built
 * CompatDelegateImpl, which creates a sub-decor layout inside the window and places content there.
 * The constructor settles the theme id, stores it on the delegate and calls create before any
 * content arrives. Each setContentView tags the decor view with this dialog as owner before
 * passing the content on. dismiss destroys the delegate after the platform dismissal.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.interior.R;

public class AppCompatDialog extends LifecycleDialog implements DelegateCallback {
    public CompatDelegateImpl delegate;
    public final DialogKeyDispatcher keyDispatcher = new DialogKeyDispatcher(this);

    /**
     * When themeResId is 0, the dialogTheme attribute of the context theme is resolved first, and
     * its resource id goes to the platform constructor instead.
     */
    public AppCompatDialog(Context context, int themeResId) {
        if (themeResId == 0) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue, true);
            themeResId = typedValue.resourceId;
        }
        super(context, themeResId);
        CompatDelegate delegate = ensureDelegate();
        // Runs only when the resolved id was still 0; the result is then stored as the delegate's
        // theme before create is called.
        if (themeResId == 0) {
            TypedValue typedValue2 = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, typedValue2, true);
            themeResId = typedValue2.resourceId;
        }
        ((CompatDelegateImpl) delegate).themeResId = themeResId;
        delegate.create();
    }

    @Override // android.app.Dialog
    public final void addContentView(View view, ViewGroup.LayoutParams layoutParams) {
        // ensureSubDecor runs first so the sub-decor exists before its content container is looked
        // up; the view is appended after any existing content, and the window callback is then
        // told the content changed.
        CompatDelegateImpl impl = (CompatDelegateImpl) ensureDelegate();
        impl.ensureSubDecor();
        ((ViewGroup) impl.subDecor.findViewById(android.R.id.content)).addView(view, layoutParams);
        impl.windowCallback.notifyContentChanged(impl.window.getCallback());
    }

    /**
     * The delegate is built once, on the first call, with this dialog passed as both callback
     * arguments; every override reaches it through here.
     */
    public final CompatDelegate ensureDelegate() {
        if (this.delegate == null) {
            DelegateDefaults defaults = CompatDelegate.defaults;
            this.delegate = new CompatDelegateImpl(getContext(), getWindow(), this, this);
        }
        return this.delegate;
    }

    /**
     * Each content setter calls this first, so lookups from inside the new content for a lifecycle
     * owner, saved-state registry owner or back-pressed dispatcher owner resolve to this dialog.
     */
    public final void tagDecorViewOwners() {
        View decorView = getWindow().getDecorView();
        decorView.setTag(R.id.view_tree_lifecycle_owner, this);
        View decorView2 = getWindow().getDecorView();
        decorView2.setTag(R.id.view_tree_saved_state_registry_owner, this);
        View decorView3 = getWindow().getDecorView();
        decorView3.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, this);
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        super.dismiss();
        ensureDelegate().destroy();
    }

    @Override // android.app.Dialog
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        return AppUtils.dispatchKeyEventCompat(this.keyDispatcher, getWindow().getDecorView(), this, keyEvent);
    }

    public final boolean dispatchKeyEventSuper(KeyEvent keyEvent) {
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override // android.app.Dialog
    public final View findViewById(int i) {
        CompatDelegateImpl impl = (CompatDelegateImpl) ensureDelegate();
        // Building the sub-decor first lets the lookup find views in the delegate's layout even
        // before any content is set.
        impl.ensureSubDecor();
        return impl.window.findViewById(i);
    }

    @Override // android.app.Dialog
    public final void invalidateOptionsMenu() {
        CompatDelegateImpl impl = (CompatDelegateImpl) ensureDelegate();
        if (impl.actionBar != null) {
            impl.initActionBar();
            impl.invalidatePanelMenu(0);
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        ensureDelegate().install();
        super.onCreate(bundle);
        ensureDelegate().create();
    }

    @Override // android.app.Dialog
    public final void onStop() {
        // After the platform stop, show/hide animation is turned off and a running show animation
        // is cancelled; without an action bar only initActionBar runs.
        super.onStop();
        CompatDelegateImpl impl = (CompatDelegateImpl) ensureDelegate();
        impl.initActionBar();
        DecorActionBar actionBar = impl.actionBar;
        if (actionBar != null) {
            actionBar.showHideAnimationEnabled = false;
            ViewAnimationSet animation = actionBar.currentShowAnimation;
            if (animation != null) {
                animation.cancel();
            }
        }
    }

    @Override // android.app.Dialog
    public void setContentView(int i) {
        tagDecorViewOwners();
        ensureDelegate().setContentView(i);
    }

    @Override // android.app.Dialog
    public final void setTitle(int i) {
        super.setTitle(i);
        ensureDelegate().setTitle(getContext().getString(i));
    }

    @Override // android.app.Dialog
    public void setContentView(View view) {
        tagDecorViewOwners();
        ensureDelegate().setContentView(view);
    }

    @Override // android.app.Dialog
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        tagDecorViewOwners();
        ensureDelegate().setContentView(view, layoutParams);
    }

    @Override // android.app.Dialog
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ensureDelegate().setTitle(title);
    }
}
