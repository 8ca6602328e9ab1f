/*
 * Serializable abstract holder for a value that may be absent; subclasses supply get and
 * isPresent.
 */
package unnamed;

import java.io.Serializable;

public abstract class OptionalValue implements Serializable {
    private static final long serialVersionUID = 0L;

    public abstract Object get();

    public abstract boolean isPresent();
}
