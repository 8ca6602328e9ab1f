/*
 * Declares an abstract kind of BaseTask that adds no members of its own.
 */
package unnamed;

public abstract class AbstractProcessor extends BaseTask {
}
