/*
 * Creates ViewModelBase instances from a class or class key, optionally with extras.
 */
package unnamed;

public interface ViewModelFactory {
    ViewModelBase create(Class modelClass, ViewModelExtras extras);

    ViewModelBase createFromKey(ViewModelClassKey key, ViewModelExtras extras);

    ViewModelBase create(Class modelClass);
}
