/*
 * Supplier whose result depends on its kind. Kind 0 builds a ViewModelProvider from the activity's
 * view-model store, default factory and default creation extras, and gets the LocationModel from
 * it under a key made from the class's qualified name. Any other kind returns a new
 * LocationViewModelFactory built from three LocationSupplier instances over the same activity,
 * with codes 1, 2 and 3. The activity is the only state shared by both paths.
 */
package unnamed;

import com.lanbelor.interior.location.ManualLocationActivity;
import kotlin.jvm.internal.Reflection;

public final class ManualLocationViewModelProvider implements ResultSupplier {
    public final int kind;

    public final ManualLocationActivity activity;

    public ManualLocationViewModelProvider(ManualLocationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;

        ManualLocationActivity manualLocationActivity = this.activity;

        switch (kind) {
            case 0: {
                int i = ManualLocationActivity.DEFAULT_FLAG;
                ViewModelStore viewModelStore = manualLocationActivity.getViewModelStore();
                ViewModelProvider.Factory factory = manualLocationActivity.getDefaultViewModelProviderFactory();
                CreationExtras creationExtras = manualLocationActivity.getDefaultViewModelCreationExtras();
                // Calling getClass on the factory throws a NullPointerException if the default
                // factory is null, before the provider is built.
                factory.getClass();
                ViewModelProvider provider = new ViewModelProvider(
                        viewModelStore,
                        factory,
                        creationExtras);
                KClass kClass = Reflection.createKotlinClass(LocationModel.class);
                LocationModel locationModel = null;
                // The key is the fixed prefix followed by LocationModel's fully qualified name; a
                // local or anonymous class has no qualified name, so it takes the else branch.
                String canonicalName = kClass.getQualifiedName();
                if (canonicalName != null) {
                    locationModel = (LocationModel) provider.get(kClass,

                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName));
                } else {
                    ApiCompatHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
                }
                return locationModel;
            }

            default: {
                int i = ManualLocationActivity.DEFAULT_FLAG;
                // Each supplier wraps the same activity with its own code, and the factory
                // receives them in the order 1, 2, 3.
                LocationSupplier searchMiddlewareSupplier =
                        new LocationSupplier(manualLocationActivity, 1);
                LocationSupplier countriesSupplier =
                        new LocationSupplier(manualLocationActivity, 2);
                LocationSupplier cityMiddlewareSupplier =
                        new LocationSupplier(manualLocationActivity, 3);

                return new LocationViewModelFactory(
                        searchMiddlewareSupplier,
                        countriesSupplier,
                        cityMiddlewareSupplier);
            }
        }
    }
}
