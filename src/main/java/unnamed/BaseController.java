/*
 * Abstract type that extends FontTypefaceHelper and adds no members.
 */
package unnamed;

public abstract class BaseController extends FontTypefaceHelper {
}
