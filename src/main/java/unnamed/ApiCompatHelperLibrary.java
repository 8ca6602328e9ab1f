// Out of the build: the two callbacks of ApiCompatHelper that only serve library internals, moved
// here verbatim. c(boolean) toggles the Facebook SDK's FeatureState (no Facebook SDK in the build),
// onApplyWindowInsets hands a library's private insets type to its handler (InsetsState/InsetsHandler
// have no public API). Nothing in the app calls either; ApiCompatHelper keeps onErrorResponse.
package unnamed;

final class ApiCompatHelperLibrary /* was part of ApiCompatHelper implements com.facebook.internal.o, WindowInsetsListener */ {
    @Override
    public void c(boolean enabled) {
        FeatureState instance = FeatureState.INSTANCE;
        // Once FeatureState is blocked, calls do nothing. Any failure while setting the flag
        // blocks the class for all later calls.
        if (!ReflectionBlacklist.blockedClasses.contains(FeatureState.class)) {
            if (enabled) {
                try {
                    FeatureState.enabled.set(true);
                } catch (Throwable error) {
                    ReflectionBlacklist.block(FeatureState.class, error);
                    return;
                }
            } else {
                try {
                    FeatureState.enabled.set(false);
                } catch (Throwable error) {
                    ReflectionBlacklist.block(FeatureState.class, error);
                    return;
                }
            }

        }
    }

    @Override
    public InsetsState onApplyWindowInsets(View v, InsetsState insets) {
        return InsetsHandler.apply(v, insets);
    }

}
