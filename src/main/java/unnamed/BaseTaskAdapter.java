/*
 * Abstract subclass of FontTypefaceHelper that adds no members of its own.
 */
package unnamed;

public abstract class BaseTaskAdapter extends FontTypefaceHelper {
}
