/*
 * Declares a list of byte strings that can be read, set and added either as ByteString or as
 * byte[], with bulk adds, merging from another such list, an unmodifiable view and the stored
 * elements in raw form.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface ByteStringList extends ByteStringViewList {
    @Override
    List asByteStringList();

    List<byte[]> asByteArrayList();

    ByteStringList getUnmodifiableView();

    Object getRaw(int index);

    ByteString getByteString(int index);

    byte[] getByteArray(int index);

    void set(int index, ByteString value);

    void set(int index, byte[] value);

    void add(ByteString value);

    void add(byte[] value);

    boolean addAllByteString(Collection<? extends ByteString> values);

    boolean addAllByteArray(Collection<byte[]> values);

    void mergeFrom(ByteStringList from);

    List<?> getUnderlyingElements();
}
