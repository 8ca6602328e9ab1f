package unnamed;

import java.util.Random;

/**
 * The default random source: one java.util.Random per thread.
 */
public final class RandomHolder {
    public static final ThreadLocal<Random> shared = ThreadLocal.withInitial(Random::new);

    public static final RandomSource defaultSource = new RandomSource() {
        @Override
        public Random getRandom() {
            return shared.get();
        }

        @Override
        public int nextBits(int bitCount) {
            // The upper bitCount bits of one int; 0 bits give 0.
            return (getRandom().nextInt() >>> (32 - bitCount)) & (-bitCount >> 31);
        }
    };

    private RandomHolder() {
    }
}
