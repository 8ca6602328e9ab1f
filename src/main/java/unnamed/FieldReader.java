/*
 * Contract for reading the field with a given tag from a ByteOutput into a target object.
 */
package unnamed;

import java.io.IOException;

public interface FieldReader {

    int readField(ByteOutput bs, final int fieldTag, Object map, int offset) throws IOException;
}
