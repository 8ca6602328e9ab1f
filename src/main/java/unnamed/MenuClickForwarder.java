/*
 * Menu-item click listener with two modes. Kind 0 invokes a reflected method on a target object.
 * Kind 1 passes the item through an ItemMapper and then to a wrapped listener. The two untyped
 * fields hold different objects depending on the kind.
 */
package unnamed;

import android.view.MenuItem;

import java.lang.reflect.Method;

// Kind 0 invokes a reflected handler method on a target object; otherwise the click goes to a wrapped listener.
public final class MenuClickForwarder implements MenuItem.OnMenuItemClickListener {
    /**
     * The single MenuItem parameter list, matching the one argument passed to invoke.
     */
    public static final Class[] PARAM_TYPES = {MenuItem.class};
    public final int kind;
    /**
     * Holds the Method for kind 0 and the ItemMapper for kind 1; listener holds the invocation
     * target or the wrapped listener.
     */
    public Object receiver;
    public Object listener;

    /**
     * Builds kind 1, which forwards the mapped item and returns the wrapped listener's result.
     */
    public MenuClickForwarder(ItemMapper itemMapper, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        this.kind = 1;
        this.receiver = itemMapper;
        this.listener = onMenuItemClickListener;
    }

    @Override // android.view.MenuItem.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 0: {
                Object target = this.listener;
                Method method = (Method) this.receiver;
                boolean handled = false;
                try {
                    // A method that returns boolean decides whether the click counts as handled;
                    // any other return type always counts as handled.
                    if (method.getReturnType() == boolean.class) {
                        handled = (Boolean) method.invoke(target, item);
                    } else {
                        method.invoke(target, item);
                        handled = true;
                    }
                } catch (Exception e) {
                    ErrorHandler.handle(e);
                }
                return handled;
            }
            default:
                return ((MenuItem.OnMenuItemClickListener) this.listener).onMenuItemClick(((ItemMapper) this.receiver).map(item));
        }
    }

    /**
     * Kind 0 leaves both fields null, so the Method and its target must be assigned before the
     * first click, or the click throws.
     */
    public MenuClickForwarder() {
        this.kind = 0;
    }
}
