/*
 * Abstract base for WorkerInstance implementations; it declares no members of its own.
 */
package unnamed;

public abstract class AbstractCallback implements WorkerInstance {
}
