/*
 * Contract for a loader that tests an input and decodes it.
 */
package unnamed;

public interface DataLoader {
    boolean canDecode(Object obj);

    DecodedResource decode(Object obj, int i, int i2, DecodeOptions options);
}
