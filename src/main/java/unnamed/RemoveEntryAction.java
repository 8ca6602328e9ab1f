/*
 * Deferred action that, when invoked, removes one entry by index from an EntryRegistry and returns
 * VoidResult.INSTANCE.
 */
package unnamed;

public final class RemoveEntryAction implements NoArgFunction {
    public final EntryRegistry registry;
    public final int entryIndex;

    public RemoveEntryAction(EntryRegistry registry, int entryIndex, CoroutineCallback callback) {
        this.registry = registry;
        this.entryIndex = entryIndex;
    }

    @Override
    public final Object invoke() {
        EntryRegistry registry = this.registry;
        int entryIndex = this.entryIndex;
        registry.owner.getClass();
        // Locks the registry object, so the removal cannot interleave with other blocks
        // synchronized on it.
        synchronized (registry) {
            registry.entries.remove(entryIndex);
        }
        return VoidResult.INSTANCE;
    }
}
