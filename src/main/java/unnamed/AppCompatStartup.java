/*
 * When a context becomes available, installs the activity's compat delegate, consumes the state
 * saved under the "androidx:appcompat" key, then calls create on the delegate.
 */
package unnamed;

public final class AppCompatStartup implements ContextAvailableListener {
    public final BaseActivity activity;

    public AppCompatStartup(BaseActivity activity) {
        this.activity = activity;
        super();
    }

    @Override  // ContextAvailableListener
    public final void initializeAppCompat(ComponentContext context) {
        BaseActivity activity = this.activity;
        CompatDelegate delegate = activity.getDelegate();
        delegate.install();
        activity.savedStateController.registry.consumeRestoredState("androidx:appcompat");
        delegate.create();
    }
}
