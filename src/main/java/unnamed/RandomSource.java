/*
 * A Kotlin Random base class whose subclasses supply the java.util.Random behind it through
 * getRandom.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends kotlin.random.Random
{
    public abstract Random getRandom();

    public RandomSource() {
        super();
    }
}
