/*
 * Launches an activity-result request through a shared ResultRegistry, using the request code the
 * registry records for this launcher's key. unregister() hands that key back to the registry.
 */
package unnamed;

import java.util.ArrayList;

public final class RegisteredLauncher extends ResultLauncher {
    // Variant tag; every variant launches the same way.
    public final int kind;

    public final ResultRegistry registry;

    public final String key;

    public final ResultContract contract;

    public RegisteredLauncher(
            ResultRegistry registry,
            String key,
            ResultContract contract,
            int kind) {
        super();
        this.kind = kind;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch(Object input) {
        // The key is added to launchedKeys before onLaunch so the registry already counts it as
        // launched while the launch runs.
        ArrayList launchedKeys = registry.launchedKeys;
        // A key absent from keyToRequestCode, such as one removed by unregister(), skips the
        // launch and reaches the Failures.raise call below.
        Object innerCode = registry.keyToRequestCode.get(key);

        if (innerCode != null) {
            int requestCode = ((Number) innerCode).intValue();
            launchedKeys.add(key);

            try {
                registry.onLaunch(requestCode, contract, input);
            } catch (Exception e) {
                // If we hit an exception when launching, we should reset state before we throw
                // the exception
                launchedKeys.remove(key);
                throw e;
            }

            return;
        }

        Failures.raise("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                " and input ", input,
                ". You must ensure the ActivityResultLauncher is registered before calling launch().");
    }

    public void unregister() {
        registry.unregister(key);
    }
}
