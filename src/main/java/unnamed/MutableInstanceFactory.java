/*
 * Creates an instance by casting the argument to s21 and calling its newMutableInstance.
 */
package unnamed;

public final class MutableInstanceFactory implements InstanceFactory {
    @Override
    public Object newInstance(Object obj) {
        return ((s21) obj).newMutableInstance();
    }
}
