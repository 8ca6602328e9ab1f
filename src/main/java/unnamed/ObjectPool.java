/*
 * Fixed-capacity LIFO pool: release and recycle push onto the end of the array, and acquire pops
 * the most recently added item. Capacity is 256 by default or the given positive maximum.
 */
package unnamed;

public class ObjectPool implements Pool {
    public final Object[] items;
    public int count;

    public ObjectPool() {
        items = new Object[256];
    }

    public ObjectPool(int max) {
        // A zero or negative size is rejected through throwIllegalArgument before any array is
        // allocated.
        if (max <= 0) {
            ApiCompatHelper.throwIllegalArgument("The max pool size must be > 0");
            throw null;
        }
        items = new Object[max];
    }

    /**
     * Unlike release, recycle does not check for duplicates and silently drops the instance when
     * the pool is full.
     */
    public void recycle(PooledItem instance) {
        if (count < items.length) {
            items[count] = instance;
            count++;
        }
    }

    @Override
    public Object acquire() {
        if (count > 0) {
            final int lastIndex = count - 1;
            Object instance = items[lastIndex];
            // The popped slot is cleared so the pool no longer holds a reference to the object it
            // handed out.
            items[lastIndex] = null;
            count--;
            return instance;
        }
        return null;
    }

    @Override
    public boolean release(Object instance) {
        if (instance == null) {
            throw new NullPointerException();
        }

        // Linear identity scan over the stored items; a duplicate is passed to throwIllegalState.
        for (int i = 0; i < count; i++) {
            if (items[i] == instance) {
                ApiCompatHelper.throwIllegalState("Already in the pool!");
                return false;
            }
        }

        // When the pool is full the instance is not stored and false is returned; for example,
        // with a maximum of 2 and two items held, a third release returns false.
        if (count < items.length) {
            items[count] = instance;
            count++;
            return true;
        }

        return false;
    }
}
