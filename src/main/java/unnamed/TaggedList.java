/*
 * Holds a label, tag and item list, plus a static listener set shared across all instances.
 * getItems hands out a fresh ArrayList copy, so callers cannot change the stored list through it,
 * while getListeners returns the live set itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class TaggedList {

    public final String label;
    public final String tag;
    public final List items;

    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();

    // Each accessor returns null for blacklisted targets and blacklists a target whose access fails.
    public static final CopyOnWriteArraySet getListeners() {
        // This check keys on the class object, while the instance accessors key on this, so
        // blacklisting one instance does not hide the static set.
        if (ReflectionBlacklist.blacklisted.contains(TaggedList.class))
            return null;
        else
            try {
                return listeners;
            } catch (Throwable e) {
                ReflectionBlacklist.handleThrowable(TaggedList.class, e);
                return null;
            }
    }

    public TaggedList(String label, List items, String tag) {
        this.label = label;
        this.tag = tag;
        this.items = items;
    }

    public final ArrayList getItems() {
        if (ReflectionBlacklist.blacklisted.contains(this))
            return null;
        else
            try {
                // If items is null, the copy throws NullPointerException, which the catch routes
                // to handleThrowable before returning null.
                ArrayList items = new ArrayList<>(this.items);
                return items;
            } catch (Throwable e) {
                ReflectionBlacklist.handleThrowable(this, e);
                return null;
            }
    }

    public final String getLabel() {
        if (ReflectionBlacklist.blacklisted.contains(this))
            return null;
        else
            try {
                return this.label;
            } catch (Throwable e) {
                ReflectionBlacklist.handleThrowable(this, e);
                return null;
            }
    }

}
